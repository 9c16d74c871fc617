// Stand-in for the JRPC library's clnt_create: only the members this project calls, written from its callers.
// Connects at once: remotetea-oncrpc asks the portmapper on the target host for the port, so a host without the
// program ends in RPCError.
package JRPC;

import java.net.InetAddress;

import org.acplt.oncrpc.OncRpcClient;
import org.acplt.oncrpc.OncRpcProtocols;

public class clnt_create
{
	private clnt_generic m_Client;

	public clnt_create(InetAddress host, int prog, int vers, String netType) throws RPCError
	{
		int protocol = "udp".equalsIgnoreCase(netType) ? OncRpcProtocols.ONCRPC_UDP : OncRpcProtocols.ONCRPC_TCP;
		try
		{
			m_Client = new clnt_generic(OncRpcClient.newOncRpcClient(host, prog, vers, protocol));
		}
		catch (Exception e)
		{
			throw new RPCError("Cannot create client for " + host + " program " + prog + ": " + e);
		}
	}

	public clnt_create(clnt_generic client)
	{
		m_Client = client;
	}

	public clnt_generic GetClient()
	{
		return m_Client;
	}

	public void SetTimeout(int iMilliseconds)
	{
		m_Client.m_Client.setTimeout(iMilliseconds);
	}
}
