/*
 * Adapts an array of EventEntry objects to a three-column table of severity icon, timestamp and
 * message, one row per entry. The array is swapped through setEventData, which tells listeners to
 * reload all rows.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.util.EventEntry;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

public class EventTableModel
    extends AbstractTableModel
{

    private EventEntry m_Events[] = null;
    private java.lang.String columnNames[] = {
        "Type", "Time Stamp", "Message"
    };
    /**
     * Column 0 reports JLabel, so a table can pick a renderer registered for that class; the other
     * two report String. Each class is looked up once and cached in the static fields.
     */
    private Class columnClasses[] = {
        jLabelClass == null? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass, stringClass == null? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null? (stringClass = classForName("java.lang.String")) : stringClass
    };
    public final java.lang.Object longValues[] = {
        new String("     "), new String("                              "), new String("                              ")
    };

    public EventTableModel(EventEntry events[])
    {
        m_Events = null;
        m_Events = events;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public void setEventData(EventEntry events[])
    {
        m_Events = events;
        // notify swing that data has changed
        fireTableDataChanged();
    }

    /**
     * A null array, as after constructing with null, gives an empty table.
     */
    public int getRowCount()
    {
        if(m_Events == null)
            return 0;
        else
            return m_Events.length;
    }

    public java.lang.String getColumnName(int column)
    {
        return columnNames[column];
    }

    public Class getColumnClass(int column)
    {
        return columnClasses[column];
    }

    /**
     * Column 0 returns a new JLabel on every call carrying the entry's severity icon for the
     * renderer to draw. Columns 1 and 2 return the date and message as they are, and any other
     * column yields null. A row outside the array throws ArrayIndexOutOfBoundsException.
     */
    public java.lang.Object getValueAt(int row, int column)
    {
        if(m_Events == null)
            return null;
        EventEntry event = m_Events[row];
        java.lang.Object value = null;
        switch(column)
        {
        case 0:
            JLabel imageControl = new JLabel();
            imageControl.setIcon(event.getSeverityIcon());
            value = imageControl;
            break;

        case 1:
            value = (java.lang.Object)event.getDate();
            break;

        case 2:
            value = (java.lang.Object)event.getMessage();
            break;

        default:
            break;
        }
        return value;
    }

    static Class classForName(java.lang.String s)
    {
        try
        {
            return Class.forName(s);
        } catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static Class stringClass;
    static Class jLabelClass;
}
