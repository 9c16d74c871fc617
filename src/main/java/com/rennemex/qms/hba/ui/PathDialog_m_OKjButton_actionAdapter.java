/*
 * Passes each action event to okbutton_actionPerformed on the PathDialog given at construction,
 * the same handler PathDialog_okbutton_actionAdapter calls.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PathDialog_m_OKjButton_actionAdapter implements ActionListener
{
	PathDialog adaptee;

	PathDialog_m_OKjButton_actionAdapter(PathDialog adaptee)
	{
		this.adaptee = adaptee;
		return;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.okbutton_actionPerformed(e);
		return;
	}
}
