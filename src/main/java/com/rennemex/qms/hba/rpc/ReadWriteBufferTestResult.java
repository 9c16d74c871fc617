/*
 * One read/write buffer test result whose next field links to the following result, so a whole
 * list travels as a single XDR stream. Each node writes its status, a 16-character message, a loop
 * ID and five counters, then a boolean saying whether another node follows.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class ReadWriteBufferTestResult implements XDRType
   {

   public int iReadWriteBufferTestStatus;
   public char[] acReadWriteBufferTestMessage = new char[ 16 ];
   public int iLoopID;
   public int lDataMiscompare;
   public int lLinkFailure;
   public int lSyncLoss;
   public int lSignalLoss;
   public int lInvalidCRC;
   /**
    * Null ends the list; a non-null node is encoded immediately after this node's own fields.
    */
   public ReadWriteBufferTestResult next;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( iReadWriteBufferTestStatus );
      
      for ( int i = 0; i < 16; i++ )
         {
         xdrs.xdr_encode_char( acReadWriteBufferTestMessage[ i ] );
         }
         
      xdrs.xdr_encode_int( iLoopID );
      xdrs.xdr_encode_int( lDataMiscompare );
      xdrs.xdr_encode_int( lLinkFailure );
      xdrs.xdr_encode_int( lSyncLoss );
      xdrs.xdr_encode_int( lSignalLoss );
      xdrs.xdr_encode_int( lInvalidCRC );
      
      {
      // For three nodes the stream is node 1 fields, true, node 2 fields, true, node 3 fields,
      // false, and decode reads the same flags to rebuild the chain one recursive call per node.
      xdrs.xdr_encode_boolean( next != null );
      if ( next != null ) next.xdr_encode( xdrs );
      }
      
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      iReadWriteBufferTestStatus = xdrs.xdr_decode_int();
      
      acReadWriteBufferTestMessage = new char[ 16 ];
      for ( int i = 0; i < 16; i++ )
         {
         acReadWriteBufferTestMessage[ i ] = xdrs.xdr_decode_char();
         }
         
      iLoopID = xdrs.xdr_decode_int();
      lDataMiscompare = xdrs.xdr_decode_int();
      lLinkFailure = xdrs.xdr_decode_int();
      lSyncLoss = xdrs.xdr_decode_int();
      lSignalLoss = xdrs.xdr_decode_int();
      lInvalidCRC = xdrs.xdr_decode_int();
      
      // Reset before the flag is read, so a false flag leaves the tail null instead of an old
      // chain.
      next = null;
      if ( xdrs.xdr_decode_boolean() )
         {
         next = new ReadWriteBufferTestResult();
         next.xdr_decode( xdrs );
         }
      }

   }
