/*
 * Requests statistics by a 64-char name and an adapter number, encoded as 64 XDR chars followed by
 * one int.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatisticsRequest implements XDRType
{
	public char[] acName;
	public int iAdapterNumber;

	public StatisticsRequest()
	{
		acName = new char[64];
	}
	public void xdr_encode( XDRStream xdrs )
	{
        int n;
        for( n = 0; n < 64; n ++)
            xdrs.xdr_encode_char( acName[ n]);
		// The int follows the name, so the receiver must consume all 64 chars before reading it.
		xdrs.xdr_encode_int( iAdapterNumber );
	}
	public void xdr_decode( XDRStream xdrs ) throws RPCError
	{
		int n;
		acName = new char[64];
		for(n=0;n<64;n++)
			acName[ n] = xdrs.xdr_decode_char();
		iAdapterNumber = xdrs.xdr_decode_int();
	}
};
