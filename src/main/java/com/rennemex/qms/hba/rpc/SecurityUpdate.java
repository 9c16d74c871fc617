/*
 * Carries five fixed 128-character fields for a password change: a system login and password, then
 * the old, new and verify passwords. Each field is sent as exactly 128 individual characters in
 * that order, 640 in all, with no length prefix. Decode reads them back the same way into new
 * arrays.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public
class SecurityUpdate implements XDRType
   {

   /**
    * Every field must hold at least 128 characters, because encode reads indexes 0 to 127 of each.
    */
   public char[] acSysLogin = new char[ 128 ];
   public char[] acSysPassword = new char[ 128 ];
   public char[] acOldPassword = new char[ 128 ];
   public char[] acNewPassword = new char[ 128 ];
   public char[] acVerifyPassword = new char[ 128 ];

   @Override
   public void xdr_encode( XDRStream xdrs )
      {
      
      for ( int i = 0; i < 128; i++ )
         {
         xdrs.xdr_encode_char( acSysLogin[ i ] );
         }
         
      
      for ( int i = 0; i < 128; i++ )
         {
         xdrs.xdr_encode_char( acSysPassword[ i ] );
         }
         
      
      // The receiver tells the old, new and verify passwords apart only by their position, so this
      // order must not change.
      for ( int i = 0; i < 128; i++ )
         {
         xdrs.xdr_encode_char( acOldPassword[ i ] );
         }
         
      
      for ( int i = 0; i < 128; i++ )
         {
         xdrs.xdr_encode_char( acNewPassword[ i ] );
         }
         
      
      for ( int i = 0; i < 128; i++ )
         {
         xdrs.xdr_encode_char( acVerifyPassword[ i ] );
         }
         
      }

   @Override
   public void xdr_decode( XDRStream xdrs ) throws RPCError
      {
      
      // Each array is replaced before it is filled, so arrays the caller set earlier are not
      // overwritten in place.
      acSysLogin = new char[ 128 ];
      for ( int i = 0; i < 128; i++ )
         {
         acSysLogin[ i ] = xdrs.xdr_decode_char();
         }
         
      
      acSysPassword = new char[ 128 ];
      for ( int i = 0; i < 128; i++ )
         {
         acSysPassword[ i ] = xdrs.xdr_decode_char();
         }
         
      
      acOldPassword = new char[ 128 ];
      for ( int i = 0; i < 128; i++ )
         {
         acOldPassword[ i ] = xdrs.xdr_decode_char();
         }
         
      
      acNewPassword = new char[ 128 ];
      for ( int i = 0; i < 128; i++ )
         {
         acNewPassword[ i ] = xdrs.xdr_decode_char();
         }
         
      
      acVerifyPassword = new char[ 128 ];
      for ( int i = 0; i < 128; i++ )
         {
         acVerifyPassword[ i ] = xdrs.xdr_decode_char();
         }
         
      }

   }
