/*
 * Shows Fibre Channel link error counters for one adapter and its devices. Row 0 is the adapter,
 * each later row is a device from getRealDeviceList, and the columns after the first give failure,
 * sync-loss, signal-loss and CRC counts. The counts come from a linked list of entries set through
 * setLinkStatus, and row r uses the entry reached by following next r times from the head. The
 * list must therefore hold the adapter first and then the devices in the same order, and until a
 * list is set the counter cells are null.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.rpc.LinkStatusEntry;
import com.rennemex.qms.hba.rpc.RemoteLinkStatusList;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class FibreLinkStatusTableModel extends AbstractTableModel
{
	private Adapter m_Adapter = null;
	private RemoteLinkStatusList m_LinkStatusList = null;
	private String[] columnNames =
	{
		HBAConstants.getString("Node_Name"), 
		HBAConstants.getString("Link_Failure"),
		HBAConstants.getString("Sync_Loss"), 
		HBAConstants.getString("Signal_Loss"), 
		HBAConstants.getString("Invalid_CRC")
	};

	/**
	 * Column 0 holds the adapter or device object; all counter columns share the String class,
	 * because getColumnClass maps them to entry 1.
	 */
	private Class[] columnClasses = {
        (jLabelClass == null) ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass, 
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, 
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
                                    };

	public FibreLinkStatusTableModel(Adapter adapter)
	{
		super();
		m_Adapter = adapter;
	}

	public void setLinkStatus(RemoteLinkStatusList linkStatusList)
	{
		m_LinkStatusList = linkStatusList;
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		// One extra row for the adapter itself, ahead of its devices.
		int iRow = m_Adapter.getDeviceCount() + 1;
		return iRow;
	}

	public String getColumnName(int col)
	{
	    return columnNames[col];
	}

    public Class getColumnClass(int col)
    {
    	if (col == 0)
        	return columnClasses[col];
		else
        	return columnClasses[1];
    }

	public Object getValueAt(int row, int col)
	{
        Adapter adapter = null;
        Device device = null;
		LinkStatusEntry tempEntry = null;
		LinkStatusEntry entry = null;

		if (row == 0)
		{
			adapter = m_Adapter;
		}
		else
		{
	        Vector devices = m_Adapter.getRealDeviceList();
	        // Device rows are offset by one because row 0 is the adapter.
	        device = (Device) devices.elementAt(row - 1);
		}

		if (m_LinkStatusList != null)
		{
			entry = m_LinkStatusList.value;
			for (int i = 0; i < row; i++)
			{
				entry = entry.next;
			}
		}

		switch (col)
		{
			case 0: // Node Name
			{
				Object object = null;

				if (adapter != null)
				{
					object = adapter;
				}
				else
				{
					object = device;
				}
				return object;
			}
			case 1: // Link Failure
				if (entry == null) return null;
				// Counters are returned as decimal strings, matching the String column class.
				return new Long(entry.lLinkFailureCount).toString();
			case 2: // Synchronization Loss
				if (entry == null) return null;
				return new Long(entry.lLossOfSyncCount).toString();
			case 3: // Signal Loss
				if (entry == null) return null;
				return new Long(entry.lLossOfSignalCount).toString();
			case 4: // Invalid CRC
				if (entry == null) return null;
				return new Long(entry.lInvalidCrcCount).toString();
		}
		return null;
	}

	/**
	 * Writes an Integer value into the matching counter field of the row's entry; rows out of
	 * range, column 0 and unknown columns are ignored. setLinkStatus must have been called first,
	 * since the entry is used directly.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		LinkStatusEntry entry = null;

		if (row < 0 || row >= getRowCount())
		{
			return;
		}

		if (m_LinkStatusList != null)
		{
			entry = m_LinkStatusList.value;
			for (int i = 0; i < row; i++)
			{
				entry = entry.next;
			}
		}

		switch (col)
		{
			case 0: // Node Name
				return;
			case 1: // Link Failure
				entry.lLinkFailureCount = ((Integer) value).intValue();
				break;
			case 2: // Synchronization Loss
				entry.lLossOfSyncCount = ((Integer) value).intValue();
				break;
			case 3: // Signal Loss
				entry.lLossOfSignalCount = ((Integer) value).intValue();
				break;
			case 4: // Invalid CRC
				entry.lInvalidCrcCount = ((Integer) value).intValue();
				break;
			default:
				return;
		}
		return;
	}

    static Class stringClass;

    static Class jLabelClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
