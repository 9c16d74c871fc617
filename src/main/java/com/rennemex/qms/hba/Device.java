package com.rennemex.qms.hba;

import com.rennemex.qms.hba.rpc.DeviceEntry;
import com.rennemex.util.Trace;

import java.io.Serializable;
import java.util.Vector;

/**
 * Class that implements a Device.
 * 
 * 
 *         <pre>
 *	      Public Methods:      
 *
 *	        Device(iBus,iTarget,iLun,iLoopId,iType,VendorIdString,ProductIdString,ProductRevisionString,
 *	               PortID,NodeName,PortName,cMultipathControl,cNewMultipathControl,wFlags,lDeviceFlags)
 *	                               Constructor.
 *                                             Create a Device object.<br>
 *
 *	       public Adapter getAdapter ()<br>
 *	       public void setAdapter (Adapter adapter)<br>
 *
 *	       public int getBus ()<br>
 *	       public void setBus (int iBus)<br>
 *
 *	       public int getTarget ()<br>
 *	       public void setTarget (int iTarget)<br>
 *
 *	       public int getLun ()<br>
 *
 *	       public int getNumberLUN ()
 *
 *	       public int getLoopId ()
 *
 *	       public int getType ()
 *
 *	       public String getVendorId ()
 *	       public void setVendorId(String VendorIdString)
 *
 *	       public String getProductId ()
 *	       public void setProductId(String ProductIdString)
 *
 *	       public String getProductRevision ()
 *	       public void setProductRevision(String ProductRevisionString)
 *
 *	       public void setPortName(int port, char[] PortName)
 *
 *	       public int getAvailablePathCount ()
 *	       public void setAvailablePathCount (int count)
 *
 *	       public int getUsedPathCount ()
 *	       public void setUsedPathCount (int count)
 *
 *	       public boolean isHidden ()
 *	       public char getRawMultiPathControl()
 * 			 public boolean isMultiPathChanged()
 * 			 public void applyNewMultiPathControl()
 * 			 public void cancelDeviceConfiguration()
 *
 *	       public boolean isUnconfigured ()
 *	       public void setUnconfigured ()
 *	       public boolean isLUNMaskChanged()
 *	       public void applyLUNMask()
 *	       public void cancelLUNMask()
 *	       public boolean isLUNEnabled (int iLun)
 *	       public void setLUNEnabled (int iLun, boolean bEnabled)
 *	       public boolean hasNewMultiPath ()
 *            public boolean isActive ()
 *          public boolean isPRRPChange ()
 *
 *	       public Object[] getLUNList ()
 *            public LUN getLunObject (int lun)
 *	       public boolean removeLUN (LUN lun)
 *	       public void addLUN (LUN lun)
 *
 *          StatusElement Methods:
 *             public int getStatus()
 *             public boolean newAlarmsExist()
 *             public void acknowledgeAlarms()
 * 
 *</pre>
 */
public class Device implements StatusElement, Serializable {
    // Member variables

    // agentDevicesEntry global attributes.
    /** The iBus identifier */
    int m_iBus = 0;

    /** The iTarget identifier */
    int m_iTarget = 0;

    /** The iLun identifier */
    int m_iLun = 0;

    /** The iLoopId identifier */
    int m_iLoopId = 0;

    /** The type identifier */
    int m_iType = 0;

    /** The vendor ID for the device (i.e. WESTRN) */
    String m_VendorIdString = null;

    /** The product ID for the device (i.e. WDE35320LZMK028D) */
    String m_ProductIdString = null;

    /** The product revision for the device (i.e. 2745) */
    String m_ProductRevisionString = null;

    /** DeviceStatusMon status flag */
    int m_iStatus = 2;

    /** The multipath control byte */
    char m_cMultipathControl = 0;

    /** The pending multipath control byte (0xFF when none) */
    char m_cNewMultipathControl = FibreMultiPath.MC_MASK_NOTHING;

    /**
     * A fixed serialVersionUID keeps previously serialized Device objects readable. Changing it
     * makes them fail to deserialize.
     */
    static final long serialVersionUID = 1148094938962700200L;

    /**
     * The Port ID for the device (i.e. 610D00) iff type <> FCA_PSEUDO_DEVICE
     * 
     */
    char[] m_PortID = null;

    /**
     * The Node Name (World Wide Node Name) for the device (i.e.
     * 20000020371B2DD8) iff type <> FCA_PSEUDO_DEVICE
     * 
     */
    char[] m_NodeName = null;

