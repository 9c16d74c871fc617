package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to m_OKjButton_actionPerformed on the given PathDialog.
 */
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
		adaptee.m_OKjButton_actionPerformed(e);
		return;
	}
}
