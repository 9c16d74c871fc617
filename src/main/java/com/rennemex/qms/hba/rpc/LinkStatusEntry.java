/*
 * Carries link error counters for one loop ID and moves them through XDR as a singly linked list,
 * with a flag after each node that marks whether another follows. Both methods walk the chain
 * recursively, so a list of n entries nests n calls deep.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LinkStatusEntry implements XDRType
{
   public short      wLoopID;
   public int     lLinkFailureCount;
   public int     lLossOfSyncCount;
   public int     lLossOfSignalCount;
   public int     lPrimitiveSequenceProtocolErrorCount;
   public int     lInvalidTransmissionWordCount;
   public int     lInvalidCrcCount;

   public LinkStatusEntry    next;

   public void xdr_encode(XDRStream xdr)
   {
     // The loop ID goes as a short, ahead of six int counters, and decode reads the same widths in
     // the same order.
     xdr.xdr_encode_short(wLoopID);
     xdr.xdr_encode_int(lLinkFailureCount);
     xdr.xdr_encode_int(lLossOfSyncCount);
     xdr.xdr_encode_int(lLossOfSignalCount);
     xdr.xdr_encode_int(lPrimitiveSequenceProtocolErrorCount);
     xdr.xdr_encode_int(lInvalidTransmissionWordCount);
     xdr.xdr_encode_int(lInvalidCrcCount);
     xdr.xdr_encode_boolean(next != null);
     if (next != null) {
         next.xdr_encode(xdr);
     }
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     wLoopID = xdr.xdr_decode_short();
     lLinkFailureCount = xdr.xdr_decode_int();
     lLossOfSyncCount = xdr.xdr_decode_int();
     lLossOfSignalCount = xdr.xdr_decode_int();
     lPrimitiveSequenceProtocolErrorCount = xdr.xdr_decode_int();
     lInvalidTransmissionWordCount = xdr.xdr_decode_int();
     lInvalidCrcCount = xdr.xdr_decode_int();
     // Cleared first, so a reused entry does not keep an old successor when the flag is false.
     next = null;
     boolean next_found = xdr.xdr_decode_boolean();
     if (next_found == true) {
         next = new LinkStatusEntry();
         next.xdr_decode(xdr);
     }
   }
}