    /**
     * The Port Name (World Wide Port Name) for the device (i.e.
     * 210000E08B0455FA) iff type <> FCA_PSEUDO_DEVICE
     * 
     */
    char[] m_PortName = null;

    /**
     * Second port name. It stays null until setPortName(2, ...) is called, and getPortName(2)
     * returns null until then.
     */
    char[] m_PortName2 = null;

    /**
     * The list device's LUN's at the current target ID
     */
    Vector m_LUNList = null;

    /**
     * Flags to indicate the state of the device.
     * <UL>
     * <LI>NEW_DEVICE_FLAG - Set if device was added to the list during last
     * rescan or if the operational code changed.</LI>
     * <LI>KNOWN_DEVICE_FLAG - Set if device is a known device and was found
     * during the last rescan.</LI>
     * <LI>PUBLIC_DEVICE_FLAG - Set if device is a valid public device during the
     * last rescan.</LI>
     * <LI>EXISTING_DEVICE_FLAG - If the device existed before the last rescan.
     * </LI>
     * <LI>PORT_HAS_LUN_MASK_FLAG - Set if this port has one of more LUNs
     * masked.</LI>
     * <LI>PORT_SAVE_LUN_MASK_FLAG - Set if this port has a saved LUN Mask.</LI>
     * </UL>
     */
    short m_wFlags = 0;

    /**
     * Flags to indicate the state of the device.
     * <UL>
     * <LI>present - Set if the device is found on the loop</LI>
     * <LI>pub_dev - Set if device is a valid public device in the NVRAM.</LI>
     * </UL>
     */
    short m_lDeviceFlags = 0;
    /**
     * The parent Adapter (will be a Host currently)
     */
    private Adapter m_Adapter;
    
    /**
     * The path counts are set only through their setters. They are not derived from the LUN list
     * or the multipath bytes.
     */
    private int m_pathCountAvail = 0;
    private int m_pathCountUsed = 0;

    // constants

    /**
     * A device that is of type SAF-TE.
     */
    public static final short SAFTE_DEVICE_TYPE = 3;

    /**
     * A device that is of type tape.
     */
    public static final short TAPE_DEVICE_TYPE = 17;

    /**
     * A device that is of type cdrom.
     */
    public static final short CDROM_DEVICE_TYPE = 5;

    /** Set if the device is found on the loop. */
    public static final short DEV_PRESENT_FLAG = 0x0001;

    /** Set if device is a valid public device in the NVRAM. */
    public static final short DEV_PUBLIC_DEVICE_FLAG = 0x0002;

    /**
     * Set if device is added to the list during last rescan or the if the
     * operational code changed.
     */
    public static final short NEW_DEVICE_FLAG = 0x0001;

    /** Set if device is a known device and was found during last rescan */
    public static final short KNOWN_DEVICE_FLAG = 0x0002;

    /** Set if device is a valid public device during last rescan */
    public static final short PUBLIC_DEVICE_FLAG = 0x0004;

    /** Set if the device existed before the last rescan. */
    public static final short EXISTING_DEVICE_FLAG = 0x0008;

    /** Set if this port has one of more LUNs masked. */
    public static final short PORT_HAS_LUN_MASK_FLAG = 0x0010;

    /** Set if this port has a saved LUN Mask. */
    public static final short PORT_SAVE_LUN_MASK_FLAG = 0x0020;

    /**
     * Set if this port has one of more LUNs with new LUN mask information.
     */
    public static final short HAS_NEW_LUN_MASK_FLAG = 0x0040;

    /** Set if the device is marked as deleted. */
    public static final short DEVICE_MARK_DELETED_FLAG = 0x0080;

