package com.rennemex.qms.hba.ui;

import javax.swing.table.TableModel;

/**
 * Description:  JTable that can be scrolled horizontally
 */

public class ScrollableTable extends MultiSpanCellTable
{
  // Constructor
  public ScrollableTable(TableModel model)
  {
    // The model goes to MultiSpanCellTable unchanged; viewport width tracking is turned off below
    // for horizontal scrolling.
    super( model);
  } // ScrollableTable

  // Get Scrollable Tracks View Port Width
  public boolean getScrollableTracksViewportWidth() { return false; }

} // ScrollableTable END
