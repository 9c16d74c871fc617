/*
 * Lets the user view and change how many seconds a HostBroadcast waits between broadcasts. The
 * constructor builds the form in jbInit, filling the text field with the broadcast's current sleep
 * value in milliseconds divided by 1000. On OK the text is parsed, and a whole number from
 * MIN_SAMPLING_RATE to MAX_SAMPLING_RATE is written back to the broadcast and saved as a property,
 * both in milliseconds, after which the dialog closes. Any other input shows an error and leaves
 * the dialog open, while Cancel closes it without changes.
 */
package com.rennemex.ui;

import com.rennemex.Broadcast;
import com.rennemex.HostBroadcast;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Changes the interval between broadcasts.
 *
 */
public class BroadcastIntervalDialog extends JDialog {

    /**
     * Supplies every label, button text and message string, looked up by key.
     */
    ResourceBundle m_Res            = ResourceBundle.getBundle("com.rennemex.Res");

    // Broadcast sleep value.
    public static final int MIN_SAMPLING_RATE       = 5;
    /**
     * Accepted interval range in seconds, inclusive at both ends.
     */
    public static final int MAX_SAMPLING_RATE       = 30;
    public static final int DEF_SAMPLING_RATE       = 5;

    JPanel              m_MainjPanel                = new JPanel();
    BorderLayout        m_MainBorderLayout          = new BorderLayout();
    Timer               m_Timer                     = null;
    JPanel              m_ButtonjPanel              = new JPanel();
    GridBagLayout       m_ButtonGridBagLayout       = new GridBagLayout();
    JButton             m_CanceljButton             = new JButton();
    JButton             m_OKjButton                 = new JButton();
    JPanel              m_IntervaljPanel            = new JPanel();
    JLabel              m_IntervaljLabel            = new JLabel();
    JTextField          m_IntervaljTextField        = new JTextField();

    // Overall controller
    HostBroadcast       m_Broadcast                 = null;

    /**
     * The broadcast must be stored before jbInit runs, because jbInit reads its current sleep
     * value.
     */
    public BroadcastIntervalDialog(Frame frame, String title, boolean modal, HostBroadcast broadcast)
    {
        super(frame, title, modal);

        m_Broadcast = broadcast;

        // If building the form throws, the stack trace is printed and pack is skipped, so the
        // dialog may be left unsized.
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {

        m_MainjPanel.setLayout(m_MainBorderLayout);
        m_ButtonjPanel.setLayout(m_ButtonGridBagLayout);
        m_CanceljButton.setText(m_Res.getString("Cancel"));
        m_CanceljButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                m_CanceljButton_actionPerformed(e);
            }
        });
        m_OKjButton.setText(m_Res.getString("OK"));
        m_OKjButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                m_OKjButton_actionPerformed(e);
            }
        });
        m_IntervaljLabel.setText(m_Res.getString("Broadcast_Interval_"));
        // Three columns set the field's preferred width, which is enough for the two-digit range;
        // it does not limit what can be typed.
        m_IntervaljTextField.setColumns(3);


        getContentPane().add(m_MainjPanel);
        m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
        m_ButtonjPanel.add(m_CanceljButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // OK sits in grid column 0 and Cancel in column 1, so OK appears on the left.
        m_ButtonjPanel.add(m_OKjButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_MainjPanel.add(m_IntervaljPanel, BorderLayout.CENTER);
        m_IntervaljPanel.add(m_IntervaljLabel, null);
        m_IntervaljPanel.add(m_IntervaljTextField, null);

        // Integer division drops any fraction, so a sleep of 7500 ms shows as 7.
        m_IntervaljTextField.setText(new Integer(m_Broadcast.getBroadcastSleep() / 1000).toString());
    }

    void m_OKjButton_actionPerformed(ActionEvent e)
    {
        int iPollInterval = 5;
        boolean bValid = false;

        try
        {
            // Text that is not a whole number throws NumberFormatException, which the catch below
            // turns into the same error message used for out-of-range values.
            iPollInterval = Integer.valueOf(m_IntervaljTextField.getText()).intValue();

            Trace.traceAt(900,m_Res.getString("Got_a_Broadcast")+ iPollInterval + ".");

            // If the entry is valid, update the broadcast interval.
            if ((iPollInterval >= BroadcastIntervalDialog.MIN_SAMPLING_RATE) &&
                (iPollInterval <= BroadcastIntervalDialog.MAX_SAMPLING_RATE))
            {
                // Seconds are converted to milliseconds for both the live broadcast and the saved
                // property; for example, 12 becomes 12000 and the property text "12000".
                m_Broadcast.setBroadcastSleep(iPollInterval * 1000);
                Utilities.setProperty(Broadcast.BROADCAST_SLEEP_KEY, new Integer(iPollInterval * 1000).toString());

                bValid = true;
            }
            else
            {
                // Out-of-range input, such as 4 or 31, only shows this message, and the dialog
                // stays open for another try.
                JOptionPane.showMessageDialog(this, m_Res.getString("Invalid_broadcast"),
                    m_Res.getString("Broadcast_Interval"),JOptionPane.ERROR_MESSAGE);
            }

        }
        catch (Exception ex)
        {
             JOptionPane.showMessageDialog(this, m_Res.getString("Invalid_broadcast"),
                    m_Res.getString("Broadcast_Interval"),JOptionPane.ERROR_MESSAGE);
        }

        // The dialog closes only after a value was accepted and saved.
        if(bValid)
        {
            dispose();
        }
    }

    /**
     * Closes without touching the broadcast or the saved property.
     */
    void m_CanceljButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
