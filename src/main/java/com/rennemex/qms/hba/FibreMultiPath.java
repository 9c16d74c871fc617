/*
 * Defines char bit masks named for multipath states; the values overlap: HIDDEN and ENABLED are
 * both 0x0080, UNCONFIGURED and PREFERRED are both 0x0040, and VISIBLE is zero.
 */
package com.rennemex.qms.hba;

public class FibreMultiPath {

   public static final char MC_MASK_VISIBLE       = 0x0000;
   public static final char MC_MASK_HIDDEN        = 0x0080;
   public static final char MC_MASK_UNCONFIGURED  = 0x0040;
   public static final char MC_MASK_PRIORITY      = 0x0007;
   public static final char MC_MASK_PREFERRED     = 0x0040;
   public static final char MC_MASK_ENABLED       = 0x0080;
   public static final char MC_MASK_OVERRIDE      = 0x0020;
   public static final char MC_MASK_NOTHING       = 0x00FF;
   
}
