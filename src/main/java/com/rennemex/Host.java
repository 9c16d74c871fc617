/*
 * Represents one remote host reached over RPC and fills itself in from two asynchronous replies.
 * The constructor resolves the name, builds an RPCThread on port 4397 and queues request 5 for
 * host details, but that thread only runs once start() or HostFactory starts it. HostFactory then
 * queues request 6. Both replies come back through response(): request 5 stores the OS and agent
 * strings, and request 6 builds the adapter, device and LUN tree and then registers the host with
 * HBATreeControl and HostManager. The adapter Vector is the shared state that response fills and
 * the list getters read.
 */
package com.rennemex;

import JRPC.Pmap;

import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.com.RPCThread;
import com.rennemex.hba.HBATreeControl;
import com.rennemex.rpc.AdapterEntry;
import com.rennemex.rpc.DeviceEntry;
import com.rennemex.rpc.HostInfo;
import com.rennemex.rpc.LUNEntry;
import com.rennemex.rpc.RemoteAdapterList;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

public class Host implements ComResponse, StatusElement
{

    /**
     * Stays null when the name cannot be resolved; the constructor then leaves rpcThread null too,
     * so start, stop and addAdapter only log a warning.
     */
    InetAddress m_hostInetAddress = null;
    String m_hostNameString = null;
    /**
     * Live list of Adapter objects, appended by response for request 6; getRealAdapterList hands
     * out this same Vector while getAdapterList returns a copy.
     */
    Vector m_adapterList = null;
    String m_OS_Type = null;
    String m_OS_Version = null;
    String m_Agent_Version = null;
    /**
     * Set to true only from a request 5 reply whose flag field is 1; nothing in this class resets
     * it to false.
     */
    boolean m_bQLDirectPresent = false;
    RPCThread rpcThread = null;
    /**
     * Returned by getStatus; Host itself never assigns it after this initializer.
     */
    int m_iStatus = 2;
    boolean m_bViewByPortName = false;
    String m_QLdirectVersionString = null;

    public Host( String hostNameString )
    {
        m_hostNameString = hostNameString;
        m_adapterList = new Vector();

        try {
            // getByName throws for an unknown name; any exception is caught so construction still
            // succeeds, leaving a host with no RPC thread.
            m_hostInetAddress = InetAddress.getByName(m_hostNameString);
        } catch( Exception ex ) {
            Trace.warn( "Unable to get Host IP from Host Name!" );
            m_hostInetAddress = null;
        }
        if( m_hostInetAddress != null ) {
            rpcThread = new RPCThread( m_hostInetAddress, 4397 );
            // Request the host information.
            Com com = new Com( this, 5, 
                                  2, null );
            // The request is only queued here; it goes out once the thread is started, and its
            // reply arrives later in response() under case 5.
            rpcThread.postRequest(com);
        } else {
            rpcThread = null;
        }
    }
    public int getStatus(){
        return m_iStatus;
    }
    public InetAddress getAddress(){
        return m_hostInetAddress;
    }
    /**
     * Two hosts are equal when their name strings match exactly, case included; the resolved
     * addresses are not compared.
     */
    public boolean equals( Object obj ) {
    	if ( this == obj )
    		return true;

    	if ( obj instanceof Host ) {
            return ( getHostName().equals( ( (Host) obj ).getHostName() ) );
    	} else {
            return ( false );
    	}
    }
    /**
     * Registers a program with the local port mapper. It starts at 0x40000000, the first ONC RPC
     * transient program number, and counts up through the transient range until the mapper
     * accepts one; if two attempts are refused, 0x40000002 is returned. If the local host cannot
     * be resolved, or the range ends at 0x5FFFFFFF without success, the loop stops and returns
     * the last number tried without it being registered.
     */
    public int gettransient( int proto, int vers, int portnum )
    {
    	int prognum = 0x40000000;
    	boolean flag = false;
    	Pmap pmap = new Pmap( prognum, vers, proto, portnum );

    	while( !flag )
    	{
            try {
                flag = pmap.set( InetAddress.getLocalHost() );
            }
            catch( UnknownHostException unknownhostexception ) {
                Trace.warn("Can't Get LocalHost!");
                flag = true;
            }
            if( !flag )
            {
            	// The limit test sits before the increment, so 0x5FFFFFFF itself is still tried
            	// once before the loop gives up.
            	if( prognum == 0x5FFFFFFF )
            		break;
            	pmap = new Pmap( ++prognum, vers, proto, portnum );
            }
    	}
    	return prognum;
    }

    public RPCThread getCOM() {
        return rpcThread;
    }

