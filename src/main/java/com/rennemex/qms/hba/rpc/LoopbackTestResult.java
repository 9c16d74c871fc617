/*
 * Carries the outcome of a loopback test as one XDR record: a status int, a 16-character message,
 * then three error counters. Encode and decode walk the fields in the same order with no tags, so
 * any field added or moved must change both methods together.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class LoopbackTestResult implements XDRType
   {

   public int iLoopbackTestStatus;
   /**
    * Exactly 16 characters go on the wire, since encode reads indexes 0 to 15, so the array must
    * hold at least 16 entries.
    */
   public char[] acLoopbackTestMessage = new char[ 16 ];
   public int lCRCError;
   public int lDisparityError;
   public int lFrameLengthError;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( iLoopbackTestStatus );
      
      for ( int i = 0; i < 16; i++ )
         {
         xdrs.xdr_encode_char( acLoopbackTestMessage[ i ] );
         }
         
      xdrs.xdr_encode_int( lCRCError );
      xdrs.xdr_encode_int( lDisparityError );
      xdrs.xdr_encode_int( lFrameLengthError );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      iLoopbackTestStatus = xdrs.xdr_decode_int();
      
      acLoopbackTestMessage = new char[ 16 ];
      for (  int i = 0; i < 16; i++ )
         {
         acLoopbackTestMessage[ i ] = xdrs.xdr_decode_char();
         }
         
      lCRCError = xdrs.xdr_decode_int();
      lDisparityError = xdrs.xdr_decode_int();
      lFrameLengthError = xdrs.xdr_decode_int();
      }

   }
