/*
 * Holds one host adapter's fixed configuration, the devices attached to it, a status word with a
 * new-alarm flag, and path counts, leaving status translation and bus modes to subclasses. The
 * constructor fixes the configuration; devices come and go through addDevice and removeDevice.
 * setStatus and acknowledgeAlarms share the alarm flag. convertAdapterList walks a vector of
 * adapters and their devices and LUNs, and builds nested singly linked entry lists for remote
 * transfer. WriteData writes a header line and then lets each device write its own data.
 */
package com.rennemex;

import com.rennemex.rpc.AdapterEntry;
import com.rennemex.rpc.DeviceEntry;
import com.rennemex.rpc.LUNEntry;
import com.rennemex.rpc.RemoteAdapterList;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

/**
 * Base class for Adapter type.
 *
 */
public abstract class Adapter implements StatusElement {

  // ******************************* //
  // ****** Constant section ****** //
  // ******************************* //

  /**Adapter status indicators -- bit mask*/
  public static final int INDICATOR_GOOD =                 0x0000;
  /**
   * Each indicator is a distinct single bit from 0x0001 to 0x0800, so several can be OR-ed into
   * one word. INDICATOR_GOOD is zero, meaning no bit is set.
   */
  public static final int INDICATOR_SCSI_BUS_RESET =       0x0001;
  public static final int INDICATOR_SYSTEM_ERROR =         0x0002;
  public static final int INDICATOR_REQUEST_TRANSFER_ERROR=0x0004;
  public static final int INDICATOR_RESPONSE_TRANSFER_ERROR= 0x0008;
  public static final int INDICATOR_REQUEST_QUEUE_WAKEUP =   0x0010;
  public static final int INDICATOR_TIMEOUT_RESET =          0x0020;
  public static final int INDICATOR_DATA_OVERRUN_BUS_HANG=   0x0040;
  public static final int INDICATOR_DATA_OVERRUN_BUS_RESET = 0x0080;
  public static final int INDICATOR_GENERATED_SCSI_RESET=    0x0100;
  public static final int INDICATOR_CHIP_RESET_DETECTED =    0x0200;
  public static final int INDICATOR_ADAPTER_KAPUT =          0x0400;
  public static final int INDICATOR_ADAPTER_OFFLINE =        0x0800;

  /**Error status -- bit mask */
  public static final int ERROR_FLAG_LOOP_DOWN = 0x0001;
  /**
   * These flags reuse the same low bits as the indicators, from 0x0001 to 0x0010, so a value is
   * only meaningful against the mask it came from.
   */
  public static final int ERROR_FLAG_SYSTEM_ERROR = 0x0002;
  public static final int ERROR_FLAG_LIP_OCCURRED = 0x0004;
  public static final int ERROR_FLAG_LOOP_UP = 0x0008;
  public static final int ERROR_FLAG_PORT_UPDATE = 0x0010;

  /* State of the adapter */
  public static final int LOOP_CURRENTLY_UP  = 0x8000;
  /**
   * The state bits 0x8000, 0x4000 and ALT_WWN_ACTIVE's 0x2000 lie above every indicator bit, so
   * they can share one word with indicators without overlap.
   */
  public static final int ADAPTER_DISABLED = 0x4000;

  public static final int ALT_WWN_ACTIVE = 0x2000;

  // ******************************* //
  // ****** Data section ********* //
  // ******************************* //

  int m_iHandle = 0;
  int m_iPortNumber = 0;
  int m_iAdapterNumber = 0;
  int m_iInterruptLevel = 0;
  int m_iBusCount = 0;
  int m_iDeviceCount = 0;
  /**
   * Two entries are filled from the constructor's SCSIID and read back by getID with an index of 0
   * or 1.
   */
  int m_Target[] = new int[2];
  String m_HardwareType = null;
  String m_SerialNumber = null;
  String m_FirmwareVersion = null;
  String m_BIOSVersion = null;
  String m_DeviceDriverVersion = null;
  /**
   * Created by the constructor and changed by addDevice and removeDevice, and by anyone holding
   * the live reference from getRealDeviceList.
   */
  Vector m_deviceList = null;

  /**
   * The starting value 2 is the one status that setStatus does not treat as a new alarm.
   */
  int m_iStatus = 2;