    /**
     * The constructor does not start the thread, so queued requests wait until this call or
     * HostFactory.createHost starts it.
     */
    public void start() {
        if( rpcThread != null ){
            rpcThread.start();
        } else {
            Trace.warn( "Invalid COM Thread!" );
        }
    }

    public void stop() {
        if( rpcThread != null ){
            rpcThread.stop();
        } else {
            Trace.warn( "Invalid COM Thread!" );
        }
    }

    public Vector getRealAdapterList()
    {
        return m_adapterList;
    }
    public Adapter [] getAdapterList() 
    {
        // The array is sized from the current Vector and filled by copyInto, giving callers a
        // snapshot that later additions do not change.
        Adapter [] adapters = new Adapter [ m_adapterList.size() ];
        // Return all of the adapters for this host.
        m_adapterList.copyInto( adapters );
        return adapters;
    }

    public void addAdapter( Adapter adapter )
    {
        // Adapters are dropped with only a warning when the host has no RPC thread, so a host
        // whose name failed to resolve gains no adapters through this method.
        if( rpcThread != null ){
            m_adapterList.add( adapter );
        } else {
            Trace.warn( "Invalid COM Thread!" );
        }
    }

    public String getHostName() { return m_hostNameString; }
    
    public String getOSType(){return m_OS_Type;}
    public String getOSVersion(){return m_OS_Version;}
    public String getAgentVersion(){return m_Agent_Version;}
    public String getQLdirectVersion(){return m_QLdirectVersionString;}

    public boolean removeAdapter( Adapter adapter ) 
    { 
        // Remove a specific adapter from this host.
        return m_adapterList.remove( adapter ); 
    }

    public boolean isQLDirectPresent()
    {
        return m_bQLDirectPresent;
    }

    public boolean isViewByPortName()
    {
        return m_bViewByPortName;
    }