    /**
     * Constructor for Device.
     * 
     * @param iBus
     *            device bus
     * @param iTarget
     *            device target ID
     * @param iLun
     *            device LUN
     * @param iLoopId
     *            device loop ID
     * @param iType
     *            device type
     * @param VendorIdString
     *            device vendor ID
     * @param ProductIdString
     *            device product ID
     * @param ProductRevisionString
     *            device product reviison
     */
    public Device(int iBus, int iTarget, int iLun, int iLoopId, int iType, String VendorIdString, String ProductIdString,
            String ProductRevisionString, char[] PortID, char[] NodeName, char[] PortName, char cMultipathControl,
            char cNewMultipathControl, short wFlags, short lDeviceFlags) {
        // Initialize member variables

        // agentDevicesEntry global attributes
        m_iBus = iBus;
        m_iTarget = iTarget;
        m_iLun = iLun;
        m_iLoopId = iLoopId;
        m_iType = iType;
        // trim() requires non-null vendor, product and revision strings. The setters below store
        // their values without trimming.
        m_VendorIdString = VendorIdString.trim();
        m_ProductIdString = ProductIdString.trim();
        m_ProductRevisionString = ProductRevisionString.trim();
        // The LUN list always starts empty. getNumberLUN counts added LUN objects and is unrelated
        // to m_iLun.
        m_LUNList = new Vector();

        // The arrays are kept as given, not copied. Later changes to the caller's arrays show up
        // in the formatted names and in convertToDeviceEntry.
        m_PortID = PortID;
        m_NodeName = NodeName;
        m_PortName = PortName;

        // Only the low 8 bits of the control byte are kept. For example, a char of 0x1C0 is stored
        // as 0xC0.
        m_cMultipathControl = (char) (cMultipathControl & 0xff);
        // The pending byte always starts as 0xFF, the "no change pending" marker. Every
        // effective-value check in this class tests against that exact value.
        m_cNewMultipathControl = (char) (0xff);
        m_PortName2 = null;
        m_wFlags = wFlags;
        m_lDeviceFlags = lDeviceFlags;

        // The trace text is built before Trace.traceAt is called, whatever the trace level. So
        // m_NodeName and m_PortName must be non-null with at least 8 elements, or the constructor
        // throws.
        Trace.traceAt(700, new StringBuffer("Device Level \n" + "Initial MultiPath for Device \n" + "WWUNN:  ")
                .append(getNodeName()).append(", \nWWUPN:  ").append(getPortName()).append(", \nMultiPath:  0x")
                .append(Integer.toHexString(m_cMultipathControl & 0xff)).append(".").toString());
        // This records the pending value after it has been reset to 0xFF.
        Trace.traceAt(700, new StringBuffer("Device Level \n" + "Initial new MultiPath for Device \n"
                + "WWUNN:  ").append(getNodeName()).append(", \nWWUPN:  ").append(getPortName())
                .append(", \nNew MultiPath:  0x").append(Integer.toHexString(m_cNewMultipathControl & 0xff))
                .append(".").toString());

    }

    /**
     * Get the status for this device
     * 
     * @return the status condition for this device.
     */
    public int getStatus() {
        // m_iStatus starts at 2, and nothing in this class changes it.
        return m_iStatus;
    }

    /**
     * Get the list of LUNs associated with this device.
     * 
     * @return an object array of LUNs.
     */
    public Object[] getLUNList() {
        // The returned array is a new snapshot. Adding or removing entries in it does not change
        // the list, but the LUN objects inside are shared.
        return m_LUNList.toArray();
    }

    /**
     * Add this LUN to the list of LUNs.
     */
    public void addLUN(LUN lun) {
        // An invalid LUN is reset to its default path before it is attached. The back-reference is
        // set before the LUN becomes visible in the list.
        if (lun.isInvalid()) {
            lun.setPathToDefault();
        }
        lun.setDevice(this);
        // Duplicate LUN numbers are not checked. getLunObject, isLUNEnabled and setLUNEnabled all
        // act on the first match only.
        m_LUNList.add(lun);
    }

    /**
     * Remove this LUN from the list of LUNs.
     * 
     * @return true iff the remove was successful
     */
    public boolean removeLUN(LUN lun) {
        // Vector.remove matches with equals and removes only the first occurrence. The LUN keeps
        // its device reference.
        return (m_LUNList.remove(lun));
    }

    /**
     * Get the Adapter for this device.
     * 
     * @return the Adapter for this device.
     */
    public Adapter getAdapter() {
        return m_Adapter;
    }

    /**
     * Set the Adapter for this device.
     * 
     * @param adapter
     *            the adapter to be used
     */
    public void setAdapter(Adapter adapter) {
        m_Adapter = adapter;
    }

    /**
     * Get the bus property.
     * 
     * @return the device bus.
     */
    public int getBus() {
        return m_iBus;
    }

    /**
     * Set the bus property.
     * 
     * @param iBus
     *            the device bus.
     */
    public void setBus(int iBus) {
        m_iBus = iBus;
    }

    /**
     * Get the number of LUNs associated with this device.
     * 
     * @return the number of LUNs associated with this device.
     */
    public int getNumberLUN() {
        return m_LUNList.size();
    }

    /**
     * Get the Target property.
     * 
     * @return the device target.
     */
    public int getTarget() {
        return m_iTarget;
    }

