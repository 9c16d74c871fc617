/*
 * Wraps an optional STATEntry from com.rennemex.qms.hba.rpc for XDR: a presence boolean goes
 * first, and the entry follows only when value is non-null.
 */
package com.rennemex.rpc;

import com.rennemex.qms.hba.rpc.STATEntry;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class PSTATEntry
implements XDRType
{
public STATEntry value;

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
    // Set to null first so a false flag leaves no entry from an earlier decode.
    value = null;
    if ( xdrs.xdr_decode_boolean() ) { value = new STATEntry(); value.xdr_decode( xdrs ); }
  }
}


//______________________________________________________________________________
