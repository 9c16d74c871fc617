/*
 * A label that shows the small logo and behaves like a button. A press arms it, leaving the label
 * disarms it, and a release while it is still armed sends an action event to the one registered
 * listener.
 */
package com.rennemex.ui.tools;

import com.rennemex.ui.image.QImageResource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public class RenneMexLogo extends JLabel
    implements MouseListener
{
    private ActionListener m_Listener = null;
    private boolean m_Armed = false;

    public RenneMexLogo()
    {
        setIcon(QImageResource.SMALL_LOGO );
        addMouseListener(this);
    }

    /**
     * Holds only one listener, so a second add replaces the first.
     */
    public void addActionListener(ActionListener listener)
    {
        m_Listener = listener;
    }

    public void removeActionListener(ActionListener listener)
    {
        // Clears the listener whatever argument is passed.
        m_Listener = null;
    }

    public void mouseReleased(MouseEvent e)
    {
        ActionListener listener = m_Listener;

        if (m_Armed && listener != null)
        {
            ActionEvent event = new ActionEvent(this, 1001, "");
            listener.actionPerformed(event);
        }

        m_Armed = false;
    }

    public void mousePressed(MouseEvent e)
    {
        m_Armed = true;
    }

    public void mouseExited(MouseEvent e)
    {
        // Entering again does not re-arm, so press, leave, return and release fires nothing.
        m_Armed = false;
    }

    public void mouseClicked(MouseEvent e) { }

    public void mouseEntered(MouseEvent e) { }
}
