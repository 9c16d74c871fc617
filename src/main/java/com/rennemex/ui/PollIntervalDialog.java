/*
 * Lets the user view and change a Swing Timer's period in whole seconds. jbInit lays out a label,
 * a text field prefilled from the timer's delay, and OK and Cancel buttons, with a focus cycle
 * from the field to OK to Cancel and back. OK, or Enter in the field, runs processInterval. It
 * parses the text, checks it against the minimum and maximum, and on success sets the timer's
 * delay in milliseconds and disposes the dialog. Invalid input shows an error and leaves the
 * dialog open; Cancel disposes it without touching the timer.
 */
package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

public class PollIntervalDialog
	extends JDialog
{
    ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.Res");

	/**
	 * Inclusive bounds in seconds, 5 to 30 by default; the second constructor overwrites them per
	 * instance.
	 */
	public int MIN_SAMPLING_RATE = 5;
	public int MAX_SAMPLING_RATE = 30;
	/**
	 * Only the starting value of processInterval's local, which is always overwritten or unused.
	 */
	public static final int DEF_SAMPLING_RATE = 5;

  JPanel m_MainjPanel = new JPanel();
  BorderLayout m_BorderLayout = new BorderLayout();
  /**
   * The caller's timer, changed in place by setDelay, so the new period takes effect for whoever
   * owns it.
   */
  Timer m_Timer = null;

  JPanel m_ButtonjPanel = new JPanel();
  GridBagLayout m_ButtonGridBagLayout = new GridBagLayout();
  JButton m_CanceljButton = new JButton();
  JButton m_OKjButton = new JButton();
  JPanel m_PolljPanel = new JPanel();
  JLabel m_PolljLabel = new JLabel();
  JTextField m_PolljTextField = new JTextField();

  public PollIntervalDialog(
  Frame frame,
  String title,
  boolean modal,
  Timer timer)
    {
    super(frame, title, modal);
    m_Timer = timer;
    // jbInit reads m_Timer.getDelay, so a null timer makes it throw; the exception is only printed
    // and pack is skipped.
    try
      {
      jbInit();
      pack();
      }
    catch (Exception ex)
      {
      ex.printStackTrace();
      }
		}
    
  public PollIntervalDialog(
  Frame frame,
  String title,
  boolean modal,
  Timer timer,
  int iMin,
  int iMax)
    {
    super(frame, title, modal);
    // Set before jbInit because the text field's tooltip is built from these bounds there.
    MIN_SAMPLING_RATE = iMin;
    MAX_SAMPLING_RATE = iMax;
    m_Timer = timer;
	    
    try
      {
      jbInit();
      pack();
      }
    catch (Exception ex)
      {
      ex.printStackTrace();
      }
		}
    
  void jbInit()
    throws Exception
    {
    m_MainjPanel.setLayout(m_BorderLayout);
    m_ButtonjPanel.setLayout(m_ButtonGridBagLayout);
    // Together with the calls on OK and the text field, this forms the focus cycle field, OK,
    // Cancel, field.
    m_CanceljButton.setNextFocusableComponent(m_PolljTextField);
    m_CanceljButton.setText(m_Res.getString("Cancel"));
    m_CanceljButton.addActionListener(new java.awt.event.ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        m_CanceljButton_actionPerformed(e);
        }
      });
    m_OKjButton.setNextFocusableComponent(m_CanceljButton);
    m_OKjButton.setText(m_Res.getString("OK"));
    m_OKjButton.addActionListener(new java.awt.event.ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        m_OKjButton_actionPerformed(e);
        }
      });
    m_PolljLabel.setRequestFocusEnabled(false);
    m_PolljLabel.setToolTipText("");
    m_PolljLabel.setText(m_Res.getString("Sampling_Rate_"));
    m_PolljTextField.setNextFocusableComponent(m_OKjButton);
    m_PolljTextField.setColumns(3);
    // Built once at init from the current bounds; later changes to the public bound fields do not
    // update it.
    m_PolljTextField.setToolTipText(
    	"Minimum Rate:  " + MIN_SAMPLING_RATE +
    	", Maximum Rate:  " + MAX_SAMPLING_RATE + ".");
    m_PolljTextField.addKeyListener(new java.awt.event.KeyAdapter()
      {
      public void keyPressed(KeyEvent e)
        {
        m_PolljTextField_keyPressed(e);
        }
      });
    this.getContentPane().add(m_MainjPanel);
    m_MainjPanel.add(m_PolljPanel, BorderLayout.CENTER);
    m_PolljPanel.add(m_PolljLabel, null);
    m_PolljPanel.add(m_PolljTextField, null);
    m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
    m_ButtonjPanel.add(m_CanceljButton,
    						 new GridBagConstraints(
                             1, 0, 1, 1, 0.0, 0.0,
                             GridBagConstraints.CENTER,
                             GridBagConstraints.NONE,
                             new Insets(0, 0, 0, 0), 0, 0));
    
    m_ButtonjPanel.add(m_OKjButton,
                             new GridBagConstraints(
                             0, 0, 1, 1, 0.0, 0.0,
                             GridBagConstraints.CENTER,
                             GridBagConstraints.NONE,
                             new Insets(0, 0, 0, 0), 0, 0));
    
    // Integer division truncates, e.g. a delay of 7500 ms shows as "7".
    m_PolljTextField.setText(new Integer(m_Timer.getDelay()/1000).toString());
    // Selecting the whole text lets typing replace the old value.
    m_PolljTextField.selectAll();
    }
    
  private void processInterval()
    {
    int iPollInterval = DEF_SAMPLING_RATE;
        boolean bValid = false;
    try
    {
	// Empty or non-numeric text, including a value with spaces such as " 10", throws
	// NumberFormatException and lands in the catch below.
	iPollInterval = Integer.valueOf(m_PolljTextField.getText()).intValue();
        Trace.traceAt(900, 
        	m_Res.getString("Got_a_Sampling_Rate") +String.valueOf(iPollInterval)+".");
        // Both ends are accepted: with the defaults, 5 and 30 pass while 4 and 31 are rejected.
        if (iPollInterval < MIN_SAMPLING_RATE ||
        iPollInterval > MAX_SAMPLING_RATE)
        {
            	JOptionPane.showMessageDialog(
		this,
            	m_Res.getString("Invalid_sampling_rate"),
            	m_Res.getString("Sampling_Rate_Error"),
            	JOptionPane.ERROR_MESSAGE );
        }
        else
	{
            // Seconds are converted to milliseconds, e.g. 10 becomes 10000.
            m_Timer.setDelay(iPollInterval * 1000);
            bValid = true;
        }
    }
    catch (Exception ex)
    {
    	    JOptionPane.showMessageDialog(
    	    	this,
    	    	m_Res.getString("Invalid_sampling_rate"),
    	    	m_Res.getString("Sampling_Rate_Error"),
    	    	JOptionPane.ERROR_MESSAGE );
    	}
    	
    	// The dialog closes only after a value was accepted; after an error the user can edit and
    	// retry.
    	if ( bValid )
    	{
        	dispose();
    	}
	}
    
    void m_OKjButton_actionPerformed(ActionEvent e)
    {
        processInterval();
    }
    
    void m_CanceljButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }
    
    void m_PolljTextField_keyPressed(KeyEvent e)
    {
    	// Only the Enter key submits; other keys go to the field as usual.
    	if (e.getKeyCode() == KeyEvent.VK_ENTER)
    	{
    		processInterval();
    	}
    }
}
