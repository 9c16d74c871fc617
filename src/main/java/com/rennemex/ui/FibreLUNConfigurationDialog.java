/*
 * Edits, per LUN, which adapter paths are enabled and which path is preferred, in a table whose
 * first four columns describe the device (column 1 holds the enable checkbox) and whose columns
 * from index 4 follow the adapter list entries in order. The constructor stores its inputs and
 * calls jbInit, which builds the table, records each LUN's raw multipath value and reports invalid
 * setups. The cell and header mouse-release handlers record the clicked row and column and build
 * popups. The popup item handlers read those fields, change LUN objects and fire a table refresh.
 * OK may auto-configure invalid LUNs before closing, and Cancel writes the recorded values back.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.Host;
import com.rennemex.LUN;
import com.rennemex.LoadBalancedList;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.util.QMSJHelp;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * As a ComResponse, the dialog also receives server replies through response(), which reports the
 * outcome and closes the dialog when the request succeeded.
 */
public class FibreLUNConfigurationDialog extends JDialog implements ComResponse
{
    /**
     * Class name
     */
    private static final String CLASS_NAME = "FibreLUNConfigurationDialog";

    /**
     *  Resourse bundle
     */
    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

    /**
     * Built in jbInit as a ScrollableTable over tableModel; its row count, column count and cell
     * values drive every handler below, which read LUN objects straight from it with getValueAt.
     */
    MultiSpanCellTable jTable1 = null;

    GridLayout gridLayout1 = new GridLayout();

    JScrollPane jScrollPane1 = null;

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel jPanel1 = new JPanel();

    JPanel mainjPanel = new JPanel();

    JPanel buttonjPanel = new JPanel();

    JPanel imagejPanel = new JPanel();

    JLabel imagejLabel = new JLabel();

    JButton canceljButton = new JButton();

    JButton okjButton = new JButton();

    /**
     * Owner frame kept from the constructor; the information dialogs opened from popups are given
     * MainFrame.instance() as their owner instead.
     */
    Frame m_Frame = null;

    JMenuBar jMenuBar1 = new JMenuBar();

    JMenu filejMenu = new JMenu();

    JMenuItem jMenuItem1 = new JMenuItem();

    JMenu jMenu3 = new JMenu();

    JMenuItem jMenuItem3 = new JMenuItem();

    JMenu jMenu1 = new JMenu();

    JMenuItem contentsjMenuItem = new JMenuItem();

    JMenuItem exitjMenuItem = new JMenuItem();

    /**
     *  Adapter List
     */
    Vector m_AdapterList = null;

    /**
     *  Host
     */
    Host m_Host = null;

    /**
     * Device passed to the table model and to each LoadBalancedList built here, always together
     * with m_AdapterList.
     */
    Device m_Device = null;

    /**
     * Scratch reference reused while walking the table cells in jbInit and cancel; it holds no
     * meaning between calls.
     */
    LUN selectedLun = null;

    /**
     * Device for  the selected row from the JTable
     */
    Device selectedDevice = null;

    /**
     * Adapter for the selected column from the JTable
     */
    Adapter selectedAdapter = null;

    ImageIcon icon = null;

    /**
     * Row and column of the last mouse release on the table or header. Popup item handlers run
     * later and act on these values, so they depend on the release that opened their popup.
     */
    int iSelectedRow = 0;

    int iSelectedColumn = 0;

    /**
     * Raw multipath value of each LUN cell captured when the dialog is built, indexed
     * [row][column]. Columns 0 to 3 are never filled, and cells without a LUN get 255, which
     * cancel never writes back because it skips cells without a LUN.
     */
    private char[][] savedMultiPathControl = null;

    /**
     * Model shared by all handlers: getLunObjects and getLunObjectsSize give the LUNs behind one
     * cell, and getAllLunsObjects gives those of every adapter cell.
     */
    private FibreLUNConfigurationTableModel tableModel = null;

    /**
     * Most recently built popup; every mouse release on the table, the header or the main panel
     * hides it before doing anything else.
     */
    JPopupMenu popup = null;

    /**
     * HA flag from the constructor. When it is false, the Load Balance menu is disabled and no
     * popup offers preferred/alternate switching or default configuration.
     */
    private boolean m_HA;

    /**
     * Boolean for invalid configuration
     */
    private boolean invalid = false;

    JMenu jTools = new JMenu();

    JMenu jLoadBalance = new JMenu();

    JMenuItem jAllLuns = new JMenuItem();

    JMenuItem jAutoConfig = new JMenuItem();

    JMenuItem jEnabledLUNs = new JMenuItem();

    JMenuItem jDisplayPopups = new JMenuItem();

    /**
     *  Constructor
     */
    public FibreLUNConfigurationDialog(Frame frame, String title, boolean modal, Host host, Vector adapterList, Device device, boolean ha)
    {
        super(frame, title, modal);
        m_Frame            = frame;
        m_Host             = host;
        m_AdapterList      = adapterList;
        m_Device           = device;
        m_HA               = ha;
        // An exception from jbInit is printed and not rethrown, so construction still completes
        // and pack() sizes whatever components were added by then.
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        pack();
    }

