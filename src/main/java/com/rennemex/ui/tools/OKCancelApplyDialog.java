/*
 * A base dialog with a row of OK/Cancel or OK/Cancel/Apply buttons along its bottom edge and a
 * content panel that subclasses supply through createContentPanel. Button clicks and the close box
 * go to the protected okPressed, cancelPressed and applyPressed hooks. Only cancelPressed does
 * anything by default: it disposes the dialog.
 */
package com.rennemex.ui.tools;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class OKCancelApplyDialog extends JDialog
    implements WindowListener
{
    /**
     * Tells the buttons apart by identity. In OK_CANCEL mode m_ApplyButton stays null, so the
     * Apply branch cannot match.
     */
    private class ButtonListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object src = e.getSource();

            if (src == m_OKButton)
                okPressed();
            else if (src == m_CancelButton)
                cancelPressed();
            else if (src == m_ApplyButton)
                applyPressed();
        }
    }

    public static final int OK_CANCEL       = 0;
    public static final int OK_CANCEL_APPLY = 1;

    private JButton m_OKButton =  null;
    private JButton m_CancelButton = null;
    private JButton m_ApplyButton = null;

    public OKCancelApplyDialog(Frame frame, int type)
    {
        // The owner-only JDialog constructor makes the dialog modeless.
        super(frame);

        init(type);
    }

    public OKCancelApplyDialog(Dialog dialog, int type)
    {
        super(dialog);

        init(type);
    }

    /**
     * Runs inside the superclass constructor, so an overriding createContentPanel executes before
     * the subclass's own field initialisers and constructor body.
     */
    private void init(int type)
    {
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        m_OKButton = new JButton("OK");
        m_CancelButton = new JButton("Cancel");

        ButtonListener listener = new ButtonListener();

        m_OKButton.addActionListener(listener);
        m_CancelButton.addActionListener(listener);

        JButton[] buttons = null;

        // Any type value other than OK_CANCEL_APPLY gives only OK and Cancel.
        if (type == OK_CANCEL_APPLY)
        {
            m_ApplyButton = new JButton("Apply");
            m_ApplyButton.addActionListener(listener);

            buttons = new JButton[]{ m_OKButton, m_CancelButton, m_ApplyButton };
        }
        else
        {
            buttons = new JButton[]{ m_OKButton, m_CancelButton };
        }

        getContentPane().add(createContentPanel(), "Center");
        getContentPane().add(createButtonPanel(buttons), "South");

        addWindowListener(this);

        pack();
    }

    protected JPanel createContentPanel()
    {
        return new JPanel();
    }

    /**
     * Does nothing by default, so OK leaves the dialog open unless a subclass closes it.
     */
    protected void okPressed()
    {
        // Nothing to do
    }

    protected void cancelPressed()
    {
        dispose();
    }

    protected void applyPressed()
    {
        // Nothing to do
    }

    private JPanel createButtonPanel(JButton[] buttons)
    {
        JPanel flowPanel = new JPanel();

        if (buttons != null)
        {
            // One row with one column per button and a 5-pixel gap makes the buttons equal in
            // width. Nesting them in the default flow-layout panel keeps them at preferred size
            // and centred, instead of stretched across the South edge.
            GridLayout gl = new GridLayout(1, buttons.length, 5, 0);
            JPanel buttonPanel = new JPanel(gl);

            for (int i = 0; i < buttons.length; i++)
                buttonPanel.add(buttons[i]);

            flowPanel.add(buttonPanel);
        }

        return flowPanel;
    }

    /**
     * Final, so the close box always means cancel; an overriding cancelPressed that skips dispose
     * keeps the window open.
     */
    public final void windowClosing(WindowEvent e)
    {
        cancelPressed();
    }

    public void windowOpened(WindowEvent e) { }
    public void windowClosed(WindowEvent e) { }
    public void windowActivated(WindowEvent e) { }
    public void windowDeactivated(WindowEvent e) { }
    public void windowIconified(WindowEvent e) { }
    public void windowDeiconified(WindowEvent e) { }
}
