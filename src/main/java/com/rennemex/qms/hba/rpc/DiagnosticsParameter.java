/*
 * Packs one adapter's diagnostic test settings into XDR and back in a fixed order: the adapter
 * number, an 8-char pattern, then three ints.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DiagnosticsParameter implements XDRType
{
   public int   iAdapterNumber;
   public char []   acTestPattern = new char[8];
   public int   iNumberOfTest;
   public int   iTestContinuous;
   public int   iStopOnError;

   public void xdr_encode(XDRStream xdr)
   {
     xdr.xdr_encode_int(iAdapterNumber);
     // Exactly 8 chars are sent; an array with fewer elements throws during encoding, and chars
     // past index 7 are dropped.
     for (int i = 0; i < 8; i++) {
       xdr.xdr_encode_char(acTestPattern[i]);
     }
     xdr.xdr_encode_int(iNumberOfTest);
     xdr.xdr_encode_int(iTestContinuous);
     xdr.xdr_encode_int(iStopOnError);
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     iAdapterNumber = xdr.xdr_decode_int();
     acTestPattern = new char[8];
     for (int i = 0; i < 8; i++) {
       acTestPattern[i] = xdr.xdr_decode_char();
     }
     iNumberOfTest = xdr.xdr_decode_int();
     iTestContinuous = xdr.xdr_decode_int();
     iStopOnError = xdr.xdr_decode_int();
   }
}
