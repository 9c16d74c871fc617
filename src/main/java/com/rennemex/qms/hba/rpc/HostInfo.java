package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HostInfo implements XDRType
{
   public char []           acName = new char[64];
   public char []           acType = new char[64];
   public char []           acVersion = new char[64];
   public char []           acAgentVer = new char[64];
   public int              iQLdirectPresent;
   public char []           acQLdirectVersion = new char[64];
   public int              iViewByPortName;

   public void xdr_encode(XDRStream xdr)
   {
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acName[i]);
     }
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acType[i]);
     }
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acVersion[i]);
     }
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acAgentVer[i]);
     }
     // This int sits between the fourth and fifth arrays, and decode expects it at the same place;
     // moving it on one side only would shift every later char.
     xdr.xdr_encode_int(iQLdirectPresent);
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acQLdirectVersion[i]);
     }
     xdr.xdr_encode_int(iViewByPortName);
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     // Each array is reallocated at 64 before reading, so a decoded object always has 64-element
     // arrays, even if a caller had set a field to a different length.
     acName = new char[64];
     for (int i = 0; i < 64; i++) {
       acName[i] = xdr.xdr_decode_char();
     }
     acType = new char[64];
     for (int i = 0; i < 64; i++) {
       acType[i] = xdr.xdr_decode_char();
     }
     acVersion = new char[64];
     for (int i = 0; i < 64; i++) {
       acVersion[i] = xdr.xdr_decode_char();
     }
     acAgentVer = new char[64];
     for (int i = 0; i < 64; i++) {
       acAgentVer[i] = xdr.xdr_decode_char();
     }
     iQLdirectPresent = xdr.xdr_decode_int();
     acQLdirectVersion = new char[64];
     for (int i = 0; i < 64; i++) {
       acQLdirectVersion[i] = xdr.xdr_decode_char();
     }
     iViewByPortName = xdr.xdr_decode_int();
   }
}
