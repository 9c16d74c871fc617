/*
 * Creates each shared icon once, as a static constant, when the class is first used. The ImageIcon
 * constructor takes each name as a file path, so relative names resolve against the process's
 * working directory. A missing file does not throw; the icon simply has no image data.
 */
package com.rennemex.ui.image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The images shared by the framework windows. The files are read from the working directory.
 */
public class QImageResource
{
	public static final Icon ALARM = new ImageIcon("alarm.gif");
	/**
	 * Each _DISABLED constant loads its own file; nothing here derives it from the matching normal
	 * icon.
	 */
	public static final Icon ALARM_DISABLED = new ImageIcon("alarm_disable.gif");
	public static final Icon CLOCK = new ImageIcon("clock.gif");
	public static final Icon CONFIGURE = new ImageIcon("config.gif");
	public static final Icon CONFIGURE_DISABLED = new ImageIcon("config_disable.gif");
	public static final Icon CONNECT = new ImageIcon("connect.gif");
	public static final Icon CONNECTED = new ImageIcon("connected.gif");
	public static final Icon CONNECTED_DISABLED = new ImageIcon("connected_disable.gif");
	public static final Icon ERROR = new ImageIcon("error.gif");
	public static final Icon EVENT = new ImageIcon("event.gif");
	public static final Icon EVENT_LOG = new ImageIcon("event_log_button.gif");
	public static final Icon EVENT_LOG_DISABLED = new ImageIcon("event_log_button_disable.gif");
	public static final Icon INFO = new ImageIcon("info.gif");
	public static final Icon SMALL_LOGO = new ImageIcon("logo_small.gif");
	public static final Icon SORT_ARROW_DOWN = new ImageIcon("sort_arrow_down.gif");
	public static final Icon SORT_ARROW_UP = new ImageIcon("sort_arrow_up.gif");
	public static final Icon WARN = new ImageIcon("warn.gif");
}
