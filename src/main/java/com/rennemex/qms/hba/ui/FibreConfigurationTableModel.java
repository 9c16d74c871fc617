package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreWWUNComparator;
import com.rennemex.qms.hba.HBAConstants;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;

/**
 * One row per distinct device across all adapters, matched by node and port name ignoring case.
 * Columns are node name, port name, then one per adapter in m_AdapterList order.
 */
public class FibreConfigurationTableModel
	extends AttributeCellAbstractTableModel
{
	public static final int COLUMNS_WIDTH[] = { 200, 200, 150 };
	public static final int STATIC_COLUMN_NUM = 2;
	public static final int COLUMN_NODE_NAME = 0;

	/**
	 * Only entries 0 and 1 are used directly as titles; entries 2 and 3 wrap the adapter number in
	 * each adapter column title.
	 */
	private final String COLUMNS_TITLE[] = { HBAConstants.getString("Device_Node_Name"),
																HBAConstants.getString("Device_Port_Name"), 
																HBAConstants.getString("Adapter"), 
																(HBAConstants.getString("_Path_Target_Loop_Id_")) };

	private Vector m_AdapterList = null;
	private Vector m_DeviceList = null;
	private Vector m_MultiPathList = null;

	private String columnNames[] = { COLUMNS_TITLE[0], COLUMNS_TITLE[1], COLUMNS_TITLE[2] };

	/**
	 * The classes are loaded once and cached in the static fields. Entry 2 serves every adapter
	 * column.
	 */
	private Class columnClasses[] = { 
		(jTextFieldClass == null) ? (jTextFieldClass = loadClass("javax.swing.JTextField")) : jTextFieldClass,
		(jTextFieldClass == null) ? (jTextFieldClass = loadClass("javax.swing.JTextField")) : jTextFieldClass,
		(jLabelClass == null) ? (jLabelClass = loadClass("javax.swing.JLabel")) : jLabelClass,
	};

	/**
	 * Comparator used to sort devices by WWUN
	 */
	private FibreWWUNComparator m_FibreWWUNComparator;

	public FibreConfigurationTableModel(Vector adapterList)
	{
		super();

		m_FibreWWUNComparator = new FibreWWUNComparator();

		m_AdapterList = adapterList;
		m_DeviceList = new Vector();
		m_MultiPathList = new Vector();
		
		Adapter adapter = null;
		
		// Must run before cellAtt is built, since getRowCount reads m_DeviceList.
		buildDeviceList();

		// For example, 3 adapters give 2 + 3 = 5 columns.
		columnNames = new String[STATIC_COLUMN_NUM + m_AdapterList.size()];

		/*
		 * Build columns which will never change... these columns prefix all
		 * adapter columns.
		 */
		for (int y = 0; y < STATIC_COLUMN_NUM; y++)
			columnNames[y] = COLUMNS_TITLE[y];

		/*
		 * Build adapter columns... columns are numbered by the Adapter
		 * Number.
		 */
		for (int x = 0; x < m_AdapterList.size(); x++)
		{
			adapter = (Adapter) m_AdapterList.elementAt(x);
			columnNames[x + STATIC_COLUMN_NUM] = new String(COLUMNS_TITLE[2] + adapter.getAdapterNumber() + COLUMNS_TITLE[3]);
		}

		// Sized only after both the device list and columnNames are filled, since the row and
		// column counts come from them.
		cellAtt = new DefaultCellAttribute(getRowCount(), getColumnCount());
	}


	public int getColumnCount()
	{
		return columnNames.length;
	}

	/*
	 * This builds and maintains the deviceList.  It is used by getRowCount
	 * to return the total number of devices.  It is also used by getValueAt 
	 * to attempt to match up paths across busses.
	 */
	private void buildDeviceList()
	{
		Adapter adapter = null;
		
		// Clearing both lists keeps them the same length and in step by index.
		m_DeviceList.removeAllElements();
		m_MultiPathList.removeAllElements();
			
		for (int x = 0; x < m_AdapterList.size(); x++)
		{
			adapter = (Adapter) m_AdapterList.elementAt(x);

			Device[] devices = adapter.getDeviceList();
			Device device = null;
			
			for (int nI = 0; nI < devices.length; nI++)
			{
				// The snapshot is retaken for each device, so matches include devices added
				// earlier, from this adapter or earlier ones.
				Object[] deviceRows = m_DeviceList.toArray();
				Device deviceRow = null;

				device = devices[nI];
				
				boolean bFound = false;
				int iIndex = 0;
				
				for (int nJ = 0; nJ < deviceRows.length; nJ++)
				{
					deviceRow = (Device) deviceRows[nJ];
				
					if (device.getNodeName().equalsIgnoreCase(deviceRow.getNodeName()) && 
							device.getPortName().equalsIgnoreCase(deviceRow.getPortName()))
					{
						bFound = true;
						iIndex = nJ;
						break;
					}
				}
				
				if (!bFound)
				{
					m_DeviceList.add(device);
					m_MultiPathList.add(new Boolean(false));
				}
				else
				{
					// A device seen again, on any adapter, marks its first entry as multipath; no
					// second row is added.
					m_MultiPathList.setElementAt(new Boolean(true), iIndex);
					
				}
			}
		}
		
		// Row indexes follow the comparator's order, not adapter or discovery order.
		Collections.sort(m_DeviceList, m_FibreWWUNComparator);
	}	

	/* Number Of Unique Devices */
	public int getRowCount()
	{
		return m_DeviceList.size();
	}

	public boolean isCellEditable(int nRow, int nCol)
	{ 
		return false;
	}

	public String getColumnName(int col)
	{
		return columnNames[col]; 
	}

	public Class getColumnClass(int col)
	{
		/*
		 * For static columns return columnClasses, for associated columns
		 * return Label
		 */
		if (col >= 0 && col < STATIC_COLUMN_NUM)
			return columnClasses[col];
		else
			return columnClasses[2];
	}

	public Object getValueAt(int row, int col)
	{
		Adapter adapter = null;
		Device device = null;
		Device[] devices = null;
		Device deviceRow = null;
		Object[] deviceRows = null;
		
		boolean bFound = false;

		/*
		 * Adjust column for static column offset
		 */
		if (col >= STATIC_COLUMN_NUM)
		{
			// For example, col 3 maps to adapter element 1.
			int iCount = col - STATIC_COLUMN_NUM;

			adapter = (Adapter) m_AdapterList.elementAt(iCount);
			deviceRows = m_DeviceList.toArray();
			deviceRow = (Device) deviceRows[row];
						
			devices = adapter.getDeviceList();										
			
			for (int nI = 0; nI < devices.length; nI++)
			{
				device = devices[nI];
			
				// Unlike buildDeviceList, matching here uses the port name only.
				if (device.getPortName().equalsIgnoreCase(deviceRow.getPortName()))
				{
					bFound = true;
					break;
				}
			}
		}
		else
		{
			devices = new Device[m_DeviceList.size()];
			m_DeviceList.copyInto(devices);
			device = devices[row];
		}

		switch (col)
		{
			case 0:
				return device.getNodeName();

			case 1:
				return device.getPortName();

			default:
				// This is the adapter's own Device for the row's port, or null when the adapter
				// does not see that port.
				return bFound? device: ((Device) null);
		}
	}

	/* 
	 * Returns true if any node has more than one visible path, or only
	 * hidden paths.
	 */
	public boolean isConfigurationInvalid(JTable table)
	{
		// Row 0 seeds curNode, so an empty table returns early. Rows of one node must be adjacent
		// to be counted as one group.
		int iRowSize = table.getRowCount();
		if (iRowSize == 0)
			return false;
		int iColSize = table.getColumnCount();
		String curNode = (String)table.getValueAt(0, 0);
		
		int cntVis =0;
		int cntHid =0;
		
		for (int nI = 0; nI < iRowSize; nI++)
		{
			if(false == curNode.equalsIgnoreCase((String)table.getValueAt(nI, 0)))
			{
				if( (1<cntVis) || 
					((0==cntVis) && (0<cntHid))
				  )
				{
					return true;
				}
				curNode =(String)table.getValueAt(nI, 0);
				cntVis = cntHid = 0;
				// Revisits the row that started the new node so its paths count toward that node.
				nI--;
				continue;
			}
			
			for (int nJ = 2; nJ < iColSize; nJ++)
			{
				Device device = (Device)table.getValueAt(nI, nJ);
				if(null!=device) //Not all lun's have to be on all adapters/paths
				{
					if(device.isVisible())
					{
						// A device reporting both visible and hidden counts as visible only.
						cntVis++;
					}
					else if(device.isHidden())
					{
						cntHid++;
					}
				}
			}
		}
		// The last node has no following row to trigger its check, so it is checked here.
		if(1<cntVis || 0==cntVis && 0<cntHid)
			return true;
		return false;
	}
	
	/**
	 * Turns the checked exception into an error so this can run inside field initializers.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class jTextFieldClass;
	static Class jLabelClass;
}