    /**
     * Set the Target property.
     * 
     * @param iTarget
     *            the device target.
     */
    public void setTarget(int iTarget) {
        m_iTarget = iTarget;
    }

    /**
     * Get the LUN property.
     * 
     * @return the device LUN.
     */
    public int getLun() {
        return m_iLun;
    }

    /**
     * Get a LUN object that has a LUN that matches the lun parameter.
     * 
     * @return a LUN object.
     */
    public LUN getLunObject(int lun) {
        // Returns null when no LUN has this number, including when the list is empty.
        LUN lunObj = null;
        for (int i = 0; i < m_LUNList.size(); i++) {
            lunObj = (LUN) m_LUNList.elementAt(i);
            if (lunObj.getLun() == lun) {
                // found LUN
                return lunObj;
            }
        }
        return null;
    }

    /**
     * Get the LoopId property.
     * 
     * @return the device LoopId
     */
    public int getLoopId() {
        return m_iLoopId;
    }

    /**
     * Get the type of device property.
     * 
     * @return the device iType.
     */
    public int getType() {
        return m_iType;
    }

    /**
     * Get the product identifier property.
     * 
     * @return the device product id.
     */
    public String getProductId() {
        return m_ProductIdString;
    }

    /**
     * Unlike the constructor, this stores the value without trimming, and null is accepted.
     */
    public void setProductId(String productIdString) {
        m_ProductIdString = productIdString;
    }

    /**
     * Get the vendor identifier property.
     * 
     * @return the device Vendor id.
     */
    public String getVendorId() {
        return m_VendorIdString;
    }

    /**
     * Set the vendor identifier property.
     * 
     * @param vendorIdString
     *            the device vendor id.
     */
    public void setVendorId(String vendorIdString) {
        m_VendorIdString = vendorIdString;
    }

    /**
     * Get the product revision property.
     * 
     * @return the device product revision.
     */
    public String getProductRevision() {
        return m_ProductRevisionString;
    }

    /**
     * Set the product revision property.
     * 
     * @param productRevisionString
     *            the device product revision.
     */
    public void setProductRevision(String productRevisionString) {
        m_ProductRevisionString = productRevisionString;
    }

    /**
     * Get the Port ID for this device.
     * 
     * @return the Port ID
     */
    public String getPortID() {
        String formattedString = null;
        String octet0 = null;
        String octet1 = null;
        String octet2 = null;

        // Each char is masked to its low byte and padded to two upper-case hex digits. For
        // example, {0x0A, 0x1, 0xFF} gives "0A-01-FF". The array needs at least 3 elements.
        octet0 = Integer.toHexString(m_PortID[0] &  0xff);
        octet1 = Integer.toHexString(m_PortID[1] &  0xff);
        octet2 = Integer.toHexString(m_PortID[2] &  0xff);

        
        // Integer.toHexString drops leading zeros, so 0x0D would print as "d". The pad keeps every
        // field two characters wide.
        if (octet0.length() == 1)
        {
            octet0 = "0"+octet0;
        }
        if (octet1.length() == 1)
        {
            octet1 = "0"+octet1;
        }
        if (octet2.length() == 1)
        {
            octet2 = "0"+octet2;
        }

        formattedString = octet0 + "-" + octet1 + "-" + octet2;
        formattedString = formattedString.toUpperCase();
        // The upper-case step makes the hex letters A to F match the form shown in the field
        // comments.
        return formattedString;
    }

    /**
     * Get the Node Name (World Wide Node Name) for this device.
     * 
     * @return the Node Name
     */
    public String getNodeName() {
        String formattedString = null;
        String octet0 = null;
        String octet1 = null;
        String octet2 = null;
        String octet3 = null;
        String octet4 = null;
        String octet5 = null;
        String octet6 = null;
        String octet7 = null;

        // The same formatting is applied to 8 bytes. For example, {0x20, 0, 0, 0x20, 0x37, 0x1B,
        // 0x2D, 0xD8} gives "20-00-00-20-37-1B-2D-D8". A null or shorter array throws.
        octet0 = Integer.toHexString(m_NodeName[0] &  0xff);
        octet1 = Integer.toHexString(m_NodeName[1] &  0xff);
        octet2 = Integer.toHexString(m_NodeName[2] &  0xff);
        octet3 = Integer.toHexString(m_NodeName[3] &  0xff);
        octet4 = Integer.toHexString(m_NodeName[4] &  0xff);
        octet5 = Integer.toHexString(m_NodeName[5] &  0xff);
        octet6 = Integer.toHexString(m_NodeName[6] &  0xff);
        octet7 = Integer.toHexString(m_NodeName[7] &  0xff);

        
        if (octet0.length() == 1)
        {
            octet0 = "0"+octet0;
        }
        if (octet1.length() == 1)
        {
            octet1 = "0"+octet1;
        }
        if (octet2.length() == 1)
        {
            octet2 = "0"+octet2;
        }
        if (octet3.length() == 1)
        {
            octet3 = "0"+octet3;
        }
        if (octet4.length() == 1)
        {
            octet4 = "0"+octet4;
        }
        if (octet5.length() == 1)
        {
            octet5 = "0"+octet5;
        }
        if (octet6.length() == 1)
        {
            octet6 = "0"+octet6;
        }
        if (octet7.length() == 1)
        {
            octet7 = "0"+octet7;
        }

        formattedString = octet0 + "-" + octet1 + "-" + octet2 + "-" + octet3 + "-" + octet4 + "-" + octet5 + "-"
                + octet6 + "-" + octet7;
        formattedString = formattedString.toUpperCase();
        return formattedString;
    }

