// Stand-in for the JRPC library's Pmap: only the members this project calls, written from its callers.
package JRPC;

import java.net.InetAddress;

import org.acplt.oncrpc.OncRpcPortmapClient;

public class Pmap
{
	private int m_iProgram, m_iVersion, m_iProtocol, m_iPort;

	public Pmap(int prog, int vers, int proto, int port)
	{
		m_iProgram = prog;
		m_iVersion = vers;
		m_iProtocol = proto;
		m_iPort = port;
	}

	/** Registers the mapping with the portmapper on host; false when it refuses or can't be reached. */
	public boolean set(InetAddress host)
	{
		try
		{
			OncRpcPortmapClient portmap = new OncRpcPortmapClient(host);
			try { return portmap.setPort(m_iProgram, m_iVersion, m_iProtocol, m_iPort); }
			finally { portmap.close(); }
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
