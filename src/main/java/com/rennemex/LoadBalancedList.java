package com.rennemex;

import java.util.Collections;
import java.util.Vector;

/**
 * Holds one LoadBalancedLUN per node name and LUN number, collected across adapters and sorted
 * with the fewest paths first.
 */
public class LoadBalancedList
{
	private Vector m_list = null;
	
	private LoadBalancedLUNComparator m_LoadBalancedLUNComparator = new LoadBalancedLUNComparator();

	/**
	 * With ignoreDevice false, only devices matching the given device's node name are taken. With
	 * ignoreEnabled false, disabled LUNs are left out of the groups.
	 */
	public LoadBalancedList( Vector adapterList, Device device, boolean ignoreEnabled, boolean ignoreDevice )
	{
		Adapter adapter = null;
		
		m_list = new Vector();

		for ( int i = 0; i < adapterList.size(); i++ )
		{
			adapter = (Adapter)adapterList.elementAt( i );
			createList( adapter, device, ignoreEnabled, ignoreDevice );
		}
		
		// Groups with fewer paths come first, so balanceList assigns them before the rest.
		Collections.sort( m_list, m_LoadBalancedLUNComparator );
	}
	
	
	/**
	 * Adapter counters are reset on every call, device counters only for matching devices. Both
	 * are rebuilt during the walk.
	 */
	private void createList( Adapter adapter, Device selectedDevice, boolean ignoreEnabled, boolean ignoreDevice )
	{ 
		Device[] deviceList = null;
		Device device = null;
		Object[] lunList = null;
		LUN lun = null;
		LUN tmpLun = null;
		String nodeName = null;
		int m = 0;
		LoadBalancedLUN tmpObj = null;
		
		// Init AvailablePathCount & UsedPathCount
		adapter.setAvailablePathCount( 0 );
		adapter.setUsedPathCount( 0 );
		
		deviceList = adapter.getDeviceList();

		// With no selected device, nothing is collected, but the adapter counters have already
		// been set to 0.
		if ( ignoreDevice == false )
			if ( selectedDevice == null )
				return;
			else
			nodeName = selectedDevice.getNodeName();
		
		for( int j = 0; j < deviceList.length; j++ )
		{
			device = deviceList[ j ];
			
			// Each device then matches its own name, so every hidden or visible device is taken.
			if ( ignoreDevice )
				nodeName = device.getNodeName();

			if ( ( device.isHidden() || device.isVisible() ) &&
					nodeName.equalsIgnoreCase( device.getNodeName() ) )
			{
				lunList = device.getLUNList();

				m = lunList.length;
				// Maintain AvailablePathCount & UsedPathCount
				device.setAvailablePathCount( m );
				device.setUsedPathCount( 0 );
				adapter.setAvailablePathCount( adapter.getAvailablePathCount() + m );
				
				// we loop for all the lun in the luns on this device.
				for ( int k = 0; k < m; k++ )
				{
					lun = (LUN)lunList[ k ];
					if ( ignoreEnabled || lun.isEnabled() )
					{
						// if enabled, we create the loadBalanceObject if not yet in the list
						// we look for the existing lun.
	
						// We default to does not contain the lun
						boolean found = false;
						// we loop for all the lun in the list
						for ( int l = 0; l < m_list.size(); l++ )
						{
							tmpObj = (LoadBalancedLUN)m_list.elementAt( l );
							// Get the lun object in the list
							tmpLun = tmpObj.getLunObject(); 
							// Names match ignoring case, so a LUN seen through several adapters
							// joins one group.
							if ( tmpLun.getLun() == lun.getLun() &&
								 tmpLun.getDevice().getNodeName().equalsIgnoreCase( 
										 		device.getNodeName() )
									)
							{
								found = true;
								break;
							}
						}
						if ( found == false )
						{
							// Create the object
							tmpObj = new LoadBalancedLUN( lun );
							tmpObj.addDevice( device, lun );
							// Add the object to the list, we are assure that the current lun object is not 
							// in the list, since we have checked it above.
							m_list.add( tmpObj );
						}
						else
						{
							found = false;
							tmpObj.addDevice( device, lun );
						}
					} else
					{ 
						/*Maintain UsedPathCount */
						if( lun.isPreferred() )
						{
							// A preferred LUN left out of the list still occupies a path, so it
							// counts as used.
							device.setUsedPathCount( device.getUsedPathCount()  + 1 );

							// The UsedPathCount on the adapter Level should 
							// maintain separately. 
							adapter.setUsedPathCount( adapter.getUsedPathCount() + 1 );
						}
					}
				}
			}
		}
		
		
		return;
	}

