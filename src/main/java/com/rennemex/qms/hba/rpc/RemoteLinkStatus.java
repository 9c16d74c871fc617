/*
 * Wraps an optional LinkStatusEntry on the wire: one boolean for presence, followed by the entry's
 * own encoding only when the value is non-null.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class RemoteLinkStatus implements XDRType
   {

   public LinkStatusEntry value;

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
      // Reset first so that an absent entry decodes to null rather than keeping the previous one.
      this.value = null;
      
      if ( xdrs.xdr_decode_boolean() )
         {
         this.value = new LinkStatusEntry();
         this.value.xdr_decode( xdrs );
         }
      }

   }
