package com.rennemex.qms.hba.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableModel;

/**
 * JTable whose cells may span several rows and columns. The spans come from the model's cell
 * attribute when the model is an AttributeCellAbstractTableModel; otherwise it is a plain JTable.
 * A spanned block has one rectangle, answers for all its cells at its anchor, and is painted once.
 */
public class MultiSpanCellTable extends JTable
{
	public MultiSpanCellTable(TableModel model)
	{
		super(model);
		setUI(new MultiSpanCellTableUI());
	}

	private CellSpan getCellSpan()
	{
		if (getModel() instanceof AttributeCellAbstractTableModel)
		{
			CellAttribute cellAtt = ((AttributeCellAbstractTableModel)getModel()).getCellAttribute();
			if (cellAtt instanceof CellSpan)
				return (CellSpan)cellAtt;
		}
		return null;
	}

	/** Anchor (top left cell) of the block holding the given cell. */
	private Point getAnchor(CellSpan cellSpan, int row, int column)
	{
		if (!cellSpan.isVisible(row, column))
		{
			int[] n = cellSpan.getSpan(row, column);
			row += n[CellSpan.ROW];
			column += n[CellSpan.COLUMN];
		}
		return new Point(column, row);
	}

	public Rectangle getCellRect(int row, int column, boolean includeSpacing)
	{
		CellSpan cellSpan = getCellSpan();
		if (cellSpan == null || row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount())
			return super.getCellRect(row, column, includeSpacing);

		Point anchor = getAnchor(cellSpan, row, column);
		int[] n = cellSpan.getSpan(anchor.y, anchor.x);
		Rectangle rect = super.getCellRect(anchor.y, anchor.x, includeSpacing);
		return rect.union(super.getCellRect(anchor.y + n[CellSpan.ROW] - 1,
			anchor.x + n[CellSpan.COLUMN] - 1, includeSpacing));
	}

	public int rowAtPoint(Point point)
	{
		int row = super.rowAtPoint(point);
		int column = super.columnAtPoint(point);
		CellSpan cellSpan = getCellSpan();
		if (cellSpan == null || row < 0 || column < 0)
			return row;
		return getAnchor(cellSpan, row, column).y;
	}

	public int columnAtPoint(Point point)
	{
		int row = super.rowAtPoint(point);
		int column = super.columnAtPoint(point);
		CellSpan cellSpan = getCellSpan();
		if (cellSpan == null || row < 0 || column < 0)
			return column;
		return getAnchor(cellSpan, row, column).x;
	}

	/**
	 * Paints the cells in the clip; a spanned block is painted once, at the first of its cells
	 * that lies in the clip.
	 */
	class MultiSpanCellTableUI extends BasicTableUI
	{
		public void paint(Graphics g, JComponent c)
		{
			Rectangle clip = g.getClipBounds();
			int rowMin = rowAtPoint0(clip.y);
			int rowMax = rowAtPoint0(clip.y + clip.height - 1);
			int colMin = columnAtPoint0(clip.x);
			int colMax = columnAtPoint0(clip.x + clip.width - 1);
			if (rowMin < 0)
				return;
			if (rowMax < 0) rowMax = getRowCount() - 1;
			if (colMin < 0) colMin = 0;
			if (colMax < 0) colMax = getColumnCount() - 1;

			CellSpan cellSpan = getCellSpan();
			for (int row = rowMin; row <= rowMax; row++)
			{
				for (int column = colMin; column <= colMax; column++)
				{
					Point anchor = (cellSpan == null) ? new Point(column, row) : getAnchor(cellSpan, row, column);
					if (row == Math.max(anchor.y, rowMin) && column == Math.max(anchor.x, colMin))
						paintCell(g, anchor.y, anchor.x);
				}
			}
			rendererPane.removeAll();
		}

		private int rowAtPoint0(int y)
		{
			return MultiSpanCellTable.super.rowAtPoint(new Point(0, y));
		}

		private int columnAtPoint0(int x)
		{
			return MultiSpanCellTable.super.columnAtPoint(new Point(x, 0));
		}

		private void paintCell(Graphics g, int row, int column)
		{
			Rectangle rect = getCellRect(row, column, true);
			if (getShowHorizontalLines() || getShowVerticalLines())
			{
				Color color = g.getColor();
				g.setColor(getGridColor());
				g.drawRect(rect.x - 1, rect.y - 1, rect.width, rect.height);
				g.setColor(color);
			}
			rect = getCellRect(row, column, false);
			Component component = prepareRenderer(getCellRenderer(row, column), row, column);
			rendererPane.paintComponent(g, component, table, rect.x, rect.y,
				rect.width, rect.height, true);
		}
	}
}
