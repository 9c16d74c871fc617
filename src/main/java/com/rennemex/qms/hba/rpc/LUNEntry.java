/*
 * Describes one LUN with its identity strings, path values and a 32-char drive letter list, and
 * serializes it through XDR as a node of a singly linked list. DeviceEntry hangs these lists off
 * its LUNList field, so encoding a device pulls in every LUN chained from it. Each node is written
 * in full, and then a boolean says whether another node follows.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LUNEntry implements XDRType
{
   public char []   acProductId = new char[64];
   public char []   acVendorId = new char[64];
   public char []   acProductRevision = new char[64];

   public int            iLun;
   public int            iCurrentPath;
   public boolean        bHasPhysicalPath;
   public short          wPhysicalPath;
   public char []           acDriveLetterList = new char[32];
   public char           cMultipathControl;
   public char           cNewMultipathControl;

   public LUNEntry next;

   public void xdr_encode(XDRStream xdr)
   {
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acProductId[i]);
     }
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acVendorId[i]);
     }
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acProductRevision[i]);
     }
     xdr.xdr_encode_int(iLun);
     xdr.xdr_encode_int(iCurrentPath);
     // The flag and the path value are both always sent, so wPhysicalPath is in the stream even
     // when bHasPhysicalPath is false.
     xdr.xdr_encode_boolean(bHasPhysicalPath);
     xdr.xdr_encode_short(wPhysicalPath);
     // Exactly 32 chars go out, so an array with fewer elements throws here.
     for (int i = 0; i < 32; i++) {
       xdr.xdr_encode_char(acDriveLetterList[i]);
     }
     xdr.xdr_encode_char(cMultipathControl);
     xdr.xdr_encode_char(cNewMultipathControl);
     xdr.xdr_encode_boolean(next != null);
     if (next != null) {
         next.xdr_encode(xdr);
     }
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     acProductId = new char[64];
     for (int i = 0; i < 64; i++) {
       acProductId[i] = xdr.xdr_decode_char();
     }
     acVendorId = new char[64];
     for (int i = 0; i < 64; i++) {
       acVendorId[i] = xdr.xdr_decode_char();
     }
     acProductRevision = new char[64];
     for (int i = 0; i < 64; i++) {
       acProductRevision[i] = xdr.xdr_decode_char();
     }
     iLun = xdr.xdr_decode_int();
     iCurrentPath = xdr.xdr_decode_int();
     bHasPhysicalPath = xdr.xdr_decode_boolean();
     wPhysicalPath = xdr.xdr_decode_short();
     acDriveLetterList = new char[32];
     for (int i = 0; i < 32; i++) {
       acDriveLetterList[i] = xdr.xdr_decode_char();
     }
     cMultipathControl = xdr.xdr_decode_char();
     cNewMultipathControl = xdr.xdr_decode_char();
     // Reset before the flag is read, so a reused node ends the chain when the stream says no
     // successor follows.
     next = null;
     boolean next_found = xdr.xdr_decode_boolean();
     if (next_found == true) {
         next = new LUNEntry();
         next.xdr_decode(xdr);
     }
   }
}
