/*
 * Renders table cells as bevelled text fields that show the cell value as text. One instance is
 * reused for every cell, and each call resets it with the table's font and a fixed
 * black-on-light-gray colouring.
 */
package com.rennemex.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

public class FibreConfigurationWWUNCellRenderer
    extends JTextField
    implements TableCellRenderer
{
    private static Color m_SelectFore =
        UIManager.getColor("Table.selectionForeground");
    private static Color m_SelectBack =
        UIManager.getColor("Table.selectionBackground");
    private static Color m_NonSelectFore =
        UIManager.getColor("Table.textForeground");
    private static Color m_NonSelectBack =
        UIManager.getColor("Table.textBackground");


    public FibreConfigurationWWUNCellRenderer()
    {
        // Opaque so the light gray background set for each cell is actually painted.
        setOpaque(true);

        setBorder(
            new BevelBorder(BevelBorder.LOWERED,
                            Color.darkGray, Color.lightGray,
                            Color.white, Color.white));
    }


    /**
     * value is cast straight to String, so the column must hold strings or null. The isSelected
     * and hasFocus flags do not change the colours.
     */
    public Component getTableCellRendererComponent(
        JTable table,
        Object  value,
        boolean isSelected,
        boolean hasFocus,
        int     row,
        int     column
       )
    {
    	setFont(table.getFont());
    	setText(((String)value));

    	setBackground(Color.lightGray);
        setForeground(Color.black);

        return this;
    }
}
