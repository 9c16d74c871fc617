/*
 * Holds the RISC NVRAM settings as one XDR record: a one-character version, fifteen int settings,
 * an eight-character node name and four more ints. Encode and decode walk the fields in the same
 * order with no length prefixes or tags, so the receiver relies on position alone. Adding,
 * removing or reordering a field must be mirrored in both methods and on the peer.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class RiscNVRAM implements XDRType
   {

   /**
    * A single character; the loop in each method still runs once, and decode always replaces this
    * with a new one-element array.
    */
   public char[] acVersion = new char[ 1 ];
   public int iEnableHardLoopID;
   public int iEnableFairness;
   public int iEnableFullDuplex;
   public int iEnableFastPosting;
   public int iEnableTargetMode;
   public int iDisableInitiatorMode;
   public int iEnableAddressDiscovery;
   public int iEnableLunResponse;
   public int iEnablePortUpdateEvent;
   public int iEnableFullLoginOnLip;
   public int iMaxFrameLength;
   public int iMaxIocbAllocation;
   public int iExecutionThrottle;
   public int iRetryCount;
   public int iRetryDelay;
   /**
    * Eight characters go on the wire, one xdr_encode_char call each, so the array must have at
    * least eight entries or encode throws.
    */
   public char[] acNodeName = new char[ 8 ];
   public int iAdapterHardLoopID;
   public int iLunNotPresentResponse;
   public int iLoginTimeout;
   public int iExpandedIFWCB;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      
      // This loop bound matches the array size declared above; if that size changes, this bound
      // and the one in decode must change with it.
      for ( int i = 0; i < 1; i++ )
         {
         xdrs.xdr_encode_char( acVersion[ i ] );
         }
         
      xdrs.xdr_encode_int( iEnableHardLoopID );
      xdrs.xdr_encode_int( iEnableFairness );
      xdrs.xdr_encode_int( iEnableFullDuplex );
      xdrs.xdr_encode_int( iEnableFastPosting );
      xdrs.xdr_encode_int( iEnableTargetMode );
      xdrs.xdr_encode_int( iDisableInitiatorMode );
      xdrs.xdr_encode_int( iEnableAddressDiscovery );
      xdrs.xdr_encode_int( iEnableLunResponse );
      xdrs.xdr_encode_int( iEnablePortUpdateEvent );
      xdrs.xdr_encode_int( iEnableFullLoginOnLip );
      xdrs.xdr_encode_int( iMaxFrameLength );
      xdrs.xdr_encode_int( iMaxIocbAllocation );
      xdrs.xdr_encode_int( iExecutionThrottle );
      xdrs.xdr_encode_int( iRetryCount );
      xdrs.xdr_encode_int( iRetryDelay );
      
      // The node name sits between the retry delay and the adapter hard loop ID; moving it would
      // shift every later field on the receiving side.
      for ( int i = 0; i < 8; i++ )
         {
         xdrs.xdr_encode_char( acNodeName[ i ] );
         }
         
      xdrs.xdr_encode_int( iAdapterHardLoopID );
      xdrs.xdr_encode_int( iLunNotPresentResponse );
      xdrs.xdr_encode_int( iLoginTimeout );
      xdrs.xdr_encode_int( iExpandedIFWCB );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      
      // Decoded characters go into new arrays and do not overwrite an array that the caller
      // assigned earlier.
      acVersion = new char[ 1 ];
      for ( int i = 0; i < 1; i++ )
         {
         acVersion[ i ] = xdrs.xdr_decode_char();
         }
         
      iEnableHardLoopID = xdrs.xdr_decode_int();
      iEnableFairness = xdrs.xdr_decode_int();
      iEnableFullDuplex = xdrs.xdr_decode_int();
      iEnableFastPosting = xdrs.xdr_decode_int();
      iEnableTargetMode = xdrs.xdr_decode_int();
      iDisableInitiatorMode = xdrs.xdr_decode_int();
      iEnableAddressDiscovery = xdrs.xdr_decode_int();
      iEnableLunResponse = xdrs.xdr_decode_int();
      iEnablePortUpdateEvent = xdrs.xdr_decode_int();
      iEnableFullLoginOnLip = xdrs.xdr_decode_int();
      iMaxFrameLength = xdrs.xdr_decode_int();
      iMaxIocbAllocation = xdrs.xdr_decode_int();
      iExecutionThrottle = xdrs.xdr_decode_int();
      iRetryCount = xdrs.xdr_decode_int();
      iRetryDelay = xdrs.xdr_decode_int();
      
      acNodeName = new char[ 8 ];
      for ( int i = 0; i < 8; i++ )
         {
         acNodeName[ i ] = xdrs.xdr_decode_char();
         }
         
      iAdapterHardLoopID = xdrs.xdr_decode_int();
      iLunNotPresentResponse = xdrs.xdr_decode_int();
      iLoginTimeout = xdrs.xdr_decode_int();
      iExpandedIFWCB = xdrs.xdr_decode_int();
      }

   }
