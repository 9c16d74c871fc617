/*
 * Has the same layout as the raw NVRAM record but holds a 131072-byte flash image: sequence
 * number, adapter number, the fixed-length opaque data, then the Security block. Decode builds a
 * new Security before reading into it, so a previously held object is not reused.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class RawFlash implements XDRType
   {

   public int iSequenceNumber;
   public int iAdapterNumber;
   public byte[] data = new byte[ 131072 ];
   public Security security = new Security();

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( iSequenceNumber );
      xdrs.xdr_encode_int( iAdapterNumber );
      xdrs.xdr_encode_opaque( data, 131072 );
      security.xdr_encode( xdrs );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      iSequenceNumber = xdrs.xdr_decode_int();
      iAdapterNumber = xdrs.xdr_decode_int();
      data = xdrs.xdr_decode_opaque( 131072 );
      security = new Security();
      security.xdr_decode( xdrs );
      }

   }
