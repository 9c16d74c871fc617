/*
 * Builds a host's security tab, where the user enters a host login and password plus old, new and
 * verify application passwords, then sends them to the host as one request. jbInit lays out the
 * Swing fields once, from the constructor. The Apply handler reads those fields, checks them,
 * encrypts each password, packs them with the plain login into a SecurityUpdate, and posts it
 * through the host's COM object in a Com that names this panel as its ComResponse. The reply comes
 * back through response(), which turns the remote status into a message dialog. Clear Fields
 * empties the same fields the Apply handler reads.
 */
package com.rennemex.ui;

import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.RemoteStatus;
import com.rennemex.rpc.SecurityUpdate;
import com.rennemex.util.Encryption;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Implementing ComResponse lets the panel pass itself into each Com it builds, so replies to its
 * own requests come back to response().
 */
public class HostSecurityTabPanel extends JPanel implements ComResponse{
	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
	/**
	 * Must be non-null before jbInit runs, since jbInit reads the host name and the Apply handler
	 * posts through this host's COM object.
	 */
	Host m_Host = null;

	BorderLayout mainBorderLayout = new BorderLayout();
	JPanel headerjPanel = new JPanel();
	GridBagLayout headergridBagLayout = new GridBagLayout();
	JLabel hostStaticjLabel = new JLabel();
	JPanel appAccessjPanel = new JPanel();
	JLabel hostjLabel = new JLabel();
	GridBagLayout appAccessGridBagLayout = new GridBagLayout();
	JLabel staticOldPasswordjLabel = new JLabel();
	JPasswordField oldPasswordjPasswordField = new JPasswordField();
	JLabel staticNewPasswordjLabel = new JLabel();
	JPasswordField newPasswordjPasswordField = new JPasswordField();
	JLabel staticVerifyPasswordjLabel = new JLabel();
	JPasswordField verifyPasswordjPasswordField = new JPasswordField();
	JPanel buttonjPanel = new JPanel();
	JButton ApplyjButton = new JButton();
	JPanel accessjPanel = new JPanel();
	GridLayout accessGridLayout = new GridLayout();
	JPanel systemAccessjPanel = new JPanel();
	GridBagLayout systemAccessGridBagLayout = new GridBagLayout();
	JLabel sysLoginjLabel = new JLabel();
	JTextField sysLoginjTextField = new JTextField();
	JLabel sysPasswordjLabel = new JLabel();
	JPasswordField sysjPasswordField = new JPasswordField();
	JButton ClearFieldsjButton = new JButton();

