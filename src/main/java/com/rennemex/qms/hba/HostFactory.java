/*
 * Builds hosts in two ways. createHost turns a name or address into a lower-case short host name,
 * builds a live Host, starts its RPC thread and posts the adapter-list request, leaving
 * registration to Host.response. createProtoHost reads a file written by Host.saveToFile through a
 * class-name filter and wraps the stored Host in a ProtoHost. It refuses that host when one of the
 * same name is already connected, and otherwise registers it with ConnectionManager and
 * HostManager.
 */
package com.rennemex.qms.hba;

import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;

import javax.swing.JOptionPane;

public class HostFactory {

    public static Host createHost (String hostNameString) {
        RPCThread rpcThread = null;
        Com com = null;
        Host host = null;

        try {
             // Resolving first means an unknown name throws here, and createHost returns null
             // before any Host is built.
             InetAddress hostSpecified = InetAddress.getByName(hostNameString);

             // localhost becomes the first label of this machine's host name, lower-cased, so it
             // matches the names HostBroadcast derives from loopback replies.
             if (hostNameString.equalsIgnoreCase("localhost")) {
                 String fullHostNameString = java.net.InetAddress.getLocalHost().getHostName();

                 String delims = "\t" + "\n" + "\r" + ".";
                 java.util.StringTokenizer tokenizer =
                     new java.util.StringTokenizer(fullHostNameString, delims);

                 if (tokenizer.hasMoreTokens()) {
                     hostNameString = tokenizer.nextToken(delims).toLowerCase();
                 }

                 Trace.traceAt(500, "Change localhost to:  " + hostNameString + ".");
             }

             if (hostSpecified != null) {
                 if (hostNameString.equalsIgnoreCase(hostSpecified.getHostAddress())) {
                     Trace.traceAt(500, "Host IP specified trying to resolve hostname!");

                     String fullHostNameString = hostSpecified.getHostName();

                     String delims = "\t" + "\n" + "\r" + ".";
                     java.util.StringTokenizer tokenizer =
                         new java.util.StringTokenizer(fullHostNameString, delims);

                     if (tokenizer.hasMoreTokens()) {
                         hostNameString = tokenizer.nextToken(delims).toLowerCase();
                     }

                     Trace.traceAt(500, "Got hostname:  " + hostNameString + "!");
                 }

                 // The Host constructor has already posted the host-information request through
                 // the new thread.
                 host = new Host(hostNameString);

                 rpcThread = host.getCOM();

                 // Request the remote adapter list
                 com = new Com(host, 6, 2, host);

                 // A null thread means the Host could not resolve its own name, so no connection
                 // is attempted.
                 if (rpcThread == null) {
                    return null;
                 }

                 // The thread is started before the adapter-list request is posted, and the Host
                 // is returned without waiting for either reply.
                 rpcThread.start();

                 rpcThread.postRequest(com);

                 return host;
             }
         }
         catch( Exception ex) {
             Trace.warn("Unable to get the hostname from the IP address!");

             Trace.warn("Exception:  " + ex.toString() + ".");
         }

         return null;
    }

    public static ProtoHost createProtoHost (File file) {
        FileInputStream inFile = null;
        ObjectInputStream inObj;
        String header;

        try {
            inFile = new FileInputStream(file);
            // The anonymous stream checks each class and proxy interface name before loading it. A
            // rejected name throws InvalidClassException, which the catch below turns into a null
            // result.
            inObj = new ObjectInputStream(inFile) {
                protected Class resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    if (!isAllowedClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(),
                                "Unexpected class in host configuration file");
                    }
                    return super.resolveClass(desc);
                }

                protected Class resolveProxyClass(String[] interfaces)
                        throws IOException, ClassNotFoundException {
                    for (int i = 0; i < interfaces.length; i++) {
                        if (!isAllowedClass(interfaces[i])) {
                            throw new InvalidClassException(interfaces[i],
                                    "Unexpected class in host configuration file");
                        }
                    }
                    return super.resolveProxyClass(interfaces);
                }
            };

            // The header and the Host are read in the order saveToFile wrote them; the header is
            // read only to reach the Host.
            header = (String) inObj.readObject();
            ProtoHost host = new ProtoHost((Host) inObj.readObject());

            if (host == null) {
                JOptionPane.showMessageDialog(MainFrame.instance(),
                               "Cannot connect to host as specified in " +
                               file.getName() + ".",
                               "Load Host Configuration From File w/ " +
                               "Invalid Host",
                               JOptionPane.ERROR_MESSAGE);
                return null;
            }

            // A host whose name is already connected, live or loaded from a file, is not loaded
            // again; the user is told and null is returned.
            if (ConnectionManager.instance().
                                  isHostAlreadyConnected(host.getHostName()) ) {

                if (ConnectionManager.instance().
                    existsConnectedHost(host.getHostName()) instanceof ProtoHost) {
                    JOptionPane.showMessageDialog(MainFrame.instance(),
                                                  "Host " +
                                                  host.getHostName() +
                                                  " was previously created " +
                                                  "from a file.",
                                                  "Configuration File Host " +
                                                  "Is Already Re-Created",
                                                  JOptionPane.WARNING_MESSAGE);
                }
                else {
                    JOptionPane.showMessageDialog(MainFrame.instance(),
                                                  "Cannot re-create host " +
                                                  host.getHostName() +
                                                  " from file.\nConnected " +
                                                  "host was created from a file.",
                                                  "Configuration File Host " +
                                                  "Is Already Live",
                                                  JOptionPane.WARNING_MESSAGE);
                }

                return null;
            }

            // The file-based host is registered the same way Host.response registers a live one.
            ConnectionManager.instance().addConnected(host);
            HostManager.instance().addEntry(host.getHostName());

            return host;
        }
        catch( Exception ex) {
            Trace.warn("Unable to open input file for reading.\n");

            System.out.println(ex);
            ex.printStackTrace();
        }
        finally {
            // The file is closed on every path, including the early null returns.
            if (inFile != null) {
                try {
                    inFile.close();
                }
                catch (IOException closeEx) {
                    Trace.warn("Unable to close input file.\n");
                }
            }
        }

        return null;
    }

    /**
     * Unwraps the name as serialization reports it. Leading [ marks for array levels are dropped,
     * a single letter left over is a primitive element type and is accepted, and an L...; wrapper
     * is removed. So [[Ljava.util.Vector; becomes java.util.Vector and passes, and [B becomes B
     * and passes.
     */
    private static boolean isAllowedClass(String name) {
        while (name.startsWith("[")) {
            name = name.substring(1);
        }
        if (name.length() == 1) {
            return true;
        }
        if (name.startsWith("L") && name.endsWith(";")) {
            name = name.substring(1, name.length() - 1);
        }
        // Only these package prefixes are accepted, so any stored object whose class lies
        // elsewhere makes the whole load fail.
        return name.startsWith("java.lang.") || name.startsWith("java.util.") ||
               name.startsWith("java.net.") || name.startsWith("java.math.") ||
               name.startsWith("com.rennemex.");
    }
}
