/*
 * Adds right-click sorting to a JTable's header. install registers this object as a mouse listener
 * on the header and gives each column present at that time one shared header renderer. A plain
 * right click records the model column under the pointer and shows a popup with ascending and
 * descending entries. Picking an entry sorts through the SortModelAdapter given to
 * setSortableModel and tells the renderer which column and direction to mark.
 */
package com.rennemex.qms.hba.ui.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * SortControl allows a table's default sort model to be put into a sortable mode
 * by attaching event handlers and moddifying the header rendering of the columns.
 *
 */


public class SortControl extends MouseAdapter implements ActionListener
{
	//Members

        private JPopupMenu						m_Menu = null;
        private JMenuItem                       m_AscendMenu = null;
        private JMenuItem                       m_DescendMenu = null;
        private JTable							m_Table = null;
        private SortModelAdapter				m_SortModel = null;
        private SortHeaderRenderer				m_Renderer = null;
        /**
         * Model index of the column last right-clicked; both menu actions sort this column.
         */
        private int								m_SortColumn = -1;


	/**
	 * constructor
	 */
	public SortControl()
	{
		super();

		m_Menu = new JPopupMenu();
		m_AscendMenu = new JMenuItem("Sort Ascending");
		m_DescendMenu = new JMenuItem("Sort Descending");

		m_Menu.add( m_AscendMenu );
		m_Menu.add( m_DescendMenu );

		m_AscendMenu.addActionListener( this );
		m_DescendMenu.addActionListener( this );


	}
	
	
	/**
	 * finalize
	 */
	protected void finalize() throws Throwable
	{
		m_Menu = null;
		m_AscendMenu = null;			
		m_DescendMenu = null;
		m_Table = null;
		m_SortModel = null;
		m_Renderer = null;

		super.finalize();
	}
	

	/**
	 * install on specified table
	 */
	public void install( JTable table )
	{
	        if( table != null )
        	{
                table.getTableHeader().addMouseListener( this );
                m_Table = table;

                m_Renderer = new SortHeaderRenderer();
                // The model must already be set through setSortableModel, since installing sorts
                // column 0 ascending right away.
                m_SortModel.sort(0, true);
                m_Renderer.setSortColumn(0, true);
                Enumeration columns = table.getColumnModel().getColumns();
                TableColumn tc = null;
                while( columns.hasMoreElements() )
                {
                        tc = (TableColumn)columns.nextElement();
                        // Only columns present at install time get the renderer.
                        tc.setHeaderRenderer( m_Renderer );
                }
		}
	}
	
	/**
	 * uninstall from specified table
	 */
	public void uninstall( JTable table )
	{
		if( table != null )
		{
			table.getTableHeader().removeMouseListener( this );
		}
	}


	/**
	 * provide the apt sort model
	 */
	public void setSortableModel( SortModelAdapter sma )
	{
        m_SortModel = sma;
	}
	
	
	/**
	 * get the renderer
	 */
	public SortHeaderRenderer getRenderer()
	{
		return m_Renderer;
	}

	
	/**
	 * menu pick
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();
		// Any source other than the ascend item, which here means the descend item, sorts
		// descending.
		boolean ascend = obj == m_AscendMenu;

		m_SortModel.sort( m_SortColumn, ascend );
		m_Renderer.setSortColumn( m_SortColumn, ascend );
                m_Table.getTableHeader().repaint();
	}
	
	
	/**
	 * mouse release: show the sort menu on a right click
	 */
	public void mouseReleased(MouseEvent e) 
	{
		// Exact equality means only a right click with no other modifier keys held opens the menu.
		if( e.getModifiers() == InputEvent.BUTTON3_MASK )
		{
			int vCol = m_Table.columnAtPoint( e.getPoint() );
			if( vCol < 0 )
				return;
			// Converted to a model index so the sort still hits the right data after columns are
			// dragged into a new order.
			m_SortColumn = m_Table.convertColumnIndexToModel( vCol );
			m_Menu.show( m_Table, e.getX(), e.getY() );
		}
	}
}
