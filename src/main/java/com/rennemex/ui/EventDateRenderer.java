package com.rennemex.ui;

import com.rennemex.QConstants;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows event time stamps in the QConstants date format.
 */
public class EventDateRenderer extends DefaultTableCellRenderer
{
    protected void setValue(Object value)
    {
        setText((value == null) ? "" : QConstants.DATE_FORMAT.format((Date) value));
    }
}
