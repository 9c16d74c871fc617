/*
 * Models one agent host and fills it in from two RPC replies. The constructor resolves the name
 * and, when that works, builds an RPCThread and posts the host-information request. HostFactory
 * later posts the adapter-list request. response turns each reply either into the OS and agent
 * fields or into the tree of Adapter, Device and LUN objects, and after the adapter list it
 * registers the host as connected. Listeners are notified from snapshots of their Vectors, and
 * saveToFile writes a text header followed by the serialized Host, which is the layout
 * HostFactory.createProtoHost reads back.
 */
package com.rennemex.qms.hba;

import JRPC.Pmap;

import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.rpc.AdapterEntry;
import com.rennemex.qms.hba.rpc.DeviceEntry;
import com.rennemex.qms.hba.rpc.HostInfo;
import com.rennemex.qms.hba.rpc.LUNEntry;
import com.rennemex.qms.hba.rpc.RemoteAdapterList;
import com.rennemex.qms.hba.rpc.qlremote;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * A host running the Agent, together with its adapters, devices and LUNs.
 */
public class Host implements ComResponse, StatusElement, Serializable {

    /**
     * Fixed so that .qlc files written by saveToFile still deserialize after compatible changes to
     * the class; changing it makes earlier saves unreadable.
     */
    static final long serialVersionUID = 1148094938962700000L;

    /**
     * The InetAddress representation of the host.
     */
    InetAddress m_hostInetAddress = null;

    /**
     * The name of the Host.
     */
    String m_hostNameString = null;

    /**
     * The vector of children adapters.
     */
    Vector m_adapterList  = null;
    /**
     * Listener lists are transient, so a Host read back by deserialization, or built with the
     * no-argument constructor, has them null; the add, remove and fire methods need a Host built
     * by the name constructor.
     */
    transient Vector m_configListeners = null;
    transient Vector m_currentListeners = null;

    /**
     * These are filled by the host-information reply in response and stay null until that reply
     * arrives.
     */
    String m_OS_Type = null;
    String m_OS_Version = null;
    String m_Agent_Version = null;
    /**
     * This becomes true only on a reply flag of exactly 1, and later replies never reset it to
     * false.
     */
    boolean m_bQLDirectPresent = false;

    /**
     * This is null when the host name did not resolve; start, stop and addAdapter then only log a
     * warning.
     */
    transient RPCThread rpcThread = null;
    /**
     * The field is transient, so a deserialized Host reports 0 from getStatus rather than this
     * initial value.
     */
    transient int m_iStatus= 2;
    boolean m_bViewByPortName = false;
    String m_QLdirectVersionString = null;

    public Host() {}

    /**
     * A Host's constructor
     * @param hostNameString The name of the Host
     */
    public Host(String hostNameString) {
        m_hostNameString = hostNameString;
        m_adapterList = new Vector();
        m_configListeners = new Vector();
        m_currentListeners = new Vector();

        try {
            // getByName accepts either a name or a numeric address; any failure leaves the address
            // null, which disables RPC for this Host.
            m_hostInetAddress = InetAddress.getByName(m_hostNameString);
        }
        catch( Exception ex) {
            Trace.warn("Unable to get Host IP from Host Name!");
            m_hostInetAddress = null;
        }

        if (m_hostInetAddress != null) {
            // The same program number HostBroadcast passes to clnt_broadcast.
            rpcThread = new RPCThread(m_hostInetAddress, qlremote.QLREMOTE);

            // Request the host information
            Com com = new Com(this, 5, 2, null);

            // This is posted before HostFactory.createHost starts the thread and posts the
            // adapter-list request.
            rpcThread.postRequest(com);
        }
        else {
            rpcThread = null;
        }
    }

    public int getStatus() { return m_iStatus; }

    /**
     * Queries the address of the Host
     * @return The Host's address
     */
    public InetAddress getAddress() {
        return m_hostInetAddress;
    }

    /**
     * Checks to see if an object equals this object
     * @param obj The object being compared to this object.
     * @return True if the objects are the same.
     */
    public boolean equals(Object obj) {
        // Check the references.
        if (this == obj) return true;

        if (obj instanceof Host) {
                // Hosts are equal by name alone, compared case-sensitively, so two Hosts for one
                // address with names differing in case or form are unequal.
                return getHostName().equals(((Host)obj).getHostName());
        }

        return false;
    }

    /**
     * Adds a Configuration Listener to the Host
     * @param listener The ConfigurationListener object being added to this
     * Host
     */
    public void addConfigurationListener(ConfigurationListener listener) {
        m_configListeners.addElement(listener);
    }

    /**
     * Removes a Configuration Listener from the Host
     * @param listener The ConfigurationListener object being removed from
     * this Host
     * @see #addConfigurationListener
     */
    public void removeConfigurationListener(ConfigurationListener listener)
    {
        m_configListeners.removeElement(listener);
    }

