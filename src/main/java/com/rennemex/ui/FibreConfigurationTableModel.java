/*
 * Shows a Vector of fibre adapters as a read-only table with one row per distinct device and one
 * column per adapter after two name columns. The constructor calls buildDeviceList to collect and
 * sort the devices. It then derives the column titles and a cell-attribute grid from the row and
 * column counts, so both counts must be known first. getValueAt reads a row from the sorted device
 * list and, for an adapter column, searches that adapter's devices by port name.
 * isConfigurationInvalid reads values back through a JTable to check how each node's paths are
 * shown.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.FibreWWUNComparator;

import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Table model listing the devices of an adapter list, one row per
 * device and one column per adapter.
 *
 * @see Adapter
 *
 */
public class FibreConfigurationTableModel extends AttributeCellAbstractTableModel
{
    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res"); 
    public final static int[] COLUMNS_WIDTH = {
        200, 200, 150
    };

    /**
     * Columns 0 and 1 hold node and port names; an adapter column's index minus this value is its
     * adapter's index in m_AdapterList.
     */
    public final static int STATIC_COLUMN_NUM = 2;
    public final static int COLUMN_NODE_NAME = 0;
    /**
     * Declared after res because instance fields initialise in textual order. The last two entries
     * are joined around an adapter number: adapter 3 gets the Adapter text, then 3, then the path
     * text.
     */
    private final String[] COLUMNS_TITLE = {
    	    	res.getString("Device_Node_Name"),
    	    	res.getString("Device_Port_Name"),
        			res.getString("Adapter"),
        			res.getString("_Path_Target_Loop_Id_")
    };

    private Vector m_AdapterList = null;
    private Vector m_DeviceList = null;
    private Vector m_MultiPathList = null;

    private String[] columnNames = {
        COLUMNS_TITLE[0], COLUMNS_TITLE[1], COLUMNS_TITLE[2]
    };

    private Class[] columnClasses = {
        jTextFieldClass == null ? jTextFieldClass = loadClass("javax.swing.JTextField") :
        jTextFieldClass,
        jTextFieldClass == null ? jTextFieldClass = loadClass("javax.swing.JTextField") :
            jTextFieldClass,
        jLabelClass == null ? jLabelClass = loadClass("javax.swing.JLabel") :
            jLabelClass
    };

    private FibreWWUNComparator m_FibreWWUNComparator = new FibreWWUNComparator();

    public FibreConfigurationTableModel(Vector list)
    {
        m_AdapterList = list;

        m_DeviceList = new Vector();
        m_MultiPathList = new Vector();

        Adapter adapter = null;
        // Must run before the column titles and cell attributes are built, since getRowCount reads
        // the list it fills.
        buildDeviceList();


        columnNames = new String[STATIC_COLUMN_NUM + m_AdapterList.size()];

        for (int i = 0; i < STATIC_COLUMN_NUM; i++)
        {
            columnNames[i] = COLUMNS_TITLE[i];
        }

        for (int i = 0; i < m_AdapterList.size(); i++)
        {
            adapter = (Adapter)m_AdapterList.elementAt(i);

            columnNames[i + STATIC_COLUMN_NUM] = new String(
                COLUMNS_TITLE[STATIC_COLUMN_NUM]
                + adapter.getAdapterNumber()
                + COLUMNS_TITLE[STATIC_COLUMN_NUM + 1]);
        }

	cellAtt = new DefaultCellAttribute(getRowCount(), 
	    getColumnCount());
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }


