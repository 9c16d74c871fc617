/*
 * Requests statistics using a 64-character name and an adapter number, sent in that order as one
 * XDR record.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class StatisticsRequest implements XDRType
   {

   /**
    * Exactly 64 characters go on the wire; encode reads indexes 0 to 63 no matter how much of the
    * name is used.
    */
   public char[] acName = new char[ 64 ];
   public int iAdapterNumber;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      
      for ( int i = 0; i < 64; i++ )
         {
         xdrs.xdr_encode_char( acName[ i ] );
         }
         
      xdrs.xdr_encode_int( iAdapterNumber );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      
      acName = new char[ 64 ];
      for ( int i = 0; i < 64; i++ )
         {
         acName[ i ] = xdrs.xdr_decode_char();
         }
         
      iAdapterNumber = xdrs.xdr_decode_int();
      }

   }
