package com.rennemex.rpc;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;

/**
 * Callers wait on an instance's monitor, and each notify call wakes at most one waiter.
 */
public abstract class qlalertServer extends JRPCServer {
  public static final int notify = 1;
  public static final int QLALERT = 3001;
  public static final int QLALERTVERS = 1;
  public qlalertServer() throws RPCError {
    super (QLALERT,QLALERTVERS,true);
    UnregisterServer();
    RegisterServer( StartUDP(0),17); // UDP
    RegisterServer( StartTCP(0),6); // TCP
  }
  public qlalertServer(int port) throws RPCError {
    super (QLALERT,QLALERTVERS,true);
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
	// The int constant notify and Object.notify() may share a name. Because DoCall is
	// synchronized, it holds the monitor, so notify() does not throw IllegalMonitorStateException.
	case notify:
	  {
	    // wakes a thread waiting on this server's monitor
	    notify();
	    return(true);
	  }

	  default:                                           // procedure is undefined
	    return(false);
      }
    }
    catch(Exception e)
    {
      return(false);
    }
  }
}
