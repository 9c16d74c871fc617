/*
 * Runs host discovery on its own thread. Each pass broadcasts an RPC call for the agent program,
 * collects the addresses that answered, and reduces each one to a lower-case short host name.
 * Names new to HostManager are added and announced to HostListeners. When auto-connect is on,
 * names that are neither connected nor deleted in ConnectionManager go to HostFactory.createHost.
 * Passes are separated by a sleep interval that other threads may change, and interrupting the
 * thread during that sleep ends the loop.
 */
package com.rennemex.qms.hba;

import JRPC.XDRvoid;
import JRPC.clnt_broadcast;

import com.rennemex.qms.hba.rpc.qlremote;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.net.InetAddress;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class which broadcasts on the network to find all hosts running 
 * the Agent.  Each newly found host is added to the HostManager and
 * reported to the registered HostListeners.
 *
 */
public class HostBroadcast extends Thread  {
        transient Vector m_HostListeners = null;
        /**
         * The constructor replaces this with the property value, so the default holds only until
         * construction finishes.
         */
        int iBroadcastSleep = Broadcast.DEFAULT_BROADCAST_SLEEP;
        /**
         * Collects the addresses of the hosts answering the broadcast.
         */
        public HostBroadcastImpl hostBroadcastImpl = null;

        public static final String BROADCAST_KEY =
                        HBAConstants.getString("node_broadcast");

        /**
         * Reads the broadcast sleep time from the properties.
         */
        public HostBroadcast() {
                Trace.traceAt(600, "In HostBroadcast.");

                String broadcastSleepTimingString =
                        Utilities.getProperty(Broadcast.BROADCAST_SLEEP_KEY);

                // The property must hold a decimal integer; a missing or non-numeric value makes
                // new Integer throw NumberFormatException, and the constructor fails.
                iBroadcastSleep = (new Integer(broadcastSleepTimingString)).intValue();

                m_HostListeners     = new Vector();

                Trace.traceAt(600, "HostBroadcast created.");
                Trace.traceAt(600, "Out HostBroadcast.");
        }

        public void addHostListener(HostListener listener)
        {
                m_HostListeners.addElement(listener);
        }


        public void removeHostListener(HostListener listener)
        {
                m_HostListeners.removeElement(listener);
        }


        public void fireHostChange()
        {
                // This is a snapshot copy, so listeners may unregister inside hostFound; the call
                // says nothing about which host was found.
                Object[] listeners = m_HostListeners.toArray();

                for (int i=0; i<listeners.length; i++)
                        ((HostListener)listeners[i]).hostFound();
        }

        /**
         * This is synchronized with getBroadcastSleep so the loop in run sees a value set from
         * another thread. The new value applies from the next sleep, not the one in progress.
         */
        public synchronized void setBroadcastSleep(int iNewBroadcaseSleep) {
                Trace.traceAt(900, "In HostBroadcast.setBroadcastSleep");
                iBroadcastSleep = iNewBroadcaseSleep;
                Trace.traceAt(900, "Out HostBroadcast.setBroadcastSleep");
        }

        public synchronized int getBroadcastSleep() {
                Trace.traceAt(900, "In HostBroadcast.getBroadcastSleep");
                Trace.traceAt(900, "Out HostBroadcast.getBroadcastSleep.  " +
                        "Return:  " +
                        iBroadcastSleep + ".");
                return iBroadcastSleep;

        }

