/*
 * Presents one adapter's devices as a table with one row for each device that is not unconfigured.
 * Path, target, LUN and loop ID are Integer columns, and vendor, product and revision are String
 * columns. The row count and the cell lookup both re-read the adapter's device list on every call
 * and skip unconfigured devices the same way. Because of this, row n means the same device in
 * both, as long as the list does not change between the two calls.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import javax.swing.table.AbstractTableModel;

public class FibreDeviceListTableModel
	extends AbstractTableModel
{
	private Adapter m_Adapter = null;

	private String columnNames[] = { HBAConstants.getString("Path"), HBAConstants.getString("Target"), HBAConstants.getString("LUN"), 
	                                 HBAConstants.getString("Loop_Only_ID"),
																	 HBAConstants.getString("Vendor_ID"), HBAConstants.getString("Product_ID"),
																	 HBAConstants.getString("Product_Revision")
	};

	/**
	 * Classes are resolved once through loadClass and cached in the static fields. Their order
	 * matches the seven columnNames entries by index.
	 */
	private Class columnClasses[] = { 
		(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,
		(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,
		(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,
		(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,
		(stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
		(stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
		(stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
	};

	public FibreDeviceListTableModel(Adapter adapter)
	{
		super();

		m_Adapter = adapter;
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	/*
	 * Counts configured devices...
	 */
	public int getRowCount()
	{
		int iRow = 0;
		Device[] devices = m_Adapter.getDeviceList();
		Device device = null;

		for (int nI = 0; nI < devices.length; nI++)
		{
			device = devices[nI];
			
			if (!device.isUnconfigured())
				iRow++;
		}

		return iRow;
	}

	public String getColumnName(int col)
	{
		return columnNames[col]; 
	}


	public Class getColumnClass(int col)
	{
		return columnClasses[col];
	}


	public Object getValueAt(int row, int col)
	{
		Device[] devices = m_Adapter.getDeviceList();
		Device device = null;
		
		/* Rows only count configured devices, so find the row-th configured one */
		int iConfigured = -1;
		for (int nI = 0; nI < devices.length; nI++)
		{
			// The pre-increment counts only configured devices, so with [configured, unconfigured,
			// configured] row 1 maps to index 2. The row must be below getRowCount(), or device
			// stays null when the switch reads it.
			if (!devices[nI].isUnconfigured() && ++iConfigured == row)
			{
				device = devices[nI];
				break;
			}
		}

		switch (col)
		{
			case 0:
				return new Integer(device.getBus());

			case 1:
				return new Integer(device.getTarget());

			case 2:
				return new Integer(device.getLun());
				  
			case 3:
				return new Integer(device.getLoopId());

			case 4:
				return device.getVendorId();

			case 5:
				return device.getProductId();

			case 6:
				return device.getProductRevision();

			default:
				return null;
		}
	}

	/**
	 * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so the method can be
	 * called from field initializers.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		} 
	}

	/* class Vars */
 	static Class integerClass;
	static Class stringClass;
}
