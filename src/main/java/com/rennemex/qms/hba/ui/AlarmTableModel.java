package com.rennemex.qms.hba.ui;

import com.rennemex.util.AlarmEntry;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
* AlarmTableModel Class.
*/
public class AlarmTableModel extends AbstractTableModel
{
	public static final int TIME_COLUMN = 0;
	public static final int HOST_COLUMN = 1;
	public static final int ADAPTER_COLUMN = 2;
	public static final int DESCR_COLUMN = 3;
	
	private AlarmEntry[] m_Alarms					= null;
	private String[] columnNames			= {"Time" ,"Host", "Adapter", "Description"};
	/**
	 * Column 0 reports Date, but AlarmDialog installs AlarmRenderer on it, which draws the value
	 * with toString().
	 */
	private Class[] columnClasses			= {Date.class,String.class,String.class,String.class};
	
	/**
     * AlarmTableModel Constructor.
	 *
	 */
	public AlarmTableModel(AlarmEntry[] alarms)
	{
		m_Alarms = alarms;
	}
	
	/**
	 * Returns the number of columns for this model
	 */
	public int getColumnCount()
	{
		return columnNames.length;
	}
	
	/**
	 * Replaces the whole array and notifies listeners, so the row count and the cells refresh.
	 * Null gives an empty table.
	 */
	public void setEventData(AlarmEntry[] alarms)
	{
		m_Alarms = alarms;
		this.fireTableDataChanged();
	}
	
	/**
	 * Returns the number of rows for this model
	 */
	public int getRowCount()
	{
		if (m_Alarms == null)
			return 0;
		return m_Alarms.length;
	}
	
	/**
	 * Returns the name of the specified column according
	 * to this class's columnNames.
	 */
    public String getColumnName(int col)
	{
        return columnNames[col];
    }
    
	/**
	 * Returns the class of the specified column according
	 * to this class's columnClasses.
	 */
    public Class getColumnClass(int col)
	{
        return columnClasses[col];
    }
 
    /**
     * Returns null when there is no data or the column is unknown. Column 3 returns the
     * AlarmEntry, not a string, and the renderer relies on that.
     */
    public Object getValueAt(int row, int col)
	{
	    if (m_Alarms == null)
	        return(null);
	    
		AlarmEntry alarm = m_Alarms[row];

		switch(col)
		{
			case AlarmTableModel.TIME_COLUMN:
				return alarm.getDate();
			case AlarmTableModel.HOST_COLUMN:
				return alarm.getMachine();
			case AlarmTableModel.ADAPTER_COLUMN:
				return alarm.getAdapter();
			case AlarmTableModel.DESCR_COLUMN:
				return alarm;
		}
		return null;
	}
}
