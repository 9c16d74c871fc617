/*
 * Serializes one current-path record, an adapter number, an 8-char node name, an 8-char port name
 * and a LUN, to and from an XDR stream in that fixed order. Both name arrays are sent at exactly
 * eight chars with no length prefix.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class CurrentPath implements XDRType
{
	public int		  	iAdapterNumber;
	public char	 		acNodeName[] = new char[8];
	public char	 		acPortName[] = new char[8];
	public int		  	iLUN;
	public void xdr_encode(XDRStream xdrs)
	{
		xdrs.xdr_encode_int(iAdapterNumber);
	
		for(int x=0; x < 8; x++)
			xdrs.xdr_encode_char(acNodeName[x]);
	
		for(int x=0; x < 8; x++)
			xdrs.xdr_encode_char(acPortName[x]);
	
		xdrs.xdr_encode_int(iLUN);
	
	}	
	
	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		
    	iAdapterNumber	= xdrs.xdr_decode_int();
	
		// Decoding allocates new arrays, so the 8-element width holds even if the fields were
		// replaced with shorter arrays.
		acNodeName = new char[8];
		for(int x=0; x < 8; x++)
			acNodeName[x] = (char)xdrs.xdr_decode_char();
	
		acPortName = new char[8];
		for(int x=0; x < 8; x++)
			acPortName[x] = (char)xdrs.xdr_decode_char();
	
    	iLUN	= xdrs.xdr_decode_int();
	

	}	
}
