package com.rennemex.qms.hba;

import java.util.Vector;

// Defines a simple abstraction of an HBA
public abstract class Adapter implements StatusElement, java.io.Serializable
{
/**
 * Changing this value makes previously serialized Adapter instances fail to deserialize.
 */
static final long serialVersionUID = 1148094938962700100L;

    // The indicator flags for a given adapter status.
    /**
     *  Adapter has no indicators.
     */
    public final static int INDICATOR_GOOD = 0;
    /**
     *  SCSI bus has been reset. 
     */
    public final static int INDICATOR_SCSI_BUS_RESET = 1;
    /**
     *  System Error occurred in BIOS.
     */
    public final static int INDICATOR_SYSTEM_ERROR = 2;
    /**
     *  Request transfer error.
     */
    public final static int INDICATOR_REQUEST_TRANSFER_ERROR = 4;
    /**
     *  Response transfer error.
     */
    public final static int INDICATOR_RESPONSE_TRANSFER_ERROR = 8;
    /**
     *  Wakeup from a onfiber queue that was canceled by a WMI sleep command.
     */
    public final static int INDICATOR_REQUEST_QUEUE_WAKEUP = 16;
    /**
     *  Timeout has forced a SCSI reset.
     */
    public final static int INDICATOR_TIMEOUT_RESET = 32;
    /**
     *  Device returned more data than expected by hanging up the bus.
     */
    public final static int INDICATOR_DATA_OVERRUN_BUS_HANG = 64;
    /**
     *  Device returned more data than expected by resetting the bus.
     */
    public final static int INDICATOR_DATA_OVERRUN_BUS_RESET = 128;
    /**
     *  Adapter generated its own SCSI bus reset.
     */
    public final static int INDICATOR_GENERATED_SCSI_RESET = 256;
    /**
     *  Externally generated SCSI bus reset detected by adapter.
     */
    public final static int INDICATOR_CHIP_RESET_DETECTED = 512;
    /**
     *  Hardware failure in adapter.
     */
    public final static int INDICATOR_ADAPTER_KAPUT = 1024;
    /**
     *  Ext. Status: No devices on loop, and so the QMD is not connected
     */
    public final static int INDICATOR_ADAPTER_OFFLINE = 2048;

    // Error flags for the adapter
    /**
     *  No devices on loop, and therefore the QMD is not connected.
     */
    public final static int ERROR_FLAG_LOOP_DOWN = 1;
    /**
     *  System Error occurred in BIOS.
     */
    public final static int ERROR_FLAG_SYSTEM_ERROR = 2;
    /**
     *  Loop is coming up, loop initialization protocol has been initiated.
     */
    public final static int ERROR_FLAG_LIP_OCCURRED = 4;
    /**
     *  Loop initialization is complete.
     */
    public final static int ERROR_FLAG_LOOP_UP = 8;
    /**
     *  Updated topology information from a scanning device.
     */
    public final static int ERROR_FLAG_PORT_UPDATE = 16;
    /**
     *  Loop currently up.
     */
    public final static int LOOP_CURRENTLY_UP = 32768;
    /**
     *  The adapter has been disabled from rebooting this cycle.
     */
    public final static int ADAPTER_DISABLED = 16384;
    /**
     *  If set, means alternate wwn configuration style is active.
     */
    public final static int ALT_WWN_ACTIVE = 8192;

    // Variables Common to all HBAs
    int m_iHandle = 0;
    int m_iPortNumber = 0;
    int m_iAdapterNumber = 0;
    int m_iInterruptLevel = 0;
    int m_iBusCount = 0;
    int m_iDeviceCount = 0;
    int []m_Target = new int [2];
    java.lang.String m_HardwareType = null;
    java.lang.String m_SerialNumber = null;
    java.lang.String m_FirmwareVersion = null;
    java.lang.String m_BIOSVersion = null;
    java.lang.String m_DeviceDriverVersion = null;
    java.util.Vector m_deviceList = null;
    /**
     * Status 2 is the resting value: setStatus raises the new-alarm flag for anything else, and
     * acknowledgeAlarms resets to it.
     */
    int m_iStatus = 2;
    
    /**
     * Bus-Mode values for getBusMode method.
     */
    public final static int BUS_MODE_SE_BIT = 4;
    /**
     * The bus-mode values are distinct powers of two, so getBusMode can return several of them
     * ORed together, or 0.
     */
    public final static int BUS_MODE_HVD_BIT = 8;
    public final static int BUS_MODE_LVD_BIT = 16;

