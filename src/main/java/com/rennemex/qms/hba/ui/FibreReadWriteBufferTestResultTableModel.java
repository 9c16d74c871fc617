/*
 * Shows a linked chain of read/write buffer test results as a six-column Swing table, following
 * each entry's next field. The row count comes from walking the whole chain. Each cell lookup
 * walks from the head to the requested row, so the cost of a lookup grows with the row number.
 * Column titles come from resource strings, and the column classes are resolved by name when the
 * model is created.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.rpc.ReadWriteBufferTestResult;

import javax.swing.table.AbstractTableModel;

/**
 * One row per entry of the agent's read/write buffer test result.
 */
public class FibreReadWriteBufferTestResultTableModel extends AbstractTableModel
{
    /**
     * Head of the chain. Null gives zero rows.
     */
    private ReadWriteBufferTestResult m_Result = null;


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
     * Resolved through loadClass during construction. The entries follow the order of columnNames.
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


    public FibreReadWriteBufferTestResultTableModel (ReadWriteBufferTestResult result)
    {
        m_Result = result;
    }

    public int getColumnCount ()
    {
      return columnNames.length;
    }


    /**
     * Counts one row per link until next is null. For example, a chain of three entries gives 3.
     */
    public int getRowCount ()
    {
        int iRow = 0;

        for (ReadWriteBufferTestResult result = m_Result; result != null; result = result.next)
        {
            iRow++;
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
     * Moves row links from the head, so a row past the end of the chain throws
     * NullPointerException. Column 0 joins the loop ID and the message with trim removing padding,
     * so loop 5 with message "OK" shows "5/OK". Columns 1 to 5 return boxed Integers, and any
     * other column returns null.
     */
    public Object getValueAt (int row, int col)
    {
        ReadWriteBufferTestResult result = m_Result;

        for (int i = 0; i < row; i++)
        {
            result = result.next;
        }

        switch (col)
        {
            case 0:
            {
              return result.iLoopID + "/" + new String (result.acReadWriteBufferTestMessage).trim ();
            }
            case 1:
            {
              return new Integer (result.lDataMiscompare);
            }
            case 2:
            {
              return new Integer (result.lLinkFailure);
            }
            case 3:
            {
              return new Integer (result.lSyncLoss);
            }
            case 4:
            {
              return new Integer (result.lSignalLoss);
            }
            case 5:
            {
              return new Integer (result.lInvalidCRC);
            }
            default:
            {
              return null;
            }
        }
    }


    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that this
     * method can be used in a field initializer.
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
