/*
 * Wraps an optional LUNEntry, imported from the hba package, behind a presence boolean so null
 * travels as one false flag.
 */
package com.rennemex.rpc;

import com.rennemex.qms.hba.rpc.LUNEntry;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteLUNList implements XDRType
{
	public LUNEntry value;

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
		// Reset so no earlier entry survives a false flag.
		value = null;
		if ( xdrs.xdr_decode_boolean() )
		{
			value = new LUNEntry();
			value.xdr_decode( xdrs );
		}
	}
};
