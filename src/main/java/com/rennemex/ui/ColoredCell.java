/*
 * Contract for per-cell foreground and background colours, each of which can be set for a single
 * cell or for rows and columns given as index arrays.
 */
package com.rennemex.ui;

import java.awt.Color;

public interface ColoredCell
{
    public Color getForeground(int row, int column);
    public void setForeground(Color color, int row, int column);
    public void setForeground(Color color, int rows[], int columns[]);

    public Color getBackground(int row, int column);
    public void setBackground(Color color, int row, int column);
    public void setBackground(Color color, int rows[], int columns[]);
}
