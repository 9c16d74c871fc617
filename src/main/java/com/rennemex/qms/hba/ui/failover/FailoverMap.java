/*
 * Indexes the devices of every fibre adapter by node name and answers the queries the dialog uses
 * to build its tree. The constructor counts fibre adapters as paths and appends each of their
 * devices under its node name, so one name collects the device entries seen through different
 * adapters. Lookups then derive, per name, the distinct port names and the LUN numbers, and, for a
 * port and LUN number, an array with one slot per fibre adapter.
 */
package com.rennemex.qms.hba.ui.failover;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.LUN;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
public class FailoverMap
{

  // ========================================================
  private Adapter[]   m_Adapters = null;
  /**
   * Maps node name to a Device array in adapter order; each add replaces the array with a longer
   * copy.
   */
  private Hashtable   m_DeviceTable = new Hashtable();
  /**
   * Number of fibre adapters, which is also the length of every slot array from getLunsForPort.
   */
  private int         m_PathCount = 0;

  // ========================================================
  public FailoverMap(Adapter[] adapters)
  {
    m_Adapters = adapters;

    for (int i=0; i<adapters.length; i++)
    {
      Adapter adapter = adapters[i];
      // Non-fibre adapters neither add a path nor contribute devices.
      if (adapter.isFibreAdapter())
      {
        m_PathCount++;
        Device[] devices = adapters[i].getDeviceList();
        for (int j=0; j<devices.length; j++)
        {
          addDevice(devices[j]);
        }
      }
    }
  }

  // ========================================================
  private void addDevice(Device device)
  {
    // Copy and append: node name N seen on fibre adapters A and then B ends as [device on A,
    // device on B].
    String key = getDeviceKey(device);
    Device[] devices = getDevices(key);
    Device[] newDevices = new Device[devices.length+1];
    System.arraycopy(devices, 0, newDevices, 0, devices.length);
    newDevices[devices.length] = device;
    m_DeviceTable.put(key, newDevices);
  }

  // ========================================================
  public Device[] getDevices(String deviceName)
  {
    // An unknown name gives an empty array, not null.
    Device[] devices = (Device[])m_DeviceTable.get(deviceName);
    if (devices == null)
      devices = new Device[0];
    return devices;
  }

  // ========================================================
  public String[] getPortsForDevice(String deviceName)
  {
    // Collects port names in first-seen order without duplicates: entries with ports P, P, Q give
    // [P, Q]. It expects a name taken from getAllDeviceNames.
    Device[] devices = (Device[])m_DeviceTable.get(deviceName);
    String[] portNames = new String[0];

    boolean found = false;
    for (int i=0; i<devices.length; i++)
    {
      found = false;
      for (int j=0; j<portNames.length && !found; j++)
      {
        if (portNames[j].equals(devices[i].getPortName()))
          found = true;
      }
      if (!found)
      {
        String[] buffer = new String[portNames.length+1];
        System.arraycopy(portNames, 0, buffer, 0, portNames.length);
        buffer[portNames.length] = devices[i].getPortName();
        portNames = buffer;
      }
    }
    return portNames;
  }

  // ========================================================
  public LUN[] getLunsForPort(String deviceName, String portName, int lun)
  {
    Device[] devices = getDevices(deviceName);
    // Slots are indexed by fibre adapter position, and null where that adapter has no such LUN through
    // the port. Three adapters, all fibre, with the LUN seen on 0 and 2 give [L0, null, L2].
    LUN[] lunArray = new LUN[getPathCount()];

    boolean found = false;
    int adp = 0;
    for (int i=0; i<devices.length; i++)
    {
      Device device = devices[i];
      // Only entries reached through the given port fill slots, and each entry contributes at most
      // its first LUN with the wanted number.
      if (portName.equals(device.getPortName()))
      {
        Object[] dluns = device.getLUNList();
        found = false;
        for (int j=0; j<dluns.length && !found; j++)
        {
          LUN deviceLun = (LUN)dluns[j];
          if (deviceLun.getLun() == lun)
          {
            adp = getIndexOfAdapter(device.getAdapter());
            lunArray[adp] = deviceLun;
            found = true;
          }
        }
      }
    }
    return lunArray;
  }

  // ========================================================
  private int getIndexOfAdapter(Adapter adapter)
  {
    // Position among the fibre adapters given to the constructor, matched by identity. It returns 0
    // when the adapter is not found.
    int adp = 0;
    int fibre = 0;
    for (int i=0; i<m_Adapters.length; i++)
    {
      if (m_Adapters[i] == adapter)
      {
        adp = fibre;
        break;
      }
      // Counting after the identity check makes a fibre adapter's index the number of fibre
      // adapters before it: [fibre A, other, fibre B] puts B at 1.
      if (m_Adapters[i].isFibreAdapter())
        fibre++;
    }
    return adp;
  }

  // ========================================================
  public int[] getLunNumbersForDevice(String deviceName)
  {
    Device[] devices = getDevices(deviceName);
    if (devices == null)
      return new int[0];
    // Uses the first entry only; other entries with the same name are not consulted for numbers.
    Object[] lunObjs = devices[0].getLUNList();
    int[] luns = new int[lunObjs.length];
    for (int i=0; i<luns.length; i++)
    {
      luns[i] = ((LUN)lunObjs[i]).getLun();
    }
    return luns;
  }

  // ========================================================
  public String[] getAllDeviceNames()
  {
    Vector vecNames = new Vector();
    // Hashtable key order, so devices do not appear in the order they were added.
    Enumeration e = m_DeviceTable.keys();
    while (e.hasMoreElements())
    {
      vecNames.addElement((String)e.nextElement());
    }
    String[] names = new String[vecNames.size()];
    vecNames.copyInto(names);
    return names;
  }

  // ========================================================
  public int getPathCount()
  {
    return m_PathCount;
  }

  // ========================================================
  private String getDeviceKey(Device device)
  {
    // Entries from different adapters share a key when they report the same node name.
    return device.getNodeName();
  }

}
