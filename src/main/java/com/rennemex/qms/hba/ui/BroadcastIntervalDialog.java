/*
 * Lets the user change how long a HostBroadcast sleeps between broadcasts, entered in whole
 * seconds. The text field is seeded from the broadcast's current sleep in milliseconds, and OK
 * parses and range-checks the entry, then writes it back in milliseconds both to the live
 * broadcast and to the saved properties. Invalid input keeps the dialog open with an error, and
 * Cancel disposes without changes.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Broadcast;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.HostBroadcast;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

public class BroadcastIntervalDialog extends JDialog
{
    /**
     * Bounds in seconds that the OK check does not use; it checks against Broadcast's limits.
     */
    public static final int MIN_SAMPLING_RATE 		= 5; // 5 secs minimum sampling rate
    public static final int MAX_SAMPLING_RATE 		= 30;
    public static final int DEF_SAMPLING_RATE 		= 5;

    
    JPanel m_MainjPanel             = new JPanel();
    BorderLayout m_MainBorderLayout = new BorderLayout();
    Timer m_Timer 					= null;
    JPanel m_ButtonjPanel           = new JPanel();
    GridBagLayout m_ButtonGridBagLayout = new GridBagLayout();
    JButton m_CanceljButton         = new JButton();
    JButton m_OKjButton             = new JButton();
    JPanel m_IntervaljPanel         = new JPanel();
    JLabel m_IntervaljLabel         = new JLabel();
    JTextField m_IntervaljTextField = new JTextField();
	HostBroadcast m_Broadcast		= null;
    
    public BroadcastIntervalDialog(Frame frame, String title, boolean modal, HostBroadcast broadcast)
	{
        super(frame, title, modal);
        // Stored before jbInit because jbInit reads it; a null broadcast fails there.
        m_Broadcast = broadcast;
        try
        {
            jbInit();
            // pack sits inside the try, so a failure in jbInit leaves the dialog unpacked and only
            // prints the stack trace.
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    void jbInit() throws Exception
	{
        m_MainjPanel.setLayout(m_MainBorderLayout);
        m_ButtonjPanel.setLayout(m_ButtonGridBagLayout);
        m_CanceljButton.setText(HBAConstants.getString("Cancel"));
        m_CanceljButton.addActionListener(new java.awt.event.ActionListener()
		{
            public void actionPerformed(ActionEvent e)
			{
                m_CanceljButton_actionPerformed(e);
            }
        });
        m_OKjButton.setText(HBAConstants.getString("OK"));
        m_OKjButton.addActionListener(new java.awt.event.ActionListener()
		{
            public void actionPerformed(ActionEvent e)
			{
                m_OKjButton_actionPerformed(e);
            }
        });
        m_IntervaljLabel.setText(HBAConstants.getString("Broadcast_Interval_"));
        m_IntervaljTextField.setColumns(3);
        getContentPane().add(m_MainjPanel);
        m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
        // Cancel takes grid column 1 and OK column 0, so OK shows on the left although Cancel is
        // added first.
        m_ButtonjPanel.add(m_CanceljButton,      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_ButtonjPanel.add(m_OKjButton,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_MainjPanel.add(m_IntervaljPanel, BorderLayout.CENTER);
        m_IntervaljPanel.add(m_IntervaljLabel, null);
        m_IntervaljPanel.add(m_IntervaljTextField, null);
        // Integer division drops any fraction of a second, e.g. a sleep of 90500 ms shows as 90.
        m_IntervaljTextField.setText(new Integer(m_Broadcast.getBroadcastSleep()/1000).toString());
		
    }
    
    /**
     * Accepts whole seconds in [30, 600]. Non-numeric text, including surrounding spaces, makes
     * Integer.valueOf throw. That case and out-of-range values both show the same error and leave
     * the dialog open.
     */
    void m_OKjButton_actionPerformed(ActionEvent e)
	{
    	int iPollInterval    = BroadcastIntervalDialog.DEF_SAMPLING_RATE;
    	
		boolean bValid = false;
	    try
        {
	        // Parses base 10 only, so text such as 90.5 or empty text throws NumberFormatException
	        // into the catch below; the range check that follows divides Broadcast's bounds by
	        // SECONDS_DIVISOR before comparing.
	        iPollInterval = Integer.valueOf(m_IntervaljTextField.getText()).intValue();

			//	trace the entered interval
	        Trace.traceAt(900, HBAConstants.getString("Got_a_Broadcast") + iPollInterval + ".");

            //	verify that input is >= min sampling rate, <= max
	        if ((iPollInterval >= Broadcast.MIN_BROADCAST_SLEEP / Broadcast.SECONDS_DIVISOR) && (iPollInterval <= Broadcast.MAX_BROADCAST_SLEEP / Broadcast.SECONDS_DIVISOR))
            {
				// The live broadcast and the saved property get the same millisecond value, e.g.
				// 90 becomes 90000. Keep the two in step.
				m_Broadcast.setBroadcastSleep(iPollInterval * 1000);
				Utilities.setProperty(Broadcast.BROADCAST_SLEEP_KEY, (new Integer(iPollInterval * 1000).toString()));
				bValid = true;
			}
	        else
	        {
	        	//  Inform user that his/her number is bad.
	        	
	        	JOptionPane.showMessageDialog(this, HBAConstants.getString("Invalid_broadcast"), HBAConstants.getString("Broadcast_Interval"), JOptionPane.ERROR_MESSAGE);
	        }
        }//end try
	    catch(Exception ex)
	    {
        	// Catches any exception from the try, not only parse failures, so one thrown by
        	// setBroadcastSleep or setProperty also shows the invalid-input message and keeps the
        	// dialog open.
        	JOptionPane.showMessageDialog(this, HBAConstants.getString("Invalid_broadcast"), HBAConstants.getString("Broadcast_Interval"), JOptionPane.ERROR_MESSAGE);
	    }
	    // Only a successful save closes the dialog, so the user can correct bad input in place.
	    if (bValid)
			dispose();
    }

    void m_CanceljButton_actionPerformed(ActionEvent e)
	{
        dispose();
    }
}
