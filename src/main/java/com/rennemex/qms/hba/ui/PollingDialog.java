/*
 * Shows a modal dialog that reads and changes a host's polling interval through asynchronous Com
 * requests. The constructor builds the layout, disables input and, for a host that is not a
 * ProtoHost, posts a read request. response() re-enables input, fills the text field from a read,
 * and closes the dialog after a successful write. okPressed() checks the typed value before
 * posting that write. Each way out (a successful write, Cancel, the close box or a host
 * configuration change) goes through cancelPressed(), which unregisters the listener and disposes
 * the dialog.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.ConfigurationListener;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.ProtoHost;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

////////////////////////////////////////////////////////////////////////////
// PollingDialog Class
////////////////////////////////////////////////////////////////////////////
public class PollingDialog extends JDialog implements ComResponse, ConfigurationListener,
                                               ActionListener, WindowListener
{
	JButton m_OKButton = new JButton(HBAConstants.getString("OK"));//$NON-NLS-1$
	JButton m_CancelButton = new JButton(HBAConstants.getString("Cancel"));//$NON-NLS-1$
	/**
	 * Package-visible so IntervalTextUpdater in this package can write the interval into it, as
	 * response() does.
	 */
	JTextField m_IntervaljTextField = new JTextField();
	JLabel m_IntervaljLabel = new JLabel(HBAConstants.getString("Interval_"));//$NON-NLS-1$

	private Host m_Host = null;
	/** Stores error state. */
	boolean bError = false;

	/**
	 * Last interval returned by the host's read request, set in response(); it is null until then,
	 * so IntervalTextUpdater must only run after that response arrives.
	 */
	Integer pollingIntervalInteger = null;
	

	public PollingDialog( Frame frame, Host host )
	{
		// host must not be null, since its name is read for the title before any other step.
		super(frame, "Polling Settings - " + host.getHostName(), true); //$NON-NLS-1$
		
		Trace.traceAt(900, "In PollingDialog."); //$NON-NLS-1$
			m_Host = host;			
			
			// Registering here means any configuration change on the host closes the dialog
			// through configurationChanged(); cancelPressed() undoes this registration.
			m_Host.addConfigurationListener( this );
				
			// create the border for the polling panel
			TitledBorder pollingTitle = new TitledBorder(HBAConstants.getString("Polling_Interval"));//$NON-NLS-1$
			CompoundBorder pollingBorder = new CompoundBorder(pollingTitle, new EmptyBorder(5,5,5,5));
			
			///////////////////////
			// Create the Labels
			//////////////////////
			JLabel m_PollingIconjLabel = new JLabel (QMSIconFactory.getIcon(QMSIconFactory.ARROW));
			JLabel pollingExplain1jLabel = new JLabel(HBAConstants.getString("The_allowable"));//$NON-NLS-1$
			JLabel pollingExplain2jLabel = new JLabel(HBAConstants.getString("Adapter_for"));//$NON-NLS-1$
			JLabel pollingExplain3jLabel = new JLabel(HBAConstants.getString("Second_to_3600"));//$NON-NLS-1$

			// create the button panel and the polling panel
			JPanel buttonPanel = new JPanel();
			JPanel pollingPanel = new JPanel(new GridBagLayout());

			// Add event listener
			m_OKButton.addActionListener( this );
			m_CancelButton.addActionListener( this );
			addWindowListener( this );

			m_IntervaljTextField.setColumns( 5 );

			//////////////////////////////////////////////////
			// Create the initial polling controls to
			// to allow the user to enter a polling value
			GridBagConstraints gbc = new GridBagConstraints();

			///////////////////////
			// Icon
			//////////////////////
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The arrow icon spans rows 0 to 3 in column 0, beside the three explanation lines and
			// the interval row.
			gbc.gridheight = 4;
			gbc.insets = new Insets(0, 20, 0, 20);
			pollingPanel.add(m_PollingIconjLabel, gbc);
			
			///////////////////////
			// explanation 1
			/////////////////////////
			gbc.gridx = 1;
			// Back to one row high, spanning columns 1 and 2 so the explanation text can be wider
			// than the label and field below it.
			gbc.gridheight = 1;
			gbc.gridwidth = 2;
			gbc.insets = new Insets(0, 0, 0, 0);
			pollingPanel.add(pollingExplain1jLabel, gbc);
			
			///////////////////////
			// explanation 2
			//////////////////////
			gbc.gridy = 1;
			pollingPanel.add(pollingExplain2jLabel, gbc);
			
			///////////////////////
			// explanation 3
			//////////////////////
			gbc.gridy = 2;
			pollingPanel.add(pollingExplain3jLabel, gbc);
			
			///////////////////////
			// Interval Label
			//////////////////////
			gbc.gridy = 3;
			gbc.gridwidth = 1;
			gbc.insets = new Insets(10, 0, 0, 0);
			pollingPanel.add (m_IntervaljLabel, gbc);

			///////////////////////
			// The polling value
			//////////////////////
			gbc.gridx = 2;
			pollingPanel.add(m_IntervaljTextField, gbc);
			gbc.gridx = 3;
			// An empty panel in column 3, row 0, takes all extra width (weightx 1.0), so the other
			// cells keep their preferred widths and stay to the left.
			gbc.gridy = 0;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.weightx = 1.0;
			pollingPanel.add(new JPanel(), gbc);
			
			// Add the panels
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);
			getContentPane().add(pollingPanel, BorderLayout.CENTER);
			
			// add the borders
			pollingPanel.setBorder(pollingBorder);
			
			// Make sure the buttons are the same size
			Dimension dim = m_OKButton.getPreferredSize();
			// Both buttons get the larger width and the larger height; for example 50x25 for OK
			// and 70x23 for Cancel gives 70x25 for both.
			dim.width = Math.max(dim.width, m_CancelButton.getPreferredSize().width);
			dim.height = Math.max(dim.height, m_CancelButton.getPreferredSize().height);
			m_OKButton.setPreferredSize(dim);
			m_CancelButton.setPreferredSize(dim);
			
			// add the buttons
			buttonPanel.add( m_OKButton );
			buttonPanel.add( m_CancelButton );

			// size the dialog
			pack();

			// Start out disabling the buttons
			enableDialog(false);

			///////////////////////////////////////////////
			// Get the current polling interval from the host
			//
			if( m_Host != null )
			{
				boolean firsttime = true;
				// Input stays disabled until response() runs; only a host that is not a ProtoHost
				// gets the read request here.
				if( m_Host instanceof ProtoHost == false && firsttime )
				{
					// Request 3 names this dialog as the ComResponse target; its answer comes back
					// through response(), where case 3 puts the Integer output into the field.
					Com com = new Com( this, 3, 2, null );
					m_Host.getCOM().postRequest( com );
					firsttime = false;
				}
			}
			Trace.traceAt(600, "PollingDialog Created.");//$NON-NLS-1$
		Trace.traceAt(900, "Out PollingDialog."); //$NON-NLS-1$
	}
	////////////////////
	// End Constructor
	////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////
	// Set the polling Int
	////////////////////////////////////////
	private void okPressed()
	{
		// Posts write request 4 only for a value in range; the dialog stays open until response()
		// sees that request succeed.
		String pollingInterval = null;
		boolean bFound = false;
		
		// Cleared on each press so an earlier invalid entry does not keep response() from handling
		// later answers.
		bError = false;
		
		Trace.traceAt(900, "In PollingDialog.okPressed ()."); //$NON-NLS-1$
			pollingInterval = m_IntervaljTextField.getText();
			
			/////////////////////
			// Validate range
			int iValue = 0;
			
			try
			{
				iValue = Integer.parseInt(pollingInterval);
			}
			catch( NumberFormatException nfe )
			{
				// Empty text or text that is not a whole number becomes 0, which the range test
				// below rejects.
				iValue = 0;
			}
			
			// Accepts 1 to 3600 inclusive: "60" posts a request, while "0", "3601" or " 60" with a
			// leading space show the error.
			if( iValue >= 1 && iValue <= 3600 )
			{
				// Disables OK and shows the wait cursor until response() re-enables them, so no
				// second write is posted meanwhile.
				enableDialog( false );
					////////////////////////////////////////////////
					// Set the polling interval on the host
					Com com = new Com( this, 4, 1, new Integer(pollingInterval) );
					m_Host.getCOM().postRequest( com );
			}
			else
			{
				//////////////////////////////////////
				// Display error dialog
				JOptionPane.showMessageDialog(
					this,
					HBAConstants.getString("Invalid_Polling_Value"),//$NON-NLS-1$
					HBAConstants.getString("Polling_Interval"),//$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE
					);
				// Marks the failed entry; response() then ignores read and write answers until the
				// next OK press clears it.
				bError = true;
			}
		Trace.traceAt(900, "Out PollingDialog.okPressed ()."); //$NON-NLS-1$
	}

	//////////////////////////////////////
	// The cancel button was pressed
	////////////////////////////////////
	private void cancelPressed()
	{
		Trace.traceAt(900, "In PollingDialog.m_CancelButton_actionPerformed."); //$NON-NLS-1$
		Trace.traceAt(900, "Out PollingDialog.m_CancelButton_actionPerformed."); //$NON-NLS-1$
		// Unregisters before disposing so configuration changes no longer reach a closed dialog.
		m_Host.removeConfigurationListener( this );
		dispose();
	}

	//////////////////////////////////////
	// Enables the Polling panel.
	///////////////////////////////////////////////////////
	private void enableDialog(boolean enable)
	{
		// Cancel is left enabled in both states, so the dialog can be closed while a request is
		// pending.
		m_OKButton.setEnabled( enable );
		m_IntervaljTextField.setEditable( enable );
		m_IntervaljLabel.setEnabled( enable );

		if( enable )
		{
			setCursor(Cursor.getDefaultCursor());
		}
		else
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	//////////////////////////////////////
	// COM response was received
	//////////////////////////////////////
	public void response( Com com )
	{
		// Input is re-enabled for every answer, successful or failed, before the request number is
		// examined.
		enableDialog( true );

		Trace.traceAt(900, "In PollingDialog.response."); //$NON-NLS-1$
			if ( com.getErrorCode() == 0 )
			{
				switch( com.getRequest() )
				{
					case 3:
		       	{
	       			// A read answer does not overwrite the field while bError marks an invalid
	       			// entry.
	       			if (!bError)
	       			{
	       				pollingIntervalInteger = ((Integer)com.getOutputObject());
	       				m_IntervaljTextField.setText( pollingIntervalInteger.toString() );
	       			}
	       			break;
	       		}
					case 4:
					{
						if(!bError)
						{
							// A successful write closes the dialog through the same path as
							// Cancel.
							cancelPressed();
						}
						break;
					}
					default:
					{
						Trace.warn(HBAConstants.getString("Unhandled_Com") ); //$NON-NLS-1$
						break;
					}
				}
			}
			else // the com request failed.
			{
				// A nonzero error code leaves the dialog open and only logs the request number and
				// error code.
				StringBuffer sb = new StringBuffer();
				sb.append(HBAConstants.getString("Com_request"));//$NON-NLS-1$
				sb.append(com.getRequest());
				sb.append(HBAConstants.getString("Failed_with_error"));//$NON-NLS-1$
				sb.append(com.getErrorCode());
				sb.append(HBAConstants.getString("KEY"));//$NON-NLS-1$

				Trace.warn(sb.toString());
			}
		Trace.traceAt(900, "Out PollingDialog.response."); //$NON-NLS-1$
	}

    protected void finalize() throws Throwable
    {
	    Trace.traceAt(900, "In PollingDialog.finalize."); //$NON-NLS-1$
	    m_OKButton = null;
	    m_CancelButton = null;
	    m_IntervaljTextField = null;
	    super.finalize();
	    Trace.traceAt(600, "PollingDialog Freed."); //$NON-NLS-1$
	    Trace.traceAt(900, "Out PollingDialog.finalize."); //$NON-NLS-1$
    }

    // ConfigurationListener Interface///////////////////////////////////////////////
    
	public void configurationChanged()
	{
		// Any configuration change on the host closes the dialog, discarding an unsaved entry.
		cancelPressed();
	}

    // ActionListener Interface///////////////////////////////////////////////
    
	public void actionPerformed( ActionEvent e )
	{
		// Both buttons share this listener, so the event source tells which one was pressed.
		Object src = e.getSource();
		
		if( src == m_OKButton )
		{
			okPressed();
		}
		else if( src == m_CancelButton )
		{
			cancelPressed();
		}
	}

    // WindowListener interface ////////////////////////////////////////////
    
	public void windowClosing( WindowEvent e ) {cancelPressed();}
	/**
	 * Only windowClosing acts, routing the close box through cancelPressed(); the other window
	 * events are ignored.
	 */
	public void windowClosed( WindowEvent e ) {}
	public void windowOpened( WindowEvent e ) {}
	public void windowDeactivated( WindowEvent e ) {}
	public void windowActivated( WindowEvent e ) {}
	public void windowIconified( WindowEvent e ) {}
	public void windowDeiconified( WindowEvent e ) {}
}
