/*
 * Shows a dialog that lists the device's LUNs in a table whose enable column can be toggled. Each
 * toggle goes through the table model and is written to the device at once. OK therefore only
 * commits a pending cell edit and closes the dialog. Cancel undoes the changes: it restores the
 * LUN mask copied when the dialog was built, or calls cancelLUNMask if the device reported no mask
 * then.
 */
package com.rennemex.ui;

import com.rennemex.Device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class FibreConfigurationLunDialog extends JDialog
{
	/**
	 * Device whose LUN mask is edited; it must be non-null, because jbInit reads its mask straight
	 * away.
	 */
	Device m_Device = null;
	ResourceBundle	res = java.util.ResourceBundle.getBundle("com.rennemex.Res");

	JPanel mainjPanel	= new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel tablejPanel	= new JPanel();
	JPanel buttonjPanel	= new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTable jTable1 = new JTable();
	JButton okjButton = new JButton();
	JButton canceljButton = new JButton();
	GridLayout gridLayout1 = new GridLayout();
	JPanel graphicjPanel	= new JPanel();
	JLabel graphicjLabel	= new JLabel();

	/**
	 * Set only when the device reported a mask at open time; it tells Cancel whether to restore
	 * savedLUNMask or to call cancelLUNMask.
	 */
	boolean					bPreviousMask = false;
	byte[]					savedLUNMask = new byte[32];

	public FibreConfigurationLunDialog(Frame frame, String title, boolean modal, Device device)
	{
		super(frame, title, modal);
		m_Device = device;
		// An exception from jbInit is printed and the dialog is still packed, so it can appear
		// partly built.
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pack();
	}

	private void jbInit() throws Exception
	{
		///////////////////////////////////////////////////////////////////////
		// Initialize the LUN mask
		///////////////////////////////////////////////////////////////////////
		byte[]		tempLUNMask = m_Device.getRawLUNMask();
		// A null mask leaves bPreviousMask false. The copy reads exactly 32 bytes into a separate
		// array, so Cancel restores the values as they were at open time.
		if ( null != tempLUNMask )
		{
			bPreviousMask = true;
			for ( int i=0; i<32; i++ )
			{
				savedLUNMask[i] = tempLUNMask[i];
			}

		}

		///////////////////////////////////////////////////////////////////////
		// Create the Dialog
		///////////////////////////////////////////////////////////////////////
		mainjPanel.setLayout(borderLayout1);

		okjButton.setText(res.getString("OK"));
		okjButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					okjButton_actionPerformed(e);
				}
			});

		canceljButton.setText(res.getString("Cancel"));
		canceljButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					canceljButton_actionPerformed(e);
				}
			});

		graphicjPanel.setLayout(new FlowLayout());
	    graphicjPanel.setBackground(Color.white);
		graphicjLabel.setIcon(new ImageIcon(res.getString("fibrelunconfig_gif")));
		graphicjPanel.add(graphicjLabel);
		mainjPanel.add(graphicjPanel, BorderLayout.NORTH);

		tablejPanel.setLayout(gridLayout1);
		mainjPanel.add(tablejPanel, BorderLayout.CENTER);
		tablejPanel.setBackground(Color.white);

		tablejPanel.add(jScrollPane1, null);
		// The model reads and writes the device directly, so a checkbox commit in column 1 becomes
		// a device call through setValueAt.
		jTable1.setModel(new FibreConfigurationLunTableModel(m_Device));
		jTable1.getColumnModel().getColumn(0).setCellRenderer(new FibreConfigurationLunCellRenderer());
		jTable1.getColumnModel().getColumn(1).setCellRenderer(new FibreConfigurationLunEnableCellRenderer());
		// A JCheckBox editor makes column 1 toggle on click and hand a Boolean to the model.
		jTable1.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JCheckBox()));

		jTable1.setIntercellSpacing(new Dimension(1,1));

	  	// The viewport is sized for at most 10 rows. Its width is column 1's width times the
	  	// column count. For example, with width 75, margin 1, 5 columns, row height 16 and 12
	  	// rows, the size is 380 by 170.
	  	int iColumns = jTable1.getColumnCount();
	  	int iRows = jTable1.getRowCount();
		if ( iRows > 10 )
		{
			iRows = 10;
		}
	  	int iRowHieght =  jTable1.getRowHeight();
	  	int iRowMargin =  jTable1.getRowMargin();
	  	int iColumnWidth =  jTable1.getColumnModel().getColumn(1).getWidth();
	  	int iColumnMargin =  jTable1.getColumnModel().getColumnMargin();
		jTable1.setPreferredScrollableViewportSize(new Dimension(
	          (iColumnWidth * iColumns) + (iColumnMargin * iColumns),
	           iRowHieght * iRows + iRowMargin * iRows	));

		jScrollPane1.getViewport().add(jTable1, null);

		mainjPanel.add(buttonjPanel, BorderLayout.SOUTH);
		buttonjPanel.add(okjButton, null);
		buttonjPanel.add(canceljButton, null);

		getContentPane().add(mainjPanel);

	}

	void okjButton_actionPerformed(ActionEvent e)
	{
		// Stopping the active edit pushes the last toggled checkbox value into the model, and so
		// into the device; closing without it would drop that change.
		if ( jTable1.isEditing() )
		{
			jTable1.getCellEditor(jTable1.getEditingRow(), jTable1.getEditingColumn()).stopCellEditing();
		}

		dispose();
	}
	void canceljButton_actionPerformed(ActionEvent e)
	{
		// Edits were already applied to the device, so Cancel must actively put back the state
		// captured at open.
		if ( bPreviousMask )
		{
			m_Device.setRawLUNMask(savedLUNMask);
		}
		else
		{
			m_Device.cancelLUNMask();
		}
		dispose();
	}
}
