/*
 * Holds the alarm log rows as an array of AlarmEntry and shows each entry as five columns for a
 * JTable. A null array counts as an empty table. setData replaces the whole array and tells
 * listeners everything changed, while addAlarm appends one entry and reports just the new row.
 */
package com.rennemex.ui;

import com.rennemex.util.AlarmEntry;
import com.rennemex.util.TypeConstants;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the alarm log
 */
public class AlarmTableModel extends AbstractTableModel
{
    /**
     * index
     */
    public static final int TIME_STAMP      = 0;
    /**
     * index
     */
    public static final int HOST_NAME       = 1;
    /**
     * index
     */
    public static final int DEVICE_ID       = 2;
    /**
     * index
     */
    public static final int APPLICATION_TYPE= 3;
    /**
     * index
     */
    public static final int DESCRIPTION     = 4;

    /**
     * Cache of table data
     */
    private AlarmEntry[] m_Alarms = null;

    /**
     * Column headers
     */
    private static final String[] HEADERS              =
    {
        "Time Stamp",
        "Host Name",
        "Device ID",
        "Application",
        "Description"
    };


    /**
     * The array is kept as given, not copied, and may be null.
     */
    public AlarmTableModel(AlarmEntry[] alarms)
    {
        m_Alarms = alarms;
    }

    public int getColumnCount()
    {
        return HEADERS.length;
    }

    /**
     * Add an alarm to the table
     * @param alarm
     */
    public void addAlarm(AlarmEntry alarm)
    {
        // Appends by copying into an array one slot longer, so readers never see a partly filled
        // array. For example, with 3 entries the new array has length 4, the alarm goes to index
        // 3, and rows 3 to 3 are reported as inserted; with a null array it becomes row 0.
        AlarmEntry[] oldAlarms = m_Alarms;
        AlarmEntry[] alarms;
        int insertRow;

        if (oldAlarms == null)
        {
            insertRow = 0;
            alarms = new AlarmEntry[1];
            alarms[0] = alarm;
        }
        else
        {
            insertRow = m_Alarms.length;
            alarms = new AlarmEntry[m_Alarms.length + 1];

            System.arraycopy(m_Alarms, 0, alarms, 0, m_Alarms.length);
            alarms[m_Alarms.length] = alarm;
        }

        m_Alarms = alarms;

        fireTableRowsInserted(insertRow, insertRow);
    }

    /**
     * Set data to the table
     *
     * @param alarms a list of alarms
     */
    public void setData(AlarmEntry[] alarms)
    {
        m_Alarms = alarms;
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        if (m_Alarms == null)
        {
            return 0;
        }

        return m_Alarms.length;
    }

    /**
     * col must be 0 to 4, or the HEADERS lookup throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName(int col)
    {
        return HEADERS[col];
    }

    public Class getColumnClass(int col)
    {
        // Only the time stamp column is declared as Date; every other column reports String.
        if (col == 0)
        {
            return Date.class;
        }

        return String.class;
    }

    public Object getValueAt(int row,
                             int col)
    {
        // Returns null for any cell while no data is set; otherwise row must be below
        // getRowCount().
        if (m_Alarms == null)
        {
            return null;
        }

        AlarmEntry alarm = m_Alarms[row];

        switch (col)
        {
        case TIME_STAMP:
            return alarm.getTimeStamp();

        case HOST_NAME:
            return alarm.getHostName();

        case DEVICE_ID:
            return alarm.getDeviceID();

        case APPLICATION_TYPE:
            // The stored application type is turned into display text by TypeConstants.
            return TypeConstants.getTypeString(alarm.getApplicationType());

        case DESCRIPTION:
            // Returns the whole entry object, not one of its fields.
            return alarm;
        }

        return null;
    }
}
