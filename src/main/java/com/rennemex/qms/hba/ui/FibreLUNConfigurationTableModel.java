/*
 * Builds a Swing table of the LUNs that a chosen device exposes across a list of adapters. There
 * is one row per port-name and LUN-number pair, and one path column per adapter after three fixed
 * columns. The constructor collects rows through buildLUNList, which also adds placeholder rows
 * for hidden or visible devices that report no LUNs. getValueAt resolves each adapter cell by
 * matching the row's port name and LUN number against that adapter's devices. A second, lazily
 * built cache groups adapter cells by LUN number, and getLunObjectsSize must run for a row before
 * getLunObjects can return that LUN's cells.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreLUNWWUNComparator;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;
import com.rennemex.util.Trace;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;

public class FibreLUNConfigurationTableModel extends AttributeCellAbstractTableModel
{
    /**
     * Passed as the last argument of the three-argument getValueAt; true makes an adapter cell
     * return the matching Device instead of its LUN.
     */
    public static final boolean GET_DEV_OBJECT = true;

	public static final int[] COLUMNS_WIDTH = {40, 40, 170, 150};
	public static final int COLUMN_LUN = 0;
	public static final int COLUMN_LUN_ENABLE = 1;
	public static final int COLUMN_PORT = 2;
	public static final int COLUMN_ADAPTER1 = 3;
	public static final int COLUMN_ADAPTER2 = 4;
	/**
	 * Count of fixed columns before the adapter columns; a column index minus this value gives the
	 * adapter's position in the adapter list.
	 */
	public static final int STATIC_COLUMN_NUM = 3;
    /**
     * Source of the header text; the last two entries are joined around each adapter number to
     * form that adapter's column title.
     */
    private final String COLUMNS_TITLE[] =
	{
		"LUN",
		HBAConstants.getString("Enable"),
		HBAConstants.getString("Device_Port_Name"),
		HBAConstants.getString("Adapter"),
		HBAConstants.getString("_Path_Target_Loop_Id_")
	};

    /**
     * Each entry loads its Swing class once and caches it in a static field shared by all
     * instances; every adapter column reuses the last entry through getColumnClass.
     */
    private Class columnClasses[] =  {
        (jTextFieldClass == null) ? (jTextFieldClass = classForName("javax.swing.JTextField")) : jTextFieldClass,
        (jCheckBoxClass == null) ? (jCheckBoxClass = classForName("javax.swing.JCheckBox")) : jCheckBoxClass,
        (jTextFieldClass == null) ? (jTextFieldClass = classForName("javax.swing.JTextField")) : jTextFieldClass,
        (jLabelClass == null) ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass,
                                     };

	/**
	 * Replaced in the constructor by an array sized for the fixed columns plus one per adapter.
	 */
	private String[] columnNames = {COLUMNS_TITLE[0], COLUMNS_TITLE[1]};
	private Vector m_AdapterList = null;
	private Vector m_LUNList = null;
	private FibreLUNWWUNComparator m_FibreLUNWWUNComparator = new FibreLUNWWUNComparator();

	/**
	 *  It tells if there is pseudo path or not.
	 */
	private boolean bPseudoPath = false;

	/**
	 *  Number of LUNs.
	 */
	private int lunCount = 0;

    /**
     * Variables for 'getLunObjects()' functionality
     */
    private int[] lunListSize = null;
    /**
     * Per LUN-number slot from getLunListIndex, the adapter cells of the rows with that LUN
     * number, stored column by column; lunListSize holds each slot's count, or -1 until that slot
     * is built.
     */
    private LUN[][] lunList = null;
    /**
     * Maps a slot index to the LUN number it holds; curListIndex is the last filled slot.
     */
    private int[] mapLunIndex = null;
    private int curListIndex = 0;


	/**
	 *  LUNs table model constructor.
	 */
	public FibreLUNConfigurationTableModel(Vector adapterList, Device m_Device)
	{
		super();

		m_AdapterList = adapterList;
		m_LUNList = new Vector();

        Adapter adapter = null;
        // Rows must exist before the cell attributes are sized from getRowCount at the end of the
        // constructor.
        buildLUNList(m_Device);

		columnNames = new String[STATIC_COLUMN_NUM + m_AdapterList.size()];
		columnNames[0] = COLUMNS_TITLE[COLUMN_LUN];
		columnNames[1] = COLUMNS_TITLE[COLUMN_LUN_ENABLE];
		columnNames[2] = COLUMNS_TITLE[COLUMN_PORT];
		for (int i = 0; i < m_AdapterList.size(); i++)
		{
	        adapter = (Adapter) m_AdapterList.elementAt(i);
	        // The title, the adapter number and the path title are joined with nothing between
	        // them, so any spacing comes from the localized strings.
	        columnNames[i + STATIC_COLUMN_NUM] =
				new String(COLUMNS_TITLE[COLUMN_ADAPTER1] +
					adapter.getAdapterNumber() + COLUMNS_TITLE[COLUMN_ADAPTER2]);
		}

        // Create Cell-Attribute for making spaces on visible area.
        cellAtt = new DefaultCellAttribute(getRowCount(), getColumnCount());
	}

	/**
	 * Fills m_LUNList from every adapter device whose node name matches the given device, ignoring
	 * case. A LUN is skipped when a row with the same port name and LUN number already exists, so
	 * a LUN reachable through several adapters yields one row. Devices with no LUNs are kept once
	 * per port name, and if any of them is hidden or visible, bPseudoPath is set and placeholder
	 * rows follow.
	 */
	private void buildLUNList(Device m_Device)
	{
        Adapter adapter = null;
        LUN lun = null;
        int iCount = 0;
        int iMaxPath = 0;
		Vector m_DevList = new Vector();

		m_LUNList.removeAllElements();
		m_DevList.removeAllElements();

        for(int i=0;i<m_AdapterList.size(); i++)
        {
            adapter = (Adapter)m_AdapterList.elementAt(i);
            Device[] devices = adapter.getDeviceList();

            int j = 0;
			Device device = null;

            while(j < devices.length)
            {
				boolean notFound = true;

				// Advances j to just past the next device whose node name matches; device then
				// holds that match.
				while (j < devices.length && notFound)
				{
					device = devices[j++];
					if (device.getNodeName().equalsIgnoreCase(m_Device.getNodeName()))
					{
						notFound = false;
					}
				}
				// No further match on this adapter; a match found at the last position is still
				// processed because notFound is false.
				if (j == devices.length && notFound) break;

                ++iCount;

				Object[] luns = device.getLUNList();
				int curLun = 0;

				//
				// take care of the 'hidden/visible' LUNs
				//
				if (luns.length == 0)
				{
					Object[] devList = m_DevList.toArray();
					Device devObj = null;
					boolean bFound = false;

					for (int k = 0; k < devList.length; ++k)
					{
						devObj = (Device) devList[k];
						if (devObj.getPortName().equalsIgnoreCase(device.getPortName()))
						{
							bFound = true;
							break;
						}
					}
					if (!bFound) m_DevList.add(device);

					if (device.isHidden() || device.isVisible())
					{
						bPseudoPath = true;
					}
				}

                for(int l=0;l<luns.length; l++)
                {
                    lun = (LUN)luns[l];
					// Each device's first LUN is counted, then each change of LUN number within
					// the device. For example, two devices with LUNs 0,1 give 1, 2, 3, then 4.
					// The value sizes the per-LUN arrays used by getLunObjects.
					if (l == 0 || curLun != lun.getLun())
					{
						++lunCount;
						curLun = lun.getLun();
					}

					Object[] lunRows = m_LUNList.toArray();
					LUN lunRow = null;
					boolean bFound = false;

					for (int k = 0; k < lunRows.length; ++k)
					{
						lunRow = (LUN) lunRows[k];
						if (lunRow.getDevice().getPortName().equalsIgnoreCase(device.getPortName()) &&
							lunRow.getLun() == lun.getLun()) 
						{
							bFound = true;
							break;
						}
					}
					if (!bFound) m_LUNList.add(lun);
                }
            }
            if(iCount > iMaxPath)
            {
                iMaxPath = iCount;
            }
            iCount = 0;
        }

		// The placeholder pass below walks this sorted order and treats each run of consecutive
		// rows sharing a LUN number as one group.
		Collections.sort(m_LUNList, m_FibreLUNWWUNComparator);

		// Placeholder rows are only added when a device without LUNs was hidden or visible
		// and at least one LUN was collected.
		if (!bPseudoPath || m_LUNList.isEmpty()) return;

		//
		// add 'hidden/visible' LUNs if there are any
		//
		Object[] devs = m_DevList.toArray();
		int devsLen = m_DevList.size();
		// Snapshot taken before placeholders are added, so rows added for one device are not
		// scanned for later devices.
		Object[] luns = m_LUNList.toArray();
		int lunsLen = m_LUNList.size();
		for (int i = 0; i < devsLen; ++i)
		{
			Device devObj = (Device) devs[i];
			// Only hidden or visible devices get placeholder rows.
			if (!devObj.isHidden() && !devObj.isVisible()) continue;
			// Each device starts from the first group; the list is not empty here.
			int curLun = ((LUN)luns[0]).getLun();
			boolean found = false;
			int j = 0;

			// Example: sorted rows (P1,0), (P2,0), (P1,1) and hidden device P2. Group 0 contains
			// P2, so found is set. At (P1,1) found is cleared and group 1 is read again without
			// P2, so after the loop the placeholder (P2,1) is added.
			while (j < lunsLen)
			{
				LUN lunObj = (LUN) luns[j++];

				if (lunObj.getLun() == curLun)
				{
					if (!found && devObj.getPortName().equalsIgnoreCase(lunObj.getDevice().getPortName()))
					{
						found = true;	// LUN for this device exists
					}
				}
				else
				{
					// The group that contained the device has ended; reset and step j back so the
					// row that opened the next group is read again as its first member.
					if (found)
					{
						found = false;
						curLun = lunObj.getLun();
						--j;
						continue;
					}

					// The group had no row for this device, so a placeholder is built from the
					// device's identity with that group's LUN number, and j steps back as above to
					// start the next group.
					LUN pseudoLun = new LUN(	curLun,
												devObj.getType(),
												new String(devObj.getVendorId()),
												new String(devObj.getProductId()),
												new String(devObj.getProductRevision()),
												'\u00ff',
												'\u00ff',
												0);
					pseudoLun.setDevice(devObj);
					m_LUNList.add(pseudoLun);
					curLun = lunObj.getLun();
					--j;
				}
			}

			// The last group is closed here, because the loop ends without reaching another LUN
			// number.
			if (found) continue;	// continue for loop

			//
			// the current LUN was at the end of all LUNs
			//
			LUN pseudoLun = new LUN(
				curLun,
				devObj.getType(),
				new String(devObj.getVendorId()),
				new String(devObj.getProductId()),
				new String(devObj.getProductRevision()),
				'\u00ff',
				'\u00ff',
				0);
			pseudoLun.setDevice(devObj);
			m_LUNList.add(pseudoLun);
		}
		// Re-sort so the placeholders take their place among the real rows.
		Collections.sort(m_LUNList, m_FibreLUNWWUNComparator);
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return m_LUNList.size();
	}

	public String getColumnName(int col)
	{
	    return columnNames[col];
	}

	public boolean isCellEditable(int nRow, int nCol)
	{
		return false;
	}

    /**
     * Adapter columns, meaning any index past the port column, share one class.
     */
    public Class getColumnClass(int col)
    {
        switch(col)
        {
            case COLUMN_LUN:
            case COLUMN_LUN_ENABLE:
            case COLUMN_PORT:
                return columnClasses[col];
            default:
            	return columnClasses[COLUMN_ADAPTER1];
        }
    }

	/**
	 * Copies the list to an array on each call; a row outside 0 to getRowCount()-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public LUN getLUNAt(int row)
	{
		Object[] luns = m_LUNList.toArray();
		return (LUN)luns[row];
	}

	public Object getValueAt(int row, int col)
	{
    	return getValueAt(row, col, !GET_DEV_OBJECT);
	}

    /**
     * Adapter cells are resolved against live adapter data. The column selects the adapter by
     * position, the adapter's device with the row's port name is found ignoring case, and then
     * that device's LUN with the row's LUN number. Any miss returns null, which leaves the cell
     * empty for an adapter without that path.
     */
    public Object getValueAt(int row, int col, boolean devObj)
    {
        Object[] luns = m_LUNList.toArray();
        LUN lunRow = (LUN)luns[row];
        
        switch(col)
        {
			case COLUMN_LUN:
			{
				return Integer.toString(lunRow.getLun());
			}
            case COLUMN_LUN_ENABLE:	// LUN Enable
            {
                return new Boolean(lunRow.isEnabled());
            }
            case COLUMN_PORT:	// Port
            {
                return lunRow.getDevice().getPortName();
            }
            default:	// column path
            {
            	Adapter adapter = null;
				Device device = null;

				int iCount = col - STATIC_COLUMN_NUM;

               	adapter = (Adapter)m_AdapterList.elementAt(iCount);
               	Device[] devices = adapter.getDeviceList();
				int i = 0;

				for (i = 0; i < devices.length; i++)
				{
					device = devices[i];
					if (device.getPortName().equalsIgnoreCase(lunRow.getDevice().getPortName()))
					{
						break;
					}
				}
				if (i == devices.length) return null;
				if (devObj) return device;

				luns = device.getLUNList();
				if (luns == null)
                {
                    return null;
                }
				for (i = 0; i < luns.length; i++)
				{
	               	if (((LUN)luns[i]).getLun() == lunRow.getLun()) break;
				}
               	if (i == luns.length) return null;

				return luns[i];
            }
        }
    }

    /**
     * Assigns LUN numbers to cache slots in first-seen order. The first call allocates lunCount
     * slots and gives slot 0 to its LUN, and later calls scan the filled slots and append any
     * unseen number. Example: calls with LUNs 5, 2, 5 return 0, 1, 0.
     */
    private int getLunListIndex(int lun)
    {
        if (mapLunIndex == null)
        {
            mapLunIndex = new int[lunCount];
            for (int i = 0; i<lunCount; i++)
            	mapLunIndex[i] = -1;
            mapLunIndex[0] = lun;
            return 0;
        }

        for (int i = 0; i<=curListIndex; i++)
        {
            if (lun == mapLunIndex[i])
            	return i;
        }
        mapLunIndex[++curListIndex] = lun;
		return curListIndex;
    }

    /**
     * Returns the cached cells for the clicked row's LUN number, with the clicked cell moved to
     * the front and the rest in stored order. It returns null with a trace warning unless
     * getLunObjectsSize has already built that LUN's slot.
     */
    public LUN[] getLunObjects(JTable table, int row, int col)
    {
    	LUN lunObj = null;
    	int lun = 0;
    	int iCount = 0;
    	int i = 0;
    	int index = 0;
    	int rowOffset = 0;
    	boolean bError = false;

    	if (lunListSize == null)
    	{
            bError = true;
    	}
    	else
        {
            lunObj = getLUNAt(row);
            lun = lunObj.getLun();
            index = getLunListIndex(lun);
            if (lunListSize[index] == -1) bError = true;
        }

        if (bError)
        {
            Trace.warn("getLunObjects called w/o getLunObjectsSize first!");
            return null;
        }

        LUN[] tempList = new LUN[lunListSize[index]];

        // rowOffset is the clicked row's distance from the first row carrying the same LUN number.
        for (i = 0; i <= row; i++)
        {
			lunObj = getLUNAt(i);
			if (lunObj.getLun() == lun)
			{
				rowOffset = row - i;
				break;
			}
        }

        int maxRow = 0;
        // Fixed columns select the first stored cell group; for an adapter column, maxRow is the
        // number of cells each adapter contributes.
        if (col <= STATIC_COLUMN_NUM) col = 0;
        else
        {
            int maxCol = table.getColumnCount() - STATIC_COLUMN_NUM;
            maxRow = lunListSize[index] / maxCol;
            col -= STATIC_COLUMN_NUM;
        }

        // Example: 4 cached cells over 2 adapter columns give maxRow 2, and clicking the second
        // adapter column at rowOffset 1 gives iCount 3, so the result is cells 3, 0, 1, 2.
        iCount = col * maxRow + rowOffset;
        tempList[0] = lunList[index][iCount];

        for (i = 0; i < lunListSize[index]; i++)
        {
            if (i < iCount)
            {
				tempList[i + 1] = lunList[index][i];
            }
			else if (i > iCount)
			{
				tempList[i] = lunList[index][i];
			}
        }

        return tempList;
    }

    /**
     * Builds the cache on the first call, and again for any LUN number whose slot is still -1,
     * then returns that slot's cell count.
     */
    public int getLunObjectsSize(JTable table, int row, int col)
    {
        if (lunListSize == null)
        {
			buildLunObjectList(table, row, col);
        }
        int index = getLunListIndex(getLUNAt(row).getLun());
        if (lunListSize[index] == -1)
        {
            buildLunObjectList(table, row, col);
		}
        return lunListSize[index];
    }

    /**
     * Reads the adapter cells through the table column by column and keeps those that belong to
     * the row's LUN number. A cell counts when its LUN number matches, or when it is null and its
     * model row has that number, so null cells are stored too. A cell that does not count is
     * overwritten by the next read, because iCount does not advance.
     */
    private void buildLunObjectList(JTable table, int row, int col)
    {
        int iColumns = table.getColumnCount();
        int iRows = table.getRowCount();
        int iCount = iColumns - STATIC_COLUMN_NUM;

        // Sized for every adapter cell, which is the most that can match.
        LUN[] tmpList = new LUN[iRows * iCount];
        int curLun = getLUNAt(row).getLun();

		String tmpStr = null;
        if (col < STATIC_COLUMN_NUM) col = STATIC_COLUMN_NUM;

        iCount = 0;
        for (int j = STATIC_COLUMN_NUM; j < iColumns; j++)
        {
			for (int i = 0; i < iRows; i++)
			{
				tmpList[iCount] = (LUN)table.getValueAt(i, j);
                if (tmpList[iCount] == null)
                {
                    if (getLUNAt(i).getLun() == curLun)
                    {
						iCount++;
			        }
                    continue;
                } else if (tmpList[iCount].getLun() == curLun)
                {
                    iCount++;
                }
            }
        }

        // The first build allocates the size array with every slot set to -1; each slot's lunList
        // row is then replaced below with one sized to its own count.
        if (lunListSize == null)
        {
            lunList = new LUN[lunCount][iCount];
            lunListSize = new int[lunCount];
            for (int i = 0; i<lunCount; i++)
            	lunListSize[i] = -1;
        }

        int index = getLunListIndex(curLun);
        lunListSize[index] = iCount;
        // each LUN may have a different number of paths
        lunList[index] = new LUN[iCount];

        for (int i = 0; i < iCount; i++)
        {
            lunList[index][i] = tmpList[i];
        }
    }

    /**
     * Returns every adapter cell read through the table, row by row with nulls included, so its
     * length is always rows times adapter columns.
     */
    public LUN[] getAllLunsObjects(JTable table)
    {
        int iRows = table.getRowCount();
        int iColumns = table.getColumnCount();
        int startCol = STATIC_COLUMN_NUM;
        int iCount = iRows * (iColumns - startCol);
        LUN[] allList = new LUN[iCount];

        iCount = 0;
        for (int i = 0; i < iRows; i++)
        {
			for (int j = startCol; j < iColumns; j++)
			{
				allList[iCount++] = (LUN)table.getValueAt(i, j);
			}
		}
		return allList;
	}

	/**
	 * True once buildLUNList has met a hidden or visible device with no LUNs, even when no
	 * placeholder rows were added because there were no real rows.
	 */
	public boolean isHardwareInvalid()
	{
		return bPseudoPath;
	}

    static Class jCheckBoxClass;

    static Class jTextFieldClass;

    static Class jLabelClass;

    /**
     * Backs the lazy class caches; a missing class surfaces as NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
