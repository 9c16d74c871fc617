package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Edits a Swing Timer's delay in whole seconds. OK or Enter applies a value in
 * MIN_SAMPLING_RATE..MAX_SAMPLING_RATE and closes the dialog. Non-numeric or out-of-range input
 * shows an error and keeps the dialog open.
 */
public class PollIntervalDialog extends JDialog 
{
	/**
	 * These are instance fields, not constants. The six-argument constructor overwrites them, and
	 * jbInit reads them to build the tooltip.
	 */
	public int MIN_SAMPLING_RATE = 5;
	public int MAX_SAMPLING_RATE = 30;
	public static final int DEF_SAMPLING_RATE = 5;

	JPanel m_MainjPanel = new JPanel();
	BorderLayout m_BorderLayout = new BorderLayout();
	Timer m_Timer = null;
	JPanel m_ButtonjPanel = new JPanel();
	GridBagLayout m_ButtonGridBagLayout = new GridBagLayout();
	JButton m_CanceljButton = new JButton();
	JButton m_OKjButton = new JButton();
	JPanel m_PolljPanel = new JPanel();
	JLabel m_PolljLabel = new JLabel();
	JTextField m_PolljTextField = new JTextField();

	public PollIntervalDialog( Frame frame, String title, boolean modal, Timer timer )
	{
		super( frame, title, modal );
		// The timer must be non-null because jbInit reads its delay to fill the text field. The
		// delay is in milliseconds and the division truncates, so 7500 ms shows as 7.
		m_Timer = timer;
		try
		{
			// If jbInit throws, the exception is only printed, and the caller still gets a partly
			// built, unpacked dialog.
			jbInit();
			pack();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	public PollIntervalDialog(Frame frame, String title, boolean modal,
	                          Timer timer, int iMin, int iMax)
	{
		super(frame, title, modal);
		// These are assigned before jbInit so the tooltip shows these bounds rather than the
		// defaults of 5 and 30.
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

	// Component initialization
	void jbInit() throws java.lang.Exception
	{
		// Set up layout managers
		m_MainjPanel.setLayout( m_BorderLayout );
		m_ButtonjPanel.setLayout( m_ButtonGridBagLayout );
		// Focus cycles from the text field to OK, then to Cancel, then back to the text field.
		m_CanceljButton.setNextFocusableComponent( m_PolljTextField );
		m_CanceljButton.setText(HBAConstants.getString("Cancel"));//$NON-NLS-1$
		m_CanceljButton.addActionListener
			(
				new java.awt.event.ActionListener()
				{
					public void actionPerformed( ActionEvent e )
					{
						m_CanceljButton_actionPerformed( e );
					}
				}
			);
		m_OKjButton.setNextFocusableComponent( m_CanceljButton );
		m_OKjButton.setText(HBAConstants.getString("OK"));//$NON-NLS-1$
		m_OKjButton.addActionListener
			(
				new java.awt.event.ActionListener()
				{
					public void actionPerformed( ActionEvent e )
					{
						m_OKjButton_actionPerformed( e );
					}
				}
			);
		m_PolljLabel.setRequestFocusEnabled( false );
		m_PolljLabel.setToolTipText("");
		m_PolljLabel.setText(HBAConstants.getString("Sampling_Rate_"));//$NON-NLS-1$
		m_PolljTextField.setNextFocusableComponent( m_OKjButton );
		m_PolljTextField.setColumns(3);

		// Set the m_PolljTextField's Tool Tip text.
		StringBuffer sbToolTip = new StringBuffer();
		sbToolTip.append("Minimum Rate:  ");//$NON-NLS-1$
		sbToolTip.append(MIN_SAMPLING_RATE);
		sbToolTip.append(", Maximum Rate:  ");//$NON-NLS-1$
		sbToolTip.append(MAX_SAMPLING_RATE);
		sbToolTip.append(".");//$NON-NLS-1$
		m_PolljTextField.setToolTipText(sbToolTip.toString());
		m_PolljTextField.addKeyListener
			(
				new java.awt.event.KeyAdapter()
				{
					public void keyPressed( KeyEvent e )
					{
						m_PolljTextField_keyPressed( e );
					}
				}
			);
		// Add Panels to the ContentPane
		this.getContentPane().add( m_MainjPanel );
		// Add the components to m_PolljPanel.
		m_MainjPanel.add( m_PolljPanel, BorderLayout.CENTER );
		m_PolljPanel.add( m_PolljLabel, null );
		m_PolljPanel.add( m_PolljTextField, null );

		// Add the Button panel, to the bottom of the dialog
		m_MainjPanel.add( m_ButtonjPanel, BorderLayout.SOUTH );
		////////////////////////////////////////////////////////////////////////
		// Add the button and Constraint for the right positioning on the Panel
		////////////////////////////////////////////////////////////////////////
		m_ButtonjPanel.add( m_CanceljButton,
			new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER,
			GridBagConstraints.NONE,
			new Insets( 0,  0,  0,  0 ), 0,  0 ) );
		// OK is added second, but it sits at gridx 0, so it still appears to the left of Cancel.
		m_ButtonjPanel.add( m_OKjButton,
			new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER,
			GridBagConstraints.NONE,
			new Insets( 0,  0,  0,  0 ), 0,  0 ) );

		// Get the sampling rate from the timer, and store it in the text box.
		m_PolljTextField.setText( new Integer( m_Timer.getDelay() / 1000 ).toString() );
		// Select all text so that if the user typed it, all will be deleted
		m_PolljTextField.selectAll();
	}

	/**
	 * Parses the field, checks it against the inclusive bounds and sets the delay in milliseconds
	 * (10 becomes 10000). The dialog closes only when the value is accepted.
	 */
	private void processInterval()
	{
		int iPollInterval = DEF_SAMPLING_RATE;
		boolean bValid = false;

		// Integer.valueOf throws NumberFormatException for empty text, surrounding spaces or
		// values outside int range. That case is reported with the same message as an out-of-range
		// value.
		try
		{
			//////////
			// Get the Int Value from the polling text
			//
			iPollInterval = Integer.valueOf( m_PolljTextField.getText() ).intValue();

			////////////////////////////////////
			// Trace the sampling rate
			////////////////////////////////////
			StringBuffer sb = new StringBuffer();
			sb.append(HBAConstants.getString("Got_a_Sampling_Rate"));
			sb.append( iPollInterval );
			sb.append(".");//$NON-NLS-1$
			Trace.traceAt(900, sb.toString());
			
			// Both bounds are inclusive, so with the defaults both 5 and 30 are accepted.
			if( iPollInterval >= MIN_SAMPLING_RATE && iPollInterval <= MAX_SAMPLING_RATE )
			{
				//////////
				// Set the Timer with the polling rate
				//
				m_Timer.setDelay( iPollInterval * 1000 );

				// This is reached only after setDelay has run, so a disposed dialog always means
				// the timer was updated.
				bValid = true;
			}
			else
			{
				//////////
				// Display Error Dialog box with invalid info
				///////////////////////////////////////////
				JOptionPane.showMessageDialog(
					this,
					HBAConstants.getString("Invalid_sampling_rate"),//$NON-NLS-1$
					HBAConstants.getString("Sampling_Rate_Error"),//$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE );
			}
		}
		catch (Exception ex)
		{
			//////////
			// Display error message to the user
			JOptionPane.showMessageDialog(
				this,
				HBAConstants.getString("Invalid_sampling_rate"),//$NON-NLS-1$
				HBAConstants.getString("Sampling_Rate_Error"),//$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE );
		}

		// Dispose happens outside the try, so any rejected value leaves the dialog open for
		// correction.
		if( bValid )
		{
			dispose();
		}
	}

	//////////
	// Handle OK Button
	////////////////////////////////////
	void m_OKjButton_actionPerformed(ActionEvent e)
	{
		processInterval();
	}

	/////////
	// Handle Cancel Button
	////////////////////////////////////////////
	void m_CanceljButton_actionPerformed( ActionEvent e )
	{
		// Cancel leaves the timer delay unchanged.
		dispose();
	}

	void m_PolljTextField_keyPressed(KeyEvent e)
	{
		// Enter in the text field behaves exactly like pressing OK.
		if ( KeyEvent.VK_ENTER == e.getKeyCode() )
		{
			processInterval();
		}
	}
}