    /**
     * Raised by setStatus and cleared only by acknowledgeAlarms.
     */
    private boolean m_HasNewAlarms = false;
    /**
     * The path counts are only stored here; nothing in this class checks or derives them.
     */
    private int m_pathCountAvail = 0;
    private int m_pathCountUsed = 0;
    /**
     *  Constructor
     */
    public Adapter( int iHandle, int iAdapterNumber, int iPortNumber, int iInterruptLevel, int iBusCount,
            int iDeviceCount, int SCSIID, String HardwareType, String SerialNumber,
            String FirmwareVersion, String BIOSVersion, String DeviceDriverVersion )
    {
        this.m_iHandle = iHandle;
        this.m_iAdapterNumber = iAdapterNumber;
        this.m_iPortNumber = iPortNumber;
        this.m_iInterruptLevel = iInterruptLevel;
        this.m_iBusCount = iBusCount;
        this.m_iDeviceCount = iDeviceCount;
        // The low 8 bits of SCSIID are the ID on bus 0 and the rest is the ID on bus 1. For
        // example, 0x0705 gives 5 and 7. The shift is arithmetic, so a negative SCSIID gives a
        // negative bus-1 ID.
        this.m_Target[0] = SCSIID & 0xff;
        this.m_Target[1] = SCSIID >> 8;
        // Every string argument is trimmed, so a null argument makes construction throw
        // NullPointerException.
        this.m_HardwareType = HardwareType.trim();
        this.m_SerialNumber = SerialNumber.trim();
        this.m_FirmwareVersion = FirmwareVersion.trim();
        this.m_BIOSVersion = BIOSVersion.trim();
        this.m_DeviceDriverVersion = DeviceDriverVersion.trim();
        // The device list starts empty and is filled only through addDevice or the live vector
        // from getRealDeviceList.
        this.m_deviceList = new java.util.Vector();

    }
    public int getStatus()
    {
        return this.m_iStatus;
    }
    /**
     * Setting status 2 never clears the alarm flag; only acknowledgeAlarms does.
     */
    public void setStatus( int iNewStatus )
    {
        // any status other than 2 raises the new-alarm flag
        if(iNewStatus!=2)
            m_HasNewAlarms = true;
        this.m_iStatus = iNewStatus;
    }
    /**
     * Returns a new array copy, so changing the array does not change the adapter's list. A
     * non-Device element in the vector makes copyInto throw ArrayStoreException.
     */
    public Device [] getDeviceList()
    {
        Device [] devices = new Device[this.m_deviceList.size()];
        this.m_deviceList.copyInto(devices);
        return devices;
    }
    /**
     * Returns the live vector: callers that change it change this adapter's device list, and
     * nothing sets the device's adapter for entries added this way.
     */
    public Vector getRealDeviceList()
    {
        return this.m_deviceList;
    }

    /**
     * Duplicates are allowed. The device is added first, then given this adapter as its owner.
     */
    public void addDevice(Device device)
    {
        m_deviceList.add(device);
        device.setAdapter(this);
    }

    /**
     * Removes only the first equal entry and leaves the device's adapter reference unchanged.
     */
    public boolean removeDevice(Device device)
    {
        return m_deviceList.remove(device);
    }

    public int getHandle()
    {
        return this.m_iHandle;
    }
    public int getAdapterNumber()
    {
        return m_iAdapterNumber;
    }
    public int getPortNumber()
    {
        return m_iPortNumber;
    }

    public int getBusCount()
    {
        return this.m_iBusCount;
    }
    public int getDeviceCount()
    {
        return m_iDeviceCount;
    }
    public int getInterruptLevel()
    {
        return m_iInterruptLevel;
    }
    public String getHardwareType()
    {
        return m_HardwareType;
    }
     public String getSerialNumber()
    {
        return m_SerialNumber;
    }
    public String getFirmwareVersion()
    {
        return m_FirmwareVersion;
    }
    public String getBIOSVersion()
    {
        return m_BIOSVersion;
    }
    public String getDeviceDriverVersion()
    {
        return m_DeviceDriverVersion;
    }
    /**
     * iBus must be 0 or 1, because only two IDs are stored; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getID( int iBus )
    {
        return this.m_Target[iBus];
    }
     // ----------------------------------------------------------------------------
    /**
     * getAvailablePathCount(): Gets the number of available paths.
     *
     * @return number of available paths to a device
     */
    public int getAvailablePathCount() {
    	return m_pathCountAvail;
    }

    // ----------------------------------------------------------------------------
    /**
     * setAvailablePathCount(): Sets the number of available paths.
     *
     * @param count number of available paths to a device
     */
    public void setAvailablePathCount(int count) {
    	 m_pathCountAvail = count;
    }
 // ----------------------------------------------------------------------------
    /**
     * getUsedPathCount(): Gets the number of path used.
     *
     * @return number of paths used to a device
     */
    public int getUsedPathCount() {
    	return m_pathCountUsed;
    }

    // ----------------------------------------------------------------------------
    /**
     * setUsedPathCount(): Sets the number of paths used.
     *
     * @param count number of paths used to a device
     */
    public void setUsedPathCount(int count) {
    	 m_pathCountUsed = count;
    }

