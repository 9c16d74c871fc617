/*
 * Holds RISC NVRAM settings and serializes them as XDR in a fixed sequence: one version char,
 * fifteen ints, an eight-char node name, then four more ints. xdr_decode reads the same sequence
 * into freshly allocated arrays, so the field order and the array lengths together are the wire
 * format; any change must be made on both sides.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RiscNVRAM implements XDRType
{
	public char[] acVersion;
	public int iEnableHardLoopID;
	public int iEnableFairness;
	public int iEnableFullDuplex;
	public int iEnableFastPosting;
	public int iEnableTargetMode;
	public int iDisableInitiatorMode;
	public int iEnableAddressDiscovery;
	public int iEnableLunResponse;
	public int iEnablePortUpdateEvent;
	public int iEnableFullLoginOnLip;
	public int iMaxFrameLength;
	public int iMaxIocbAllocation;
	public int iExecutionThrottle;
	public int iRetryCount;
	public int iRetryDelay;
	public char[] acNodeName;
	public int iAdapterHardLoopID;
	public int iLunNotPresentResponse;
	public int iLoginTimeout;
	public int iExpandedIFWCB;

	/**
	 * The arrays are sized here because xdr_encode indexes them directly; encode reads exactly 1
	 * and 8 chars, so an array replaced with a shorter one throws ArrayIndexOutOfBoundsException
	 * and extra elements are never sent.
	 */
	public RiscNVRAM()
	{
		acVersion = new char[1];
		acNodeName = new char[8];
	}
	public void xdr_encode( XDRStream  xdrs )
	{
        int n;
        // The bound of 1 matches the size allocated in the constructor and in xdr_decode.
        for( n = 0; n < 1; n ++)
            xdrs.xdr_encode_char( acVersion[ n]);
		xdrs.xdr_encode_int( iEnableHardLoopID);
		xdrs.xdr_encode_int( iEnableFairness);
		xdrs.xdr_encode_int( iEnableFullDuplex);
		xdrs.xdr_encode_int( iEnableFastPosting);
		xdrs.xdr_encode_int( iEnableTargetMode);
		xdrs.xdr_encode_int( iDisableInitiatorMode);
		xdrs.xdr_encode_int( iEnableAddressDiscovery);
		xdrs.xdr_encode_int( iEnableLunResponse);
		xdrs.xdr_encode_int( iEnablePortUpdateEvent);
		xdrs.xdr_encode_int( iEnableFullLoginOnLip);
		xdrs.xdr_encode_int( iMaxFrameLength);
		xdrs.xdr_encode_int( iMaxIocbAllocation);
		xdrs.xdr_encode_int( iExecutionThrottle);
		xdrs.xdr_encode_int( iRetryCount);
		xdrs.xdr_encode_int( iRetryDelay);
		// The node name goes as eight separate chars with no length prefix, so the receiver must
		// read exactly eight.
		for( n = 0; n < 8; n ++)
			xdrs.xdr_encode_char( acNodeName[ n]);
		xdrs.xdr_encode_int( iAdapterHardLoopID);
		xdrs.xdr_encode_int( iLunNotPresentResponse);
		xdrs.xdr_encode_int( iLoginTimeout);
		xdrs.xdr_encode_int( iExpandedIFWCB);
	}
	public void xdr_decode( XDRStream xdrs) throws RPCError
	{
		int n;

		// A new array is allocated rather than filled in place, so a caller still holding the old
		// array does not see the decoded values.
		acVersion = new char[1];
		for(n=0;n<1;n++)
			acVersion[ n] = xdrs.xdr_decode_char();
		iEnableHardLoopID = xdrs.xdr_decode_int();
		iEnableFairness = xdrs.xdr_decode_int();
		iEnableFullDuplex = xdrs.xdr_decode_int();
		iEnableFastPosting = xdrs.xdr_decode_int();
		iEnableTargetMode = xdrs.xdr_decode_int();
		iDisableInitiatorMode = xdrs.xdr_decode_int();
		iEnableAddressDiscovery = xdrs.xdr_decode_int();
		iEnableLunResponse = xdrs.xdr_decode_int();
		iEnablePortUpdateEvent = xdrs.xdr_decode_int();
		iEnableFullLoginOnLip = xdrs.xdr_decode_int();
		iMaxFrameLength = xdrs.xdr_decode_int();
		iMaxIocbAllocation = xdrs.xdr_decode_int();
		iExecutionThrottle = xdrs.xdr_decode_int();
		iRetryCount = xdrs.xdr_decode_int();
		iRetryDelay = xdrs.xdr_decode_int();
		// Same fresh allocation for the eight-char node name.
		acNodeName = new char[8];
		for(n=0;n<8;n++)
			acNodeName[ n] = xdrs.xdr_decode_char();
		iAdapterHardLoopID = xdrs.xdr_decode_int();
		iLunNotPresentResponse = xdrs.xdr_decode_int();
		iLoginTimeout = xdrs.xdr_decode_int();
		iExpandedIFWCB = xdrs.xdr_decode_int();
	}
};
