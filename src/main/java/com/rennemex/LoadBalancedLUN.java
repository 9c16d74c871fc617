/*
 * Groups the devices that expose the same LUN number, anchored on one LUN object, and tracks how
 * many of those devices' copies of that LUN are enabled and preferred. addDevice appends a device
 * only if that exact object is not already listed and counts the LUN passed with it. isInvalid
 * throws those counts away and recounts from each listed device's own LUN with the shared number.
 * correctStat instead forces the counts to the valid shape: one preferred, and all or none
 * enabled.
 */
package com.rennemex;

import java.util.Vector;

public class LoadBalancedLUN
{
	private LUN m_lun = null;

	private Vector m_deviceList = null;
	
	private int preferenceCount = 0;
	private int enabledCount = 0;
	
	public LoadBalancedLUN( LUN lun )
	{
		m_lun = lun;
		m_deviceList = new Vector();
	}
	
	private void updateStat( LUN lun )
	{
		if ( lun.isEnabled() )
			enabledCount++;
		if ( lun.isPreferred() )
			preferenceCount++;
	}

	public void correctStat()
	{
		// Correct our stat. We only keep one preference and all or non enabled
		// If the real lun is enabled, correct enabledCount to count * 1
		// If the real lun is not enabled, corrent enabledCount to 0 * count.
		if ( m_lun.isEnabled() )
			enabledCount = getCount();
		else
			enabledCount = 0;
		
		preferenceCount = 1;
	}
	
	public boolean isInvalid()
	{
		int listSize = m_deviceList.size();
		int curLun = m_lun.getLun();
		
		Device device = null;
		LUN lun = null;

		enabledCount = 0;
		preferenceCount = 0;

		for ( int i = 0; i < listSize; i++ )
		{
			device = (Device)m_deviceList.elementAt( i );
			lun = device.getLunObject( curLun );
			if ( lun.isEnabled() )
				enabledCount++;
			if ( lun.isPreferred() )
				preferenceCount++;
		}
		// Valid means exactly one preferred copy and all or none enabled; for example, three
		// devices with two enabled is invalid, while three with none enabled and one preferred is
		// valid.
		if ( preferenceCount != 1 )
		{
			return true;
		}
		else if ( enabledCount > 0 && enabledCount != listSize )
		{
			return true;
		}
		else
		return false;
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
		// Callers get a snapshot array, whereas getRealDeviceList hands out the live vector
		// itself.
		m_deviceList.copyInto( devices );
		return devices;
	}
	public Vector getRealDeviceList()
	{
		return m_deviceList;
	}
	public void addDevice( Device device, LUN lun )
	{
		Device tmpDevice = null;
		boolean found = false;
		for ( int i = 0; i < m_deviceList.size(); i++ )
		{
			tmpDevice = (Device)m_deviceList.elementAt( i );
			if ( device == tmpDevice )
			{
				found = true;
				break;
			}
		}
		if ( ! found )
		{
			m_deviceList.add( device );
			updateStat( lun );
		}
	}
	
	/**
	 * The counts are not touched here; they change only on the next isInvalid or correctStat call.
	 */
	public boolean removeDevice( Device device )
	{
		return m_deviceList.remove( device );
	}



}
