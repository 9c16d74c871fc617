/*
 * Renders a table cell as a centred text field with a sunken bevel border, showing the cell value
 * as text in fixed black-on-light-gray colours. One instance draws every cell it is assigned to,
 * so each call sets the font, text and colours again before returning itself.
 */
package com.rennemex.qms.hba.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

/**
 * FibreConfigurationWWUNCellRenderer renders the WWUN cells of the
 * fibre configuration table.
 *
 */
public class FibreConfigurationWWUNCellRenderer extends JTextField 
	implements TableCellRenderer
{
	private static Color m_SelectFore = UIManager.getColor("Table.selectionForeground");
	private static Color m_SelectBack = UIManager.getColor("Table.selectionBackground");
	private static Color m_NonSelectFore = UIManager.getColor("Table.textForeground");
	private static Color m_NonSelectBack = UIManager.getColor("Table.textBackground");


	public FibreConfigurationWWUNCellRenderer()
	{
		super();

		setOpaque(true);
		setBorder(new BevelBorder(BevelBorder.LOWERED, Color.darkGray, Color.lightGray, Color.white, Color.white));
		setHorizontalAlignment(JTextField.CENTER);
	}


	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setFont(table.getFont());
		// The value must be a String or null; any other type fails this cast with a
		// ClassCastException.
		setText((String) value);
				
		/*
		 * Colors do not depend on the selection state.
		 */
		setBackground(Color.lightGray);
		setForeground(Color.black);

		return this;
	}
}
