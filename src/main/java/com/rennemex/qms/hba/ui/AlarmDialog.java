/*
 * Shows the alarm log in a modal dialog as a sortable four-column table with a colour key and OK,
 * Clear and Refresh buttons. Rows come from the AlarmManager singleton on each updateTable call,
 * and when filters were passed in, only the entries that filterEntries keeps for the host name and
 * filters are shown. The JTable is given a SortModelAdapter wrapping the model, while the dialog
 * keeps the unwrapped model and pushes new arrays into it with setEventData. Clear changes the
 * stored log through AlarmManager and then reloads, and both OK and the window's close box dispose
 * the dialog.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.ui.tools.SortControl;
import com.rennemex.ui.tools.SortModelAdapter;
import com.rennemex.util.AlarmEntry;
import com.rennemex.util.AlarmManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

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

public class AlarmDialog extends JDialog implements ActionListener, WindowListener
{
    /**
     * The unwrapped model: updateTable writes to it, while the table sees it only through the sort
     * adapter.
     */
    private AlarmTableModel     m_AlarmModel    = null;   
    /**
     * When null, updateTable shows every entry unfiltered; when set, entries pass through
     * filterEntries first.
     */
    private String[]			m_Filters		= null;
    /**
     * Null makes clearTable truncate the whole log instead of writing filtered entries back for
     * this host.
     */
    private String				m_HostName		= null;
    
    JPanel m_BasePanel  = new JPanel();
    /**
     * Loaded once at class initialisation, before the instance fields below read their button
     * labels from it; a missing key makes getString throw MissingResourceException.
     */
    static ResourceBundle res = ResourceBundle.getBundle("com.rennemex.qms.hba.Res");
    JPanel m_TablePanel = new JPanel();
    JButton m_ClearButton = new JButton(res.getString("Clear"));
    JButton m_OKButton = new JButton(res.getString("OK"));
    JButton m_RefreshButton = new JButton(res.getString("Refresh"));
    JPanel m_ButtonPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridLayout gridLayout1 = new GridLayout();
    GridLayout gridLayout2 = new GridLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable alarmjTable = new JTable();

    public AlarmDialog(Frame frame, String hostName, String[] filters)
	{
		// Modal, so showing the dialog blocks the caller until it is disposed; the title is the
		// product name followed by the localised log caption.
		super(frame, MainFrame_AboutBox.m_Product + res.getString("Alarm_Log"), true);

		// Both fields must be set before jbInit, because jbInit calls updateTable, which reads
		// them.
		m_Filters = filters;
		m_HostName = hostName;
	
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            // A failure while building is only printed, and pack still runs on whatever parts were
            // already added.
            e.printStackTrace();
        }
        pack();
    }
    
    /**
     * Builds the dialog's components.
     */
    private void jbInit() throws Exception
	{
        m_ButtonPanel.setLayout(gridLayout1);
        gridLayout1.setHgap(4);
        m_BasePanel.setLayout(gridBagLayout1);
        m_TablePanel.setLayout(gridLayout2);
        alarmjTable.setShowHorizontalLines(false);
        alarmjTable.setShowVerticalLines(false);
		// The model must exist before updateTable, which would otherwise dereference null; it
		// starts with a null array, for which getRowCount returns zero.
		m_AlarmModel = new AlarmTableModel(null);
		updateTable();
		
        // SortControl is installed on the table to sort through the adapter, so the table is given
        // the adapter rather than the raw model.
        SortModelAdapter sma = new SortModelAdapter(m_AlarmModel);
        SortControl sc = new SortControl();
        sc.setSortableModel(sma);
        alarmjTable.setModel(sma);
        sc.install(alarmjTable);
        alarmjTable.setPreferredScrollableViewportSize(new Dimension(725,350));
        AlarmRenderer renderer = new AlarmRenderer();
        // Each of the four columns gets its width bounds and the one shared AlarmRenderer, which
        // colours every cell of a row by that row's alarm status.
        TableColumnModel columnModel = alarmjTable.getColumnModel();
        TableColumn column = columnModel.getColumn(0);
        column.setPreferredWidth(175);
        column.setMinWidth(100);
        column.setMaxWidth(350);
        column.setWidth(175);
        column.setCellRenderer(renderer);
        column = columnModel.getColumn(1);
        column.setPreferredWidth(100);
        column.setMinWidth(50);
        column.setMaxWidth(200);
        column.setWidth(100);
        column.setCellRenderer(renderer);
        column = columnModel.getColumn(2);
        column.setPreferredWidth(75);
        column.setMinWidth(50);
        column.setMaxWidth(150);
        column.setWidth(75);
        column.setCellRenderer(renderer);
        column = columnModel.getColumn(3);
        column.setPreferredWidth(200);
        column.setMinWidth(100);
        column.setMaxWidth(1000);
        column.setWidth(200);
        column.setCellRenderer(renderer);

        m_BasePanel.add(m_TablePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        m_TablePanel.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(alarmjTable, null);
        // Default constraints apart from row 1, so the key panel sits centred between the table
        // and the buttons with 10 pixels above and below.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.insets = new Insets(10,0,10,0);
        m_BasePanel.add(createKeyPanel(),gbc);
        m_TablePanel.setBackground(Color.white);
        // Row 2 with weightx 1.0 but fill NONE keeps the buttons at their preferred size, centred,
        // with an 8-pixel right inset.
        m_BasePanel.add(m_ButtonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 0, 4, 8), 0, 0));
        m_ButtonPanel.add(m_OKButton, null);
        m_ButtonPanel.add(m_ClearButton, null);
        m_ButtonPanel.add(m_RefreshButton, null);

        getContentPane().add(m_BasePanel, null);
        // The close box does nothing by itself; windowClosing disposes instead, so closing and OK
        // end the same way.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        m_ClearButton.addActionListener(this);
        m_OKButton.addActionListener(this);
        m_RefreshButton.addActionListener(this);
        addWindowListener(this);
    }
    
    /**
     * Builds the legend as four bordered labels in one row with 8-pixel gaps, coloured with the
     * same constants AlarmRenderer uses for row statuses. setOpaque is needed, or the background
     * colours would not be painted.
     */
    private JPanel createKeyPanel()
    {
        JPanel keyPanel = new JPanel(new GridLayout(1,4,8,0));
        JLabel goodLabel = new JLabel(res.getString("info_alarm"),SwingConstants.CENTER);
        JLabel badLabel = new JLabel(res.getString("bad_alarm"),SwingConstants.CENTER);
        JLabel unknownLabel = new JLabel(res.getString("unknown_alarm"),SwingConstants.CENTER);
        JLabel warningLabel = new JLabel(res.getString("warning_alarm"),SwingConstants.CENTER);

        goodLabel.setOpaque(true);
        badLabel.setOpaque(true);
        unknownLabel.setOpaque(true);
        warningLabel.setOpaque(true);

        LineBorder border = new LineBorder(Color.black);
        goodLabel.setBorder(border);
        badLabel.setBorder(border);
        unknownLabel.setBorder(border);
        warningLabel.setBorder(border);

        goodLabel.setForeground(AlarmRenderer.GOOD_FORE);
        goodLabel.setBackground(AlarmRenderer.GOOD_BACK);
        badLabel.setForeground(AlarmRenderer.BAD_FORE);
        badLabel.setBackground(AlarmRenderer.BAD_BACK);
        warningLabel.setForeground(AlarmRenderer.WARN_FORE);
        warningLabel.setBackground(AlarmRenderer.WARN_BACK);
        unknownLabel.setForeground(AlarmRenderer.UKWN_FORE);
        unknownLabel.setBackground(AlarmRenderer.UKWN_BACK);

        // Left to right the key reads info, unknown, warning, bad.
        keyPanel.add(goodLabel);
        keyPanel.add(unknownLabel);
        keyPanel.add(warningLabel);
        keyPanel.add(badLabel);
        return keyPanel;
    }

	/**
	 * With a host name the log is rewritten through writeFilteredEntries using the host and
	 * filters; with none it is truncated. Either way the table is then reloaded.
	 */
	public void clearTable()
	{
		AlarmManager alarmManager = AlarmManager.instance();
		if (m_HostName != null)
			alarmManager.writeFilteredEntries(m_HostName, m_Filters);
		else
			alarmManager.truncate();
		updateTable();
	}
	
	public void okPressed()
	{
		dispose();
	}
	
	public void refreshPressed()
	{
		AlarmManager alarmManager = AlarmManager.instance();
		updateTable();
	}
	
	/**
	 * Reads the full entry array every time and, when filters exist, passes it with the host name,
	 * the filters and false to filterEntries; setEventData then fires a table-data-changed event.
	 */
	public void updateTable()
	{
		AlarmEntry[] entries = AlarmManager.instance().getEntries();
		if (m_Filters != null)
		{
			AlarmEntry[] alarms = AlarmManager.instance().filterEntries(entries, m_HostName, m_Filters, false);
            m_AlarmModel.setEventData(alarms);
		}
		else
			m_AlarmModel.setEventData(entries);
	}

    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        
        if (obj == m_ClearButton)
            clearTable();
        else if (obj == m_OKButton)
            okPressed();
        else if (obj == m_RefreshButton)
            refreshPressed();
    }
          
    /**
     * Reached because of DO_NOTHING_ON_CLOSE; the other WindowListener methods are empty.
     */
    public void windowClosing(WindowEvent e)
    {
        dispose();
    }
  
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
