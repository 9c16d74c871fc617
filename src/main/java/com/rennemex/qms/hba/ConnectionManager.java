package com.rennemex.qms.hba;

import com.rennemex.util.Trace;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Main Connection Manager keeps track of all connected Hosts
 * 
 */
public class ConnectionManager {
	/**
	 * This is created eagerly at class load, and the private constructor keeps it the only
	 * instance.
	 */
	private static final ConnectionManager INSTANCE = new ConnectionManager();

	private Vector m_HostVector = null;	
	private Vector m_DeletedHostVector = null;	
	Vector m_connectionListeners = null;


	private ConnectionManager() {
		m_HostVector = new Vector();	
		m_DeletedHostVector = new Vector();	
		m_connectionListeners = new Vector();	
	}

	
	public void addConnectionListener(ConnectionListener listener) {
		m_connectionListeners.addElement(listener);		
	}

	
	public void removeConnectionListener(ConnectionListener listener) {
		m_connectionListeners.removeElement(listener);		
	}

	
	/**
	 * Notify listeners of a connection change
	 * @param iType
	 * 		0 for connected, 1 for disconnected
	 * @param host
	 * 		Host whose connection changed
	 */
	public void fireConnectionChange(int iType, Host host) {
		// Listeners are copied to an array first, so one can add or remove listeners from inside
		// its callback without disturbing this loop.
		Object[] listeners = m_connectionListeners.toArray();
		for (int i=0; i<listeners.length; i++) {
			if (iType==0) {
				((ConnectionListener)listeners[i]).hostConnected(host);
			}
			else if (iType==1) {
				((ConnectionListener)listeners[i]).hostDisconnected(host);
			}
			else {
				// An unknown type logs once per registered listener, and nothing at all when no
				// listeners are registered.
				Trace.warn ("Invalid Connection Cange Type!");
			}
		}		
	}
	
	
	/**
	 * Return Singleton Object
	 */
	public static ConnectionManager instance() {
		return INSTANCE;
	}


	/**
	 * Shutdown each connection and it's resources
	 *
	 */
	public void shutdown () {
		// Hosts are stopped but stay in the connected list, and no disconnect events fire.
		synchronized (m_HostVector) {
			for (int i = 0; i < m_HostVector.size(); i++) {
				Host host = (Host)m_HostVector.elementAt(i);
				host.stop();
			}
		}
	}


	/**
	 * Return current number of connected hosts
	 * @return
	 * 		int number of connected hosts
	 */
	public int sizeConnected() {
		int iSize = 0;
		synchronized (m_HostVector) {
			iSize =	m_HostVector.size();
		}
		return iSize;
	}


	/**
	 * Add Host object to connected list
	 * @param host
	 * 		Host object to add to connected list
	 */
	public void addConnected (Host host) {
		synchronized (m_HostVector) {
			// Duplicates are not checked, so adding the same host twice lists it twice and fires
			// two connect events.
			m_HostVector.add (host);	
			// Listeners run with the host list lock held and already see the new host in the list.
			fireConnectionChange(0, host);
		}
	}


	/**
	 * Return array of connected Host objects
	 * @return
	 * 		Host array of connected Hosts
	 */
	public Host[] getHostList () {
		Host[] hostList = null;
		synchronized (m_HostVector) {
			// Sizing and copying happen under the same lock, so the array always matches the list
			// exactly.
			hostList = new Host[m_HostVector.size()];
			m_HostVector.copyInto(hostList);
		}
		return hostList;
	}


	/**
	 * Add Host object to deleted list
	 * @param host
	 * 		Host object to add to deleted list
	 */
	public void addDeleted (Host host) {
		// The deleted list has its own lock, separate from the connected list, and duplicates are
		// not checked.
		synchronized (m_DeletedHostVector) {
			m_DeletedHostVector.add(host);	
		}
	}