    /**
     * getBusMode returns bus mode of SCSI HBA or non-applicable if Fiber or failure
     *
     * @param  iBus  bus number of HBA.
     * @return SE = BUS_MODE_SE_BIT, HVD = BUS_MODE_HVD_BIT, LVD = BUS_MODE_LVD_BIT, (non-applicable == 0) as a bit field
     */
    public abstract int getBusMode(int iBus);

    /**
     * translateStatus converts the status number to one of three broad categories: <br>
     * RESPONDING (ONLINE), UNKNOWN (UNKNOWN), and FAILED (OFFLINE)
     * Works for both SCSI and Fiber
     *
     * @param status the status bit field
     * @return RESPONDING (ONLINE), UNKNOWN (UNKNOWN), FAILED (OFFLINE)
     */
    public abstract int translateStatus(int status);

    /**
     * translateStatusString converts the status number to one of three broad categories: <br>
     * ONLINE, UNKNOWN, and OFFLINE
     * Works for both SCSI and Fiber
     *
     * @param status the status bit field
     * @return ONLINE, UNKNOWN, OFFLINE
     * @see com.rennemex.qms.hba.Adapter#translateStatus(int)
     */
    public abstract String translateStatusString(int status);

    /**
     * isFibreAdapter tells whether this is a fibre subclass of Adapter
     * @return true/false fiber adapter subclass or not
     */
    public abstract boolean isFibreAdapter();

    /**
     * isSCSIAdapter tells whether this is a SCSI subclass of Adapter
     * @return true/false SCSI adapter subclass or not
     */
    public abstract boolean isSCSIAdapter();

	public boolean newAlarmsExist() {

		return m_HasNewAlarms;
	}

	/**
	 * setStatus(2) leaves the flag untouched, so the flag stays cleared after this call.
	 */
	public void acknowledgeAlarms() {
		m_HasNewAlarms=false;
		setStatus(2);
	}

