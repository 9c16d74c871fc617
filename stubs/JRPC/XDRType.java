// Stand-in for the JRPC library's XDRType: only the members this project calls, written from its callers.
package JRPC;

// Serializable: the program writes hosts, with the records they hold, to a file (Host.saveToFile).
public interface XDRType extends java.io.Serializable
{
	public void xdr_encode(XDRStream xdrs);

	public void xdr_decode(XDRStream xdrs) throws RPCError;
}
