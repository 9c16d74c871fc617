/*
 * Uses one label and one swatch icon for every cell. Each call recolours the shared icon, picks
 * the list's or table's selection or normal background, and returns the same component. This reuse
 * relies on Swing painting a returned renderer before asking for the next cell.
 */
package com.rennemex.ui.tools.chart;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 *	Shows a Color value as a swatch, in a combo box list or in a table cell.
 */
public class ColorComboRenderer extends JLabel implements ListCellRenderer, TableCellRenderer {

	/**
	 * The swatch is 30 by 10 pixels.
	 */
	private SwatchIcon m_Icon = new SwatchIcon(30, 10);

	public ColorComboRenderer() {
		setIcon(m_Icon);
		setOpaque(true);
	}

	private Component render(Object value, boolean isSelected, Color selBack, Color back) {
		// The value is cast to Color, so only Color cell values can be rendered.
		m_Icon.setColor((Color)value);
		setBackground(isSelected ? selBack : back);
		return this;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus) {
		return render(value, isSelected, list.getSelectionBackground(), list.getBackground());
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column) {
		return render(value, isSelected, table.getSelectionBackground(), table.getBackground());
	}
}
