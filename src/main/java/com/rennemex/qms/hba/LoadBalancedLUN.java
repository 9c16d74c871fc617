/*
 * Groups the devices that expose one LUN number so their multipath settings can be checked as a
 * set, with the LUN given to the constructor supplying that number. addDevice records each device
 * once and counts its LUN as enabled or preferred. isInvalid and correctStat overwrite those
 * counts with their own totals.
 */
package com.rennemex.qms.hba;

import java.util.Vector;

public class LoadBalancedLUN
{
	private LUN m_lun;
	private Vector m_deviceList = null;
	private int preferenceCount = 0;
	private int enabledCount = 0;

	public LoadBalancedLUN(LUN lun)
	{
		m_lun = lun;
		m_deviceList = new Vector();
	}
	/*
	* Counts the given LUN toward the enabled and preferred totals.
	*/
	private void updateStat(LUN lun) 
	{
		if (lun.isEnabled())
		{
			enabledCount++;	
		}
		if (lun.isPreferred())
		{
			preferenceCount++;	
		}
	}
	public void correctStat() 
	{
		if (m_lun.isEnabled())
		{
			enabledCount = getCount();	
		}else {
			enabledCount = 0;
		}
		preferenceCount = 1;
	}
	public boolean isInvalid()
	{
		// Invalid unless exactly one device's LUN is preferred and the LUNs are either all enabled
		// or all disabled; with 3 devices, 2 enabled and 1 preferred, this returns true, while 0
		// enabled and 1 preferred returns false.
		int listSize = m_deviceList.size();
		int curLun = m_lun.getLun();
		Device device = null;
		LUN lun = null;

		enabledCount = 0;		
		preferenceCount = 0;

		for (int i = 0; i < listSize; i ++)
		{
			device = (Device) m_deviceList.elementAt(i);
			lun = device.getLunObject(curLun);
			if(lun.isEnabled())
			{
				enabledCount ++;
			}
			if(lun.isPreferred())
			{
				preferenceCount ++;
			}
		}
		if (preferenceCount != 1)
		{
			return true;
		}
		else if (enabledCount > 0 && enabledCount != listSize)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public LUN getLunObject()
	{
		return m_lun;
	}
	
	public int getLun()
	{
		return m_lun.getLun();
	}

	public int getCount()
	{
		return m_deviceList.size();
	}

	public Device[] getDeviceList()
	{
		Device[] devices = new Device[m_deviceList.size()];
		m_deviceList.copyInto(devices);

		return devices;
	}
	
	public Vector getRealDeviceList()
	{
		return m_deviceList;
	}
	
	public void addDevice(Device device, LUN lun)
	{
		Device tmpDevice = null;
		boolean found = false;
		
		// Matches by reference, so adding the same device again neither duplicates the entry nor
		// counts it twice.
		for(int i = 0; i < m_deviceList.size(); i++)
		{
			tmpDevice = (Device) m_deviceList.elementAt(i);
			if(device == tmpDevice)
			{
				found = true;
				break;
			}
		}
		if(!found)
		{
			m_deviceList.add(device);
			updateStat(lun);
		}
	}
	
	public boolean removeDevice(Device device)
	{
		return m_deviceList.remove(device);
	}
}
