package com.rennemex.qms.hba;

import java.util.ResourceBundle;

/**
 * The Node Broadcast class defines a common
 * location for some of the constant definitions for
 * Node Browser time intervals.
 */
public class Broadcast {
	static ResourceBundle res = ResourceBundle.getBundle("com.rennemex.qms.hba.Res");
  
  /**
   * Sleep values are in milliseconds: the default is 90 s and the allowed range is 30 s to 10 min.
   * Divide by SECONDS_DIVISOR to show seconds.
   */
  public static final int DEFAULT_BROADCAST_SLEEP = 90000;
  public static final int INVALID_BROADCAST_SLEEP = -1;

  public static final int MIN_BROADCAST_SLEEP = 30000;
  public static final int MAX_BROADCAST_SLEEP = 600000;
  public static final int SECONDS_DIVISOR = 1000;
  /**
   * A missing bundle key throws MissingResourceException while the class loads.
   */
  public static final String BROADCAST_ENABLE_KEY = new String(res.getString("node_broadcast_enable"));
  public static final String BROADCAST_SLEEP_KEY = new String(res.getString("node_broadcast_sleep"));
  public static final String BROADCAST_NODE_AUTO_CONNECT_KEY = new String(res.getString("node_auto_connect"));

  }
