/*
 * Loads the com.rennemex.QResource bundle once, when the class initialises, and exposes keys and
 * values read from it as static constants. getString and getObject look up further keys in the
 * same bundle. PORT_NUMBER_KEY and LOG_DATA_DELIMETER are plain literals that do not come from the
 * bundle.
 */
package com.rennemex;

import java.text.DateFormat;
import java.util.ResourceBundle;

public class QConstants
{
	/**
	 * Static fields initialise in textual order, so BUNDLE must stay first; the constants below,
	 * including DATE_FORMAT through getObject, read it during class initialisation. A missing
	 * bundle or key throws MissingResourceException, which makes the class fail to initialise.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( "com.rennemex.QResource" );

	// Browser Location Key.

	public static final String BROWSER_LOCATION_KEY = new String( BUNDLE.getString( "node_browser_location" ));

	// Default browser location.

	public static final String DEFAULT_BROWSER_LOCATION = new String( BUNDLE.getString( "iexplore_exe" ));

	// Log filename path data.

	public static final String ALARM_LOG_FILENAME_PATH = BUNDLE.getString( "alarms_txt" );
	public static final String EVENT_LOG_FILENAME_PATH = BUNDLE.getString( "events_txt" );
	public static final String HOST_LOG_FILENAME_PATH  = BUNDLE.getString( "hosts_txt" );

	// Log file size preferences data.

	public static final String ALARM_LOG_SIZE_KEY 	= BUNDLE.getString( "node_alarm_log_size" );
	public static final String EVENT_LOG_SIZE_KEY 	= BUNDLE.getString( "node_log_size" );
	public static final String LOG_INFORMATIONAL_KEY = BUNDLE.getString( "node_log" );
	public static final String LOG_WARNING_KEY 		  = BUNDLE.getString( "node_log_warning" );

	//Log Port Number Key

	public static final String PORT_NUMBER_KEY = "node.instance.portnumber";

	// Date format data.

 	public static final DateFormat DATE_FORMAT = (DateFormat)getObject( "date_formatter" );

	// Log entry delimeter data.

	public static final String LOG_DATA_DELIMETER = ", ";

	public static String getString( String key )
	{
		return( BUNDLE.getString( key ));
	}

	/**
	 * Callers cast the result themselves, as DATE_FORMAT does, so a value of another type fails at
	 * the cast.
	 */
	public static Object getObject( String key )
	{
		return( BUNDLE.getObject( key ));
	}

}
