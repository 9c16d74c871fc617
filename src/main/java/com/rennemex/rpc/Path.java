/*
 * Carries four ints — iHANDLE, iBus, iTarget and iLUN — through XDR, written and read in that
 * fixed order.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class Path
implements XDRType
{
public int iHANDLE;
public int iBus;
public int iTarget;
public int iLUN;

	//  ---------------------------------------------------------------------------

	public void
	xdr_encode( XDRStream xdrs )
	{
		xdrs.xdr_encode_int( iHANDLE );
		xdrs.xdr_encode_int( iBus );
		xdrs.xdr_encode_int( iTarget );
		xdrs.xdr_encode_int( iLUN );
	}

	//  ---------------------------------------------------------------------------

	public void
	xdr_decode( XDRStream xdrs )
	throws RPCError
	{
		// Decode order must equal encode order; swapping two of these lines would silently
		// exchange their values, because nothing in the stream marks which int is which.
		iHANDLE = xdrs.xdr_decode_int();
		iBus = xdrs.xdr_decode_int();
		iTarget = xdrs.xdr_decode_int();
		iLUN = xdrs.xdr_decode_int();
	}
}


//______________________________________________________________________________