  /**
   * Constructor for the adapter class.
   * @param adapterNumber the adapter number to use.
   * @param portNumber the port of the adapter.
   */
  public Adapter(int handle, int adapterNumber, int portNumber,
                 int interruptLevel,
                 int busCount, int deviceCount, int SCSIID,
                 String HardwareType, String SerialNumber,
                 String FirmwareVersion, String BIOSVersion,
                 String DeviceDriverVersion) {

    // Every String argument must be non-null, because each one is trimmed and a null throws
    // NullPointerException.
    m_iHandle = handle;
    m_iAdapterNumber = adapterNumber;
    m_iPortNumber = portNumber;
    m_iInterruptLevel = interruptLevel;
    m_iBusCount = busCount;
    m_iDeviceCount = deviceCount;
    // The low byte goes to entry 0 and the remaining bits to entry 1. For example, 0x0207 gives
    // m_Target[0] = 7 and m_Target[1] = 2.
    m_Target[0] = SCSIID & 0xFF;
    m_Target[1] = SCSIID >> 8;
    m_HardwareType = HardwareType.trim();
    m_SerialNumber = SerialNumber.trim();
    m_FirmwareVersion = FirmwareVersion.trim();
    m_BIOSVersion = BIOSVersion.trim();
    m_DeviceDriverVersion = DeviceDriverVersion.trim();
    m_deviceList = new Vector();

  }

  // ******************************* //
  // ****** Status type methods ***** //
  // ******************************* //

  /**
   * Get the adapter status.
   * @return the status flag.
   */
  public int getStatus(){

    return m_iStatus;

  }

  /**
   * Set by setStatus and cleared only by acknowledgeAlarms.
   */
  private boolean m_HasNewAlarms = false;

  /**
   * Set the adapter status.
   * @param the status flag to set.
   */
  public void setStatus(int iNewStatus){

    // Once raised, the flag stays up. For example, setStatus(5) raises it, and a later
    // setStatus(2) leaves it raised.
    if ( iNewStatus != 2 )
    	m_HasNewAlarms = true;
    m_iStatus = iNewStatus;

  }

  /**
   * Get the status string.
   * @return the status string.
   */
  public abstract String translateStatusString(int iNewStatus);

  /**
   * Translate the status flag.
   * @return the status flag.
   */
  public abstract int translateStatus(int iNewStatus);

  // ******************************* //
  // ****** child access methods *** //
  // ******************************* //

  /**Get an array of devices. This normally is used by the GUI to
   display the list of devices*/
  public Device[] getDeviceList(){
    // Returns a new array, so changing the array does not change the adapter's list, although the
    // Device objects themselves are shared.
    Device devices[] = new Device[m_deviceList.size()];
    m_deviceList.copyInto(devices);
    return devices;
  }

  public Vector getRealDeviceList(){
    // Returns the live Vector itself, and convertAdapterList reads devices through it.
    return m_deviceList;
  }

  public void addDevice( Device device ){
    m_deviceList.add( device );
    // Gives the device a back-reference to the adapter that now holds it.
    device.setAdapter( this );
  }

  public boolean removeDevice( Device device ){
    // Vector.remove(Object) drops the first element equal to device and returns false when none
    // matches. The device's adapter reference is left as it was.
    return m_deviceList.remove( device );
  }

  // ******************************* //
  // ****** Config type methods **** //
  // ******************************* //

  /**Get the adapter handle.
   @return the adapter handle*/
  public int getHandle(){
    return m_iHandle;
  }

  /**Get the adapter number.
   @return the adapter number*/
  public int getAdapterNumber(){
    return m_iAdapterNumber;
  }

  /**Get the port number.
   @return the adapter's port number*/
  public int getPortNumber(){
    return m_iPortNumber;
  }

  public int getBusCount() {
    return m_iBusCount;
  }

  public int getDeviceCount() {
    return m_iDeviceCount;
  }

  public int getInterruptLevel() {
    return m_iInterruptLevel;
  }

  public String getHardwareType() {
    return m_HardwareType;
  }

  public String getSerialNumber() {
    return m_SerialNumber;
  }

  public String getFirmwareVersion() {
    return m_FirmwareVersion;
  }

  public String getBIOSVersion() {
    return m_BIOSVersion;
  }

  public String getDeviceDriverVersion() {
    return m_DeviceDriverVersion;
  }

  public int getID(int iBus) {
    // Any iBus other than 0 or 1 throws ArrayIndexOutOfBoundsException.
    return (m_Target[iBus]);
  }

  public abstract boolean isFibreAdapter();
  public abstract boolean isSCSIAdapter();

