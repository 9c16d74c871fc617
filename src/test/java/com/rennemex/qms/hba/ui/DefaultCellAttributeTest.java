/*
 * Checks that merging cells in the span attribute and drawing them in the table agree. A model of
 * four rows and three columns gets rows 0 to 2 merged in columns 0 and 1 by two overlapping
 * pairwise combines. The resulting span data, and the table's cell rectangles and hit testing, are
 * then checked against that one block.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.Test;

public class DefaultCellAttributeTest
{
	/** Three rows of one node are merged pairwise, in columns 0 and 1, as the dialogs do. */
	@Test
	public void pairwiseMergeJoinsWholeRunPerColumn()
	{
		// The instance initializer gives the inherited cellAtt a 4 by 3 attribute, the same size
		// the model reports.
		AttributeCellAbstractTableModel model = new AttributeCellAbstractTableModel()
		{
			{ cellAtt = new DefaultCellAttribute(4, 3); }
			public int getRowCount() { return 4; }
			public int getColumnCount() { return 3; }
			public Object getValueAt(int row, int column) { return "x"; }
		};
		CellSpan span = (CellSpan)model.getCellAttribute();
		for (int col = 0; col < 2; col++)
		{
			span.combine(new int[] {0, 1}, new int[] {col});
			// Combining rows 1 and 2 after rows 0 and 1 extends the run already started, so the
			// anchor at row 0 ends with span {3, 1} rather than two separate pairs.
			span.combine(new int[] {1, 2}, new int[] {col});
		}

		assertArrayEquals(new int[] {3, 1}, span.getSpan(0, 0));
		assertArrayEquals(new int[] {3, 1}, span.getSpan(0, 1));
		// Row 2 of column 1 is covered by the block, row 3 lies below it and column 2 was never
		// combined.
		assertFalse(span.isVisible(2, 1));
		assertTrue(span.isVisible(3, 0));
		assertTrue(span.isVisible(0, 2));

		MultiSpanCellTable table = new ScrollableTable(model);
		table.setSize(300, 200);
		Rectangle block = table.getCellRect(2, 1, false);
		assertEquals(table.getCellRect(0, 1, false).y, block.y);
		// Example: with row height h and margin m the block covers rows 0 to 2, so its height is
		// 3h - m and its top is row 0's top.
		assertEquals(3 * table.getRowHeight() - table.getRowMargin(), block.height);
		Point inRow2 = new Point(block.x + 2, 2 * table.getRowHeight() + 2);
		// A point inside row 2 falls in the merged block and resolves to the anchor row 0.
		assertEquals(0, table.rowAtPoint(inRow2));
		assertEquals(1, table.columnAtPoint(inRow2));
	}
}
