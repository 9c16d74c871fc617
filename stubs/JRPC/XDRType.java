// Stand-in for the JRPC library's XDRType: only the members this project calls, written from its callers.
package JRPC;

public interface XDRType
{
	public void xdr_encode(XDRStream xdrs);

	public void xdr_decode(XDRStream xdrs) throws RPCError;
}
