package com.rennemex.ui;

import com.rennemex.QConstants;
import com.rennemex.qms.hba.ui.AlarmRenderer;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.ui.tools.DetailsDialog;
import com.rennemex.ui.tools.SortControl;
import com.rennemex.ui.tools.SortHeaderRenderer;
import com.rennemex.ui.tools.SortModelAdapter;
import com.rennemex.util.AlarmEntry;
import com.rennemex.util.AlarmFilter;
import com.rennemex.util.AlarmListener;
import com.rennemex.util.AlarmManager;

import java.awt.Color;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Class that holds all the information and logic for
 * user alarms
 *
 */
public class AlarmDialog extends JDialog implements ActionListener,
	WindowListener, AlarmListener, MouseListener {
	/**
	 * Standard table model
	 */
	private AlarmTableModel m_AlarmModel = null;
	/**
	 * A pre-filter for allowing customized displays
	 */
	private AlarmFilter m_PreFilter = null;

	private JButton m_ClearButton = new JButton(QConstants.getString("Clear"));
	private JButton m_OKButton = new JButton(QConstants.getString("OK"));
	private JTable m_AlarmTable = new JTable();

	/**
	 * Constructor for UI
	 *
	 * @param frame a parent frame
	 * @param preFilter an alarm filter
	 */
	public AlarmDialog(Frame frame, AlarmFilter preFilter) {
		// The title joins the two resource strings with no separator, and the final true makes the
		// dialog modal.
		super(frame, QConstants.getString("RenneMex_Management") + QConstants.getString("Alarm_Log"),
			true);

		m_PreFilter = preFilter;

		// GUI Initialising
		// Create Container panels
		JPanel basePanel = new JPanel(new GridBagLayout());
		JPanel tablePanel = new JPanel(new GridLayout());
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 4, 0));
		JScrollPane scrollPane = new JScrollPane();

		m_AlarmTable.setShowHorizontalLines(false);
		m_AlarmTable.setShowVerticalLines(false);

		// table model
		m_AlarmModel = new AlarmTableModel(null);
		// The model is filled before the sort adapter wraps it, so the adapter sees the initial
		// rows from the start.
		updateTable();

		// The table shows rows through this adapter, so row indexes taken from the table are in
		// sorted order, not m_AlarmModel order.
		SortModelAdapter sma = new SortModelAdapter(m_AlarmModel);
		// sorting control
		SortControl sc = new SortControl();
		sc.setSortableModel(sma);
		// initalize the sortable model
		// install renderers
		m_AlarmTable.setModel(sma);
		sc.install(m_AlarmTable);

		// colors and letter styles
		AlarmRenderer renderer = new AlarmRenderer();

		// No column has been moved yet, so view order equals model order and the model constants
		// index the column model directly.
		TableColumnModel columnModel = m_AlarmTable.getColumnModel();
		TableColumn column = columnModel.getColumn(AlarmTableModel.TIME_STAMP);
		column.setPreferredWidth(175);
		column.setMinWidth(100);
		column.setWidth(175);
		column.setCellRenderer(renderer);

		column = columnModel.getColumn(AlarmTableModel.HOST_NAME);
		column.setPreferredWidth(100);
		column.setMinWidth(50);
		column.setWidth(100);
		column.setCellRenderer(renderer);

		column = columnModel.getColumn(AlarmTableModel.DEVICE_ID);
		column.setPreferredWidth(75);
		column.setMinWidth(50);
		column.setWidth(75);
		column.setCellRenderer(renderer);

		column = columnModel.getColumn(AlarmTableModel.APPLICATION_TYPE);
		column.setPreferredWidth(100);
		column.setMinWidth(50);
		column.setWidth(100);
		column.setCellRenderer(renderer);

		column = columnModel.getColumn(AlarmTableModel.DESCRIPTION);
		column.setPreferredWidth(200);
		column.setMinWidth(100);
		column.setWidth(200);
		column.setCellRenderer(renderer);

		// size columns based on column name (but never shrink columns)
		FontMetrics metrics = getFontMetrics(sc.getRenderer().getFont());
		SortHeaderRenderer headerRenderer = sc.getRenderer();
		headerRenderer.setSortIcons(QImageResource.SORT_ARROW_UP,QImageResource.SORT_ARROW_DOWN);
		Insets margin = headerRenderer.getMargin();
		Insets insets = headerRenderer.getInsets();
		// Padding leaves room for the sort arrow, the header margin and insets, plus 4 pixels; an
		// 8 pixel icon, 2+2 margin and 1+1 insets give 18.
		int pad = headerRenderer.getMaxIconWidth();
		pad += margin.left + margin.right;
		pad += insets.left + insets.right;
		pad += 4;

		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			// A column with no explicit identifier reports its header value, which is the model's
			// column name.
			String header = (String) columnModel.getColumn(i).getIdentifier();
			if (metrics != null && header != null) {
				// With a 60 pixel header and a pad of 18 the width is 78, so a 175 pixel column
				// stays 175 while a 50 pixel one grows to 78.
				int width = metrics.stringWidth(header) + pad;
				column = columnModel.getColumn(i);
				column.setPreferredWidth(Math.max(column.getPreferredWidth(),
									width));
				column.setWidth(Math.max(column.getWidth(), width));
			}
		}

		// size the date column based on date and time (but never shrink columns)
		Date longDate = (Date) QConstants.getObject("long_date");
		// Formatting the longest expected date sizes the time stamp column to fit any value; no
		// pad is added here.
		String longestDate = QConstants.DATE_FORMAT.format(longDate);
		int width = metrics.stringWidth(longestDate);
		column = columnModel.getColumn(AlarmTableModel.TIME_STAMP);
		column.setPreferredWidth(Math.max(column.getPreferredWidth(), width));
		column.setWidth(Math.max(column.getWidth(), width));

		// The viewport starts as wide as all columns together and 400 pixels high.
		Dimension size = new Dimension(columnModel.getTotalColumnWidth(), 400);

		// VIEW= Scrollpane setup m_AlarmTable is to go into scrollpane
		// ScrollPane is a gui object (container)

		m_AlarmTable.setPreferredScrollableViewportSize(size);
		basePanel.add(tablePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
							0, 0));
		tablePanel.add(scrollPane);
		scrollPane.getViewport().add(m_AlarmTable);
		// Painting the viewport in the table's background colour hides the empty area below the
		// last row.
		scrollPane.getViewport().setBackground(m_AlarmTable.getBackground());

		// setup background color on scroll panel and set the scroll panes
		// viewport to the jTable

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 1;
		gbc.insets = new Insets(10, 0, 10, 0);
		// gridy 1 places the colour key between the table in row 0 and the buttons in row 2.
		basePanel.add(createKeyPanel(), gbc);
		basePanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 0, 4, 8),
								0, 0));
		buttonPanel.add(m_OKButton);
		buttonPanel.add(m_ClearButton);

		getContentPane().add(basePanel);

		// Closing goes through windowClosing, so the alarm listener is released before every
		// dispose.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// register listeners so view can be updated
		m_AlarmTable.addMouseListener(this);
		// AlarmManager keeps a reference to this dialog until okPressed removes it.
		AlarmManager.instance().addAlarmListener(this);
		m_ClearButton.addActionListener(this);
		m_OKButton.addActionListener(this);
		addWindowListener(this);

		// set size
		pack();
	}

	/**
	 * Create the display key.
	 *
	 * @return a color key panel
	 */
	private JPanel createKeyPanel() {
		// The labels reuse the AlarmRenderer colours so the key matches the table cells, and the
		// add order below fixes the left-to-right order: info, unknown, warning, bad.
		JPanel keyPanel = new JPanel(new GridLayout(1, 4, 8, 0));
		JLabel goodLabel = new JLabel(QConstants.getString("info_alarm"), SwingConstants.CENTER);
		JLabel badLabel = new JLabel(QConstants.getString("bad_alarm"), SwingConstants.CENTER);
		JLabel unknownLabel = new JLabel(QConstants.getString("unknown_alarm"),
					SwingConstants.CENTER);
		JLabel warningLabel = new JLabel(QConstants.getString("warning_alarm"), SwingConstants.CENTER);

		// need some opaqueness to get the color
		goodLabel.setOpaque(true);
		badLabel.setOpaque(true);
		unknownLabel.setOpaque(true);
		warningLabel.setOpaque(true);

		LineBorder border = new LineBorder(Color.black);

		goodLabel.setBorder(border);
		badLabel.setBorder(border);
		unknownLabel.setBorder(border);
		warningLabel.setBorder(border);

		// set the color
		goodLabel.setForeground(AlarmRenderer.GOOD_FORE);
		goodLabel.setBackground(AlarmRenderer.GOOD_BACK);
		badLabel.setForeground(AlarmRenderer.BAD_FORE);
		badLabel.setBackground(AlarmRenderer.BAD_BACK);
		warningLabel.setForeground(AlarmRenderer.WARN_FORE);
		warningLabel.setBackground(AlarmRenderer.WARN_BACK);
		unknownLabel.setForeground(AlarmRenderer.UKWN_FORE);
		unknownLabel.setBackground(AlarmRenderer.UKWN_BACK);

		keyPanel.add(goodLabel);
		keyPanel.add(unknownLabel);
		keyPanel.add(warningLabel);
		keyPanel.add(badLabel);

		return keyPanel;
	}

	/**
	 * Clear the screen at user request
	 */
	public void clearTable() {
		AlarmManager alarmManager = AlarmManager.instance();

		// With a pre-filter, only entries that match it are removed from the shared log; without
		// one, the whole log is truncated.
		if (m_PreFilter != null) {
			alarmManager.removeFilteredEntries(m_PreFilter);
		} else {
			alarmManager.truncate();
		}

		// Null data makes the model report zero rows.
		m_AlarmModel.setData(null);
	}

	/**
	 * ending processing
	 */
	public void okPressed() {
		// release listeners
		AlarmManager.instance().removeAlarmListener(this);
		// Both the OK button and the window close button end here.
		dispose();
	}

	/**
	 * Display the updated data or filtered data
	 */
	private void updateTable() {
		AlarmEntry[] entries = AlarmManager.instance().getEntries();

		if (m_PreFilter != null) {
			// The filter narrows the full snapshot from the manager to what this dialog displays.
			entries = m_PreFilter.filterAlarms(entries);
			m_AlarmModel.setData(entries);
		} else {
			m_AlarmModel.setData(entries);
		}
	}

	/**
	 * Handler for alarm events
	 *
	 * @param alarm
	 */
	public void alarmDetected(AlarmEntry alarm) {
		// A new alarm is appended to the end of the model only if it passes the same pre-filter
		// that updateTable uses.
		if (m_PreFilter == null || m_PreFilter.alarmMatchesFilter(alarm)) {
			m_AlarmModel.addAlarm(alarm);
		}
	}

	/**
	 * Action listener interface
	 *
	 * @param e action event
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		if (obj == m_ClearButton) {
			clearTable();
		} else if (obj == m_OKButton) {
			okPressed();
		}
	}

	/**
	 * Mouse listener interface
	 *
	 * @param e a mouse event
	 */
	public void mouseClicked(MouseEvent e) {
		// for double click
		if (e.getClickCount() > 1) {
			Point p = e.getPoint();
			// rowAtPoint returns -1 below the last row, and a valid row is in sorted order, so
			// values are read through the adapter.
			int row = m_AlarmTable.rowAtPoint(p);

			if (row > -1) {
				SortModelAdapter sortModel = (SortModelAdapter) m_AlarmTable
					.getModel();
				DetailsDialog dd = new DetailsDialog(this, "Alarm Details");
				dd.append(sortModel.getColumnName(AlarmTableModel.TIME_STAMP));
				dd.append(": ");
				dd.append(sortModel.getValueAt(row, AlarmTableModel.TIME_STAMP)
					.toString());
				dd.append("\n");
				dd.append(sortModel.getColumnName(AlarmTableModel.HOST_NAME));
				dd.append(": ");
				dd.append(sortModel.getValueAt(row, AlarmTableModel.HOST_NAME)
					.toString());
				dd.append("\n");
				dd.append(sortModel.getColumnName(AlarmTableModel.DEVICE_ID));
				dd.append(": ");
				dd.append(sortModel.getValueAt(row, AlarmTableModel.DEVICE_ID)
					.toString());
				dd.append("\n\n");
				dd.append(sortModel.getColumnName(AlarmTableModel.DESCRIPTION));
				dd.append("\n");
				// The description cell holds the AlarmEntry itself, so the text shown here is its
				// toString.
				dd.append(sortModel
					.getValueAt(row, AlarmTableModel.DESCRIPTION).toString());
				dd.setLocationRelativeTo(this);
				dd.show();
			}
		}
	}

	/**
	 * require mouse listener interface
	 *
	 * @param e a mouse event
	 */
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * require mouse listener interface
	 *
	 * @param e a mouse event
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * require mouse listener interface
	 *
	 * @param e a mouse event
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * require mouse listener interface
	 *
	 * @param e a mouse event
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * require window listener interface
	 *
	 * @param e a window event
	 */
	public void windowClosing(WindowEvent e) {
		// Default close is disabled, so this is the only path by which the window's close button
		// shuts the dialog.
		okPressed();
	}

	/**
	 * require window listener interface
	 *
	 * @param e a window event
	 */
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * require window listener interface
	 *
	 * @param e a window event
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * require window listener interface
	 *
	 * @param e a window event
	 */
	public void windowActivated(WindowEvent e) {
	}

	/**
	 * require window listener interface
	 *
	 * @param e a window event
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * require window listener interface
	 *
	 * @param e a window event
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * require window listener interface
	 *
	 * @param e a window event
	 */
	public void windowDeiconified(WindowEvent e) {
	}
}
