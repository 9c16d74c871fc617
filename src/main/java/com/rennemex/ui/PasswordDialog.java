package com.rennemex.ui;

import com.rennemex.rpc.Security;
import com.rennemex.util.Encryption;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Dialog that reads a password, encrypts it and writes the result into the caller's Security
 * object as a null-terminated char array. The caller reads acPassword after the dialog closes.
 */
public class PasswordDialog extends JDialog
{
	JPanel buttonjPanel = new JPanel();
	JPanel buttonContainerjPanel = new JPanel();
	JPanel dialogPanel = new JPanel();
	JPanel passwordBevelPanel = new JPanel();
	JButton okjButton = new JButton();
	JLabel enterStaticPasswordjLabel = new JLabel();
	JPasswordField jPasswordField = new JPasswordField();

	BorderLayout dialogBorderLayout = new BorderLayout();
	GridLayout buttonContainerGridLayout = new GridLayout();
	FlowLayout buttonFlowLayout = new FlowLayout();

	/** Security class, used for storing password */
	Security m_Security = null;

	GridBagLayout passwordGridBagLayout = new GridBagLayout();

	/**
	 * security must not be null, since the OK, Enter and cancel paths all write to its acPassword
	 * array.
	 */
	public PasswordDialog(Frame frame, String title, boolean modal, Security security)
	{
		super(frame, title, modal);
		m_Security = security;

		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Packs again so the dialog still gets a size when jbInit throws before its own pack.
		pack();
	}

	//************************************************************************
	// Inits the dialog's UI.
	//************************************************************************
	private void jbInit() throws Exception
	{
		dialogPanel.setLayout(dialogBorderLayout);
		passwordBevelPanel.setLayout(passwordGridBagLayout);

		okjButton.setText("OK");
		okjButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okjButton_actionPerformed(e);
			}
		});


		enterStaticPasswordjLabel.setText("Enter Password:  ");

		buttonContainerGridLayout.setVgap(4);
		buttonContainerGridLayout.setHgap(6);

		this.addWindowListener(new PasswordDialog_this_windowAdapter(this));

		// Enter in the field submits the password the same way as the OK button.
		jPasswordField.addKeyListener( new KeyAdapter()
			{
			public void keyPressed(KeyEvent e)
				{
				jPasswordField_keyPressed(e);
			}
		});

		jPasswordField.setColumns(10);

		buttonjPanel.add(buttonContainerjPanel);
		buttonContainerjPanel.setLayout(buttonContainerGridLayout);
		buttonjPanel.setLayout(buttonFlowLayout);
		dialogPanel.setSize(new Dimension(286, 125));

		// Label in column 0 and field in column 1 of one row; only the field stretches
		// horizontally.
		passwordBevelPanel.add(enterStaticPasswordjLabel,
		new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
		passwordBevelPanel.add(jPasswordField,
		new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 0, 0), 0, 0));

		dialogPanel.add(passwordBevelPanel, BorderLayout.CENTER);
		buttonContainerjPanel.add(okjButton);

		dialogPanel.add(buttonjPanel, BorderLayout.SOUTH);

		getContentPane().add(dialogPanel);
		pack();

		jPasswordField.requestFocus();
		return;
	}

	//************************************************************************
	// Event handler invoked when a
	// button is pressed.
	//************************************************************************
	void okjButton_actionPerformed(ActionEvent e)
	{
		final String strTrace = "PasswordDialog.okjButton_actionPerformed";

		Trace.traceAt(900, "IN " + strTrace + ".");

		/* Call process password method */
		processPassword();

		Trace.traceAt(900, "OUT " + strTrace + ".");

		/* Dispose form */
		dispose();

		return;
	}

	//************************************************************************
	// Event handler invoked when a
	// button is pressed.
	//************************************************************************
	void canceljButton_actionPerformed(ActionEvent e)
	{
		// A leading zero marks the password as empty for whoever reads acPassword, so cancelling
		// leaves no earlier value behind.
		m_Security.acPassword[0] = 0;
		dispose();
		return;
	}

	//************************************************************************
	// Event handler invoked when the
	// form window is closing.
	//************************************************************************
	void this_windowClosing(WindowEvent e)
	{
		// Closing the window leaves acPassword untouched, unlike cancel.
		dispose();
		return;
	}

	//************************************************************************
	// Encrypts the entered password and stores it in the Security object
	//************************************************************************
	private void processPassword()
	{
		// The encrypted text plus a terminating '\0' must fit in m_Security.acPassword, or the
		// copy throws ArrayIndexOutOfBoundsException. Both branches end by disposing the dialog.
		final String strTrace = "PasswordDialog.processPassword";
		Trace.traceAt(900, "IN " + strTrace + ".");

		/* Create buffer and Encryption class to use for encrypting password */
		String strPasswordEncrypted = null;
		// A new Encryption instance is made for each submission. If it is not ready, the password
		// is cleared to empty and nothing encrypted is stored.
		Encryption qmsjEncryption = new Encryption();

		/* Check and see if the Encryption class is ready to perform encryption */
		if (qmsjEncryption.isReady())
		{
			/* Get password entered on dialog from the text field */
			strPasswordEncrypted = qmsjEncryption.encrypt(new String(jPasswordField.getPassword()));

			/* Put encrypted password in char array of Security object */
			System.arraycopy(strPasswordEncrypted.toCharArray(), 0, m_Security.acPassword, 0,
				strPasswordEncrypted.toCharArray().length);

			/* Put terminating null character to end the char array */
			m_Security.acPassword[strPasswordEncrypted.toCharArray().length] = '\0';

			Trace.traceAt(900, strTrace + ": password encrypted");
		}
		else
		{
			/* Report error and trace error */
			m_Security.acPassword[0] = 0;
			JOptionPane.showMessageDialog(this, "Encryption object not ready to perform encryption (JCE not loaded)!", "Internal Error", JOptionPane.ERROR_MESSAGE);
			Trace.warn(strTrace + ": encryption object not ready to perform encryption (JCE not loaded)");
		}

		Trace.traceAt(900, "Out " + strTrace + ".");

		/* Dispose of form */
		dispose();
	}

	//************************************************************************
	// Event handler invoked when someone types in the text field
	//************************************************************************
	void jPasswordField_keyPressed(KeyEvent e)
	{
		// Only VK_ENTER acts; other keys are left to the field's normal editing.
		final String strTrace = "PasswordDialog.jPasswordField_keyPressed";

		Trace.traceAt(900, "IN " + strTrace + ".");

		/* Check if the key pressed was 'Enter' and if so process the password */
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// processPassword disposes the dialog itself, so Enter also closes it.
			processPassword();
		}

		Trace.traceAt(900, "OUT " + strTrace + ".");
	}
}
