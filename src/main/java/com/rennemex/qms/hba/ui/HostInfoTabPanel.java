/*
 * Builds the Information tab for a host: a HostGraphicArea with the vendor's host image sits on
 * the west side and an empty GridBag header panel sits on the north. The panel takes the graphic
 * area's background color, so the vendor color fills the whole tab.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class HostInfoTabPanel extends JPanel 
{
	Host m_Host=null;	
	JPanel headerjPanel=new JPanel();
	GridBagLayout headergridBagLayout=new GridBagLayout();

	public HostInfoTabPanel(Host host) 
	{
		m_Host=host;
		// Setup failures are only printed, leaving the panel with whatever was added before the
		// exception.
		try
		{
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	private void jbInit() throws Exception 
	{
		this.setLayout(new BorderLayout());

		TitledBorder border=new TitledBorder(HBAConstants.getString("General_Information")); 
		
		ImageIcon icon = (ImageIcon) HBAConstants.getVendorObject("host_image");
		HostGraphicArea tmpHostGraphicArea=new HostGraphicArea(m_Host,icon);
		EmptyBorder border2=new EmptyBorder(5,5,5,5);
		CompoundBorder cborder=new CompoundBorder(border, border2);
		headerjPanel.setLayout(headergridBagLayout);

		add(headerjPanel, BorderLayout.NORTH);
		add(tmpHostGraphicArea,BorderLayout.WEST);
		this.setBackground(tmpHostGraphicArea.getBackground());
		updateInformation();
	}
	
	public void updateInformation()
	{
	}
}
