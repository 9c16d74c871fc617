/*
 * Offers a toolbar button and a menu item that both show one shared ConnectionDialog. The dialog
 * is handed in at construction and reused on every click rather than rebuilt, and each click
 * re-centres and re-packs it before showing it.
 */
package com.rennemex.ui.actions;

import com.rennemex.QConstants;
import com.rennemex.ui.ConnectionDialog;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.ui.tools.QAction;
import com.rennemex.ui.tools.RolloverListener;

import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class ConnectAction implements QAction
{
    /**
     * Must be non-null before any click, because actionPerformed uses it without a check.
     */
    private ConnectionDialog m_ConnectionDialog = null;

    public ConnectAction(ConnectionDialog dialog)
    {
        m_ConnectionDialog = dialog;
    }

    public JButton createButton()
    {
        JButton b = new JButton( QConstants.getString("Connect") );

        b.setIcon(QImageResource.CONNECTED_DISABLED);
        b.setRolloverIcon(QImageResource.CONNECTED);
        b.setVerticalTextPosition(JButton.BOTTOM);
        b.setHorizontalAlignment(JButton.CENTER);
        b.setHorizontalTextPosition(JButton.CENTER);
        b.setMargin(new Insets(2, 2, 2, 2));
        b.setAlignmentY(0.5f);
        b.setRequestFocusEnabled(false);
        b.setToolTipText( QConstants.getString("Connect_to_Host") );

        RolloverListener roll = new RolloverListener(b);
        b.addMouseListener(roll);

        b.addActionListener(this);

        return b;
    }

    public JMenuItem createMenuItem()
    {
        JMenuItem item = new JMenuItem(QConstants.getString("Connect_"));
        item.addActionListener(this);

        return item;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Centring is relative to the dialog's own parent, not the main frame, and pack then
        // resizes the dialog to its current contents.
        m_ConnectionDialog.setLocationRelativeTo( m_ConnectionDialog.getParent() );
        m_ConnectionDialog.pack();
        m_ConnectionDialog.setVisible(true);
    }
}