	/**
	 * The host is stored before jbInit because jbInit reads it; any exception from jbInit is only
	 * printed, leaving the panel partly built.
	 */
	public HostSecurityTabPanel(Host host) {
		m_Host = host;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Layout puts the header (static label and host name) north, the Apply and Clear Fields
	 * buttons south, and accessjPanel in the centre, holding Host Access (login, password) above
	 * Application Access (old, new, verify).
	 */
	private void jbInit() throws Exception {
		this.setLayout(mainBorderLayout);
		TitledBorder hostAccessTitle = new TitledBorder("Set New Password");
		TitledBorder systemAccessTitle = new TitledBorder("Host Access");
		TitledBorder appAccessTitle = new TitledBorder("Application Access");
		EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
		 new CompoundBorder(hostAccessTitle, spaceBorder);
		 new CompoundBorder(systemAccessTitle, spaceBorder);
		 new CompoundBorder(appAccessTitle, spaceBorder);
		this.hostjLabel.setText(m_Host.getHostName());
		headerjPanel.setLayout(headergridBagLayout);
		hostStaticjLabel.setText("Host:  ");
		appAccessjPanel.setLayout(appAccessGridBagLayout);
		staticOldPasswordjLabel.setText("Old Password:  ");
		oldPasswordjPasswordField.setColumns(24);
		staticNewPasswordjLabel.setText("New Password:  ");
		newPasswordjPasswordField.setColumns(24);
		staticVerifyPasswordjLabel.setText("Verify Password:  ");
		verifyPasswordjPasswordField.setColumns(24);
		ApplyjButton.setText("Apply");
		ApplyjButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ApplyjButton_actionPerformed(e);
			}
		});
		appAccessjPanel.setBorder(appAccessTitle);
		accessjPanel.setLayout(accessGridLayout);
		// The no-argument GridLayout has 0 columns, so with 2 rows and the two sub-panels added
		// later the column count works out to 2/2 = 1, stacking them vertically in the order they
		// are added.
		accessGridLayout.setRows(2);
		systemAccessjPanel.setBorder(systemAccessTitle);
		systemAccessjPanel.setLayout(systemAccessGridBagLayout);
		sysLoginjLabel.setText("Login:  ");
		sysLoginjTextField.setColumns(24);
		sysPasswordjLabel.setText("Password:  ");
		accessjPanel.setBorder(hostAccessTitle);
		ClearFieldsjButton.setActionCommand("ClearFields");
		ClearFieldsjButton.setText("Clear Fields");
		ClearFieldsjButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ClearFieldsjButton_actionPerformed(e);
			}
		});
		this.add(headerjPanel, BorderLayout.NORTH);
		headerjPanel.add(hostStaticjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		headerjPanel.add(hostjLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(buttonjPanel, BorderLayout.SOUTH);
		buttonjPanel.add(ApplyjButton, null);
		buttonjPanel.add(ClearFieldsjButton, null);
		this.add(accessjPanel, BorderLayout.CENTER);
		appAccessjPanel.add(staticOldPasswordjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		appAccessjPanel.add(oldPasswordjPasswordField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		appAccessjPanel.add(staticNewPasswordjLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		appAccessjPanel.add(newPasswordjPasswordField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		appAccessjPanel.add(staticVerifyPasswordjLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		appAccessjPanel.add(verifyPasswordjPasswordField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// Add order sets the rows: Host Access goes in the top row and Application Access in the
		// bottom row.
		accessjPanel.add(systemAccessjPanel, null);
		accessjPanel.add(appAccessjPanel, null);
		systemAccessjPanel.add(sysLoginjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		systemAccessjPanel.add(sysLoginjTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		systemAccessjPanel.add(sysPasswordjLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		systemAccessjPanel.add(sysjPasswordField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		setBackground(Color.white);
	}


	/**
	 * Action to be performed when the user clicks the Apply Button.
	 * 
	 * Perform logic to check if all the fields have valid data.
	 * Lastly build a 'request packet' and post it to the host's COM object.
	 * 
	 * @param	e		event	
	 */
	void ApplyjButton_actionPerformed(ActionEvent e)
	{
		String strTrace = "HostSecurityTabPanel.ApplyjButton_actionPerformed";
		Trace.traceAt(900, "IN " + strTrace + ".");
		
		// first verify all the fields
		if (!(new String(newPasswordjPasswordField.getPassword())).equals(new String(verifyPasswordjPasswordField.getPassword())))
		{
			JOptionPane.showMessageDialog(this, "The Verify Password does not Match New Password!", 
				"Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else	if ((new String(sysLoginjTextField.getText())).equals(""))
		{
			JOptionPane.showMessageDialog(this, "Invalid System Login entered!", 
			"Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else	if ((new String(sysjPasswordField.getPassword())).equals(""))
		{
			JOptionPane.showMessageDialog(this, "Invalid System Password entered!", 
			"Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else	if ((new String(oldPasswordjPasswordField.getPassword())).equals(""))
		{
			JOptionPane.showMessageDialog(this, "Invalid Old Password entered!", 
			"Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else	if ((new String(newPasswordjPasswordField.getPassword())).equals(""))
		{
			JOptionPane.showMessageDialog(this, "Invalid New Password entered!", 
			"Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else	if ((new String(oldPasswordjPasswordField.getPassword())).equals(new String(newPasswordjPasswordField.getPassword())))
		{
			JOptionPane.showMessageDialog(this, "The Old and New Passwords are the Same!", 
				"Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// build request packet
			SecurityUpdate update=  new SecurityUpdate();
			
			// encrypt passwords and add to request
			// first check if Encryption is ready
			String strHostPasswordEncrypted  = null;
			String strAppOldPasswordEncrypted = null;
			String strAppNewPasswordEncrypted = null;
			String strAppVerifyPasswordEncrypted = null;
			
			// A fresh Encryption is made on each click; if it is not ready, nothing is packed or
			// posted.
			Encryption qmsjEncryption = new Encryption();
			if (qmsjEncryption.isReady())
			{
				// first the login
				System.arraycopy(sysLoginjTextField.getText().toCharArray(), 0, update.acSysLogin, 0, sysLoginjTextField.getText().toCharArray().length);
				update.acSysLogin[sysLoginjTextField.getText().toCharArray().length] = 0;
				
				// next the host password
				strHostPasswordEncrypted =  qmsjEncryption.encrypt(new String(sysjPasswordField.getPassword()));
				System.arraycopy(strHostPasswordEncrypted.toCharArray(), 0, update.acSysPassword, 0, strHostPasswordEncrypted.toCharArray().length);
				update.acSysPassword[strHostPasswordEncrypted.toCharArray().length] = 0;
				// The trace prints asterisks instead of the encrypted value.
				Trace.traceAt(900, strTrace + ": strHostPasswordEncrypted:  *****");
				
				// next the old password
				strAppOldPasswordEncrypted = qmsjEncryption.encrypt(new String(oldPasswordjPasswordField.getPassword()));
				System.arraycopy(strAppOldPasswordEncrypted.toCharArray(), 0, update.acOldPassword, 0, strAppOldPasswordEncrypted.toCharArray().length);
				update.acOldPassword[strAppOldPasswordEncrypted.toCharArray().length] = 0;
				Trace.traceAt(900, strTrace + ": strAppOldPasswordEncrypted:  *****");
				
				// next the new password
				strAppNewPasswordEncrypted = qmsjEncryption.encrypt(new String(newPasswordjPasswordField.getPassword()));
				System.arraycopy(strAppNewPasswordEncrypted.toCharArray(), 0, update.acNewPassword, 0, strAppNewPasswordEncrypted.toCharArray().length);
				update.acNewPassword[strAppNewPasswordEncrypted.toCharArray().length] = 0;
				Trace.traceAt(900, strTrace + ": strAppNewPasswordEncrypted:  *****");
				
				// lastly the verify password
				strAppVerifyPasswordEncrypted = qmsjEncryption.encrypt(new String(verifyPasswordjPasswordField.getPassword()));
				System.arraycopy(strAppVerifyPasswordEncrypted.toCharArray(), 0, update.acVerifyPassword, 0, strAppVerifyPasswordEncrypted.toCharArray().length);
				update.acVerifyPassword[strAppVerifyPasswordEncrypted.toCharArray().length] = 0;
				Trace.traceAt(900, strTrace + ": strAppVerifyPasswordEncrypted:  *****");
										
				// post request
				Com com = new Com(this, 20, 2, update);
				// The outcome is reported only through response() for request 20; this method
				// shows no success message itself.
				m_Host.getCOM().postRequest(com);
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Encryption object not ready to perform encryption (JCE not loaded)!", 
					"Internal Error", JOptionPane.ERROR_MESSAGE);	
				// The user sees the dialog and a warning is also traced; the fields are left as
				// entered.
				Trace.warn(strTrace + ": encryption object not ready to perform encryption (JCE not loaded)");
			}
		}
	}


	/**
	 * Action performed on the Clear Fields Button press.
	 * Clear all fields.
	 * 
	 * @param	e		event to process
	 */
	void ClearFieldsjButton_actionPerformed(ActionEvent e) {
		String strTrace = "HostSecurityTabPanel.ClearFieldsjButton_actionPerformed";
		Trace.traceAt(900, "IN " + strTrace + ".");
		// Passing null to setText empties each field; all five fields the Apply handler reads are
		// reset.
		sysLoginjTextField.setText(null);
		sysjPasswordField.setText(null);
		oldPasswordjPasswordField.setText(null);
		newPasswordjPasswordField.setText(null);
		verifyPasswordjPasswordField.setText(null);
		Trace.traceAt(900, "OUT " + strTrace + ".");
	}

	
	/***************************************************************************
	 * 
	 * COM Event Handlers.
	 *
	 * These functions handle responses from the COM object to posted requests.
	 *
	 **************************************************************************/


	/**
	 * Handler for ComResponse to our requests.
	 * 
	 */
	@Override
	public void response(Com com) {
		int iStatus;
		
		//Now check if we've got valid response
		if( com.getErrorCode() == 0) {
			switch( com.getRequest()) {
				case 20:
					// For request 20 the output object is cast to Integer; any other type would
					// throw ClassCastException here.
					iStatus = ((Integer) com.getOutputObject()).intValue();
					// RemoteStatus.GOOD shows success, INVALID_SEQUENCE is reported as a password
					// mismatch, and any other status counts as a general failure.
					if (iStatus == RemoteStatus.GOOD)
					{
						JOptionPane.showMessageDialog(this, "Password Update Complete!", "Apply New Password", JOptionPane.INFORMATION_MESSAGE);
					}
					else if (iStatus == RemoteStatus.INVALID_SEQUENCE)
					{
						JOptionPane.showMessageDialog(this, "Password Mismatch!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						JOptionPane.showMessageDialog(this, "Password Update Failed!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
					}
					break;
				default:
					// Other request codes reaching this panel only produce a warning trace.
					Trace.warn("Unhandled Com Response!");
					break;
			}
		} else {
			Trace.warn("Com request " + com.getRequest() + " Failed with error code:  " + com.getErrorCode() + ".");
		}
	}
}
