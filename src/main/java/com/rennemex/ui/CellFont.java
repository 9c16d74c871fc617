/*
 * Contract for getting and setting fonts for one cell or for selections of rows and columns.
 */
package com.rennemex.ui;

import java.awt.Font;

public interface CellFont
{
    public Font getFont(int row, int column);
    public void setFont(Font font, int row, int column);
    public void setFont(Font font, int rows[], int columns[]);
}
