/*
 * GraphicArea that draws an image and then overlays text labels at fixed points, all taken from
 * vendor settings. The label table is built once, when the class initialises, and every paint
 * reuses it.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;

public class WorldGraphicArea extends GraphicArea
{
	public static final String COUNT_KEY = "world_string_count";
	public static final String STRING_KEY = "world_string_";
	public static final String LOCATION_KEY = "world_string_location_";

	/**
	 * Row 0 holds the label strings and row 1 their Points, indexed together.
	 */
	private static final Object[][] STRING_TABLE = getTable();

	public WorldGraphicArea(Icon graphicImage)
	{
		super(graphicImage);
		setBackground((Color)HBAConstants.getVendorObject("world_background_color"));
	}

	private final static Object[][] getTable()
	{
		Object[][] table = null;
		// The count entry must be present: a null count makes intValue throw during class
		// initialisation. With a count of 2, the keys read are world_string_0, world_string_1,
		// world_string_location_0 and world_string_location_1.
		Integer count = (Integer)HBAConstants.getVendorObject(COUNT_KEY);

		table = new Object[2][count.intValue()];
		for(int i = 0; i < count.intValue(); i++)
		{
			String index = Integer.toString(i);
			table[0][i] = HBAConstants.getVendorString(STRING_KEY + index);
			table[1][i] = (Point)HBAConstants.getVendorObject(LOCATION_KEY + index);
		}
		return table;
	}

	public void paint(Graphics g)
	{
		// The image is drawn at the origin first, so the labels paint on top of it.
		m_GraphicImage.paintIcon(this, g, 0, 0);

		if(STRING_TABLE != null)
		{
			for(int i = 0; i < STRING_TABLE[0].length; i++)
			{
				String string = (String)STRING_TABLE[0][i];
				Point point = (Point)STRING_TABLE[1][i];

				// An index with a missing string or point is skipped.
				if(string != null && point != null)
				g.drawString(string, point.x, point.y);
			}
		}
		super.paint(g);
	}
}