	/**
	 * Save connected Host names to specified file (one per line)
	 * @param file2save
	 * 		File to save connected Hosts to
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public void saveConnected(File file2save) throws FileNotFoundException, IOException {
		// An existing file is kept here, but FileOutputStream truncates it, so old content is
		// always replaced.
		file2save.createNewFile();
		FileOutputStream fileOutput = new FileOutputStream(file2save);
		BufferedOutputStream bufferedOutput = new BufferedOutputStream(fileOutput);
		Host host = null;
		try {
		synchronized (m_HostVector) {
		for (int i = 0; i < m_HostVector.size(); i++) {
			host = (Host)m_HostVector.elementAt(i);
			StringBuffer buffer = new StringBuffer (host.getHostName());
			// The newline goes only between names, so three hosts give "a\nb\nc" with no trailing
			// newline, and an empty list gives an empty file.
			if (i!=m_HostVector.size()-1) {
				buffer.append("\n");
			}
			// getBytes uses the platform default charset.
			bufferedOutput.write((buffer.toString()).getBytes());
		}
		}
		} finally {
		bufferedOutput.close();
		fileOutput.close();
		}
	}
	

	/**
	 * Remove Host from connected list
	 * @param host
	 * 		Host to remove from connected list
	 * @return
	 * 		boolean indicating success
	 */
	public boolean removeConnected (Host host) {
		boolean bRemove = false;
		synchronized (m_HostVector) {
			bRemove = m_HostVector.remove (host);			
			if (bRemove) {
				// The disconnect event fires only when a host was actually removed, so unknown
				// hosts produce no event.
				fireConnectionChange(1, host);		
			}
		}
		return bRemove;
	}

	
	/**
	 * Return Host object which matches specified InetAddress
	 * @param inetAdddress2Find
	 * 		InetAddress to find matching connected Host
	 * @return
	 * 		Host object which matches specified InetAdddres
	 */
	public Host existsConnectedInetAddess (InetAddress inetAdddress2Find) {
		boolean bFound = false;
		Host host = null;
		synchronized (m_HostVector) {
			for (int i = 0; i < m_HostVector.size(); i++) {
				host = (Host)m_HostVector.elementAt(i);
				if (host.getAddress().equals(inetAdddress2Find)) {
					bFound = true;
					break;
				}		
			}		
		} 
		// The loop leaves host set to the last element checked even without a match, so bFound is
		// what tells a hit from a miss.
		if (bFound) {
			return host;
		}	
		return null;
	}


	/**
	 * Return Host object which matches specified host name
	 * @param hostNameString
	 * 		host name as string to find matching connected Host
	 * @return
	 * 		Host which matches specified host name as string
	 */
	public Host existsConnectedHost (String hostNameString) {
		boolean bFound = false;
		Host host = null;
		synchronized (m_HostVector) {
			for (int i = 0; i < m_HostVector.size(); i++) {
				host = (Host)m_HostVector.elementAt(i);
				// Names match case-insensitively and the first match wins. A null name never
				// matches.
				if (host.getHostName().equalsIgnoreCase(hostNameString)) {
				bFound = true;
				break;
				}
			}		
		}
		// As above, host holds the last element checked, so only bFound marks a real match.
		if (bFound) {
			return host;
		}		
		return null;
	}


	/**
	 * Create ShareMap from current connected Hosts.
	 * Optionally exclude a Host &
	 * Optionally include stale (from ProtoHosts) and/or non-stale (from Hosts) elements &
	 *  
	 * @param host2exclude
	 * 		Host object to exclude from ShareMap
	 * @param bIncludeUnstale
	 * 		boolean (do we) (do not) want to include UnStale elements
	 * @param bIncludeStale
	 * 		boolean (do we) (do not) want to include Stale elements
	 * @return
	 * 		ShareMap constructed from current connected Hosts
	 */
	public ShareMap createConnectedShareMap(Host host2exclude, boolean bIncludeUnstale, boolean bIncludeStale) {
		ShareMap shareMap = new ShareMap();
		Host host = null;
		synchronized (m_HostVector) {
			for (int i = 0; i < m_HostVector.size(); i++) {
				host = (Host) m_HostVector.elementAt(i);
				// This is a reference comparison, so only that exact object is skipped, and null
				// skips nothing.
				if (host != host2exclude) {
					// A ProtoHost is added only when bIncludeStale is set, any other host only
					// when bIncludeUnstale is set.
					if ((host instanceof ProtoHost) && (bIncludeStale)) {
						shareMap.addHost(host);
					} else if (!(host instanceof ProtoHost) && (bIncludeUnstale)) {
						shareMap.addHost(host);
					}
				}
			}
		}
		return shareMap;
	}


