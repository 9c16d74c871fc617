package com.rennemex.qms.hba.ui;

import com.rennemex.util.AlarmEntry;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
* AlarmRenderer Class.
*/
public class AlarmRenderer extends JLabel implements TableCellRenderer
{
    /**
     * Colours each cell by the status of its row's alarm, unless the row is selected.
     */
    public static final Color WARN_FORE = Color.blue;
    public static final Color WARN_BACK = Color.yellow;
    public static final Color UKWN_FORE = Color.white;
    public static final Color UKWN_BACK = Color.blue;
    /**
     * The info colours are read from the look and feel once, when the class loads, so info rows
     * look like ordinary cells. A later look-and-feel change is not picked up.
     */
    public static final Color GOOD_FORE = UIManager.getColor("Table.foreground");
    public static final Color GOOD_BACK = UIManager.getColor("Table.background");
    public static final Color BAD_FORE = Color.yellow;
    public static final Color BAD_BACK = Color.red;
    
	/**
	 * AlarmRenderer Constructor.
	 *
	 */
	public AlarmRenderer()
	{
		super();
		// A JLabel is transparent by default. Without this the status background would not be
		// painted.
		setOpaque(true);
	}

	/**
	 * This method returns the TableCellRendererComponent.
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param col
	 * @return Component
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int col)
	{
		// Selection colours take priority over status colours.
		if (isSelected)
		{
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		}
		else
		{
		    // The description column of the model holds the AlarmEntry itself, so every column of a
		    // row reads its status from there.
		    AlarmEntry alarm = (AlarmEntry)table.getModel().getValueAt(row,4);
		    int status = alarm.getStatus();
		    // colours follow the alarm status: 0 bad, 1 warning, 2 info
		    switch (status)
		    {
		        case 0:
    	            setForeground(BAD_FORE);
                    setBackground(BAD_BACK);
		            break;
		        case 1:
    	            setForeground(WARN_FORE);
                    setBackground(WARN_BACK);
		            break;
		        case 2:
    	            setForeground(GOOD_FORE);
                    setBackground(GOOD_BACK);
		            break;
		        default:
    	            setForeground(UKWN_FORE);
                    setBackground(UKWN_BACK);
		            break;
		    }
		}
        setFont(table.getFont());
		// Description cells show AlarmEntry.toString(), because the model returns the entry itself
		// for that column.
		setText(value.toString());
		return this;
	}
}
