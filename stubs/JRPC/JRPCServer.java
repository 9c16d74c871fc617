// Stand-in for the JRPC library's JRPCServer: only the members this project calls, written from its callers.
// Serves a program over remotetea-oncrpc UDP/TCP transports and registers it with the local portmapper; when
// none runs, it starts remotetea-jportmap's embedded portmapper (ports 111, needs root).
package JRPC;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

import org.acplt.oncrpc.OncRpcPortmapClient;
import org.acplt.oncrpc.XdrEncodingStream;
import org.acplt.oncrpc.apps.jportmap.OncRpcEmbeddedPortmap;
import org.acplt.oncrpc.server.OncRpcCallInformation;
import org.acplt.oncrpc.server.OncRpcDispatchable;
import org.acplt.oncrpc.server.OncRpcServerTransport;
import org.acplt.oncrpc.server.OncRpcTcpServerTransport;
import org.acplt.oncrpc.server.OncRpcUdpServerTransport;

public abstract class JRPCServer implements OncRpcDispatchable
{
	private static OncRpcEmbeddedPortmap s_Portmap = null;

	private int m_iProgram;
	private int m_iVersion;

	public JRPCServer(int prog, int vers, boolean bUnused) throws RPCError
	{
		m_iProgram = prog;
		m_iVersion = vers;
		synchronized (JRPCServer.class)
		{
			try
			{
				// The constructor asks OncRpcEmbeddedPortmap.isPortmapRunning() and starts one only when none runs.
				if (s_Portmap == null)
					s_Portmap = new OncRpcEmbeddedPortmap();
			}
			catch (Exception e)
			{
				throw new RPCError("Cannot start a portmapper: " + e);
			}
		}
	}

	public abstract boolean DoCall(int proc, XDRStream XDRin, XDRStream XDRout);

	public int StartUDP(int port) throws RPCError
	{
		try { return start(new OncRpcUdpServerTransport(this, port, m_iProgram, m_iVersion, 8192)); }
		catch (Exception e) { throw new RPCError("Cannot start UDP transport: " + e); }
	}

	public int StartTCP(int port) throws RPCError
	{
		try { return start(new OncRpcTcpServerTransport(this, port, m_iProgram, m_iVersion, 8192)); }
		catch (Exception e) { throw new RPCError("Cannot start TCP transport: " + e); }
	}

	private int start(OncRpcServerTransport transport)
	{
		transport.listen();
		return transport.getPort();
	}

	/** ipProto 17 = UDP, 6 = TCP. */
	public void RegisterServer(int port, int ipProto) throws RPCError
	{
		try
		{
			OncRpcPortmapClient portmap = new OncRpcPortmapClient(InetAddress.getLoopbackAddress());
			boolean bDone = portmap.setPort(m_iProgram, m_iVersion, ipProto, port);
			portmap.close();
			if (!bDone)
				throw new RPCError("Portmapper refused program " + m_iProgram + " port " + port);
		}
		catch (RPCError e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RPCError("Cannot register with the portmapper: " + e);
		}
	}

	public void UnregisterServer() throws RPCError
	{
		try
		{
			OncRpcPortmapClient portmap = new OncRpcPortmapClient(InetAddress.getLoopbackAddress());
			portmap.unsetPort(m_iProgram, m_iVersion);
			portmap.close();
		}
		catch (Exception e)
		{
			throw new RPCError("Cannot reach the portmapper: " + e);
		}
	}

	/** Called by remotetea for each request: DoCall reads the arguments and writes the reply. */
	public void dispatchOncRpcCall(OncRpcCallInformation call, int program, int version, int procedure)
		throws org.acplt.oncrpc.OncRpcException, java.io.IOException
	{
		final ByteArrayOutputStream reply = new ByteArrayOutputStream();
		XdrEncodingStream out = new XdrEncodingStream()
		{
			public void xdrEncodeInt(int value)
			{
				reply.write(value >>> 24); reply.write(value >>> 16); reply.write(value >>> 8); reply.write(value);
			}

			public void xdrEncodeOpaque(byte[] value, int offset, int length)
			{
				reply.write(value, offset, length);
				reply.write(new byte[(4 - (length & 3)) & 3], 0, (4 - (length & 3)) & 3);
			}
		};
		boolean bDone = DoCall(procedure, new XDRStream(call.getXdrDecodingStream()), new XDRStream(out));
		call.endDecoding();
		if (!bDone)
		{
			call.failProcedureUnavailable();
			return;
		}
		final byte[] data = reply.toByteArray();
		call.reply(new org.acplt.oncrpc.XdrAble()
		{
			public void xdrEncode(XdrEncodingStream xdr) throws org.acplt.oncrpc.OncRpcException, java.io.IOException
			{
				xdr.xdrEncodeOpaque(data, 0, data.length);
			}

			public void xdrDecode(org.acplt.oncrpc.XdrDecodingStream xdr)
			{
			}
		});
	}
}
