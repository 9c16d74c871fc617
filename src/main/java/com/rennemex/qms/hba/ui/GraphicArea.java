package com.rennemex.qms.hba.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * graphic area extends JPanel
 * it displays an specified graphic
 *
 *
 */
public abstract class GraphicArea extends JPanel
{
    Icon m_GraphicImage = null;

    /**
     * constructor
     *
     * @param graphicImage The image to be displayed in this panel.
     */
    public GraphicArea (Icon graphicImage)
    {
        super (new FlowLayout (FlowLayout.LEFT));
        m_GraphicImage = graphicImage;
        setOpaque (false);
    }

    /**
     * paint graphic area
     *
     */
    public void paint (Graphics g)
    {
        super.paint (g);
    }

    /**
     * get preferred size of graphic area
     *
     */
    public Dimension getPreferredSize ()
    {
        // The preferred size is exactly the icon's size. m_GraphicImage must be non-null or this
        // throws NullPointerException.
        return new Dimension (m_GraphicImage.getIconWidth (),
                              m_GraphicImage.getIconHeight ());
    }
}
