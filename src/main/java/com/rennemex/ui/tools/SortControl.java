package com.rennemex.ui.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
*   Simple Sort control that utilizes the table view / model architecture.
*   This class communicates with a SortModelAdapter and a SortHeaderRenderer
*   to perform and display sorting across multiple columns.
*/
public class SortControl extends MouseAdapter
    implements ActionListener
{
    // Popup menu
    private JPopupMenu m_Menu = null;
    private JMenuItem m_AscendMenu = null;
    private JMenuItem m_DescendMenu = null;

    // Subordinate table on which to operate
    private JTable m_Table = null;

    // Model that the sort will operate upon: really a proxy of the
    // model that's installed in the table
    private SortModelAdapter m_SortModel = null;

    // Renderer used for the sort headers.  This gets installed in
    // all columns.
    private SortHeaderRenderer m_Renderer = null;

    // Index of the column that's being sorted
    private int m_SortColumn = -1;

    public SortControl()
    {
        // Create the menus to use
        m_Menu = new JPopupMenu();

        m_AscendMenu = new JMenuItem("Sort Ascending");
        m_DescendMenu = new JMenuItem("Sort Descending");

        m_Menu.add(m_AscendMenu);
        m_Menu.add(m_DescendMenu);

        // Attach listeners to each menu
        m_AscendMenu.addActionListener(this);
        m_DescendMenu.addActionListener(this);
    }

    /**
     * Only drops references; detaching from the table header is done in uninstall.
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
    *   Install the sort control into the table, by providing listeners
    *   to the table and installing a header renderer into all of the columns.
    *   @param table The table to which this control should listen and
    *          that this control should use for setting the header renderer.
    */
    public void install(JTable table)
    {
        // setSortableModel must be called first, since install sorts through m_SortModel straight
        // away. A null table is ignored.
        if (table != null)
        {
            // Install a mouse listener so that right-clicking on a header
            // will bring up this control's menu
            table.getTableHeader().addMouseListener(this);

            // Reference this table
            m_Table = table;

            // Create the header renderer
            m_Renderer = new SortHeaderRenderer();

            // Default sort action and renderer status
            m_SortModel.sort(0, true);
            // The initial sort is model column 0 ascending, and the renderer is told the same so
            // the arrow matches the data.
            m_Renderer.setSortColumn(0, true);

            // Set the header renderer
            Enumeration columns = table.getColumnModel().getColumns();

            TableColumn tc = null;

            // Only columns present now get the renderer; columns added later keep the default
            // header.
            while (columns.hasMoreElements())
            {
                tc = (TableColumn)columns.nextElement();
                tc.setHeaderRenderer(m_Renderer);
            }
        }
    }

    /**
    *   Uninstall this sort control from the table.
    *   @param table Table to uninstall this control from.
    */
    public void uninstall(JTable table)
    {
        // Removes only the mouse listener; header renderers and m_Table stay as they were.
        if (table != null)
            table.getTableHeader().removeMouseListener(this);
    }

    /**
    *   Set the model that will be used to perform the sorting
    *   action on.  This should be the model that's part of the
    *   viewing system of the application; i.e. the model that's
    *   installed in the JTable.
    *   @param sma SortModelAdapter that is a proxy for the real
    *          table model, and performs sorting.
    */
    public void setSortableModel(SortModelAdapter sma)
    {
        // Must be set before install and before any menu action, which both use it without a null
        // check.
        m_SortModel = sma;
    }

    /**
    *   Returns the header renderer that was created and installed into
    *   the table's header during the install operation.
    *   @return SortHeaderRenderer instance.
    */
    public SortHeaderRenderer getRenderer()
    {
        // Null until install has run with a non-null table.
        return m_Renderer;
    }

    /**
    *   Callback method from the popup menu which indicates a sort operation
    *   should take place on the subordinate table.
    */
    public void actionPerformed(ActionEvent e)
    {
        // Sort column is pre-determined from when the menu was popped up

        Object obj = e.getSource();
        // Anything other than the ascending item, that is the descending item, gives a descending
        // sort.
        boolean ascend = (obj == m_AscendMenu);

        // Sort the model
        m_SortModel.sort(m_SortColumn, ascend);

        // Tell the header where to draw the sort arrow
        m_Renderer.setSortColumn(m_SortColumn, ascend);

        // Force the header to repaint so as to show the new
        // position of the sort arrow
        m_Table.getTableHeader().repaint();
    }

    /**
    *   Check for popup triggers here.  So, before you override, do so carefully!
    */
    public void mouseReleased(MouseEvent e)
    {
        // If this is a popup trigger
        if (e.getModifiers() == MouseEvent.BUTTON3_MASK)
        {
            // Determine which column is being clicked on
            int vCol = m_Table.columnAtPoint(e.getPoint());
            if (vCol < 0)
                return;

            // The column model will swap locations of columns so account
            // for that here
            m_SortColumn = m_Table.convertColumnIndexToModel(vCol);

            // Draw the popup
            m_Menu.show(m_Table, e.getX(), e.getY());
        }
    }
}
