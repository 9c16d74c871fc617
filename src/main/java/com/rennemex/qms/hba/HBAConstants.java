/*
 * Looks up strings and objects by key in two resource bundles, a general one and a vendor one,
 * both loaded once at class initialisation. It also fixes the polling interval range at 1 to 3600.
 */
package com.rennemex.qms.hba;

import java.util.ResourceBundle;

public class HBAConstants
{
	private static final ResourceBundle BUNDLE =
		ResourceBundle.getBundle("com.rennemex.qms.hba.Res");

	// The vendor resource bundle.
	private static final ResourceBundle VENDOR_BUNDLE =
		ResourceBundle.getBundle("com.rennemex.qms.hba.vendor.VendorResource");

	/**
	 * As with ResourceBundle, an unknown key throws MissingResourceException rather than returning
	 * null.
	 */
	public static String getString(String key)
	{
		return BUNDLE.getString(key);
	}

	public static Object getObject(String key)
	{
		return BUNDLE.getObject(key);
	}
	public static String getVendorString(String key)
	{
		return VENDOR_BUNDLE.getString(key);
	}

	public static Object getVendorObject(String key)
	{
		return VENDOR_BUNDLE.getObject(key);
	}
	public final static int MIN_POLLING_INTERVAL = 1;
	public final static int MAX_POLLING_INTERVAL = 3600;
}
