/*
 * Carries an enclosure status and its component counts as nine XDR ints. xdr_encode and xdr_decode
 * walk the fields in one shared order, which is the wire format, so inserting or reordering a
 * field shifts every value after it for the peer.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteEnclosure_Configuration implements XDRType
{
	
	public	int iStatus;
	public	int NumberFans;
	public	int NumberPowerSupplies;
	public	int NumberDeviceSlots;
	public	int NumberDoorLocks;
	public	int NumberTempSensors;
	public	int NumberAlarms;
	public	int NumberThermostats;
	/**
	 * Sent as a plain int like the counts; nothing here checks its range.
	 */
	public	int Celsius;
	public void xdr_encode( XDRStream xdrs)
	{
		xdrs.xdr_encode_int( iStatus);
		xdrs.xdr_encode_int( NumberFans);
		xdrs.xdr_encode_int( NumberPowerSupplies);
		xdrs.xdr_encode_int( NumberDeviceSlots);
		xdrs.xdr_encode_int( NumberDoorLocks);
		xdrs.xdr_encode_int( NumberTempSensors);
		xdrs.xdr_encode_int( NumberAlarms);
		xdrs.xdr_encode_int( NumberThermostats);
		xdrs.xdr_encode_int( Celsius);
	}
	public void xdr_decode( XDRStream xdrs) throws RPCError
	{
		iStatus = xdrs.xdr_decode_int();
		NumberFans = xdrs.xdr_decode_int();
		NumberPowerSupplies = xdrs.xdr_decode_int();
		NumberDeviceSlots = xdrs.xdr_decode_int();
		NumberDoorLocks = xdrs.xdr_decode_int();
		NumberTempSensors = xdrs.xdr_decode_int();
		NumberAlarms = xdrs.xdr_decode_int();
		NumberThermostats = xdrs.xdr_decode_int();
		Celsius = xdrs.xdr_decode_int();
	}
};
