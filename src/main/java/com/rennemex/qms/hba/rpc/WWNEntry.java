/*
 * One node in a linked list of WWN entries: eight characters, a number, then a presence boolean
 * and, when it is true, the next entry encoded recursively.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class WWNEntry implements XDRType
   {

   public char[] acWWN = new char[ 8 ];
   public int iNumber;
   public WWNEntry next;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      
      for ( int i = 0; i < 8; i++ )
         {
         xdrs.xdr_encode_char( acWWN[ i ] );
         }
         
      xdrs.xdr_encode_int( iNumber );
      
      {
      // For two entries the stream is entry 1 characters and number, true, entry 2 characters and
      // number, false; decode reads the same flags to rebuild the chain.
      xdrs.xdr_encode_boolean( next != null );
      if ( next != null ) next.xdr_encode( xdrs );
      }
      
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      
      acWWN = new char[ 8 ];
      for (  int i = 0; i < 8; i++ )
         {
         acWWN[ i ] = xdrs.xdr_decode_char();
         }
         
      iNumber = xdrs.xdr_decode_int();
      
      // Cleared first so that a false flag ends the list at this node.
      next = null;
      if ( xdrs.xdr_decode_boolean() )
         {
         next = new WWNEntry();
         next.xdr_decode( xdrs );
         }
      }

   }
