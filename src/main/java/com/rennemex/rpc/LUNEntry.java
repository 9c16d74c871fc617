/*
 * Describes one LUN — identity strings, path state, drive letters and multipath control values —
 * as a node of a singly linked list that XDR sends in one pass. Each node writes its fixed-size
 * fields, then a presence boolean; when that is true the next node follows directly, so decode
 * rebuilds the chain by recursing node by node.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class LUNEntry
implements XDRType
{
/**
 * Each identity array must hold at least 64 chars; all 64 are sent.
 */
public char[] acProductId = new char[64];
public char[] acVendorId = new char[64];
public char[] acProductRevision = new char[64];
public int iLun;
public int iCurrentPath;
public boolean bHasPhysicalPath;
public short wPhysicalPath;
/**
 * Only 32 chars, unlike the 64 used for the identity strings; encode and decode both use 32.
 */
public char[] acDriveLetterList = new char[32];
public char cMultipathControl;
public char cNewMultipathControl;
public LUNEntry next;

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acProductId[i] );
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acVendorId[i] );
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acProductRevision[i] );
    xdrs.xdr_encode_int( iLun );
    xdrs.xdr_encode_int( iCurrentPath );
    // The short is written whether or not bHasPhysicalPath is true, so the layout never changes
    // with the flag.
    xdrs.xdr_encode_boolean( bHasPhysicalPath );
    xdrs.xdr_encode_short( wPhysicalPath );
    for ( int i = 0; i < 32; i++ )
      xdrs.xdr_encode_char( acDriveLetterList[i] );
    xdrs.xdr_encode_char( cMultipathControl );
    xdrs.xdr_encode_char( cNewMultipathControl );
    // The list ends at the first false flag; three nodes, for example, produce flags true, true,
    // false.
    xdrs.xdr_encode_boolean( next != null );
    if ( next != null ) next.xdr_encode( xdrs );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    // Arrays are reallocated so decoding never writes into arrays another object may share.
    acProductId = new char[64];
    for ( int i = 0; i < 64; i++ )
      acProductId[i] = xdrs.xdr_decode_char();
    acVendorId = new char[64];
    for ( int i = 0; i < 64; i++ )
      acVendorId[i] = xdrs.xdr_decode_char();
    acProductRevision = new char[64];
    for ( int i = 0; i < 64; i++ )
      acProductRevision[i] = xdrs.xdr_decode_char();
    iLun = xdrs.xdr_decode_int();
    iCurrentPath = xdrs.xdr_decode_int();
    bHasPhysicalPath = xdrs.xdr_decode_boolean();
    wPhysicalPath = xdrs.xdr_decode_short();
    acDriveLetterList = new char[32];
    for ( int i = 0; i < 32; i++ )
      acDriveLetterList[i] = xdrs.xdr_decode_char();
    cMultipathControl = xdrs.xdr_decode_char();
    cNewMultipathControl = xdrs.xdr_decode_char();
    // Cleared so a reused node ends the list when the flag is false.
    next = null;
    // Each following node adds one level of recursion, so a long list deepens the call stack.
    if ( xdrs.xdr_decode_boolean() ) { next = new LUNEntry(); next.xdr_decode( xdrs ); }
  }
}


//______________________________________________________________________________
