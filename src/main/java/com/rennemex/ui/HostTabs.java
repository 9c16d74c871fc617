/*
 * Builds the tabbed view of one host, with Information and Security tabs always present, each
 * panel wrapped in a scroll pane. A Topology tab is added only when at least one of the host's
 * adapters reports itself as a fibre adapter. A Statistics tab is added only when the OS type
 * starts with "Microsoft Windows" and QLDirect is present. Tabs are added in that fixed order.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Host;

import java.util.ResourceBundle;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class HostTabs extends JTabbedPane
{
	ResourceBundle m_Res = ResourceBundle
			.getBundle("com.rennemex.Res");

	private HostInfoTabPanel m_HostInfoTab;
	private HostSecurityTabPanel m_HostSecurityTab;
	private FibreAdapterFOStaticstics m_HostStatTab;
	private HostTopologyTabPanel m_HostTopologyTab;
	private JScrollPane m_InfoPane;
	private JScrollPane m_SecurityPane;
	private JScrollPane m_StatPane;
	private JScrollPane m_TopologyPane;
	private Host m_Host;

	public HostTabs(Host host)
	{
		Adapter adapter;
		boolean bFibreAdapterPresent = false;

		m_Host = host;
		Adapter[] adapterList = m_Host.getAdapterList();
		// Stops at the first fibre adapter, because one is enough to enable the Topology tab; an
		// empty list leaves it disabled.
		for (int i = 0; i < adapterList.length; i++)
		{
			adapter = adapterList[i];
			if (adapter.isFibreAdapter())
			{
				bFibreAdapterPresent = true;

				break;
			}
		}

		m_HostInfoTab = new HostInfoTabPanel(m_Host);
		if (bFibreAdapterPresent)
		{
			m_HostTopologyTab = new HostTopologyTabPanel(m_Host);
		}
		// statistics tab only for Windows hosts with QLDirect
		if (m_Host.getOSType().startsWith("Microsoft Windows") && m_Host.isQLDirectPresent())
			m_HostStatTab = new FibreAdapterFOStaticstics(m_Host);

		m_HostSecurityTab = new HostSecurityTabPanel(m_Host);

		m_InfoPane = new JScrollPane(m_HostInfoTab);
		m_SecurityPane = new JScrollPane(m_HostSecurityTab);
		if (bFibreAdapterPresent)
		{

			m_TopologyPane = new JScrollPane(m_HostTopologyTab);
		}
		if (m_Host.getOSType().startsWith("Microsoft Windows") && m_Host.isQLDirectPresent())
			m_StatPane = new JScrollPane(m_HostStatTab);

		// Only the Information title comes from the resource bundle; the other tab titles are
		// literal strings.
		add(m_Res.getString("Information"), m_InfoPane);
		add("Security", m_SecurityPane);
		
		if (bFibreAdapterPresent)
		{
			add("Topology", m_TopologyPane);
		}
		if ( m_Host.getOSType().startsWith("Microsoft Windows") && m_Host.isQLDirectPresent() )
			add("Statistics", m_StatPane);
	}

	/**
	 * Destroy all children of the this TabbedPane.
	 */
	public void removeAll()
	{
		super.removeAll();
	}

	/**
	 * This destructor will be called by the system when the garbage collector
	 * sees that there are no active references to this object.
	 * 
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable
	{
		// Clears the tabs and then drops the references held in the fields before deferring to the
		// superclass.
		this.removeAll();

		m_Res = null;

		m_HostInfoTab = null;
		m_HostTopologyTab = null;

		m_InfoPane = null;

		m_Host = null;

		super.finalize();
	}

}
