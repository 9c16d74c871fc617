package com.rennemex;

import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.com.RPCThread;
import com.rennemex.rpc.RemoteAdapterList;

public class HostFactory
{
 /**
  * Creates a host and asks its agent for the adapter list. The reply goes to DestObject or, when
  * that is null, to the host itself. Returns null when the name cannot be resolved.
  */
 public static Host createHost( String hostNameString, ComResponse DestObject )
 {
    Host host = null;
    RemoteAdapterList remoteAdapterList = null;
    Adapter currentAdapter = null;

    host = new Host( hostNameString );

    RPCThread rpcThread = host.getCOM();

    // Get the adapter information for this host.
    Com com = null;

    if( DestObject == null ){
        // The newly created host handles the response itself.
        com = new Com( host, 6,
                       2, host );
    }else{
        // The given destination object handles the response.
        com = new Com( DestObject, 6,
                       2, host );
    }
    if( rpcThread != null ){
        // Started before posting; the constructor has already queued the host-information request
        // ahead of this one.
        rpcThread.start();
        rpcThread.postRequest( com );
        return host;
    } else {
        return null;
    }
 }
}
