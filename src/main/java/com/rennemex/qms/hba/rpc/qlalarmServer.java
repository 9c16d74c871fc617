/*
 * Serves RPC program QLALARM version 1 over both UDP and TCP, turning incoming calls into typed
 * method calls. The superclass hands each call to DoCall, which answers the null procedure,
 * decodes an ALARM for alarmNotify, passes it to the subclass's alarmNotify and encodes the
 * returned int as the reply. DoCall is synchronized, so calls on one server instance run one at a
 * time.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;

public abstract class qlalarmServer extends JRPCServer {
  public static final int ALARM_TYPE_ADAPTER_STATUS = 0;
  public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE = 1;
  public static final int ALARM_TYPE_ADAPTER_NVRAM_CHANGE = 2;
  public static final int ALARM_TYPE_ADAPTER_FLASH_CHANGE = 3;
  public static final int ALARM_TYPE_HOST_SHUTDOWN = 4;
  public static final int alarmNotify = 1;
  public static final int QLALARM = 4398;
  public static final int QLALARMVERS = 1;
  public qlalarmServer() throws RPCError {
    super (QLALARM,QLALARMVERS,true);
    // Unregistration runs before both registrations; 17 and 6 are the IP protocol numbers for UDP
    // and TCP.
    UnregisterServer();
    RegisterServer( StartUDP(0),17); // UDP
    RegisterServer( StartTCP(0),6); // TCP
  }
  public qlalarmServer(int port) throws RPCError {
    super (QLALARM,QLALARMVERS,true);
    UnregisterServer();
    RegisterServer( StartUDP(port),17); // UDP
    RegisterServer( StartTCP(port),6); // TCP
  }
  /**
   * Process a call dispatched by the superclass
   */
  public synchronized boolean DoCall( int proc, XDRStream XDRin, XDRStream XDRout)
  {
    try
    {
      switch( proc)
      {
	case 0:                                    // null procedure
	  return(true);
	case alarmNotify:
	  {
	    ALARM arg_0 = new ALARM();
	    arg_0.xdr_decode(XDRin);
	    int ReturnValue = alarmNotify(arg_0);
	    XDRout.xdr_encode_int(ReturnValue);
	    return(true);
	  }

	  default:                                           // procedure is undefined
	    return(false);
      }
    }
    catch(Exception e)
    {
      // Any exception while decoding, in alarmNotify or while encoding gives false, the same
      // result as an unknown procedure.
      return(false);
    }
  }
  /**
   * Implemented by the subclass; its int result is encoded as the whole reply.
   */
  public abstract int alarmNotify(ALARM alarm_arg_0);
}
