/*
 * Paints a fixed-size colour swatch whose colour can change between paints, so a renderer can
 * reuse one instance for many cells.
 */
package com.rennemex.ui.tools.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 *	A filled rectangle of one colour with a dark outline.
 */
public class SwatchIcon implements Icon {

	private int m_Width;
	private int m_Height;
	private Color m_Color = Color.black;

	public SwatchIcon(int width, int height) {
		m_Width = width;
		m_Height = height;
	}

	public void setColor(Color color) {
		m_Color = color;
	}

	public int getIconWidth() {
		return m_Width;
	}

	public int getIconHeight() {
		return m_Height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(m_Color);
		g.fillRect(x, y, m_Width, m_Height);
		g.setColor(Color.darkGray);
		// drawRect covers width + 1 pixels, so subtracting 1 keeps the outline on the filled area:
		// a 30-wide icon outlines columns x to x + 29.
		g.drawRect(x, y, m_Width - 1, m_Height - 1);
	}
}
