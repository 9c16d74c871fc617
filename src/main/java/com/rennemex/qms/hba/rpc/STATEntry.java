/*
 * Statistics counters for a controller: controller and device errors, resets, interrupts, I/O
 * count, I/O per second and bytes per second. Each is a 32-bit int, and they are written and read
 * in that order as one XDR record.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class STATEntry implements XDRType
   {

   public int lControllerError;
   public int lDeviceError;
   public int lReset;
   public int lInterrupt;
   public int lIOCount;
   public int lIOPerSec;
   /**
    * Like the other counters, this value is limited to the int range, up to 2147483647.
    */
   public int lBytesPerSec;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( lControllerError );
      xdrs.xdr_encode_int( lDeviceError );
      xdrs.xdr_encode_int( lReset );
      xdrs.xdr_encode_int( lInterrupt );
      xdrs.xdr_encode_int( lIOCount );
      xdrs.xdr_encode_int( lIOPerSec );
      xdrs.xdr_encode_int( lBytesPerSec );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      lControllerError = xdrs.xdr_decode_int();
      lDeviceError = xdrs.xdr_decode_int();
      lReset = xdrs.xdr_decode_int();
      lInterrupt = xdrs.xdr_decode_int();
      lIOCount = xdrs.xdr_decode_int();
      lIOPerSec = xdrs.xdr_decode_int();
      lBytesPerSec = xdrs.xdr_decode_int();
      }

   }
