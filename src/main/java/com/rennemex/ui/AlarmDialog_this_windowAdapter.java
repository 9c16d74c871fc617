package com.rennemex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Windows listener
 *
 */
class AlarmDialog_this_windowAdapter extends WindowAdapter {
	/**
	 * Only windowClosing is overridden; all other window events fall to WindowAdapter's empty
	 * methods.
	 */
	AlarmDialog adaptee;

	/**
	 * Event callback
	 *
	 * @param e window event
	 */
	public void windowClosing(WindowEvent e) {
		adaptee.windowClosing(e);
	}

	/**
	 * Constructor for window listener
	 *
	 * @param adaptee parent frame
	 */
	AlarmDialog_this_windowAdapter(AlarmDialog adaptee) {
		this.adaptee = adaptee;
	}
}
