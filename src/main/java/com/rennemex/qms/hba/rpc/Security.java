package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * A fixed 128-character password block, carried with the raw NVRAM and flash records. All 128
 * characters are written and read, padding included.
 */
public
class Security implements XDRType
   {

   public char[] acPassword = new char[ 128 ];

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      
      for ( int i = 0; i < 128; i++ )
         {
         xdrs.xdr_encode_char( acPassword[ i ] );
         }
         
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      
      // Decode allocates a new array rather than filling the existing one.
      acPassword = new char[ 128 ];
      for ( int i = 0; i < 128; i++ )
         {
         acPassword[ i ] = xdrs.xdr_decode_char();
         }
         
      }

   }
