package com.rennemex.ui.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
*   Renderer for the column headings in a JTable.  The renderer class
*   will display "up" and "down" sort indicators in the column header
*   when sorting it's column by using Icons.
*/
public class SortHeaderRenderer extends JButton
    implements TableCellRenderer
{
    // Icons to use to determine sort direction
    private Icon m_EmptyIcon = null;
    /**
     * Null until setSortIcons; setIcon(null) then leaves the header with no arrow.
     */
    private Icon m_AscendIcon = null;
    private Icon m_DescendIcon = null;

    // Values shared with outside controller
    private int m_SortColumn = -1;
    /**
     * m_SortColumn is a model index; -1 matches no column, so no arrow is drawn until
     * setSortColumn. One renderer instance is shared by every header cell and reconfigured on each
     * call.
     */
    private boolean m_Ascend = true;

    /**
    *   Draws the sort arrows
    */
    private class ArrowIcon implements Icon
    {
        // Dimensions
        private int m_Width = 8;
        private int m_Height = 8;

        // Arrow directions
        private boolean m_UpArrow = false;

        public ArrowIcon(boolean up)
        {
            m_UpArrow = up;
        }

        public int getIconWidth()
        {
            return m_Width;
        }

        public int getIconHeight()
        {
            return m_Height;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            // Moves the origin to the icon's corner so the polygon uses local coordinates, and
            // translates back afterwards so later painting is unaffected.
            g.translate(x, y);
            g.setColor(Color.blue);

            if (m_UpArrow)
            {
                // With 8x8, the up arrow is the triangle (0,8), (4,0), (8,8), with its apex at the
                // top centre.
                int[] xs = { 0, m_Width/2, m_Width };
                int[] ys = { m_Height, 0, m_Height };
                g.fillPolygon(xs, ys, xs.length);
            }
            else
            {
                // The down arrow mirrors it: (0,0), (4,8), (8,0), with its apex at the bottom
                // centre.
                int[] xs = { 0, m_Width/2, m_Width };
                int[] ys = { 0, m_Height, 0 };
                g.fillPolygon(xs, ys, xs.length);
            }

            g.translate(-x, -y);
        }
    }

    /**
    *   Draws blank space
    */
    private class EmptyIcon implements Icon
    {
        /**
         * Zero-height spacer with the sort icon's width, so header text does not shift when the
         * arrow moves to another column.
         */
        private int m_Width = 0;

        public EmptyIcon(int width)
        {
            m_Width = width;
        }

        public int getIconWidth()
        {
            return m_Width;
        }

        public int getIconHeight()
        {
            return 0;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            // No painting
        }
    }

    /**
    *   Constructor
    */
    public SortHeaderRenderer()
    {
        // Keep the text to the left of the icons
        setHorizontalTextPosition(JButton.LEFT);

        // Provide some padding for the icons
        setMargin(new Insets(1,1,1,1));
    }

    /**
     * Only drops icon references.
     */
    protected void finalize() throws Throwable
    {
        m_AscendIcon = null;
        m_DescendIcon = null;
        m_EmptyIcon = null;

        super.finalize();
    }

    /**
    *   Set the icons to use to indicate sort direction.
    *   @param ascend Icon to use for an ascending sort.
    *   @param descend Icon to use for a descending sort.
    */
    public void setSortIcons(Icon ascend, Icon descend)
    {
        m_AscendIcon = ascend;
        m_DescendIcon = descend;

        // Setup the empty (all columns are initially set to be empty)
        if (m_AscendIcon != null)
            m_EmptyIcon = new EmptyIcon( m_AscendIcon.getIconWidth() );
        else if (m_DescendIcon != null)
            m_EmptyIcon = new EmptyIcon( m_DescendIcon.getIconWidth() );
        else
            m_EmptyIcon = null;

    }

    /**
    *   Set the column being sorted, and the direction of sorting.
    *   @param col The index of the column being sorted.
    *   @param ascend The sort direction for that column.  Set to true
    *          for ascending, false for descending.
    */
    public void setSortColumn(int col, boolean ascend)
    {
        // Only stores state; the caller must repaint the header to show it.
        m_SortColumn = col;
        m_Ascend = ascend;
    }

    /**
    *   Overriden method to return the actual renderer component to use.  This
    *   method will set the sort icon appropriately based on all the controls
    *   shared between the table view and the controller that invokes sort
    *   operations.
    *   @param table JTable instance into which the renderer is being installed.
    *   @param value The value being rendered.  Should be a string.
    *   @param isSelected The current rendered cell's selection status.
    *   @param hasFocus The current rendered cell's focus status.
    *   @param row The current rendered cell's row location in the table.
    *   @param column The current rendered cell's column location in the table.
    *   @return Component instance being rendered.
    */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Check the column being rendered and compare against the
        // information given to the renderer
        if (table.convertColumnIndexToModel(column) == m_SortColumn)
        {
            // Set the icon appropriately
            if (m_Ascend)
                setIcon(m_AscendIcon);
            else
                setIcon(m_DescendIcon);
        }
        else
        {
            // Draw empty space / no icon into the column, for readability
            setIcon(m_EmptyIcon);
        }

        // Set the text to display
        setText( value.toString() );

        // Return this renderer instance
        return this;
    }

    /**
    *   Return the maximum icon width used for this renderer.
    *   @return Maximum icon width on this renderer.
    */
    public int getMaxIconWidth()
    {
        // Counts only the spacer width, so the result is 0 until setSortIcons is given an icon.
        int width = 0;

        if (m_EmptyIcon != null)
            width = Math.max(width, m_EmptyIcon.getIconWidth());

        return width;
    }
}
