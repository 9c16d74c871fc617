/*
 * Models one storage device as a bus/target/LUN address with SCSI inquiry strings, Fibre Channel
 * port and node names, and a list of LUN objects that point back to it. Two multipath control
 * bytes are kept: the current value and a pending value, where 0xFF means no change is pending.
 * isVisible, isHidden, isUnconfigured and the icon and color getters all read the pending byte
 * when one exists and the current byte otherwise. applyNewMultiPathControl copies the pending byte
 * into the current one. Similar pending, apply and cancel steps run across the LUN list. The
 * device can also be copied into a DeviceEntry or written as text lines to a file.
 */
package com.rennemex;

import com.rennemex.rpc.DeviceEntry;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.Color;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Status is always m_iStatus, and this class raises no alarms of its own.
 */
public class Device implements StatusElement {

    //
    //  Device State
    //
    int m_iBus = 0;                       // Bus ID for device
    int m_iTarget = 0;                    // Target ID for device
    int m_iLun = 0;                       // Lun ID for device
    int m_iLoopId = 0;                    // Loop ID for device

    int m_iType = 0;                      // SCSI Device TYPE
    String m_VendorIdString = null;       // Vendor ID string
    String m_ProductIdString = null;      // Product ID string
    String m_ProductRevisionString = null;// Product Revision Level

    char m_PortID[] = null;          // Port ID for device
    char m_NodeName[] = null;        // Node name for device
    char m_PortName[] = null;        // Port name for device
    char m_PortName2[] = null;       // Port 2 name for device

    //
    //  UI state
    //
    Vector m_LUNList = null;
    /**
     * Starts at 2 and is not reassigned anywhere in this class.
     */
    int m_iStatus = 2;

    //
    // MultiPath control bitmask: 0x40 = unconfigured, 0x80 = hidden;
    // 0xFF in the new value means no pending change
    //
    char m_cMultipathControl = 0;
    /**
     * With the 0xFF sentinel, a pending byte with every bit set cannot be told apart from "no
     * change".
     */
    char m_cNewMultipathControl = 0xFF;

    //
    // Device types
    //
    public static final short SAFTE_DEVICE_TYPE = 3;
    public static final short TAPE_DEVICE_TYPE = 17;
    public static final short CDROM_DEVICE_TYPE = 5;

    //
    // Device information flags
    //
    public static final short DEV_PRESENT_FLAG = 0x01;
    public static final short DEV_PUBLIC_DEVICE_FLAG = 0x02;

    //
    // port state information
    //
    public static final short NEW_DEVICE_FLAG = 0x01;
    public static final short KNOWN_DEVICE_FLAG = 0x02;
    public static final short PUBLIC_DEVICE_FLAG = 0x04;
    public static final short EXISTING_DEVICE_FLAG = 0x08;
    public static final short PORT_HAS_LUN_MASK_FLAG = 0x10;
    public static final short PORT_SAVE_LUN_MASK_FLAG = 0x20;
    /* this device has a change for LUN Masking */
    public static final short HAS_NEW_LUN_MASK_FLAG = 0x40;
    public static final short DEVICE_MARK_DELETED_FLAG = 0x0080;
    /**
     * Holds the port-state flags (NEW_DEVICE_FLAG and the ones after it); isActive tests
     * KNOWN_DEVICE_FLAG here.
     */
    short m_wFlags = 0;

    /*
     *  Device information flags
     */
    short m_lDeviceFlags = 0;

    /*
     *  this is the adapter of the device
     */
    private Adapter m_Adapter;

    /*
     * the number of path available to the device
     */
    private int m_pathCountAvail = 0;

    /*
     *  the number of path currently used
     */
    private int m_pathCountUsed = 0;

