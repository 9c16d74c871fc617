/*
 * Wraps another TableModel and shows its rows through a permutation array, so a table can display
 * them sorted while the wrapped data stays in place. Every row-indexed read, write and editability
 * query goes through mapRow, and sort reorders only that array. tableChanged keeps the array sized
 * to the wrapped model and turns the wrapped model's update events into view-row events for this
 * model's own listeners.
 */
package com.rennemex.ui.tools;

import java.util.Date;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SortModelAdapter extends AbstractTableModel
    implements TableModelListener
{
    private TableModel m_TableModel = null;
    /**
     * m_Indices[viewRow] holds the wrapped model's row. The array is null until the first sort or
     * change event, and until then rows pass through unchanged.
     */
    private int[] m_Indices = null;

    public SortModelAdapter(TableModel model)
    {
        m_TableModel = model;

        if (m_TableModel != null)
            m_TableModel.addTableModelListener(this);
    }

    protected void finalize() throws Throwable
    {
        if (m_TableModel != null)
        {
            m_TableModel.removeTableModelListener(this);
            m_TableModel = null;
        }

        super.finalize();
    }

    /**
     * Selection sort on the permutation: each pass scans the remaining view rows for the smallest
     * value in col (the largest when descending) and swaps its index into position i. For values
     * 3,1,2 ascending, pass 0 picks the 1 and gives 1,3,2, and pass 1 picks the 2 and gives 1,2,3.
     * The sort starts from the current order and ends by firing a full data change.
     */
    public void sort(int col, boolean ascend)
    {
        checkIndices();

        for (int i = 0; i < getRowCount() - 1; i++)
        {
            int k = i;

            for (int j = i + 1; j < getRowCount(); j++)
            {
                if (ascend)
                {
                    if (compare(col, j, k) < 0)
                    {
                        k = j;
                    }
                }
                else
                {
                    if (compare(col, j, k) > 0)
                    {
                        k = j;
                    }
                }
            }

            int tmp = m_Indices[i];
            m_Indices[i] = m_Indices[k];
            m_Indices[k] = tmp;
        }

        fireTableDataChanged();
    }

    private int compare(int col, int row1, int row2)
    {
        Object obj1 = getValueAt(row1, col);
        Object obj2 = getValueAt(row2, col);

        // A null first value counts as smaller; otherwise a null second value counts as larger.
        // Both checks come before any type test.
        if (obj1 == null)
            return -1;
        else if (obj2 == null)
            return 1;

        Class c = getColumnClass(col);

        // Matches column classes whose direct superclass is Number, such as Integer or Double, but
        // not Number itself. Other columns fall through to Date, then Boolean, and finally string
        // comparison. Each class lookup is cached in a static field on first use.
        if ( c.getSuperclass() == ( (numberClass != null) ? numberClass : (numberClass = classForName("java.lang.Number") ) ) )
            return compare( (Number)obj1, (Number)obj2 );
        else if ( c == ( (dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date") ) ) )
            return compare( (Date)obj1, (Date)obj2);
        else if ( c == ( (booleanClass != null) ? booleanClass : (booleanClass = classForName("java.lang.Boolean") ) ) )
            return compare( (Boolean)obj1, (Boolean)obj2 );

        return obj1.toString().compareTo( obj2.toString() );
    }

    private int compare(Number n1, Number n2)
    {
        if ( n1.doubleValue() > n2.doubleValue() )
            return 1;

        return -1;
    }

    private int compare(Boolean b1, Boolean b2)
    {
        if (b1.booleanValue())
            return 1;

        return -1;
    }

    private int compare(Date d1, Date d2)
    {
        if ( d1.getTime() > d2.getTime() )
            return 1;

        return -1;
    }

    /**
     * Rebuilds the identity permutation whenever the wrapped row count differs from the array
     * length, which discards any current sort order.
     */
    private void checkIndices()
    {
        int count = getRowCount();

        if ( m_Indices == null || m_Indices.length != count )
        {
            m_Indices = new int[count];

            for (int i = 0; i < count; i++)
                m_Indices[i] = i;
        }
    }

    private int mapRow(int row)
    {
        int mappedRow = row;

        if (m_Indices != null)
            mappedRow = m_Indices[row];

        return mappedRow;
    }

    public void setValueAt(Object value, int row, int col)
    {
        if (m_TableModel != null)
            m_TableModel.setValueAt( value, mapRow(row), col );
    }

    public Class getColumnClass(int col)
    {
        if (m_TableModel != null)
            return m_TableModel.getColumnClass(col);

        return ( (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String") ) );
    }

    public int getColumnCount()
    {
        return (m_TableModel != null) ? m_TableModel.getColumnCount() : 0;
    }

    public String getColumnName(int col)
    {
        if (m_TableModel != null)
            return m_TableModel.getColumnName(col);

        return "";
    }

    public int getRowCount()
    {
        return (m_TableModel != null) ? m_TableModel.getRowCount() : 0;
    }

    public Object getValueAt(int row, int col)
    {
        if (m_TableModel != null)
            return m_TableModel.getValueAt( mapRow(row), col);

        return null;
    }

    public boolean isCellEditable(int row, int col)
    {
        return (m_TableModel != null) ? m_TableModel.isCellEditable(mapRow(row), col) : false;
    }

    public void tableChanged(TableModelEvent tme)
    {
        // m_Indices is rebuilt for a changed row count before listeners get the event; update
        // rows are translated from the wrapped model's row numbers to view rows.
        checkIndices();

        // A single-row update is found by a linear search for the view row that holds that model
        // row. For m_Indices {2,0,1}, an update to model row 0 is fired again as view row 1.
        // Multi-row updates, or a row that is not found, fall back to a full data change, and
        // other event types are forwarded unchanged.
        if (tme.getType() == TableModelEvent.UPDATE && tme.getFirstRow() != TableModelEvent.HEADER_ROW)
        {
            if (tme.getFirstRow() == tme.getLastRow())
            {
                for (int i = 0; i < m_Indices.length; i++)
                {
                    if (m_Indices[i] == tme.getFirstRow())
                    {
                        fireTableChanged(new TableModelEvent(this, i, i, tme.getColumn()));
                        return;
                    }
                }
            }

            fireTableDataChanged();
            return;
        }

        fireTableChanged(tme);
    }


    /**
    *  Looks up a class by name.
    */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            // Turns a missing class into an Error, so callers need no checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static private Class booleanClass = null;
    static private Class numberClass = null;
    static private Class stringClass = null;
    static private Class dateClass = null;
}
