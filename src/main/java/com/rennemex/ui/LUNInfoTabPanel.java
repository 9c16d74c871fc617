/*
 * Panel with general information about one LUN. The constructor builds a LUNGraphicArea from the
 * LUN and an image file. jbInit then places an empty grid-bag header at the top and the graphic
 * area on the west side, on a white background.
 */
package com.rennemex.ui;

import com.rennemex.LUN;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class LUNInfoTabPanel extends JPanel
{
	ResourceBundle res = java.util.ResourceBundle.getBundle("com.rennemex.Res");

    LUN m_LUN = null;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel headerjPanel = new JPanel();
	GridBagLayout headergridBagLayout = new GridBagLayout();

    LUNGraphicArea m_GraphicArea = null;

	public LUNInfoTabPanel(LUN lun)
	{
		m_LUN=  lun;

        // Has to exist before jbInit, which adds it to the panel.
        m_GraphicArea = new LUNGraphicArea(m_LUN, new ImageIcon("about_lun.gif"));

        // Layout errors are printed and construction still completes, with whatever components
        // were added before the failure.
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
		this.setLayout(borderLayout1);

		TitledBorder settingsTitle = new TitledBorder(res.getString("General_Information"));

		EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);

		CompoundBorder compoundBorder = new CompoundBorder(settingsTitle, spaceBorder);

		headerjPanel.setLayout(headergridBagLayout);

		this.add(headerjPanel, BorderLayout.NORTH);

		this.add(m_GraphicArea, BorderLayout.WEST);

		this.setBackground(Color.white);

		updateInformation();
	}

	public void updateInformation()
	{
	}
}