    /**
     * Set the Port Name (World Wide Port Name) for this device.
     * 
     * @param PortName
     *            the Port Name
     * @param port
     *            the port number
     */
    public void setPortName(int port, char[] PortName) {
        // Only port 2 is stored here. Any other port number leaves the names unchanged and only
        // writes a trace line.
        if (port == 2) {
            m_PortName2 = PortName;
        } else {
            // Port 1 is set only through the constructor.
            Trace.traceAt(100, "setPortName currently does not support setting port 1");
        }

    }

    /**
     * Gets the fc port name of port 1.
     * 
     * @return the formatted port name.
     */
    public String getPortName() {
        return getPortName(1);
    }

    /**
     * Gets the fc port name.
     * 
     * @param port the fc port number.
     * @return the formatted port name, or null if port 2 has no name.
     */
    public String getPortName(int port) {
        String formattedString = null;
        String octet0 = null;
        String octet1 = null;
        String octet2 = null;
        String octet3 = null;
        String octet4 = null;
        String octet5 = null;
        String octet6 = null;
        String octet7 = null;

        // Port 1 reads m_PortName. Every other port number, not only 2, reads m_PortName2 and
        // returns null while that is unset.
        if (port == 1) {
            octet0 = Integer.toHexString(m_PortName[0] &  0xff);
            octet1 = Integer.toHexString(m_PortName[1] &  0xff);
            octet2 = Integer.toHexString(m_PortName[2] &  0xff);
            octet3 = Integer.toHexString(m_PortName[3] &  0xff);
            octet4 = Integer.toHexString(m_PortName[4] &  0xff);
            octet5 = Integer.toHexString(m_PortName[5] &  0xff);
            octet6 = Integer.toHexString(m_PortName[6] &  0xff);
            octet7 = Integer.toHexString(m_PortName[7] & 0xff);
        }

        else if (m_PortName2 != null) {
            octet0 = Integer.toHexString(m_PortName2[0] &  0xff);
            octet1 = Integer.toHexString(m_PortName2[1] &  0xff);
            octet2 = Integer.toHexString(m_PortName2[2] &  0xff);
            octet3 = Integer.toHexString(m_PortName2[3] &  0xff);
            octet4 = Integer.toHexString(m_PortName2[4] &  0xff);
            octet5 = Integer.toHexString(m_PortName2[5] &  0xff);
            octet6 = Integer.toHexString(m_PortName2[6] &  0xff);
            octet7 = Integer.toHexString(m_PortName2[7] &  0xff);
        } else {
            return null;
        }

        if (octet0.length() == 1)
        {
            octet0 = "0"+octet0;
        }
        if (octet1.length() == 1)
        {
            octet1 = "0"+octet1;
        }
        if (octet2.length() == 1)
        {
            octet2 = "0"+octet2;
        }
        if (octet3.length() == 1)
        {
            octet3 = "0"+octet3;
        }
        if (octet4.length() == 1)
        {
            octet4 = "0"+octet4;
        }
        if (octet5.length() == 1)
        {
            octet5 = "0"+octet5;
        }
        if (octet6.length() == 1)
        {
            octet6 = "0"+octet6;
        }
        if (octet7.length() == 1)
        {
            octet7 = "0"+octet7;
        }

        formattedString = octet0 + "-" + octet1 + "-" + octet2 + "-" + octet3 + "-" + octet4 + "-" + octet5 + "-"
                + octet6 + "-" + octet7;
        formattedString = formattedString.toUpperCase();
        return formattedString;
    }

    
    /**
     * Get the number of available paths for a device
     * @return the number of available paths
     */
    public int getAvailablePathCount() {
        return this.m_pathCountAvail;
    }

