/*
 * Describes an enclosure: a status, then counts of fans, power supplies, device slots, door locks,
 * temperature sensors, alarms and thermostats, then a Celsius value. All nine are ints written and
 * read in one fixed order, so both methods must change together.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class RemoteEnclosure_Configuration implements XDRType
   {

   public int iStatus;
   public int NumberFans;
   public int NumberPowerSupplies;
   public int NumberDeviceSlots;
   public int NumberDoorLocks;
   public int NumberTempSensors;
   public int NumberAlarms;
   public int NumberThermostats;
   /**
    * Carried as a plain int like the counts; the code gives it no further meaning.
    */
   public int Celsius;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( iStatus );
      xdrs.xdr_encode_int( NumberFans );
      xdrs.xdr_encode_int( NumberPowerSupplies );
      xdrs.xdr_encode_int( NumberDeviceSlots );
      xdrs.xdr_encode_int( NumberDoorLocks );
      xdrs.xdr_encode_int( NumberTempSensors );
      xdrs.xdr_encode_int( NumberAlarms );
      xdrs.xdr_encode_int( NumberThermostats );
      xdrs.xdr_encode_int( Celsius );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      // Decode reads in exactly the encode order, and because every field is an int, swapping two
      // lines would silently put one count into another field.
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

   }
