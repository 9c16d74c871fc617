/*
 * Loads Swing icons by key and keeps each one in a static cache, so later requests for the same
 * key get the same Icon object back. A caller passes one of the string constants below; getIcon()
 * resolves it through HBAConstants.getString to the file name given to ImageIcon, builds the icon
 * on the first request for that key and returns the cached one after that.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class QMSIconFactory
{
	/**
	 * Maps each requested key to its ImageIcon; being static, it lives for the whole program and
	 * is shared by every caller. Hashtable rejects a null key, so getIcon(null) throws
	 * NullPointerException.
	 */
	private static final Hashtable m_IconCache = new Hashtable();

	/**
	 * These values are keys for getIcon(), not file names: each one is looked up through
	 * HBAConstants.getString, and that lookup, not the constant itself, gives the image file name.
	 */
	public final static String ABOUT = "about_gif"; //$NON-NLS-1$
	public final static String ABOUT_DEVICE = "about_device_gif"; //$NON-NLS-1$
	public final static String ABOUT_LUN = "about_lun_gif"; //$NON-NLS-1$
	public final static String ADAPTER_BAD = "adapter_bad_gif"; //$NON-NLS-1$
	public final static String ADAPTER_GOOD = "adapter_good_gif"; //$NON-NLS-1$
	public final static String ADAPTER_INFO = "adapter_info_gif"; //$NON-NLS-1$
	public final static String ADAPTER_TOGGLE = "adapter_toggle_gif"; //$NON-NLS-1$
	public final static String ADAPTER_UNKNOWN = "adapter_unknown_gif"; //$NON-NLS-1$
	public final static String ADAPTER_WARN = "adapter_warn_gif"; //$NON-NLS-1$
	public final static String ALARM = "alarm_gif"; //$NON-NLS-1$
	public final static String ALARM_DISABLED = "alarm_disable_gif"; //$NON-NLS-1$
	public final static String ALTERNATE = "alternate_gif"; //$NON-NLS-1$
	public final static String CURRENT_ALTERNATE = "current_alternate_gif"; //$NON-NLS-1$
	public final static String ARROW = "arrow_gif"; //$NON-NLS-1$
	public final static String CDROM_DEVICE = "cdrom_device_gif"; //$NON-NLS-1$
	public final static String CLOCK = "clock_gif"; //$NON-NLS-1$
	public final static String CONFIG = "config_gif"; //$NON-NLS-1$
	public final static String CONFIG_DISABLED = "config_disable_gif"; //$NON-NLS-1$
	public final static String CONNECT = "connect_gif"; //$NON-NLS-1$
	public final static String CONNECTED = "connected_gif"; //$NON-NLS-1$
	public final static String CONNECTED_DISABLED = "connected_disable_gif"; //$NON-NLS-1$
	public final static String DEV_REPLACE_GRAPHIC = "devReplPanelGraphic"; //$NON-NLS-1$
	public final static String DEVICE_LIST = "device_list_gif"; //$NON-NLS-1$
	public final static String DISK_DEVICE = "disk_device_gif"; //$NON-NLS-1$
	public final static String DRIVE_INFO = "driveinfo_gif"; //$NON-NLS-1$
	public final static String EARTH = "earth_gif"; //$NON-NLS-1$
	public final static String EAST_ARROW = "EastArrow_gif"; //$NON-NLS-1$
	public final static String EMPG = "empg_gif"; //$NON-NLS-1$
	public final static String ERROR = "error_gif"; //$NON-NLS-1$
	public final static String EVENT = "event_gif"; //$NON-NLS-1$
	public final static String EVENT_LOG = "event_log_button_gif"; //$NON-NLS-1$
	public final static String EVENT_LOG_DISABLED = "event_log_button_dis"; //$NON-NLS-1$
	public final static String EYE = "eye_gif"; //$NON-NLS-1$
	public final static String FAILOVER = "failover_gif"; //$NON-NLS-1$
	public final static String FIBRE_ADAPTER = "fibreadapter_gif"; //$NON-NLS-1$
	public final static String FIBRE_CONFIG = "fibreconfig_gif"; //$NON-NLS-1$
	public final static String FIBRE_LUN_CONFIG = "fibrelunconfig_gif"; //$NON-NLS-1$
	public final static String HIDDEN = "hidden_gif"; //$NON-NLS-1$
	public final static String HOST = "host_gif"; //$NON-NLS-1$
	public final static String HOSTS = "hosts_gif"; //$NON-NLS-1$
	public final static String INFO = "info_gif"; //$NON-NLS-1$
	public final static String LUN = "lun_gif"; //$NON-NLS-1$
	public final static String OPEN_FILE = "openFile_gif"; //$NON-NLS-1$
	public final static String PATH_INFO = "pathinfo_gif"; //$NON-NLS-1$
	public final static String PORT_MAP = "portmap_gif"; //$NON-NLS-1$
	public final static String PPG = "ppg_gif"; //$NON-NLS-1$
	public final static String PREFERRED = "preferred_gif"; //$NON-NLS-1$
	public final static String CURRENT_PREFERRED = "current_preferred_gif"; //$NON-NLS-1$
	public final static String RENNEMEX_LOGO = "rennemexLogo_gif"; //$NON-NLS-1$
	public final static String SAFTE_DEVICE = "safte_device_gif"; //$NON-NLS-1$
	public final static String SMALL_LOGO = "logo_small_gif"; //$NON-NLS-1$
	public final static String TAPE_DEVICE = "tape_device_gif"; //$NON-NLS-1$
	public final static String TAPE_INFO = "tapeinfo_gif"; //$NON-NLS-1$
	public final static String TOPOLOGY_ADAPTER = "topo_adapter_gif"; //$NON-NLS-1$
	public final static String TOPOLOGY_DEVICE = "topo_device_gif"; //$NON-NLS-1$
	public final static String WARN = "warn_gif"; //$NON-NLS-1$
	public final static String WEST_ARROW = "WestArrow_gif"; //$NON-NLS-1$
	public final static String WIZARD = "JWizard_GIF"; //$NON-NLS-1$
	public final static String DUKE = "duke_gif"; //$NON-NLS-1$

	/**
	 * Builds the icon only when the key is not yet cached; for example, two calls with ARROW
	 * create one ImageIcon and return that same object both times.
	 */
	public static Icon getIcon(String key)
	{
		// Any string is accepted as a key, not just the constants above, and the icon is stored
		// under the key as given, so the cache grows by one entry per distinct key.
		if( !m_IconCache.containsKey(key))
		{
			ImageIcon icon = new ImageIcon(HBAConstants.getString(key));
			m_IconCache.put(key, icon);
		}
		// The cast is needed because the raw Hashtable returns Object.
		return (Icon)m_IconCache.get(key);
	}
}
