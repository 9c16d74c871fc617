/*
 * Wraps an optional FibreNVRAM for XDR, preceded by a presence boolean so null travels as one
 * false flag.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteFibreNVRAM implements XDRType
{
	public FibreNVRAM value;
	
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
		// Reset first so a false flag leaves null.
		value = null;
		if ( xdrs.xdr_decode_boolean() )
		{
			value = new FibreNVRAM();
			value.xdr_decode( xdrs );
		}
	}
};
