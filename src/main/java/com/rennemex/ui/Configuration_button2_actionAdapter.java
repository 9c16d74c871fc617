/*
 * Forwards each action event it receives to button2_actionPerformed on the dialog passed to its
 * constructor.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Configuration_button2_actionAdapter implements ActionListener
{
	ConfigurationDialog adaptee;

	Configuration_button2_actionAdapter(ConfigurationDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.button2_actionPerformed(e);
	}
}
