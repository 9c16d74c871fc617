/*
 * Wraps an optional RemoteEnclosure_Configuration on the wire: a boolean says whether a record
 * follows, and the record's own encoding comes next only when that flag is true.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class PRemoteEnclosure_Configuration implements XDRType
   {

   public RemoteEnclosure_Configuration value;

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
      // Cleared first so that a false flag leaves null rather than a value kept from an earlier
      // decode.
      this.value = null;
      if ( xdrs.xdr_decode_boolean() )
         {
         this.value = new RemoteEnclosure_Configuration();
         this.value.xdr_decode( xdrs );
         }
      }

   }
