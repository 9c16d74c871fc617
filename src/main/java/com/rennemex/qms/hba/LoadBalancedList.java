/*
 * Collects, across a list of adapters, the LUNs that devices share, grouped by LUN number and node
 * name into LoadBalancedLUN entries and sorted once with a comparator. Building the list resets
 * and recounts path totals on each adapter and device. balanceList and defaultLun then add to
 * those totals each time they give a device's LUN the '@' bit, so groups earlier in the sorted
 * order shape the choice for later ones. Every edit method writes only each LUN's pending new
 * multipath value, through setNewMultiPathControl and setEnabled.
 */
package com.rennemex.qms.hba;

import java.util.Collections;
import java.util.Vector;

public class LoadBalancedList
{
	private Vector m_list = null;

	/**
	* Comparator for LoadBalancedLUN.java.  Used in sorting of the list of LUNs below.
	*/
	private LoadBalancedLUNComparator m_LoadBalancedLUNComparator =
			new LoadBalancedLUNComparator();

	/**
	 * With ignoreDevice, devices of every node name are taken; otherwise only those matching the
	 * given device's node name, and with ignoreEnabled, LUNs that are not enabled are grouped too.
	 */
	public LoadBalancedList(Vector adapterList, Device device,
							boolean ignoreEnabled, boolean ignoreDevice)
	{
		Adapter adapter = null;

		m_list = new Vector();

		for (int i = 0;i < adapterList.size(); i++)
		{
			adapter = (Adapter) adapterList.elementAt(i);
			createList(adapter, device, ignoreEnabled, ignoreDevice);
		}

		/*
		* Sort the collected list of LUNs.
		*/
		Collections.sort(m_list, m_LoadBalancedLUNComparator);	
	}

	private void createList(Adapter adapter, Device selectedDevice,
							boolean ignoreEnabled, boolean ignoreDevice)
	{
		Device[] deviceList = null;
		Device device = null;
		Object[] lunList = null;
		LUN lun = null;
		LUN tmpLun = null;
		String nodeName = null;
		LoadBalancedLUN tmpObj = null;
		int m = 0;
		boolean found = false;

		// The counts are reset before the early return, so a null selected device with
		// ignoreDevice false still leaves this adapter at zero available and used paths.
		adapter.setAvailablePathCount(0);
		adapter.setUsedPathCount(0);
		deviceList = adapter.getDeviceList();

		if (!ignoreDevice)
		{
			if (selectedDevice == null)
			{
				return;
			}

			nodeName = selectedDevice.getNodeName();
		}

		for(int j = 0; j < deviceList.length; j++)
		{	
			device = deviceList[j];
			if (ignoreDevice)
			{
										// Each device's name is compared with itself, so the name
										// test passes for every hidden or visible device.
										nodeName = device.getNodeName();
			}

			if ((device.isHidden() || device.isVisible())
				 && (nodeName.equalsIgnoreCase(device.getNodeName())))
			{
				lunList = device.getLUNList();
				// Each LUN of a matching device counts as an available path, whether or not it is
				// grouped below.
				m = lunList.length;
				device.setAvailablePathCount(m);
				device.setUsedPathCount(0);
				adapter.setAvailablePathCount(
					adapter.getAvailablePathCount() + m);

				for(int k = 0; k < m; k++)
				{
					lun = (LUN)lunList[k];

					if (ignoreEnabled || lun.isEnabled())
					{
						found = false;

						// A linear search for a group with the same LUN number and a node name
						// that is equal ignoring case; the first device seen supplies the group's
						// representative LUN.
						for(int l=0; l<m_list.size(); l++)
						{
							tmpObj= (LoadBalancedLUN)m_list.elementAt(l);
							tmpLun = tmpObj.getLunObject();

							if ((tmpLun.getLun() == lun.getLun())
								 && (tmpLun.getDevice().getNodeName().equalsIgnoreCase(
									 device.getNodeName())))

							{
								found = true;
								break;
							}
						}

						if (!found)
						{
							tmpObj = new LoadBalancedLUN(lun);
							tmpObj.addDevice(device, lun);
							m_list.add(tmpObj);
						}
						else
						{
							found = false;
							tmpObj.addDevice(device, lun);
						}
					}
					else if(lun.isPreferred())
					{
						// A LUN left out of the groups that is already preferred still occupies a
						// path, so it counts as used before any balancing starts.
						device.setUsedPathCount(
							device.getUsedPathCount() + 1);
						adapter.setUsedPathCount(
							adapter.getUsedPathCount() + 1);
					}
				}
			}
		}
	}

