/*
 * Carries an adapter number, an optional old and an optional new DeviceEntry, and a Security block
 * through XDR, with a presence flag before each device. DeviceEntry encodes its whole next-chain,
 * so any devices linked after oldDevice are also sent, ahead of newDevice.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceReplacementRequest implements XDRType
{
   public int            iAdapterNumber;
   public DeviceEntry    oldDevice;
   public DeviceEntry    newDevice;
   public Security       security = new Security();

   public void xdr_encode(XDRStream xdr)
   {
     xdr.xdr_encode_int(iAdapterNumber);
     xdr.xdr_encode_boolean(oldDevice != null);
     if (oldDevice != null) {
         oldDevice.xdr_encode(xdr);
     }
     xdr.xdr_encode_boolean(newDevice != null);
     if (newDevice != null) {
         newDevice.xdr_encode(xdr);
     }
     // Security has no presence flag, so it must be non-null when encoding; decode always builds a
     // new one.
     security.xdr_encode(xdr);
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     iAdapterNumber = xdr.xdr_decode_int();
     oldDevice = null;
     boolean oldDevice_found = xdr.xdr_decode_boolean();
     if (oldDevice_found == true) {
         oldDevice = new DeviceEntry();
         oldDevice.xdr_decode(xdr);
     }
     newDevice = null;
     boolean newDevice_found = xdr.xdr_decode_boolean();
     if (newDevice_found == true) {
         newDevice = new DeviceEntry();
         newDevice.xdr_decode(xdr);
     }
     security = new Security();
     security.xdr_decode(xdr);
   }
}
