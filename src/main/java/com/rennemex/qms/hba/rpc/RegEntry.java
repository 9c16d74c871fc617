/*
 * One registration record: a 64-character host name, then the program, version and call numbers,
 * encoded and decoded in that order as an XDR record.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class RegEntry implements XDRType
   {

   /**
    * All 64 characters go on the wire, since encode reads indexes 0 to 63; unused positions are
    * sent as whatever they hold, which is the zero char by default.
    */
   public char[] acHost = new char[ 64 ];
   public int lProgram;
   public int iVersion;
   public int iCall;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      
      for ( int i = 0; i < 64; i++ )
         {
         xdrs.xdr_encode_char( acHost[ i ] );
         }
         
      xdrs.xdr_encode_int( lProgram );
      xdrs.xdr_encode_int( iVersion );
      xdrs.xdr_encode_int( iCall );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      
      acHost = new char[ 64 ];
      for ( int i = 0; i < 64; i++ )
         {
         acHost[ i ] = xdrs.xdr_decode_char();
         }
         
      lProgram = xdrs.xdr_decode_int();
      iVersion = xdrs.xdr_decode_int();
      iCall = xdrs.xdr_decode_int();
      }

   }
