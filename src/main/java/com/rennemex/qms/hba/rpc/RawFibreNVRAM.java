/*
 * Carries a raw 256-byte NVRAM image for one adapter, with a sequence number and adapter number
 * before it and a Security block after it. The opaque length is fixed at 256 in both directions,
 * and decode replaces the data array and the security object with newly read ones.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class RawFibreNVRAM implements XDRType
   {

   public int iSequenceNumber;
   public int iAdapterNumber;
   public byte[] data = new byte[ 256 ];
   public Security security = new Security();

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( iSequenceNumber );
      xdrs.xdr_encode_int( iAdapterNumber );
      xdrs.xdr_encode_opaque( data, 256 );
      security.xdr_encode( xdrs );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      iSequenceNumber = xdrs.xdr_decode_int();
      iAdapterNumber = xdrs.xdr_decode_int();
      data = xdrs.xdr_decode_opaque( 256 );
      security = new Security();
      security.xdr_decode( xdrs );
      }

   }
