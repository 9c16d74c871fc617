// Stand-in for the JRPC library's XDRint: only the members this project calls, written from its callers.
package JRPC;

public class XDRint implements XDRType
{
	public int value;

	public void xdr_encode(XDRStream xdrs)
	{
		xdrs.xdr_encode_int(value);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		value = xdrs.xdr_decode_int();
	}
}
