/*
 * Wraps an optional RemoteEnclosure_Configuration for XDR: a presence boolean is written first,
 * and the configuration follows only when value is non-null.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class PRemoteEnclosure_Configuration
implements XDRType
{
public RemoteEnclosure_Configuration value;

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
    // Cleared first so a false flag leaves no configuration from an earlier decode.
    value = null;
    if ( xdrs.xdr_decode_boolean() ) { value = new RemoteEnclosure_Configuration(); value.xdr_decode( xdrs ); }
  }
}


//______________________________________________________________________________
