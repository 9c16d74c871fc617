// Stand-in for the JRPC library's BroadcastHandler: only the members this project calls, written from its callers.
package JRPC;

import java.net.InetAddress;

public interface BroadcastHandler
{
	public boolean onReply(XDRType retVal, InetAddress fromAddr);
}
