/*
 * Tab panel for one Host. It builds a HostGraphicArea from the image path stored under the
 * hosts_gif key and places it WEST in a BorderLayout, with an empty header panel NORTH and a white
 * background.
 */
package com.rennemex.ui;

import com.rennemex.Host;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class HostInfoTabPanel extends JPanel
{
		ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
	
	Host m_Host = null;
	
	JPanel headerjPanel = new JPanel();
	GridBagLayout headergridBagLayout = new GridBagLayout();
	
	HostGraphicArea m_GraphicArea = null;
	
	public HostInfoTabPanel(Host host)
	{
		m_Host = host;
		
		// Created before jbInit because jbInit adds it to this panel.
		m_GraphicArea = new HostGraphicArea( m_Host, new ImageIcon(res.getString("hosts_gif")) );
		
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Field initializers run before the constructor body, so this is already set when jbInit uses
	 * it, even though it is declared below the constructor.
	 */
	BorderLayout borderLayout1 = new BorderLayout();
	
	private void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		
		TitledBorder settingsTitle = new TitledBorder(res.getString("General_Information"));
		EmptyBorder spaceBorder = new EmptyBorder(5,5,5,5);
		CompoundBorder settingsBorder = new CompoundBorder(settingsTitle, spaceBorder);
		
		headerjPanel.setLayout(headergridBagLayout);
		
		this.add(headerjPanel,  BorderLayout.NORTH);
		this.add(m_GraphicArea,  BorderLayout.WEST);

		setBackground(Color.white);

		updateInformation();

	}
	
	public void updateInformation()
	{
	}

}