    /**
     *  Prepare the table contents and GUI
     */
    private void jbInit() throws Exception
    {
        // The icon path is read from the resource bundle under fibrelunconfig_gif rather than
        // being fixed here.
        icon = new ImageIcon(res.getString("fibrelunconfig_gif"));
        imagejLabel.setIcon(icon);

        mainjPanel.setLayout(borderLayout1);

        // Releasing the mouse on the main panel, outside the table, hides any popup left open.
        mainjPanel.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent e)
            {
                if (popup != null)
                    popup.setVisible(false);
            }
        });

        canceljButton.setText(res.getString("Cancel"));
        canceljButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                canceljButton_actionPerformed(e);
            }
        });

        okjButton.setText(res.getString("OK"));
        okjButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okjButton_actionPerformed(e);
            }
        });

        // The handlers assume that column 4 + k shows adapter k of this list, and that each row
        // shows one path set of the device's LUNs.
        tableModel = new FibreLUNConfigurationTableModel(m_AdapterList, m_Device);
        jTable1 = new ScrollableTable(tableModel);
        // Each renderer class is looked up by name once and cached in the static fields at the
        // bottom, so later dialogs reuse the cached Class objects.
        jTable1.setDefaultRenderer(labelClass == null ? (labelClass = classForName("javax.swing.JLabel")) : labelClass, new FibreLUNConfigurationCellRenderer());
        jTable1.setDefaultRenderer(checkBoxClass == null ? (checkBoxClass = classForName("javax.swing.JCheckBox")) : checkBoxClass, new FibreLUNConfigurationEnableCellRenderer());

        jTable1.setDefaultRenderer(textFieldClass == null ? (textFieldClass = classForName("javax.swing.JTextField")) : textFieldClass, new FibreConfigurationWWUNCellRenderer());

        // The attribute object comes from the model, so the cell merges made below change what the
        // model reports for spanned cells.
        CellAttribute cellAtt = ((FibreLUNConfigurationTableModel) jTable1.getModel()).getCellAttribute();

        jTable1.setCellSelectionEnabled(true);
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // AttributiveCellRenderer covers every column class not matched by the three renderers
        // registered above.
        jTable1.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, new AttributiveCellRenderer());

        JTableHeader header = jTable1.getTableHeader();
        header.setBackground(Color.lightGray);
        header.setForeground(Color.black);
        // Header releases go to header_mouseReleased, which offers adapter-wide actions and the
        // enable-all actions for column 1.
        header.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent e)
            {
                header_mouseReleased(e);
            }
        });

        jScrollPane1  = new JScrollPane();

        // fixed widths for the static columns
        for (int i = 0; i < 4; i++)
        {
            jTable1.getColumnModel().getColumn(i).setMinWidth( FibreLUNConfigurationTableModel.COLUMNS_WIDTH[i] );
            jTable1.getColumnModel().getColumn(i).setWidth( FibreLUNConfigurationTableModel.COLUMNS_WIDTH[i] );
            jTable1.getColumnModel().getColumn(i).setPreferredWidth( FibreLUNConfigurationTableModel.COLUMNS_WIDTH[i] );
            jTable1.getColumnModel().getColumn(i).setMaxWidth( FibreLUNConfigurationTableModel.COLUMNS_WIDTH[i] );
            jTable1.getColumnModel().getColumn(i).setResizable(false);
        }

        int iNumberColumns = jTable1.getColumnModel().getColumnCount();

        jTable1.setIntercellSpacing(new Dimension(1,1));
        // Adapter columns all start at COLUMNS_WIDTH[4], but they get no maximum and stay
        // resizable, unlike the four static columns.
        for (int i = 4; i < iNumberColumns; i++)
        {
            jTable1.getColumnModel().getColumn(i).setWidth( FibreLUNConfigurationTableModel.COLUMNS_WIDTH[4] );
            jTable1.getColumnModel().getColumn(i).setMinWidth( FibreLUNConfigurationTableModel.COLUMNS_WIDTH[4] );
            jTable1.getColumnModel().getColumn(i).setPreferredWidth( FibreLUNConfigurationTableModel.COLUMNS_WIDTH[4] );
        }


        // The snapshot array spans every column, so cancel can index it with the same row and
        // column it reads from the table.
        int iNumberRows = jTable1.getRowCount();

        // saving LUNs initial multipath values in an array
        savedMultiPathControl = new char[iNumberRows][iNumberColumns];

        for (int i = 0; i < iNumberRows; i++)
        {
            for (int j = 4; j < iNumberColumns;j++)
            {
                // Read through the table the same way cancel reads it, so each recorded value
                // pairs with the LUN it later restores.
                selectedLun = (LUN) jTable1.getValueAt(i,j);
                if (selectedLun == null)
                {
                    savedMultiPathControl[i][j] = 255;
                }
                else
                    savedMultiPathControl[i][j] = selectedLun.getRawNewMultiPath();
            }
            // combine cells where appropriate
            if ((i +1) < iNumberRows)
            {
                int col = 0;
                // Rows whose column-0 text equals the next row's text, ignoring case, are merged,
                // so column 0 must hold Strings. Example: rows 2 and 3 showing the same name get
                // columns 0, 1 and 2 spanned over both rows, while the adapter columns stay
                // separate.
                if (((String) jTable1.getValueAt(i, col)).equalsIgnoreCase((String) jTable1.getValueAt(i+1, col)))
                {
                    int [] columns = new int[1];
                    int [] rows = new int[2];
                    rows[0] = i;
                    rows[1] = i+1;
                    columns[0] = 0;
                    // span the first three columns over both rows
                    ((CellSpan) cellAtt).combine(rows, columns);
                    columns[0] = 1;
                    ((CellSpan) cellAtt).combine(rows, columns);
                    columns[0] = 2;
                    ((CellSpan) cellAtt).combine(rows, columns);
                    // The layout and painting are refreshed after each merge so the spanned cells
                    // draw as one.
                    jTable1.revalidate();
                    jTable1.repaint();
                }
            }
        }

        // Checked only here at construction; after this, the same message appears again only
        // through jDisplayPopups_actionPerformed.
        if(tableModel.isHardwareInvalid())
        {
            JOptionPane.showMessageDialog(
                            this,
                            "An invalid SAN cloud has been detected.\nPlease fix this setup for optimal operation.",
                            "Detected Invalid SAN Cloud for " + m_Host.getHostName(),
                            JOptionPane.ERROR_MESSAGE);
        }
       // Display an error popup for invalid configuration
        LoadBalancedList m_LoadBalancedList = new LoadBalancedList(m_AdapterList, m_Device, true, false);
        // Setting invalid only stops okjButton_actionPerformed from taking its early return;
        // whether OK then offers auto-configuration depends on a fresh check at that time.
        if (m_LoadBalancedList.isInvalid())
        {
            invalid = true;
            JOptionPane.showMessageDialog(
                          this,
                          "An invalid configuration has been detected.  Please fix this\nconfiguration manually, or automatically via the menu options.",
                          "Detected Invalid LUN Configuration for " + m_Host.getHostName(),
                          JOptionPane.ERROR_MESSAGE );
        }

        // make the jtable height show all of the rows
        // give up to an additional 2 columns max exposure, then show scrollbar
        int staticCols = 4;
        // Capping comes after the snapshot array was sized, so only the width calculation is
        // limited. Example: 4 static plus 5 adapter columns give 9, which is capped to 6, so two
        // adapter columns count toward the width.
        if (iNumberColumns > staticCols + 2)
                iNumberColumns = staticCols + 2;
        int iRows = jTable1.getRowCount();
        int iRowMargin = jTable1.getRowMargin();
        int iRowHeight = jTable1.getRowHeight() + iRowMargin;
        int iColumnMargin = jTable1.getColumnModel().getColumnMargin();
        // Column 4's width stands for every counted adapter column, and getColumn(4) is read
        // unconditionally, so the table needs at least one adapter column here.
        int iColumnWidth = jTable1.getColumnModel().getColumn(staticCols).getWidth();
        int i = iNumberColumns - staticCols;
        iColumnWidth *= i;
        for (i=0; i < staticCols; i++)
        {
            iColumnWidth += jTable1.getColumnModel().getColumn(i).getWidth();
        }
        // Example: static widths summing to 300, an adapter width of 100 and a margin of 1 over 6
        // counted columns give 200 + 300 + 6 = 506 pixels before FONT_WIDTH_FACTOR is added.
        iColumnMargin *= iNumberColumns;
        iColumnWidth += iColumnMargin;

        // The table's own preferred height covers every row: row count times (row height + row
        // margin).
        jTable1.setPreferredSize(new Dimension(iColumnWidth + AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR, iRowHeight * iRows));

        // lets show 10 rows, otherwise show the scrollbar
        if (iRows > 10)
            iRowHeight = iRowHeight * 10;
        else
            iRowHeight = iRowHeight * iRows;

        // The viewport shows at most ten rows. Example: 25 rows at 17 pixels each give a 170-pixel
        // viewport, and the rest scrolls.
        jTable1.setPreferredScrollableViewportSize(new Dimension(iColumnWidth + AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR, iRowHeight));


        jTable1.setBackground(Color.white);
        // Cell releases go to jTable1_mouseReleased, which toggles enable states or opens the cell
        // popup.
        jTable1.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent e)
            {
                jTable1_mouseReleased(e);
            }
        });

        // A single-column grid, so the scroll pane fills the centre panel.
        jPanel1.setLayout(gridLayout1);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setDoubleBuffered(true);
        gridLayout1.setColumns(1);
        filejMenu.setMnemonic('F');
        filejMenu.setText(res.getString("File"));
        jMenuItem1.setText(res.getString("Exit"));
        exitjMenuItem.setText(res.getString("Exit"));
        exitjMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                canceljButton_actionPerformed(e);
            }
        });
        // The title-bar close button cancels, as Exit does.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                canceljButton_actionPerformed(null);
            }
        });
        jMenu1.setMnemonic('H');
        jMenu1.setText(res.getString("Help"));
        jMenuItem3.setText(res.getString("Contents_"));
        contentsjMenuItem.setText(res.getString("Contents_"));
        contentsjMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                uiRequestHelp();
            }
        });

        jTools.setMnemonic('T');
        jTools.setText("Tools");
        jTools.setActionCommand("Auto Config");
        // With m_HA false, the whole Load Balance submenu is disabled, so neither balancing item
        // can be chosen; Auto Configure stays available.
        if(!m_HA)
        {
            jLoadBalance.setEnabled(false);
        }
        jLoadBalance.setMnemonic('L');
        jLoadBalance.setText("Load Balance");
        jAutoConfig.setMnemonic('A');
        jAutoConfig.setText("Auto Configure");
        jAutoConfig.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jAutoConfig_actionPerformed(e);
            }
        });
        jEnabledLUNs.setMnemonic('E');
        jEnabledLUNs.setText("Enabled-LUNs Only");
        jEnabledLUNs.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	jEnabledLUNs_actionPerformed(e);
            }
        });
        jAllLuns.setMnemonic('A');
        jAllLuns.setText("All LUNs");
        jAllLuns.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jAllLuns_actionPerformed(e);
            }
        });
        jDisplayPopups.setMnemonic('D');
        jDisplayPopups.setText("Display Popups");
        jDisplayPopups.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jDisplayPopups_actionPerformed(e);
            }
        });

        mainjPanel.add(buttonjPanel, BorderLayout.SOUTH);
        buttonjPanel.add(okjButton, null);
        buttonjPanel.add(canceljButton, null);
        mainjPanel.add(imagejPanel, BorderLayout.NORTH);
        imagejPanel.add(imagejLabel, null);
        imagejPanel.setBackground(Color.white);
        mainjPanel.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jScrollPane1, null);
        // The viewport's view is this wrapper panel rather than the table itself, so the header is
        // placed explicitly as the column header view through hdr.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(jTable1);
        jScrollPane1.getViewport().add(panel, null);
        JPanel hdr = new JPanel(new BorderLayout());
        hdr.add(jTable1.getTableHeader());
        jScrollPane1.setColumnHeaderView(hdr);
        jPanel1.setBackground(Color.white);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainjPanel, BorderLayout.CENTER);
        jMenuBar1.add(filejMenu);
        jMenuBar1.add(jTools);
        jMenuBar1.add(jMenu1);
        setJMenuBar(jMenuBar1);
        jMenu3.add(jMenuItem3);
        jMenu1.add(contentsjMenuItem);
        filejMenu.add(exitjMenuItem);
        jTools.add(jAutoConfig);
        jTools.add(jLoadBalance);
        jLoadBalance.add(jEnabledLUNs);
        jLoadBalance.add(jAllLuns);
        // Column reordering is disabled because the handlers address columns by fixed index: 1 is
        // the enable column and 4 onward are the adapters in list order.
        jTable1.getTableHeader().setReorderingAllowed(false);
    }

    /**
     *  Handles the actions when the dialog is ended.
     */
    void okjButton_actionPerformed(ActionEvent e)
    {
        // A fresh LoadBalancedList is built from the current LUN states each time OK is pressed,
        // with the same arguments jbInit used.
        LoadBalancedList m_LoadBalancedList = new LoadBalancedList(m_AdapterList, m_Device, true, false);
       // Only exit if valid configuration or corrected
        if(!invalid && !m_LoadBalancedList.isInvalid())
        {
           dispose();
           return;
        }
       // Display an error popup for invalid configuration
        // Re-checks the current state of the LUNs, not the flag set at construction.
        if (m_LoadBalancedList.isInvalid())
        {
             int result = JOptionPane.showConfirmDialog(
                          this,
                          "An invalid configuration has been detected.\nAutomatically configure invalid LUNs?\n",
                          "Auto LUN Configuration at Exit for " + m_Host.getHostName(),
                          JOptionPane.YES_NO_OPTION,
                          JOptionPane.ERROR_MESSAGE );

            // Only an explicit No keeps the dialog open; closing the confirm box returns
            // CLOSED_OPTION and goes on to auto-configuration.
            if( result == JOptionPane.NO_OPTION )
            {
               // Return if the answer is No
               return;
            }

            // Autoconfigure the rows
            configureInvalidRows();
            // The table is refreshed before the information message so the defaults are visible
            // behind it.
            tableModel.fireTableDataChanged();
            validate();

            // Message indicating defaults were used and exit
            JOptionPane.showMessageDialog(
                          this,
                          "Invalid LUNs configured with defaults.  Press <OK> to exit.",
                          "Default LUN Configuration for " + m_Host.getHostName() + " at Exit.",
                          JOptionPane.INFORMATION_MESSAGE );
        }
        // Also reached when invalid was set at construction but the LUNs have since become valid:
        // no prompt is shown and the dialog simply closes.
        dispose();
    }

    /**
     * Writes each recorded raw value back to the LUN in the same cell through
     * setRawNewMultiPathControl, skipping cells without a LUN. It relies on the table keeping the
     * row and column layout it had when jbInit recorded the values.
     */
    private void cancel()
    {
        int iNumberRows = jTable1.getRowCount();
        int iNumberCols = jTable1.getColumnCount();

        for (int i = 0; i < iNumberRows; i++)
        {
            for (int j = 4; j < iNumberCols;j++)
            {
                selectedLun = (LUN) jTable1.getValueAt(i,j);
                if (selectedLun != null)
                    selectedLun.setRawNewMultiPathControl(savedMultiPathControl[i][j]);
            }
        }

    }

    /**
     * Restores the saved multipath settings and closes the dialog.
     */
    void canceljButton_actionPerformed(ActionEvent e)
    {
        cancel();
        dispose();
    }

    /**
     * A left click on column 1 toggles the enabled state of every LUN behind the cell. A right
     * click opens a popup whose items depend on whether the cell is a static column or an adapter
     * column.
     */
    void jTable1_mouseReleased(MouseEvent e)
    {
        iSelectedRow = jTable1.rowAtPoint(e.getPoint());
        iSelectedColumn = jTable1.columnAtPoint(e.getPoint());

        if (popup != null)
                popup.setVisible(false);

        // action on column header happens in the other method
        if ((iSelectedRow < 0) || (iSelectedColumn < 0))
                return;

        int lunListSize = tableModel.getLunObjectsSize(jTable1, iSelectedRow, iSelectedColumn);
        LUN[] lunList = new LUN[lunListSize];

        lunList = tableModel.getLunObjects(jTable1, iSelectedRow, iSelectedColumn);
        // Element 0 is taken as the clicked LUN; a null there means either a static column or an
        // empty adapter cell, which the branches below tell apart.
        LUN lunObj = lunList[0];

        if (lunObj != null)
        {
                selectedDevice = lunObj.getDevice();
        }
        else
        // this will happen if it is clicked on the static columns
                if (iSelectedColumn < 4)
                {
                        // For static columns the row's LUN comes from getLUNAt, only to find the
                        // device for the device-information item.
                        lunObj = tableModel.getLUNAt(iSelectedRow);
                        selectedDevice = lunObj.getDevice();
                }
                else
                // if it is a column supposed to be with LUNs, simply do nothing
                return;

        // left mouse button
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {
                // only act on column with enable checkbox
                if (iSelectedColumn != 1)
                        return;

                // The modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or
                // Ctrl held does nothing. Each LUN is flipped on its own, so paths that differed
                // before still differ afterwards.
                for (int i = 0; i < lunListSize; i++)
                {
                        if (lunList[i] != null)
                        {
                                // toggle enabledDisabled
                                lunList[i].setEnabled(!lunList[i].isEnabled());
                        }
                }

                // force a repaint of the table cell to show action
                tableModel.fireTableDataChanged();
                validate();
        }
        // right mouse button
        if (e.getModifiers() == MouseEvent.BUTTON3_MASK)
        {
                // Counts non-null LUNs whose device is hidden or visible. Switching and default
                // configuration are offered only when this exceeds 1, since a single path has no
                // partner to switch with.
                int iPathCount = 0;
                // get number of paths
                for(int i=0; i<lunListSize; i++)
                {
                        if (lunList[i] != null)
                                if (lunList[i].getDevice().isHidden() || lunList[i].getDevice().isVisible())
                                        iPathCount++;
                }

                // Each right click replaces the popup reference, so the release handlers always
                // hide the latest one.
                popup = new JPopupMenu();
                // popup menu based on cell type
                if (iSelectedColumn < 4)
                {
                        // device information
                        JMenuItem info = new JMenuItem(res.getString("Device_Information_"));
                        info.addMouseListener(new MouseAdapter()
                        {
                                public void mousePressed(MouseEvent e) {deviceInfojButton_mousePressed(e);}
                        });
                        popup.add(info);

                        // configure row using default
                        // HA enabled, more than one path and the LUN enabled
                        if ((lunObj != null) && (m_HA) && (iPathCount > 1) && lunObj.isEnabled())
                        {
                                JMenuItem configureRow = new JMenuItem(res.getString("Configure_Path_Using"));
                                // The item acts on mousePressed, while iSelectedRow and
                                // iSelectedColumn still hold this click's cell, and configures
                                // that row with disabled paths respected.
                                configureRow.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){configureRowjButton_mousePressed(e);}});
                                popup.add(configureRow);
                        }
                }

                // if not first four columns then it is adapter column
                else
                {
                        // path information
                        JMenuItem path = new JMenuItem(res.getString("Path_Information_"));
                        path.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){pathInfojButton_mousePressed(e);}});
                        popup.add(path);

                        // set to primary or alternate
                        // if hardware exists at this port
                        // &  the lun is enabled
                        // & HA is enabled
                        // & more than one path
                        if ((selectedDevice.isVisible() || selectedDevice.isHidden()) && lunObj.isEnabled() && m_HA && iPathCount > 1)
                        {

                               // if not marked this draw option as primary
                               if (!lunObj.isPreferred())
                               {
                                       // Only one of the two switching items is offered, chosen by
                                       // lunObj.isPreferred(); both lead into
                                       // changeMultiPathStateTo with opposite arguments.
                                       JMenuItem preferred = new JMenuItem("Set LUN To Preferred");
                                       preferred.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){preferredjButton_mousePressed(e);}});
                                       popup.add(preferred);
                               }
                               else // draw option to set to alternate
                               {
                                       JMenuItem alternate = new JMenuItem("Set LUN to Alternate");
                                       alternate.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){alternatejButton_mousePressed(e);}});
                                       popup.add(alternate);

                               }
                        }
                }

                if (popup != null)
                {
                        // unselect row/col selection from left mouse button
                        jTable1.clearSelection();
                        // Selects exactly the clicked cell so the user can see which cell the
                        // popup will act on.
                        jTable1.getSelectionModel().setSelectionInterval(iSelectedRow, iSelectedRow);
                        jTable1.getColumnModel().getSelectionModel().setSelectionInterval(iSelectedColumn, iSelectedColumn);
                        // The popup is placed 20 pixels right of the cell's left edge, at its
                        // vertical centre, in the coordinates of the component that received the
                        // event.
                        popup.show(e.getComponent(), (int) jTable1.getCellRect(iSelectedRow,iSelectedColumn, true).getX() +20, (int) jTable1.getCellRect(iSelectedRow,iSelectedColumn, true).getCenterY() );

                }
        }
    }

    /**
     * A right click on a header scans every adapter cell of the whole table to decide which items
     * to offer. It then shows the adapter items over an adapter column, or the enable items over
     * column 1.
     */
    void header_mouseReleased(MouseEvent e)
    {
        iSelectedColumn = jTable1.columnAtPoint(e.getPoint());
        iSelectedRow = jTable1.rowAtPoint(e.getPoint());

        if (popup != null)
                popup.setVisible(false);

        // first adapter column is index 4
        int iColumn = 4;

        // if not right then ignore -- only do popup action on right mouse
        if (!(e.getModifiers() == MouseEvent.BUTTON3_MASK))
        {
                return;
        }

        // check for paths to see if we should pop up a display or an error message
        int iPathCount = 0;
        // bEnableAll becomes true if any LUN is disabled, and bDisableAll if any is enabled; both
        // can be true, and each adds its own item.
        boolean bEnableAll = false;
        boolean bDisableAll = false;
        int colCount = jTable1.getColumnCount();
        int rowCount = jTable1.getRowCount();
        LUN[][] luns = new LUN[rowCount][colCount];
        Device device = null;

        for (int i = 0; i < rowCount; i++)
        {
             for (int j = iColumn; j < colCount; j++)
             {
                   luns[i][j] = (LUN) jTable1.getValueAt(i,j);
                   if (luns[i][j] != null)
                   {
                           device = luns[i][j].getDevice();
                           // if at least one needs to be enabled, then we
                           // have to give the option to enable all as well
                           if (!luns[i][j].isEnabled())
                                    bEnableAll = true;
                           else
                           // count enabled paths that are configured
                           {
                                    bDisableAll = true;
                                    // Counts enabled LUNs on devices that are not unconfigured,
                                    // across all adapter columns rather than only the clicked one.
                                    // Example: two rows each with one such LUN in different
                                    // columns give 2, which passes the checks below.
                                    if (!device.isUnconfigured())
                                            iPathCount++;
                           }
                   }
             }
        }

        // nothing to show for the static columns other than the enable column
        // when there are fewer than 2 paths
        if ((iPathCount < 2) && (iSelectedColumn < iColumn) && (iSelectedColumn != 1))
        {
                return;
        }

        popup = new JPopupMenu();

        // if column >= 4 then it is an adapter column
        if (iSelectedColumn >= iColumn)
        {
                // return the correct adapter by getting the accurate element of the vector
                selectedAdapter = ((Adapter) m_AdapterList.elementAt(iSelectedColumn - iColumn));
                // Column 4 + k selects element k of m_AdapterList; infojButton_mousePressed later
                // looks the adapter up again from iSelectedColumn in the same way.
                JMenuItem info = new JMenuItem(res.getString("Adapter_Information_"));
                info.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){infojButton_mousePressed(e);}});
                popup.add(info);
                // configure all rows using default
                if ((iPathCount > 1) && m_HA)
                {
                        // Adapter-wide default configuration is offered only with HA on and at
                        // least two enabled, configured paths anywhere in the table.
                        JMenuItem configureColumn = new JMenuItem("Configure Adapter Using Default");
                        configureColumn.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){configureColumnjButton_mousePressed(e);}});
                        popup.add(configureColumn);
                }
        }
        // check box column heading used for enabling/disabling all luns
        else if (iSelectedColumn == 1)
        {
                if (bEnableAll)
                {
                        // enable all
                        JMenuItem enableAll = new JMenuItem("Enable All LUNs");
                        enableAll.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){enableAlljButton_mousePressed(e);}});
                        popup.add(enableAll);
                }
                if (bDisableAll)
                {
                        // disable all
                        JMenuItem disableAll = new JMenuItem("Disable All LUNs");
                        disableAll.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){disableAlljButton_mousePressed(e);}});
                        popup.add(disableAll);
                }
                {
                        // Invert State is always offered over column 1, whatever the current mix
                        // of enabled and disabled LUNs.
                        JMenuItem invertState = new JMenuItem( "Invert State" );
                        invertState.addMouseListener(new MouseAdapter(){public void mousePressed(MouseEvent e){invertStatejButton_mousePressed(e);}});
                        popup.add(invertState);
                }
        }

        if (popup != null)
        {
                // unselect row/col selection from left mouse button
                jTable1.clearSelection();
                // As with the cell popup, the table selection is cleared first and the popup is
                // anchored 20 pixels inside the clicked column.
                popup.show(e.getComponent(), (int) jTable1.getCellRect(iSelectedRow,iSelectedColumn, true).getX() +20, (int) jTable1.getCellRect(iSelectedRow,iSelectedColumn, true).getCenterY() );

        }
    }

    /**
     * Opens AdapterInformationDialog for element iSelectedColumn - 4 of the adapter list, then
     * hides the popup holding the item.
     */
    void infojButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK )
        {
                // creation a new AdapterInformationDialog
                AdapterInformationDialog dlg = new AdapterInformationDialog(MainFrame.instance(), res.getString("Adapter_Information"), true, (Adapter) m_AdapterList.elementAt(iSelectedColumn -4));
                dlg.setLocationRelativeTo(this);
                validate();
                dlg.setVisible(true);
                // hide the popup menu if it is visible
                if (((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu)
                    ((JMenuItem)e.getSource()).getParent().setVisible(false);
        }
    }

    /**
     * Shows the device stored in selectedDevice by the cell click that opened this popup.
     */
    void deviceInfojButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK )
        {
                // creation a new DeviceInformationDialog
                DeviceInformationDialog dlg = new DeviceInformationDialog(MainFrame.instance(), res.getString("Device_Information"), true, selectedDevice);
                dlg.setLocationRelativeTo(this);
                validate();
                dlg.setVisible(true);
                // hide the popup menu if it is visible
                if (((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu)
                    ((JMenuItem)e.getSource()).getParent().setVisible(false);
        }
    }

    /**
     * Passes the clicked row, the first adapter column index 4, the table and the adapter list to
     * PathDialog, together with the device of the clicked cell.
     */
    void pathInfojButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK &&
           (iSelectedRow >= 0 || iSelectedColumn >= 0 ))
        {
            // creation a new PathDialog
            PathDialog dlg = new PathDialog(MainFrame.instance(), res.getString("Path_Information"), true, selectedDevice, iSelectedRow, 4, jTable1, m_AdapterList);
            dlg.setLocationRelativeTo(this);
            validate();
            dlg.setVisible(true);
            // hide the popup menu if it is visible
            if (((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu)
                ((JMenuItem)e.getSource()).getParent().setVisible(false);
        }
    }

    /**
     * Left button only; it asks changeMultiPathStateTo to make the clicked LUN an alternate, and
     * the table is refreshed even when the change was refused.
     */
    void alternatejButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() != MouseEvent.BUTTON1_MASK)
        {
           return;
        }

        changeMultiPathStateTo(false);

        tableModel.fireTableDataChanged();
        validate();
    }

    /**
     * Left button only; it asks changeMultiPathStateTo to make the clicked LUN preferred, then
     * refreshes the table whatever the outcome.
     */
    void preferredjButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() != MouseEvent.BUTTON1_MASK)
        {
           return;
        }

        changeMultiPathStateTo(true);

        tableModel.fireTableDataChanged();
        validate();
    }


    /**
     * Moves the preferred role between the clicked LUN (luns[0]) and one partner path of the same
     * cell, returning false, after showing an error, when nothing was changed.
     */
    private boolean changeMultiPathStateTo(boolean preferred)
    {
       boolean result = true;
       String state = null;

       if (preferred)
        state = "Preferred";
       else
        state = "Alternate";

       int lunListSize = tableModel.getLunObjectsSize(jTable1, iSelectedRow, iSelectedColumn);
       LUN[] luns = new LUN[lunListSize];

       luns = tableModel.getLunObjects(jTable1, iSelectedRow, iSelectedColumn);
       Device device = null;
       // True only when preferred differs from luns[0].isPreferred(), that is, when the LUN is not
       // yet in the requested state. Example: preferred true with luns[0] not preferred gives
       // (true) && (true).
       if ((preferred || luns[0].isPreferred()) && (!preferred || !luns[0].isPreferred()))
       {
          // find the path to change over to
          boolean notFound = true;
          for (int i = 0; i < lunListSize; i++)
          {
             if (luns[i]!= null) {
                 device = luns[i].getDevice();
                // A partner must have a visible or hidden device, must not be unconfigured, and
                // must currently hold the requested state; it receives the opposite state, so a
                // single preferred path remains. luns[0] itself never matches, since it is not in
                // the requested state.
                if ((device.isVisible() || device.isHidden()) &&
                    ((!preferred && !luns[i].isPreferred()) || (preferred && luns[i].isPreferred())) &&
                    (!luns[i].getDevice().isUnconfigured()))
                  {
                      luns[i].setNewMultiPathControl((char)0x40, !preferred);
                      notFound = false;
                      break;
                  }
             }
          } // end of for
          // Only demotion needs a partner to take over; when promoting finds none, luns[0] still
          // becomes preferred. Example: demoting the sole preferred path when the other paths are
          // unconfigured shows this error and changes nothing.
          if (notFound && !preferred)
          {
            JOptionPane.showMessageDialog(
                        this,
                        "There is no accompanying path to change over!",
                        state + " State Change Ignored for " + m_Host.getHostName(),
                        JOptionPane.ERROR_MESSAGE);
            result = false;
            return result;
          }
          // set this one to the requested state
          luns[0].setNewMultiPathControl((char)0x40, preferred);
       }
       else {
          JOptionPane.showMessageDialog(
                      this,
                      "This is already the " + state + " LUN!",
                      state + " LUN Configuration for " + m_Host.getHostName(),
                       JOptionPane.ERROR_MESSAGE);
          result = false;
       }

      return result;
    }


   /**
    * Builds a LoadBalancedList over the adapter list and device, with ignoreEnable as the third
    * argument, and asks it to balance. Any LUN changes come from that class, and callers refresh
    * the table afterwards.
    */
   void loadBalancing(boolean ignoreEnable)
   {
        LoadBalancedList m_LoadBalancedList = new LoadBalancedList(m_AdapterList, m_Device, ignoreEnable, false);
        m_LoadBalancedList.balanceList();
   }


    /**
     *  This applies default settings to the entire column
     */
    void configureColumnjButton_mousePressed(MouseEvent e)
    {
        // Applies configureAllRows to the clicked adapter column with ignoreEnable false, so rows
        // whose first usable path is disabled are left alone.
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {
                configureAllRows(iSelectedColumn, false);
                tableModel.fireTableDataChanged();
                validate();
        }
    }

   /**
   *  This applies default settings to a row
   *
   */
   void configureRowjButton_mousePressed(MouseEvent e)
   {
        // Configures the clicked row with ignoreEnable false, from the LUN list of the clicked
        // cell.
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {
               configureRow(iSelectedRow, iSelectedColumn, false);
               tableModel.fireTableDataChanged();
               validate();
        }
   }


    /**
     * Automatic configuration at pop-up action
     *
     */
    void configureAllRows(int col, boolean ignoreEnable)
    {
	// Determine the first lun
	LUN tmpLun = (LUN)jTable1.getValueAt(0, col);
	// Starting one above row 0's LUN number guarantees row 0 counts as new and is configured.
	// Example: with LUN numbers 0, 0, 1, curLun starts at 1; row 0 is configured and curLun
	// becomes 0, row 1 is skipped, and row 2 is configured.
	int curLun = tmpLun.getLun() +1;
	for ( int i=0; i < jTable1.getRowCount(); i++)
	    {
		// Every row must hold a LUN in column col, because tmpLun is used without a null check.
		tmpLun = (LUN)jTable1.getValueAt(i, col);

		if (curLun != tmpLun.getLun())
		    {
			curLun = tmpLun.getLun();
			configureRow(i, col, ignoreEnable) ;
		    }
	    }
    }

    /**
     * Configures every LUN whose paths are not validly set up.
     */
    void configureInvalidRows()
    {
        int col = 4;
        int maxCol = jTable1.getColumnCount();
        LUN tmpLun = (LUN)jTable1.getValueAt(0, col);
        // Starting with the LUN number at (0, 4) keeps the first group from being judged before it
        // has been counted, so that cell must hold a LUN.
        int curLun = tmpLun.getLun();
        int index = 0;
        int pathCnt = 0;
        int prefCnt = 0;
        int enableCnt = 0;

        for ( int i=0; i < jTable1.getRowCount(); i++)
        {
           for ( int j = col; j < maxCol; j++)
           {
              tmpLun = (LUN)jTable1.getValueAt(i, j);
              if ( tmpLun != null)
              {
                // Example of the check below: a group with 2 paths, 1 preferred and 1 enabled has
                // enableCnt 1, not 2, so it is reconfigured; 1 preferred and 0 enabled passes.
                if (curLun != tmpLun.getLun())
                {
                      // Check if the last LUN was ok
                      // Configure it if not
                      // Check for (1 preferred path) and (either no paths enabled or all paths enabled)
                      if ((prefCnt != 1) || ((enableCnt > 0) && (enableCnt != pathCnt)))
                             configureRow(index, col, true);
                   // Reset the values                   
                   index = i;
                   // index now holds the row where the new group was first seen, and that row is
                   // the one handed to configureRow if the group later fails the check.
                   pathCnt = 0;
                   prefCnt = 0;
                   enableCnt = 0;
                   curLun = tmpLun.getLun();
                }
                // Every non-null LUN is counted, including the one that started the new group.
                pathCnt++;
                if (tmpLun.isEnabled())
                    enableCnt++;
                if (tmpLun.isPreferred())
                    prefCnt++;
              }
           }
        }
        // Check if the last LUN was ok
        // Configure it if not
        // Check for (1 preferred path) and (either no paths enabled or all paths enabled)
        if ((prefCnt != 1) || ((enableCnt > 0) && (enableCnt != pathCnt)))
               configureRow(index, col, true);
    }

    /**
     * Sets luns in a row to their default settings
     *
     * @param   iCol	Column to check for lun index change
     */
    void configureRow(int iRow,int iCol, boolean ignoreEnable)
    {
        int lunListSize = tableModel.getLunObjectsSize(jTable1, iRow, iCol);
        int curLun = 0;
        boolean enabled = false;
        boolean preferred = false;
        LUN[] lunList = new LUN[lunListSize];
        Device devObj = null;

        // prefMask is passed unchanged to every setNewMultiPathControl call, here and in
        // changeMultiPathStateTo; only the boolean decides preferred or not.
        char prefMask = 0x40;
        lunList = tableModel.getLunObjects(jTable1, iRow, iCol);
        // The first LUN with a visible or hidden device becomes preferred; later ones with the
        // same LUN number become non-preferred and take its enabled state. Example: A (LUN 3,
        // enabled), B (LUN 3, disabled), C (LUN 5) leave A preferred, B alternate and enabled, and
        // C untouched.
        for(int i=0; i<lunListSize; i++)
        {
             if (lunList[i] != null)
             {
                     devObj = lunList[i].getDevice();
                     if (devObj.isVisible() || devObj.isHidden())
                     {
                          if(!preferred)
                          {
                               enabled = lunList[i].isEnabled();
                               // If a path is disabled, should not automatically set
                               // it to alternate or modify it.
                               if( !enabled && !ignoreEnable)
                               {
                                       // The return leaves every path unchanged, so adapter and
                                       // row configuration skip such rows while Auto Configure and
                                       // invalid-row fixing (ignoreEnable true) still set them.
                                       return;
                               }
                               preferred = true;
                               lunList[i].setNewMultiPathControl(prefMask, true);
                               curLun = lunList[i].getLun();
                          }
                          else
                          {
                               if( curLun == lunList[i].getLun())
                               {
                                       lunList[i].setNewMultiPathControl(prefMask, false);
                                       // Copying the first path's enabled state leaves the group
                                       // all enabled or all disabled, which is what
                                       // configureInvalidRows accepts.
                                       lunList[i].setEnabled( enabled );
                               }
                               else
                               {
                                       // A different LUN number ends the group; the LUNs after it
                                       // are left to their own row's call.
                                       return;
                               }
                          }
                      }
             }
       }
   }

    void enableAlljButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {

                int iColCount = jTable1.getColumnCount();
                int iRowCount = jTable1.getRowCount();
                int col = 4;

                // iCount is the number of adapter cells; for example, 5 rows and 7 columns give
                // 15. getAllLunsObjects must return at least that many entries, with nulls for
                // empty cells.
                int iCount = (iColCount - col) * iRowCount;

                LUN[] luns = new LUN[iCount];
                luns = tableModel.getAllLunsObjects(jTable1);

                for (int i = 0; i < iCount; i++)
                {
                        if (luns[i] != null)
                                luns[i].setEnabled(true);
                }

                tableModel.fireTableDataChanged();
                validate();
        }

    }

    /**
     * Same walk as enable-all, but it clears the enabled state of every LUN in the adapter cells.
     */
    void disableAlljButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {

                int iColCount = jTable1.getColumnCount();
                int iRowCount = jTable1.getRowCount();
                int col = 4;
                int iCount = (iColCount - col) * iRowCount;
                LUN[] luns = new LUN[iCount];
                luns = tableModel.getAllLunsObjects(jTable1);


                for (int i = 0; i < iCount; i++)
                {
                        if (luns[i] != null)
                                luns[i].setEnabled(false);
                }

                tableModel.fireTableDataChanged();
                validate();
        }
    }


    /**
     * Flips each LUN separately over the same iCount entries, so LUNs that were enabled become
     * disabled and the reverse.
     */
    void invertStatejButton_mousePressed(MouseEvent e)
    {
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {

                int iColCount = jTable1.getColumnCount();
                int iRowCount = jTable1.getRowCount();
                int col = 4;

                int iCount = (iColCount - col) * iRowCount;

                LUN[] luns = new LUN[iCount];
                luns = tableModel.getAllLunsObjects(jTable1);

                for (int i = 0; i < iCount; i++)
                {
                        if (luns[i] != null)
                                luns[i].setEnabled(!luns[i].isEnabled());
                }

                tableModel.fireTableDataChanged();
                validate();
        }
    }


    /**
     * Response from the server.
     *
     * @param   com		Com instance that processed the response.
     */
    public void response(Com com)
    {
        // The dialog is closed later on the event queue, after the acknowledgement message has
        // been dismissed.
        final Runnable closeWindow  = new Runnable()
        {
            public void run()
            {
                // close the dialog
                dispose();
            }
        };

        if (com.getErrorCode() == 0)
        {
           // On success, only request codes 9 and 10 are handled, each with its own resource
           // message before closing; any other code is only traced.
           switch(com.getRequest())
           {
              case 9:
              {
                 JOptionPane.showMessageDialog(
                               FibreLUNConfigurationDialog.this,
                               res.getString("Saved_Configuration"),
                               res.getString("Configure_Apply"),
                               JOptionPane.INFORMATION_MESSAGE);

                 SwingUtilities.invokeLater(closeWindow);

                 break;
              }

              case 10:
              {
                  JOptionPane.showMessageDialog(
                                FibreLUNConfigurationDialog.this,
                                res.getString("Applied_Configuration"),
                                res.getString("Configure_Apply"),
                                JOptionPane.INFORMATION_MESSAGE);



                  SwingUtilities.invokeLater(closeWindow);

                  break;
              }

              default:
              {
                  Trace.warn("Unhandled Com Response!");
                  break;
              }
           }
        }
        else
        {
            // Any non-zero error code shows the error message, logs the request and code, and
            // keeps the dialog open.
            JOptionPane.showMessageDialog(
                          FibreLUNConfigurationDialog.this,
                          res.getString("Configuration_Error"),
                          res.getString("Configure_Change"),
                          JOptionPane.ERROR_MESSAGE);

            Trace.warn("Com request " + com.getRequest() + " Failed with error code: " + " " + com.getErrorCode() + ".");
        }
    }

    /**
     * Displays QMSJ help
     */
    protected void uiRequestHelp()
    {
        // Traces entry and exit at level 900; the help topic is shown only when help.isReady()
        // reports true.
        String strTrace = CLASS_NAME + "." + "uiRequestHelp";

        QMSJHelp help = new QMSJHelp();
        Trace.traceAt(900, "IN " + strTrace + ".");

        if(help.isReady())
            help.displayTopic(res.getString("QMSJ_HELP_LUN_LEVEL_CONFIGURATION"));

        Trace.traceAt(900, "OUT " + strTrace + ".");
    }

    /**
     * Balances with enable states ignored, then refreshes the table.
     */
    void jAllLuns_actionPerformed(ActionEvent e)
    {
        // rebalance all the devices across all the adapters
        loadBalancing(true);

        tableModel.fireTableDataChanged();
        validate();
   }

   /**
    * Balances only when at least one adapter cell holds an enabled LUN, and otherwise shows the
    * error. The table is refreshed in both cases.
    */
   void jEnabledLUNs_actionPerformed(ActionEvent e)
   {
      // Determine if there are enabled LUNs
      boolean enabled = false;
          for(int i=4;i<(jTable1.getColumnCount());i++)
          {
              for(int j=0;j<(jTable1.getRowCount());j++)
              {
                  LUN tmpLun = (LUN)jTable1.getValueAt(j,i);
                   if(tmpLun != null && tmpLun.isEnabled())
                   {
		      enabled = true;
                      break;
		   }
               }
          }

          if (enabled)
          {
                loadBalancing(false);
          }
          else
          {
               JOptionPane.showMessageDialog(
                             this,
                             "LUNs are currently not enabled for this function.  Please enable the\nLUNs to be modified, or choose the option to auto-config all LUNs.",
                             "Enabled-LUNs Configuration for " + m_Host.getHostName(),
                             JOptionPane.ERROR_MESSAGE );
           }

         tableModel.fireTableDataChanged();
         validate();
   }


   /**
    * Applies configureAllRows to column 4 with ignoreEnable true, so a disabled first path does
    * not stop a row from getting defaults.
    */
   void jAutoConfig_actionPerformed(ActionEvent e)
   {
         // always ignore enabled during this call
         // easiest way to unclutter and autoconfigure
         configureAllRows(4, true);

         tableModel.fireTableDataChanged();
         validate();
   }

   /**
    * Shows in turn each of the message texts used elsewhere in this dialog, without checking any
    * state; the answer to the confirm box is discarded.
    */
   void jDisplayPopups_actionPerformed(ActionEvent e)
   {
          // Display an error popup for invalid cloud
   	  JOptionPane.showMessageDialog(
		          this,
        		  "An invalid SAN cloud has been detected.\nPlease fix this setup for optimal operation.",
                          "Detected Invalid SAN Cloud for " + m_Host.getHostName(),
                          JOptionPane.ERROR_MESSAGE );

        // Display an error popup for invalid configuration
  		JOptionPane.showMessageDialog(
	              this,
                      "An invalid configuration has been detected.  Please fix this\nconfiguration manually, or automatically via the menu options.",
                      "Detected Invalid LUN Configuration for " + m_Host.getHostName(),
                      JOptionPane.ERROR_MESSAGE );

	     // Question whether or not they want to autoconfigure
      	JOptionPane.showConfirmDialog(
	              this,
                      "An invalid configuration has been detected.\nAutomatically configure invalid LUNs?\n",
                      "Auto LUN Configuration at Exit for " + m_Host.getHostName(),
                      JOptionPane.YES_NO_OPTION,
                      JOptionPane.ERROR_MESSAGE );

	    // Information on defaults being used
        JOptionPane.showMessageDialog(
              this,
               "Invalid LUNs configured with defaults.  Press <OK> to exit.",
              "Default LUN Configuration for " + m_Host.getHostName() + " at Exit.",
              JOptionPane.INFORMATION_MESSAGE );

       	JOptionPane.showMessageDialog(
                      this,
                      "This is already the Enabled LUN!",
                      "Enabled LUN Configuration for " + m_Host.getHostName(),
                      JOptionPane.ERROR_MESSAGE );

        JOptionPane.showMessageDialog(
                      this,
                     "There is no accompanying path to change over!",
                     "Enabled State Change Ignored for " + m_Host.getHostName(),
                     JOptionPane.ERROR_MESSAGE );

        JOptionPane.showMessageDialog(
                             this,
                             "LUNs are currently not enabled for this function.  Please enable the\nLUNs to be modified, or choose the option to auto-config all LUNs.",
                             "Enabled-LUNs Configuration for " + m_Host.getHostName(),
                             JOptionPane.ERROR_MESSAGE );

        JOptionPane.showMessageDialog(
                             this,
                             "LUNs are currently not enabled for this function.  Please enable the\nLUNs to be modified, or choose the option to auto-config all LUNs.",
                             "Enabled-LUNs Configuration for " + m_Host.getHostName(),
                             JOptionPane.ERROR_MESSAGE );
   }


    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so the lookups in
     * jbInit's renderer expressions need no try blocks.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
    /**
     * These Class caches are filled on first use in jbInit and shared by every instance of the
     * dialog.
     */
    static Class checkBoxClass;
    static Class objectClass;
    static Class textFieldClass;
    static Class labelClass;


}
