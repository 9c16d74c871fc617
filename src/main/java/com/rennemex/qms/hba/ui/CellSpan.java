/*
 * Contract for per-cell spans indexed by the ROW and COLUMN constants, with visibility checks and
 * the merging or splitting of cell groups.
 */
package com.rennemex.qms.hba.ui;

public interface CellSpan
{
    public static final int ROW = 0;
    public static final int COLUMN = 1;

    public int[] getSpan(int row, int column);
    public void setSpan(int span[], int row, int column);
    public boolean isVisible(int row, int column);
    public void combine(int rows[], int columns[]);
    public void split(int row, int column);
}