    /**
     * Builds linked RPC lists (adapters, then devices, then LUNs) in the same order as the input.
     * Every element of adapterList must be an Adapter, or a ClassCastException is thrown. Each
     * append walks from the head to the tail, so the cost grows with the square of the list
     * length.
     */
    public static com.rennemex.qms.hba.rpc.RemoteAdapterList convertAdapterList(Vector adapterList) {
        com.rennemex.qms.hba.rpc.RemoteAdapterList remoteAdapterList = new com.rennemex.qms.hba.rpc.RemoteAdapterList();
        com.rennemex.qms.hba.rpc.RemoteAdapterList tempAdapterList = null;
        com.rennemex.qms.hba.rpc.AdapterEntry tempAdapterEntry =  null;
        Adapter adapter = null;
        com.rennemex.qms.hba.rpc.AdapterEntry adapterEntry = null;
        for( int i = 0; i < adapterList.size(); i++ ) {
            adapter = (Adapter)adapterList.elementAt(i);
            adapterEntry = new com.rennemex.qms.hba.rpc.AdapterEntry();

            adapterEntry.iHANDLE = adapter.getHandle();
            adapterEntry.iAdapterNumber = adapter.getAdapterNumber();
            adapterEntry.iBusCount = adapter.getBusCount();
            adapterEntry.InterruptLevel = adapter.getInterruptLevel();
            adapterEntry.iPortNumber = adapter.getPortNumber();
            // Each string's chars are copied in full to the start of the entry's array. A string
            // longer than that array makes System.arraycopy throw IndexOutOfBoundsException, which
            // aborts the whole conversion.
            System.arraycopy( adapter.getBIOSVersion().toCharArray(), 0, adapterEntry.acBIOSVersion, 0, adapter.getBIOSVersion().toCharArray().length );
            System.arraycopy( adapter.getFirmwareVersion().toCharArray(), 0, adapterEntry.acFirmwareVersion, 0, adapter.getFirmwareVersion().toCharArray().length );
            System.arraycopy( adapter.getDeviceDriverVersion().toCharArray(), 0, adapterEntry.acDeviceDriverVersion, 0, adapter.getDeviceDriverVersion().toCharArray().length );
            System.arraycopy( adapter.getHardwareType().toCharArray(), 0, adapterEntry.acHardwareType, 0, adapter.getHardwareType().toCharArray().length );
            System.arraycopy( adapter.getSerialNumber().toCharArray(), 0, adapterEntry.acSerialnumber, 0, adapter.getSerialNumber().toCharArray().length );
            adapterEntry.next = null;

            //Device-specific values
            Vector deviceList = adapter.getRealDeviceList();
            com.rennemex.qms.hba.rpc.DeviceEntry tempDeviceEntry = null;
            com.rennemex.qms.hba.rpc.DeviceEntry deviceEntry = null;
            Device device = null;
            for( int j = 0; j < deviceList.size(); j++) {
                device = (Device)(deviceList.elementAt(j));
                deviceEntry = new com.rennemex.qms.hba.rpc.DeviceEntry();

                deviceEntry.iBus = device.getBus();
                deviceEntry.iTarget = device.getTarget();
                deviceEntry.iLun = device.getLun();
                deviceEntry.cMultipathControl = device.getRawMultiPathControl();
                deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();

                System.arraycopy( device.getProductId().toCharArray(), 0, deviceEntry.acProductId, 0, device.getProductId().toCharArray().length );
                System.arraycopy( device.getProductRevision().toCharArray(), 0, deviceEntry.acProductRevision, 0, device.getProductRevision().toCharArray().length );
                System.arraycopy( device.getVendorId().toCharArray(), 0, deviceEntry.acVendorId, 0, device.getVendorId().toCharArray().length );

                // The raw names are copied whole, so each must fit the entry's destination array.
                System.arraycopy( device.getRawNodeName(), 0, deviceEntry.acNodeName, 0, device.getRawNodeName().length );
                System.arraycopy( device.getRawPortName(), 0, deviceEntry.acPortName, 0, device.getRawPortName().length );

                // These two assignments replace the values set just after the entry was created.
                deviceEntry.cMultipathControl = device.getRawMultiPathControl();
                // A raw new value of 0xFF is not sent. The current value goes in both fields
                // instead.
                if( device.getRawNewMultiPathControl() == 0xFF)
                    deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();
                else
                    deviceEntry.cNewMultipathControl = device.getRawNewMultiPathControl();
                deviceEntry.next = null;

                //LUN-specific values
                Object [] luns = device.getLUNList();
                com.rennemex.qms.hba.rpc.LUNEntry tempLUNEntry = null;
                com.rennemex.qms.hba.rpc.LUNEntry lunEntry = null;
                LUN lun = null;
                for( int k = 0; k < luns.length; k++ ) {
                    lun = (LUN)(luns[k]);
                    lunEntry = new com.rennemex.qms.hba.rpc.LUNEntry();

                    lunEntry.iLun = lun.getLun();
                    System.arraycopy( lun.getProductId().toCharArray(), 0, lunEntry.acProductId, 0, lun.getProductId().toCharArray().length );
                    System.arraycopy( lun.getProductRevision().toCharArray(), 0, lunEntry.acProductRevision, 0, lun.getProductRevision().toCharArray().length );
                    System.arraycopy( lun.getVendorId().toCharArray(), 0, lunEntry.acVendorId, 0, lun.getVendorId().toCharArray().length );
                    lunEntry.cMultipathControl = lun.getRawMultiPath();
                    // LUNs follow the same rule: 0xFF as the new value sends the current value
                    // twice.
                    if( lun.getRawNewMultiPath() == 0xFF)
                        lunEntry.cNewMultipathControl = lun.getRawMultiPath();
                    else
                        lunEntry.cNewMultipathControl = lun.getRawNewMultiPath();
                    lunEntry.next = null;

                    // Appending at the tail keeps LUN entries in getLUNList order.
                    tempLUNEntry = deviceEntry.LUNList;
                    if( tempLUNEntry == null ) {
                        deviceEntry.LUNList = lunEntry;
                    }
                    else {
                        while( tempLUNEntry.next != null )
                            tempLUNEntry = tempLUNEntry.next;
                        tempLUNEntry.next = lunEntry;
                    }
                }

                // Appending at the tail keeps device entries in device-vector order.
                tempDeviceEntry = adapterEntry.DeviceList;
                if( tempDeviceEntry == null )
                    adapterEntry.DeviceList = deviceEntry;
                else {
                    while( tempDeviceEntry.next != null )
                        tempDeviceEntry = tempDeviceEntry.next;
                    tempDeviceEntry.next = deviceEntry;
                }

            }
            // Appending at the tail keeps adapter entries in the order of adapterList.
            tempAdapterEntry = remoteAdapterList.value;
            if( tempAdapterEntry == null )
                remoteAdapterList.value = adapterEntry;
            else {
                while( tempAdapterEntry.next != null )
                    tempAdapterEntry = tempAdapterEntry.next;
                tempAdapterEntry.next = adapterEntry;
            }
        }

        return remoteAdapterList;
    }



    /**
     * getAdapterNameString returns Adapter name
     * formatted as [adapter-num]-[hardware-type]
     *
     * @return formatted Adapter name.
     */
    public String getAdapterNameString() {
        // The leading "" forces string concatenation. Without it, int + char would be added
        // numerically: adapter 3 would give 3 + 45 = 48 and then "48ABC" instead of "3-ABC".
        return "" + this.getAdapterNumber() + '-' + this.getHardwareType();
    }

}
