// Stand-in for the JRPC library's clnt_generic: only the members this project calls, written from its callers.
// Calls go over the wire through a remotetea-oncrpc client.
package JRPC;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcClient;
import org.acplt.oncrpc.OncRpcException;

public class clnt_generic
{
	OncRpcClient m_Client;

	clnt_generic(OncRpcClient client)
	{
		m_Client = client;
	}

	public void Call(int proc, XDRType arg, XDRType res) throws IOException, RPCError
	{
		try
		{
			m_Client.call(proc, new XDRStream.Able(arg), new XDRStream.Able(res));
		}
		catch (OncRpcException e)
		{
			throw new RPCError(e.getMessage());
		}
	}
}
