/*
 * Paints a LUN's details beside an image. The base class's image is drawn at the origin. Four
 * labelled lines follow: vendor, product ID, revision and LUN number, each at x 250 and 30 pixels
 * apart. They use 12-point Courier so the padded labels line up. The base class paint runs last.
 */
package com.rennemex.ui;

import com.rennemex.LUN;

import java.awt.Font;
import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class LUNGraphicArea extends GraphicArea
{
	ResourceBundle res = java.util.ResourceBundle.getBundle("com.rennemex.Res");

    LUN m_LUN = null;

    public LUNGraphicArea(LUN lun, ImageIcon graphicImage)
    {
		super(graphicImage);

        m_LUN = lun;
    }

    public void paint(Graphics g)
    {
        g.setFont(new Font("Courier", Font.PLAIN, 12));

		g.drawImage(m_GraphicImage.getImage(), 0, 0, this);

        g.drawString("Vendor:       " + m_LUN.getVendorId(), 250, 20);

        g.drawString("Product ID:   " + m_LUN.getProductId(), 250, 50);

        g.drawString("Product Rev:  " + m_LUN.getProductRevision(), 250, 80);

        g.drawString("LUN:          " + m_LUN.getLun(), 250, 110);

    	super.paint(g);
    }
}
