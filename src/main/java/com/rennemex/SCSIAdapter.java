package com.rennemex;

import com.rennemex.util.Trace;

/*
 * This represents a SCSI adapter.
 */

public class SCSIAdapter extends Adapter {
    /**
     * Index 0 holds bus 0's mode and index 1 holds bus 1's mode, both unpacked from the single int
     * passed to the constructor.
     */
    int[] m_BusMode = new int[2];

    /**
     * SCSIAdapter constructor
     *
     * @param iHandle The adapter handle
     * @param iAdapterNumber The adapter number
     * @param iPortNumber The port number
     * @param iInterruptLevel The interrupt level
     * @param iBusCount The number of busses
     * @param iDeviceCount The number of devices
     * @param SCSIID The SCSI HBA ID
     * @param iBusMode The bus mode
     * @param HardwareType The HardwareType
     * @param SerialNumber The Serial Number.
     * @param FirmwareVersion The Firmware Version
     * @param BIOSVersion The Bios Version
     * @param DeviceDriverVersion The Device Driver Version
     */
    public SCSIAdapter(
        int iHandle,
        int iAdapterNumber,
        int iPortNumber,
        int iInterruptLevel,
        int iBusCount,
        int iDeviceCount,
        int SCSIID,
        int iBusMode,
        String HardwareType,
        String SerialNumber,
        String FirmwareVersion,
        String BIOSVersion,
        String DeviceDriverVersion)
    {
        super(
            iHandle, iAdapterNumber, iPortNumber, iInterruptLevel,
            iBusCount, iDeviceCount, SCSIID, HardwareType, SerialNumber,
            FirmwareVersion, BIOSVersion, DeviceDriverVersion);

        m_BusMode[0] = iBusMode & 0x000000FF;   // the first byte is bus0
        // The shift is signed and keeps everything above the low byte, so 0x0302 gives bus 0 = 2
        // and bus 1 = 3, while 0x10302 gives bus 1 = 0x103 and a negative input gives a negative
        // bus 1.
        m_BusMode[1] = iBusMode >> 8;           // the remaining bits are bus1
    }

    /**
     * Get the bus mode
     *
     * @param iBus The bus index.
     * @return The bus mode
     */
    public int getBusMode(int iBus) {
        // iBus must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
        return m_BusMode[iBus];
    }

    /**
     * Is this a fibre adapter. For SCSI this is no.
     *
     * @return false
     */
    public boolean isFibreAdapter() {
        return false;
    }

    /**
     * Is this a SCSI adapter. For SCSI this is yes.
     *
     * @return true
     */
    public boolean isSCSIAdapter() {
        return true;
    }

    /**
     * Translate from the integer adapter status to a status element value.
     *
     * @param iStatus The adapter status.
     * @return The status as a StatusElement value.
     */
    public int translateStatus(int iStatus) {
        // Every branch below assigns iNewStatus, so this initial value is never returned.
        int iNewStatus = StatusElement.GOOD;

        // Codes are matched as whole values, not as bit flags, so a combined value such as 0x3
        // falls to the default case and yields UNKNOWN.
        switch (iStatus) {
        case 0x00000000: iNewStatus = StatusElement.GOOD; break;
        case 0x00000001: iNewStatus = StatusElement.WARN; break;
        case 0x00000002: iNewStatus = StatusElement.BAD; break;
        case 0x00000004: iNewStatus = StatusElement.WARN; break;
        case 0x00000008: iNewStatus = StatusElement.WARN; break;
        case 0x00000010: iNewStatus = StatusElement.WARN; break;
        case 0x00000020: iNewStatus = StatusElement.WARN; break;
        case 0x00000040: iNewStatus = StatusElement.WARN; break;
        case 0x00000080: iNewStatus = StatusElement.WARN; break;
        case 0x00000100: iNewStatus = StatusElement.WARN; break;
        case 0x00000200: iNewStatus = StatusElement.WARN; break;
        // 0x400 and 0x2 are the only codes that map to BAD; every other listed code maps to WARN
        // except 0 (GOOD).
        case 0x00000400: iNewStatus = StatusElement.BAD; break;
        case 0x00000800: iNewStatus = StatusElement.WARN; break;
        default:
            iNewStatus = StatusElement.UNKNOWN;
            Trace.warn("Unknown Adapter Status!");
            break;
        }

        return iNewStatus;
    }

    /**
     * Translate from the integer adapter status to a string.
     *
     * @param iStatus The adapter status.
     * @return The status as a string.
     */
    public String translateStatusString(int iStatus) {
        String statusString = "Good Status.";

        // Keep these cases in step with translateStatus. Both methods log an unknown code, so
        // calling both for one status logs it twice.
        switch (iStatus) {
        case 0x00000000:
            statusString = "Good Status.";
            break;
        case 0x00000001:
            statusString = "SCSI Bus Reset Detected.";
            break;
        case 0x00000002:
            statusString = "System Error.";
            break;
        case 0x00000004:
            statusString = "Request Transfer Error.";
            break;
        case 0x00000008:
            statusString = "Response Transfer Error.";
            break;
        case 0x00000010:
            statusString = "Request Queue Wakeup.";
            break;
        case 0x00000020:
            statusString = "Timeout Reset Detected.";
            break;
        case 0x00000040:
            statusString = "Data Overrun, SCSI Bus Hang.";
            break;
        case 0x00000080:
            statusString = "Data Overrun, SCSI Bus Rest.";
            break;
        case 0x00000100:
            statusString = "Generated SCSI Bus Reset.";
            break;
        case 0x00000200:
            statusString = "Chip Reset Detected.";
            break;
        case 0x00000400:
            statusString = "The Adapter is Bad.";
            break;
        case 0x00000800:
            statusString = "The Adapter is Offline.";
            break;
        default:
            statusString = "Unknown Adapter Status.";
            Trace.warn("Unknown Adapter Status!");
            break;
        }

        return statusString;
    }
}
