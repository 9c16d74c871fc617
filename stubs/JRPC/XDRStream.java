// Stand-in for the JRPC library's XDRStream: only the members this project calls, written from its callers.
// It reads or writes a remotetea-oncrpc XDR stream: char as one int unit (low 8 bits), short and boolean as
// XDR short/bool, opaque as fixed-length padded bytes.
package JRPC;

import java.util.Arrays;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

public class XDRStream
{
	private XdrEncodingStream m_Encoder;
	private XdrDecodingStream m_Decoder;

	XDRStream(XdrEncodingStream encoder)
	{
		m_Encoder = encoder;
	}

	XDRStream(XdrDecodingStream decoder)
	{
		m_Decoder = decoder;
	}

	public void xdr_encode_int(int value)
	{
		try { m_Encoder.xdrEncodeInt(value); } catch (Exception e) { throw new IllegalStateException(e); }
	}

	public void xdr_encode_char(char value)
	{
		xdr_encode_int(value & 0xFF);
	}

	public void xdr_encode_short(short value)
	{
		try { m_Encoder.xdrEncodeShort(value); } catch (Exception e) { throw new IllegalStateException(e); }
	}

	public void xdr_encode_boolean(boolean value)
	{
		try { m_Encoder.xdrEncodeBoolean(value); } catch (Exception e) { throw new IllegalStateException(e); }
	}

	public void xdr_encode_opaque(byte[] data, int len)
	{
		try { m_Encoder.xdrEncodeOpaque(data.length < len ? Arrays.copyOf(data, len) : data, 0, len); }
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	public int xdr_decode_int() throws RPCError
	{
		try { return m_Decoder.xdrDecodeInt(); } catch (Exception e) { throw new RPCError(e.toString()); }
	}

	public char xdr_decode_char() throws RPCError
	{
		return (char) (xdr_decode_int() & 0xFF);
	}

	public short xdr_decode_short() throws RPCError
	{
		try { return m_Decoder.xdrDecodeShort(); } catch (Exception e) { throw new RPCError(e.toString()); }
	}

	public boolean xdr_decode_boolean() throws RPCError
	{
		try { return m_Decoder.xdrDecodeBoolean(); } catch (Exception e) { throw new RPCError(e.toString()); }
	}

	public byte[] xdr_decode_opaque(int len) throws RPCError
	{
		try { return m_Decoder.xdrDecodeOpaque(len); } catch (Exception e) { throw new RPCError(e.toString()); }
	}

	/** Hands an XDRType to remotetea, which encodes arguments and decodes results through it. */
	static class Able implements XdrAble
	{
		private XDRType m_Type;

		Able(XDRType type)
		{
			m_Type = type;
		}

		public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException
		{
			try { m_Type.xdr_encode(new XDRStream(xdr)); }
			catch (IllegalStateException e) { throw new OncRpcException(OncRpcException.RPC_CANTENCODEARGS, e.getCause().toString()); }
		}

		public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException
		{
			try { m_Type.xdr_decode(new XDRStream(xdr)); }
			catch (RPCError e) { throw new OncRpcException(OncRpcException.RPC_CANTDECODERES, e.getMessage()); }
		}
	}
}
