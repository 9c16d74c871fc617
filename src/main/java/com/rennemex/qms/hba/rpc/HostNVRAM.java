/*
 * Serializes host-side NVRAM settings as XDR: fifteen leading int settings, an 8-char boot node
 * name, then four more ints. Every field has a fixed count of elements, with no optional parts or
 * links. Encode and decode must keep the same order, because the receiver finds each value only by
 * its position in the stream.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HostNVRAM implements XDRType
{
   /**
    * Many of these ints have names that read like on/off switches, but the code passes any int
    * value through unchanged and does not limit it to 0 or 1.
    */
   public int   iDisableBios;
   public int       iDisableLuns;
   public int       iEnableSelectableBoot;
   public int       iDisableRiscCodeLoad;
   public int       iSetCacheLineSizeOne;
   public int       iEnableClearPciSysErr;
   public int       iEnableExtendedLogging;
   public int       iEnable64BitAddressing;
   public int       iEnableLipReset;
   public int       iEnableLipFullLogin;
   public int       iEnableTargetReset;
   public int       iEnableDatabaseUpdates;
   public int       iEnableReadFlushCache;
   public int       iDisableDatabaseLoad;
   public int       iAltWWN;
   /**
    * Must have at least 8 elements when encoding; only the first 8 are written, and decode
    * replaces it with a new 8-element array.
    */
   public char []   acBootNodeName = new char[8];
   public int   iBootLunNumber;
   public int   iResetDelay;
   public int   iPortDownRetryCount;
   public int   iMaxLunsPerTarget;

   public void xdr_encode(XDRStream xdr)
   {
     xdr.xdr_encode_int(iDisableBios);
     xdr.xdr_encode_int(iDisableLuns);
     xdr.xdr_encode_int(iEnableSelectableBoot);
     xdr.xdr_encode_int(iDisableRiscCodeLoad);
     xdr.xdr_encode_int(iSetCacheLineSizeOne);
     xdr.xdr_encode_int(iEnableClearPciSysErr);
     xdr.xdr_encode_int(iEnableExtendedLogging);
     xdr.xdr_encode_int(iEnable64BitAddressing);
     xdr.xdr_encode_int(iEnableLipReset);
     xdr.xdr_encode_int(iEnableLipFullLogin);
     xdr.xdr_encode_int(iEnableTargetReset);
     xdr.xdr_encode_int(iEnableDatabaseUpdates);
     xdr.xdr_encode_int(iEnableReadFlushCache);
     xdr.xdr_encode_int(iDisableDatabaseLoad);
     xdr.xdr_encode_int(iAltWWN);
     // The loop bound must match the one in the decode loop. If one side used, say, 16 while the
     // other used 8, the four trailing ints would be read from name chars.
     for (int i = 0; i < 8; i++) {
       xdr.xdr_encode_char(acBootNodeName[i]);
     }
     xdr.xdr_encode_int(iBootLunNumber);
     xdr.xdr_encode_int(iResetDelay);
     xdr.xdr_encode_int(iPortDownRetryCount);
     xdr.xdr_encode_int(iMaxLunsPerTarget);
   }

   public void xdr_decode(XDRStream xdr) throws RPCError
   {
     iDisableBios = xdr.xdr_decode_int();
     iDisableLuns = xdr.xdr_decode_int();
     iEnableSelectableBoot = xdr.xdr_decode_int();
     iDisableRiscCodeLoad = xdr.xdr_decode_int();
     iSetCacheLineSizeOne = xdr.xdr_decode_int();
     iEnableClearPciSysErr = xdr.xdr_decode_int();
     iEnableExtendedLogging = xdr.xdr_decode_int();
     iEnable64BitAddressing = xdr.xdr_decode_int();
     iEnableLipReset = xdr.xdr_decode_int();
     iEnableLipFullLogin = xdr.xdr_decode_int();
     iEnableTargetReset = xdr.xdr_decode_int();
     iEnableDatabaseUpdates = xdr.xdr_decode_int();
     iEnableReadFlushCache = xdr.xdr_decode_int();
     iDisableDatabaseLoad = xdr.xdr_decode_int();
     iAltWWN = xdr.xdr_decode_int();
     acBootNodeName = new char[8];
     for (int i = 0; i < 8; i++) {
       acBootNodeName[i] = xdr.xdr_decode_char();
     }
     // The four trailing ints follow the name array and are read in the same order they were
     // written: boot LUN, reset delay, retry count, then the maximum LUNs per target.
     iBootLunNumber = xdr.xdr_decode_int();
     iResetDelay = xdr.xdr_decode_int();
     iPortDownRetryCount = xdr.xdr_decode_int();
     iMaxLunsPerTarget = xdr.xdr_decode_int();
   }
}
