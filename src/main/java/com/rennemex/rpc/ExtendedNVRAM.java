/*
 * A flat XDR record of twelve ints and two chars with no nested objects or presence flags.
 * xdr_encode and xdr_decode use the same field order, which must match the peer.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR-serializable extended NVRAM settings
 *
 */

public class ExtendedNVRAM implements XDRType
{
    public int          iTimerOperationMode;
    public int          iP2P;
    public int          iLIHAFailGoNonPart;
    public int          iEnableClass2;
    public int          iEnableACK0;
    public int          iEnableFCTape;
    public int          iEnableFCConfirm;
    public int          iEnableCRN;
    public int          iNoLogoOnLinkDwn;
    /**
     * The two chars sit between int fields, so moving either one shifts every field after it.
     */
    public char         cRespAccumulationTimer;
    public char         cIntrDelayTimer;
    public int          iEnableReadXferRdy;
    public int          iFcpRspPayload;
    public int          iDataRate;

        public void xdr_encode(XDRStream xdrs)
    {
                xdrs.xdr_encode_int(iTimerOperationMode);
                xdrs.xdr_encode_int(iP2P);
                xdrs.xdr_encode_int(iLIHAFailGoNonPart);
                xdrs.xdr_encode_int(iEnableClass2);
                xdrs.xdr_encode_int(iEnableACK0);
                xdrs.xdr_encode_int(iEnableFCTape);
                xdrs.xdr_encode_int(iEnableFCConfirm);
                xdrs.xdr_encode_int(iEnableCRN);
                xdrs.xdr_encode_int(iNoLogoOnLinkDwn);
                xdrs.xdr_encode_char(cRespAccumulationTimer);
                xdrs.xdr_encode_char(cIntrDelayTimer);
                xdrs.xdr_encode_int(iEnableReadXferRdy);
                xdrs.xdr_encode_int(iFcpRspPayload);
                xdrs.xdr_encode_int(iDataRate);
        }

 /**
  * Overwrites every field in place. Nothing is allocated, so decoding twice into the same object
  * leaves only the second record.
  */
 public void xdr_decode(XDRStream xdrs) throws RPCError
    {
                this.iTimerOperationMode = xdrs.xdr_decode_int();
                this.iP2P = xdrs.xdr_decode_int();
                this.iLIHAFailGoNonPart = xdrs.xdr_decode_int();
                this.iEnableClass2 = xdrs.xdr_decode_int();
                this.iEnableACK0 = xdrs.xdr_decode_int();
                this.iEnableFCTape = xdrs.xdr_decode_int();
                this.iEnableFCConfirm = xdrs.xdr_decode_int();
                this.iEnableCRN = xdrs.xdr_decode_int();
                this.iNoLogoOnLinkDwn = xdrs.xdr_decode_int();
                this.cRespAccumulationTimer = xdrs.xdr_decode_char();
                this.cIntrDelayTimer = xdrs.xdr_decode_char();
                this.iEnableReadXferRdy = xdrs.xdr_decode_int();
                this.iFcpRspPayload = xdrs.xdr_decode_int();
                this.iDataRate = xdrs.xdr_decode_int();
        }
}
