/*
 * Carries raw NVRAM contents for XDR as a 256-byte opaque block, placed between two leading ints
 * and a trailing Security section, in the same order for encode and decode.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class RawFibreNVRAM
implements XDRType
{
public int iSequenceNumber;
public int iAdapterNumber;
public byte[] data = new byte[256];
public Security security = new Security();

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    xdrs.xdr_encode_int( iSequenceNumber );
    xdrs.xdr_encode_int( iAdapterNumber );
    // The length 256 is given explicitly, and decode asks for the same 256, so both sides must
    // agree on it and data must hold at least that many bytes.
    xdrs.xdr_encode_opaque( data, 256 );
    security.xdr_encode( xdrs );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    iSequenceNumber = xdrs.xdr_decode_int();
    iAdapterNumber = xdrs.xdr_decode_int();
    data = xdrs.xdr_decode_opaque( 256 );
    // A new Security instance is built before decoding rather than reusing the old one.
    security = new Security(); security.xdr_decode( xdrs );
  }
}


//______________________________________________________________________________