    /**
     * Called with each completed Com. A non-zero error code skips all parsing and only logs the
     * request number and code. A failed request 6 therefore leaves the adapter list untouched and
     * the host is not registered with HBATreeControl or HostManager.
     */
    public void response( Com com )
    {
        if( com.getErrorCode() == 0 )
        {
            switch ( com.getRequest() ){
                case 5:
                    HostInfo hostInfo = (HostInfo) com.getOutputObject();
                    // trim removes the padding around these fixed-size fields, including trailing
                    // NUL characters, since it strips every character at or below a space.
                    m_OS_Type = new String(hostInfo.acType).trim();
                    m_OS_Version = new String(hostInfo.acVersion).trim();
                    m_Agent_Version = new String(hostInfo.acAgentVer).trim();
                    if(hostInfo.iQLdirectPresent==1)
                    {
                        m_bQLDirectPresent = true;
                        // The version string is read only when the presence flag is 1; otherwise
                        // it stays null and getQLdirectVersion returns null.
                        m_QLdirectVersionString = new String(
                                           hostInfo.acQLdirectVersion).trim();
                    }
                    if(hostInfo.iViewByPortName == 1)
                    {
                        m_bViewByPortName = true;
                    }
                    break;
                case 6:
                    // The reply is a linked list of adapters, each holding a linked list of
                    // devices that each hold a linked list of LUNs. The three nested loops below
                    // walk them in that order. Each call appends to m_adapterList without clearing
                    // it first.
                    RemoteAdapterList remoteAdapterList = (RemoteAdapterList)
                                                            com.getOutputObject();

                    // Extract the adapter list information.
                    AdapterEntry tempAdapterEntry = remoteAdapterList.value;
                    while( tempAdapterEntry != null ){
                    
                        DeviceEntry tempDeviceEntry = tempAdapterEntry.DeviceList;
                        // Only the first character of the hardware type decides the class: a value
                        // such as "1040" yields a SCSIAdapter, and anything else, such as "2200",
                        // a FibreAdapter. The SCSI form receives the bus mode, while the Fibre
                        // form receives this host plus the raw node and port name fields instead.
                        Adapter currentAdapter;
                        // Determine the type of adapter.
                        if(new String(tempAdapterEntry.acHardwareType).
                           startsWith( "1" ) ){
                        // SCSI Type Adapter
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
                                                tempAdapterEntry.acHardwareType),
                                                    new String(
                                                tempAdapterEntry.acSerialnumber),
                                                    new String(
                                                tempAdapterEntry.acFirmwareVersion),
                                                    new String(
                                                tempAdapterEntry.acBIOSVersion),
                                                    new String(
                                        tempAdapterEntry.acDeviceDriverVersion) );
                        } else {
                            // Unlike the host strings above, the adapter strings here are built
                            // without trim, so any padding in the fields is kept.
                            currentAdapter = new FibreAdapter(
                                                    this,
                                                    tempAdapterEntry.acNodeName,
                                                    tempAdapterEntry.acPortName,
                                                    tempAdapterEntry.iHANDLE,
                                                    tempAdapterEntry.iAdapterNumber,
                                                    tempAdapterEntry.iPortNumber,
                                                    tempAdapterEntry.InterruptLevel,
                                                    tempAdapterEntry.iBusCount,
                                                    tempAdapterEntry.iDeviceCount,
                                                    tempAdapterEntry.iTarget,
                                                    new String(
                                                tempAdapterEntry.acHardwareType),
                                                    new String(
                                                tempAdapterEntry.acSerialnumber),
                                                    new String(
                                                tempAdapterEntry.acFirmwareVersion),
                                                    new String(
                                                tempAdapterEntry.acBIOSVersion),
                                                    new String(
                                         tempAdapterEntry.acDeviceDriverVersion)
                                                  );
                        }

                        // Add the newly discovered adapter to the list of adapters
                        // for this host.
                        addAdapter( currentAdapter );

                        // Extract the device information.
                        while( tempDeviceEntry != null ) {
                            // Device strings are again untrimmed, and the port id, node and port
                            // names, multipath and flag fields are passed through unconverted.
                            Device device = new Device(
                                                    tempDeviceEntry.iBus,
                                                    tempDeviceEntry.iTarget,
                                                    tempDeviceEntry.iLun,
                                                    tempDeviceEntry.iLoopId,
                                                    tempDeviceEntry.iType,
                                                    new String(
                                                    tempDeviceEntry.acVendorId),
                                                    new String(
                                                    tempDeviceEntry.acProductId),
                                                    new String(
                                                tempDeviceEntry.acProductRevision),
                                                    tempDeviceEntry.acPortId,
                                                    tempDeviceEntry.acNodeName,
                                                    tempDeviceEntry.acPortName, 
                                                    tempDeviceEntry.cMultipathControl, 
                                                    tempDeviceEntry.cNewMultipathControl, 
                                                    tempDeviceEntry.wFlags, 
                                                    tempDeviceEntry.lDeviceFlags
                                                );

                            // Add the newly discovered device to the current adapter.
                            currentAdapter.addDevice( device );
                            
                            // Extract the LUN information.
                            LUNEntry tempLUNEntry = tempDeviceEntry.LUNList;
                            // Each LUN takes its type from the enclosing device entry rather than
                            // from the LUN entry, while its vendor, product and revision strings
                            // come from the LUN entry itself.
                            while( tempLUNEntry != null ) {
                                // Add the newly discovered LUN to the current
                                // device.
                                device.addLUN( new LUN(
                                                    tempLUNEntry.iLun,
                                                    tempDeviceEntry.iType,
                                                    new String(
                                                    tempLUNEntry.acVendorId),
                                                    new String(
                                                    tempLUNEntry.acProductId),
                                                    new String(
                                                tempLUNEntry.acProductRevision),
                                                    tempLUNEntry.cMultipathControl, 
                                                    tempLUNEntry.cNewMultipathControl
                                            ) );

                                // Move on to the next LUN.
                                tempLUNEntry = tempLUNEntry.next;
                            }
                            // Move on to the next device.
                            tempDeviceEntry = tempDeviceEntry.next;
                        }
                        // Advancing only after the device loop finishes keeps every device and LUN
                        // attached to the adapter they were listed under.
                        tempAdapterEntry = tempAdapterEntry.next;
                    }
                    // The host is handed to the tree and the host manager only after the whole
                    // adapter list has been built, so they never see a partly filled host from
                    // this reply.
                    HBATreeControl.instance().addHost( this );

	            HostManager.instance().addEntry( getHostName() );
                    break;
                // Any request code other than 5 or 6 is logged and ignored.
                default:
                    Trace.warn( "Unhandled Com Response!" );
            }
        }
        else
        {
        	Trace.warn( "Com request " + com.getRequest() + 
                            " Failed with error code:  "+ com.getErrorCode() + ".");
        }
    }
    // Required by StatusElement; a plain host has no alarms to acknowledge.
    public void acknowledgeAlarms(){}
    // Required by StatusElement; a plain host never reports new alarms.
    public boolean newAlarmsExist(){return false;}

    /**
     * When the host is garbage collected its RPC thread is stopped and the reference released;
     * stop() does the same explicitly but keeps the field.
     */
    protected void finalize() throws Throwable 
    {

        Trace.traceAt(600, "in Host.finalize()");

        if( rpcThread != null )
        {
            rpcThread.stop();
            rpcThread = null;
        }

        super.finalize();
        Trace.traceAt(600, "out Host.finalize()");
    }

};
