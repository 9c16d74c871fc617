/*
 * Carries the two ints of an NVRAM request, iAdapterNumber then iMode, and moves them through XDR
 * in that order in both directions.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//==============================================================================

public class NVRAMRequest
    implements XDRType
{
    public int iAdapterNumber;
    public int iMode;

    //  ---------------------------------------------------------------------------

    public void
	xdr_encode( XDRStream xdrs )
    {
	xdrs.xdr_encode_int( iAdapterNumber );
	xdrs.xdr_encode_int( iMode );
    }

    //  ---------------------------------------------------------------------------

    public void
	xdr_decode( XDRStream xdrs )
	throws RPCError
    {
	// Read order must match the write order in xdr_encode, since XDR ints carry no names.
	iAdapterNumber = xdrs.xdr_decode_int();
	iMode = xdrs.xdr_decode_int();
    }
}


//__________________________________________________________________________________
