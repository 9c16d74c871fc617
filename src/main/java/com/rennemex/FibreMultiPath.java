/*
 * Holds shared constants for showing multipath state: char bit masks, icons and colours. The
 * resource bundle is loaded during static initialization before UNCONFIGURED_ICON, which takes its
 * file name from the bundle key error_gif. The other icons use fixed file names.
 */
package com.rennemex;

import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class FibreMultiPath
{

	/**
	 * A missing bundle or a missing error_gif key throws MissingResourceException and stops this
	 * class from initializing.
	 */
	static ResourceBundle res = ResourceBundle.getBundle ("com.rennemex.Res") ;

	public static final char MC_MASK_VISIBLE = 0x0000 ;
	public static final char MC_MASK_HIDDEN = 0x0080 ;
	public static final char MC_MASK_UNCONFIGURED = 0x0040 ;
	public static final char MC_MASK_PRIORITY = 0x0007 ;
	/**
	 * Shares 0x0040 with MC_MASK_UNCONFIGURED, and MC_MASK_ENABLED shares 0x0080 with
	 * MC_MASK_HIDDEN.
	 */
	public static final char MC_MASK_PREFERRED = 0x0040 ;
	public static final char MC_MASK_ENABLED = 0x0080 ;
	public static final char MC_MASK_OVERRIDE = 0x0020 ;
	public static final char MC_MASK_NOTHING = 0x00FF ;

	public static final ImageIcon VISIBLE_ICON = new ImageIcon ("eye.gif") ;
	public static final ImageIcon HIDDEN_ICON = new ImageIcon ("hidden.gif") ;
	public static final ImageIcon UNCONFIGURED_ICON = new ImageIcon (res.getString ("error_gif")) ;
	public static final ImageIcon PREFERRED_ICON = new ImageIcon ("preferred.gif") ;

	public static final ImageIcon ALTERNATE_ICON = new ImageIcon ("alternate.gif") ;

	public static final Color VISIBLE_COLOR = Color.white ;
	public static final Color HIDDEN_COLOR = Color.black ;
	public static final Color UNCONFIGURED_COLOR = Color.gray ;
	public static final Color NOPATH_COLOR = Color.white ;
	public static final Color PREFERRED_COLOR = Color.cyan ;
	public static final Color ALTERNATE_COLOR = Color.yellow ;

}