	/**
	 * Return boolean indicating whether Host matching host name as string is connected
	 * @param hostNameString
	 * 		host name as string to find matching connected Host
	 * @return
	 * 		boolean indicating whether Host object matching host name as string is connected
	 */
	public boolean existsConnected(String hostNameString) {
		boolean bFound = false;
		synchronized (m_HostVector) {
			Host host = null;
			for (int i = 0; i < m_HostVector.size(); i++) {
				host = (Host)m_HostVector.elementAt(i);
				if (host.getHostName().equalsIgnoreCase(hostNameString)) {
					bFound = true;
					break;
				}
			}		
		}
		return bFound;
	}	


	/**
	 * Return boolean indicating whether Host matching host name as string is deleted
	 * @param hostNameString
	 * 		hostname as string to find matching deleted Host object
	 * @return
	 * 		boolean indicating whether Host object matching host name as string is deleted
	 */	
	public boolean existsDeleted(String hostNameString) {
		boolean bFound = false;
		synchronized (m_DeletedHostVector) {
			Host host = null;
			for (int i = 0; i < m_DeletedHostVector.size(); i++) {
				host = (Host)m_DeletedHostVector.elementAt(i);
				if (host.getHostName().equalsIgnoreCase(hostNameString)) {
					bFound = true;
					break;
				}
			}		
		}
		return bFound;
	}


	/**
	 * Return array of deleted Host names
	 * @return
	 * 		Host name array of deleted Hosts
	 */
	public synchronized String[] getDeletedHostNames() {
		String[] hostNames = null;
		synchronized (m_DeletedHostVector) {
			hostNames = new String[m_DeletedHostVector.size()];
			for (int i = 0; i < m_DeletedHostVector.size(); i++) {
				hostNames[i] =((Host)m_DeletedHostVector.elementAt(i)).getHostName();
			}
		}
		return hostNames;
	}


	/**
	 * Return array of connected Host names
	 * @return
	 * 		Host name array of connected Hosts
	 */
	public synchronized String[] getConnectedHostNames() {
		String[] hostNames = null;
		synchronized (m_HostVector) {
			hostNames = new String[m_HostVector.size()];
			for (int i = 0; i < m_HostVector.size(); i++) {
				hostNames[i] =((Host)m_HostVector.elementAt(i)).getHostName();
			}
		}
		return hostNames;
	}


	/**
	 * Return boolean indicating whether InetAddress' of specified host match (any) connected Host  
	 * 
	 * @param strHostNameToFind
	 * 		Host name as string to determine if already connected
	 * @return
	 * 		boolean indicating whether InetAddress' of specified host match (any) connected Host
	 */
	public boolean isHostAlreadyConnected(String strHostNameToFind) {
		boolean bAlreadyConnected = false;
		InetAddress hostNameInListInetAddr = null;
		InetAddress hostNameToFindInetAddr = null;
		InetAddress[] aHostNameInListInetAddrList = null;
		InetAddress[] aHostNameToFindAddrList = null;
		try {
			// Every address of both names is compared, so aliases and multi-homed hosts count as
			// already connected. An UnknownHostException for this name ends the scan and returns
			// false; a connected host whose name does not resolve is skipped.
			aHostNameToFindAddrList = InetAddress.getAllByName(strHostNameToFind);
			Host[] hostList = getHostList();
			// Loop through the connected hosts
			for (int i = 0; i < hostList.length; i++) {
				try {
					aHostNameInListInetAddrList =
						InetAddress.getAllByName(hostList[i].getHostName());
				} catch (UnknownHostException uhx) {
					Trace.traceAt(900, 
						"In MainFrame.isHostAlreadyAdded: Unknown host - " + uhx);
					continue;
				}
				// Loop through potentially many addresses per host 
				for (int j = 0; j < aHostNameInListInetAddrList.length; j++) {
					hostNameInListInetAddr = aHostNameInListInetAddrList[j];
					for (int k = 0; k < aHostNameToFindAddrList.length; k++) {
						hostNameToFindInetAddr = aHostNameToFindAddrList[k];
						if (hostNameToFindInetAddr.equals(hostNameInListInetAddr)) {
							bAlreadyConnected = true;
							break;
						}
					}
				}
			}
		} catch (UnknownHostException uhx) {
			Trace.traceAt(900, 
				"In MainFrame.isHostAlreadyAdded: Unknown host - " + uhx);
		}
		return bAlreadyConnected;
	}
}
