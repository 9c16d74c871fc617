/*
 * Shows the shared EventManager log as a sortable table of severity icon, timestamp and message,
 * with OK, Clear and Refresh buttons. The constructor builds everything in jbInit, which loads the
 * current entries into an EventTableModel, wraps it in a SortModelAdapter that becomes the table's
 * model, and registers SeverityCellRenderer for JLabel cells. The dialog listens to its own
 * buttons and window: Clear and Refresh push a fresh entry array into the wrapped model, while OK
 * and the close box both dispose the dialog.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.ui.tools.SortControl;
import com.rennemex.ui.tools.SortModelAdapter;
import com.rennemex.util.EventManager;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class EventDialog
    extends JDialog
    implements ActionListener, WindowListener
{

    static ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.qms.hba.Res");
    /**
     * Kept apart from the table's model because, after jbInit, the table holds the sort adapter;
     * this reference is what clearTable and refreshTable update.
     */
    private EventTableModel m_EventModel = null;
    JPanel              m_MainjPanel        = new JPanel();
    JPanel              m_TablejPanel       = new JPanel();
    JButton             m_ClearjButton      = new JButton();
    JButton             m_OKjButton         = new JButton();
    JPanel              m_ButtonjPanel      = new JPanel();
    GridBagLayout       m_MainGridBagLayout = new GridBagLayout();
    GridLayout          m_ButtonGridLayout  = new GridLayout();
    GridLayout          m_TableGridLayout   = new GridLayout();
    JScrollPane         m_EventjScrollPane  = new JScrollPane();
    JTable              m_EventjTable       = new JTable();
    JButton             m_RefreshjButton    = new JButton();


    /**
     * An exception from jbInit is only printed, and pack still runs, so a partly built dialog can
     * still be sized and returned.
     */
    public EventDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            jbInit();
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
        pack();
    }

    public EventDialog(Frame frame)
    {
        this(frame, MainFrame_AboutBox.m_Product+m_Res.getString("Event_Log_Name"), true);
    }

    private void jbInit()
        throws Exception
    {
        //  setup layouts / controls 
        m_ButtonjPanel.setLayout(m_ButtonGridLayout);
        m_ClearjButton.setText(m_Res.getString("Clear"));
        m_OKjButton.setText(m_Res.getString("OK"));
        m_ButtonGridLayout.setHgap(4);
        m_MainjPanel.setLayout(m_MainGridBagLayout);
        m_TablejPanel.setLayout(m_TableGridLayout);
        //  add table & renderer 
        m_EventjTable.setShowHorizontalLines(false);
        m_EventjTable.setShowVerticalLines(false);
        m_EventModel = new EventTableModel(EventManager.instance().getEntries());
        m_EventjTable.setModel(m_EventModel);
        //  add sorter 
        SortModelAdapter sma = new SortModelAdapter(m_EventModel);
        SortControl sc = new SortControl();
        sc.setSortableModel(sma);
        m_EventjTable.setModel(sma);
        sc.install(m_EventjTable);
        //  resize table 
        m_EventjTable.setIntercellSpacing(new Dimension(0, 0));
        // Widths are set only after the last setModel call, because by default JTable rebuilds its
        // columns when the model changes and these settings would be lost. Column 0 is pinned at
        // 60 pixels by equal preferred, min, max and width, and column 1 is capped at 190.
        m_EventjTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        m_EventjTable.getColumnModel().getColumn(0).setMinWidth(60);
        m_EventjTable.getColumnModel().getColumn(0).setMaxWidth(60);
        m_EventjTable.getColumnModel().getColumn(0).setWidth(60);
        m_EventjTable.getColumnModel().getColumn(1).setPreferredWidth(190);
        m_EventjTable.getColumnModel().getColumn(1).setWidth(190);
        m_EventjTable.getColumnModel().getColumn(1).setMaxWidth(190);
        m_EventjTable.setPreferredScrollableViewportSize(new Dimension(550, 350));
        // Resolves JLabel's class once and caches it in jLabelClass; EventTableModel reports its
        // first column as JLabel, so this renderer draws the severity icons.
        m_EventjTable.setDefaultRenderer(jLabelClass == null? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass, new SeverityCellRenderer());
        //  refresh button 
        m_RefreshjButton.setText(m_Res.getString("Refresh"));
        //  add panels & components 
        m_MainjPanel.add(m_TablejPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
        m_TablejPanel.add(m_EventjScrollPane, null);
        m_EventjScrollPane.getViewport().add(m_EventjTable, null);
        m_TablejPanel.setBackground(Color.white);
        // The table panel above has weight 1.0 both ways and fill BOTH (1), so it absorbs all
        // resizing. The button row has no vertical weight, fill NONE (0) and anchor CENTER (10),
        // so it keeps its size below the table.
        m_MainjPanel.add(m_ButtonjPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 0, new Insets(4, 8, 4, 8), 0, 0));
        m_ButtonjPanel.add(m_OKjButton, null);
        m_ButtonjPanel.add(m_ClearjButton, null);
        m_ButtonjPanel.add(m_RefreshjButton, null);
        getContentPane().add(m_MainjPanel);
        //  set closing option & register listeners 
        setDefaultCloseOperation(0);
        // Close operation 0 is DO_NOTHING_ON_CLOSE, so the close box acts only through
        // windowClosing, which disposes the dialog.
        m_ClearjButton.addActionListener(this);
        m_OKjButton.addActionListener(this);
        m_RefreshjButton.addActionListener(this);
        addWindowListener(this);
    }

    /**
     * Asks the shared EventManager to truncate its log, then reloads whatever entries it returns
     * afterwards; setEventData fires a data-changed event to the model's listeners.
     */
    private void clearTable()
    {
        EventManager eventManager = EventManager.instance();
        eventManager.truncate();
        m_EventModel.setEventData(com.rennemex.util.EventManager.instance().getEntries());
    }

    private void okPressed()
    {
        dispose();
    }

    /**
     * Re-reads the current entries without touching the log, so events recorded since the dialog
     * opened or was last refreshed appear.
     */
    private void refreshTable()
    {
        EventManager.instance();
        m_EventModel.setEventData(com.rennemex.util.EventManager.instance().getEntries());
    }

    public void actionPerformed(ActionEvent event)
    {
        java.lang.Object object = event.getSource();
        if(object == m_OKjButton)
            okPressed();
        else
        if(object == m_ClearjButton)
            clearTable();
        else
        if(object == m_RefreshjButton)
            refreshTable();
    }

    //  close on 'x' 
    public void windowClosing(WindowEvent event)
    {
        dispose();
    }

    public void windowOpened(WindowEvent event)
    {
    }

    public void windowClosed(WindowEvent event)
    {
    }

    public void windowActivated(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
    }

    public void windowIconified(WindowEvent event)
    {
    }

    public void windowDeiconified(WindowEvent event)
    {
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can sit
     * inside an expression such as the renderer registration without a try block.
     */
    static Class classForName(java.lang.String s)
    {
        try
        {
            return Class.forName(s);
        } catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static Class jLabelClass;
}
