/*
 * Carries a raw flash image for XDR as a 128*1024-byte opaque block, between two leading ints and
 * a trailing Security section, in the same order for encode and decode.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class RawFlash
implements XDRType
{
public int iSequenceNumber;
public int iAdapterNumber;
/**
 * 128*1024 is 131072 bytes, allocated up front for every new object; decode replaces it with the
 * array xdr_decode_opaque returns.
 */
public byte[] data = new byte[128*1024];
public Security security = new Security();

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    xdrs.xdr_encode_int( iSequenceNumber );
    xdrs.xdr_encode_int( iAdapterNumber );
    // Encode and decode both pass 131072, so the peer must expect exactly that size.
    xdrs.xdr_encode_opaque( data, 128*1024 );
    security.xdr_encode( xdrs );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    iSequenceNumber = xdrs.xdr_decode_int();
    iAdapterNumber = xdrs.xdr_decode_int();
    data = xdrs.xdr_decode_opaque( 128*1024 );
    security = new Security(); security.xdr_decode( xdrs );
  }
}


//______________________________________________________________________________
