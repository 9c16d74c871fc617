/*
 * Describes a host and its agent as five fixed-size char buffers plus two int fields for XDR
 * transfer. Every text field is sent as exactly 64 chars, so no length travels with it; encode and
 * decode must therefore agree on both the size and the order of fields.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class HostInfo
implements XDRType
{
/**
 * Callers must keep each of these arrays at least 64 long; only the first 64 chars are sent,
 * whatever the text length.
 */
public char[] acName = new char[64];
public char[] acType = new char[64];
public char[] acVersion = new char[64];
public char[] acAgentVer = new char[64];
public int iQLdirectPresent;
public char[] acQLdirectVersion = new char[64];
public int iViewByPortName;

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    // One XDR char per element, so each text field costs 64 encoded chars even when the text is
    // short.
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acName[i] );
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acType[i] );
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acVersion[i] );
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acAgentVer[i] );
    // Sits between acAgentVer and acQLdirectVersion; decode reads it at the same point.
    xdrs.xdr_encode_int( iQLdirectPresent );
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acQLdirectVersion[i] );
    xdrs.xdr_encode_int( iViewByPortName );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    // A fresh array per field means decoding never overwrites an array shared with another object.
    acName = new char[64];
    for ( int i = 0; i < 64; i++ )
      acName[i] = xdrs.xdr_decode_char();
    acType = new char[64];
    for ( int i = 0; i < 64; i++ )
      acType[i] = xdrs.xdr_decode_char();
    acVersion = new char[64];
    for ( int i = 0; i < 64; i++ )
      acVersion[i] = xdrs.xdr_decode_char();
    acAgentVer = new char[64];
    for ( int i = 0; i < 64; i++ )
      acAgentVer[i] = xdrs.xdr_decode_char();
    iQLdirectPresent = xdrs.xdr_decode_int();
    acQLdirectVersion = new char[64];
    for ( int i = 0; i < 64; i++ )
      acQLdirectVersion[i] = xdrs.xdr_decode_char();
    iViewByPortName = xdrs.xdr_decode_int();
  }
}


//______________________________________________________________________________
