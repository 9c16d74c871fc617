package com.rennemex.qms.hba.ui;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the cells of a MultiSpanCellTable. The cell attribute holds spans only, which the
 * table resolves before rendering, so each cell draws as in a plain table.
 */
public class AttributiveCellRenderer extends DefaultTableCellRenderer
{
}