    /**
     * The three strings must not be null because they are trimmed. PortID needs at least 3
     * entries, and NodeName and PortName need at least 8, because the getters index them and the
     * constructor's trace calls format them. The cNewMultipathControl argument is not used.
     */
    public Device(
            int iBus,
            int iTarget,
            int iLun,
            int iLoopId,
            int iType,
            String VendorIdString,
            String ProductIdString,
            String ProductRevisionString,
            char[] PortID,
            char[] NodeName,
            char[] PortName,
            char cMultipathControl,
            char cNewMultipathControl,
            short wFlags,
            short lDeviceFlags) {
        m_iBus = iBus;
        m_iTarget = iTarget;
        m_iLun = iLun;
        m_iLoopId = iLoopId;
        m_iType = iType;

        // trim strings
        m_VendorIdString = VendorIdString.trim();
        m_ProductIdString = ProductIdString.trim();
        m_ProductRevisionString = ProductRevisionString.trim();

        // create LUN list
        m_LUNList = new Vector();
        m_PortID = PortID;
        m_NodeName = NodeName;
        m_PortName = PortName;
        // Keeps only the low 8 bits; for example, 0x1C0 is stored as 0xC0.
        m_cMultipathControl = (char) (cMultipathControl & 0xFF);
        // the passed new multipath value is ignored; start with no pending change
        m_cNewMultipathControl = (char) 0xff;

        // The second port name starts unset, so getPortName(2) returns null until setPortName(2,
        // ...) is called.
        m_PortName2 = null;

        m_wFlags = wFlags;
        m_lDeviceFlags = lDeviceFlags;
        Trace.traceAt(700,
                "Device Level "
                + "\nInitial MultiPath for Device "
                + "\nWWUNN:  " + this.getNodeName() + ", "
                + "\nWWUPN:  " + this.getPortName() + ", "
                + "\nMultiPath:  0x"
                + Integer.toHexString(m_cMultipathControl & 0xff) + ".");
        Trace.traceAt(700,
                "Device Level "
                + "\nInitial new MultiPath for Device "
                + "\nWWUNN:  " + this.getNodeName() + ", "
                + "\nWWUPN:  " + this.getPortName() + ", "
                + "\nNew MultiPath:  0x"
                + Integer.toHexString(m_cNewMultipathControl & 0xff) + ".");
    }

    @Override
    public int getStatus() {
        return m_iStatus;
    }

    public Object[] getLUNList() {
        // Returns a new array, so callers cannot add or remove list entries through it, though the
        // LUN objects themselves are shared.
        return m_LUNList.toArray();
    }

    public void addLUN(LUN lun) {
        // Duplicates are not checked. An invalid LUN has its path reset before it is linked to
        // this device and appended.
        if (lun.isInvalid()) {
            //
            // Set path to default value
            //
            lun.setPathToDefault();
        }
        lun.setDevice(this);
        m_LUNList.add(lun);
    }

    public boolean removeLUN(LUN lun) {
        // Removes the first entry that is equal to lun and reports whether one was found.
        return m_LUNList.remove(lun);
    }

    public Adapter getAdapter() {
        return m_Adapter;
    }

    public void setAdapter(Adapter adapter) {
        m_Adapter = adapter;
    }

    public int getBus() {
        return m_iBus;
    }

    public void setBus(int iBus) {
        m_iBus = iBus;
    }

    public int getNumberLUN() {
        return m_LUNList.size();
    }

    public int getTarget() {
        return m_iTarget;
    }

    public void setTarget(int iTarget) {
        m_iTarget = iTarget;
    }

    public int getLun() {
        // This is the device's own LUN number from construction, not a lookup in the LUN list.
        return m_iLun;
    }

    public LUN getLunObject(int lun) {
        // Searches the list in order and returns the first LUN with a matching number, or null if
        // none matches.
        LUN lunObj = null;
        for (int i = 0; i < m_LUNList.size(); ++i) {
            lunObj = (LUN) m_LUNList.elementAt(i);
            if (lunObj.getLun() == lun) {
                return lunObj;
            }
        }
        return null;
    }

    public int getLoopId() {
        return m_iLoopId;
    }

    public int getType() {
        return m_iType;
    }

    public String getProductId() {
        return m_ProductIdString;
    }

    public void setProductId(String productIdString) {
        m_ProductIdString = productIdString;
    }

    public String getVendorId() {
        return m_VendorIdString;
    }

    public void setVendorId(String vendorIdString) {
        m_VendorIdString = vendorIdString;
    }

    public String getProductRevision() {
        return m_ProductRevisionString;
    }

    public void setProductRevision(String productRevisionString) {
        m_ProductRevisionString = productRevisionString;
    }

