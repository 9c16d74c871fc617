/*
 * Presents one loopback test result as a single Swing table row. Its four columns show the status
 * message and the CRC, disparity and frame-length error counts. The result is read afresh on every
 * getValueAt call, and the row index is not consulted.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.rpc.LoopbackTestResult;

import javax.swing.table.AbstractTableModel;

/**
 * One row: the agent's loopback test result.
 */
public class FibreLoopbackTestResultTableModel extends AbstractTableModel
{
    /**
     * Must be non-null before the table reads any cell, since every column dereferences it.
     */
    private LoopbackTestResult m_Result = null;

    private String[] columnNames = {
                                       HBAConstants.getString("Test_Status"),
                                       HBAConstants.getString("CRC_Error"),
                                       HBAConstants.getString("Disparity_Error"),
                                       HBAConstants.getString("Frame_Length_Error")
                                   };

    /**
     * One class per column, indexed directly by getColumnClass, so only columns 0 to 3 are valid
     * there.
     */
    private Class[] columnClasses = {
        (jLabelClass == null) ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass, 
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
                                    };

    public FibreLoopbackTestResultTableModel(LoopbackTestResult result)
    {
        super();
        m_Result = result;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return 1;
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
        switch(col)
        {
            case 0: // Test Status
            {            	
                // trim drops leading and trailing characters at or below a space, including any
                // NUL padding in the message.
                return new String(m_Result.acLoopbackTestMessage).trim();
            }

            case 1: // CRC Error
            {
	            return new Integer(m_Result.lCRCError);
            }

            case 2: // Disparity Error
            {
                return new Integer(m_Result.lDisparityError);
            }

            case 3: // Frame Length Error
            {
                return new Integer(m_Result.lFrameLengthError);
            }
        }
        // Columns outside 0 to 3 yield null.
        return null;
    }

    static Class stringClass;

    static Class jLabelClass;

    /**
     * Loads a class for the static caches, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
