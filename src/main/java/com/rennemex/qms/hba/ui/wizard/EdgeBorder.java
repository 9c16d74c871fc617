/*
 * Draws a two-pixel etched line along one side of a component and reserves the same two pixels as
 * that side's inset. The side given to the constructor drives both getBorderInsets and
 * paintBorder, so the two must stay in step when a side is added or changed.
 */
package com.rennemex.qms.hba.ui.wizard;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A 2-pixel etched line (shadow, then highlight) along one edge: SwingConstants TOP, LEFT,
 * BOTTOM or RIGHT.
 */
public class EdgeBorder implements Border
{
    private int m_side;

    public EdgeBorder(int side)
    {
        m_side = side;
    }

    public Insets getBorderInsets(Component c)
    {
        // Exactly one inset is 2 for TOP, LEFT, BOTTOM or RIGHT; any other side value gives all
        // zeros, while paintBorder's final else still draws at the right edge.
        return new Insets(m_side == SwingConstants.TOP ? 2 : 0, m_side == SwingConstants.LEFT ? 2 : 0,
                          m_side == SwingConstants.BOTTOM ? 2 : 0, m_side == SwingConstants.RIGHT ? 2 : 0);
    }

    public boolean isBorderOpaque()
    {
        return true;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        for (int i = 0; i < 2; i++)
        {
            // Pass 0 paints the shadow colour on the first of the two rows or columns and pass 1
            // paints the highlight on the second. For BOTTOM and RIGHT the pair starts two pixels
            // in from the far edge: a height of 20 gives rows 18 and 19.
            g.setColor(i == 0 ? UIManager.getColor("controlShadow") : UIManager.getColor("controlLtHighlight"));
            if (m_side == SwingConstants.TOP)
                g.drawLine(x, y + i, x + width - 1, y + i);
            else if (m_side == SwingConstants.BOTTOM)
                g.drawLine(x, y + height - 2 + i, x + width - 1, y + height - 2 + i);
            else if (m_side == SwingConstants.LEFT)
                g.drawLine(x + i, y, x + i, y + height - 1);
            else
                g.drawLine(x + width - 2 + i, y, x + width - 2 + i, y + height - 1);
        }
    }
}
