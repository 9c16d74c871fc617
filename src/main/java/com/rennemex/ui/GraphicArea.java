/*
 * Base panel that sizes itself to a given image and stays transparent, so a subclass can draw that
 * image in paint before child components are painted over it.
 */
package com.rennemex.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public abstract class GraphicArea extends JPanel
{
	 ImageIcon m_GraphicImage = null;

	public GraphicArea(ImageIcon graphicImage)
	{
			super(new FlowLayout(FlowLayout.LEFT));
			
			m_GraphicImage = graphicImage;
			setOpaque(false);
	}

	public void paint(Graphics g)
	{
			super.paint(g);
	}

	public Dimension getPreferredSize() 
	{
			return new Dimension(m_GraphicImage.getIconWidth(),
			m_GraphicImage.getIconHeight());
	}

}
