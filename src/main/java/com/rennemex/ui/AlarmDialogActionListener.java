package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to action events
 */
class AlarmDialogActionListener implements ActionListener {
	/**
	 * Every action event is forwarded unfiltered to jButton1_actionPerformed on this dialog.
	 */
	final AlarmDialog dialog;

	/**
	 * Act on action event
	 *
	 * @param e action event
	 */
	public void actionPerformed(ActionEvent e) {
		dialog.jButton1_actionPerformed(e);
	}

	/**
	 * Constructor for dialog action listener
	 *
	 * @param dialog parent frame
	 */
	AlarmDialogActionListener(AlarmDialog dialog) {
		this.dialog = dialog;
	}
}
