/*
 * Provides a toolbar button and a menu item, both wired to this action. On each firing the action
 * builds and shows a new EventDialog owned by and centred on the main frame.
 */
package com.rennemex.ui.actions;

import com.rennemex.QConstants;
import com.rennemex.ui.EventDialog;
import com.rennemex.ui.MainFrame;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.ui.tools.QAction;
import com.rennemex.ui.tools.RolloverListener;

import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class EventAction implements QAction
{
    public EventAction()
    {
        // Nothing to do
    }

    public JButton createButton()
    {
        JButton b = new JButton( QConstants.getString("event") );
        // As with the alarm and connect buttons, the normal icon is the disabled image and the
        // full image appears only while the pointer is over the button.
        b.setRolloverIcon(QImageResource.EVENT_LOG);
        b.setIcon(QImageResource.EVENT_LOG_DISABLED);
        b.setVerticalTextPosition(JButton.BOTTOM);
        b.setHorizontalAlignment(JButton.CENTER);
        b.setHorizontalTextPosition(JButton.CENTER);
        b.setMargin(new Insets(2, 2, 2, 2));
        b.setAlignmentY(0.5f);
        b.setRequestFocusEnabled(false);
        b.setToolTipText( QConstants.getString("View_Application") );
        b.addActionListener(this);

        RolloverListener roll = new RolloverListener(b);
        b.addMouseListener(roll);

        return b;
    }

    public JMenuItem createMenuItem()
    {
        JMenuItem item = new JMenuItem( QConstants.getString("Event_Log_") );
        item.addActionListener(this);

        return item;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Because a new dialog is built per click, nothing carries over from an earlier one.
        EventDialog dlg = new EventDialog( MainFrame.instance() );
        dlg.setLocationRelativeTo( MainFrame.instance() );
        dlg.setVisible(true);
    }
}
