/*
 * Forms a singly linked list of eight-char WWNs, each with a number; each node writes its own
 * fields, then a flag and, when set, the next node.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class WWNEntry implements XDRType
{
	public char[] acWWN;
	public int iNumber;
	public WWNEntry next;
	
	public WWNEntry()
	{
		acWWN = new char[8];
	}
	public void xdr_encode( XDRStream xdrs )
	{
		int n;
		for( n = 0; n < 8; n ++)
			xdrs.xdr_encode_char( acWWN[ n]);
		xdrs.xdr_encode_int( iNumber );
		xdrs.xdr_encode_boolean( next != null );
		if ( next != null )
		{
			// Encoding and decoding recurse once per node, so stack depth grows with list length.
			next.xdr_encode( xdrs );
		}
	}
	public void xdr_decode( XDRStream xdrs ) throws RPCError
	{
		int n;
        acWWN = new char[8];
        for( n = 0; n < 8; n ++)
            acWWN[ n] = xdrs.xdr_decode_char();
        iNumber = xdrs.xdr_decode_int();
		next = null;
		if ( xdrs.xdr_decode_boolean() )
		{
			next = new WWNEntry();
			next.xdr_decode( xdrs );
		}
	}
};
