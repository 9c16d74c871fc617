package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.io.IOException;
import java.net.InetAddress;

/**
  * <P>CLIENT SIDE</P><BR>
  * class qlalarm, use to call qlalarm server from client side.  See rpcgen PROGRAM
  * identifer qlalarm for more details.
 */
public class qlalarm extends clnt_create
{

	/** Alarm type: adapter status */
    public static final int ALARM_TYPE_ADAPTER_STATUS = 0;
    /** Alarm type: adapter configuration change */
    public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE = 1;
    /** Alarm type: adapter NVRAM change */
    public static final int ALARM_TYPE_ADAPTER_NVRAM_CHANGE = 2;
    /** Alarm type: adapter flash change */
    public static final int ALARM_TYPE_ADAPTER_FLASH_CHANGE = 3;
    /** Alarm type: host shutdown */
    public static final int ALARM_TYPE_HOST_SHUTDOWN = 4;
    
    /** Default value for qlalarm == QLALARM */
	public static final int QLALARM = 4398;
	/** Default value for qlalarm VERSION QLALARMVERS */
	public static final int QLALARMVERS = 1;
	
	/**
	  * <P>CLIENT SIDE</P><BR>
	  * class qlalarm, use to call qlalarm server from client side.  See rpcgen PROGRAM
	  * identifer qlalarm for more details.
	  *
	  * @param host InetAddress of host with running qlalarm server.
	  * @param localhost String identifier passed on to clnt_create.
	  * @see JRPC.clnt_tcp
	  * @see JRPC.clnt_tcp#clnt_tcp
	  * @see JRPC.clnt_udp
      */
	public qlalarm(InetAddress host, String localhost ) throws RPCError
	{
		// Program number and version are the same values qlalarmServer passes to JRPCServer; both
		// ends must agree.
		super(host, QLALARM, QLALARMVERS, localhost );
	}
	/**
	  * <P>CLIENT SIDE</P><BR>
	  * class qlalarm, use to call qlalarm server from client side.  See rpcgen program
	  * identifer qlalarm for more details.
	  *
	  * @param host InetAddress of host with running qlalarm server.
      * @param port qlalarm server port, this is same as QLALARM if the server was not
      *  started on a different port.
	  * @param localhost String identifier passed on to clnt_create.
	  * @see JRPC.clnt_tcp
	  * @see JRPC.clnt_tcp#clnt_tcp
	  * @see JRPC.clnt_udp
	  */
	public qlalarm(InetAddress host, int port, String localhost) throws RPCError
	{
		super(host, port, QLALARMVERS, localhost );
	}
	/**
      * <P>CLIENT SIDE</P><BR>
      * class qlalarm, use this constructure if you have already created protocol.
	  *
      * @param clnt Generic client session to qlalarm server
	  */
	public qlalarm(clnt_generic clnt)
	{
		super(clnt);
	}
	
	
	
	/** Default value for qlalarm alarmNotify */
	public static final int alarmNotify = 1;
	
	/**
      * <P>CLIENT SIDE</P><BR>
      * alarmNotify_1, see rpcgen program
	  *
	  * @param arg_ref ALARM alarm parameters
	  * @return AlarmNotify return value, see server for results.
	  */
    public int alarmNotify_1(ALARM arg_ref) throws IOException, RPCError
	{
		// Procedure 1 must match qlalarmServer.alarmNotify, since procedure 0 is the server's null
		// procedure. The ALARM_TYPE values are duplicated in qlalarmServer and must stay equal.
		XDRint retval = new XDRint();
      	GetClient().Call( alarmNotify,
                          arg_ref,
                          retval );
         // Holds the int the server's alarmNotify returned. Failures from Call propagate as its
         // IOException or RPCError instead of a value.
         return retval.value;
	}
	
}
