/*
 * Serializes a flat block of extended NVRAM settings as XDR, with no nested types or optional
 * parts. Twelve values go as ints and two as chars. Encode and decode list them in the same order,
 * so a new field must be added at the same position in both methods, or every later value is read
 * from the wrong place.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ExtendedNVRAM implements XDRType
{
   public int  iTimerOperationMode;
   public int  iP2P;
   public int  iLIHAFailGoNonPart;
   public int  iEnableClass2;
   public int  iEnableACK0;
   public int  iEnableFCTape;
   public int  iEnableFCConfirm;
   public int  iEnableCRN;
   public int  iNoLogoOnLinkDwn;
   public char cRespAccumulationTimer;
   public char cIntrDelayTimer;
   public int  iEnableReadXferRdy;
   public int  iFcpRspPayload;
   public int  iDataRate;

   public void xdr_encode(XDRStream xdr)
   {
     xdr.xdr_encode_int(iTimerOperationMode);
     xdr.xdr_encode_int(iP2P);
     xdr.xdr_encode_int(iLIHAFailGoNonPart);
     xdr.xdr_encode_int(iEnableClass2);
     xdr.xdr_encode_int(iEnableACK0);
     xdr.xdr_encode_int(iEnableFCTape);
     xdr.xdr_encode_int(iEnableFCConfirm);
     xdr.xdr_encode_int(iEnableCRN);
     xdr.xdr_encode_int(iNoLogoOnLinkDwn);
     // The two timer values sit between int fields and use the char codec. Decode reads them at
     // the same position with xdr_decode_char, so changing the type on one side only would
     // misalign every field after them.
     xdr.xdr_encode_char(cRespAccumulationTimer);
     xdr.xdr_encode_char(cIntrDelayTimer);
     xdr.xdr_encode_int(iEnableReadXferRdy);
     xdr.xdr_encode_int(iFcpRspPayload);
     xdr.xdr_encode_int(iDataRate);
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     iTimerOperationMode = xdr.xdr_decode_int();
     iP2P = xdr.xdr_decode_int();
     iLIHAFailGoNonPart = xdr.xdr_decode_int();
     iEnableClass2 = xdr.xdr_decode_int();
     iEnableACK0 = xdr.xdr_decode_int();
     iEnableFCTape = xdr.xdr_decode_int();
     iEnableFCConfirm = xdr.xdr_decode_int();
     iEnableCRN = xdr.xdr_decode_int();
     iNoLogoOnLinkDwn = xdr.xdr_decode_int();
     cRespAccumulationTimer = xdr.xdr_decode_char();
     cIntrDelayTimer = xdr.xdr_decode_char();
     iEnableReadXferRdy = xdr.xdr_decode_int();
     iFcpRspPayload = xdr.xdr_decode_int();
     iDataRate = xdr.xdr_decode_int();
   }
}