  public abstract int getBusMode(int Index);
  /**
   * The three bus-mode values are distinct single bits: 4, 8 and 16.
   */
  public final static int BUS_MODE_SE_BIT = 4;
  public final static int BUS_MODE_HVD_BIT = 8;
  public final static int BUS_MODE_LVD_BIT = 16;

  /**
   * Both counts are stored exactly as given, with no range check.
   */
  private int m_pathCountAvail = 0;
  private int m_pathCountUsed = 0;

  public int getAvailablePathCount() {
    return m_pathCountAvail;
  }
  public void setAvailablePathCount( int count ) {
    m_pathCountAvail = count;
  }

  public int getUsedPathCount() {
    return m_pathCountUsed;
  }

  public void setUsedPathCount( int count ) {
    m_pathCountUsed = count;
  }

  public static RemoteAdapterList convertAdapterList(Vector adapterList) {
    RemoteAdapterList remoteAdapterList = new RemoteAdapterList();
    RemoteAdapterList tempAdapterList = null;

    AdapterEntry tempAdapterEntry = null;
    Adapter adapter = null;
    AdapterEntry adapterEntry = null;
    for (int i = 0; i < adapterList.size(); ++i) {
      // Every element must be an Adapter, or the cast throws ClassCastException.
      adapter = (Adapter)adapterList.elementAt(i);
      adapterEntry = new AdapterEntry();
      adapterEntry.iHANDLE = adapter.getHandle();
      adapterEntry.iAdapterNumber = adapter.getAdapterNumber();
      adapterEntry.iBusCount = adapter.getBusCount();
      adapterEntry.InterruptLevel = adapter.getInterruptLevel();
      adapterEntry.iPortNumber = adapter.getPortNumber();
      // Only the string's own length is copied into the fixed-size arrays, and the rest of each
      // array is left untouched. A string longer than its destination throws
      // IndexOutOfBoundsException.
      System.arraycopy(adapter.getBIOSVersion().toCharArray(), 0, adapterEntry.acBIOSVersion, 0, adapter.getBIOSVersion().toCharArray().length);
      System.arraycopy(adapter.getFirmwareVersion().toCharArray(), 0, adapterEntry.acFirmwareVersion, 0, adapter.getFirmwareVersion().toCharArray().length);
      System.arraycopy(adapter.getDeviceDriverVersion().toCharArray(), 0, adapterEntry.acDeviceDriverVersion, 0, adapter.getDeviceDriverVersion().toCharArray().length);
      System.arraycopy(adapter.getHardwareType().toCharArray(), 0, adapterEntry.acHardwareType, 0, adapter.getHardwareType().toCharArray().length);
      System.arraycopy(adapter.getSerialNumber().toCharArray(), 0, adapterEntry.acSerialnumber, 0, adapter.getSerialNumber().toCharArray().length);
      adapterEntry.next = null;
      Vector deviceList = adapter.getRealDeviceList();
      DeviceEntry tempDeviceEntry = null;
      DeviceEntry deviceEntry = null;
      Device device = null;
      for (int j = 0; j < deviceList.size(); ++j) {
        device = (Device)deviceList.elementAt(j);
        deviceEntry = new DeviceEntry();
        deviceEntry.iBus = device.getBus();
        deviceEntry.iTarget = device.getTarget();
        deviceEntry.iLun = device.getLun();
        // Both control fields get a first value here and are assigned again after the names are
        // copied.
        deviceEntry.cMultipathControl = device.getRawMultiPathControl();
        deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();
        System.arraycopy(device.getProductId().toCharArray(), 0, deviceEntry.acProductId, 0, device.getProductId().toCharArray().length);
        System.arraycopy(device.getProductRevision().toCharArray(), 0, deviceEntry.acProductRevision, 0, device.getProductRevision().toCharArray().length);
        System.arraycopy(device.getVendorId().toCharArray(), 0, deviceEntry.acVendorId, 0, device.getVendorId().toCharArray().length);
        System.arraycopy(device.getRawNodeName(), 0, deviceEntry.acNodeName, 0, device.getRawNodeName().length);
        System.arraycopy(device.getRawPortName(), 0, deviceEntry.acPortName, 0, device.getRawPortName().length);
        deviceEntry.cMultipathControl = device.getRawMultiPathControl();
        // 0xFF in the new control means no pending change. For example, raw 1 with new 0xFF gives
        // cNewMultipathControl 1, while new 3 gives 3.
        if ((device.getRawNewMultiPathControl() == 0xFF)) {
          deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();
        } else {
          deviceEntry.cNewMultipathControl = device.getRawNewMultiPathControl();
        }
        deviceEntry.next = null;
        // LUNs are taken in the order getLUNList returns them, and each one must be a LUN.
        Object[] luns = device.getLUNList();
        LUNEntry tempLUNEntry = null;
        LUNEntry lunEntry = null;
        LUN lun = null;
        for (int k = 0; k < luns.length; ++k) {
          lun = (LUN)luns[k];
          lunEntry = new LUNEntry();
          lunEntry.iLun = lun.getLun();
          System.arraycopy(lun.getProductId().toCharArray(), 0, lunEntry.acProductId, 0, lun.getProductId().toCharArray().length);
          System.arraycopy(lun.getProductRevision().toCharArray(), 0, lunEntry.acProductRevision, 0, lun.getProductRevision().toCharArray().length);
          System.arraycopy(lun.getVendorId().toCharArray(), 0, lunEntry.acVendorId, 0, lun.getVendorId().toCharArray().length);
          lunEntry.cMultipathControl = lun.getRawMultiPath();
          // This follows the same 0xFF rule as the device entries.
          if ((lun.getRawNewMultiPath() == 0xFF)) {
            lunEntry.cNewMultipathControl = lun.getRawMultiPath();
          } else {
            lunEntry.cNewMultipathControl = lun.getRawNewMultiPath();
          }
          lunEntry.next = null;
          // A null LUNList makes this entry its head. Otherwise the walk reaches the tail from the
          // head and links it there, which keeps input order; each append costs the current list
          // length.
          tempLUNEntry = deviceEntry.LUNList;
          if (tempLUNEntry == null) {
            deviceEntry.LUNList = lunEntry;
          } else {
            while (tempLUNEntry.next != null) {
              tempLUNEntry = tempLUNEntry.next;
            }
            tempLUNEntry.next = lunEntry;
          }
        }
        // Devices are appended the same way, in the adapter's Vector order.
        tempDeviceEntry = adapterEntry.DeviceList;
        if (tempDeviceEntry == null) {
          adapterEntry.DeviceList = deviceEntry;
        } else {
          while (tempDeviceEntry.next != null) {
            tempDeviceEntry = tempDeviceEntry.next;
          }
          tempDeviceEntry.next = deviceEntry;
        }
      }
      // Adapters are appended in vector order. For an empty input vector, the result's value is
      // never assigned here.
      tempAdapterEntry = remoteAdapterList.value;
      if (tempAdapterEntry == null) {
        remoteAdapterList.value = adapterEntry;
      } else {
        while (tempAdapterEntry.next != null) {
          tempAdapterEntry = tempAdapterEntry.next;
        }
        tempAdapterEntry.next = adapterEntry;
      }
    }
    return remoteAdapterList;
  }