	// Returns true if any LUN in the list is invalid.
	// ----------------------------------------
	public boolean isInvalid()
	{
		boolean invalid = false;
		LoadBalancedLUN tmpObj = null;
		
		for ( int i = 0; i < m_list.size(); i++ )
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt( i );
			if ( tmpObj.isInvalid() )
				return true;
		}
		return invalid;
	}
	// ----------------------------------------
	public void defaultInvalids()
	{
		boolean invalid = false;
		LoadBalancedLUN tmpObj = null;
		
		for ( int i = 0; i < m_list.size(); i++ )
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt( i );
			// isInvalid also recounts the group's stored counts.
			if ( tmpObj.isInvalid() )
			{
				defaultLun( tmpObj );
			}
		}
	}

	// ----------------------------------------
	public void setDefault()
	{
		LoadBalancedLUN tmpObj = null;
		
		for ( int i = 0; i < m_list.size(); i++ )
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt( i );
				// Every group is reset, valid or not.
				defaultLun( tmpObj );
		}
	}
	
	// ----------------------------------------
	/**
	 * Enable all luns.
	 */
	public void enableAllLuns()
	{
		LoadBalancedLUN tmpObj = null;
		int curLun;
		Device[] devices = null;
		LUN tmpLun = null;
		
		for ( int i = 0; i < m_list.size(); i++ )
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt( i );
			curLun = tmpObj.getLun();
			devices = tmpObj.getDeviceList();

			for ( int j = 0; j < devices.length; j++ )
			{
				tmpLun = devices[j].getLunObject( curLun );
				// setEnabled changes only the pending value; applyNewMultiPathControl makes it
				// current.
				tmpLun.setEnabled( true );
			}
		}
	}
	// ----------------------------------------
	/**
	 * Disable all luns.
	 */
	public void disableAllLuns()
	{
		LoadBalancedLUN tmpObj = null;
		int curLun;
		Device[] devices = null;
		LUN tmpLun = null;
		
		for ( int i = 0; i < m_list.size(); i++ )
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt( i );
			curLun = tmpObj.getLun();
			devices = tmpObj.getDeviceList();

			for ( int j = 0; j < devices.length; j++ )
			{
				tmpLun = devices[j].getLunObject( curLun );
				tmpLun.setEnabled( false );
			}
		}
	}
	// ----------------------------------------
	/**
	 * Inverse luns state.
	 */
	public void inverseLunsState()
	{
		LoadBalancedLUN tmpObj = null;
		int curLun;
		Device[] devices = null;
		LUN tmpLun = null;
		boolean newState = false;
		
		for ( int i = 0; i < m_list.size(); i++ )
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt( i );
			curLun = tmpObj.getLun();
			devices = tmpObj.getDeviceList();
			
			//  Set NewState
			tmpLun = devices[0].getLunObject( curLun );
			// The new state comes from the first device and is applied to all, so a mixed group
			// ends up uniform. Every group holds at least one device from its creation.
			newState = ( tmpLun.isEnabled() == true ? false : true );
			
			// Go through all the devices' luns to set up the newState
			for ( int j = 0; j < devices.length; j++ )
			{
				tmpLun = devices[j].getLunObject( curLun );
				tmpLun.setEnabled( newState );
			}
		}
	}
	
	// ----------------------------------------
	private void defaultLun( LoadBalancedLUN lunObject )
	{
		// The first device becomes preferred, and each other device becomes alternate with the
		// first device's enabled state. The first device and its adapter each gain one used path.
		Device[] deviceList = lunObject.getDeviceList();
		Device device = deviceList[ 0 ];
		LUN tmpLUN = device.getLunObject( lunObject.getLun() );
		boolean enabled = tmpLUN.isEnabled();
		
		// We always set the first device in list is the prefered one by default
		tmpLUN.setNewMultiPathControl( (char) 0x40, true );
		
		// Since we change this preferred attr, we must adjust the "UsedPathCount"
		device.setUsedPathCount( device.getUsedPathCount() + 1 );
		
		// The UsedPathCount on the adapter Level should 
		// maintain separately. 
		Adapter tmpAdapter = device.getAdapter();
		tmpAdapter.setUsedPathCount( tmpAdapter.getUsedPathCount() + 1 );

		for ( int j = 1; j < deviceList.length; j++ )
		{
			device = deviceList[ j ];
			tmpLUN = device.getLunObject( lunObject.getLun() );
			// We always set the current to alternate.
			tmpLUN.setNewMultiPathControl( (char) 0x40, false );
			// We make sure the lun is enabled and up to the fisrt one.
			tmpLUN.setEnabled( enabled );	
		}
	}



	// ----------------------------------------
	public void balanceList()
	{
		balanceList( false );
	}

	// ----------------------------------------
	public void balanceList( boolean invalids )
	{
		// We assume list contains all the enabled luns in multipaths, other wise if
		// there is only 1 entried in the list does not need ot be balanced
		LoadBalancedLUN tmpObj = null;
		Device[] deviceList = null;
		Device device = null;
		Device tmpDevice = null;
		boolean enable = false;
		LUN tmpLUN = null;
		Adapter tmpAdapter = null;
		int deviceListLength = 0;
		
		// device holds the candidate for preferred. Each later device is compared with it, and the
		// loser is marked alternate.
		for ( int i = 0; i < m_list.size(); i++ )
		{
			tmpObj = (LoadBalancedLUN)m_list.elementAt( i );
			deviceList = tmpObj.getDeviceList();
			// The existing prefereed is always first.
			// Note: ( This could be wrong situation )
			// But how do you differentiate that,
			// and what could be an acceptable alternitves
			device = deviceList[ 0 ];
			// We need this new state to default all luns to be same state
			// to keep path failover going on.
			enable = device.getLunObject( tmpObj.getLun() ).isEnabled();
			
			// Default the number to be iterated through the device list
			deviceListLength = deviceList.length;
			// if only invalid luns are balanced, skip the device list of a valid lun
			if ( invalids )
			{
				// A valid group skips the loop but still reaches the final block, so its first
				// device is marked preferred and counted.
				if ( tmpObj.isInvalid() == false )
				deviceListLength = 0;
			}
			
			// Lower values win, tested in this order: adapter used paths, adapter available paths,
			// device used paths, device available paths. A full tie keeps the candidate. Example:
			// adapter used counts of 2 against 1 move preference to the later device.
			for ( int j = 1; j < deviceListLength; j++ )
			{ 
				tmpDevice = deviceList[ j ];
				// We take the less used paths' Device being prefered.
				if ( device.getAdapter().getUsedPathCount() < tmpDevice.getAdapter().getUsedPathCount() )
				{
					// if "previous device" has less usedpaths then current device, 
					// previous stays preferred.
					
					// Only need to put the current lun in alternate.
					tmpLUN = tmpDevice.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					// We make sure the lun is enabled and up to the fisrt one.
					tmpLUN.setEnabled( enable );
				}
				else if ( device.getAdapter().getUsedPathCount() > tmpDevice.getAdapter().getUsedPathCount() )
				{
					// If "previous device" has more usedpaths then current device, 
					// current is preferred.
					
					// Put previous number to be alternate
					tmpLUN = device.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					// We make sure the lun is enabled and up to the fisrt one.
					tmpLUN.setEnabled( enable );

					// The current become the preferred one......
					device = tmpDevice;
					
				} 
				// Now we check the AvailablePathCount of the adapter
				else if ( device.getAdapter().getAvailablePathCount() < tmpDevice.getAdapter().getAvailablePathCount() )
				{
					// if in the condition the usedpaths are the same and 
					// "PreviousDevice" has less Available path then current
					// previous stays preferred.
					
					// Only need to put the current lun in alternate.
					tmpLUN = tmpDevice.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					// We make sure the lun is enabled and up to the fisrt one.
					tmpLUN.setEnabled( enable );
				}
				else if ( device.getAdapter().getAvailablePathCount() > tmpDevice.getAdapter().getAvailablePathCount() )
				{
					// if "previous device" has more Available paths then current device, 
					// current is preferred.
					
					// Put previous number to be alternate
					tmpLUN = device.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					// We make sure the lun is enabled and up to the fisrt one.
					tmpLUN.setEnabled( enable );

					// The current become the preferred one......
					device = tmpDevice;
				}

				// Now we check the UsedPathCount of the device
				else if ( device.getUsedPathCount() < tmpDevice.getUsedPathCount() )
				{
					// if in the condition the host have the same number of avalable paths
					// and "previous device" has less used paths under the device, previous 
					// is preferred.
					
					// Put current number to be alternate
					tmpLUN = tmpDevice.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					// We make sure the lun is enabled and up to the fisrt one.
					tmpLUN.setEnabled( enable );
				
				} 
				else if ( device.getUsedPathCount() > tmpDevice.getUsedPathCount() )
				{
					// If "previous device" has more usedpaths then current device, 
					// current is preferred.
					
					// Put previous number to be alternate
					tmpLUN = device.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					// We make sure the lun is enabled and up to the fisrt one.
					tmpLUN.setEnabled( enable );

					// The current become the preferred one......
					device = tmpDevice;
				}
				// Now we check the AvailablePathCount of the device
				// if this "previous device" has less available path then current device then 
				// it stays preferred.
				else if ( device.getAvailablePathCount() <= tmpDevice.getAvailablePathCount() )
				{
					// Put current number to be alternate
					tmpLUN = tmpDevice.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					// We make sure the lun is enabled and up to the first one.
					tmpLUN.setEnabled( enable );
					// We could also order them according to the device's adapter
					// and device to be most deterministic
				}
				else if ( device.getAvailablePathCount() > tmpDevice.getAvailablePathCount() )
				{
					// Put previous to be alternate
					tmpLUN = device.getLunObject( tmpObj.getLun() );
					tmpLUN.setNewMultiPathControl( (char) 0x40, false );
					tmpLUN.setEnabled( enable );
						
					// Go for the current device to be preferered.
					device = tmpDevice;
				}
			}
			// We need to set the final one ( which is prfered by now...)
			tmpLUN = device.getLunObject( tmpObj.getLun() );
			// Only the final candidate is set preferred, and it takes the enabled state of the
			// group's first device.
			tmpLUN.setNewMultiPathControl( (char) 0x40, true );
			tmpLUN.setEnabled( enable );

			// We update the usedPathCount on the selected device's level
			// Notice "device" may have been changed by the iteration above.
			device.setUsedPathCount( device.getUsedPathCount() + 1 );

			// Also on the Adapter Level
			tmpAdapter = device.getAdapter();
			// Raising the winner's counts makes later groups see its load and lean toward other
			// paths.
			tmpAdapter.setUsedPathCount( tmpAdapter.getUsedPathCount() + 1 );
		}
	}
}
