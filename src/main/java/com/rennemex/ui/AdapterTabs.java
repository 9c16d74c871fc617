/*
 * Builds a tabbed view of one adapter on one host. The constructor always creates information,
 * statistics and device-list panels. Only when the adapter reports itself as fibre does it also
 * create link-status, NVRAM-settings and utilities panels. Each panel is wrapped in a scroll pane
 * and added as a tab titled from the com.rennemex.Res bundle.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Host;

import java.util.ResourceBundle;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AdapterTabs extends JTabbedPane {
	/**
	 * Loaded for each instance; a key absent from the bundle makes getString throw
	 * MissingResourceException during construction.
	 */
	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

	private AdapterInfoTabPanel m_AdapterInfoTab;
	private AdapterDeviceListTabPanel m_AdapterDeviceListTab;
	private AdapterStatisticsTabPanel m_AdapterStatisticsTab;
	/**
	 * These three stay null unless the adapter is fibre.
	 */
	private FibreAdapterLinkStatusTabPanel m_FibreAdapterLinkStatusTabPanel = null;
	private FibreNVRAMTabPanel m_FibreNVRAMTabPanel = null;
	private AdapterUtilitiesTabPanel m_AdapterUtilitiesTabPanel = null;

	private JScrollPane m_InfoPane;
	private JScrollPane m_DeviceListPane;
	private JScrollPane m_StatisticsPane;
	private JScrollPane m_LinkStatusPane;
	private JScrollPane m_FibreNVRAMPane;
	private JScrollPane m_UtilitiesPane;

	private Adapter m_Adapter;
	private Host m_Host;

	public AdapterTabs(Host i_Host, Adapter i_Adapter) {
		m_Host = i_Host;
		m_Adapter = i_Adapter;

		m_AdapterInfoTab = new AdapterInfoTabPanel(m_Host, m_Adapter);
		m_AdapterStatisticsTab = new AdapterStatisticsTabPanel(m_Host, m_Adapter);
		m_AdapterDeviceListTab = new AdapterDeviceListTabPanel(m_Host, m_Adapter);

		if (m_Adapter.isFibreAdapter()) {
			m_FibreAdapterLinkStatusTabPanel = new FibreAdapterLinkStatusTabPanel(m_Host, m_Adapter);
			m_FibreNVRAMTabPanel = new FibreNVRAMTabPanel(m_Host, m_Adapter);
			// The NVRAM panel must exist before this line because the utilities panel receives it.
			m_AdapterUtilitiesTabPanel = new AdapterUtilitiesTabPanel(m_Host, m_Adapter, m_FibreNVRAMTabPanel);
		}

		m_InfoPane = new JScrollPane(m_AdapterInfoTab);
		m_StatisticsPane = new JScrollPane(m_AdapterStatisticsTab);
		m_DeviceListPane = new JScrollPane(m_AdapterDeviceListTab);

		// Tabs appear in the order added: the three base tabs, then the fibre tabs.
		add(res.getString("Information"), m_InfoPane);
		add(res.getString("Statistics"), m_StatisticsPane);
		add(res.getString("Device_List"), m_DeviceListPane);
		// A non-null link-status panel means all three fibre panels were created together.
		if (m_FibreAdapterLinkStatusTabPanel != null) {
			m_LinkStatusPane = new JScrollPane(m_FibreAdapterLinkStatusTabPanel);
			add(res.getString("Link_Status"), m_LinkStatusPane);
			m_FibreNVRAMPane = new JScrollPane(m_FibreNVRAMTabPanel);
			add(res.getString("NVRAM_Settings"), m_FibreNVRAMPane);
			m_UtilitiesPane = new JScrollPane(m_AdapterUtilitiesTabPanel);
			add(res.getString("Utilities"), m_UtilitiesPane);
		}
	}

	public void removeAll() {
		super.removeAll();
	}

	protected void finalize() throws Throwable {
		removeAll();
		m_AdapterInfoTab = null;
		m_AdapterDeviceListTab = null;
		m_AdapterStatisticsTab = null;

		m_InfoPane = null;
		m_DeviceListPane = null;
		m_StatisticsPane = null;
		m_Adapter = null;
		m_Host = null;
		super.finalize();
	}
}
