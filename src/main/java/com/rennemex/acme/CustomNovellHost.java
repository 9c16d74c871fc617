package com.rennemex.acme;

/**
 * A Novell Netware server seen through a mapped drive: its host name and IP address (from
 * ETC\HOSTNAME) and the drive letter it is mapped at. Two drive letters mapping the same host are
 * the same host, so equality is by host name and IP only.
 */
class CustomNovellHost
{
	/** Host name of the server. */
	String		m_HostName = null;
	/** IP address of the server. */
	String		m_HostIP = null;
	/** Drive letter the server is mapped at, e.g. "F". */
	String		m_DriveLetter = null;
	/** true when the server is a 5.x system (it has a JAVA directory). */
	boolean		m_b5xSystem = false;

	CustomNovellHost(String hostName, String hostIP, String driveLetter)
	{
		m_HostName = hostName;
		m_HostIP = hostIP;
		m_DriveLetter = driveLetter;
	}

	String getHostName()
	{
		return m_HostName;
	}

	String getHostIP()
	{
		return m_HostIP;
	}

	String getDriveLetter()
	{
		return m_DriveLetter;
	}

	void set5xSystem(boolean b5xSystem)
	{
		m_b5xSystem = b5xSystem;
	}

	boolean is5xSystem()
	{
		return m_b5xSystem;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof CustomNovellHost))
		{
			return false;
		}
		CustomNovellHost host = (CustomNovellHost) o;
		return m_HostName.equals(host.m_HostName) && m_HostIP.equals(host.m_HostIP);
	}

	public int hashCode()
	{
		return m_HostName.hashCode() ^ m_HostIP.hashCode();
	}
}
