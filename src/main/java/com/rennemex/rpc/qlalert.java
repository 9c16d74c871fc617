/*
 * Client stub for RPC program 3001 version 1, whose notify procedure takes and returns no data.
 * notify_1 sends the call through the client from GetClient and returns when the call completes or
 * throws.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRvoid;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.io.IOException;
import java.net.InetAddress;

public class qlalert extends clnt_create
{
public qlalert(InetAddress host, String localhost ) throws RPCError
{
	super(host, QLALERT, QLALERTVERS, localhost );
}
/**
 * This form passes port where the other constructor passes QLALERT.
 */
public qlalert(InetAddress host, int port, String localhost) throws RPCError
{
	super(host, port, QLALERTVERS, localhost );
}
public qlalert(clnt_generic clnt)
{
	super(clnt);
}
public static final int QLALERT = 3001;
public static final int QLALERTVERS = 1;

public static final int notify = 1;
public void notify_1() throws IOException, RPCError
{
	// Empty XDRvoid objects are still passed because Call takes an argument and a result object.
	XDRvoid arg_ref = new XDRvoid();
	XDRvoid retval = new XDRvoid();
      	GetClient().Call( notify,
                          arg_ref,
                          retval );
}
}