    /**
     * Throw the Configuration Change event notification to the registered
     * listeners.
     */
    public void fireConfigurationChange() {
        // toArray copies the Vector, so a listener that adds or removes listeners during its
        // callback affects only later notifications. Every listener present at the start is called
        // once, in registration order.
        Object[] listeners = m_configListeners.toArray();

        for (int i=0; i < listeners.length; i++) {
            ((ConfigurationListener)listeners[i]).configurationChanged();
        }
    }

    /**
     * Adds a Current Path Listener to the Host
     * @param listener The CurrentPathListener object being added to this
     * Host
     */
    public void addCurrentPathListener(CurrentPathListener listener) {
        m_currentListeners.addElement(listener);
    }

    /**
     * Removes a Current Path Listener from the Host
     * @param listener The CurrentPathListener object being removed from
     * this Host
     * @see #addCurrentPathListener
     */
    public void removeCurrentPathListener(CurrentPathListener listener)
    {
        m_currentListeners.removeElement(listener);
    }

    /**
     * Throw the Current Path Change event notification to the registered
     * listeners.
     */
    public void fireCurrentPathChange(int iAdapter, String NodeName, 
                    String PortName, int iLUN) {

        // The same snapshot rule as fireConfigurationChange applies; the adapter index, node and
        // port names and LUN number go unchanged to each listener.
        Object[] listeners = m_currentListeners.toArray();

        for (int i=0; i < listeners.length; i++) {
            ((CurrentPathListener)listeners[i]).currentPathChanged(
                iAdapter, NodeName, PortName, iLUN);
        }
    }

    /**
     * Returns the first program number, counting up from 0x40000000, that the local port mapper
     * accepts. For example, if 0x40000000 and 0x40000001 are taken, it returns 0x40000002. If the
     * local host cannot be looked up, or the transient range ends at 0x5FFFFFFF, it returns the
     * number last tried, unregistered.
     */
    public int gettransient(int proto, int vers, int portnum) {
        int prognum = 0x40000000; //User-Defined transient range
        boolean done = false;

        Pmap pmap = new Pmap(prognum,vers,proto,portnum);
        // Try successive program numbers until one can be registered
        while (!done) {
            try {
                done = pmap.set(InetAddress.getLocalHost());
                if (!done) {
                    // The check comes before the increment, so the last number tried is 0x5FFFFFFF
                    // itself and the counter never passes it.
                    if (prognum == 0x5FFFFFFF)
                        break;
                    prognum++;
                    pmap = new Pmap(prognum,vers,proto,portnum);
                }
            }
            catch( UnknownHostException e) {
                Trace.warn("Can't Get LocalHost!");
                done = true;
            }
        }
        return(prognum);
    }

    /**
     * HostFactory.createHost uses this to start the thread and post the adapter-list request
     * directly.
     */
    public RPCThread getCOM() {
        return rpcThread;
    }

    public void start() {
        if (rpcThread != null) {
            rpcThread.start();
        }
        else {
            Trace.warn("Invalid COM Thread!");
        }
    }

    public void stop() {
        if (rpcThread != null) {
            rpcThread.stop();
        }
        else {
            Trace.warn("Invalid COM Thread!");
        }
    }

    /**
     * This returns the live Vector, so a caller's changes alter this Host's adapters;
     * getAdapterList returns a copy instead.
     */
    public Vector getRealAdapterList() {
        return m_adapterList;
    }

    /**
     * Returns the adapterVector as an array.
     * @return The array of Adapters connected to the Host
     */
    public Adapter [] getAdapterList() {
        // A new array is built on each call, so changing it leaves the Host's list untouched,
        // though the Adapter objects themselves are shared.
        Adapter[] adapters = new Adapter[m_adapterList.size()];

        m_adapterList.copyInto(adapters);

        return adapters;
    }

    /**
     * Adds an Adapter connected to the host, if the COM thread is valid.
     * @param adapter The Adapter object being added to the Host
     */
    public void addAdapter(Adapter adapter) {
        // Adapters are kept only while an RPC thread exists; without one the adapter is dropped
        // with a warning.
        if (rpcThread != null) {
            m_adapterList.add(adapter);
        }
        else {
            Trace.warn("Invalid COM Thread!");
        }
    }

    /**
     * Returns the hostname associated with the host.
     * @return The host name
     */
    public String getHostName() {
        return m_hostNameString;
    }

    public String getOSType() {
        return m_OS_Type;
    }

    public String getOSVersion() {
        return m_OS_Version;
    }

    public String getAgentVersion() {
        return m_Agent_Version;
    }

    public String getQLdirectVersion() {
        return m_QLdirectVersionString;
    }

