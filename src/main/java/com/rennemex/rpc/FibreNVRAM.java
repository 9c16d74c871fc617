/*
 * Bundles an adapter's NVRAM settings for XDR: two leading ints, then the risc, host, ext and
 * security sections, each handled by its own xdr_encode or xdr_decode in the same order both ways.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class FibreNVRAM
implements XDRType
{
public int iSequenceNumber;
public int iAdapterNumber;
/**
 * Sections start non-null so xdr_encode can run on a newly built object without null checks.
 */
public RiscNVRAM risc = new RiscNVRAM();
public HostNVRAM host = new HostNVRAM();
public ExtendedNVRAM ext = new ExtendedNVRAM();
public Security security = new Security();

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    xdrs.xdr_encode_int( iSequenceNumber );
    xdrs.xdr_encode_int( iAdapterNumber );
    risc.xdr_encode( xdrs );
    host.xdr_encode( xdrs );
    ext.xdr_encode( xdrs );
    security.xdr_encode( xdrs );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    iSequenceNumber = xdrs.xdr_decode_int();
    iAdapterNumber = xdrs.xdr_decode_int();
    // Each section is replaced by a new instance before decoding, so references held elsewhere to
    // the old sections are left as they were.
    risc = new RiscNVRAM(); risc.xdr_decode( xdrs );
    host = new HostNVRAM(); host.xdr_decode( xdrs );
    ext = new ExtendedNVRAM(); ext.xdr_decode( xdrs );
    security = new Security(); security.xdr_decode( xdrs );
  }
}


//______________________________________________________________________________
