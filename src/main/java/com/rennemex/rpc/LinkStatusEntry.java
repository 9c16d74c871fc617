/*
 * Carries one node of link error counters keyed by wLoopID, linked through next so XDR can send a
 * whole list in one stream. Encode writes the short and six ints, then a presence boolean and, if
 * set, the following node; decode reads the same order and recurses while the flag is true.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class LinkStatusEntry
implements XDRType
{
public short wLoopID;
public int lLinkFailureCount;
public int lLossOfSyncCount;
public int lLossOfSignalCount;
public int lPrimitiveSequenceProtocolErrorCount;
public int lInvalidTransmissionWordCount;
public int lInvalidCrcCount;
/**
 * Must not form a cycle, since encoding follows next until it finds null.
 */
public LinkStatusEntry next;

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    xdrs.xdr_encode_short( wLoopID );
    xdrs.xdr_encode_int( lLinkFailureCount );
    xdrs.xdr_encode_int( lLossOfSyncCount );
    xdrs.xdr_encode_int( lLossOfSignalCount );
    xdrs.xdr_encode_int( lPrimitiveSequenceProtocolErrorCount );
    xdrs.xdr_encode_int( lInvalidTransmissionWordCount );
    xdrs.xdr_encode_int( lInvalidCrcCount );
    // Two nodes encode as node one, true, node two, false.
    xdrs.xdr_encode_boolean( next != null );
    if ( next != null ) next.xdr_encode( xdrs );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    // Reads must follow the encode order exactly, since XDR values carry no names.
    wLoopID = xdrs.xdr_decode_short();
    lLinkFailureCount = xdrs.xdr_decode_int();
    lLossOfSyncCount = xdrs.xdr_decode_int();
    lLossOfSignalCount = xdrs.xdr_decode_int();
    lPrimitiveSequenceProtocolErrorCount = xdrs.xdr_decode_int();
    lInvalidTransmissionWordCount = xdrs.xdr_decode_int();
    lInvalidCrcCount = xdrs.xdr_decode_int();
    // Reset before reading the flag so a reused node does not keep a stale tail.
    next = null;
    if ( xdrs.xdr_decode_boolean() ) { next = new LinkStatusEntry(); next.xdr_decode( xdrs ); }
  }
}


//______________________________________________________________________________
