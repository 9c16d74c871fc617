/*
 * Wraps an optional WWNEntry for XDR, sending a presence boolean first so null round-trips as a
 * lone false flag.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteWWNList implements XDRType
{
	public WWNEntry value;

	public void xdr_encode( XDRStream xdrs )
	{
		xdrs.xdr_encode_boolean( value != null );
		if ( value != null )
		{
			value.xdr_encode( xdrs );
		}
	}

	public void xdr_decode( XDRStream xdrs ) throws RPCError
	{
		// Reset before reading so a false flag always yields null.
		value = null;
		if ( xdrs.xdr_decode_boolean() )
		{
			value = new WWNEntry();
			value.xdr_decode( xdrs );
		}
	}
};