    public boolean removeAdapter(Adapter adapter) {
        // Vector.remove matches through Adapter.equals and removes only the first match; it
        // returns false when nothing matches.
        return m_adapterList.remove(adapter);
    }

    public boolean isQLDirectPresent() {
        return m_bQLDirectPresent;
    }

    public boolean isViewByPortName() {
        return m_bViewByPortName;
    }

    public void response(Com com) {
        // A non-zero error code skips both cases and only logs, leaving every field and the
        // adapter list as they were.
        if (com.getErrorCode() == 0) {
            switch (com.getRequest()) {
                // Host information
                case 5 :
                    // The output object is cast by request code, so a request of 5 must carry a
                    // HostInfo.
                    HostInfo hostInfo = (HostInfo) com.getOutputObject();

                    // trim removes leading and trailing characters at or below a space, such as
                    // NUL padding in the reply's character fields.
                    m_OS_Type = (new String(hostInfo.acType)).trim();
                    m_OS_Version = (new String(hostInfo.acVersion)).trim();
                    m_Agent_Version = (new String(hostInfo.acAgentVer)).trim();

                    // The version string is read only when the flag is exactly 1; any other value
                    // leaves the version as it was.
                    if (hostInfo.iQLdirectPresent == 1) {
                        m_bQLDirectPresent = true;
                        m_QLdirectVersionString =
            (new String(hostInfo.acQLdirectVersion)).trim();
                    }

                    if (hostInfo.iViewByPortName == 1) {
                        m_bViewByPortName = true;
                    }

                    break;

                // Remote Adapter List
                case 6 :
                    // The reply is a chain of AdapterEntry nodes, each holding a chain of
                    // DeviceEntry nodes, each holding a chain of LUNEntry nodes. The three nested
                    // loops follow the next links to null and keep the reply's order.
                    RemoteAdapterList remoteAdapterList =
                        (RemoteAdapterList) com.getOutputObject();

                    AdapterEntry tempAdapterEntry =
                        remoteAdapterList.value;

                    Adapter currentAdapter;

                    // Create all the adapters
                    while (tempAdapterEntry != null) {
                            DeviceEntry tempDeviceEntry =
                            tempAdapterEntry.DeviceList;

                        // Hardware-type text starting with "1" selects SCSIAdapter, which takes a
                        // bus mode but no node or port name. Every other entry becomes a
                        // FibreAdapter, which takes this Host and the raw node and port names.
                        if ((new String(tempAdapterEntry.acHardwareType)).
                                startsWith("1")) {
                            currentAdapter = new SCSIAdapter(
                                              tempAdapterEntry.iHANDLE,
                                                  tempAdapterEntry.iAdapterNumber,
                                                  tempAdapterEntry.iPortNumber,
                                                  tempAdapterEntry.InterruptLevel,
                                                  tempAdapterEntry.iBusCount,
                                                  tempAdapterEntry.iDeviceCount,
                                                  tempAdapterEntry.iTarget,
                                                  tempAdapterEntry.iBusMode,
                                                  new String(
                                                  tempAdapterEntry.
                                                  acHardwareType),
                                                  new String(
                                                  tempAdapterEntry.
                                                  acSerialnumber),
                                                  new String(
                                                  tempAdapterEntry.
                                                  acFirmwareVersion),
                                                  new String(
                                                  tempAdapterEntry.
                                                  acBIOSVersion),
                                                  new String(
                                                  tempAdapterEntry.
                                                  acDeviceDriverVersion));
                        }
                        else {
                            currentAdapter = new FibreAdapter(this,
                                              tempAdapterEntry.acNodeName,
                                                  tempAdapterEntry.acPortName,
                                                  tempAdapterEntry.iHANDLE,
                                                  tempAdapterEntry.
                                                  iAdapterNumber,
                                                  tempAdapterEntry.iPortNumber,
                                                  tempAdapterEntry.
                                                  InterruptLevel,
                                                  tempAdapterEntry.iBusCount,
                                                  tempAdapterEntry.
                                                  iDeviceCount,
                                                  tempAdapterEntry.iTarget,
                                                  new String(tempAdapterEntry.
                                                  acHardwareType),
                                                  new String(tempAdapterEntry.
                                                  acSerialnumber),
                                                  new String(tempAdapterEntry.
                                                  acFirmwareVersion),
                                                  new String(tempAdapterEntry.
                                                  acBIOSVersion),
                                                  new String(tempAdapterEntry.
                                                  acDeviceDriverVersion));
                        }

                        // Each adapter is added before its devices are attached. A repeated reply
                        // appends further adapters without removing the earlier ones.
                        this.addAdapter(currentAdapter);

                        while (tempDeviceEntry != null) {
                            // Vendor, product and revision become Strings, while the port id, node
                            // and port names, and the control and flag fields pass through
                            // unchanged.
                            Device device = new Device(tempDeviceEntry.iBus,
                                                   tempDeviceEntry.iTarget,
                                                   tempDeviceEntry.iLun,
                                                   tempDeviceEntry.iLoopId,
                                                   tempDeviceEntry.iType,
                                                   new String(tempDeviceEntry.
                                                   acVendorId),
                                                   new String(tempDeviceEntry.
                                                   acProductId),
                                                   new String(tempDeviceEntry.
                                                   acProductRevision),
                                                   tempDeviceEntry.acPortId,
                                                   tempDeviceEntry.acNodeName,
                                                   tempDeviceEntry.acPortName,
                                                   tempDeviceEntry.
                                                   cMultipathControl,
                                                   tempDeviceEntry.
                                                   cNewMultipathControl,
                                                   tempDeviceEntry.wFlags,
                                                   tempDeviceEntry.
                                                   lDeviceFlags);

                            currentAdapter.addDevice(device);

                            LUNEntry tempLUNEntry = tempDeviceEntry.LUNList;

                            while (tempLUNEntry != null) {
                                // Each LUN takes its type from the enclosing device entry, not
                                // from the LUN entry.
                                device.addLUN(
                                          new LUN(tempLUNEntry.iLun,
                                                  tempDeviceEntry.iType,
                                                  new String(tempLUNEntry.
                                                  acVendorId),
                                                  new String(tempLUNEntry.
                                                  acProductId),
                                                  new String(tempLUNEntry.
                                                  acProductRevision),
                                                  tempLUNEntry.
                                                  cMultipathControl,
                                                  tempLUNEntry.
                                                  cNewMultipathControl,
                                                  tempLUNEntry.iCurrentPath));
                                tempLUNEntry = tempLUNEntry.next;
                            }

                            tempDeviceEntry = tempDeviceEntry.next;
                        }

                        tempAdapterEntry = tempAdapterEntry.next;
                    }

                    // Registration happens only after the whole tree is built, so a live host
                    // counts as connected once its adapter list has arrived, not when createHost
                    // returns.
                    ConnectionManager.instance().addConnected(this);

                    HostManager.instance().addEntry(getHostName());

                    break;

                default :
                    // Any request code without a case here is only logged.
                    Trace.warn("Unhandled Com Response!");
            }
        }
        else {
            Trace.warn("Com request " + com.getRequest() +
                       " Failed with error code:  " +
                       com.getErrorCode() + ".");
        }
    }

