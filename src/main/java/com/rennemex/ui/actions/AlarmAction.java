/*
 * Supplies a toolbar button and a menu item that both send their clicks to the same
 * actionPerformed, which opens an alarm dialog over the main frame. The dialog gets the filter
 * that the AlarmFilterSource given at construction reports at click time, or null when no source
 * was given.
 */
package com.rennemex.ui.actions;

import com.rennemex.QConstants;
import com.rennemex.ui.AlarmDialog;
import com.rennemex.ui.MainFrame;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.ui.tools.QAction;
import com.rennemex.ui.tools.RolloverListener;
import com.rennemex.util.AlarmFilter;
import com.rennemex.util.AlarmFilterSource;

import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class AlarmAction implements QAction
{
    /**
     * May be null, and then every dialog opens with a null filter.
     */
    private AlarmFilterSource m_FilterSource = null;

    public AlarmAction(AlarmFilterSource filterSource)
    {
        m_FilterSource = filterSource;
    }

    public JButton createButton()
    {
        JButton b = new JButton( QConstants.getString("alarm") );

        // The normal icon is the disabled-looking image, and the full image shows only while the
        // pointer is over the button.
        b.setRolloverIcon(QImageResource.ALARM);
        b.setIcon(QImageResource.ALARM_DISABLED);
        b.setVerticalTextPosition(JButton.BOTTOM);
        b.setHorizontalAlignment(JButton.CENTER);
        b.setHorizontalTextPosition(JButton.CENTER);
        b.setMargin(new Insets(2, 2, 2, 2));
        b.setAlignmentY(0.5f);
        b.setRequestFocusEnabled(false);
        b.setToolTipText( QConstants.getString("View_Application1") );

        b.addActionListener(this);

        RolloverListener roll = new RolloverListener(b);
        b.addMouseListener(roll);

        return b;
    }

    public JMenuItem createMenuItem()
    {
        JMenuItem mi = new JMenuItem(QConstants.getString("Alarms_"));

        mi.addActionListener(this);

        return mi;
    }

    public void actionPerformed(ActionEvent e)
    {
        AlarmFilter filter = null;

        // The filter is fetched again on each click, so a change in the source between clicks
        // reaches the next dialog.
        if (m_FilterSource != null)
            filter = m_FilterSource.getCurrentFilter();

        AlarmDialog dlg = new AlarmDialog(MainFrame.instance(), filter);
        dlg.setLocationRelativeTo( MainFrame.instance() );
        dlg.setVisible(true);

        MainFrame.instance().repaint();
    }
}