    /**
     * Set the number of available paths for this device
     * @param count
     *      number of available paths to device
     */
    public void setAvailablePathCount(int count) {
        this.m_pathCountAvail = count;
    }

    /**
     * Get the number of used paths for a device
     * @return the number of used paths
     */
    public int getUsedPathCount() {
        return this.m_pathCountUsed;
    }

    /**
     * Set the number of used paths for this device
     * @param count
     *      number of used paths to device
     */
    public void setUsedPathCount(int count) {
        this.m_pathCountUsed = count;
    }
    
    /**
     * Check to see if the device is visible.
     * 
     * A device is visible unless 0x40 OR 0x80 is set in
     * cMultipathControl.
     * 
     * @return true iff the device is visible.
     */
    public boolean isVisible() {
        // Check new bits
        if (!hasNewMultiPath()) {
            // The effective byte is the pending one if it is not 0xFF, else the current one.
            // Either 0x40 or 0x80 hides the device. For example, a current byte of 0x80 with no
            // pending change gives false.
            if ((m_cMultipathControl & FibreMultiPath.MC_MASK_UNCONFIGURED) != 0) {
                return false;
            } else if ((m_cMultipathControl & FibreMultiPath.MC_MASK_HIDDEN) != 0) {
                return false;
            } else {
                return true;
            }
        } else {
            if ((m_cNewMultipathControl & FibreMultiPath.MC_MASK_UNCONFIGURED) != 0) {
                return false;
            } else if ((m_cNewMultipathControl & FibreMultiPath.MC_MASK_HIDDEN) != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Check to see if this device is marked as unconfigured.
     * 
     * @return true iff the device is unconfigured (not used)
     */
    public boolean isUnconfigured() {
        // Check new bits
        if (!hasNewMultiPath()) {
            // This tests 0x40 in the same effective byte that isVisible uses. A staged 0x40 counts
            // before it is applied.
            if ((m_cMultipathControl & FibreMultiPath.MC_MASK_UNCONFIGURED) != 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((m_cNewMultipathControl & FibreMultiPath.MC_MASK_UNCONFIGURED) != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Mark this device as being unconfigured.
     */
    public void setUnconfigured() {
        // This replaces the whole pending byte with 0x40, so any other bit that was staged, such
        // as 0x80, is dropped.
        setNewMultiPathControl(FibreMultiPath.MC_MASK_UNCONFIGURED);
    }

    /**
     * Check to see if the device is hidden from the host.
     * 
     * @return true iff 0x80 is set in the effective multipath control.
     */
    public boolean isHidden() {
        // Check new bits
        if (!hasNewMultiPath()) {
            // This tests 0x80 in the effective byte. A pending byte of 0x00 overrides a current
            // 0x80 and reports not hidden.
            if ((m_cMultipathControl & FibreMultiPath.MC_MASK_HIDDEN) != 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((m_cNewMultipathControl & FibreMultiPath.MC_MASK_HIDDEN) != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Check if the LUN is enabled/active.
     * 
     * @param iLun
     *            the device lun
     * 
     * @return true iff the LUN is enabled
     */
    public boolean isLUNEnabled(int iLun) {
        LUN lun;
        // A LUN number not in the list reports false, the same as a disabled LUN.
        boolean bEnabled = false;

        for (int i = 0; i < m_LUNList.size(); i++) {
            lun = (LUN) m_LUNList.elementAt(i);
            if (lun.getLun() == iLun) {
                bEnabled = lun.isEnabled();
                break;
            }
        }
        return bEnabled;
    }

    /**
     * Set the enable/active flag for a LUN.
     * 
     * @param iLun
     *            the device lun
     */
    public void setLUNEnabled(int iLun, boolean bEnabled) {
        LUN lun;

        // A LUN number not in the list is silently ignored.
        for (int i = 0; i < m_LUNList.size(); i++) {
            lun = (LUN) m_LUNList.elementAt(i);
            if (lun.getLun() == iLun) {
                lun.setEnabled(bEnabled);
                break;
            }
        }
    }

    /**
     * Return the character that reflects the 'cMultipathControl' value for 
     * this device.
     * 
     * @return the character that reflects the 'cMultipathControl' value for this
     *         device.
     */
    public char getRawMultiPathControl() {
        return (m_cMultipathControl);
    }

    /**
     * Return the character that reflects the 'cNewMultipathControl' value for 
     * this device.
     * 
     * @return the character that reflects the 'cNewMultipathControl' value for 
     * this device.
     */
    public char getRawNewMultiPathControl() {
        return (m_cNewMultipathControl);
    }

    /**
     * Check if the LUN mask has changed for any LUNs.
     * 
     * @return true iff any LUN for this device has changed.
     */
    public boolean isLUNMaskChanged() {
        LUN lun;
        // Every LUN is visited, even after a change is found. The result depends only on whether
        // any LUN matched.
        boolean bChanged = false;

        for (int i = 0; i < m_LUNList.size(); i++) {
            lun = (LUN) m_LUNList.elementAt(i);
            // A LUN counts as changed whenever its pending value is not 0xFF, even if that value
            // equals its current one. An empty list gives false.
            if (lun.getRawNewMultiPath() != FibreMultiPath.MC_MASK_NOTHING) {
                bChanged = true;
            }
        }
        return bChanged;

    }

    /**
     * Apply all LUN mask changes.
     */
    public void applyLUNMask() {
        LUN lun;

        for (int i = 0; i < m_LUNList.size(); i++) {
            lun = (LUN) m_LUNList.elementAt(i);
            // This copies each LUN's pending byte into its current byte, skipping the 0xFF "no
            // change" marker. The pending bytes are not reset here.
            if (lun.getRawNewMultiPath() != FibreMultiPath.MC_MASK_NOTHING) {
                lun.setRawMultiPathControl(lun.getRawNewMultiPath());
            }
        }
    }

    /**
     * Cancel all changes made to this device.
     */
    public void cancelDeviceConfiguration() {
        // This resets only the device-level pending byte. Pending LUN values are untouched;
        // cancelLUNMask resets those.
        setNewMultiPathControl(FibreMultiPath.MC_MASK_NOTHING);
    }

    /**
     * Cancel all LUN Mask changes made to this device.
     */
    public void cancelLUNMask() {
        for (int i = 0; i < m_LUNList.size(); i++) {
            LUN lun = (LUN) m_LUNList.elementAt(i);
            // This resets only the LUN pending values. The device-level pending byte is reset by
            // cancelDeviceConfiguration.
            lun.setRawNewMultiPathControl(FibreMultiPath.MC_MASK_NOTHING);
        }
    }

    /**
     * Check if the device has a new multi path value.
     * 
     * @return true iff the device has a new MultiPath value.
     */
    public boolean hasNewMultiPath() {
        // The char compares to the int 0xFF by value, so only a stored 255 means "no change
        // pending".
        if (m_cNewMultipathControl == FibreMultiPath.MC_MASK_NOTHING) {
            return false;
        }
        return true;
    }
   
    /**
     * Set multipath of this device
     * @param multiPathControl the value of multipath for this device.
     */
    public void setMutltiPathControl(char multiPathControl) {
        m_cMultipathControl = (char) (multiPathControl & 0xff);
        // The node and port names are formatted even when tracing at level 700 is off. Calling
        // this on a device whose name arrays are null or short throws, and the throw comes after
        // the byte has been stored.
        Trace.traceAt(700, new StringBuffer("Device Level \n" + "Set MultiPath for Device \n" + "WWUNN:  ")
                .append(getNodeName()).append(", \nWWUPN:  ").append(getPortName()).append(", \nMultiPath:  0x")
                .append(Integer.toHexString(m_cMultipathControl & 0xff)).append(".").toString());
    }
    
    /**
     * Set the new multipath byte for this device.
     * @param newMultiPathControl - The new multipath values for the device.
     */
    public void setNewMultiPathControl(char newMultiPathControl) {
        // Masking makes 0xFF and 0x1FF both mean "no change pending". This is why passing 0xFF
        // cancels a pending change, and why 0xFF itself can never be staged as a real value.
        m_cNewMultipathControl = (char) (newMultiPathControl & 0xff);

        // The node and port names are formatted here even when tracing is off. The pending byte is
        // stored before any exception from short or null name arrays.
        Trace.traceAt(700, new StringBuffer("Device Level \n" + "Set New MultiPath for Device \n" + "WWUNN:  ")
                .append(getNodeName()).append(", \nWWUPN:  ").append(getPortName()).append(", \nNew MultiPath:  0x")
                .append(Integer.toHexString(m_cNewMultipathControl & 0xff)).append(".").toString());
    }

    /**
     * Check if the device MultiPath has changed.
     * @return true iff the device has a changed MuilitPath value.
     */
    public boolean isMultiPathChanged() {
        // A pending value equal to the current one counts as no change. This differs from
        // hasNewMultiPath, which only tests for the 0xFF marker.
        if (m_cNewMultipathControl != FibreMultiPath.MC_MASK_NOTHING) {
            if (m_cMultipathControl != m_cNewMultipathControl) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the only MultiPath change is a PRRP change, i.e. the
     * value toggles between 0x00 and 0x80.
     * 
     * @return true iff only the prrp aspect has changed.
     */
    public boolean isPRRPChange() {
        boolean bPRRPChange = false;

        if (isMultiPathChanged()) {
            // Only the exact transitions 0x00 to 0x80 and 0x80 to 0x00 count. && binds tighter
            // than ||, so this reads as two paired tests. Any other bit in either byte, such as
            // 0x40, makes the result false.
            if ((m_cMultipathControl == 0) && (m_cNewMultipathControl == 0x80) ||
                ((m_cMultipathControl == 0x80) && (m_cNewMultipathControl == 0))) {
                bPRRPChange = true;
            }
        }
        
        return bPRRPChange;
    }

    /**
     * Apply the new MultiPath values for a device.
     */
    public void applyNewMultiPathControl() {
        // If there were changes then move the new multipath value
        // to the multipth value.
        if (isMultiPathChanged()) {
            // This runs only when isMultiPathChanged is true. If the pending value equals the
            // current one, nothing is copied and the pending byte stays set, so hasNewMultiPath
            // keeps returning true.
            m_cMultipathControl = (char) (m_cNewMultipathControl & 0xFF);
            m_cNewMultipathControl = FibreMultiPath.MC_MASK_NOTHING;
        }
    }

    /**
     * Check if this device is active to the host. A device is active to the
     * host if DEV_PRESENT_FLAG is set in the device flags and bit 0x0002 is
     * set in the state flags.
     * 
     * @return true iff the device is currently active to the host.
     */
    public boolean isActive() {
        // This needs bit 0x0001 in m_lDeviceFlags and bit 0x0002 in m_wFlags. Both must be set;
        // either one alone gives false.
        if (((m_lDeviceFlags & DEV_PRESENT_FLAG) == DEV_PRESENT_FLAG)
                && ((m_wFlags & DEV_PUBLIC_DEVICE_FLAG) == DEV_PUBLIC_DEVICE_FLAG)) {
            return true;
        }
        return false;
    }

    /**
     * get the raw node name
     * 
     * @return the raw node name
     */
    public char[] getRawNodeName() {
        return m_NodeName;
    }

    /**
     * get the raw port name
     * 
     * @return the raw port name
     */
    public char[] getRawPortName() {
        return m_PortName;
    }

    public DeviceEntry convertToDeviceEntry() {
        // A new DeviceEntry is created on each call, so changes to it do not reach this device's
        // scalar fields.
        DeviceEntry newDeviceEntry = new DeviceEntry();

        // agentDevicesEntry global attributes
        newDeviceEntry.iType = this.m_iType;
        newDeviceEntry.iBus = this.m_iBus;
        newDeviceEntry.iTarget = this.m_iTarget;
        newDeviceEntry.iLun = this.m_iLun;
        newDeviceEntry.iLoopId = this.m_iLoopId;
        // The LUN count, base LUN and LUN list are always sent as zero or null, whatever m_LUNList
        // holds.
        newDeviceEntry.iNumberLUNs = 0;

        newDeviceEntry.wFlags = this.m_wFlags;
        newDeviceEntry.cMultipathControl = this.m_cMultipathControl;
        // The pending byte is copied as is, so 0xFF reaches the entry when no change is pending.
        newDeviceEntry.cNewMultipathControl = this.m_cNewMultipathControl;
        newDeviceEntry.wBaseLunNumber = 0;
        newDeviceEntry.lDeviceFlags = m_lDeviceFlags;

        // The arrays are shared with the entry, not copied. The port 2 name and the adapter are
        // not carried over.
        newDeviceEntry.acPortId = m_PortID;
        newDeviceEntry.acNodeName = m_NodeName;
        newDeviceEntry.acPortName = m_PortName;

        newDeviceEntry.LUNList = null;
        newDeviceEntry.next = null;
        return (newDeviceEntry);
    }

    public boolean newAlarmsExist() {
        // This device never reports alarms, so acknowledgeAlarms has nothing to clear.
        return false;
    }

    public void acknowledgeAlarms() {
    }

}
