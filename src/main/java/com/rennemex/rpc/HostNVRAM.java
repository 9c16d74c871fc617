/*
 * Holds the host-side block of adapter NVRAM settings and serialises it for XDR: int flags, an
 * 8-char boot node name and several numeric settings. FibreNVRAM embeds it as its host section, so
 * this layout sits inside that larger stream. xdr_encode and xdr_decode list the fields in the
 * same order; adding or moving a field needs the same change in both methods and on the remote
 * side.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class HostNVRAM
implements XDRType
{
/**
 * Flags are plain ints, not booleans, so any value, not only 0 and 1, passes through unchanged.
 */
public int iDisableBios;
public int iDisableLuns;
public int iEnableSelectableBoot;
public int iDisableRiscCodeLoad;
public int iSetCacheLineSizeOne;
public int iEnableClearPciSysErr;
public int iEnableExtendedLogging;
public int iEnable64BitAddressing;
public int iEnableLipReset;
public int iEnableLipFullLogin;
public int iEnableTargetReset;
public int iEnableDatabaseUpdates;
public int iEnableReadFlushCache;
public int iDisableDatabaseLoad;
public int iAltWWN;
/**
 * Exactly 8 chars are sent; the array must have at least 8 elements before encoding.
 */
public char[] acBootNodeName = new char[8];
public int iBootLunNumber;
public int iResetDelay;
public int iPortDownRetryCount;
public int iMaxLunsPerTarget;

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    // The fifteen ints from iDisableBios to iAltWWN lead the record, ahead of the boot name.
    xdrs.xdr_encode_int( iDisableBios );
    xdrs.xdr_encode_int( iDisableLuns );
    xdrs.xdr_encode_int( iEnableSelectableBoot );
    xdrs.xdr_encode_int( iDisableRiscCodeLoad );
    xdrs.xdr_encode_int( iSetCacheLineSizeOne );
    xdrs.xdr_encode_int( iEnableClearPciSysErr );
    xdrs.xdr_encode_int( iEnableExtendedLogging );
    xdrs.xdr_encode_int( iEnable64BitAddressing );
    xdrs.xdr_encode_int( iEnableLipReset );
    xdrs.xdr_encode_int( iEnableLipFullLogin );
    xdrs.xdr_encode_int( iEnableTargetReset );
    xdrs.xdr_encode_int( iEnableDatabaseUpdates );
    xdrs.xdr_encode_int( iEnableReadFlushCache );
    xdrs.xdr_encode_int( iDisableDatabaseLoad );
    xdrs.xdr_encode_int( iAltWWN );
    // A fixed 8-element loop: no count is sent, so the receiver must expect exactly 8 chars here.
    for ( int i = 0; i < 8; i++ )
      xdrs.xdr_encode_char( acBootNodeName[i] );
    // The four numeric settings follow the name, in the order decode expects them.
    xdrs.xdr_encode_int( iBootLunNumber );
    xdrs.xdr_encode_int( iResetDelay );
    xdrs.xdr_encode_int( iPortDownRetryCount );
    xdrs.xdr_encode_int( iMaxLunsPerTarget );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    iDisableBios = xdrs.xdr_decode_int();
    iDisableLuns = xdrs.xdr_decode_int();
    iEnableSelectableBoot = xdrs.xdr_decode_int();
    iDisableRiscCodeLoad = xdrs.xdr_decode_int();
    iSetCacheLineSizeOne = xdrs.xdr_decode_int();
    iEnableClearPciSysErr = xdrs.xdr_decode_int();
    iEnableExtendedLogging = xdrs.xdr_decode_int();
    iEnable64BitAddressing = xdrs.xdr_decode_int();
    iEnableLipReset = xdrs.xdr_decode_int();
    iEnableLipFullLogin = xdrs.xdr_decode_int();
    iEnableTargetReset = xdrs.xdr_decode_int();
    iEnableDatabaseUpdates = xdrs.xdr_decode_int();
    iEnableReadFlushCache = xdrs.xdr_decode_int();
    iDisableDatabaseLoad = xdrs.xdr_decode_int();
    iAltWWN = xdrs.xdr_decode_int();
    // Replaced rather than refilled so an array shared with a caller is not overwritten.
    acBootNodeName = new char[8];
    for ( int i = 0; i < 8; i++ )
      acBootNodeName[i] = xdrs.xdr_decode_char();
    iBootLunNumber = xdrs.xdr_decode_int();
    iResetDelay = xdrs.xdr_decode_int();
    iPortDownRetryCount = xdrs.xdr_decode_int();
    iMaxLunsPerTarget = xdrs.xdr_decode_int();
  }
}


//______________________________________________________________________________
