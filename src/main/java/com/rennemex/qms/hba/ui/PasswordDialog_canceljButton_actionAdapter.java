/*
 * Forwards each action event it receives to canceljButton_actionPerformed on the PasswordDialog
 * supplied at construction, doing nothing else itself.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordDialog_canceljButton_actionAdapter implements ActionListener 
{
	PasswordDialog adaptee;

	PasswordDialog_canceljButton_actionAdapter(PasswordDialog adaptee) 
	{
		this.adaptee = adaptee;
		return;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.canceljButton_actionPerformed(e);
		return;
	}
}
