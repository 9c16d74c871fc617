package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import javax.swing.table.AbstractTableModel;

/**
 * One row per configured device of the adapter. Unconfigured devices are left out.
 */
public class FibreLoopbackTestResultTableModel extends AbstractTableModel
{
    private Adapter m_Adapter = null;

    private String[] columnNames = {
                                       HBAConstants.getString("Test_Status"),
                                       HBAConstants.getString("CRC_Error"),
                                       HBAConstants.getString("Disparity_Error"),
                                       HBAConstants.getString("Frame_Length_Error")
                                   };

    /**
     * Column 0 reports JLabel, and the remaining three report String.
     */
    private Class[] columnClasses = {
        (jLabelClass == null) ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass, 
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
                                    };

    public FibreLoopbackTestResultTableModel(Adapter adapter)
    {
        super();
        m_Adapter = adapter;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * Counts the devices that are not unconfigured; this must agree with the skipping in
     * getValueAt.
     */
    public int getRowCount()
    {
        int iRow = 0;
        Device[] devices = m_Adapter.getDeviceList();
        Device device = null;
        for(int i=0;i<devices.length;i++)
        {
            device = devices[i];
            if(!device.isUnconfigured())
            {
                iRow += 1;
            }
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

    /**
     * Starts at index row and moves forward past unconfigured devices. It assumes a configured
     * device follows before the array ends.
     */
    public Object getValueAt(int row, int col)
    {
        Device[] devices = m_Adapter.getDeviceList();
        Device device = devices[row];
        while(device.isUnconfigured())
        {
            device = devices[row++];
        }

        // Cases 4 to 6 lie beyond getColumnCount, which is 4, so a JTable never asks for them.
        switch(col)
        {
            case 0: // Test Status
            {            	
                return new Integer(device.getBus());
            }

            case 1: // CRC Error
            {
	            return new Integer(device.getTarget());
            }

            case 2: // Disparity Error
            {
                return new Integer(device.getLun());
            }

            case 3: // Frame Length Error
            {
                return new Integer(device.getLoopId());
            }

			case 4: // Vendor Id
            {
				return device.getVendorId();
			}

			case 5: // Product Id
            {
				return device.getProductId();
			}

			case 6: // Product Revision
            {
				return device.getProductRevision();
			}
        }
        return null;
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