	public boolean isInvalid()
	{
		boolean invalid = false;
		LoadBalancedLUN tmpObj = null;

		// Stops at the first invalid group; each check also recounts that group's enabled and
		// preferred totals.
		for(int i = 0; i < m_list.size(); i++)
		{
			tmpObj= (LoadBalancedLUN)m_list.elementAt(i);
			if(tmpObj.isInvalid())
			{
				return true;
			}
		}

		return invalid;
	}

	public void defaultInvalids()
	{
		boolean invalid = false;
		LoadBalancedLUN tmpObj = null;

		for(int i = 0; i < m_list.size(); i++)
		{
			tmpObj= (LoadBalancedLUN)m_list.elementAt(i);
			if(tmpObj.isInvalid())
			{
				defaultLun(tmpObj);
			}
		}
	}

	public void setDefault()
	{
		LoadBalancedLUN tmpObj = null;

		for(int i = 0; i <m_list.size(); i++)
		{
			tmpObj= (LoadBalancedLUN)m_list.elementAt(i);
			// Every group is defaulted, and each one adds a used path on top of the counts from
			// construction.
			defaultLun(tmpObj);
		}
	}

	public void enableAllLuns()
	{
		LoadBalancedLUN tmpObj = null;
		int curLun;
		Device[] devices;
		LUN tmpLun = null;

		for(int i = 0; i < m_list.size(); i++)
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt(i);
			curLun = tmpObj.getLun();
			devices = tmpObj.getDeviceList();
		
			for(int j = 0; j < devices.length; j++)
			{
				tmpLun = devices[j].getLunObject(curLun);
				// Only the pending value changes, so the committed multipath value stays as it is
				// until applyNewMultiPathControl is called on the LUN.
				tmpLun.setEnabled(true);	
			}
		}
	}

	public void disableAllLuns()
	{
		LoadBalancedLUN tmpObj = null;
		int curLun;
		Device[] devices;
		LUN tmpLun = null;
		
		for(int i = 0; i < m_list.size(); i++)
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt(i);
			curLun = tmpObj.getLun();
			devices = tmpObj.getDeviceList();
		
			for(int j = 0; j < devices.length; j++)
			{
				tmpLun = devices[j].getLunObject(curLun);
				tmpLun.setEnabled(false);
			}
		}
	}

	public void invertLunsState()
	{
		LoadBalancedLUN tmpObj = null;
		int curLun;
		Device[] devices = null;
		LUN tmpLun = null;
		boolean newState;

		for (int i = 0; i < m_list.size(); i++)
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt(i);
			curLun = tmpObj.getLun();
			devices = tmpObj.getDeviceList();
			// The new state is the inverse of the first device's LUN and is applied to every
			// device, so a mixed group ends uniform; for example, first enabled and second
			// disabled leaves both disabled.
			tmpLun = devices[0].getLunObject(curLun);
			newState = !tmpLun.isEnabled();
		
			for (int j = 0; j < devices.length; j++)
			{
				tmpLun = devices[j].getLunObject(curLun);

				tmpLun.setEnabled(newState);
			}
		}
	}

	/**
	 * Makes the first listed device the one with the '@' bit set and clears that bit on the rest,
	 * copying the first LUN's enabled state to them; the state is read before the bit changes. The
	 * first device and its adapter each gain one used path.
	 */
	private void defaultLun(LoadBalancedLUN lunObject)
	{
		boolean enabled;
		Device[] deviceList = null;
		Device device = null;
		LUN tmpLUN = null;
		Adapter tmpAdapter = null;

		deviceList = lunObject.getDeviceList();
		device = deviceList[0];
		tmpLUN = device.getLunObject(lunObject.getLun());
		enabled = tmpLUN.isEnabled();
		tmpLUN.setNewMultiPathControl('@', true);
		device.setUsedPathCount(device.getUsedPathCount() + 1);
		tmpAdapter = device.getAdapter();
		tmpAdapter.setUsedPathCount(tmpAdapter.getUsedPathCount() + 1);
		for(int j = 1; j < deviceList.length; j++)
		{
			device = deviceList[j];
			tmpLUN = device.getLunObject(lunObject.getLun());
			tmpLUN.setNewMultiPathControl('@', false);
			tmpLUN.setEnabled(enabled);
		}
	}

	public void balanceList()
	{
		balanceList(false);
	}

	public void balanceList(boolean invalids)
	{
		LoadBalancedLUN tmpObj = null;
		Device[] deviceList = null;
		Device device = null;
		Device tmpDevice = null;
		LUN tmpLUN = null;
		Adapter tmpAdapter = null;
		boolean enable = false;
		int deviceListLength;

		for(int i = 0; i < m_list.size(); i++)
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt(i);
			deviceList = tmpObj.getDeviceList();
			// The first device starts as the candidate, and its LUN's enabled state is applied to
			// the whole group.
			device = deviceList[0];
			enable =  device.getLunObject(tmpObj.getLun()).isEnabled();
			deviceListLength = deviceList.length;
			/*
			* When only invalid entries are balanced, valid entries skip the
			* comparison loop and keep their preferred device, which is counted.
			*/
			if (invalids && !tmpObj.isInvalid())
			{
				deviceListLength = 0;
				// The last device after the first whose LUN is preferred is kept; if there is
				// none, the first device stays.
				for(int j = 1; j < deviceList.length; j++)
					if (deviceList[j].getLunObject(tmpObj.getLun()).isPreferred())
						device = deviceList[j];
				enable = device.getLunObject(tmpObj.getLun()).isEnabled();
			}
			// Each other device is compared with the current candidate, and the loser gets the '@'
			// bit cleared and the group's enabled state. The lower adapter used count wins, then
			// the lower adapter available count, then the lower device used count, then the lower
			// device available count; a full tie keeps the candidate.
			for(int j = 1; j < deviceListLength; j++)
			{
				tmpDevice = deviceList[j];
				if (device.getAdapter().getUsedPathCount() <
					tmpDevice.getAdapter().getUsedPathCount())
				{
					tmpLUN = tmpDevice.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
				}
				else if(device.getAdapter().getUsedPathCount() >
						tmpDevice.getAdapter().getUsedPathCount())
				{
					// The candidate's adapter has more used paths, so the candidate loses and
					// tmpDevice replaces it; for example, 2 used paths against 1 makes tmpDevice
					// the candidate, and if it wins, its adapter rises to 2.
					tmpLUN = device.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
					device = tmpDevice;
				}
				else if(device.getAdapter().getAvailablePathCount() <
					tmpDevice.getAdapter().getAvailablePathCount())
				{
					tmpLUN = tmpDevice.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
				}
				else if(device.getAdapter().getAvailablePathCount() >
					tmpDevice.getAdapter().getAvailablePathCount())
				{
					tmpLUN = device.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
					device = tmpDevice;
				}
				else if(device.getUsedPathCount() <
					tmpDevice.getUsedPathCount())
				{
					tmpLUN = tmpDevice.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
				}
				else if(device.getUsedPathCount() >
						tmpDevice.getUsedPathCount())
				{
					tmpLUN = device.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
					device = tmpDevice;
				}
				else if(device.getAvailablePathCount() <=
					tmpDevice.getAvailablePathCount())
				{
					tmpLUN = tmpDevice.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
				}
				else if(device.getAvailablePathCount() >
					tmpDevice.getAvailablePathCount())
				{
					tmpLUN = device.getLunObject(tmpObj.getLun());
					tmpLUN.setNewMultiPathControl('@', false);
					tmpLUN.setEnabled(enable);
					device = tmpDevice;
				}
			}
			// The winner gets the '@' bit, and its device and adapter used counts rise by one, so
			// later groups favour less used adapters.
			tmpLUN = device.getLunObject(tmpObj.getLun());
			tmpLUN.setNewMultiPathControl('@', true);
			tmpLUN.setEnabled(enable);
			device.setUsedPathCount(device.getUsedPathCount() + 1);
			tmpAdapter = device.getAdapter();
			tmpAdapter.setUsedPathCount(tmpAdapter.getUsedPathCount() + 1);
		}	
	}
}
