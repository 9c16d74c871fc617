/*
 * Lists, for one table row, the path state of the selected device through each adapter column of
 * that table. Each column from the first adapter column onward gives one label and text pair, and
 * OK or closing the window disposes the dialog.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

/**
 * Path information of the selected device: one line per adapter column of the table row, with the
 * path state, bus/target/loop id and port name of the device (or LUN) in that cell.
 */
public class PathDialog extends JDialog
{
	JPanel pathjPanel = new JPanel(new GridLayout(0, 2, 10, 2));
	JPanel buttonjPanel = new JPanel();
	JButton okbutton = new JButton(HBAConstants.getString("OK"));

	public PathDialog(Frame frame, String title, boolean modal, Device selected, int row,
		JTable table, Vector adapterList)
	{
		// By default, columns 0 and 1 are skipped and adapter columns start at index 2.
		this(frame, title, modal, selected, row, 2, table, adapterList);
	}

	public PathDialog(Frame frame, String title, boolean modal, Device selected, int row,
		int firstAdapterColumn, JTable table, Vector adapterList)
	{
		super(frame, title, modal);
		pathjPanel.add(new JLabel(HBAConstants.getString("Node_Name_")));
		// A null selection shows an empty node name instead of failing.
		pathjPanel.add(new JLabel(selected == null ? "" : selected.getNodeName()));
		for (int c = firstAdapterColumn; c < table.getColumnCount(); c++)
		{
			Object value = table.getValueAt(row, c);
			// Cells from the first adapter column onward must hold a LUN, a Device or null. A LUN
			// is shown through its device, and a null cell leaves the text as "no path".
			Device device = (value instanceof LUN) ? ((LUN)value).getDevice() : (Device)value;
			String text = "no path";
			if (device != null)
			{
				// The text is the state, then bus/target/loop id, then the port name, separated by
				// two spaces. For example, a visible device on bus 0, target 3 and loop id 5 reads
				// "Visible  0/3/5  " followed by its port name.
				text = device.isUnconfigured() ? HBAConstants.getString("Unconfigured")
					: (device.isHidden() ? "Hidden" : "Visible");
				text += "  " + device.getBus() + "/" + device.getTarget() + "/" + device.getLoopId()
					+ "  " + device.getPortName();
			}
			pathjPanel.add(new JLabel(table.getColumnName(c)));
			pathjPanel.add(new JLabel(text));
		}
		pathjPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		okbutton.addActionListener(new PathDialog_okbutton_actionAdapter(this));
		this.addWindowListener(new PathDialog_this_windowAdapter(this));
		buttonjPanel.add(okbutton);
		getContentPane().add(pathjPanel, BorderLayout.CENTER);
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