    public String getPortID() {
        String formattedString = null;
        String octet0 = null;
        String octet1 = null;
        String octet2 = null;

        // Masking with 0xFF keeps only the low byte of each char. Single hex digits get a leading
        // zero and the result is upper-cased, so {0x01, 0xab, 0x0f} becomes "01-AB-0F".
        octet0 = Integer.toHexString((int) m_PortID[0] & 0xFF);
        octet1 = Integer.toHexString((int) m_PortID[1] & 0xFF);
        octet2 = Integer.toHexString((int) m_PortID[2] & 0xFF);

        if (octet0.length() == 1) {
            octet0 = "0" + octet0;
        }

        if (octet1.length() == 1) {
            octet1 = "0" + octet1;
        }

        if (octet2.length() == 1) {
            octet2 = "0" + octet2;
        }

        formattedString = octet0 + "-" + octet1 + "-" + octet2;
        formattedString = formattedString.toUpperCase();
        return formattedString;
    }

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

        // Formats eight octets the same way as getPortID; for example, {0x20,0,0,0xe0,0x8b,1,2,3}
        // becomes "20-00-00-E0-8B-01-02-03".
        octet0 = Integer.toHexString((int) m_NodeName[0] & 0xFF);
        octet1 = Integer.toHexString((int) m_NodeName[1] & 0xFF);
        octet2 = Integer.toHexString((int) m_NodeName[2] & 0xFF);
        octet3 = Integer.toHexString((int) m_NodeName[3] & 0xFF);
        octet4 = Integer.toHexString((int) m_NodeName[4] & 0xFF);
        octet5 = Integer.toHexString((int) m_NodeName[5] & 0xFF);
        octet6 = Integer.toHexString((int) m_NodeName[6] & 0xFF);
        octet7 = Integer.toHexString((int) m_NodeName[7] & 0xFF);

        if (octet0.length() == 1) {
            octet0 = "0" + octet0;
        }

        if (octet1.length() == 1) {
            octet1 = "0" + octet1;
        }

        if (octet2.length() == 1) {
            octet2 = "0" + octet2;
        }

        if (octet3.length() == 1) {
            octet3 = "0" + octet3;
        }

        if (octet4.length() == 1) {
            octet4 = "0" + octet4;
        }

        if (octet5.length() == 1) {
            octet5 = "0" + octet5;
        }

        if (octet6.length() == 1) {
            octet6 = "0" + octet6;
        }

        if (octet7.length() == 1) {
            octet7 = "0" + octet7;
        }