    public void acknowledgeAlarms() {
    }

    public boolean newAlarmsExist() {
        return false;
    }

    /**
     * Cleans up the Host.
     *
     */
    protected void finalize() throws Throwable {
        // When the garbage collector finalizes this Host, its RPC thread is stopped, so a
        // discarded Host does not keep the thread running.
        m_configListeners = null;

        Trace.traceAt(600, "in Host.finalize()");
        if (rpcThread != null) {
            rpcThread.stop();
            rpcThread = null;
        }
        super.finalize();
        Trace.traceAt(600, "out Host.finalize()");
    }

   public String saveToFile() throws Exception {
        FileOutputStream outFile;
        ObjectOutputStream outObj;

        String prefName = null;

        // The name joins the home directory, the host name, an underscore-led month-day-year and
        // 24-hour time stamp, and the .qlc suffix. Two saves in the same second get the same name,
        // and the second overwrites the first.
        GregorianCalendar calendar = new GregorianCalendar();

        SimpleDateFormat date = new SimpleDateFormat("_MMddyyyy_HHmmss");

        prefName = System.getProperty("user.home") + File.separator +
               this.m_hostNameString +
               date.format(calendar.getTime()) +
               ".qlc";

        File file = new File(prefName);
        outFile = new FileOutputStream(file);
        try {

        String tmpBuf = new String();
        new Utilities();
        String sLineSep = Utilities.getProperty("line.separator");

        tmpBuf = prefName + sLineSep + sLineSep;
        // The header holds the address's string form, "name/ip", or "null" when the name never
        // resolved, ended by a line separator where Load From File stops reading the IP.
        tmpBuf += "HOST name  : " + this.m_hostInetAddress + sLineSep;

        // The header String is written before the Host, and createProtoHost reads them in that
        // same order, so the two methods must change together.
        outObj = new ObjectOutputStream(outFile);
        outObj.writeObject(tmpBuf);
        // This serializes the Host with its adapter list and non-transient fields. Every object
        // reachable from it must be Serializable and must pass HostFactory's class-name filter
        // when read back.
        outObj.writeObject(this);
        outObj.flush();
        outFile.flush();
        outFile.close();
        }
        catch (Exception ex) {
            // On any failure the partial file is closed and deleted and the exception is rethrown,
            // so a failed save leaves no .qlc file behind.
            outFile.close();
            file.delete();
            throw ex;
        }

        return prefName;
    }
}
