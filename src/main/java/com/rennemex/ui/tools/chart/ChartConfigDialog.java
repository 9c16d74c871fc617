/*
 * Builds a modal "Chart Settings" dialog that shows a ChartConfigModel table over the given
 * ChartData. Combo-box cell editors let the user pick a line style and a trace color.
 */
package com.rennemex.ui.tools.chart;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ChartConfigDialog extends JDialog {
	
	public ChartConfigDialog(JFrame frame, ChartData data) {
		super(frame, "Chart Settings", true);
		
		JTable table = new JTable(new ChartConfigModel(data));
		JScrollPane pane = new JScrollPane(table);
		
		// Create custom editors for the style and color cells
		JComboBox styleEditor = new JComboBox();
		styleEditor.addItem("Solid Line");
		styleEditor.addItem("Dashed Line");
		JComboBox colorEditor = new JComboBox();
		colorEditor.addItem(Color.blue);
		colorEditor.addItem(Color.red);
		colorEditor.setRenderer(new ColorComboRenderer());
		
		// and add them to the table
		TableColumnModel columnModel = table.getColumnModel();
		// Column 2 gets the style editor and column 1 the color editor, so these indices must
		// match the column order of ChartConfigModel.
		TableColumn column = columnModel.getColumn(2);
		column.setCellEditor(new DefaultCellEditor(styleEditor));
		column = columnModel.getColumn(1);
		column.setCellEditor(new DefaultCellEditor(colorEditor));
		// Colour cells are drawn with the same renderer as the combo entries, both while editing
		// and while idle.
		column.setCellRenderer(new ColorComboRenderer());
		
		getContentPane().add(pane);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}
}