        formattedString = octet0 + "-"
                + octet1 + "-"
                + octet2 + "-"
                + octet3 + "-"
                + octet4 + "-"
                + octet5 + "-"
                + octet6 + "-"
                + octet7;
        formattedString = formattedString.toUpperCase();
        return formattedString;
    }

    public void setPortName(int port, char[] portName) {
        // Only port 2 can be stored; any other port number only writes a trace message and leaves
        // the names unchanged.
        if (port == 2) {
            m_PortName2 = portName;
        } else {
            Trace.traceAt(
                    100,
                    "setPortName currently does not support setting port 1");
        }
    }

    public String getPortName() {
        return getPortName(1);
    }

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

        // Port 1 reads m_PortName. Any other number, not only 2, reads m_PortName2, so
        // getPortName(3) returns the second port's name.
        if (port == 1) {
            octet0 = Integer.toHexString((int) m_PortName[0] & 0xFF);
            octet1 = Integer.toHexString((int) m_PortName[1] & 0xFF);
            octet2 = Integer.toHexString((int) m_PortName[2] & 0xFF);
            octet3 = Integer.toHexString((int) m_PortName[3] & 0xFF);
            octet4 = Integer.toHexString((int) m_PortName[4] & 0xFF);
            octet5 = Integer.toHexString((int) m_PortName[5] & 0xFF);
            octet6 = Integer.toHexString((int) m_PortName[6] & 0xFF);
            octet7 = Integer.toHexString((int) m_PortName[7] & 0xFF);
        } else if (m_PortName2 != null) {
            octet0 = Integer.toHexString((int) m_PortName2[0] & 0xFF);
            octet1 = Integer.toHexString((int) m_PortName2[1] & 0xFF);
            octet2 = Integer.toHexString((int) m_PortName2[2] & 0xFF);
            octet3 = Integer.toHexString((int) m_PortName2[3] & 0xFF);
            octet4 = Integer.toHexString((int) m_PortName2[4] & 0xFF);
            octet5 = Integer.toHexString((int) m_PortName2[5] & 0xFF);
            octet6 = Integer.toHexString((int) m_PortName2[6] & 0xFF);
            octet7 = Integer.toHexString((int) m_PortName2[7] & 0xFF);
        } else {
            // Returns null when a port other than 1 is asked for and no second name has been set.
            return null;

        }
        if (octet0.length() == 1) {
            octet0 = "0" + octet0;
        }

        if (octet1.length() == 1) {
            octet1 = "0" + octet1;
        }

        if (octet2.length() == 1) {
            octet2 = "0" + octet2;
        }

        if (octet3.length() == 1) {
            octet3 = "0" + octet3;
        }

        if (octet4.length() == 1) {
            octet4 = "0" + octet4;
        }

        if (octet5.length() == 1) {
            octet5 = "0" + octet5;
        }

        if (octet6.length() == 1) {
            octet6 = "0" + octet6;
        }

        if (octet7.length() == 1) {
            octet7 = "0" + octet7;
        }

        formattedString = octet0 + "-"
                + octet1 + "-"
                + octet2 + "-"
                + octet3 + "-"
                + octet4 + "-"
                + octet5 + "-"
                + octet6 + "-"
                + octet7;
        formattedString = formattedString.toUpperCase();
        return formattedString;
    }
    /*
     *  This returns the number of path that are available
     *  in the system
     */

    public int getAvailablePathCount() {
        return m_pathCountAvail;
    }

    /*
     *  Sets the number of path that are available
     */
    public void setAvailablePathCount(int count) {
        m_pathCountAvail = count;
    }
    /*
     *  This returns the number of path that are being used
     *  on the system
     */

    public int getUsedPathCount() {
        return m_pathCountUsed;
    }

    /*
     *  Sets the number of path that are used
     *  on the system
     */
    public void setUsedPathCount(int count) {
        m_pathCountUsed = count;
    }
    /*
     *  Returns true if this device is visible
     */

    public boolean isVisible() {
        // The pending byte takes precedence when one exists. For example, current 0x00 with
        // pending 0x80 is reported as not visible, even before the change is applied.
        if (this.hasNewMultiPath() == false) {
            if ((m_cMultipathControl & 0x40) != 0) {
                return false;
            }
            if ((m_cMultipathControl & 0x80) != 0) {
                return false;
            }
        }else {
            if ((m_cNewMultipathControl & 0x40) != 0) {
                return false;
            }
            if ((m_cNewMultipathControl & 0x80) != 0) {
                return false;
            }
        }
        return true;
    }
    /*
     *  Returns true if this device is unconfigured
     */

    public boolean isUnconfigured() {
        if (this.hasNewMultiPath() == false) {
            if ((m_cMultipathControl & 0x40) != 0) {
                return true;
            }
        }else {
            if ((m_cNewMultipathControl & 0x40) != 0) {
                return true;
            }
        }
        return false;
    }
    /*
     *  Marks this device as unconfigured
     */

    public void setUnconfigured() {
        // Replaces the whole pending byte with 0x40, which also clears any pending hidden bit. The
        // current value changes only when applyNewMultiPathControl runs.
        this.setNewMultiPathControl((char) 0x40);
    }
    /*
     *  Returns true if this device is hidden
     */

    public boolean isHidden() {
        if (this.hasNewMultiPath() == false) {
            if ((m_cMultipathControl & 0x80) != 0) {
                return true;
            }
        }else {
            if ((m_cNewMultipathControl & 0x80) != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isLUNEnabled(int iLun) {
        // Returns false when no LUN in the list has this number.
        boolean bEnabled = false;
        for (int i = 0; i < m_LUNList.size(); ++i) {
            LUN lun = (LUN) m_LUNList.elementAt(i);
            if (lun.getLun() == iLun) {
                bEnabled = lun.isEnabled();
                break;
            }
        }

        return bEnabled;
    }

    public void setLUNEnabled(int iLun, boolean bEnabled) {
        // Does nothing when no LUN matches; otherwise only the first match is changed.
        for (int i = 0; i < m_LUNList.size(); ++i) {
            LUN lun = (LUN) m_LUNList.elementAt(i);
            if (lun.getLun() == iLun) {
                lun.setEnabled(bEnabled);
                break;
            }
        }
    }

// This shows the raw multipath value
    public char getRawMultiPathControl() {
        return m_cMultipathControl;
    }

// This shows the raw new multipath value
    public char getRawNewMultiPathControl() {
        return m_cNewMultipathControl;
    }

// checks for masking value change
    public boolean isLUNMaskChanged() {
        // The loop does not stop early; any single LUN with a pending value other than 0xff makes
        // the result true.
        boolean bChanged = false;
        LUN lun = null;
        for (int i = 0; i < m_LUNList.size(); ++i) {
            lun = (LUN) m_LUNList.elementAt(i);
            if (lun.getRawNewMultiPath() != 0xff) {
                bChanged = true;
            }
        }

        return bChanged;
    }

// apply changes
    public void applyLUNMask() {
        LUN lun = null;
        for (int i = 0; i < m_LUNList.size(); ++i) {
            lun = (LUN) m_LUNList.elementAt(i);
            // Only LUNs with a pending value get their current value overwritten; the others keep
            // theirs.
            if (lun.getRawNewMultiPath() != 0xff) {
                lun.setRawMultiPathControl(lun.getRawNewMultiPath());
            }
        }
    }

// cancel changes
    public void cancelLUNMask() {
        LUN lun = null;
        for (int i = 0; i < m_LUNList.size(); ++i) {
            lun = (LUN) m_LUNList.elementAt(i);
            // Every LUN's pending value is reset to 0xFF, whether or not it had a change pending.
            lun.setRawNewMultiPathControl((char) 0xFF);
        }
    }

// check for new multipath value
    public boolean hasNewMultiPath() {
        // A pending byte is treated as present for any value other than 0xFF, even when it equals
        // the current value.
        if (m_cNewMultipathControl == 0xFF) {
            return false;
        }

        return true;
    }

// sets the raw multipath value
    public void setMutltiPathControl(char multiPathControl) {
        // Sets the current byte directly, masked to 8 bits, and leaves any pending value in place.
        m_cMultipathControl = (char) (multiPathControl & 0xFF);
        Trace.traceAt(700,
                "Device Level "
                + "\nSet MultiPath for Device "
                + "\nWWUNN:  " + this.getNodeName() + ", "
                + "\nWWUPN:  " + this.getPortName() + ", "
                + "\nMultiPath:  0x"
                + Integer.toHexString(m_cMultipathControl & 0xff) + ".");
    }

    public void setNewMultiPathControl(char newMultiPathControl) {
        m_cNewMultipathControl = (char) (newMultiPathControl & 0xFF);
        Trace.traceAt(700,
                "Device Level "
                + "\nSet New MultiPath for Device "
                + "\nWWUNN:  " + this.getNodeName() + ", "
                + "\nWWUPN:  " + this.getPortName() + ", "
                + "\nNew MultiPath:  0x"
                + Integer.toHexString(m_cNewMultipathControl & 0xff) + ".");
    }

// checks for changed value
    public boolean isMultiPathChanged() {
        // Returns true only when a pending value exists and differs from the current one. For
        // example, current 0x80 with pending 0x80 gives false, while hasNewMultiPath gives true.
        if (m_cNewMultipathControl != 0xFF) {
            if (m_cMultipathControl != m_cNewMultipathControl) {
                return true;
            }

            return false;
        }

        return false;
    }

    public boolean isPRRPChange() {
        boolean bPRRPChange = false;

        if (isMultiPathChanged()) {
            // Only an exact switch between 0x00 and 0x80 counts. For example, 0x00 to 0xC0 changes
            // the value but returns false.
            if (((m_cMultipathControl == (char) 0x00)
                    && (m_cNewMultipathControl == (char) 0x80))
                    || ((m_cMultipathControl == (char) 0x80)
                    && (m_cNewMultipathControl == (char) 0x00))) {
                bPRRPChange = true;
            }
        }

        return bPRRPChange;
    }

// apply changes
    public void applyNewMultiPathControl() {
        // When the pending byte equals the current one, nothing happens and the pending byte stays
        // set.
        if (this.isMultiPathChanged()) {
            m_cMultipathControl = (char) (m_cNewMultipathControl & 0xFF);
            m_cNewMultipathControl = (char) (0xFF);
        }
    }

    public ImageIcon getMultiPathIcon() {
        if (this.hasNewMultiPath() == false) {
            // The unconfigured bit is tested before the hidden bit, so 0xC0 gives the unconfigured
            // icon.
            if ((m_cMultipathControl & 0x40) != 0) {
                return FibreMultiPath.UNCONFIGURED_ICON;
            }
            if ((m_cMultipathControl & 0x80) != 0) {
                return FibreMultiPath.HIDDEN_ICON;
            }
            return FibreMultiPath.VISIBLE_ICON;
        } else {
            if ((m_cNewMultipathControl & 0x40) != 0) {
                return FibreMultiPath.UNCONFIGURED_ICON;
            }
            if ((m_cNewMultipathControl & 0x80) != 0) {
                return FibreMultiPath.HIDDEN_ICON;
            }
            return FibreMultiPath.VISIBLE_ICON;
        }
    }

    public Color getMultiPathColor() {
        if (this.hasNewMultiPath() == false) {
            // Uses the same precedence as getMultiPathIcon: pending before current, and
            // unconfigured before hidden.
            if ((m_cMultipathControl & 0x40) != 0) {
                return FibreMultiPath.UNCONFIGURED_COLOR;
            }
            if ((m_cMultipathControl & 0x80) != 0) {
                return FibreMultiPath.HIDDEN_COLOR;
            }
            return FibreMultiPath.VISIBLE_COLOR;
        } else {
            if ((m_cNewMultipathControl & 0x40) != 0) {
                return FibreMultiPath.UNCONFIGURED_COLOR;
            }
            if ((m_cNewMultipathControl & 0x80) != 0) {
                return FibreMultiPath.HIDDEN_COLOR;
            }
            return FibreMultiPath.VISIBLE_COLOR;
        }
    }

    public boolean isActive() {
        // The device counts as active only if the present bit is set in m_lDeviceFlags and the
        // known bit is set in m_wFlags.
        if (((m_lDeviceFlags & Device.DEV_PRESENT_FLAG)
                == Device.DEV_PRESENT_FLAG)
                && ((m_wFlags & Device.KNOWN_DEVICE_FLAG)
                == Device.KNOWN_DEVICE_FLAG)) {
            return true;
        }
        return false;

    }

    public char[] getRawNodeName() {
        // Returns the stored arrays themselves, so changing an entry changes this device.
        return m_NodeName;
    }

    public char[] getRawPortName() {
        return m_PortName;
    }

    public DeviceEntry convertToDeviceEntry() {
        // The port ID and name arrays are shared with the entry, not copied. The LUN count, the
        // base LUN number and the LUN list are left empty, so this device's LUNs are not carried
        // over.
        DeviceEntry newDeviceEntry = new DeviceEntry();
        newDeviceEntry.iType = this.m_iType;
        newDeviceEntry.iBus = this.m_iBus;
        newDeviceEntry.iTarget = this.m_iTarget;
        newDeviceEntry.iLun = this.m_iLun;
        newDeviceEntry.iLoopId = this.m_iLoopId;
        newDeviceEntry.iNumberLUNs = 0;
        newDeviceEntry.wFlags = this.m_wFlags;
        newDeviceEntry.cMultipathControl = this.m_cMultipathControl;
        newDeviceEntry.cNewMultipathControl = this.m_cNewMultipathControl;
        newDeviceEntry.wBaseLunNumber = 0;
        newDeviceEntry.lDeviceFlags = this.m_lDeviceFlags;
        newDeviceEntry.acPortId = this.m_PortID;
        newDeviceEntry.acNodeName = this.m_NodeName;
        newDeviceEntry.acPortName = this.m_PortName;
        newDeviceEntry.LUNList = null;
        newDeviceEntry.next = null;
        return newDeviceEntry;
    }

    public void WriteData(FileWriter file) {
        try {
            new Utilities();
            // The line separator is fetched through Utilities.getProperty using the
            // "line.separator" key.
            String sLineSep = Utilities.getProperty("line.separator");
            // Writes one line with node name, port-1 name, bus/target/loop ID and the current
            // multipath byte in hex; the pending byte and m_iLun are not written. Each LUN then
            // writes its own data after it.
            file.write("    Device : "
                    + this.getNodeName() + ": "
                    + this.getPortName() + ": "
                    + this.m_iBus + "/"
                    + this.m_iTarget + "/"
                    + this.m_iLoopId + " : 0x"
                    + Integer.toHexString(this.m_cMultipathControl & 0xff)
                    + sLineSep);

            // Write information for all LUNs
            if (m_LUNList != null) {
                LUN lun = null;
                for (int i = 0; i < m_LUNList.size(); ++i) {
                    lun = (LUN) m_LUNList.elementAt(i);
                    lun.WriteData(file);
                }
            }
        } catch (Exception ex) {
            // Any exception, including one thrown by a LUN's WriteData, ends the writing with only
            // a warning, so the file may hold part of the data.
            Trace.warn("Unable to write Device data to file.");
        }
    }

    public void ReadData(FileReader file) {
    }

    @Override
    public boolean newAlarmsExist() {
        return false;
    }

    @Override
    public void acknowledgeAlarms() {
    }
}
