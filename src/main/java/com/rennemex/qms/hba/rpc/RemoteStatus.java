/*
 * Status codes: zero means good, and negative values mark the failure cases.
 */
package com.rennemex.qms.hba.rpc;

public
class RemoteStatus
   {
   public static int GOOD = 0;
   public static int BAD = -1;
   public static int INVALID_SEQUENCE = -2;
   public static int INVALID_PASSWORD = -3;
   }
