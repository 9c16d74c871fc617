/*
 * Wraps an optional LinkStatusEntry for XDR, writing a presence boolean first so a null value
 * travels as a single false flag.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteLinkStatusList implements XDRType
{
	public LinkStatusEntry value;
	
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
		// Clearing first means a stream that says no entry leaves value null instead of an earlier
		// decoded entry.
		value = null;
		if ( xdrs.xdr_decode_boolean() )
		{
			value = new LinkStatusEntry();
			value.xdr_decode( xdrs );
		}
	}
};
