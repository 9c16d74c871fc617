package com.rennemex;

import java.util.ResourceBundle;

/**
 * Class containing key locations for web browser settings.
 *
 */
public class Browser {
	static ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
  
  /**
   * Both values are read from com.rennemex.Res when the class loads. A missing key fails class
   * initialization.
   */
  public static final String BROWSER_LOCATION_KEY = new String(res.getString("node_browser_location"));
  public static final String DEFAULT_BROWSER_LOCATION = new String(res.getString("iexplore_exe"));

  }
