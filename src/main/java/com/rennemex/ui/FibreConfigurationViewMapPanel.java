/*
 * Paints a row of m_iLoops circles, a count fixed when the panel is constructed, and resizes the
 * panel to fit them each time it paints.
 */
package com.rennemex.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class FibreConfigurationViewMapPanel extends JPanel
{
    BorderLayout borderLayout1 = new BorderLayout();
    int m_iLoops = 0;


    public FibreConfigurationViewMapPanel(int iLoops)
    {
        m_iLoops = iLoops;

        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void jbInit() throws Exception
    {
        setLayout(borderLayout1);
    }


    /**
     * Each circle is a 50 by 50 round rectangle whose arcs equal its size, spaced 70 pixels apart.
     * Three loops give a 210 by 70 panel, and zero loops give zero width.
     */
    public void paint (Graphics g)
    {
        int iX = 0;

        for (int i=0; i<m_iLoops; i++)
        {
            g.drawRoundRect(iX, 0, 50, 50, 50, 50);

            iX += 70;
        }

        setPreferredSize(new Dimension(iX, 70));
        setMinimumSize(new Dimension(iX, 70));
        setSize(new Dimension(iX, 70));
    }
}
