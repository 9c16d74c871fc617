/*
 * Wraps the optional head of a list of WWNEntry from the hba package, not the WWNEntry in this
 * package.
 */
package com.rennemex.rpc;

import com.rennemex.qms.hba.rpc.WWNEntry;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class WWNList implements XDRType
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
		// Reset so a false flag leaves an empty list.
		value = null;
		if ( xdrs.xdr_decode_boolean() )
		{
			value = new WWNEntry();
			value.xdr_decode( xdrs );
		}
	}
};
