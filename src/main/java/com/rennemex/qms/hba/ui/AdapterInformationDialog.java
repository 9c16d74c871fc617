/*
 * Builds a modal or modeless dialog of label and value pairs describing one adapter, with an OK
 * button beneath. The rows are laid out by jbInit, through addLine, before pack sizes the window;
 * OK and closing the window both dispose it.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Read-only information on one adapter, closed with OK.
 */
public class AdapterInformationDialog extends JDialog
{
	/**
	 * Zero rows lets the grid grow as lines are added, two columns pair each label with its value,
	 * and the gaps are 10 pixels across and 2 down.
	 */
	JPanel infojPanel = new JPanel(new GridLayout(0, 2, 10, 2));
	JPanel buttonjPanel = new JPanel();
	JButton okbutton = new JButton(HBAConstants.getString("OK"));

	public AdapterInformationDialog(Frame frame, String title, boolean modal, Adapter adapter)
	{
		super(frame, title, modal);
		// Any exception while building is printed, and the dialog keeps whatever rows were added
		// before it.
		try
		{
			jbInit(adapter);
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void jbInit(Adapter adapter) throws Exception
	{
		addLine(HBAConstants.getString("Adapter_"), adapter.getAdapterNumber() + " - " + adapter.getHardwareType());
		addLine(HBAConstants.getString("Serial_Number_"), adapter.getSerialNumber());
		addLine(HBAConstants.getString("Driver_Version_"), adapter.getDeviceDriverVersion());
		addLine(HBAConstants.getString("Firmware_Version_Info"), adapter.getFirmwareVersion());
		addLine(HBAConstants.getString("BIOS_Version_"), adapter.getBIOSVersion());
		// Only fibre adapters get the node and port name rows, so they show seven lines and other
		// adapters five.
		if (adapter instanceof FibreAdapter)
		{
			addLine(HBAConstants.getString("Node_Name_"), ((FibreAdapter)adapter).getNodeName());
			addLine(HBAConstants.getString("Port_Name_"), ((FibreAdapter)adapter).getPortName());
		}
		infojPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		okbutton.addActionListener(new AdapterInformationDialog_okbutton_actionAdapter(this));
		this.addWindowListener(new AdapterInformationDialog_this_windowAdapter(this));
		buttonjPanel.add(okbutton);
		getContentPane().add(infojPanel, BorderLayout.CENTER);
		getContentPane().add(buttonjPanel, BorderLayout.SOUTH);
	}

	/**
	 * GridLayout fills left to right, so the label must be added before its value to stay in the
	 * left column.
	 */
	private void addLine(String label, String value)
	{
		infojPanel.add(new JLabel(label));
		infojPanel.add(new JLabel(value));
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
