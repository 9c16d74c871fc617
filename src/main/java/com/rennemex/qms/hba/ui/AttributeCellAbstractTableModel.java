package com.rennemex.qms.hba.ui;

import javax.swing.table.AbstractTableModel;

/**
 * Table model carrying a cell attribute (the cell spans) for a MultiSpanCellTable.
 * Subclasses create cellAtt once their row and column counts are known.
 */
public abstract class AttributeCellAbstractTableModel extends AbstractTableModel
{
	/** Pixels of slack added to the summed column widths when sizing the table. */
	public static final int FONT_WIDTH_FACTOR = 20;

	protected CellAttribute cellAtt;

	public CellAttribute getCellAttribute()
	{
		return cellAtt;
	}

	public void setCellAttribute(CellAttribute newCellAtt)
	{
		cellAtt = newCellAtt;
	}
}
