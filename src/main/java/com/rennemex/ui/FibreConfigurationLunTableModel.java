/*
 * Exposes a device's LUN list as a five-column table: LUN number with icon, enable flag, vendor,
 * product ID and revision. Every row and cell request fetches getLUNList again. The enable flag is
 * read from and written to the device by LUN number, so a checkbox change alters the device state
 * at once. Only column 1 is editable.
 */
package com.rennemex.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.LUN;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

public class FibreConfigurationLunTableModel extends AbstractTableModel
{
	private Device			m_Device = null;
	ResourceBundle	res = java.util.ResourceBundle.getBundle("com.rennemex.Res");
	/**
	 * Header texts come from the resource bundle; their count sets getColumnCount to 5.
	 */
	private String[]	columnNames =
	{
	  res.getString("LUN"),
	  res.getString("Enable"),
	  res.getString("Vendor"),
	  res.getString("Product_ID"),
	  res.getString("Product_Rev")
	};


	/**
	 * Class objects are looked up through classForName on first use and cached in the static
	 * fields below.
	 */
	private Class[] columnClasses =
	{
	  	(jLabelClass == null ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass),
	  	(jCheckBoxClass == null ? (jCheckBoxClass = classForName("javax.swing.JCheckBox")) : jCheckBoxClass),
	  	(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass),
	  	(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass),
	  	(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)
	};

	static Class stringClass;
	static Class jLabelClass;
	static Class jCheckBoxClass;

	public FibreConfigurationLunTableModel(Device device)
	{
		super();
		m_Device = device;
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		int		iRow = m_Device.getLUNList().length;
		return iRow;
	}

	public boolean isCellEditable(int nRow, int nCol)
	{
		if ( nCol == 1 )
		{
			return true;
		}

		return false;
	}

	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	/**
	 * Column 0 reports JLabel. Every other index, the text columns included, reports the JCheckBox
	 * entry, so col 3 returns columnClasses[1].
	 */
	public Class getColumnClass(int col)
	{
		if ( col == 0 )
		{
			return columnClasses[col];
		}

		return columnClasses[1];
	}

	public Object getValueAt(int row, int col)
	{
		// The row index is not checked here, unlike setValueAt.
		LUN			lun = (LUN)m_Device.getLUNList()[row];
		JLabel		label = null;

		switch (col)
		{
			default:
				break;

			case 0:
				label	= new JLabel(new Integer(lun.getLun()).toString());
				label.setIcon(new ImageIcon(res.getString("lun_gif")));
				return label;

			case 1:
				// The enabled state is looked up on the device by LUN number, not taken from the
				// LUN object.
				return new Boolean(m_Device.isLUNEnabled(lun.getLun()));

			case 2:
				return lun.getVendorId();

			case 3:
				return lun.getProductId();

			case 4:
				return lun.getProductRevision();
		}

		return null;
	}

	public void setValueAt(Object value, int row, int col)
	{
		// An out-of-range row is ignored rather than thrown on.
		if ( row<0 || row>=getRowCount() )
		{
			return;
		}

		LUN			lun = (LUN)m_Device.getLUNList()[row];

		switch (col)
		{
			default:
				break;

			case 1:
				Boolean		enabled = (Boolean)value;
				m_Device.setLUNEnabled(lun.getLun(), enabled.booleanValue());
				break;
		}

	}
	/**
	 * Turns the checked ClassNotFoundException into an error, so the lookup can run inside a field
	 * initializer.
	 */
	static Class classForName(String className){
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
