package com.rennemex.qms.hba.ui;

import java.awt.Dimension;

/**
 * Cell spans of a table. A block's anchor (top left cell) holds its row and column span; every
 * other cell of the block holds its offsets to the anchor, which are zero or negative.
 */
public class DefaultCellAttribute implements CellAttribute, CellSpan
{
	private int rowSize;
	private int columnSize;
	private int[][][] span;

	public DefaultCellAttribute(int numRows, int numColumns)
	{
		setSize(new Dimension(numColumns, numRows));
	}

	public void addColumn()
	{
		for (int i = 0; i < rowSize; i++)
		{
			int[][] oldRow = span[i];
			span[i] = new int[columnSize + 1][];
			System.arraycopy(oldRow, 0, span[i], 0, columnSize);
			span[i][columnSize] = new int[] {1, 1};
		}
		columnSize++;
	}

	public void addRow()
	{
		insertRow(rowSize);
	}

	public void insertRow(int row)
	{
		int[][][] oldSpan = span;
		span = new int[rowSize + 1][][];
		System.arraycopy(oldSpan, 0, span, 0, row);
		System.arraycopy(oldSpan, row, span, row + 1, rowSize - row);
		span[row] = new int[columnSize][];
		for (int j = 0; j < columnSize; j++)
			span[row][j] = new int[] {1, 1};
		rowSize++;
	}

	/** Width is the number of columns, height the number of rows. */
	public Dimension getSize()
	{
		return new Dimension(columnSize, rowSize);
	}

	public void setSize(Dimension size)
	{
		columnSize = size.width;
		rowSize = size.height;
		span = new int[rowSize][columnSize][];
		for (int i = 0; i < rowSize; i++)
			for (int j = 0; j < columnSize; j++)
				span[i][j] = new int[] {1, 1};
	}

	public int[] getSpan(int row, int column)
	{
		return span[row][column];
	}

	public void setSpan(int[] span, int row, int column)
	{
		this.span[row][column] = span;
	}

	public boolean isVisible(int row, int column)
	{
		return span[row][column][ROW] > 0 && span[row][column][COLUMN] > 0;
	}

	/**
	 * Joins the rectangle of the given rows and columns into one block. A block already spanning
	 * any of its cells is joined too, so runs can be merged pairwise: rows i and i+1, then i+1
	 * and i+2. Indices out of range are ignored.
	 */
	public void combine(int[] rows, int[] columns)
	{
		int r0 = rows[0], r1 = rows[rows.length - 1];
		int c0 = columns[0], c1 = columns[columns.length - 1];
		if (r0 < 0 || c0 < 0 || r1 >= rowSize || c1 >= columnSize || r0 > r1 || c0 > c1)
			return;

		boolean bGrown = true;
		while (bGrown)
		{
			bGrown = false;
			for (int i = r0; i <= r1; i++)
			{
				for (int j = c0; j <= c1; j++)
				{
					int ar = i + Math.min(0, span[i][j][ROW]);
					int ac = j + Math.min(0, span[i][j][COLUMN]);
					int br = ar + span[ar][ac][ROW] - 1;
					int bc = ac + span[ar][ac][COLUMN] - 1;
					if (ar < r0 || ac < c0 || br > r1 || bc > c1)
					{
						r0 = Math.min(r0, ar); c0 = Math.min(c0, ac);
						r1 = Math.max(r1, br); c1 = Math.max(c1, bc);
						bGrown = true;
					}
				}
			}
		}

		for (int i = r0; i <= r1; i++)
			for (int j = c0; j <= c1; j++)
				span[i][j] = new int[] {r0 - i, c0 - j};
		span[r0][c0] = new int[] {r1 - r0 + 1, c1 - c0 + 1};
	}

	/** Resets the block holding the given cell to single cells. */
	public void split(int row, int column)
	{
		if (row < 0 || column < 0 || row >= rowSize || column >= columnSize)
			return;
		int ar = row + Math.min(0, span[row][column][ROW]);
		int ac = column + Math.min(0, span[row][column][COLUMN]);
		int[] n = span[ar][ac];
		for (int i = ar; i < ar + n[ROW]; i++)
			for (int j = ac; j < ac + n[COLUMN]; j++)
				span[i][j] = new int[] {1, 1};
	}
}
