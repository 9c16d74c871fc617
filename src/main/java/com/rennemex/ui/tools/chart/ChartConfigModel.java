/*
 * Adapts a ChartData to a three-column table and reads each row's trace live, so the row count
 * follows the data's trace count. Edits are written into the ChartTrace, whose setters notify the
 * data's trace settings listeners, and the table is then told that the cell changed.
 */
package com.rennemex.ui.tools.chart;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

/**
 *	One row per trace: name, colour and line style. Colour and style edits go straight to the
 *	trace.
 */
public class ChartConfigModel extends AbstractTableModel {

	private static final String[] COLUMNS = {"Trace", "Color", "Style"};
	private static final String[] STYLES = {"Solid Line", "Dashed Line"};

	private ChartData m_Data;

	public ChartConfigModel(ChartData data) {
		m_Data = data;
	}

	public int getRowCount() {
		return m_Data.getTraceCount();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public boolean isCellEditable(int row, int column) {
		// Column 0, the trace name, is read-only.
		return column > 0;
	}

	public Object getValueAt(int row, int column) {
		ChartTrace trace = m_Data.getTrace(row);
		if (column == 0) {
			return trace.getName();
		} else if (column == 1) {
			return trace.getColor();
		}
		// Column 2 indexes STYLES by the style number, so style 0 shows "Solid Line" and style 1
		// shows "Dashed Line".
		return STYLES[trace.getStyle()];
	}

	public void setValueAt(Object value, int row, int column) {
		ChartTrace trace = m_Data.getTrace(row);
		if (column == 1) {
			trace.setColor((Color)value);
		} else if (column == 2) {
			// Any value other than "Dashed Line", null included, sets style 0.
			trace.setStyle(STYLES[1].equals(value) ? 1 : 0);
		}
		fireTableCellUpdated(row, column);
	}
}
