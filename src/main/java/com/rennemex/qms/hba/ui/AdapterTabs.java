/*
 * Builds the tab set for one adapter. Information and Device List tabs are always added.
 * Statistics is added only when the host is not a ProtoHost. A fibre adapter on such a host also
 * gets Link Status, NVRAM Settings, Utilities and Diagnostics tabs. The statistics panel is built
 * in every case, but on a ProtoHost it is never added, so its timer never starts.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.ProtoHost;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AdapterTabs
	extends JTabbedPane
{
	public AdapterTabs(Host host, Adapter adapter)
	{
		m_Host = host;
		m_Adapter = adapter;

		// A ProtoHost counts as not live, which suppresses the Statistics tab and all fibre-only
		// tabs.
		boolean				isLiveHost = !(m_Host instanceof ProtoHost);

		m_AdapterInfoTab 		= new AdapterInfoTabPanel(m_Host, m_Adapter);
		m_AdapterStatisticsTab	= new AdapterStatisticsTabPanel(m_Host, m_Adapter);
		m_AdapterDeviceListTab 	= new AdapterDeviceListTabPanel(m_Host, m_Adapter);
		if (m_Adapter.isFibreAdapter() && isLiveHost) {
			m_FibreAdapterLinkStatusTabPanel =
				new FibreAdapterLinkStatusTabPanel(m_Host, m_Adapter);
			m_FibreNVRAMTabPanel = new FibreNVRAMTabPanel(m_Host, m_Adapter, this);
			// The utilities panel gets the NVRAM panel and this tabbed pane, tying those two tabs
			// together.
			m_AdapterUtilitiesTabPanel = new AdapterUtilitiesTabPanel(m_Host, m_Adapter,
				m_FibreNVRAMTabPanel, this);
			m_AdapterDiagnosticsTabPanel = new AdapterDiagnosticsPanel(m_Host, m_Adapter);
		}

		m_InfoPane				= new JScrollPane(m_AdapterInfoTab);
		m_StatisticsPane		= new JScrollPane(m_AdapterStatisticsTab);
		m_DeviceListPane	 	= new JScrollPane(m_AdapterDeviceListTab);
		add(HBAConstants.getString("Information"), m_InfoPane);
		if (isLiveHost) {
			add(HBAConstants.getString("Statistics"), m_StatisticsPane);
		}

		add(HBAConstants.getString("Device_List"), m_DeviceListPane);
		// The link status panel is non-null only under the fibre-and-live condition above, so the
		// four fibre tabs are added together or not at all.
		if (m_FibreAdapterLinkStatusTabPanel != null)  {
			m_LinkStatusPane =  new JScrollPane(m_FibreAdapterLinkStatusTabPanel);
			add(HBAConstants.getString("Link_Status"), m_LinkStatusPane);
			m_FibreNVRAMPane = new JScrollPane(m_FibreNVRAMTabPanel); 
			add(HBAConstants.getString("NVRAM_Settings"), m_FibreNVRAMPane);

			m_UtilitiesPane = new JScrollPane(m_AdapterUtilitiesTabPanel); 
			add(HBAConstants.getString("Utilities"), m_UtilitiesPane);

			m_DiagnosticsPane = new JScrollPane(m_AdapterDiagnosticsTabPanel);
			add(HBAConstants.getString("Diagnostics"), m_DiagnosticsPane);
		}
	}

	public void removeAll()
	{
		super.removeAll();
	}

    protected void finalize() throws Throwable
    {
		  // Tabs are removed before the references are dropped. The fibre-only panels and panes
		  // are not cleared here.
		  removeAll(); // Call before releasing references below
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

	private AdapterInfoTabPanel					m_AdapterInfoTab;
	private AdapterDeviceListTabPanel			m_AdapterDeviceListTab;
	private AdapterStatisticsTabPanel			m_AdapterStatisticsTab;
	private FibreAdapterLinkStatusTabPanel 		m_FibreAdapterLinkStatusTabPanel	= null;
	private FibreNVRAMTabPanel					m_FibreNVRAMTabPanel				= null;
	private AdapterUtilitiesTabPanel		    m_AdapterUtilitiesTabPanel			= null;
	private JScrollPane							m_InfoPane;
	private JScrollPane							m_DeviceListPane;
	private JScrollPane							m_StatisticsPane;
	private JScrollPane							m_LinkStatusPane;
	private JScrollPane							m_FibreNVRAMPane;
	private JScrollPane							m_UtilitiesPane;
	private AdapterDiagnosticsPanel				m_AdapterDiagnosticsTabPanel = null;
	private JScrollPane							m_DiagnosticsPane;
	private Adapter							m_Adapter;
	private Host								m_Host;
}
