/*
 * Relays window-closing events to this_windowClosing on the PathDialog given at construction;
 * other window events keep WindowAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PathDialog_this_windowAdapter extends WindowAdapter
{
	PathDialog adaptee;

	PathDialog_this_windowAdapter(PathDialog adaptee)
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
