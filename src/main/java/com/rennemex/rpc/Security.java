/*
 * Sends acPassword as exactly 128 XDR chars with no length prefix; decode always replaces it with
 * a new 128-element array.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Security implements XDRType
{
	public char[] acPassword;
	
	public Security()
	{
		acPassword = new char[128];
	}
	public void xdr_encode( XDRStream xdrs )
	{
        int n;
        // acPassword must hold at least 128 chars or this loop throws.
        for( n = 0; n < 128; n ++)
            xdrs.xdr_encode_char( acPassword[ n]);
	}
	public void xdr_decode( XDRStream  xdrs) throws RPCError
	{
		int n;

		acPassword = new char[128];
		for(n=0;n<128;n++)
			acPassword[ n] = xdrs.xdr_decode_char();
	}
};
