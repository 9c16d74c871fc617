package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * Event handler for button 1
 *
 */
class AlarmDialog_button1_actionAdapter implements ActionListener {
	/**
	 * Every action event is forwarded to button1_actionPerformed on the dialog given to the
	 * constructor.
	 */
	AlarmDialog adaptee;

	/**
	 * Action listener interface
	 *
	 * @param e action event
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.button1_actionPerformed(e);
	}

	/**
	 * Constructor for button 1 listener
	 *
	 * @param adaptee parent frame
	 */
	AlarmDialog_button1_actionAdapter(AlarmDialog adaptee) {
		this.adaptee = adaptee;
	}
}
