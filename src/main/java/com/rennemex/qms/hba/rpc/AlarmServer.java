/*
 * Receives adapter alarms from remote hosts through the RPC callback alarmNotify and maps each
 * alarm onto the locally connected host model. The alarm's host name must resolve to the same
 * address as a connected host before anything is applied. Status, path, NVRAM and flash alarms
 * first find the adapter by number on that host, then update it and record an entry.
 * Configuration-change and shutdown alarms hand the host to a runnable on the Swing thread, which
 * drops the host and either reconnects it or tells the user. Status changes are also pushed to
 * registered StatusListeners.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.HostFactory;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.StatusElement;
import com.rennemex.qms.hba.StatusListener;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.AlarmManager;
import com.rennemex.util.SeverityConstants;
import com.rennemex.util.Trace;
import com.rennemex.util.TypeConstants;

import java.net.InetAddress;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class AlarmServer extends qlalarmServer
{
	public static final String STATUS_CHANGE_STR = HBAConstants.getString("Status_Change");
	public static final String CONFIGURATION_CHANGE_STR = HBAConstants.getString("Configuration_Change");
	public static final String NVRAM_CHANGE_STR = HBAConstants.getString("NVRAM_Change");
	public static final String FLASH_CHANGE_STR = HBAConstants.getString("Flash_Change");
	public static final String HOST_SHUTDOWN_CHANGE_STR = HBAConstants.getString("Host_Shutdown_Change");
	public static final String CURRENT_PATH_CHANGE_STR = HBAConstants.getString("Current_Path_Change");
	
	public static final String UNKNOWN_STR = HBAConstants.getString("Unknown");
	
	/**
	 * The listeners registered for adapter status changes; Vector's synchronized methods let
	 * registration happen from other threads while alarms arrive.
	 */
	Vector m_statusListeners = null;
	
	public AlarmServer() throws RPCError
	{
		super();
		
		m_statusListeners = new Vector();
	}
	
	public void addStatusListener(StatusListener listener)
	{
		m_statusListeners.addElement(listener);
	}
	
	public void removeStatusListener(StatusListener listener)
	{
		m_statusListeners.removeElement(listener);
	}
	
	public void fireStatusChange(Adapter adapter)
	{
		// The loop works on a snapshot, so a listener that adds or removes listeners during
		// notification does not disturb the iteration.
		Object[] listeners = m_statusListeners.toArray();
		
		for(int x=0; x < listeners.length; x++)
		{
			StatusListener listener = (StatusListener) listeners[x];
			
			listener.statusChanged(adapter);
		}
		return;
	}
	
	
  public void ping()
  {
    Trace.warn("Got Alarm Ping Call Back!");
  }
  
  //------------------------------------------------------------------------
  // alarmNotify
  //
  public int alarmNotify(ALARM arg)
    {
		String hostNameString;
		// The sender's name arrives as a char array and is trimmed and lowercased before lookup,
		// so " HostA " becomes "hosta".
		hostNameString = new String(arg.host).trim().toLowerCase();
		Trace.warn(
		"***From Host :  " + hostNameString + ".***");
		Trace.warn(
		"***Adapter Number :  " + arg.iAdapterNumber + ".***");
		Trace.warn(
		"***Type :  " + arg.iType + ".***");
		Trace.warn(
		"***Param :  " + arg.iParam + ".***");
		Trace.warn(
		"***String Param :  " + new String(arg.param).trim() + ".***");

		AlarmManager.instance();
        ConnectionManager connections = ConnectionManager.instance();

		boolean bFound = false;
		// The alarm is applied only if both checks pass: a connected host exists under this name,
		// and the resolved address equals that host's stored address. Otherwise bFound stays false
		// and the alarm is only logged.
		Host host = connections.existsConnectedHost(hostNameString);
		if (host != null)
		{
			try
			{
				// A name resolution failure falls into the catch below, which leaves bFound false
				// and drops the alarm.
				InetAddress hostSpecified = InetAddress.getByName(hostNameString);
				if (hostSpecified != null)
				{
					Trace.traceAt(500,
					"checking for host match original:  " + host.getAddress()+
					" alarm host:  " + hostSpecified + ".");
					if (host.getHostName().equalsIgnoreCase(hostNameString) &&
						host.getAddress().getHostAddress().equalsIgnoreCase(hostSpecified.getHostAddress()))
					{
						bFound = true;
					}
				}
				else
				{
					Trace.warn("Unable to get the Host by Name, TCPIP not configured properly!");
				}
			}
			catch(Exception e)
			{
				Trace.warn("Unable to get the Host by Name, TCPIP not configured properly!");
				Trace.warn("Exception:  " + e.toString() + ".");
			}
		}
		else
		{
			Trace.warn(
			"Unable to find connected host:  " + hostNameString + " for alarm!");
		}
						
		if (bFound)
		{
			// bFound is reused here to mean the adapter with the alarm's number was found on the
			// matched host.
			bFound = false;
			Adapter adapter = null;
			// 0: status change
			if (arg.iType == qlalarm.ALARM_TYPE_ADAPTER_STATUS)
			{
				Vector adapters = host.getRealAdapterList();
				for(int x=0; x < adapters.size(); x++)
				{
					adapter = (Adapter) adapters.elementAt(x);
					if (adapter.getAdapterNumber() == arg.iAdapterNumber)
					{
						bFound = true;
						break;
					}
				}
				if (bFound)
				{
					if (arg.iType == qlalarm.ALARM_TYPE_ADAPTER_STATUS)
					{
						// The raw parameter is converted to an adapter status and stored before
						// listeners are notified, so listeners and the severity computed below
						// both see the new status.
						int iNewStatus = adapter.translateStatus(arg.iParam);
						adapter.setStatus(iNewStatus);
						fireStatusChange(adapter);
					}
					else
					{
						Trace.warn("Got Other Alarm!");
					}
					createEntry(
						new Date(),
						hostNameString,
						adapter.getAdapterNameString(),
						arg.iType, 
						adapter.translateStatusString(arg.iParam),
						translateToSeverity(adapter.getStatus()));
				}
				else
				{
					Trace.warn("Could not find Host:  " + hostNameString +
								" Adapter Number:  " + arg.iAdapterNumber + ".");
				}
			}
			// 5: current path change, param is "nodeName,portName,lun"
			else if (arg.iType == qlalarm.ALARM_TYPE_CURRENT_PATH_CHANGE)
			{
				Vector adapters = host.getRealAdapterList();
				for(int x=0; x < adapters.size(); x++)
				{
					adapter = (Adapter) adapters.elementAt(x);
					if (adapter.getAdapterNumber() == arg.iAdapterNumber)
					{
						bFound = true;
						break;
					}
				}
				if (bFound)
				{
					String delims = ",\n\r\t";
					String NodeName = null, PortName = null, Lun  = null;
					String entry = null;
					// The parameter holds node name, port name and LUN separated by commas or
					// whitespace; for example "N1,P1,3" yields NodeName "N1", PortName "P1" and
					// Lun "3".
					StringTokenizer tokenizer = new StringTokenizer(new String(arg.param).trim(),delims);
					
					NodeName = tokenizer.nextToken(delims);
					PortName = tokenizer.nextToken(delims);
					Lun      = tokenizer.nextToken(delims);
					
					boolean bCurrentAdapter = false;
					// Every adapter on the host is scanned, not only the one that raised the
					// alarm, so the same LUN reached through other adapters is marked as not
					// current.
					for(int i=0; i < adapters.size(); i++)
					{
						Adapter pathAdapter = (Adapter) adapters.elementAt(i);
						if (pathAdapter.getAdapterNumber() == arg.iAdapterNumber)
						{
							bCurrentAdapter = true;
						}
						else
						{
							bCurrentAdapter = false;
						}
						Device[] devices = pathAdapter.getDeviceList();
						Device  device = null;
						LUN lun = null;
						for (int x=0; x < devices.length; x++)
						{
							device = devices[x];
							if (device.getNodeName().equalsIgnoreCase(NodeName))
							{
								Object [] luns = device.getLUNList();
								for(int j=0; j < luns.length; j++)
								{
									lun = (LUN) luns[j];
									if (lun.getLun() == Integer.parseInt(Lun))
									{
										// A LUN is marked current (1) only when it is on the
										// alarming adapter and its device also matches the port
										// name. For example, if adapters 0 and 1 both see node N1
										// LUN 3 and the alarm names adapter 1 with port P1, only
										// adapter 1's LUN gets 1 and adapter 0's gets 0.
										if (bCurrentAdapter && device.getPortName().equalsIgnoreCase(PortName))
										{
											lun.setCurrrentPath(1);
										}
										else
										{
											lun.setCurrrentPath(0);
										}
									}
									host.fireCurrentPathChange(arg.iAdapterNumber,NodeName, PortName, lun.getLun());
								}
							}
						}
					}
	
					// The log text is rebuilt from the three parsed tokens rather than the raw
					// parameter.
					entry = "Device NodeName:  " + NodeName +
						" PortName:  " + PortName +
						" LUN:  " + Lun + ".";
					createEntry(new Date(), hostNameString, adapter.getAdapterNameString(),
						arg.iType, entry, translateToSeverity(adapter.getStatus()));
				}
				else
				{
					Trace.warn("Could not find Host:  " + hostNameString +
								" Adapter Number:  " + arg.iAdapterNumber + ".");
				}
			}
			// 2: NVRAM change
			else if (arg.iType == qlalarm.ALARM_TYPE_ADAPTER_NVRAM_CHANGE)
			{
				Vector adapters = host.getRealAdapterList();
				for(int x=0; x < adapters.size(); x++)
				{
					adapter = (Adapter) adapters.elementAt(x);
					if (adapter.getAdapterNumber() == arg.iAdapterNumber)
					{
						bFound = true;
						break;
					}
				}
				if (bFound)
				{
					// For NVRAM alarms the parameter is passed as a decimal string, but
					// createEntry leaves the status text off for this type.
					createEntry(new Date(), hostNameString, adapter.getAdapterNameString(),
						arg.iType, Integer.toString(arg.iParam), translateToSeverity(adapter.getStatus()));
						
					FibreAdapter fibreAdapter = null;
					// Only a FibreAdapter can reload its NVRAM and flash, so these branches treat
					// the matched adapter as one.
					fibreAdapter = (FibreAdapter) adapter;
					fibreAdapter.updateNVRAM();
				}
				else
				{
					Trace.warn("Could not find Host:  " + hostNameString +
								" Adapter Number:  " + arg.iAdapterNumber + ".");
				}
			}
			// 3: flash change
			else if (arg.iType == qlalarm.ALARM_TYPE_ADAPTER_FLASH_CHANGE)
			{
          Vector adapters = host.getRealAdapterList();
  				for(int x=0; x < adapters.size(); x++)
  				{
  					adapter = (Adapter) adapters.elementAt(x);
  					if (adapter.getAdapterNumber() == arg.iAdapterNumber)
  					{
  						bFound = true;
  						break;
  					}
  				}
          if (bFound)
          {
            createEntry(new Date(),
						hostNameString,
						adapter.getAdapterNameString(),
                        arg.iType,
						Integer.toString(arg.iParam),
						translateToSeverity(adapter.getStatus()));

	    FibreAdapter fibreAdapter;
	    fibreAdapter = (FibreAdapter) adapter;
	    fibreAdapter.updateFlash();
          }
          else
          {
            Trace.warn("Could not find Host:  " + hostNameString +
            " Adapter Number:  " + arg.iAdapterNumber + ".");
          }
        }
			// 1: configuration change, reconnect to the host
			else if (arg.iType == qlalarm.ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE)
			{
				// A configuration change applies to the whole host, so the entry uses "ALL" as the
				// device and an unknown severity.
				createEntry(
					new Date(), 
					hostNameString,
					"ALL", 
					arg.iType, 
					"",
					SeverityConstants.UNKNOWN_EVENT);
				// The host is reconnected on the Swing event dispatch thread, because the update
				// changes the host tree and the alarm arrives on the RPC callback.
				SwingUtilities.invokeLater(new ConfigUpdateRunnable(host, true));
			}
			// 4: host shutdown, drop the host
			else if (arg.iType == qlalarm.ALARM_TYPE_HOST_SHUTDOWN)
			{
				// Shutdown takes the same path with reconnect off, so the host is removed and the
				// user is told. No log entry is created for it.
				SwingUtilities.invokeLater(new ConfigUpdateRunnable(host, false));
			}
		}
		else
		{
			Trace.warn("Could not find Host:  " + hostNameString + ".");
		}
		// The result does not depend on the branch taken; 0 is returned for every alarm, including
		// ignored ones.
		return(0);
    }
	
  //------------------------------------------------------------------------
  // getEntryTypeString
  //
  public String getEntryTypeString(int iType)
  {
    Trace.traceAt(900, "In AlarmManager.getAlarmTypeString()");
    String str = "";

    
    // Every known alarm type maps to a localized label, and any other value maps to the "Unknown"
    // string.
    switch(iType)
    {
		case qlalarm.ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE : str = CONFIGURATION_CHANGE_STR;
			break;

		case qlalarm.ALARM_TYPE_ADAPTER_NVRAM_CHANGE : str = NVRAM_CHANGE_STR;
			break;
			
		case qlalarm.ALARM_TYPE_ADAPTER_STATUS : str = STATUS_CHANGE_STR;
			break;

		case qlalarm.ALARM_TYPE_ADAPTER_FLASH_CHANGE : str = FLASH_CHANGE_STR;
			break;
			
		case qlalarm.ALARM_TYPE_HOST_SHUTDOWN : str = HOST_SHUTDOWN_CHANGE_STR;
			break;
			
		case qlalarm.ALARM_TYPE_CURRENT_PATH_CHANGE : str = CURRENT_PATH_CHANGE_STR;
			break;
			
		default : str = UNKNOWN_STR;
			break;
    }

    Trace.traceAt(900, "Out AlarmManager.getAlarmTypeString().  " +
    	"Returns:  " + str + ".");
    return(str);
  }

  /**
   * The description is the type label followed by ":  " and the status text, for example a status
   * label followed by the translated status. NVRAM entries carry only the label.
   */
  private void createEntry(
  Date timeStamp, String hostName, String deviceID, int iType, String statusString, int severity)
  {
    String description = getEntryTypeString(iType);
	
	if (iType != qlalarm.ALARM_TYPE_ADAPTER_NVRAM_CHANGE)
	{
		description += ":  " + statusString;
	}
	AlarmManager alarmManager = AlarmManager.instance();
    alarmManager.addEntry(
        timeStamp, hostName, deviceID, TypeConstants.HBA_TYPE, description, severity);
  }

  /**
   * Maps an adapter status to a log severity: BAD gives BAD_EVENT, WARN gives WARNING_EVENT and
   * GOOD gives INFORMATION_EVENT. Any other status keeps UNKNOWN_EVENT.
   */
  private int translateToSeverity(int status)
  {
  	int severity = SeverityConstants.UNKNOWN_EVENT;
  	switch(status)
  	{
  		case StatusElement.BAD: severity = SeverityConstants.BAD_EVENT;
  			break;
  		case StatusElement.WARN: severity = SeverityConstants.WARNING_EVENT;
  			break;
  		case StatusElement.GOOD: severity = SeverityConstants.INFORMATION_EVENT;
  			break;
  	}
  	return(severity);
  }

	/**
	 * Carries one host and a flag to the Swing thread. True means reconnect after a configuration
	 * change; false means remove for shutdown.
	 */
	private class ConfigUpdateRunnable implements Runnable
	{
		private Host host = null;
		private boolean doReconnect;

		public ConfigUpdateRunnable(Host h, boolean reconnect)
		{
			host = h;
			doReconnect = reconnect;
		}
		
		public void run()
		{
			// Listeners are told about the change while the host is still registered, and only
			// then is it removed from the connection manager.
			host.fireConfigurationChange();
			
			ConnectionManager.instance().removeConnected(host);
			
			if (doReconnect)
				HostFactory.createHost(host.getHostName());
			else
			{
				JOptionPane.showMessageDialog(MainFrame.instance(), 
															"Removing " + host.getHostName() + " from tree list.", 
															"Host shutting down...", JOptionPane.INFORMATION_MESSAGE);
			}
					
			// Dropping the reference lets the removed host be collected once the runnable
			// finishes.
			host = null;
		}
	}


}
