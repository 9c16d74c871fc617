// Stand-in for the JRPC library's clnt_broadcast: only the members this project calls, written from its callers.
// Sends one UDP call through remotetea-oncrpc to the address and port named by the system properties
// node.broadcast.address (default 127.0.0.1) and node.broadcast.port (default 4397), where the agent answers,
// and hands every reply that comes within the timeout to the handler. Blocks until the timeout.
package JRPC;

import java.net.InetAddress;

import org.acplt.oncrpc.OncRpcBroadcastEvent;
import org.acplt.oncrpc.OncRpcBroadcastListener;
import org.acplt.oncrpc.OncRpcUdpClient;

public class clnt_broadcast
{
	public static final int TIMEOUT = 3000;

	public static void clnt_broadcast(int prog, int vers, int proc, XDRType in, final XDRType out,
		final BroadcastHandler handler) throws Exception
	{
		InetAddress address = InetAddress.getByName(System.getProperty("node.broadcast.address", "127.0.0.1"));
		int port = Integer.parseInt(System.getProperty("node.broadcast.port", "4397"));
		OncRpcUdpClient client = new OncRpcUdpClient(address, prog, vers, port);
		try
		{
			client.setTimeout(TIMEOUT);
			client.broadcastCall(proc, new XDRStream.Able(in), new XDRStream.Able(out), new OncRpcBroadcastListener()
			{
				public void replyReceived(OncRpcBroadcastEvent evt)
				{
					handler.onReply(out, evt.getReplyAddress());
				}
			});
		}
		finally
		{
			client.close();
		}
	}
}
