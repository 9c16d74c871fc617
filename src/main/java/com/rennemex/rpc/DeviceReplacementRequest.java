/*
 * Carries an adapter number, an optional old device, an optional new device and a security block
 * as one XDR record. Each device is preceded by a presence flag, and encoding a DeviceEntry also
 * writes its LUN chain and its whole next chain.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR-serializable request to replace an old device with a new one on
 * an adapter
 *
 */

public class DeviceReplacementRequest implements XDRType
{
    public int           iAdapterNumber;
    public DeviceEntry   oldDevice;
    public DeviceEntry   newDevice;
    public Security       security;

    /**
     * Only security is created; both devices start as null and are sent as false flags unless set.
     */
    public DeviceReplacementRequest() {
    security = new Security();
    }

    public void xdr_encode(XDRStream xdrs)
    {
                xdrs.xdr_encode_int(iAdapterNumber);
            // Any device linked through oldDevice.next is sent along with oldDevice.
            xdrs.xdr_encode_boolean(oldDevice != null);
                if (oldDevice != null) {
                        oldDevice.xdr_encode(xdrs);
            }

            xdrs.xdr_encode_boolean(newDevice != null);
                if (newDevice != null) {
                        newDevice.xdr_encode(xdrs);
            }
                // Security is written last with no flag, so it must be non-null.
                security.xdr_encode(xdrs);
    }
 public void xdr_decode(XDRStream xdrs) throws RPCError
    {
                this.iAdapterNumber = xdrs.xdr_decode_int();

                // Cleared first so that a false flag leaves no stale device.
                this.oldDevice = null;
                if (xdrs.xdr_decode_boolean()) {
                        this.oldDevice = new DeviceEntry();
                        this.oldDevice.xdr_decode(xdrs);
            }

                this.newDevice = null;
                if (xdrs.xdr_decode_boolean()) {
                        this.newDevice = new DeviceEntry();
                        this.newDevice.xdr_decode(xdrs);
            }

        // A new Security is made on every decode.
        this.security = new Security();
        this.security.xdr_decode(xdrs);
        }
}
