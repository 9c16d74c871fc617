/*
 * Panel for the world information tab: it places a WorldGraphicArea showing the vendor world image
 * on its west side. An exception during setup is printed rather than thrown, which leaves the
 * panel partly built.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class WorldInfoTabPanel extends JPanel
{
	public WorldInfoTabPanel()
	{
		try
		{jbInit();}
		catch(Exception exception)
		{exception.printStackTrace();}
	}

	private void jbInit()
		throws Exception
	{
		ImageIcon img = (ImageIcon)HBAConstants.getVendorObject("world_image");
		WorldGraphicArea world = new WorldGraphicArea(img);
		setLayout(new BorderLayout());
		TitledBorder settingsTitle = new TitledBorder(HBAConstants.getString("General_Information"));
		EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
		CompoundBorder comp = new CompoundBorder(settingsTitle, spaceBorder);

		add(world, "West");
		// The panel takes the graphic area's vendor background colour, so both look like one
		// surface.
		setBackground(world.getBackground());

		updateInformation();
	}
	public void updateInformation()
	{
	}
}
