/*
 * Serializes one device record through the JRPC XDRType interface: its fixed-width identifier
 * arrays, its bus and LUN numbers, and its fabric name arrays. A record can carry a chain of
 * LUNEntry nodes and a link to the next DeviceEntry, so one call encodes or decodes the rest of
 * the device list together with every LUN list. The stream holds no field names, so encode and
 * decode must visit fields in the same order. A boolean written just before each optional link
 * tells the decoder whether that link follows.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceEntry implements XDRType
{
   public int iType;

   /* Device Identifier */
   public char []   acProductId = new char[64];
   public char []   acVendorId = new char[64];
   public char []   acProductRevision = new char[64];

   public int iBus;
   public int iTarget;
   public int iLun;
   public int iLoopId;
   public int iNumberLUNs;
   public short wFlags;
   public char cMultipathControl;
   public char cNewMultipathControl;
   public short wBaseLunNumber;
   public short lDeviceFlags;

   /* Used in Fabric Device List */
   public char []   acPortId = new char[4];
   public char []   acNodeName = new char[8];
   public char []   acPortName = new char[8];

   /* List of physical LUNS */
   public LUNEntry LUNList;

   public DeviceEntry next;

   public void xdr_encode(XDRStream xdr)
   {
     xdr.xdr_encode_int(iType);
     // Exactly 64 chars are written whatever the text length; an array shorter than 64 throws
     // ArrayIndexOutOfBoundsException, and chars past index 63 are not sent.
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acProductId[i]);
     }
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acVendorId[i]);
     }
     for (int i = 0; i < 64; i++) {
       xdr.xdr_encode_char(acProductRevision[i]);
     }
     xdr.xdr_encode_int(iBus);
     xdr.xdr_encode_int(iTarget);
     xdr.xdr_encode_int(iLun);
     xdr.xdr_encode_int(iLoopId);
     xdr.xdr_encode_int(iNumberLUNs);
     xdr.xdr_encode_short(wFlags);
     xdr.xdr_encode_char(cMultipathControl);
     xdr.xdr_encode_char(cNewMultipathControl);
     xdr.xdr_encode_short(wBaseLunNumber);
     xdr.xdr_encode_short(lDeviceFlags);
     for (int i = 0; i < 4; i++) {
       xdr.xdr_encode_char(acPortId[i]);
     }
     for (int i = 0; i < 8; i++) {
       xdr.xdr_encode_char(acNodeName[i]);
     }
     for (int i = 0; i < 8; i++) {
       xdr.xdr_encode_char(acPortName[i]);
     }
     // The flag lets the decoder tell an absent list from data. For example, a device with two
     // LUNs and no successor writes its fields, true, LUN 1, true, LUN 2, false, then false for
     // next.
     xdr.xdr_encode_boolean(LUNList != null);
     if (LUNList != null) {
         LUNList.xdr_encode(xdr);
     }
     // Recursion follows the chain, so each further device adds one level of call depth on both
     // encode and decode.
     xdr.xdr_encode_boolean(next != null);
     if (next != null) {
         next.xdr_encode(xdr);
     }
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     iType = xdr.xdr_decode_int();

     // A new array replaces the field instead of being filled in place, so a caller still holding
     // the old array reference does not see the decoded chars.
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
     iBus = xdr.xdr_decode_int();
     iTarget = xdr.xdr_decode_int();
     iLun = xdr.xdr_decode_int();
     iLoopId = xdr.xdr_decode_int();
     iNumberLUNs = xdr.xdr_decode_int();
     wFlags = xdr.xdr_decode_short();
     cMultipathControl = xdr.xdr_decode_char();
     cNewMultipathControl = xdr.xdr_decode_char();
     wBaseLunNumber = xdr.xdr_decode_short();
     lDeviceFlags = xdr.xdr_decode_short();
     acPortId = new char[4];
     for (int i = 0; i < 4; i++) {
       acPortId[i] = xdr.xdr_decode_char();
     }
     acNodeName = new char[8];
     for (int i = 0; i < 8; i++) {
       acNodeName[i] = xdr.xdr_decode_char();
     }
     acPortName = new char[8];
     for (int i = 0; i < 8; i++) {
       acPortName[i] = xdr.xdr_decode_char();
     }
     // Cleared first, so a reused instance keeps no stale list when the flag says none follows.
     LUNList = null;
     boolean LUNList_found = xdr.xdr_decode_boolean();
     if (LUNList_found == true) {
         LUNList = new LUNEntry();
         LUNList.xdr_decode(xdr);
     }
     next = null;
     boolean next_found = xdr.xdr_decode_boolean();
     if (next_found == true) {
         next = new DeviceEntry();
         next.xdr_decode(xdr);
     }
   }
}
