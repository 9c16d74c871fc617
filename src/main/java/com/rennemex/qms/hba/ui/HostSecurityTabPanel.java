/*
 * Security tab for one host: it collects a system login and password plus the old, new and verify
 * application passwords, checks them locally, encrypts the four passwords and posts them to the
 * host as a SecurityUpdate request. The Apply handler builds and sends the request and passes the
 * panel itself as the ComResponse. response() later reports the status returned for request code
 * 20 in a dialog. Clear Fields empties every input. The Host given to the constructor supplies
 * both the name shown in the header and the Com channel used for posting.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.RemoteStatus;
import com.rennemex.qms.hba.rpc.SecurityUpdate;
import com.rennemex.util.Encryption;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class HostSecurityTabPanel extends JPanel implements ComResponse 
{
	/**
	 * Set once by the constructor; it is used for the header label and for getCOM() when a request
	 * is posted, so it must be non-null before jbInit runs.
	 */
	Host m_Host=null;
	BorderLayout mainBorderLayout=new BorderLayout();
	JPanel headerjPanel=new JPanel();
	GridBagLayout headergridBagLayout=new GridBagLayout();
	JLabel hostStaticjLabel=new JLabel();
	JPanel appAccessjPanel=new JPanel();
	JLabel hostjLabel=new JLabel();
	GridBagLayout appAccessGridBagLayout=new GridBagLayout();
	JLabel staticOldPasswordjLabel=new JLabel();
	JPasswordField oldPasswordjPasswordField=new JPasswordField();
	JLabel staticNewPasswordjLabel=new JLabel();
	JPasswordField newPasswordjPasswordField=new JPasswordField();
	JLabel staticVerifyPasswordjLabel=new JLabel();
	JPasswordField verifyPasswordjPasswordField=new JPasswordField();
	JPanel buttonjPanel=new JPanel();
	JButton ApplyjButton=new JButton();
	JPanel accessjPanel=new JPanel();
	/**
	 * Given two rows in jbInit, so the Host Access panel stacks above the Application Access panel
	 * in the order they are added.
	 */
	GridLayout accessGridLayout=new GridLayout();
	JPanel systemAccessjPanel=new JPanel();
	GridBagLayout systemAccessGridBagLayout=new GridBagLayout();
	JLabel sysLoginjLabel=new JLabel();
	JTextField sysLoginjTextField=new JTextField();
	JLabel sysPasswordjLabel=new JLabel();
	JPasswordField sysjPasswordField=new JPasswordField();
	JButton ClearFieldsjButton=new JButton();

	public HostSecurityTabPanel(Host host) 
	{
		m_Host=host;
		try
		{
			jbInit();
		}
		catch(Exception e) 
		{
			// Any setup exception is only printed; the panel stays usable with whatever was built
			// before it.
			e.printStackTrace();
		}
		
	}
	private void jbInit() throws Exception 
	{
		this.setLayout(mainBorderLayout);
		// TODO Externalize strings
		TitledBorder hostAccessBorder=new TitledBorder("Set New Password");
		TitledBorder systemAccessBorder=new TitledBorder("Host Access");
		TitledBorder appAccessBorder=new TitledBorder("Application Access");
		EmptyBorder border2=new EmptyBorder(5,5,5,5);
		CompoundBorder cborder=new CompoundBorder(hostAccessBorder, border2);// Apply Border
		CompoundBorder cborder2=new CompoundBorder(systemAccessBorder, border2);// Host Access Border
		CompoundBorder cborder3=new CompoundBorder(appAccessBorder, border2);// Application Access Border

		
		// The host name is read once, so the label does not follow later changes to the Host.
		hostjLabel.setText(m_Host.getHostName());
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
		ApplyjButton.addActionListener(new ActionListener()
		{
    		public void actionPerformed(ActionEvent e)
    		{
    			ApplyjButton_actionPerformed(e);
    		}
		});
		appAccessjPanel.setBorder(appAccessBorder);
		accessjPanel.setLayout(accessGridLayout);
		// With the default of zero columns, two rows make GridLayout split the center area into
		// two equal-height cells.
		accessGridLayout.setRows(2);
		systemAccessjPanel.setBorder(systemAccessBorder);
		systemAccessjPanel.setLayout(systemAccessGridBagLayout);
		sysLoginjLabel.setText("Login:  ");
		sysLoginjTextField.setColumns(24);
		sysPasswordjLabel.setText("Password:  ");
		// The "Set New Password" titled border wraps both access panels, which carry their own
		// titled borders inside it.
		accessjPanel.setBorder(hostAccessBorder);
		ClearFieldsjButton.setActionCommand("ClearFields");
		ClearFieldsjButton.setText("Clear Fields");
		ClearFieldsjButton.addActionListener(new ActionListener()
		{
    		public void actionPerformed(ActionEvent e)
    		{
    			ClearFieldsjButton_actionPerformed(e);
    		}
		});

		// The header row shows the static "Host:" label and the host name side by side in GridBag
		// columns 0 and 1.
		add(headerjPanel, BorderLayout.NORTH);
		headerjPanel.add(hostStaticjLabel,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		headerjPanel.add(hostjLabel,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(buttonjPanel, BorderLayout.SOUTH);
		buttonjPanel.add(ApplyjButton, null);
		buttonjPanel.add(ClearFieldsjButton, null);
		add(accessjPanel, BorderLayout.CENTER);

		// Both form panels use the same grid: right-aligned labels in column 0, fields in column 1
		// stretched horizontally, and a 5-pixel bottom inset between rows that the last row omits.
		appAccessjPanel.add(staticOldPasswordjLabel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		appAccessjPanel.add(oldPasswordjPasswordField,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		appAccessjPanel.add(staticNewPasswordjLabel,   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		appAccessjPanel.add(newPasswordjPasswordField,    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		appAccessjPanel.add(staticVerifyPasswordjLabel,   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		appAccessjPanel.add(verifyPasswordjPasswordField,    new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		accessjPanel.add(systemAccessjPanel, null);
		accessjPanel.add(appAccessjPanel, null);
		systemAccessjPanel.add(sysLoginjLabel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		systemAccessjPanel.add(sysLoginjTextField,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		systemAccessjPanel.add(sysPasswordjLabel,   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		systemAccessjPanel.add(sysjPasswordField,    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Validates the inputs, encrypts the passwords and posts a SecurityUpdate to the host; any
	 * failed check shows an error dialog and nothing is sent.
	 */
	void ApplyjButton_actionPerformed(ActionEvent e)
	{
		String strTrace=null;

		strTrace="HostSecurityTabPanel.ApplyjButton_actionPerformed";
		// Trace level 900 is used for entry and progress messages throughout this panel.
		Trace.traceAt(900,"IN "+strTrace+".");
				
		// Checks run in a fixed order and only the first failure is reported: verify must equal
		// new, then login, system password, old and new must be non-empty, then old must differ
		// from new. For example, new and verify both empty pass the first check and are caught by
		// the empty new password check; old "abc" with new and verify "abc", login and system
		// password filled, reaches the final check.
		if(!(new String(newPasswordjPasswordField.getPassword()).equals(new String(verifyPasswordjPasswordField.getPassword()))))
		{
			// TODO Externalize strings
    		JOptionPane.showMessageDialog(this, "The Verify Password does not Match New Password!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else if(new String(sysLoginjTextField.getText()).equals(""))
		{
			// TODO Externalize strings
    		JOptionPane.showMessageDialog(this, "Invalid System Login entered!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else if(new String(sysjPasswordField.getPassword()).equals(""))
		{
			// TODO Externalize strings
    		JOptionPane.showMessageDialog(this, "Invalid System Password entered!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else if(new String(oldPasswordjPasswordField.getPassword()).equals(""))
		{
			// TODO Externalize strings
    		JOptionPane.showMessageDialog(this, "Invalid Old Password entered!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else if(new String(newPasswordjPasswordField.getPassword()).equals(""))
		{
			// TODO Externalize strings
    		JOptionPane.showMessageDialog(this, "Invalid New Password entered!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else if(new String(oldPasswordjPasswordField.getPassword()).equals(new String(newPasswordjPasswordField.getPassword())))
		{
			// TODO Externalize strings
    		JOptionPane.showMessageDialog(this, "The Old and New Passwords are the Same!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// Only reached when every check passes; all four password strings, verify included,
			// are encrypted with the same Encryption object before anything is posted.
			SecurityUpdate securityUpdateObject=new SecurityUpdate();

			String strHostPasswordEncrypted=null;
			String strAppOldPasswordEncrypted=null;
			String strAppNewPasswordEncrypted=null;
			String strAppVerifyPasswordEncrypted=null;

			// Attempt to Instantiate a new Encryption Object 
			Encryption qmsjEncryption=new Encryption();
			
			// If the qmsjEncryption Object is Ready to perform Encryption			
			if(qmsjEncryption.isReady())
			{
				// Fill up the System Login
				System.arraycopy(sysLoginjTextField.getText().toCharArray(), 0, securityUpdateObject.acSysLogin,0, sysLoginjTextField.getText().toCharArray().length);
				// The login is copied as plain characters, then a '\0' is written right after it,
				// so acSysLogin must be at least one char longer than the login; for example, a
				// 5-char login fills indexes 0 to 4 and puts the terminator at 5.
				securityUpdateObject.acSysLogin[sysLoginjTextField.getText().toCharArray().length]='\0';
				
				// Fill up the Encrypted System Password
				strHostPasswordEncrypted=qmsjEncryption.encrypt(new String(sysjPasswordField.getPassword()));
				// Each encrypted value follows the same pattern: copy its chars to the start of
				// the SecurityUpdate array, then write '\0' at index length, which needs room for
				// one extra char.
				System.arraycopy(strHostPasswordEncrypted.toCharArray(),0, securityUpdateObject.acSysPassword, 0, strHostPasswordEncrypted.toCharArray().length);
				securityUpdateObject.acSysPassword[strHostPasswordEncrypted.toCharArray().length]='\0';
				// Trace lines record only that a field was set, not its value.
				Trace.traceAt(900,strTrace+": strHostPasswordEncrypted set");

				// Fill up the Encrypted Old Password
				strAppOldPasswordEncrypted=qmsjEncryption.encrypt(new String(oldPasswordjPasswordField.getPassword()));
				System.arraycopy(strAppOldPasswordEncrypted.toCharArray(),0, securityUpdateObject.acOldPassword, 0, strAppOldPasswordEncrypted.toCharArray().length);
				securityUpdateObject.acOldPassword[strAppOldPasswordEncrypted.toCharArray().length]='\0';
				Trace.traceAt(900,strTrace+": strAppOldPasswordEncrypted set");


				// Fill up the Encrypted New Password
				strAppNewPasswordEncrypted=qmsjEncryption.encrypt(new String(newPasswordjPasswordField.getPassword()));
				System.arraycopy(strAppNewPasswordEncrypted.toCharArray(),0, securityUpdateObject.acNewPassword, 0, strAppNewPasswordEncrypted.toCharArray().length);
				securityUpdateObject.acNewPassword[strAppNewPasswordEncrypted.toCharArray().length]='\0';
				Trace.traceAt(900,strTrace+": strAppNewPasswordEncrypted set");


				//	Fill up the Encrypted Verify PassWord
				strAppVerifyPasswordEncrypted=qmsjEncryption.encrypt(new String(verifyPasswordjPasswordField.getPassword()));
				System.arraycopy(strAppVerifyPasswordEncrypted.toCharArray(),0, securityUpdateObject.acVerifyPassword, 0, strAppVerifyPasswordEncrypted.toCharArray().length);
				securityUpdateObject.acVerifyPassword[strAppVerifyPasswordEncrypted.toCharArray().length]='\0';
				Trace.traceAt(900,strTrace+": strAppVerifyPasswordEncrypted set");


				// Request code 20 is the one response() switches on; the panel passes itself so
				// the host's reply comes back through response().
				Com securityCom=new Com(this, 20, 2, securityUpdateObject);
				m_Host.getCOM().postRequest(securityCom);
			}
			else // Encryption is not available, so the update cannot be sent
			{
				// TODO: Externalize the strings, please ;-)
				JOptionPane.showMessageDialog(this, "Encryption object not ready to perform encryption (JCE not loaded)!", "Internal Error", JOptionPane.ERROR_MESSAGE);
				// No request is posted in this case; the typed values stay in the fields, so Apply
				// can be pressed again.
				Trace.warn(strTrace+": encryption object not ready to perform encryption (JCE not loaded)");
			}
		}
	}
	
	/**
	 * Empties the login and all four password fields; setText(null) leaves each field with empty
	 * text. Nothing is sent to the host.
	 */
	void ClearFieldsjButton_actionPerformed(ActionEvent e)
	{
		String strTrace=null;

		strTrace="HostSecurityTabPanel.ClearFieldsjButton_actionPerformed";
		Trace.traceAt(900,"IN "+strTrace+".");
		
		// Clear all login and password fields
		sysLoginjTextField.setText(null);
		sysjPasswordField.setText(null);
		oldPasswordjPasswordField.setText(null);
		newPasswordjPasswordField.setText(null);
		verifyPasswordjPasswordField.setText(null);
		
		Trace.traceAt(900,"OUT "+strTrace+"."); 
	}
	
	/**
	 * Callback for a posted Com: a non-zero error code is only traced, otherwise the request code
	 * picks the handler.
	 */
	public void response( Com com )
	{
		// If no error associated with this response, view the output
		if ( com.getErrorCode() == 0 )
		{
			switch( com.getRequest() )
			{
				case 20:
				{	
					// For request 20 the output object must be an Integer status; GOOD reports
					// success, INVALID_SEQUENCE is shown as a password mismatch, and every other
					// value as a failed update.
					int iStatus=((Integer)com.getOutputObject()).intValue();

					// If password update completed successfully
					if(iStatus==RemoteStatus.GOOD)
					{
						// TODO Externalize strings
    					JOptionPane.showMessageDialog(this, "Password Update Complete!", "Apply New Password", JOptionPane.INFORMATION_MESSAGE);
					}
					else if(iStatus==RemoteStatus.INVALID_SEQUENCE)
					{
						// TODO Externalize strings
    					JOptionPane.showMessageDialog(this, "Password Mismatch!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						// TODO Externalize strings
    					JOptionPane.showMessageDialog(this, "Password Update Failed!", "Apply New Password", JOptionPane.ERROR_MESSAGE);
					}
					break;
				}				
				// Any other request code is traced and ignored, with no dialog.
				default:
					Trace.warn("Unhandled Com Response!");
					break;
			}
		}
		else
		{
			Trace.warn("Com request "+com.getRequest()+" Failed with error code:  "+com.getErrorCode()+".");
		}		
	}
}
