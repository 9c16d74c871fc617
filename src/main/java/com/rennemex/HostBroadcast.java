/*
 * Runs a background discovery loop. Each pass clears a HostBroadcastImpl, sends an RPC broadcast
 * whose replies that handler collects, and then walks a copy of the collected addresses. Each
 * answering host's short lowercase name goes into HostManager. When the auto-connect property
 * equals the resource value for true, hosts that are neither connected nor deleted in
 * HBATreeControl are created through HostFactory. The loop then sleeps for the configured
 * interval, which setBroadcastSleep can change between passes, and interrupting the thread ends
 * it.
 */
package com.rennemex;

import JRPC.XDRvoid;
import JRPC.clnt_broadcast;

import com.rennemex.hba.HBATreeControl;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.net.InetAddress;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class HostBroadcast extends Thread 
{
	static ResourceBundle res = ResourceBundle.getBundle( "com.rennemex.Res" );
        int iBroadcastSleep = 90000;
        public HostBroadcastImpl hostBroadcastImpl = null;
        // Resource value for node broadcasting.
	public static final String BROADCAST_KEY = res.getString("node_broadcast");
        public HostBroadcast(){
            Trace.traceAt( 600, "In HostBroadcast.");

            // The property must hold a decimal integer; a missing or non-numeric value makes new
            // Integer throw, so the constructor fails and the 90000 default is never used.
            String broadcastSleepTimingString = Utilities.getProperty( Broadcast.BROADCAST_SLEEP_KEY );
            iBroadcastSleep = new Integer( broadcastSleepTimingString ).intValue();
            Trace.traceAt( 600, "HostBroadcast created." );
            Trace.traceAt( 600, "Out HostBroadcast." );
        }
        /**
         * Synchronized with the getter so an interval set from another thread is seen at the next
         * sleep in run.
         */
        public synchronized void setBroadcastSleep( int iNewBroadcaseSleep ){
            Trace.traceAt( 900, "In HostBroadcast.setBroadcastSleep");
            iBroadcastSleep = iNewBroadcaseSleep;
            Trace.traceAt( 900, "Out HostBroadcast.setBroadcastSleep");
        }
        public synchronized int getBroadcastSleep(){
            Trace.traceAt( 900, "In HostBroadcast.getBroadcastSleep");
            Trace.traceAt( 900, "Out HostBroadcast.getBroadcastSleep.  Return:  "+
                           iBroadcastSleep + "." );
            return iBroadcastSleep;
        }
	public void run()
	{
            Trace.traceAt( 900, "In RaidArrayBroadcast.run." );
            // The handler is created inside run, so each started thread collects into its own
            // address list.
            hostBroadcastImpl = new HostBroadcastImpl();

            boolean bsent;
	    XDRvoid In = new XDRvoid();
            XDRvoid Out = new XDRvoid();
            Trace.traceAt( 900, "Starting Broadcast Thread!" );
            while(true)
            {
                System.gc();
                bsent = false;
                try
                {
                    if( hostBroadcastImpl != null )
                    {
                        bsent = false;
                        // Clearing before every broadcast means each pass only reports hosts that
                        // answered this time.
                        hostBroadcastImpl.clearAddresses();
                        // Replies are delivered to hostBroadcastImpl.onReply; 4397 is the same
                        // number Host passes to RPCThread.
                        clnt_broadcast.clnt_broadcast( 4397, 1, 0, In, Out, hostBroadcastImpl);

                        // Add any new hosts found to HostManager and if set to
                        // auto-connect to new hosts found, connect to them and
                        // add them to the HBATreeControl instance.
                        Vector addresses = (Vector)hostBroadcastImpl.getAddresses().clone();

                        // The loop works on a clone of the handler's Vector, so later clearing of
                        // or additions to it do not disturb this iteration.
                        HostManager hostManager = HostManager.instance();
                        for ( int i=0; i<addresses.size(); i++ )
                        {
                            try{
                               String delim = ".";
                               StringTokenizer tokenizer = new StringTokenizer(
                                     ((InetAddress)addresses.elementAt(i)).getHostName(),
                                       delim);
                               String hostName = tokenizer.nextToken().toLowerCase();

                               hostManager.addEntry( hostName );

                               // See if we should auto connect to new hosts
                               // found.
                               if(Utilities.getProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY
                                                        ).equalsIgnoreCase(res.getString("true")))
                               {
                                   // A host is created only when its name matches none of the
                                   // connected and none of the deleted names, compared ignoring
                                   // case, so hosts the user removed are not reconnected
                                   // automatically.
                                   boolean bFound = false;
                                   boolean bDeleted = false;
                                   // Check the connected hosts.
                                   String [] hostNames =
                                            HBATreeControl.instance().getConnectedHostNames();
                                   for( int j=0; j<hostNames.length; j++ )
                                   {
                                       if( hostNames[j].equalsIgnoreCase( hostName) )
                                       {
                                           bFound = true;
                                       }
                                   }
                                   // Check the deleted hosts.
                                   hostNames =
                                            HBATreeControl.instance().getDeletedHostNames();
                                   for( int j=0; j<hostNames.length; j++ )
                                   {
                                       if( hostNames[j].equalsIgnoreCase( hostName) )
                                       {
                                           bDeleted = true;
                                       }
                                   }
                                   if( bFound==false && bDeleted==false ){
                                       // Passing null makes the new host handle its own adapter
                                       // reply, which then adds it to HBATreeControl.
                                       HostFactory.createHost(hostName, null);
                                   }
                               }
                            }catch(Exception e){
                               // Failures are caught per address, so one bad entry does not stop
                               // the rest of the list.
                               e.printStackTrace();
                               Trace.warn( e.getMessage() );
                            }
                        }
                    }
                    else
                    {
                        // hostBroadcastImpl is public and can be cleared from outside;
                        // interrupting this thread makes the sleep below throw at once, ending the
                        // loop.
                        interrupt();
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    Trace.warn( ex.getMessage() );
                }
                try{
                    Thread.sleep(getBroadcastSleep());
                }catch(InterruptedException e){
                    // An interrupt during or before the sleep is the only way out of the loop and
                    // ends the thread.
                    break;
                }
            }
	}
        protected void finalize() throws Throwable
        {
            Trace.traceAt( 600, "HostBroadcast freed.");

            hostBroadcastImpl = null;

            super.finalize();
        }
}
