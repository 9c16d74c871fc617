/*
 * Wraps another table model and presents its rows through an index array, so rows can be reordered
 * without touching the wrapped data. Reads and writes translate the view row through mapRow before
 * delegating, while columns pass through unchanged. sort runs a selection sort over the index
 * array using type-aware comparisons, then fires a data-changed event. Events from the wrapped
 * model are forwarded to this model's listeners, and the index array is reset if the row count
 * changed.
 */
package com.rennemex.qms.hba.ui.tools;

import java.util.Date;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * SortModelAdapter a directionless sort model that is used to delegate a 
 * concrete table model.
 *
 */


public class SortModelAdapter extends AbstractTableModel implements TableModelListener
{
	//Members
	
		private TableModel				m_TableModel = null;
		/**
		 * m_Indices[viewRow] is the wrapped model's row; it is null until the first sort, and
		 * until then rows map one to one.
		 */
		private int						m_Indices[] = null;
		
	//Attributes
	
		static Class dateClass;
		static Class numberClass;
		static Class stringClass;
		/**
		 * Class objects loaded lazily by classForName and cached here, shared by all instances.
		 */
		static Class booleanClass;

	/**
	 * Consturctor
	 */
	public SortModelAdapter(TableModel model)
	{
		super();
		
		m_TableModel = model;
		if( m_TableModel != null )
			m_TableModel.addTableModelListener( this );
	}
	
	
	/**
	 * finalize
	 */
	protected void finalize() throws Throwable
	{
		if( m_TableModel != null )
		{
			m_TableModel.removeTableModelListener( this );
			m_TableModel = null;
		}
			
		super.finalize();
	}


	/************************************************************************
		AbstractTableModel Implementation.
	 ************************************************************************/

        public void setValueAt(Object value, int row, int col) 
        {
        	if (m_TableModel != null)
        	{
            	m_TableModel.setValueAt(value, mapRow(row), col);
            }
        }

        public Class getColumnClass(int col) 
        {
        	if (m_TableModel != null)
        	{
            	return m_TableModel.getColumnClass(col);
            }
            else
            {
            	// With no wrapped model every column reports String.
            	return (stringClass == null) ? stringClass = classForName("java.lang.String") : stringClass;
            }
        }
        
        public int getColumnCount()
        { 
        	return (m_TableModel != null) ? m_TableModel.getColumnCount() : 0;
        } 

        public String getColumnName(int col) 
        {
        	if (m_TableModel != null)
        	{
            	return m_TableModel.getColumnName(col);
            }
            else
            {
            	return "";
            }
        }

        public int getRowCount() 
        { 
        	return (m_TableModel != null) ? m_TableModel.getRowCount() : 0; 
        }
	
        public Object getValueAt(int row, int col) 
        {
        	if (m_TableModel != null)
        	{
            	return m_TableModel.getValueAt(mapRow(row), col);
            }
            else
            {
            	return null;
            }
        }

        public boolean isCellEditable(int row, int col) 
        {
                return (m_TableModel != null) && m_TableModel.isCellEditable(mapRow(row), col);
        }


        /************************************************************************
                Sorting Implementation
         ************************************************************************/

        public void sort(int col, boolean ascend)
        {
                checkIndices();

                // Selection sort over view positions: for each position i the best remaining row
                // is found and its index entry swapped into place, and because compare reads
                // through mapRow it sees the order as swapped so far. Ascending trace with values
                // 3,1,2: indices start 0,1,2; i=0 picks value 1 and swaps to 1,0,2; i=1 picks
                // value 2 and swaps to 1,2,0, showing 1,2,3.
                for (int i = 0; i < getRowCount() - 1; i++) {
                        int k = i;
                        for (int j = i + 1; j < getRowCount(); j++) {
                                if (ascend) {
                                        if (compare(col, j, k) < 0) {
                                                k = j;
                                        }
                                }
                                else  {
                                        if (compare(col, j, k) > 0) {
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

                // A null first value sorts low even when both are null, and a null second value
                // against a non-null first sorts high.
                if( obj1 == null ) { return -1; }
                if( obj2 == null ) { return 1; }

                Class c = getColumnClass(col);

                // Matches column classes whose direct superclass is Number, such as Integer or
                // Double; other classes fall through to the Date and Boolean checks and finally to
                // comparing toString results.
                if( c.getSuperclass() == (numberClass == null ? (numberClass = classForName("java.lang.Number")) : numberClass) )
                {
                    return compare((Number)obj1, (Number)obj2);
                }

                if (c == (dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass))
                {
                        return compare((Date)obj1, (Date)obj2);
                }

                if (c == (booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass))
                {
                        return compare((Boolean)obj1, (Boolean)obj2);
                }

                return obj1.toString().compareTo(obj2.toString());
        }
        

        private int compare( Number n1, Number n2 ) 
        {
                // Returns only 1 or -1: 1 when n1 is strictly greater, otherwise -1, so equal
                // values never compare as 0.
                if( n1.doubleValue() > n2.doubleValue()) {
                        return 1;
                }
                else {
                        return -1;
                }
        }

        private int compare(Boolean b1, Boolean b2)
        {
                // Decided by the first value alone: true gives 1 and false gives -1, whatever b2
                // holds.
                if (b1.booleanValue()) {
                        return 1;
                }
                else {
                        return -1;
                }
        }

        private int compare(Date d1, Date d2) 
        {
                if( d1.getTime() > d2.getTime()) {
                        return 1;
                }
                else {
                        return -1;
                }
        }


        private void checkIndices()
        {
                int count = getRowCount();
                // The array is rebuilt as an identity mapping only when its length no longer
                // matches the row count, so a change that keeps the same row count keeps the
                // previous order.
                if( m_Indices == null || m_Indices.length != count )
                {
                        m_Indices = new int[count];
                        for( int i = 0; i < count; i++ )
                        {
                                m_Indices[i] = i;
                        }
                }
        }


        private int mapRow(int row)
        {
                int mappedRow = row;
                if( m_Indices != null )
                {
                        mappedRow = m_Indices[row];
                }
                return mappedRow;
        }
        
	
	/************************************************************************
		TableModelListener Implementation.
	 ************************************************************************/

	public void tableChanged(TableModelEvent tme)
	{
		//we must forward the event to those who listen to us...
		fireTableChanged(tme);
		
		// The event is forwarded before the indices are checked, so listeners handling it read
		// rows through the mapping as it stood before.
		checkIndices();
	}

        static Class classForName(String className)
        {
                try
                {
                        return Class.forName( className );

                }
                catch( ClassNotFoundException e )
                {
                        // A missing class is rethrown as an Error, so callers need no
                        // checked-exception handling.
                        throw new NoClassDefFoundError( e.getMessage() );
                }
        }
	
}
