// Stand-in for the JRPC library's XDRvoid: only the members this project calls, written from its callers.
package JRPC;

public class XDRvoid implements XDRType
{
	public void xdr_encode(XDRStream xdrs)
	{
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
	}
}
