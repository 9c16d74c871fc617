/*
 * Routes the dialog's window-closing event to the dialog's own handler, which disposes it; other
 * window events keep WindowAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PersistentConfigurationEditorDialog_this_windowAdapter
extends WindowAdapter
{
	PersistentConfigurationEditorDialog adaptee;

	PersistentConfigurationEditorDialog_this_windowAdapter(PersistentConfigurationEditorDialog adaptee)
		{
		this.adaptee = adaptee;
		}

	public void windowClosing(WindowEvent e)
		{
		adaptee.this_windowClosing(e);
		}
	}
