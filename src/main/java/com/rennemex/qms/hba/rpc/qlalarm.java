/*
 * RPC client stub for alarm notification. The constructors either connect to a host using the
 * program and version numbers, connect using an explicit port, or wrap an existing client.
 * alarmNotify_1 sends an ALARM argument as procedure alarmNotify and returns the int reply.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.clnt_create;
import JRPC.clnt_generic;

public
class qlalarm extends clnt_create
   {
   public qlalarm( java.net.InetAddress host,
                   String netType ) throws RPCError
      {
      super( host, QLALARM, QLALARMVERS, netType );
      }

   public qlalarm( java.net.InetAddress host,
                   int port,
                   String netType ) throws RPCError
      {
      super( host, port, QLALARMVERS, netType );
      }

   public qlalarm( clnt_generic client )
      {
      super( client );
      }

   public int alarmNotify_1( ALARM arg_ref ) throws java.io.IOException, RPCError
      {
      XDRint retval = new XDRint();
        
      // The reply is decoded into retval; IOException or RPCError from the call passes straight to
      // the caller.
      GetClient().Call( alarmNotify, arg_ref, retval );
      
      return ( retval.value );
      }

    public static final int QLALARM = 4398;
    public static final int QLALARMVERS = 1;
    public static final int MAX_PARAM_LENGTH = 256;
    public static final int MAX_HOSTNAME_LENGTH = 64;
    public static final int ALARM_TYPE_ADAPTER_STATUS = 0;
    public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE = 1;
    public static final int ALARM_TYPE_ADAPTER_NVRAM_CHANGE = 2;
    public static final int ALARM_TYPE_ADAPTER_FLASH_CHANGE = 3;
    public static final int ALARM_TYPE_HOST_SHUTDOWN = 4;
    public static final int ALARM_TYPE_CURRENT_PATH_CHANGE = 5;
    /**
     * This is the procedure number passed to Call in alarmNotify_1, and it must match the server's
     * numbering for this program version.
     */
    public static final int alarmNotify = 1;

   }
