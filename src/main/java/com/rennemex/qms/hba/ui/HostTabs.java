package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Tabs for one host. Which tabs appear depends on whether the host is live, on its fibre adapters,
 * and on QLDirect.
 */
public class HostTabs extends JTabbedPane
{
	private HostInfoTabPanel		m_HostInfoTab;
	private HostSecurityTabPanel	m_HostSecurityTab;
	private FibreAdapterFOStaticstics	m_HostStatTab;
	private HostTopologyTabPanel	m_HostTopologyTab;
	private JScrollPane				m_InfoPane;
	private JScrollPane				m_SecurityPane;
	private JScrollPane				m_StatPane;
	private JScrollPane				m_TopologyPane;
	private Host					m_Host;
	
	public HostTabs( Host host, boolean isLiveHost )
	{
		m_Host=host;
		boolean bFibreAdapterPresent		= false;
		boolean hostHasQLDirect				= false;
		
		
		// Statistics need an OS type starting with "Microsoft Windows" and QLDirect present.
		hostHasQLDirect =(
				this.m_Host.getOSType().startsWith("Microsoft Windows") &&
				(this.m_Host.isQLDirectPresent()) );
		
		// See if we have a fibre adapter in this host
		Adapter[] adapterList = m_Host.getAdapterList();
		// One fibre adapter is enough to add the topology tab. An empty list leaves the tab out.
		for ( int i = 0; i < adapterList.length; i++ )
		{
			Adapter adapter = adapterList[i];
			if ( adapter.isFibreAdapter() )
			{
				bFibreAdapterPresent = true;
				break;
			}
		}
		
		// Always show the info tab		
		m_HostInfoTab = new HostInfoTabPanel(m_Host);
		// Tab order is Information, Security, Topology, Statistics, each skipped when its
		// condition fails, so tab indices differ between hosts.
		m_InfoPane = new JScrollPane( m_HostInfoTab );
		add(HBAConstants.getString("Information"), m_InfoPane);
		
		// Only show the security tab if the host is live
		if(isLiveHost) 
		{
			m_HostSecurityTab = new HostSecurityTabPanel( m_Host );
			m_SecurityPane = new JScrollPane( m_HostSecurityTab );
			add( "Security", m_SecurityPane );
		}
		
		// If a fibre adapter is present, show the topology tab
		if ( bFibreAdapterPresent )
		{
			m_HostTopologyTab = new HostTopologyTabPanel(m_Host);
			m_TopologyPane = new JScrollPane( m_HostTopologyTab );
			
			add("Topology", m_TopologyPane);
		}
		
		// Only show the statistics tab for a live Windows host with QLDirect present
		if ( isLiveHost && hostHasQLDirect) 
		{
			m_HostStatTab= new FibreAdapterFOStaticstics( m_Host );
			m_StatPane = new JScrollPane(m_HostStatTab );
			add( "Statistics", m_StatPane );
	
		}
	}

	public void removeAll()
	{
		super.removeAll();
	}
	
	protected void finalize() throws Throwable
	{
		// Removes the tabs and drops references when the object is finalized.
		removeAll();
		
		m_HostInfoTab 		= null;
		m_HostTopologyTab 	= null;
		m_InfoPane			= null;
		m_Host 				= null;
		
		super.finalize();
	}
	
}
