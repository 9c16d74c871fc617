package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR-serializable alarm record sent by an agent
 *
 */

public class ALARM implements XDRType
{
    /**
     * On the wire, host is always exactly 64 chars. Encode reads host[0..63], so the array must
     * have at least 64 elements.
     */
    public char      host[];
    public int       iAdapterNumber;
    public int       iType;
    public int       iParam;
    /**
     * String parameter, e.g. "nodeName,portName,lun" for a current path change; always
     * qlalarm.MAX_PARAM_LENGTH chars on the wire.
     */
    public char      param[];

        public ALARM() {
        host = new char[64];
        param = new char[qlalarm.MAX_PARAM_LENGTH];
        }

        /**
         * The order is host, adapter number, type, param, string param. xdr_decode reads in the same order, and
         * both must match the sender.
         */
        public void xdr_encode(XDRStream xdrs)
        {
                for (int i = 0; i < 64; i++) {
                xdrs.xdr_encode_char(host[i]);
            }
                xdrs.xdr_encode_int(iAdapterNumber);
                xdrs.xdr_encode_int(iType);
                xdrs.xdr_encode_int(iParam);
                for (int i = 0; i < qlalarm.MAX_PARAM_LENGTH; i++) {
                xdrs.xdr_encode_char(param[i]);
            }
        }

        public void xdr_decode(XDRStream xdrs) throws RPCError
        {
                this.host = new char[64];

                for (int i = 0; i < 64; i++) {
                        this.host[i] = xdrs.xdr_decode_char();
                }

                this.iAdapterNumber = xdrs.xdr_decode_int();
                this.iType = xdrs.xdr_decode_int();
                this.iParam = xdrs.xdr_decode_int();
                this.param = new char[qlalarm.MAX_PARAM_LENGTH];
                for (int i = 0; i < qlalarm.MAX_PARAM_LENGTH; i++) {
                        this.param[i] = xdrs.xdr_decode_char();
                }

        }
}
