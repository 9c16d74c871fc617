/*
 * Table model showing Fibre Channel link error counters for one adapter and its devices: row 0 is
 * the adapter, each later row a device. Counters come from a linked list set through
 * setLinkStatus, where the entry for a row is reached by following next that many times from the
 * head. Column 0 returns the Adapter or Device itself; columns 1 to 4 return counters as strings,
 * or null until a list has been set.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.rpc.LinkStatusEntry;
import com.rennemex.rpc.RemoteLinkStatusList;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

public class FibreLinkStatusTableModel extends AbstractTableModel
{
	private Adapter m_Adapter = null;
	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

	// remote link status list
	//
	private RemoteLinkStatusList m_LinkStatusList = null;

	/**
	 * Column order matches the counter cases in getValueAt and setValueAt.
	 */
	private String[] columnNames =
	{
		res.getString("Loop_ID"),
		res.getString("Link_Failure"),
		res.getString("Sync_Loss"),
		res.getString("Signal_Loss"),
		res.getString("Invalid_CRC")
	};

	private Class[] columnClasses =
	{
		JLabel.class,
		String.class,
		String.class,
		String.class,
		String.class
	};

	/**
	 * Constructor
	 */
	public FibreLinkStatusTableModel(
		Adapter adapter)
	{
		m_Adapter = adapter;
	}

	/**
	 * setLinkStatus
	 * @param linkStatusList RemoteLinkStatusList
	 */
	public void setLinkStatus(RemoteLinkStatusList linkStatusList)
	{
		// Only stores the reference; later getValueAt calls read from it.
		m_LinkStatusList = linkStatusList;
	}


	/**
	 * getColumnCount
	 *
	 * @return int
	 */
	public int getColumnCount()
	{
		return columnNames.length;
	}

	/**
	 * getRowCount
	 *
	 * @return int
	 */
	public int getRowCount()
	{
		int iRow;
		// One extra row for the adapter itself, ahead of the devices.
		iRow = m_Adapter.getDeviceCount() + 1;
		return iRow;
	}

	/**
	 * getColumnName
	 *
	 * @param col int
	 * @return String
	 */
	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	/**
	 * getColumnClass
	 *
	 * @param col int
	 * @return Class
	 */
	public Class getColumnClass(int col)
	{
		// Only column 0 holds an object; every counter column reports String.
		if (col == 0)
			return columnClasses[col];
		else
			return columnClasses[1];
	}

	/**
	 * getValueAt
	 *
	 * @param row int
	 * @param col int
	 * @return Object
	 */
	public Object getValueAt(int row, int col)
	{
		Adapter adapter = null;
		Device device = null;
		LinkStatusEntry tempEntry = null;
		LinkStatusEntry entry = null;

		// Row 0 is the adapter; row r fetches device r-1 from the adapter's real device list.
		if (row == 0)
			adapter = m_Adapter;
		else
		{
			Vector devices = m_Adapter.getRealDeviceList();
			device = (Device) devices.elementAt(row-1);
		}

		// find entry corresponding to the row
		//
		if (m_LinkStatusList != null)
		{
			// Assumes the list holds one entry per row in the same order: adapter first, then
			// devices.
			entry = m_LinkStatusList.value;
			for (int i = 0; i < row; i++)
			{
				entry = entry.next;
			}
		}

		switch (col)
		{
			case 0 :
				{
					Object object = null;
					if (adapter != null)
						object = adapter;
					else
						object = device;
					return object;
				}
			case 1 :
				if (entry == null)
					return null;
				else
					return (new Long(entry.lLinkFailureCount)).toString();
			case 2 :
				if (entry == null)
					return null;
				else
					return (new Long(entry.lLossOfSyncCount)).toString();
			case 3 :
				if (entry == null)
					return null;
				else
					return (new Long(entry.lLossOfSignalCount)).toString();
			case 4 :
				if (entry == null)
					return null;
				else
					return (new Long(entry.lInvalidCrcCount)).toString();
		}
		return null;
	}

	/**
	 * setValueAt
	 *
	 * @param value Object
	 * @param row int
	 * @param col int
	 */
	public void setValueAt(Object value, int row, int col)
	{
		LinkStatusEntry entry = null;

		if (row < 0 || row >= getRowCount())
			return;

		// find entry corresponding to the row
		//
		if (m_LinkStatusList != null)
		{
			entry = m_LinkStatusList.value;
			for (int i = 0; i < row; i++)
			{
				entry = entry.next;
			}
		}

		// no link status loaded yet
		if (entry == null)
			return;

		switch (col)
		{
			case 0 :	// row name column
				return;
			case 1 :
				// Counter cells expect Integer values; any other type would fail the cast.
				entry.lLinkFailureCount = ((Integer) value).intValue();
				return;
			case 2 :
				entry.lLossOfSyncCount = ((Integer) value).intValue();
				return;
			case 3 :
				entry.lLossOfSignalCount = ((Integer) value).intValue();
				return;
			case 4 :
				entry.lInvalidCrcCount = ((Integer) value).intValue();
				return;
		}
	}

}
