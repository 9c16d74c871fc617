/*
 * Carries one record of per-adapter request and execution counters over XDR, chained through next
 * so a whole list travels in one stream. Each counter is held as a pair of ints, the Low field
 * written before its High field. xdr_encode and xdr_decode walk the fields in the same fixed
 * order, then handle a presence boolean and recurse into the next record.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class FOSTATEntry
implements XDRType
{
public char cScsiPortNumber;
public int iAdapterNumber;
public int lIosRequestedLow;
public int lIosRequestedHigh;
public int lBytesRequestedLow;
public int lBytesRequestedHigh;
public int lIosExecutedLow;
public int lIosExecutedHigh;
public int lBytesExecutedLow;
public int lBytesExecutedHigh;
/**
 * Must not form a cycle, since xdr_encode follows next until it finds null.
 */
public FOSTATEntry next;

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    xdrs.xdr_encode_char( cScsiPortNumber );
    xdrs.xdr_encode_int( iAdapterNumber );
    xdrs.xdr_encode_int( lIosRequestedLow );
    xdrs.xdr_encode_int( lIosRequestedHigh );
    xdrs.xdr_encode_int( lBytesRequestedLow );
    xdrs.xdr_encode_int( lBytesRequestedHigh );
    xdrs.xdr_encode_int( lIosExecutedLow );
    xdrs.xdr_encode_int( lIosExecutedHigh );
    xdrs.xdr_encode_int( lBytesExecutedLow );
    xdrs.xdr_encode_int( lBytesExecutedHigh );
    // Presence flag for the following record; decode reads it right after lBytesExecutedHigh, so
    // moving this line shifts every later value.
    xdrs.xdr_encode_boolean( next != null );
    // Each further record adds one level of recursion, so a list of n records nests n calls deep.
    if ( next != null ) next.xdr_encode( xdrs );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    // XDR carries no field names, so these reads must stay in exactly the order xdr_encode writes.
    cScsiPortNumber = xdrs.xdr_decode_char();
    iAdapterNumber = xdrs.xdr_decode_int();
    lIosRequestedLow = xdrs.xdr_decode_int();
    lIosRequestedHigh = xdrs.xdr_decode_int();
    lBytesRequestedLow = xdrs.xdr_decode_int();
    lBytesRequestedHigh = xdrs.xdr_decode_int();
    lIosExecutedLow = xdrs.xdr_decode_int();
    lIosExecutedHigh = xdrs.xdr_decode_int();
    lBytesExecutedLow = xdrs.xdr_decode_int();
    lBytesExecutedHigh = xdrs.xdr_decode_int();
    // Reset before reading the flag so a reused object does not keep an old tail when the flag is
    // false.
    next = null;
    if ( xdrs.xdr_decode_boolean() ) { next = new FOSTATEntry(); next.xdr_decode( xdrs ); }
  }
}


//______________________________________________________________________________
