package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event listener for button 2
 */
class AlarmDialog_button2_actionAdapter implements ActionListener {
	/**
	 * Every action event is forwarded to button2_actionPerformed on the dialog given to the
	 * constructor.
	 */
	AlarmDialog adaptee;

	/**
	 * Act on action event
	 *
	 * @param e action event
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.button2_actionPerformed(e);
	}

	/**
	 * Constructor for button 2 listener
	 *
	 * @param adaptee parent frame
	 */
	AlarmDialog_button2_actionAdapter(AlarmDialog adaptee) {
		this.adaptee = adaptee;
	}
}
