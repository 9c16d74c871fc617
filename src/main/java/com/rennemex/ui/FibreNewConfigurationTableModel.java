/*
 * Builds a read-only table of fibre devices gathered from a vector of adapters, one row per
 * distinct node name and port name pair, sorted by FibreWWUNComparator. The constructor collects
 * the rows first, then rebuilds the headers as two name columns plus one column per adapter, and
 * only then sizes the cell attributes, since those read both counts. Adapter columns are answered
 * by searching that adapter's own device list for the row's port name.
 */
package com.rennemex.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreWWUNComparator;
import com.rennemex.qms.hba.ui.AttributeCellAbstractTableModel;
import com.rennemex.qms.hba.ui.CellAttribute;
import com.rennemex.qms.hba.ui.DefaultCellAttribute;

import java.awt.Dimension;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class FibreNewConfigurationTableModel extends AttributeCellAbstractTableModel
{
    /**
     * Declared before columnNames because field initializers run in textual order and the
     * columnNames initializer reads res.
     */
    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
    protected CellAttribute cellAtt;

    private Vector m_AdapterList = null;
    private Vector m_DeviceList = null;
    private Vector m_MultiPathList = null;

    private String[] columnNames = { res.getString("Device_Node_Name"), res.getString("Device_Port_Name"), //$NON-NLS-1$ //$NON-NLS-2$
            res.getString("Adapter_Path_Target") }; //$NON-NLS-1$

    /**
     * Only three entries; getColumnClass maps every adapter column to the last one.
     */
    private Class[] columnClasses = { JTextField.class, JTextField.class, JLabel.class };
    private FibreWWUNComparator m_FibreWWUNComparator = new FibreWWUNComparator();

    /**
     * adapterList must be non-null and hold Adapter objects. With three adapters the table gets
     * five columns; with none, two columns and no rows.
     */
    public FibreNewConfigurationTableModel(Vector adapterList)
    {
        m_AdapterList = adapterList;

        m_DeviceList = new Vector();
        m_MultiPathList = new Vector();

        Adapter adapter = null;

        // Must run after both Vectors exist, since it clears them, and before the cell attributes
        // are built from getRowCount.
        buildDeviceList();

        //Create column names
        columnNames = new String[2 + m_AdapterList.size()];
        columnNames[0] = res.getString("Device_Node_Name"); //$NON-NLS-1$
        columnNames[1] = res.getString("Device_Port_Name"); //$NON-NLS-1$
        for (int i = 0; i < m_AdapterList.size(); i++)
        {
            adapter = (Adapter) m_AdapterList.elementAt(i);
            // Header for column i + 2 joins the Adapter resource text, the adapter's number and
            // the _Path_Target_Loop_Id_ resource text.
            columnNames[i + 2] = res.getString("Adapter") + adapter.getAdapterNumber() + //$NON-NLS-1$
                    res.getString("_Path_Target_Loop_Id_"); //$NON-NLS-1$
        }
        cellAtt = new DefaultCellAttribute(getRowCount(), getColumnCount());
    }

    @Override
    public int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * Keeps the first device seen for each node and port name pair, compared case-insensitively; a
     * later match only sets the multipath flag at the matched index. Example: adapter 0 lists A
     * and B, adapter 1 lists b and C, so rows become A, B, C and B's flag turns true. Being
     * private and called only from the constructor, the row count stays fixed afterwards.
     */
    private void buildDeviceList()
    {
        int i = 0;
        int j = 0;
        int k = 0;

        Adapter adapter = null;
        Device device = null;
        Device deviceRow = null;
        Object devices[] = null;
        Object deviceRows[] = null;

        boolean bFound = false;
        int iIndex = 0;

        m_DeviceList.removeAllElements();
        m_MultiPathList.removeAllElements();
        for (i = 0; i < m_AdapterList.size(); i++)
        {
            adapter = (Adapter) m_AdapterList.elementAt(i);

            devices = adapter.getDeviceList();

            for (j = 0; j < devices.length; j++)
            {
                // A fresh snapshot per device means devices added earlier from the same adapter
                // are matched too, so duplicates within one adapter collapse as well.
                deviceRows = m_DeviceList.toArray();
                deviceRow = null;
                device = (Device) devices[j];

                bFound = false;
                iIndex = 0;

                for (k = 0; k < deviceRows.length; k++)
                {
                    deviceRow = (Device) deviceRows[k];
                    // The incoming device's names must be non-null, since equalsIgnoreCase is
                    // called on them.
                    if (device.getNodeName().equalsIgnoreCase(deviceRow.getNodeName()) && device.getPortName().equalsIgnoreCase(deviceRow.getPortName()))
                    {
                        bFound = true;
                        iIndex = k;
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
                    // Device seen through more than one adapter
                    m_MultiPathList.setElementAt(new Boolean(true), iIndex);
                }
            }
        }
        Collections.sort(m_DeviceList, m_FibreWWUNComparator);
    }

    @Override
    public int getRowCount()
    {
        return m_DeviceList.size();
    }

    @Override
    public boolean isCellEditable(int nRow, int nCol)
    {
        return false;
    }

    @Override
    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    @Override
    public Class getColumnClass(int col)
    {
        // Every column from 2 up, however many adapters exist, reports JLabel.
        if (col == 0 || col == 1)
        {
            return columnClasses[col];
        }

        return columnClasses[2];
    }

    /**
     * row must be below getRowCount. For column 2 + n it scans adapter n's devices for the first
     * whose port name matches the row's, ignoring case and node name, and returns that adapter's
     * own Device, or null when none matches; column 3, for example, reads adapter 1.
     */
    @Override
    public Object getValueAt(int row, int col)
    {
        Adapter adapter = null;
        Device device = null;
        Object devices[] = null;
        Device deviceRow = null;
        Object deviceRows[] = null;

        boolean bFound = false;
        int i = 0;

        if (col >= 2)
        {
            int iCount = col - 2;
            adapter = (Adapter) m_AdapterList.elementAt(iCount);
            deviceRows = m_DeviceList.toArray();
            deviceRow = (Device) deviceRows[row];

            devices = adapter.getDeviceList();
            for (i = 0; i < devices.length; i++)
            {
                device = (Device) devices[i];
                if (device.getPortName().equalsIgnoreCase(deviceRow.getPortName()))
                {
                    bFound = true;
                    break;
                }
            }
        }
        else
        {
            devices = m_DeviceList.toArray();
            device = (Device) devices[row];
        }

        switch (col)
        {
        case 0:
            return (device.getNodeName());
        case 1:
            return (device.getPortName());
        default:
            if (bFound)
            {
                return (device);
            }
            else
            {
                return (null);
            }
        }
    }

    @Override
    public CellAttribute getCellAttribute()
    {
        return (cellAtt);
    }

    /**
     * newCellAtt must be non-null; a mismatched size is reset to width = column count, height =
     * row count before it is stored and listeners are told to redraw.
     */
    @Override
    public void setCellAttribute(final CellAttribute newCellAtt)
    {
        int numColumns = getColumnCount();
        int numRows = getRowCount();
        if ((newCellAtt.getSize().width != numColumns) || (newCellAtt.getSize().height != numRows))
        {
            newCellAtt.setSize(new Dimension(numColumns, numRows));
        }
        cellAtt = newCellAtt;
        fireTableDataChanged();
    }
}
