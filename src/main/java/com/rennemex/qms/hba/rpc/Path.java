/*
 * Four ints that address a device (handle, bus, target and LUN) are written and read in that order
 * as one XDR record, so encode and decode must stay in step.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class Path implements XDRType
   {

   public int iHANDLE;
   public int iBus;
   public int iTarget;
   public int iLUN;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( iHANDLE );
      xdrs.xdr_encode_int( iBus );
      xdrs.xdr_encode_int( iTarget );
      xdrs.xdr_encode_int( iLUN );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      iHANDLE = xdrs.xdr_decode_int();
      iBus = xdrs.xdr_decode_int();
      iTarget = xdrs.xdr_decode_int();
      iLUN = xdrs.xdr_decode_int();
      }

   }
