/*
 * Presents an array of EventEntry objects as a three-column Swing table of severity icon, time
 * stamp and description, with one row per entry in array order. A null array means an empty table:
 * getRowCount returns 0 and getValueAt returns null. addEvent grows the array by one at the end
 * and reports a single inserted row, while setData replaces the whole array and reports a full
 * data change. The column classes Icon, Date and String let the view pick its renderers by type.
 */
package com.rennemex.ui;

import com.rennemex.QConstants;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.util.EventEntry;
import com.rennemex.util.Trace;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

public class EventTableModel extends AbstractTableModel
{
  /**
   * Column indices shared with EventDialog; they must stay in step with the order of HEADERS and
   * columnClasses.
   */
  public final static int TYPE        = 0;
  public final static int TIME_STAMP  = 1;
  public final static int MESSAGE     = 2;

  /**
   * Stored by reference as given and never changed in place; addEvent swaps in a new array
   * instead.
   */
  private EventEntry[] m_Events = null;
  
  private final static String[] HEADERS = { "Type", "Time Stamp", "Message"};
  
  private Class[] columnClasses = { Icon.class, Date.class, String.class};


  public EventTableModel(EventEntry [] events)
  {
    m_Events = events;
  }



  public int getColumnCount()
  {
    return HEADERS.length;
  }


  public void addEvent ( EventEntry event )
  {
    int insertRow = 0;
    EventEntry[] events = null;

    // Example: with 3 entries the new array has length 4, the event lands at index 3 and row 3
    // alone is reported inserted; from null it becomes a one-element array at row 0. Each call
    // copies the whole array, so the cost grows with the log size.
    if ( m_Events == null )
    {
      insertRow = 0;
      events = new EventEntry[1];
      events[0] = event;
    }
    else
    {
      insertRow = m_Events.length;
      events  = new EventEntry[m_Events.length+1];
      System.arraycopy(m_Events, 0, events, 0, m_Events.length);
      events[m_Events.length] = event;
    }

    m_Events = events;
    fireTableRowsInserted(insertRow, insertRow);
  }




  public void setData ( EventEntry [] events )
  {
    m_Events = events;
    // A full data-changed event, because the row count may change by any amount; null leaves the
    // table empty.
    fireTableDataChanged();
  }



  public int getRowCount()
  {
    if ( m_Events == null )
    {
      return 0;
    }

    return m_Events.length;
  }



  public String getColumnName(int col)
  {
    return HEADERS[col];
  }


  /**
   * EventDialog installs renderers for the Icon and Date classes returned here.
   */
  public Class getColumnClass (int col)
  {
    return columnClasses[col];
  }



  public Object getValueAt(int row, int col)
  {
    if ( m_Events == null )
    {
      return null;
    }

    // Indexes the array directly, so row must be below getRowCount; a column outside the three
    // cases yields null.
    EventEntry event = m_Events[row];
    Object value = null;

    switch ( col )
    {
      case TYPE:  value = getSeverityIcon(event.getSeverity());
                  break;

      case TIME_STAMP:    value = event.getTimeStamp();
                          break;

      case MESSAGE:       value = event.getDescription();
                          break;
    }

    return value;
  }


  private Icon getSeverityIcon(int severity)
  {
    Icon icon = null;

    // Severity 0, 1 and 2 map to the info, warning and error icons; any other value logs a trace
    // warning and returns null, leaving the cell without an icon.
    switch ( severity )
    {
      case 0:     icon = QImageResource.INFO;
                  break;

      case 1:     icon = QImageResource.WARN;
                  break;

      case 2:     icon = QImageResource.ERROR;
                  break;

      default:    Trace.warn(QConstants.getString("Invalid_Event")+" Unknown Severity!");
                  break;
    }

    return icon;
  }
  
}
