/*
 * Routes window-closing events to this_windowClosing on the editor dialog given at construction,
 * which disposes it; other window events keep empty defaults.
 */
package com.rennemex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PersistantConfigurationEditorDialog_this_windowAdapter extends WindowAdapter
{
	PersistantConfigurationEditorDialog adaptee;

	PersistantConfigurationEditorDialog_this_windowAdapter(PersistantConfigurationEditorDialog adaptee)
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
