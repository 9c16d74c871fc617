package com.rennemex.qms.hba.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes window closing to the PasswordDialog's this_windowClosing; other window events do nothing.
 */
class PasswordDialog_this_windowAdapter extends WindowAdapter
{
	PasswordDialog adaptee;

	PasswordDialog_this_windowAdapter(PasswordDialog adaptee)
	{
		this.adaptee = adaptee;
		return;
	}

	public void windowClosing(WindowEvent e)
	{
		adaptee.this_windowClosing(e);
		return;
	}
}