    /**
     * Keeps the first Device seen for each node-and-port pair, compared ignoring case, walking the
     * adapters in list order. m_MultiPathList gets false for a new pair and true once the pair
     * turns up again. Both lists are cleared first, so a second call rebuilds them.
     */
    private void buildDeviceList()
    {
        Adapter adapter = null;
        Device device = null;

        m_DeviceList.removeAllElements();
        m_MultiPathList.removeAllElements();

        for (int i = 0; i < m_AdapterList.size(); i++)
        {
            adapter = (Adapter)m_AdapterList.elementAt(i);

            Device[] devices = adapter.getDeviceList();

            device = null;

            for (int j = 0; j < devices.length; j++)
            {
                Object[] deviceRows = m_DeviceList.toArray();
                Device deviceRow = null;

                device = devices[j];

                boolean bFound = false;
                int iIndex = 0;

                for (int k = 0; k < deviceRows.length; k++)
                {
                    deviceRow = (Device)deviceRows[k];

                    // We found a device
                    if (device.getNodeName().equalsIgnoreCase(
                        deviceRow.getNodeName())
                        &&
                        device.getPortName().equalsIgnoreCase(
                        deviceRow.getPortName())
                       )
                    {
                        bFound = true;
                        iIndex = k;

                        break;
                    }
                }

                // Add new device if does not exist in the device list
                if (!bFound)
                {
                    m_DeviceList.add(device);
                    m_MultiPathList.add(new Boolean(false));
                }
                else
                {
                    // Device seen on another path: mark it as multi-path
                    m_MultiPathList.setElementAt(new Boolean(true), iIndex);
                }
            }
        }

        // Only m_DeviceList is reordered; m_MultiPathList stays in the order the pairs were first
        // found.
        Collections.sort(m_DeviceList, m_FibreWWUNComparator);

    }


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
        if (col >= 0 && col < STATIC_COLUMN_NUM)
        {
            return columnClasses[col];
        }

        return columnClasses[STATIC_COLUMN_NUM];
    }

    /**
     * An adapter column returns that adapter's own Device whose port name matches the row's,
     * ignoring case, or null if the adapter has none; node names are not compared here. With
     * adapters 0 and 1 both listing port P, row P shows a Device in both adapter columns.
     */
    public Object getValueAt(int row, int col)
    {
        Adapter adapter = null;
        Device device = null;
        Device[] devices = null;
        Device deviceRow = null;
        Object[] deviceRows = null;
        boolean bFound = false;

        if (col >= STATIC_COLUMN_NUM)
        {
            int iCount = col - STATIC_COLUMN_NUM;

            adapter = (Adapter) m_AdapterList.elementAt(iCount);

            deviceRows = m_DeviceList.toArray();
            deviceRow = (Device)deviceRows[row];

            devices = adapter.getDeviceList();

            for (int i = 0; i < devices.length; i++)
            {
                device = devices[i];

                if (device.getPortName().equalsIgnoreCase(
                    deviceRow.getPortName()))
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
            {
                // When nothing matched, device still holds the last one checked, so bFound alone
                // decides that null is returned.
                if (bFound)
                    return device;

                break;
            }
        }

        return null;
    }

    //==========================================================================
    // Checks that the configuration can be hidden correctly.  Returns true if,
    // for any node, more than one path is visible, or no path is visible while
    // some path is hidden.
    public boolean isConfigurationInvalid(JTable table)
    {
    	int iRowSize = table.getRowCount();
        int iColSize = table.getColumnCount();

        if (iRowSize == 0)
            return false;
        
        // Works on runs of consecutive rows that share a node name in view column 0, ignoring
        // case. It expects view columns from 2 on to hold a Device or null. A node whose rows are
        // split apart is judged as separate runs.
        String curNode = (String) table.getValueAt(0, 0);
        int cntVis = 0;
        int cntHid = 0;

        for(int i=0; i<iRowSize; i++) {
            if (!curNode.equalsIgnoreCase(
            	(String) table.getValueAt(i, 0))) {
	            // One visible path passes. Two visible paths fail, and so do hidden paths with
	            // none visible. A node with neither state passes.
	            if (cntVis > 1 || cntVis == 0 && cntHid > 0)
                    return true;
	            
                curNode = (String)table.getValueAt(i,0);
                cntVis = 0;
                cntHid = 0;
                // The row that starts the new node has not been counted yet; stepping back makes
                // the loop revisit it. For rows A, A, B, run A is judged at the B row, and then B
                // is read again and counted.
                i--;  // Decrement the row counter to recheck this row
                continue;
            }

	        for (int j = 2; j < iColSize; j++) {
	            Device device = (Device)table.getValueAt(i,j);
				if (device != null) {
	                // A device that reports both states counts only as visible.
	                if (device.isVisible())
	                    cntVis++;
                    else if (device.isHidden())
                    	cntHid++;
	            }
	        }
        }
        
        // The last run meets no node change inside the loop, so it is judged here.
        if (cntVis > 1 || cntVis == 0 && cntHid > 0)
			return true;
	    
		return false;
    }

    static Class jTextFieldClass;

    static Class jLabelClass;

    /**
     * Turns a missing class into NoClassDefFoundError, so the field initialisers that call it need
     * no checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
