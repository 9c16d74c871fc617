/*
 * Holds a 64-char host name plus three ints, lProgram, iVersion and iCall, and serialises them for
 * XDR in that order.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//______________________________________________________________________________

public class RegEntry
implements XDRType
{
public char[] acHost = new char[64];
public int lProgram;
public int iVersion;
public int iCall;

  //  ---------------------------------------------------------------------------

  public void
  xdr_encode( XDRStream xdrs )
  {
    // All 64 chars are sent every time, so acHost must have at least 64 elements.
    for ( int i = 0; i < 64; i++ )
      xdrs.xdr_encode_char( acHost[i] );
    xdrs.xdr_encode_int( lProgram );
    xdrs.xdr_encode_int( iVersion );
    xdrs.xdr_encode_int( iCall );
  }

  //  ---------------------------------------------------------------------------

  public void
  xdr_decode( XDRStream xdrs )
  throws RPCError
  {
    // A new array is built on decode, so an array shared with another object is left untouched.
    acHost = new char[64];
    for ( int i = 0; i < 64; i++ )
      acHost[i] = xdrs.xdr_decode_char();
    // The three ints are read in the same order xdr_encode writes them.
    lProgram = xdrs.xdr_decode_int();
    iVersion = xdrs.xdr_decode_int();
    iCall = xdrs.xdr_decode_int();
  }
}


//______________________________________________________________________________
