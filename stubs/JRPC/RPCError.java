// Stand-in for the JRPC library's RPCError: only the members this project calls, written from its callers.
package JRPC;

public class RPCError extends Exception
{
	public RPCError(String message)
	{
		super(message);
	}
}
