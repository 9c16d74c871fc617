/*
 * Wraps an optional AdapterEntry for XDR transfer: xdr_encode writes a presence boolean and then
 * the entry, and xdr_decode reads that boolean and builds a fresh entry only when it is true.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class RemoteAdapterList
implements XDRType
{
public AdapterEntry value;

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    xdrs.xdr_encode_boolean( value != null );
    if ( value != null ) value.xdr_encode( xdrs );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    // Cleared first so a false flag leaves null rather than an entry from an earlier decode.
    value = null;
    if ( xdrs.xdr_decode_boolean() ) { value = new AdapterEntry(); value.xdr_decode( xdrs ); }
  }
}


//______________________________________________________________________________
