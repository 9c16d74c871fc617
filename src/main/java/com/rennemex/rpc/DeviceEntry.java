/*
 * Mirrors a device record sent as XDR inside an adapter's device chain. xdr_encode writes the
 * fields in a fixed order and xdr_decode reads them in the same order: an int, three 64-char
 * texts, five ints, and then mixed shorts and chars, and finally 4- and 8-char identifier arrays.
 * The LUN chain and the next device are each preceded by a presence flag. Each device's LUN chain
 * is written before the next device, so the stream nests the LUN entries under their device.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR-serializable device record; devices form a linked list via next
 *
 */

public class DeviceEntry implements XDRType
{
        public int     iType;
        public char    acProductId[];
        public char    acVendorId[];
        public char    acProductRevision[];
        public int     iBus;
        public int     iTarget;
        public int     iLun;
        public int     iLoopId;
        public int     iNumberLUNs;
        /**
         * The short fields are written with xdr_encode_short and the two multipath fields as
         * single chars, in the order wFlags, both chars, wBaseLunNumber, lDeviceFlags.
         */
        public short   wFlags;
        public char    cMultipathControl;
        public char    cNewMultipathControl;
        public short   wBaseLunNumber;
        public short   lDeviceFlags;
        /**
         * Encoding reads exactly 4 elements from this array and 8 from each name array, so
         * replacements must be at least that long.
         */
        public char    acPortId[];
        public char    acNodeName[];
        public char    acPortName[];
        /**
         * Head of this device's LUN chain. A value of null is sent as a false flag.
         */
        public LUNEntry        LUNList;
        /**
         * The next device on the same adapter; null ends the chain.
         */
        public DeviceEntry next;

        /**
         * Allocates the arrays at their wire widths; LUNList and next start as null.
         */
        public DeviceEntry() {
                acProductId= new char[64];
                acVendorId= new char[64];
                acProductRevision= new char[64];
                acPortId= new char[4];
                acNodeName= new char[8];
                acPortName= new char[8];
        }

    public void xdr_encode(XDRStream xdrs)
        {
                // The type int comes first, ahead of the product texts; the peer expects exactly
                // this order.
                xdrs.xdr_encode_int(iType);

                for (int i = 0; i < 64; i++) {
                        xdrs.xdr_encode_char(acProductId[i]);
                }

                for (int i = 0; i < 64; i++) {
                        xdrs.xdr_encode_char(acVendorId[i]);
                }

                for (int i = 0; i < 64; i++) {
                        xdrs.xdr_encode_char(acProductRevision[i]);
                }

                // These five ints sit between the text arrays and the short fields.
                xdrs.xdr_encode_int(iBus);
                xdrs.xdr_encode_int(iTarget);
                xdrs.xdr_encode_int(iLun);
                xdrs.xdr_encode_int(iLoopId);
                xdrs.xdr_encode_int(iNumberLUNs);
                xdrs.xdr_encode_short(wFlags);
                xdrs.xdr_encode_char(cMultipathControl);
                xdrs.xdr_encode_char(cNewMultipathControl);
                xdrs.xdr_encode_short(wBaseLunNumber);
                xdrs.xdr_encode_short(lDeviceFlags);

                for (int i = 0; i < 4; i++) {
                        xdrs.xdr_encode_char(acPortId[i]);
                }

                for (int i = 0; i < 8; i++) {
                        xdrs.xdr_encode_char(acNodeName[i]);
                }

                for (int i = 0; i < 8; i++) {
                        xdrs.xdr_encode_char(acPortName[i]);
                }

            // The flag tells the decoder whether a LUNEntry follows. The whole LUN chain is
            // written before the next device.
            xdrs.xdr_encode_boolean(LUNList != null);
                if (LUNList!= null) {
                        LUNList.xdr_encode(xdrs);
                }

            // Encoding recurses here, so a chain of N devices nests N calls.
            xdrs.xdr_encode_boolean(next != null);
                if (next != null) {
                        next.xdr_encode(xdrs);
                }

    }

 /**
  * Builds fresh arrays of the same widths as the constructor instead of reusing the existing ones.
  */
 public void xdr_decode(XDRStream xdrs)  throws RPCError
    {
                this.iType = xdrs.xdr_decode_int();

                this.acProductId= new char[64];
                for(int i=0; i<64; i++) {
                        this.acProductId[i] = xdrs.xdr_decode_char();
            }

                this.acVendorId= new char[64];
                for(int i=0; i<64; i++) {
                        this.acVendorId[i] = xdrs.xdr_decode_char();
            }

                this.acProductRevision= new char[64];
                for(int i=0; i<64; i++) {
                        this.acProductRevision[i] = xdrs.xdr_decode_char();
            }

                this.iBus = xdrs.xdr_decode_int();
                this.iTarget = xdrs.xdr_decode_int();
                this.iLun = xdrs.xdr_decode_int();
                this.iLoopId = xdrs.xdr_decode_int();
                this.iNumberLUNs = xdrs.xdr_decode_int();
                this.wFlags = xdrs.xdr_decode_short();
                this.cMultipathControl = xdrs.xdr_decode_char();
                this.cNewMultipathControl = xdrs.xdr_decode_char();
                this.wBaseLunNumber = xdrs.xdr_decode_short();
                this.lDeviceFlags = xdrs.xdr_decode_short();

                this.acPortId= new char[4];
                for(int i=0; i<4; i++) {
                        this.acPortId[i] = xdrs.xdr_decode_char();
            }

                this.acNodeName= new char[8];
                for(int i=0; i<8; i++) {
                        this.acNodeName[i] = xdrs.xdr_decode_char();
            }

                this.acPortName= new char[8];
                for(int i=0; i<8; i++) {
                        this.acPortName[i] = xdrs.xdr_decode_char();
            }


                // Cleared first so that a false flag leaves no LUN chain from an earlier decode.
                this.LUNList = null;
                if (xdrs.xdr_decode_boolean()) {
                        this.LUNList = new LUNEntry();
                        this.LUNList.xdr_decode(xdrs);
            }

                // Reset for the same reason; a true flag decodes the next device by recursion.
                this.next = null;
                if (xdrs.xdr_decode_boolean()) {
                        this.next = new DeviceEntry();
                        this.next.xdr_decode(xdrs);
            }

        }
}
