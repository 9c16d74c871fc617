/*
 * Contract for cell-attribute storage that grows by rows or columns and reports its grid size.
 */
package com.rennemex.qms.hba.ui;

import java.awt.Dimension;

public interface CellAttribute
{
    public void addColumn();
    public void addRow();
    public void insertRow(int row);
    public Dimension getSize();
    public void setSize(Dimension size);
}
