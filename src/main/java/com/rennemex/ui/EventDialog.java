/*
 * Shows the application's event log in a modal dialog: a table of EventManager entries that can be
 * sorted by clicking the headers and that grows while the dialog is open. The constructor loads
 * the current entries into an EventTableModel and wraps it in a SortModelAdapter for the JTable.
 * It then sizes the columns from the header text, the sort icons and a sample long date, and
 * registers the dialog as an event log listener. New events reach the model through eventLogged,
 * and Clear truncates the manager's log and empties the model. OK and the window's close button
 * both run okPressed, which unregisters the listener before disposing. Double-clicking a row opens
 * a DetailsDialog with that row's time stamp and message.
 */
package com.rennemex.ui;

import com.rennemex.QConstants;
import com.rennemex.qms.hba.ui.SeverityCellRenderer;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.ui.tools.DetailsDialog;
import com.rennemex.ui.tools.SortControl;
import com.rennemex.ui.tools.SortHeaderRenderer;
import com.rennemex.ui.tools.SortModelAdapter;
import com.rennemex.util.EventEntry;
import com.rennemex.util.EventLogListener;
import com.rennemex.util.EventManager;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class EventDialog extends JDialog implements ActionListener, WindowListener, EventLogListener, MouseListener
{
  /**
   * Unsorted model holding the entries; eventLogged and clearTable change it directly, while the
   * table reads it through the sort adapter.
   */
  private EventTableModel m_EventModel = null;
  private JButton m_ClearjButton = new JButton();
  private JButton m_OKjButton = new JButton();
  private JTable m_EventjTable = new JTable();

  public EventDialog(Frame frame)
  {
    // The third argument makes the dialog modal; the title joins two localized strings with no
    // separator between them.
    super(frame, QConstants.getString("RenneMex_Management")+QConstants.getString("Event_Log_Name"), true);
    JPanel mainPanel = new JPanel(new GridBagLayout());
    JPanel tablePanel = new JPanel(new GridLayout());
    // One row of two equal cells with a 4-pixel horizontal gap, so OK and Clear get the same
    // width.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 4, 0));
    JScrollPane eventScrollPane = new JScrollPane();

    m_ClearjButton.setText(QConstants.getString("Clear"));
    m_OKjButton.setText(QConstants.getString("OK"));

    m_EventjTable.setShowHorizontalLines(false);
    m_EventjTable.setShowVerticalLines(false);
    // Seeds the model with the entries already logged; later entries arrive through eventLogged.
    m_EventModel = new EventTableModel ( EventManager.instance().getEntries());
    m_EventjTable.setModel(m_EventModel);

    SortModelAdapter sma = new SortModelAdapter(m_EventModel);
    SortControl sc = new SortControl();

    sc.setSortableModel(sma);
    // The table ends up showing the sort adapter, not the plain model set just above, so view row
    // indices follow the current sort order and mouseClicked must read through the adapter.
    m_EventjTable.setModel(sma);
    sc.install(m_EventjTable);

    m_EventjTable.setIntercellSpacing(new Dimension(0, 0));

    // Calc the width of columns
    TableColumnModel columnModel = m_EventjTable.getColumnModel();
    TableColumn column = null;

    // Starting widths only; the header loop and the date check below can only widen them, because
    // each takes the max with the current value.
    column = columnModel.getColumn (EventTableModel.TYPE);
    column.setPreferredWidth (  60 );
    column.setMinWidth(  60 );
    column.setWidth( 60);

    column = columnModel.getColumn (EventTableModel.TIME_STAMP);
    column.setPreferredWidth (  200 );
    column.setWidth( 200);

    column = columnModel.getColumn (EventTableModel.MESSAGE);
    column.setPreferredWidth (  340 );
    column.setWidth( 340);


    // font metrics of the header renderer
    FontMetrics metrics =
        getFontMetrics(sc.getRenderer().getFont());

    // padding to account for insets, icon width, etc.
    int pad = 4;

    // header renderer with the sort icons
    SortHeaderRenderer headerRenderer = sc.getRenderer();

    headerRenderer.setSortIcons(QImageResource.SORT_ARROW_UP, QImageResource.SORT_ARROW_DOWN);

    Insets margin = headerRenderer.getMargin();
    Insets insets = headerRenderer.getInsets();

    // Example: with a 10-pixel icon, margins of 2 and 2 and insets of 1 and 1, pad becomes 4 + 10
    // + 6 = 20.
    int maxIconWidth = headerRenderer.getMaxIconWidth();
    pad += maxIconWidth;
    pad += margin.left + margin.right + insets.left + insets.right;

    for (int i = 0; i < columnModel.getColumnCount(); i++)
    {
      // getIdentifier falls back to the header value, which JTable fills from the model's column
      // name, so this is header text such as Time Stamp.
      String header = (String) columnModel.getColumn(i).getIdentifier();
      if ((metrics != null) && (header != null))
      {
        // Example: a 50-pixel header plus a pad of 20 gives 70, which leaves the 340-pixel message
        // column unchanged but would widen a column preset below 70.
        int width = metrics.stringWidth(header) + pad;
        column = columnModel.getColumn(i);
        column.setPreferredWidth(Math.max(column.getPreferredWidth(), width));
        column.setWidth(Math.max(column.getWidth(), width));
      }
    }
    // Fits the time stamp column to a formatted sample date from QConstants; unlike the header
    // widths, no pad is added here.
    Date longDate = (Date) QConstants.getObject("long_date");
    String longestDate = QConstants.DATE_FORMAT.format(longDate);
    int width = metrics.stringWidth(longestDate);
    column = columnModel.getColumn(EventTableModel.TIME_STAMP);
    column.setPreferredWidth(Math.max(column.getPreferredWidth(), width));
    column.setWidth(Math.max(column.getWidth(), width));

    // Viewport width is the sum of the final column widths and its height is 400, so pack sizes
    // the dialog to fit all columns.
    Dimension size = new Dimension(columnModel.getTotalColumnWidth(), 400);
    m_EventjTable.setPreferredScrollableViewportSize(size);

    // Renderers are chosen by column class, matching EventTableModel's Icon and Date columns.
    m_EventjTable.setDefaultRenderer(Icon.class, new SeverityCellRenderer());
    m_EventjTable.setDefaultRenderer(Date.class, new EventDateRenderer());

    tablePanel.add(eventScrollPane);
    eventScrollPane.getViewport().add(m_EventjTable);
    // Paints the viewport area below the last row in the table's background colour.
    eventScrollPane.getViewport().setBackground(m_EventjTable.getBackground());


    mainPanel.add(tablePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(0, 0, 0, 0),
                                                    0, 0));
    mainPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.NONE,
                                                      new Insets(4, 8, 4, 8),
                                                      0, 0));
                                                      
    buttonPanel.add(m_OKjButton);
    buttonPanel.add(m_ClearjButton);

    this.getContentPane().add(mainPanel);
    // The title-bar close button is routed to windowClosing instead, so it goes through okPressed
    // just like the OK button.
    setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);

    // okPressed must remove this registration, or the manager would keep this dialog as a listener
    // after dispose.
    EventManager.instance().addEventLogListener(this);
    m_ClearjButton.addActionListener(this);
    m_OKjButton.addActionListener(this);
    m_EventjTable.addMouseListener(this);
    addWindowListener(this);
    // Sizes the dialog from the preferred sizes set above; the constructor does not show it, so
    // the caller has to.
    pack();
  }

  private void clearTable()
  {
    // Truncates the manager's log first, then sets the model's data to null, which getRowCount
    // treats as zero rows, and fires a full table refresh.
    EventManager.instance().truncate();
    m_EventModel.setData(null);

  }


  private void okPressed()
  {
    // Unregistering before dispose stops further eventLogged calls from reaching this dialog.
    EventManager.instance().removeEventLogListener(this);
    dispose();
  }


  public void eventLogged(EventEntry event)
  {
    // Appends to the underlying model, which fires a row-inserted event for the new last row.
    m_EventModel.addEvent(event);
  }


  public void actionPerformed(ActionEvent e)
  {
    Object obj = e.getSource();

    if ( obj == m_OKjButton )
    {
      okPressed();
    }
    else if ( obj == m_ClearjButton )
    {
      clearTable();
    }
  }



  // Mouse event listener methods

  public void mouseClicked(MouseEvent e)
  {
    // Only a double (or later) click opens details; single clicks keep normal row selection.
    if ( e.getClickCount() > 1 )
    {
      Point p = e.getPoint();
      int row = m_EventjTable.rowAtPoint(p);

      // rowAtPoint returns -1 for a click below the last row, so nothing opens then.
      if ( row > -1 )
      {
        // Reads through the sort adapter because row is a view index in sorted order; the unsorted
        // model could return a different entry.
        SortModelAdapter sortModel = (SortModelAdapter) m_EventjTable.getModel();

        // Only the time stamp and message are shown, under a fixed English title rather than a
        // localized one.
        DetailsDialog dd = new DetailsDialog(this, "Alarm Details");
        dd.append(sortModel.getColumnName(EventTableModel.TIME_STAMP));
        dd.append(": ");
        dd.append(sortModel.getValueAt(row, EventTableModel.TIME_STAMP).toString());
        dd.append("\n");
        dd.append(sortModel.getColumnName(EventTableModel.MESSAGE));
        dd.append(": ");
        dd.append(sortModel.getValueAt(row, EventTableModel.MESSAGE).toString());
        dd.setLocationRelativeTo(this);
        dd.show();
      }
    }
  }


  /**
   * The remaining MouseListener methods are required by the interface and do nothing here.
   */
  public void mousePressed(MouseEvent e)
  {
  }


  public void mouseReleased(MouseEvent e)
  {
  }


  public void mouseExited(MouseEvent e)
  {
  }


  public void mouseEntered(MouseEvent e)
  {
  }


  // Window listener methods

  public void windowClosing(WindowEvent e)
  {
    // Same teardown as the OK button, reachable because the close operation is
    // DO_NOTHING_ON_CLOSE.
    okPressed();
  }

  /**
   * The other WindowListener callbacks are required by the interface and do nothing.
   */
  public void windowOpened(WindowEvent e)
  {
  }


  public void windowClosed(WindowEvent e)
  {
  }


  public void windowActivated(WindowEvent e)
  {
  }


  public void windowDeactivated(WindowEvent e)
  {
  }


  public void windowIconified(WindowEvent e)
  {
  }


  public void windowDeiconified(WindowEvent e)
  {
  }

}
