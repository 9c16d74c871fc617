/*
 * Holds I/O and byte counters for one SCSI port on an adapter and moves them through XDR as a node
 * of a singly linked list. Each counter is kept as a Low and a High int pair. After the counters,
 * a boolean says whether another node follows, and both methods recurse down the chain.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FOSTATEntry implements XDRType
{
   public char      cScsiPortNumber;
   public int      iAdapterNumber;

   public int        lIosRequestedLow;        // Number of IO's requested
   public int        lIosRequestedHigh;       // the driver passes to the miniport
   public int        lBytesRequestedLow;      // Byte equavalence of above
   public int        lBytesRequestedHigh;     // which is lIosRequested
   public int        lIosExecutedLow;         // Number of IO's the miniport
   public int        lIosExecutedHigh;        // has executed. <= lIossRequested
   public int        lBytesExecutedLow;       // Byte equavalence of above
   public int        lBytesExecutedHigh;      // which is lIosExecuted

   public FOSTATEntry    next;

   public void xdr_encode(XDRStream xdr)
   {
     xdr.xdr_encode_char(cScsiPortNumber);
     xdr.xdr_encode_int(iAdapterNumber);
     // In every pair the Low half goes before the High half, and decode reads them back in the
     // same order, so the two halves must never be swapped on only one side.
     xdr.xdr_encode_int(lIosRequestedLow);
     xdr.xdr_encode_int(lIosRequestedHigh);
     xdr.xdr_encode_int(lBytesRequestedLow);
     xdr.xdr_encode_int(lBytesRequestedHigh);
     xdr.xdr_encode_int(lIosExecutedLow);
     xdr.xdr_encode_int(lIosExecutedHigh);
     xdr.xdr_encode_int(lBytesExecutedLow);
     xdr.xdr_encode_int(lBytesExecutedHigh);
     // For a chain of three entries the stream holds entry, true, entry, true, entry, false, which
     // gives three nested calls.
     xdr.xdr_encode_boolean(next != null);
     if (next != null) {
         next.xdr_encode(xdr);
     }
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     cScsiPortNumber = xdr.xdr_decode_char();
     iAdapterNumber = xdr.xdr_decode_int();
     lIosRequestedLow = xdr.xdr_decode_int();
     lIosRequestedHigh = xdr.xdr_decode_int();
     lBytesRequestedLow = xdr.xdr_decode_int();
     lBytesRequestedHigh = xdr.xdr_decode_int();
     lIosExecutedLow = xdr.xdr_decode_int();
     lIosExecutedHigh = xdr.xdr_decode_int();
     lBytesExecutedLow = xdr.xdr_decode_int();
     lBytesExecutedHigh = xdr.xdr_decode_int();
     // Reset before the flag is read, so a reused node ends the chain when no successor follows.
     next = null;
     boolean next_found = xdr.xdr_decode_boolean();
     if (next_found == true) {
         next = new FOSTATEntry();
         next.xdr_decode(xdr);
     }
   }
}
