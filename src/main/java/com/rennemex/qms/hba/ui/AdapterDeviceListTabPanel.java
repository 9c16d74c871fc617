/*
 * Swing panel that shows the devices of one adapter on one host. It has a header with read-only
 * host and adapter fields, a scrollable device table in the center and an icon at the bottom. The
 * constructor stores the host and adapter, then runs jbInit, which builds the layout, picks the
 * table model from isFibreAdapter(), sizes the columns and finally calls updateInformation to fill
 * the header. Any exception during this build is printed and swallowed, which leaves a partly
 * built panel. The header text is set once, at construction, and is not refreshed later.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Panel is used to display devices of the selected adapter.  As adapter can be
 * either SCSI or Fibre type, table model should be initialized accordingly. 
 * 
 * @see DeviceListTableModel
 * @see FibreDeviceListTableModel
 * @see Host
 * @see Adapter
 */
public class AdapterDeviceListTabPanel extends JPanel {
	/**
	 * Selected adapter
	 */
	private Adapter m_Adapter;
	
	/**
	 * Selected host
	 */
	private Host m_Host;
	
	// layouts and components
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel deviceTablejPanel = new JPanel();
	/**
	 * Stays null until jbInit has chosen the table model and created the table.
	 */
	JTable devicejTable = null;
	JPanel headerjPanel = new JPanel();
	GridLayout deviceTableGridLayout = new GridLayout();
	GridBagLayout headergridBagLayout = new GridBagLayout();
	JLabel hostjLabel = new JLabel();
	JTextField hostjTextField = new JTextField();
	JTextField adapterjTextField = new JTextField();
	JLabel adapterjLabel = new JLabel();
	JPanel graphicjPanel = new JPanel();
	JLabel graphicjLabel = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();

	/**
	 * Constructs new panel with correctly initialized table model.
	 * 
	 * @param host Selected host.
	 * @param adapter Selected adapter.
	 */
	public AdapterDeviceListTabPanel(Host host, Adapter adapter) {
		// Both fields must be set before jbInit, because building the table and the header reads
		// them. A null host or adapter raises a NullPointerException there, which the catch below
		// only prints.
		m_Host = host;
		m_Adapter = adapter;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Initialize table model and configure column widths. 
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		graphicjLabel.setIcon(QMSIconFactory.getIcon("device_list_gif"));
		hostjTextField.setColumns(10);
		hostjTextField.setEditable(false);
		adapterjTextField.setColumns(10);
		adapterjTextField.setEditable(false);
		hostjTextField.setBorder(null);
		adapterjTextField.setBorder(null);
		// With no border, no editing and the panel's background, the fields look like labels but
		// still allow the text to be selected.
		hostjTextField.setBackground(getBackground());
		adapterjTextField.setBackground(getBackground());
		
		// device list table model is initialized based upon adapter type
		TableModel model = null;
		// Non-fibre adapters get a DeviceListTableModel and fibre adapters a
		// FibreDeviceListTableModel; the column sizing below depends on this choice.
		if (!m_Adapter.isFibreAdapter()) {
			model = new DeviceListTableModel(m_Adapter);
		} else {
			model = new FibreDeviceListTableModel(m_Adapter);
		}
		devicejTable = new JTable(model);
		headerjPanel.setLayout(headergridBagLayout);
		hostjLabel.setText(HBAConstants.getString("Host_"));
		adapterjLabel.setText(HBAConstants.getString("Adapter_"));
		this.add(deviceTablejPanel, BorderLayout.CENTER);
		deviceTablejPanel.setLayout(deviceTableGridLayout);
		deviceTablejPanel.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(devicejTable, null);
		// Matching the viewport to the table makes the empty area below the last row take the
		// table's color.
		jScrollPane1.getViewport().setBackground(devicejTable.getBackground());
		
		// set default preferred scrollable viewport size
		devicejTable.setPreferredScrollableViewportSize(new Dimension(400, 100));
		
		// first column
		devicejTable.getColumnModel().getColumn(0)
				.setPreferredWidth(50);
		// Columns 0 to 2 are sized alike: 50 preferred, within a range of 20 to 100. The model
		// must have at least three columns, or getColumn throws and the constructor's catch prints
		// the exception.
		devicejTable.getColumnModel().getColumn(0).setMinWidth(
				20);
		devicejTable.getColumnModel().getColumn(0)
				.setMaxWidth(100);
		devicejTable.getColumnModel().getColumn(0).setWidth(50);

		// second column
		devicejTable.getColumnModel().getColumn(1)
				.setPreferredWidth(50);
		devicejTable.getColumnModel().getColumn(1).setMinWidth(
				20);
		devicejTable.getColumnModel().getColumn(1)
				.setMaxWidth(100);
		devicejTable.getColumnModel().getColumn(1).setWidth(50);

		// third column
		devicejTable.getColumnModel().getColumn(2)
				.setPreferredWidth(50);
		devicejTable.getColumnModel().getColumn(2).setMinWidth(
				20);
		devicejTable.getColumnModel().getColumn(2)
				.setMaxWidth(100);
		devicejTable.getColumnModel().getColumn(2).setWidth(50);

		// fibre adapters have an additional fourth column
		if (m_Adapter.isFibreAdapter()) {
			// Only the fibre model is expected to have a fourth column, which gets 80 preferred,
			// within a range of 20 to 100.
			devicejTable.getColumnModel().getColumn(3).setPreferredWidth(80);
			devicejTable.getColumnModel().getColumn(3).setMinWidth(20);
			devicejTable.getColumnModel().getColumn(3).setMaxWidth(100);
			devicejTable.getColumnModel().getColumn(3).setWidth(80);
		}

		devicejTable.setShowHorizontalLines(false);
		devicejTable.setShowVerticalLines(false);
		this.add(headerjPanel, BorderLayout.NORTH);
		this.add(graphicjPanel, BorderLayout.SOUTH);
		graphicjPanel.add(graphicjLabel, BorderLayout.CENTER);
		graphicjPanel.setBackground(Color.white);
		headerjPanel.add(hostjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		headerjPanel.add(hostjTextField, new GridBagConstraints(1, 0, 2, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// GridBagLayout places cells by gridx, not by the order they are added: host label at 0,
		// host field at 1 to 2, adapter label at 3, adapter field at 4 to 5.
		headerjPanel.add(adapterjTextField, new GridBagConstraints(4, 0, 2, 1,
				0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		headerjPanel.add(adapterjLabel, new GridBagConstraints(3, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		// Runs last so the fields are already in the header. This is its only call, so the header
		// keeps the values it had at construction.
		updateInformation();
	}

	/**
	 * Update panel information bar
	 * 
	 */
	private void updateInformation() {
		hostjTextField.setText(m_Host.getHostName());
		// Every non-SCSI adapter is cast to FibreAdapter to get its node name, so this branch
		// relies on non-SCSI adapters being FibreAdapter instances.
		if (m_Adapter.isSCSIAdapter()) {
			adapterjTextField.setText(m_Adapter.getAdapterNumber() + " - "
					+ m_Adapter.getHardwareType());
		} else {
			// For example, adapter 2 with hardware type X and node name N is shown as "2 - X - N".
			adapterjTextField.setText(m_Adapter.getAdapterNumber() + " - "
					+ m_Adapter.getHardwareType() + " - "
					+ ((FibreAdapter) m_Adapter).getNodeName());
			// The longer fibre text gets 25 columns instead of the 10 set in jbInit.
			adapterjTextField.setColumns(25);
		}
	}
}
