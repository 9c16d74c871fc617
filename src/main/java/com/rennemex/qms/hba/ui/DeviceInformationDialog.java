/*
 * Wraps the device information tab for one device in a dialog, with an OK button below it. OK and
 * closing the window both dispose the dialog, and pack runs only once both panels are in place.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The device information tab of one device in a dialog, closed with OK.
 */
public class DeviceInformationDialog extends JDialog
{
	JPanel buttonjPanel = new JPanel();
	JButton okbutton = new JButton(HBAConstants.getString("OK"));

	public DeviceInformationDialog(Frame frame, String title, boolean modal, Device device)
	{
		super(frame, title, modal);
		okbutton.addActionListener(new DeviceInformationDialog_okbutton_actionAdapter(this));
		this.addWindowListener(new DeviceInformationDialog_this_windowAdapter(this));
		buttonjPanel.add(okbutton);
		// The tab panel is built from the device when the dialog is created, so later changes to
		// the device are not shown.
		getContentPane().add(new DeviceInfoTabPanel(device), BorderLayout.CENTER);
		getContentPane().add(buttonjPanel, BorderLayout.SOUTH);
		pack();
	}

	void okbutton_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void this_windowClosing(WindowEvent e)
	{
		dispose();
	}
}
