/*
 * Bundles a sequence number, an adapter number, the RISC, host and extended NVRAM blocks, and
 * Security into one XDR message. The nested blocks go back to back with no presence flags, so none
 * of them may be null when encoding.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FibreNVRAM implements XDRType
{
   public int      iSequenceNumber;
   public int      iAdapterNumber;
   public RiscNVRAM       risc = new RiscNVRAM();
   public HostNVRAM       host = new HostNVRAM();
   public ExtendedNVRAM           ext = new ExtendedNVRAM();
   public Security        security = new Security();

   public void xdr_encode(XDRStream xdr)
   {
     xdr.xdr_encode_int(iSequenceNumber);
     xdr.xdr_encode_int(iAdapterNumber);
     risc.xdr_encode(xdr);
     host.xdr_encode(xdr);
     ext.xdr_encode(xdr);
     security.xdr_encode(xdr);
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     iSequenceNumber = xdr.xdr_decode_int();
     iAdapterNumber = xdr.xdr_decode_int();
     // Each nested block gets a new instance before its decode, so objects the caller held earlier
     // are not filled in.
     risc = new RiscNVRAM();
     risc.xdr_decode(xdr);
     host = new HostNVRAM();
     host.xdr_decode(xdr);
     ext = new ExtendedNVRAM();
     ext.xdr_decode(xdr);
     security = new Security();
     security.xdr_decode(xdr);
   }
}
