package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used as an action adapter class for the dialog.
 *
 */
class PasswordDialog_okjButton_actionAdapter implements ActionListener 
{
	PasswordDialog adaptee;

	/**
	 * Holds the dialog so each OK press reaches okjButton_actionPerformed on that same instance.
	 */
	PasswordDialog_okjButton_actionAdapter(PasswordDialog adaptee) 
	{
		this.adaptee = adaptee;
		return;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.okjButton_actionPerformed(e);
		return;
	}
}
