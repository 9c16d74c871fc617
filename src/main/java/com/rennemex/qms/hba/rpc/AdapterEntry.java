/*
 * Serializes one adapter record to and from an XDR stream, so the two methods must keep the same
 * field order. Eight ints come first, then five 64-char arrays and two 8-char arrays, then an
 * optional device list, the security block, and an optional next adapter. Each optional member is
 * preceded by a boolean presence flag. Because `next` is encoded and decoded recursively, a whole
 * chain of adapters travels as one nested value.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterEntry implements XDRType
{
	public int		  	iHANDLE;
	public int		  	iPortNumber;
	public int		  	iAdapterNumber;
	public int		  	InterruptLevel;
	public int		  	iBusCount;
	public int		  	iDeviceCount;
	public int		  	iTarget;
	public int			iBusMode;
	/**
	 * Every char array is written and read at a fixed width, so it must hold at least as many
	 * elements as its loop count.
	 */
	public char	 		acHardwareType[] = new char[64];
	public char	 		acSerialnumber[] = new char[64];
	public char	 		acFirmwareVersion[] = new char[64];
	public char	 		acBIOSVersion[] = new char[64];
	public char	 		acDeviceDriverVersion[] = new char[64];
	public char	 		acNodeName[] = new char[8];
	public char	 		acPortName[] = new char[8];
	public DeviceEntry		DeviceList;
	public Security		security = new Security();
	public AdapterEntry		next;
	
	public void xdr_encode(XDRStream xdrs)
	{
		xdrs.xdr_encode_int(iHANDLE);
	
		xdrs.xdr_encode_int(iPortNumber);
	
		xdrs.xdr_encode_int(iAdapterNumber);
	
		xdrs.xdr_encode_int(InterruptLevel);
	
		xdrs.xdr_encode_int(iBusCount);
	
		xdrs.xdr_encode_int(iDeviceCount);
	
		xdrs.xdr_encode_int(iTarget);
	
		xdrs.xdr_encode_int(iBusMode);
	
		// Fixed-width text is sent char by char with no length prefix, so shorter names must be
		// padded inside the array rather than the array being shrunk.
		for(int x=0; x < 64; x++)
			xdrs.xdr_encode_char(acHardwareType[x]);
	
		for(int x=0; x < 64; x++)
			xdrs.xdr_encode_char(acSerialnumber[x]);
	
		for(int x=0; x < 64; x++)
			xdrs.xdr_encode_char(acFirmwareVersion[x]);
	
		for(int x=0; x < 64; x++)
			xdrs.xdr_encode_char(acBIOSVersion[x]);
	
		for(int x=0; x < 64; x++)
			xdrs.xdr_encode_char(acDeviceDriverVersion[x]);
	
		for(int x=0; x < 8; x++)
			xdrs.xdr_encode_char(acNodeName[x]);
	
		for(int x=0; x < 8; x++)
			xdrs.xdr_encode_char(acPortName[x]);
	
		// The flag tells the decoder whether a DeviceEntry body follows; writing the body without
		// the flag would desynchronize every field after it.
		xdrs.xdr_encode_boolean(DeviceList != null);
		if (DeviceList != null)
			DeviceList.xdr_encode(xdrs);
	

		// Security carries no presence flag, so it must never be null when encoding; the decoder
		// always expects its fields here.
		security.xdr_encode(xdrs);

		// The recursion follows the linked list, so a chain of three adapters nests three
		// encodings, each ending with a false flag on the last.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrs);
	

	}	
	
	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		
    	iHANDLE	= xdrs.xdr_decode_int();
     	iPortNumber	= xdrs.xdr_decode_int();
	
    	iAdapterNumber	= xdrs.xdr_decode_int();
	
    	InterruptLevel	= xdrs.xdr_decode_int();
	
    	iBusCount	= xdrs.xdr_decode_int();
	
    	iDeviceCount	= xdrs.xdr_decode_int();
	
    	iTarget	= xdrs.xdr_decode_int();
	
    	iBusMode = xdrs.xdr_decode_int();
	
		// Fresh arrays replace the old ones, so a decoded entry never shares buffers with a
		// previously decoded value.
		acHardwareType = new char[64];
		for(int x=0; x < 64; x++)
			acHardwareType[x] = (char)xdrs.xdr_decode_char();
	
		acSerialnumber = new char[64];
		for(int x=0; x < 64; x++)
			acSerialnumber[x] = (char)xdrs.xdr_decode_char();
	
		acFirmwareVersion = new char[64];
		for(int x=0; x < 64; x++)
			acFirmwareVersion[x] = (char)xdrs.xdr_decode_char();
	
		acBIOSVersion = new char[64];
		for(int x=0; x < 64; x++)
			acBIOSVersion[x] = (char)xdrs.xdr_decode_char();
	
		acDeviceDriverVersion = new char[64];
		for(int x=0; x < 64; x++)
			acDeviceDriverVersion[x] = (char)xdrs.xdr_decode_char();
	
		acNodeName = new char[8];
		for(int x=0; x < 8; x++)
			acNodeName[x] = (char)xdrs.xdr_decode_char();
	
		acPortName = new char[8];
		for(int x=0; x < 8; x++)
			acPortName[x] = (char)xdrs.xdr_decode_char();
	
    	
    	// This reset keeps a reused object from carrying a stale device list when the stream's
    	// flag is false.
    	DeviceList = null;
    	if (xdrs.xdr_decode_boolean())
    	{
    		DeviceList = new DeviceEntry();
    		DeviceList.xdr_decode(xdrs);
    	}		
	
		security = new Security();
		security.xdr_decode(xdrs);
	
    	
    	next = null;
    	if (xdrs.xdr_decode_boolean())
    	{
    		next = new AdapterEntry();
    		next.xdr_decode(xdrs);
    	}		
	

	}	
}
