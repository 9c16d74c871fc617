/*
 * Two ints, the adapter number then the mode, are written and read in that fixed order as one XDR
 * record, so both methods must change together.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class NVRAMRequest implements XDRType
   {

   public int iAdapterNumber;
   public int iMode;

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      xdrs.xdr_encode_int( iAdapterNumber );
      xdrs.xdr_encode_int( iMode );
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      iAdapterNumber = xdrs.xdr_decode_int();
      iMode = xdrs.xdr_decode_int();
      }

   }
