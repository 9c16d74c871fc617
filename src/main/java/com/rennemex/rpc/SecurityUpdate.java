/*
 * Carries a login, its password, and old, new and verify passwords as five 128-char arrays sent in
 * that order with no length prefixes. xdr_decode reads them back in the same order into new
 * arrays, so a shorter value must be padded to 128 chars by the sender.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SecurityUpdate implements XDRType
{            
	public char[] acSysLogin;
	public char[] acSysPassword;
	public char[] acOldPassword;
	public char[] acNewPassword;
	public char[] acVerifyPassword;
	
	public SecurityUpdate()
	{
		acSysLogin = new char[128];
		acSysPassword = new char[128];
		acOldPassword = new char[128];
		acNewPassword = new char[128];
		acVerifyPassword = new char[128];
	}
	/**
	 * Each array must have at least 128 elements or its loop throws
	 * ArrayIndexOutOfBoundsException; chars past index 127 are not sent.
	 */
	public void xdr_encode( XDRStream xdrs )
	{
        int n;
        for( n = 0; n < 128; n ++)
            xdrs.xdr_encode_char( acSysLogin[ n]);
        for( n = 0; n < 128; n ++)
            xdrs.xdr_encode_char( acSysPassword[ n]);        
        for( n = 0; n < 128; n ++)
            xdrs.xdr_encode_char( acOldPassword[ n]);
        for( n = 0; n < 128; n ++)
            xdrs.xdr_encode_char( acNewPassword[ n]);
        for( n = 0; n < 128; n ++)
            xdrs.xdr_encode_char( acVerifyPassword[ n]);
	}
	public void xdr_decode( XDRStream  xdrs) throws RPCError
	{
		int n;

		acSysLogin = new char[128];
		for(n=0;n<128;n++)
			acSysLogin[ n] = xdrs.xdr_decode_char();
		acSysPassword = new char[128];
		for(n=0;n<128;n++)
			acSysPassword[ n] = xdrs.xdr_decode_char();		
		acOldPassword = new char[128];
		for(n=0;n<128;n++)
			acOldPassword[ n] = xdrs.xdr_decode_char();
		acNewPassword = new char[128];
		for(n=0;n<128;n++)
			acNewPassword[ n] = xdrs.xdr_decode_char();
		acVerifyPassword = new char[128];
		for(n=0;n<128;n++)
			acVerifyPassword[ n] = xdrs.xdr_decode_char();
	}
};