  public void WriteData(FileWriter file, FibreAdapter fAdapter)
  {
    try {
      Utilities util = new Utilities();
      String sLineSep = util.getProperty("line.separator");
      // Writes a blank-separated header. With separator "\n" and adapter number 2, it writes "\n
      // Adapter2 : " followed by fAdapter's node name, ": ", its port name and "\n". Both names
      // come from fAdapter, not from this object.
      file.write(sLineSep + "  Adapter" + m_iAdapterNumber + " : " + fAdapter.getNodeName() + ": " + fAdapter.getPortName() + sLineSep);

      if ( m_deviceList != null ) {
        Device device = null;

        for ( int i = 0; i < m_deviceList.size(); i++) {
          device = (Device) m_deviceList.elementAt( i );
          // Each device writes its own block after the header, in list order.
          device.WriteData(file);
        }
      }
    } catch (Exception ex) {
      // Any exception, including one thrown by a device write, is logged and swallowed. Whatever
      // was already written stays in the file, and the caller is not told.
      Trace.warn( "Unable to write Adapter data to file." );
    }
  }

  public void ReadData(FileReader file)
  {
  }

  public boolean newAlarmsExist() {
    return m_HasNewAlarms;
  }

  public void acknowledgeAlarms() {
  	m_HasNewAlarms = false;
  	// The flag is cleared, then status becomes 2, which setStatus does not count as an alarm, so
  	// the flag stays false.
  	setStatus(2);
  }

  public String getAdapterNameString() {
    // For example, adapter number 3 with hardware type "X" gives "3-X".
    return (getAdapterNumber() + "-" + getHardwareType());
  }

}
