package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import javax.swing.table.AbstractTableModel;

public class FibreReadWriteBufferTestResultTableModel extends AbstractTableModel
{
    private Adapter m_Adapter = null;


    /**
     * Six headers, so getColumnCount always returns 6.
     */
    private String[] columnNames =
    {
        HBAConstants.getString ("Loop_ID_Status"),
        HBAConstants.getString ("Data_Miscompares"),
        HBAConstants.getString ("Link_Failure"),
        HBAConstants.getString ("Sync_Loss"),
        HBAConstants.getString ("Signal_Loss"),
        HBAConstants.getString ("Invalid_CRC")
    };

    /**
     * Parallel to columnNames and indexed by the same column number.
     */
    private Class[] columnClasses =
    {
        loadClass ("javax.swing.JLabel"),
        loadClass ("java.lang.String"),
        loadClass ("java.lang.String"),
        loadClass ("java.lang.String"),
        loadClass ("java.lang.String"),
        loadClass ("java.lang.String")
    };


    public FibreReadWriteBufferTestResultTableModel (Adapter adapter)
    {
        m_Adapter = adapter;
    }

    public int getColumnCount ()
    {
      return columnNames.length;
    }


    /**
     * Counts only devices that are not unconfigured. For example, five devices with two
     * unconfigured give three rows.
     */
    public int getRowCount ()
    {
        int iRow = 0;

        Device[] devices = m_Adapter.getDeviceList ();
        Device device = null;

        for (int i = 0; i < devices.length; i++)
        {
            device = devices[i];
            if (!device.isUnconfigured ())
            {
                iRow++;
            }
        }

        return iRow;
    }


    public String getColumnName (int col)
    {
      return columnNames[col];
    }


    public Class getColumnClass (int col)
    {
      return columnClasses[col];
    }


    /**
     * Columns 0 to 6 return bus, target, LUN, loop ID, vendor, product and revision. Any other
     * column returns null.
     */
    public Object getValueAt (int row, int col)
    {
        Device[] devices = m_Adapter.getDeviceList ();
        Device device = devices[row];

        while (device.isUnconfigured ())
        {
            device = devices[row++];
        }

        switch (col)
        {
            case 0:
            {
              return new Integer (device.getBus ());
            }
            case 1:
            {
              return new Integer (device.getTarget ());
            }
            case 2:
            {
              return new Integer (device.getLun ());
            }
            case 3:
            {
              return new Integer (device.getLoopId ());
            }
            case 4:
            {
              return device.getVendorId ();
            }
            case 5:
            {
              return device.getProductId ();
            }
            case 6:
            {
              return device.getProductRevision ();
            }
            default:
            {
              return null;
            }
        }
    }


    /**
     * Turns the checked ClassNotFoundException into an unchecked error so the method can be called
     * from a field initializer.
     */
    static Class loadClass (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            throw (new NoClassDefFoundError (e.getMessage ()));
        }
    }
}
