/*
 * Wraps an optional FibreNVRAM on the wire as a presence boolean followed by the record only when
 * it is present, so a null value round-trips as null.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class RemoteFibreNVRAM implements XDRType
   {

   public FibreNVRAM value;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_boolean( value != null );
      
      if ( value != null )
         {
         value.xdr_encode( xdrs );
         }
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      // Cleared before the flag is read, so a false flag yields null rather than a stale value.
      this.value = null;
      
      if ( xdrs.xdr_decode_boolean() )
         {
         this.value = new FibreNVRAM();
         this.value.xdr_decode( xdrs );
         }
      }

   }