        /**
         * The main thread of the HostBroadcast
         * Sleeps iBroadcastSleep milliseconds between each host broadcast.
         */
        public void run() {
                Trace.traceAt(900, "In RaidArrayBroadcast.run.");
                // The collector is created here, on the broadcast thread, so it stays null until
                // run starts.
                hostBroadcastImpl = new HostBroadcastImpl();
                XDRvoid In = new XDRvoid();
                XDRvoid Out = new XDRvoid();

                Trace.traceAt(900, "Starting Broadcast Thread!");

                while(true) {
                        System.gc();

                        boolean bsent = false;

                        try {
                                if (hostBroadcastImpl != null) {
                                        int i;
                                        bsent = false;
                                        // Clearing it each pass means the list holds only hosts
                                        // that answered this broadcast.
                                        hostBroadcastImpl.clearAddresses();

                                        // This calls procedure 0 with a void argument and result,
                                        // so a reply carries nothing but its sender;
                                        // hostBroadcastImpl records each responding address.
                                        clnt_broadcast.clnt_broadcast(qlremote.QLREMOTE,
                                                qlremote.QLREMOTEVERS,
                                                0, In, Out, hostBroadcastImpl);

                                        // Iterating a copy keeps this loop unaffected by later
                                        // changes to the collector's vector.
                                        Vector addresses =
                                                (Vector) hostBroadcastImpl.getAddresses().clone();

                                        HostManager hostManager =
                                                HostManager.instance();

                                        for (i=0; i< addresses.size(); i++) {
                                                // Errors are caught per address, so a failed lookup,
                                                // property read or connection skips only that
                                                // address.
                                                try {
                                                        String delim = ".";
                                                        InetAddress address = (InetAddress)addresses.elementAt(i);
                                                        // A reply from this machine's loopback is named as
                                                        // HostFactory names "localhost".
                                                        if (address.isLoopbackAddress())
                                                                address = InetAddress.getLocalHost();
                                                        // Only the first dot-separated label is kept,
                                                        // lower-cased: an address named Db1.example.com
                                                        // yields db1, the same short form
                                                        // HostFactory.createHost builds.
                                                        StringTokenizer tokenizer =
                                                                new StringTokenizer(
                                                                        address.getHostName(),
                                                                        delim);

                                                        String hostName = tokenizer.nextToken().toLowerCase();

                                                        // A new name is registered and announced once. A
                                                        // known name is not announced again but still goes
                                                        // through the auto-connect check.
                                                        if (hostManager.exists(hostName) == false) {
                                                                hostManager.addEntry(hostName);

                                                                this.fireHostChange();

                                                        }

                                                        // The property is read again for each address, so a
                                                        // change takes effect within the current pass; a
                                                        // missing property throws here and is caught for
                                                        // this address only.
                                                        if (Utilities.getProperty(Broadcast.
                                                                BROADCAST_NODE_AUTO_CONNECT_KEY).
                                                                equalsIgnoreCase(
                                                                        HBAConstants.getString("true"))) {
                                                                boolean bFound = false;
                                                                        boolean bDeleted = false;
                                                                        String [] hostNames =
                                                                        ConnectionManager.instance().getConnectedHostNames();

                                                                // Both lists are matched ignoring case, so a host in
                                                                // the deleted list is never reconnected
                                                                // automatically, however often it answers.
                                                                for (int j=0; j < hostNames.length; j++) {
                                                                        if (hostNames[j].equalsIgnoreCase(hostName)) {
                                                                                bFound = true;
                                                                        }
                                                                }

                                                                hostNames = ConnectionManager.instance().getDeletedHostNames();

                                                                for (int j=0; j < hostNames.length; j++) {
                                                                        if (hostNames[j].equalsIgnoreCase(hostName)) {
                                                                                bDeleted = true;
                                                                        }
                                                                }

                                                                if (bFound == false && bDeleted == false) {
                                                                        // The returned Host is not kept; a live Host
                                                                        // registers itself as connected when its
                                                                        // adapter-list reply arrives.
                                                                        HostFactory.createHost(hostName);
                                                                }
                                                        }
                                                }
                                                catch(Exception e) {
                                                        e.printStackTrace();
                                                        Trace.warn(e.getMessage());
                                                }
                                        }
                                }
                                else {
                                        // This sets the interrupt flag, so the following sleep
                                        // throws at once and run returns.
                                        interrupt();
                                }
                        }
                        catch(Exception ex) {
                                ex.printStackTrace();
                                Trace.warn(ex.getMessage());
                        }

                        try {
                                // Interruption during this sleep ends the thread; exceptions
                                // inside a pass are logged and the loop goes on.
                                Thread.sleep(getBroadcastSleep());
                        }
                        catch (InterruptedException e) {
                                return;
                        }
                }
        }
        protected void finalize() throws Throwable {
                Trace.traceAt(600, "HostBroadcast freed.");
                hostBroadcastImpl = null;
                super.finalize();
        }
}
