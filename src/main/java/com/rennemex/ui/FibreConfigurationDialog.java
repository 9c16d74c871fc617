/*
 * Lets the user edit each device path's multi-path control and LUN masks in a table whose rows are
 * devices and whose columns from 2 on are adapters. The constructor runs jbInit, which builds
 * table and menus, merges rows sharing a node name and records whether the device or LUN setup is
 * invalid. Right-click handlers record the clicked cell, device and adapter for the popup and menu
 * handlers. Edits stay pending on the Device objects until applyPressed or savePressed posts
 * request 10 or 9; response then commits or clears them and closes, and cancel clears them on
 * Cancel, Exit or window close.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.ConfigPolicy;
import com.rennemex.Device;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.LUN;
import com.rennemex.LoadBalancedList;
import com.rennemex.ShareMap;
import com.rennemex.SupportedVersions;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.hba.HBATreeControl;
import com.rennemex.rpc.RemoteAdapterList;
import com.rennemex.rpc.RemoteStatus;
import com.rennemex.rpc.RemoteWWNList;
import com.rennemex.rpc.WWNEntry;
import com.rennemex.util.AppProperties;
import com.rennemex.util.QMSJHelp;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

//--------------------------------------------------------------------------+
//
//  Class:      FibreConfigurationDialog
//  File:       FibreConfigurationDialog.java
//
/*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - +
 |
 |  Description:
 |     This file defines the
 |     JDialog.  This JDialog is used to display configuration information
 |     about Host adapter and devices.  The purpose of this class is to give
 |     the user an area to configure different adapter ports to function in a
 |     certain way, depending on configuration. This dialog will do this by
 |     organizing all the devices by adapter and letting the user choose
 |     changes.  The first 2 columns are device node name and device port
 |     name, respectively.  The rest of the columns are based on how many
 |     adapters exist.  Clicking the header row on these same columns will
 |     display a menu showing adapter information.  Each cell in this
 |     table can be edited as well to change the multi-path control of the
 |     multi-path device.
 |*/
public class FibreConfigurationDialog extends JDialog implements ComResponse
{
    JPanel mainjPanel = new JPanel();
    /**
     * Bundle of localized texts; it also supplies the banner icon path and the OS version strings
     * that getNextPathTarget compares against.
     */
    ResourceBundle res = java.util.ResourceBundle.getBundle("com.rennemex.Res");
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel buttonjPanel = new JPanel();
    /**
     * Created in jbInit rather than here, so it stays null until the constructor has run jbInit.
     */
    JScrollPane jScrollPane1 = null;
    /**
     * Table over tableModel, built in jbInit; its column c, from 2 on, shows the devices of
     * adapter c - 2 in m_AdapterList.
     */
    ScrollableTable jTable1 = null;
    JButton canceljButton = new JButton();
    JButton applyjButton = new JButton();
    JButton savejButton = new JButton();
    /**
     * Adapters in table-column order: column 2 shows adapter 0, column 3 adapter 1, and so on,
     * which is why the handlers index this list with the column minus 2.
     */
    Vector m_AdapterList = null;
    /**
     * Host whose COM channel carries the save, apply and persistent-list requests, and whose name
     * titles most message boxes.
     */
    Host m_Host = null;
    JPanel imagejPanel = new JPanel();
    JLabel imagejLabel = new JLabel();
    ImageIcon icon = null;
    /**
     * Both mouse-release handlers overwrite these two on every release, whatever the button, and
     * infoPressed and the popup item handlers read them afterward.
     */
    int iSelectedRow = 0;
    int iSelectedColumn = 0;
    /**
     * Device picked by the last table right-click; the visible, hidden, unconfigure,
     * device-information and LUN-mask handlers all act on it.
     */
    Device selectedDevice = null;
    /**
     * Adapter of the clicked column; getNextPathTarget searches its device list when the selected
     * device still has bus -1.
     */
    Adapter selectedAdapter = null;
    /**
     * Owner frame; the LUN configuration and persistent configuration dialogs are created with it
     * as their parent.
     */
    Frame m_Frame = null;
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu filejMenu = new JMenu();
    JMenuItem jMenuItem1 = new JMenuItem();
    JMenu editjMenu = new JMenu();
    JMenuItem persistjMenuItem = new JMenuItem();
    JMenu jMenu3 = new JMenu();
    JMenuItem jMenuItem3 = new JMenuItem();
    JMenu jMenu1 = new JMenu();
    JMenuItem contentsjMenuItem = new JMenuItem();
    JMenuItem saveConfigjMenuItem = new JMenuItem();
    JMenuItem exitjMenuItem = new JMenuItem();
    JPanel jPanel1 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    /**
     * High-availability flag read from AppProperties in jbInit; false disables the Load Balance
     * submenu, and the value is passed on to the LUN configuration dialog.
     */
    boolean m_HA = false;
    /**
     * Model built from m_AdapterList in jbInit; handlers call fireTableDataChanged on it after
     * changing devices so the cells are redrawn.
     */
    private FibreConfigurationTableModel tableModel = null;
    JMenuItem m_PrintjMenuItem = new JMenuItem();
    private boolean lunsExist = true;
    // Load Balance menu item
    JMenu jLoadBalance = new JMenu();
    /**
     * Items of the Load Balance submenu and the Tools menu; jbInit wires each one to a listener
     * that calls the matching handler below.
     */
    JMenuItem jAllLuns = new JMenuItem();
    JMenuItem jEnabledLuns = new JMenuItem();
    JMenu jTools = new JMenu();
    JMenuItem jAutoConfig = new JMenuItem();

    // Invalid configuration flags
    private boolean devIsInvalid = false;
    /**
     * devIsInvalid is set only from the table model's check in jbInit and cleared by
     * fixInvalidConfig; lunIsInvalid is set from LoadBalancedList.isInvalid by jbInit and
     * lunConfigInvalid, and applyPressed and savePressed test it before offering to default
     * invalid paths.
     */
    private boolean lunIsInvalid = false;
    /**
     * The all-LUNs list most recently built; jbInit, lunConfigInvalid, and in some branches
     * applyPressed, savePressed, allLunsPressed and autoConfigPressed replace it, and the Enable
     * All, Disable All and inverse handlers act on whichever copy is current.
     */
    private LoadBalancedList m_LoadBalancedListAll = null;

    JMenuItem jDisplayPopups = new JMenuItem();
    /**
     * Enable LUNs submenu holding Enable All, Disable All and Inverse State, which all work
     * through m_LoadBalancedListAll.
     */
    JMenu jEnableLuns = new JMenu();
    JMenuItem jEnableAll = new JMenuItem();
    JMenuItem jDisableAll = new JMenuItem();
    JMenuItem jInverseState = new JMenuItem();

    // Column that holds the device port name.
    private final static int NODE_NAME_COLUMN_NUMBER        = 1;


    //-----------------------------------------------------------------------+
    //  Constructor
    //-----------------------------------------------------------------------+
    public FibreConfigurationDialog ( Frame frame                ,
                                      String title               ,
                                      boolean modal              ,
                                      Host host                  ,
                                      Vector AdapterList )
    {
      // Constructs dialog as a child of frame, titled by title, and optional modal.
      super( frame, title, modal);

      // Set data
      m_Frame = frame;
      // The adapter list is stored by reference, so every device edit made in this dialog acts
      // directly on the Device objects the caller passed in.
      m_Host = host;
      m_AdapterList = AdapterList;

      // An exception from jbInit is only printed; the constructor still packs and installs the
      // close handling on whatever components were built.
      try
      {
        jbInit();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      // Size the dialog to fit the preferred size and layouts of its
      // subcomponents before showing it.
      pack( );

      // Change the default WINDOW_CLOSING operation (when the user clicks
      // the X) from HIDE_ON_CLOSE to DO_NOTHING.  Then provide the
      // handler via the WindowCloseListener to call our dialog-close code.
      setDefaultCloseOperation ( JDialog.DO_NOTHING_ON_CLOSE );
      // WindowCloseListener calls exitPressed, so closing with the window button reverts pending
      // edits the same way the Exit menu item does.
      addWindowListener( new WindowCloseListener (this) );

    } // end constructor
    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - +


    //-----------------------------------------------------------------------+
    //  Method:     jbInit
    //  Purpose:    This method is used in the constructor to initialize the
    //              dialog.
    //=======================================================================+
    private void jbInit() throws Exception
    {
            // The edition check runs first, so any notice appears as a modal box before the dialog
            // itself has been packed or shown.
            AppProperties appProps = new AppProperties();
            this.m_HA = appProps.isHighAvailability();
            if(this.m_HA == false)
            {
              // Determine which message to display for non-HA
              if( appProps.isStandardEdition() == true)
              {
                JOptionPane.showMessageDialog( this                           ,
                        "Current Edition does not support LUN level failover.  Please\n"+
                        "obtain the High Availability Edition if this option is desired.",
                        "Standard Edition Application", JOptionPane.INFORMATION_MESSAGE );
              }
              else
              {
                // Notify the user through the existing InvalidType message.
                // 100 is for not HA edition
                new InvalidType(100 , MainFrame.instance() , this);
              }
            }

        // Set tool tips for button
        applyjButton.setToolTipText( res.getString("Apply_Save") );
        savejButton.setToolTipText( res.getString("Save_Only") );

        // Set image icon
        this.icon = new ImageIcon(res.getString("fibreconfig_gif"));
        // The icon path is itself a bundle entry, so the banner image can differ by locale.
        this.imagejLabel.setIcon(icon);

        // Set layout and multi-language text.
        mainjPanel.setLayout(borderLayout1);
        this.canceljButton.setText(res.getString("Cancel"));
        // Each button gets a small listener whose only job is to call the matching handler on this
        // dialog.
        this.canceljButton.addActionListener(new CancelAction(this));
        this.applyjButton.setText(res.getString("Apply"));
        this.applyjButton.addActionListener(new ApplyAction(this));
        this.savejButton.setText(res.getString("Save"));
        this.savejButton.addActionListener(new SaveAction(this));

        // Build main table
        this.tableModel        = new FibreConfigurationTableModel(m_AdapterList);
        // The three setDefaultRenderer calls choose a renderer by cell class: one for JLabel
        // cells, one for JTextField cells and one for every other class.
        this.jTable1           = new ScrollableTable( tableModel );
          // Set the default renderer.
        this.jTable1.setDefaultRenderer( JLabel.class                   ,
                                          new FibreConfigurationCellRenderer() );

        // set renderer for rows that contain a textfield
        this.jTable1.setDefaultRenderer( JTextField.class               ,
                                          new FibreConfigurationWWUNCellRenderer() );

        // Turn on selection.
        CellAttribute cellAtt = (CellAttribute)(((FibreConfigurationTableModel)this.jTable1.getModel()).getCellAttribute());
        // Cell selection in single-interval mode lets the popup handlers highlight exactly the
        // clicked cell by setting one row interval and one column interval.
        this.jTable1.setCellSelectionEnabled(true);
        this.jTable1.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION );
        // Default renderer for all other cells.
        jTable1.setDefaultRenderer( Object.class   ,
                                    new AttributiveCellRenderer() );

        // Setup header row.
        JTableHeader header = this.jTable1.getTableHeader();
        header.setBackground(Color.lightGray);
        header.setForeground(Color.black);
        // Reordering stays off because the handlers map a view column index straight to a list
        // position (column - 2); a dragged column would point at the wrong adapter.
        header.setReorderingAllowed(false);
        // A right-button release on an adapter column header opens the adapter popup through
        // header_mouseReleased.
        header.addMouseListener( new HeaderMouseListener(this) );

        // Setup scroll-pane.
        this.jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // The first two columns hold WWNs; size them to fit one.
        this.jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // The dialog's font measures the sample WWN text, so the first two columns are sized to
        // fit one formatted name.
        FontMetrics metrics = getFontMetrics(getFont());
        int iWWNColumnWidth = metrics.stringWidth("00-00-00-00-00-00-00-00");
        for (int i=0; i<2; i++)
        {
         // Width, minimum, maximum and preferred width are all the sample width plus 10 pixels,
         // and resizing is off, so auto-resize never changes these two columns.
         this.jTable1.getColumnModel().getColumn(i).setWidth( iWWNColumnWidth + 10);
         this.jTable1.getColumnModel().getColumn(i).setMinWidth( iWWNColumnWidth + 10);
         this.jTable1.getColumnModel().getColumn(i).setMaxWidth( iWWNColumnWidth + 10);
         this.jTable1.getColumnModel().getColumn(i).setPreferredWidth( iWWNColumnWidth + 10);
         this.jTable1.getColumnModel().getColumn(i).setResizable(false);
        }

       // Set the intercell spacing and the width of the adapter columns.
       int iNumberColumns = this.jTable1.getColumnModel().getColumnCount();
       this.jTable1.setIntercellSpacing( new Dimension(1,1) );
       for (int i=2; i<iNumberColumns; i++)
       {
          // Adapter columns get a width and a minimum but no maximum, so AUTO_RESIZE_ALL_COLUMNS
          // may widen them but never below COLUMNS_WIDTH[2].
          this.jTable1.getColumnModel().getColumn(i).setWidth(FibreConfigurationTableModel.COLUMNS_WIDTH[2]);
          this.jTable1.getColumnModel().getColumn(i).setMinWidth(FibreConfigurationTableModel.COLUMNS_WIDTH[2]);
          this.jTable1.getColumnModel().getColumn(i).setPreferredWidth(FibreConfigurationTableModel.COLUMNS_WIDTH[2]);
       }

      // Join the node name cells of consecutive rows with the same node name.
      int iNumberRows = this.jTable1.getRowCount();
      for(int i=0; i<iNumberRows; i++)
       {
          if((i + 1< iNumberRows)&&(((String)this.jTable1.getValueAt(i,0)).equalsIgnoreCase(((String)this.jTable1.getValueAt(i + 1,0))))){
              // The span covers column 0 over the two rows i and i + 1.
              int[] columns         = new int[1];
              columns[0] = 0;
              int[] rows            = new int[2];
              rows[0] = i;
              rows[1] = i + 1;
              // Find the first device in each of the two rows.
              int k = this.jTable1.getColumnCount();
              Device dev1 = null;
              Device dev2 = null;
              for ( int j = 2; j < k; j++)
              {
                if( dev1 == null )
                {
                  dev1 = (Device) this.jTable1.getValueAt(i     , j);
                }
                if( dev2 == null )
                {
                  dev2 = (Device) this.jTable1.getValueAt(i + 1 , j);
                }
              }
              if((dev1 != null) && (dev2 != null))
              {
                // Each device stores the other row's raw port name in its port-name slot 2, so
                // both merged rows carry both port names.
                dev1.setPortName( 2, dev2.getRawPortName() );
                dev2.setPortName( 2, dev1.getRawPortName() );
              }
              else
              {
                // When either row has no device at all, only a trace at level 400 is written; the
                // two cells are still combined.
                Trace.traceAt(400,"FibreConfigurationDialog Error: Joining cells w/ dissimilar info.");
              }
              ((CellSpan) cellAtt).combine(rows, columns);
              // Revalidate and repaint run after each merge so the new span shows in layout and
              // drawing.
              this.jTable1.revalidate();
              this.jTable1.repaint();
          }
       }

       // Check for an invalid multi-path control configuration.
       if( this.tableModel.isConfigurationInvalid(jTable1) )
       {
         // This is the only place the flag is set; fixInvalidConfig is the only code that clears
         // it.
         this.devIsInvalid = true;
       }

        // Size the viewport to the static columns plus at most two adapter columns.
        int iStaticColumns = 2;
        // Worked example: 5 adapters give 7 columns, capped to 4; with column 2 at 100 pixels,
        // both WWN columns at 190, a column margin of 1, 10 rows of 16 pixels and a row margin of
        // 1, the width is 100*2 + 190 + 190 + 1*4 = 584 plus FONT_WIDTH_FACTOR, and the height is
        // (16 + 1) * 10 = 170.
        if ( iNumberColumns > iStaticColumns + 2 )
        {
          iNumberColumns = iStaticColumns + 2;
        }
        int iRows = jTable1.getRowCount();
        int iRowHieght = jTable1.getRowHeight();
        int iRowMargin = jTable1.getRowMargin();
        int iColumnMargin = jTable1.getColumnModel().getColumnMargin();
        // Column 2's width stands for every adapter column, which holds because all of them were
        // given COLUMNS_WIDTH[2] above.
        int iColumnWidth = jTable1.getColumnModel().getColumn( iStaticColumns ).getWidth();
        // i first counts the adapter columns to include and is then reused as the loop index over
        // the two static columns.
        int i = iNumberColumns - iStaticColumns;
        iColumnWidth = iColumnWidth * i;
        for(i = 0; i < iStaticColumns; i++)
        {
          iColumnWidth = iColumnWidth + jTable1.getColumnModel().getColumn( i ).getWidth();
        }
        iRowHieght = iRowHieght + iRowMargin;
        iColumnMargin = iColumnMargin * iNumberColumns;
        iColumnWidth = iColumnWidth + iColumnMargin;
        iRowHieght = iRowHieght * iRows;
        // Both calls use the same size, so the table's own preferred size is fixed to this
        // estimate instead of being derived from its columns.
        jTable1.setPreferredScrollableViewportSize(new Dimension(AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR + iColumnWidth, iRowHieght));
        jTable1.setPreferredSize(new Dimension(AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR + iColumnWidth, iRowHieght));

          // White background for the scroll pane view.
          jTable1.setBackground(java.awt.Color.white);

          // mouse listeners for the table
          this.jTable1.addMouseListener( new TableMouseListener(this));

        // Menu captions come from the bundle, except the literal English texts used below for Save
        // Configuration, Print and the Tools items.
        filejMenu.setMnemonic('F');
        filejMenu.setText(res.getString("File"));
        jMenuItem1.setText(res.getString("Exit"));

        // add mnemonic to edit menu
        editjMenu.setMnemonic('E');
        editjMenu.setText(res.getString("Edit"));

        persistjMenuItem.setText(res.getString("Persistent") );
        // Persistent shows the host's saved adapter WWN list through persistMenuItemPressed.
        persistjMenuItem.addActionListener(new PersistAction(this));
        jMenuItem3.setText(res.getString("Contents_") );
        jMenu1.setMnemonic('H');
        jMenu1.setText(res.getString("Help"));
        contentsjMenuItem.setText(res.getString("Contents_"));
        // Help Contents opens the dialog's help topic through uiRequestHelp.
        contentsjMenuItem.addActionListener( new HelpAction(this) );

        saveConfigjMenuItem.setText("Save Configuration to File");
          saveConfigjMenuItem.addActionListener(new SaveConfigAction(this));

        exitjMenuItem.setText(res.getString("Exit"));
        exitjMenuItem.addActionListener(new ExitAction(this));
        jPanel1.setLayout(gridLayout1);
        m_PrintjMenuItem.setText("Print...");
        m_PrintjMenuItem.addActionListener(new PrintAction(this));
        this.jLoadBalance.setMnemonic('L');
        this.jLoadBalance.setText("Load Balance");
        this.jLoadBalance.setActionCommand( "Load Balance" );
        // Without the High Availability edition the Load Balance submenu is disabled, so neither
        // All LUNs nor Enabled-LUNs Only can be reached.
        if (!this.m_HA)
        {
           this.jLoadBalance.setEnabled(false);
        }
        // All LUNs and Auto Configure share 'A', and several items share 'E', but each pair sits
        // in a different menu, so no menu holds two items with one mnemonic.
        this.jAllLuns.setMnemonic('A');
        this.jAllLuns.setText("All LUNs");
        this.jAllLuns.addActionListener(new AllLunsAction(this));
        this.jEnabledLuns.setMnemonic('E');
        this.jEnabledLuns.setText("Enabled-LUNs Only");
        this.jEnabledLuns.addActionListener(new EnabledLunsAction(this));
        this.jTools.setMnemonic('T');
        this.jTools.setText("Tools");
        this.jAutoConfig.setMnemonic('A');
        this.jAutoConfig.setText("Auto Configure");
        this.jAutoConfig.addActionListener(new AutoConfigAction(this));

        this.jDisplayPopups.setMnemonic('D');
        this.jDisplayPopups.setText("Display Popups");
        this.jDisplayPopups.addActionListener(new DisplayPopupsAction(this));

        this.jEnableLuns.setMnemonic('E');
        this.jEnableLuns.setText("Enable LUNs");
        this.jEnableLuns.setActionCommand( "Enable All LUNs" );

        this.jEnableAll.setMnemonic('E');
        this.jEnableAll.setText("Enable All");
        this.jEnableAll.addActionListener(new EnableAllAction(this));

        this.jDisableAll.setMnemonic('D');
        this.jDisableAll.setText("Disable All");
        this.jDisableAll.addActionListener(new DisableAllAction(this));

        this.jInverseState.setMnemonic('I');
        this.jInverseState.setText("Inverse State");
        this.jInverseState.addActionListener(new InverseStateAction(this));

        // Buttons go along the south edge, the banner icon north, and the scroll pane takes the
        // center.
        mainjPanel.add(buttonjPanel, BorderLayout.SOUTH);
        buttonjPanel.add(applyjButton, null);
        buttonjPanel.add(savejButton, null);
        buttonjPanel.add(canceljButton, null);
        mainjPanel.add(imagejPanel, BorderLayout.NORTH);
        imagejPanel.add(imagejLabel, null);
        imagejPanel.setBackground(java.awt.Color.white);
        mainjPanel.add(jScrollPane1, BorderLayout.CENTER);

        // Create a JPanel for manipulating the JTable
        JPanel panel = new JPanel(new BorderLayout());
        // The table sits in a BorderLayout panel inside the viewport instead of being the
        // viewport's own view.
        panel.add(this.jTable1);

        this.jScrollPane1.getViewport().add(panel, null);

        // The header sits in its own BorderLayout panel so it spans the full width.
        JPanel hdr = new JPanel(new BorderLayout());
        // Because the table is not the viewport's direct view, JScrollPane does not install its
        // header on its own; the header is put in its own panel and set as the column header view
        // next.
        hdr.add(jTable1.getTableHeader());

        this.jScrollPane1.setColumnHeaderView(hdr);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainjPanel, BorderLayout.CENTER);

        // The menu bar reads File, Edit, Tools, Help; the Enable LUNs and Load Balance submenus
        // both hang under Tools.
        jMenuBar1.add(filejMenu);
        jMenuBar1.add(editjMenu);
        jMenuBar1.add(jTools);
        jMenuBar1.add(jMenu1);
        setJMenuBar(jMenuBar1);
        editjMenu.add(persistjMenuItem);
        jMenu3.add(jMenuItem3);
        jMenu1.add(contentsjMenuItem);
        filejMenu.add(saveConfigjMenuItem);
        filejMenu.add(m_PrintjMenuItem);
        filejMenu.add(exitjMenuItem);
        jLoadBalance.add(this.jEnabledLuns);
        jLoadBalance.add(this.jAllLuns);
        jTools.add( this.jEnableLuns );
        jTools.add( this.jAutoConfig );
        jTools.add( this.jLoadBalance );
        this.jEnableLuns.add( this.jEnableAll );
        this.jEnableLuns.add( this.jDisableAll );
        this.jEnableLuns.add( this.jInverseState );

        //   Now check for invalid configurations
        m_LoadBalancedListAll = new LoadBalancedList( m_AdapterList, null, true, true);
        // Built with the same arguments as in lunConfigInvalid and kept in the field for the
        // Enable LUNs handlers.
        this.lunIsInvalid = m_LoadBalancedListAll.isInvalid();

        // With both flags set the text reads "An invalid device and LUN configuration..."; with
        // only the LUN flag it reads "An invalid LUN configuration..."; with only the device flag
        // the else branch shows its own message. Each box is modal and appears before the dialog
        // is shown.
        if( this.lunIsInvalid )
        {
            String tmpStr = "An invalid ";
            if( this.devIsInvalid )
            {
              tmpStr += "device and ";
            }
            tmpStr += "LUN configuration has been " +
                      "detected.  Please\nfix this " +
                      "configuration manually, or " +
                      "automatically via the menu items.";

        JOptionPane.showMessageDialog( this                      ,
                    tmpStr                                       ,
                    "Port Configuration for " +
                        this.m_Host.getHostName()        ,
                        JOptionPane.OK_OPTION);
        }
        else if( this.devIsInvalid)
        {
            // Device

        JOptionPane.showMessageDialog( this                           ,
                        "An invalid configuration has been detected.  Please fix this\n"+
                        "configuration manually, or automatically via the menu items.",
                    "Port Configuration for " +
                        this.m_Host.getHostName()        ,
                        JOptionPane.OK_OPTION);

        }
    }
    //- - - - - - - - - - - - - - - - - - - - - - - -|


    //-----------------------------------------------------------------------+
    //  Method:     lunConfigInvalid
    //  Purpose:    This method returns whether or not the current lun
    //              configuration is invalid.
    //=======================================================================+
    private boolean lunConfigInvalid()
    {
        // A fresh list is built on each call so the check sees the current pending edits; as a
        // side effect the field is replaced, and later enable, disable and inverse actions use
        // this new list.
        m_LoadBalancedListAll = new LoadBalancedList( m_AdapterList, null, true, true);
        this.lunIsInvalid = m_LoadBalancedListAll.isInvalid();

        return this.lunIsInvalid;

    } //  End of lunConfigInvalid.
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     fixInvalidConfig
    //  Purpose:    This method will go through the table cells and try to
    //              fix any cell that has an invalid setting.  The first
    //              configured device of each node becomes visible, the
    //              other configured devices of that node become hidden.
    //=======================================================================+
    private void fixInvalidConfig( JTable table )
    {
        String curNode = "";

        int iRowSize = table.getRowCount();
        int iColSize = table.getColumnCount();
        int col = 0;
        // The current node starts as row 0's column-0 text, so the method expects at least one
        // row.
        curNode = (String)table.getValueAt(0, col);
        int cntVis = 0;
        for(int i=0; i<iRowSize; i++)
        {
            // Worked example with rows A, A, B: rows 0 and 1 match A, so the first configured path
            // in row 0 becomes visible and every other configured path in rows 0 and 1 hidden; at
            // row 2 the node changes to B, i steps back and cntVis resets, so row 2 is processed
            // again under B and its first configured path becomes visible.
            if(!curNode.equalsIgnoreCase( (String)table.getValueAt(i, col) ) )
            {
                // reset to new WWUN.
                curNode = (String)table.getValueAt(i, col);
                // Stepping back makes the loop's increment revisit this row in the else branch, so
                // the first row of each new node is not skipped.
                i--;
                cntVis = 0;
            }
            else
            {
                // Empty cells and unconfigured paths are left as they are; only configured paths
                // are counted and set.
                for(int j=2; j < iColSize; j++)
                {
                    Device dev = null;
                       dev = (Device)table.getValueAt(i, j);

                    if((dev != null) && (!dev.isUnconfigured()))
                    {
                        // Paths are visited row by row and, within a row, left to right by adapter
                        // column, so the first configured path in that order is the one kept
                        // visible.
                        if( cntVis > 0 )
                        {
                            // hidden
                            dev.setNewMultiPathControl('\u0080');
                        }
                        else
                        {
                            cntVis += 1;
                            // visible
                            dev.setNewMultiPathControl('\0');
                        }
                    }
                }// end inner for
            }
        }//end outer for
        // Cleared without running the model's validity check again.
        this.devIsInvalid = false;

    } // End of fixInvalidConfig
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     cancel
    //  Purpose:    This method is used to cancel the LUN Mask changes as
    //              well as Multi Path changes.  It occurs on pressing the
    //              Cancel button, on Exit and on closing the window.
    //              Basically back out of workings to right before opening
    //              dialog.
    //=======================================================================+
    private void cancel()
    {
        // cancel the change in new multi path control
        Adapter adapter = null;
        // Walks each adapter's real device list, the Vector form, rather than the getDeviceList
        // array most other loops use.
        for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
          {
            adapter = ( Adapter ) m_AdapterList.elementAt( i );
            Vector deviceList = adapter.getRealDeviceList();
            Device device = null;
            for ( int j = 0; j < deviceList.size( ); j++ )
              {
                device = ( Device ) deviceList.elementAt( j );

                    device.setNewMultiPathControl( '\u00ff' );
                    device.cancelLUNMask();
              }
          }
    } // end cancel
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     cancelPressed
    //  Purpose:    This method is used to respond to cancel button press.
    //=======================================================================+
    final void cancelPressed()
    {
        // kill screen
        this.cancel();
        // cancel runs first because dispose only closes the window; the Device objects belong to
        // the caller's adapter list and would otherwise keep the pending edits.
        dispose();

    } // end cancelPressed
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     jTable1_mouseReleased
    //  Purpose:    This method is used to display a popup window for the
    //              and edit window. It occurs on mouse released.
    //=======================================================================+
    final void jTable1_mouseReleased( MouseEvent e )
    {
        JTable table = jTable1;
        // Get column/row and store them for reference.

        int iColumn = table.columnAtPoint( e.getPoint() );
        int iRow = table.rowAtPoint( e.getPoint() );
        // Stored before the button test, so even a left click overwrites the selection that the
        // popup item handlers read later.
        iSelectedRow = iRow;
        iSelectedColumn = iColumn;
        // Both popup branches need getModifiers() to equal BUTTON3_MASK exactly, so a right-button
        // release with Shift or Ctrl held opens nothing; columns 2 and up get the path popup,
        // columns 0 and 1 the device popup.
        Adapter adapter = null;

        // Only interrested if it is a valid cell and
        //  the right-right mouse button is released.
        if (( iColumn >= 2)&&
            (e.getModifiers() == InputEvent.BUTTON3_MASK ))
        {
            // The labeled block lets the empty-cell case leave with break before any popup is
            // built.
            the_blob: {
              Device device = ( Device ) table.getValueAt( iRow, iColumn );
              this.selectedDevice = device;
              // Column 3, for example, selects adapter 1 of the list.
              this.selectedAdapter = ( Adapter ) m_AdapterList.elementAt( this.iSelectedColumn - 2 );

              // Ensure device is VALID / exists.
              if ( device == null )
                {
                  break the_blob;
                }
              // Create popup for the edit.
              int iPathCount = 0;
              // bHasVisible becomes true when any adapter has a visible device whose node name
              // matches this row's column-0 text; it decides whether Set Hidden is offered.
              boolean bHasVisible = false;
              for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
                {
                  adapter = ( Adapter ) m_AdapterList.elementAt( i );
                  Device device2 = null;
                  Device devices[] = adapter.getDeviceList( );

                  // The row's node name from column 0, read again for each adapter; the match
                  // below ignores case.
                  String WWUN = ( String ) table.getValueAt( iRow, 0 );
                  for ( int j = 0; j < devices.length; j++ )
                    {
                      device2 = devices[ j ];
                      if ( device2.getNodeName( ).equalsIgnoreCase( WWUN ) )
                        {
                          if ( device2.isVisible( ) )
                            {
                              bHasVisible = true;
                            }
                          iPathCount++;
                        }
                    }
                }
              // Items depend on the clicked path: Set Visible unless it is visible, Set
              // Unconfigured unless it already is, and Set Hidden only for an unconfigured path
              // whose node has a visible path. A configured path that is not visible, for example,
              // gets Set Visible and Set Unconfigured.
              JPopupMenu popup = new JPopupMenu( );
              if ( !( device.isVisible( ) ) )
                {
                  JMenuItem primary = new JMenuItem( "Set Visible" );
                  primary.addActionListener( new VisibleAction(this) );
                  popup.add( primary );
                }
              if ( !( device.isUnconfigured( ) ) )
                {
                  JMenuItem unconfgure = new JMenuItem( res.getString("set_Unconfigured") );
                  unconfgure.addActionListener( new UnconfigureAction(this) );
                  popup.add( unconfgure );
                }

              // -- Added Hidden option:
              if ( ( device.isUnconfigured( ) ) && ( bHasVisible ) )
                {
                  JMenuItem hidden = new JMenuItem( "Set Hidden" );
                  // Bind into new event:
                  hidden.addActionListener( new HiddenAction(this));
                  popup.add( hidden );
                }

              // Only the clicked cell is selected, so it stays highlighted while the popup is
              // open.
              table.clearSelection( );
              table.getSelectionModel( ).setSelectionInterval( iRow, iRow );
              table.getColumnModel( ).getSelectionModel( ).setSelectionInterval( iColumn, iColumn );
              // The popup appears 20 pixels right of the cell's left edge, at the cell's vertical
              // center.
              popup.show( e.getComponent( ),
                          ( int ) table.getCellRect( iRow, iColumn, true ).getX( ) + 20,
                          ( int ) table.getCellRect( iRow, iColumn,
                                                     true ).getCenterY( ) );
            }
        }
        else if( (e.getModifiers( ) == InputEvent.BUTTON3_MASK ) )
        {
         // Right-click in the two name columns: finds a device for the clicked text and offers
         // information and LUN mask items.
         the_blob:
          {
            // Create popup for the edit.
            Adapter adapter2 = null;
            // Column 1 text is matched against device port names and column 0 text against node
            // names.
            String WWUN = ( String ) table.getValueAt( iRow, iColumn );

            // Cleared so the searches below start with no device chosen.
            this.selectedDevice = null;
            for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
              {
                adapter2 = ( Adapter ) m_AdapterList.elementAt( i );
                Device device = null;
                Device devices[] = adapter2.getDeviceList( );

                for ( int j = 0; j < devices.length; j++ )
                  {
                    device = devices[ j ];

                    // NODE_NAME_COLUMN_NUMBER is 1, the port-name column; break only leaves the
                    // inner loop, so a matching device on a later adapter replaces an earlier one
                    // and the last match wins.
                    if ( iColumn == this.NODE_NAME_COLUMN_NUMBER )
                      {
                        if ( WWUN.equalsIgnoreCase( device.getPortName( ) ) )
                          {
                            this.selectedDevice = device;
                            break;
                          }
                      }
                    else
                      {
                        // For a node name the device with the most LUNs is kept, and ties keep the
                        // earlier one: paths with 4, 8 and 8 LUNs select the first 8-LUN path.
                        if ( WWUN.equalsIgnoreCase( device.getNodeName( ) ) )
                          {
                            if ( this.selectedDevice == null )
                              {
                                this.selectedDevice = device;
                              }
                            else
                              {
                                if ( device.getNumberLUN( ) > this.selectedDevice.getNumberLUN( ) )
                                  {
                                    this.selectedDevice = device;
                                  }
                              }
                          }
                      }
                  }
              }
            // Device Information is always offered; Configure LUN Mask only when the chosen device
            // reports at least one LUN.
            JPopupMenu popup = new JPopupMenu( );
            JMenuItem info = new JMenuItem( res.getString("Device_Information_") );

            info.addActionListener( new DeviceInfoAction(this) );
            popup.add( info );

            if ( this.selectedDevice.getNumberLUN( ) > 0 )
              {
                JMenuItem configureMask = new JMenuItem( "Configure LUN Mask..." );
                configureMask.addActionListener( new ConfigureMaskAction(this) );
                popup.add( configureMask );
              }
            Device device = null;
            boolean bExistsConfiguredDevice = false;
            for ( int i = 2; i < table.getColumnCount( ); i++ )
              {
                device = ( Device ) table.getValueAt( this.iSelectedRow, i );
                if ( ( device != null ) &&
                      ( !( device.isUnconfigured( ) ) ) )
                  {
                    bExistsConfiguredDevice = true;
                    break;
                  }
              }

            // Same single-cell highlight as in the path popup, using the stored row and column.
            table.clearSelection( );
            table.getSelectionModel( ).setSelectionInterval( this.iSelectedRow, this.iSelectedRow );
            table.getColumnModel( ).getSelectionModel( ).setSelectionInterval( this.iSelectedColumn, this.iSelectedColumn );
            popup.show( e.getComponent( ),
                        ( int ) table.getCellRect( iRow, iColumn, true ).getX( ) + 20,
                        ( int ) table.getCellRect( iRow, iColumn,
                                                   true ).getCenterY( ) );
          }
        }
    } // end jTable1_mouseReleased
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     header_mouseReleased
    //  Purpose:    This method is used to display a popup window for the
    //              adapter of a header column. It occurs on mouse released.
    //=======================================================================+
    void header_mouseReleased( MouseEvent e )
    {
        JTable table = jTable1;
        // Get column/row and store them for reference.

        int iColumn = table.columnAtPoint( e.getPoint() );
        // The stored row and column are overwritten on every header release, whatever the button,
        // just as in the table handler.
        this.iSelectedColumn = iColumn;
        int iRow = table.rowAtPoint( e.getPoint() );
        this.iSelectedRow = iRow;

        // Only interrested if it is a valid cell and
        //  the right-right mouse button is released.
        if (( iColumn >= 2)&&
            (e.getModifiers() == InputEvent.BUTTON3_MASK ))
        {

        the_blob:
          {
            // selectedAdapter is set here too, although infoPressed looks the adapter up again
            // from iSelectedColumn.
            this.selectedAdapter = ( Adapter ) m_AdapterList.elementAt( this.iSelectedColumn - 2 );
            // Create popup for the edit.
            JPopupMenu popup = new JPopupMenu( );
            JMenuItem info = new JMenuItem( res.getString("Adapter_Information_") );

            info.addActionListener( new AdapterInfoAction(this) );
            popup.add( info );
            // The selection is cleared and not replaced, so no cell is highlighted while the
            // adapter popup is open.
            table.clearSelection( );

            // The popup is shown on the header component, 20 pixels right of the column's left
            // edge.
            popup.show( e.getComponent( ),
                        ( int ) table.getCellRect( iRow, iColumn, true ).getX( ) + 20,
                        ( int ) table.getCellRect( iRow, iColumn,
                                                   true ).getCenterY( ) );
          }
        }
    }//end header_mouseReleased
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     infoPressed
    //  Purpose:    This method shows the adapter info dialog for the selected
    //              column.
    //=======================================================================+
    final void infoPressed()
    {
        // The adapter comes from iSelectedColumn - 2, so this relies on the header handler having
        // stored a column of 2 or more just before.
        AdapterInformationDialog dlg = new AdapterInformationDialog(
              MainFrame.instance()           ,
              res.getString("Adapter_Information")                  ,
              true                                  ,
              ( Adapter ) m_AdapterList.elementAt( iSelectedColumn - 2 ));
        dlg.setLocationRelativeTo( this );
        this.repaint();
        // The information dialog is modal, so setVisible returns only once the user closes it.
        dlg.setVisible( true );
    } // end infoPressed
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     deviceInfoPressed
    //  Purpose:    This method shows the device info dialog for the selected
    //              row.
    //=======================================================================+
    final void deviceInfoPressed()
    {
        // Shows selectedDevice as chosen by the name-column popup: the path with most LUNs for a
        // node name, or the last match for a port name.
        DeviceInformationDialog dlg = new DeviceInformationDialog(
              MainFrame.instance()                ,
              res.getString("Device_Information")                     ,
              true                                     ,
              selectedDevice                      );
        dlg.setLocationRelativeTo( this );
        this.repaint();
        dlg.setVisible( true );
    } // end deviceInfoPressed
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     visiblePressed
    //  Purpose:    This method sets the device selected to visible and hides
    //              the other visible paths of the same node.
    //=======================================================================+
    final void visiblePressed()
    {
        // make it the smallest target number
        if ( this.selectedDevice.getBus( ) == -1 )
          {
            // A device with bus -1 first gets the lowest free bus/target pair on the selected
            // adapter; if none is free it keeps bus -1 and the visibility change below still
            // happens.
            if ( !( this.getNextPathTarget( this.selectedAdapter,
                                            this.selectedDevice ) ) )
              {
                // too many targets for this adapter
              }
          }
        // find the visible device
        Device devices[] = null;
        Device device = null;

       // Every visible path of the same node, on any adapter, is set hidden first, and the
       // selected device is then set visible, so it takes over from the node's earlier visible
       // paths.
       for(int i=0; i < this.m_AdapterList.size(); i++)
       {
            Adapter curAdap = (Adapter)this.m_AdapterList.elementAt(i);
            devices = curAdap.getDeviceList();

            device = null;
            for(int j=0; j < devices.length; j++)
            {
              device = devices[j];
              if(( device != null )&&
                ( (device.isVisible()))&&
                  ( this.selectedDevice.getNodeName().equalsIgnoreCase(device.getNodeName()) ) )
              {
                device.setNewMultiPathControl( '\u0080' );
              }
            }
        }// end outer for

        // Now set the selected device visible
        this.selectedDevice.setNewMultiPathControl( '\0' );

        // update table
        ( ( FibreConfigurationTableModel ) jTable1.getModel( ) ).fireTableDataChanged( );
        // The model is refreshed before the LUN check so the new states are drawn.
        validate( );

        // The check rebuilds m_LoadBalancedListAll; an invalid result only produces a notice, and
        // the change stays in place.
        if (this.lunConfigInvalid())
        {
          JOptionPane.showMessageDialog( this                           ,
            "This action has caused an invalid LUN configuration.  Please\n"+
            "choose from the menu the option to automatically configure the\n"+
            "whole system, or manually fix the configuration for each device.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
        }
    } // end visiblePressed
    //- - - - - - - - - - - - - - - - - - - - - - - - -|


    //-----------------------------------------------------------------------+
    //  Method:     hiddenPressed
    //  Purpose:    This method sets the device selected to hidden.
    //=======================================================================+
    final void hiddenPressed()
    {
        // make it the smallest target number

        if ( this.selectedDevice.getBus( ) == -1 )
          {
            // Same bus/target placement as in visiblePressed for a device that still has bus -1.
            if ( !( this.getNextPathTarget( this.selectedAdapter,
                                            this.selectedDevice ) ) )
              {
                // too many targets for this adapter
              }
          }
        // Set this to hidden
        this.selectedDevice.setNewMultiPathControl( '\u0080' );

        // update table
        ( ( FibreConfigurationTableModel ) this.jTable1.getModel( ) ).fireTableDataChanged( );
        // Unlike unconfigurePressed, hiding a path does not promote another path of the node to
        // visible.
        validate( );

        if (this.lunConfigInvalid())
        {
          JOptionPane.showMessageDialog( this                           ,
            "This action has caused an invalid LUN configuration.  Please\n"+
            "choose from the menu the option to automatically configure the\n"+
            "whole system, or manually fix the configuration for each device.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
        }
    } // end hiddenPressed
    //- - - - - - - - - - - - - - - - - - - - - - - - -|



    //-----------------------------------------------------------------------+
    //  Method:     getNextPathTarget
    //  Purpose:    This method finds the first free bus/target pair on the
    //              adapter and assigns it to the device.
    //  Return:     true if a free pair was found.
    //=======================================================================+
   private boolean getNextPathTarget( Adapter selectedAdapter,
                                       Device      selectedDevice )
    {
        // Limits depend on the host's OS version string from the bundle: 8 buses by 32 targets, 2
        // by 128, or 1 by 256, which is 256 bus/target pairs in every case.
        int iMaxPath = 0;
        int iMaxTarget = 0;
        Device devices[] = selectedAdapter.getDeviceList( );
        Device device = null;
        boolean bFound = false;
        // find the max number of buses and max number of targets for this OS

        if ( this.m_Host.getOSVersion( ).equalsIgnoreCase( res.getString("40") ) )
          {
            iMaxPath = 8;
            iMaxTarget = 32;
          }
        else if ( m_Host.getOSVersion( ).equalsIgnoreCase( res.getString("50") ) )
          {
            iMaxPath = 2;
            iMaxTarget = 128;
          }
        else   // any other OS version
          {
            iMaxPath = 1;
            iMaxTarget = 256;
          }
        // The search is bus-major, trying bus 0 targets 0, 1, 2 and so on first; with devices at
        // (0,0), (0,1) and (0,3) on the adapter, the device gets bus 0, target 2.
        for ( int i = 0; i < iMaxPath; i++ )
          {
            //Find another bus number
            for ( int j = 0; j < iMaxTarget; j++ )
              {
                //Find another target number
                for ( int k = 0; k < devices.length; k++ )
                  {
                    device = devices[ k ];
                    // A pair counts as taken when any device in the adapter's list already has
                    // that bus and target; the selected device has bus -1 and so never blocks a
                    // pair.
                    if ( ( device.getBus( ) == i ) &&
                         ( device.getTarget( ) == j ) )
                      {
                        bFound = true;
                        break;
                      }
                  }
                if ( !bFound )
                  {
                    // We found one
                    selectedDevice.setBus( i );
                    selectedDevice.setTarget( j );
                    // The product, vendor and revision strings are cleared on the newly placed
                    // device.
                    selectedDevice.setProductId( "" );
                    selectedDevice.setVendorId( "" );
                    selectedDevice.setProductRevision( "" );
                    return true;
                  }
                // Reset before the next target, since the flag only marks the pair just checked.
                bFound = false;
              }
          }
        // Reached only when every pair within the limits is taken; the device then keeps bus -1.
        return false;
    }//end getNextPathTarget
    //- - - - - - - - - - - - - - - - - - - - - - - - - |

    //-----------------------------------------------------------------------+
    //  Method:     unconfigurePressed
    //  Purpose:    Invoked by "Unconfigure" on the popup menu; sets the
    //              selected device reserved.  If the selected device was
    //              visible, one hidden path of the same node becomes visible.
    //=======================================================================+
    final void unconfigurePressed()
    {
        // make it the smallest target number
        if ( this.selectedDevice.getBus( ) == -1 )
          {
            // Same bus/target placement as in visiblePressed for a device that still has bus -1.
            if ( !( this.getNextPathTarget( this.selectedAdapter,
                                            this.selectedDevice ) ) )
              {
                // too many targets for this adapter
              }
          }

        Device devices[] = null;
        Device device = null;
        boolean bFoundVisible = false;

       // If the selected path is visible, the first hidden path of the same node, in adapter then
       // device order, becomes visible, and bFoundVisible stops further promotion. Example:
       // visible on adapter 0, hidden on adapters 1 and 2: adapter 1's path turns visible, adapter
       // 2's stays hidden, adapter 0's is unconfigured.
       for(int i=0; i < this.m_AdapterList.size(); i++)
       {
            Adapter curAdap = (Adapter)this.m_AdapterList.elementAt(i);
            devices = curAdap.getDeviceList();

            device = null;
            for(int j=0; j < devices.length; j++)
            {
              device = devices[j];
              if(( device != null )&&
                ( this.selectedDevice.isVisible())&&
                ( device.isHidden() )&&
                ( bFoundVisible != true)&&
                  (this.selectedDevice.getNodeName().equalsIgnoreCase(device.getNodeName())) )
              {
                device.setNewMultiPathControl( '\0' );
                bFoundVisible = true;
              }
            }
        }// end outer for
        // Now UNconfigure the selected device
        this.selectedDevice.setNewMultiPathControl( '@' );

        // update table
        ( ( FibreConfigurationTableModel ) this.jTable1.getModel( ) ).fireTableDataChanged( );
        // The model is refreshed, then lunConfigInvalid rebuilds the LUN list; an invalid LUN
        // setup only triggers the notice.
        validate( );

        if (this.lunConfigInvalid())
        {
          JOptionPane.showMessageDialog( this                           ,
            "This action has caused an invalid LUN configuration.  Please\n"+
            "choose from the menu the option to automatically configure the\n"+
            "whole system, or manually fix the configuration for each device.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
        }
    } // End of unconfigurePressed
    //- - - - - - - - - - - - - - - - - - - - - - - - -|

    //-----------------------------------------------------------------------+
    //  Method:     configureMaskPressed
    //  Purpose:    This method calls up the dialog for adjusting the
    //              LUN Mask Configuration for a particular node.
    //=======================================================================+
    final void configureMaskPressed()

    {
        // The child dialog receives the host, the whole adapter list, the selected device and the
        // edition flag, the same objects this table displays.
        FibreLUNConfigurationDialog dlg = new FibreLUNConfigurationDialog(
             m_Frame                                                ,
            "LUN Configuration for " + this.m_Host.getHostName()   +
            ", for Device Node Name:  " + this.selectedDevice.getNodeName(),
            true                                                   ,
            this.m_Host                                                      ,
            this.m_AdapterList                                               ,
            this.selectedDevice                                              ,
            this.m_HA                                              );

this.repaint();
        dlg.setLocationRelativeTo( this );

this.repaint();
        // show blocks until the modal child closes, and the model is then refreshed to show
        // whatever it changed.
        dlg.show();
        // update table
        ( ( FibreConfigurationTableModel ) jTable1.getModel( ) ).fireTableDataChanged( );
    } // end configureMaskPressed
    //- - - - - - - - - - - - - - - - - - - - - - - - -|

    //-----------------------------------------------------------------------+
    //  Method:     shouldConfigure
    //  Purpose:    Checks whether or not shared devices or lun's are
    //              being configured.  Generates dialogs according to
    //              the current policy.
    //  Return:     true - Configuration may continue
    //              false - Configuration should NOT continue
    //=======================================================================+
    private boolean shouldConfigure( )
    {
        // Assume configuration of a device will succeed.
        boolean config = true;
        // Read in hosts
        ShareMap map = new ShareMap( );
        // Every host known to HBATreeControl goes into the ShareMap, and a device or LUN counts as
        // shared when the map lists more than one host for it.
        Vector vecHosts = HBATreeControl.instance( ).getRealHosts( );
        for ( int i = 0; i < vecHosts.size( ); i++ )
          {
            map.addHost( ( Host ) vecHosts.elementAt( i ) );
          }
        // Check devices
        if ( ConfigPolicy.instance( ).isCheckingSharedDevices( ) )
          {
            // Device check types: 0 refuses, 1 asks and on OK unconfigures the shared devices, 2
            // only asks, and any other value uses PolicyQuestionDialog, where answer 0 refuses, 1
            // unconfigures and any other answer continues unchanged.
            Device[] shares= this.getSharedDevices( map );
            // Compare device checking
            switch ( ConfigPolicy.instance( ).getDeviceCheckType( ) )
              {
              case 0:
                {
                  if ( shares.length > 0 )
                    {
                      // Device is shared.  Prevent configuration.
                      config = false;
                      JOptionPane.showMessageDialog( this,
                         "A device could not be configured\n" +
                            "because it is currently shared.", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                  break;
                }
              case 1:
                {
                  if ( shares.length > 0 )
                    {
                      int result = JOptionPane.showConfirmDialog( this,
                         "One or more devices being configured\n" +
                            "are currently shared.  Access to\n" +
                            "these devices will be disabled." ,
                          "Warning", JOptionPane.OK_CANCEL_OPTION);
                      if (result == JOptionPane.OK_OPTION)
                        {
                          // Disable access.
                          for ( int i = 0; i < shares.length; i++ )
                            {
                              // Unconfiguring happens at once on the Device objects, before the
                              // caller sends anything.
                              shares[ i ].setUnconfigured( );
                            }
                        }
                      else
                        {
                          // Cancel configuration.
                          config = false;
                        }
                    }
                  break;
                }
              case 2:
                {
                  // Type 2 changes nothing; OK continues with the shared devices as they are.
                  if ( shares.length > 0 )
                    {
                      int result = JOptionPane.showConfirmDialog( this,
                         "One or more devices will be configured\n" +
                            "that are currently being shared.", "Warning", JOptionPane.OK_CANCEL_OPTION);
                      if (result != JOptionPane.OK_OPTION)
                        {
                          // Cancel configuration.
                          config = false;
                        }
                    }
                  break;
                }
              default:
                {
                  if ( shares.length > 0 )
                    {
                      // The question dialog gets 1 here for devices and 0 in the LUN check below.
                      int jOptionPaneResult = PolicyQuestionDialog.showPolicyQuestionDialog(this, 1);
                      // update Config Policy status
                      if ( jOptionPaneResult == 0 )
                      {
                          config =  false;
                          // This break leaves the switch early; the default case has no break at
                          // its end.
                          break;
                      }
                      else if ( jOptionPaneResult == 1 )
                      {
                          for ( int i = 0; i < shares.length; i++ )
                          {
                              shares[ i ].setUnconfigured( );
                          }
                      }
                    }
                } // default
              }
          } // end if device exist shares
        // Check luns
        if ( ConfigPolicy.instance( ).isCheckingSharedLuns( ) )
          {
            // The LUN check follows the same pattern with getLunCheckType, but accepting disables
            // each shared LUN on its device instead of unconfiguring the device. It runs even
            // after the device check refused, so its dialogs can still appear.
            LUN[] sharedLuns = this.getSharedLuns( map );
            // Compare lun checking
            switch ( ConfigPolicy.instance( ).getLunCheckType( ) )
              {
              case 0:
                {
                  if ( sharedLuns.length > 0 )
                    {
                      // LUN is shared.  Prevent configuration.
                      config = false;
                      JOptionPane.showMessageDialog( this,
                         "A LUN could not be configured\n" +
                            "because it is currently shared.", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                  break;
                }
              case 1:
                {
                  if ( sharedLuns.length > 0 )
                    {
                      int result = JOptionPane.showConfirmDialog( this,
                         "A LUN being configured is\n" +
                            "currently shared.  Access to\n" +
                            "this LUN will be disabled for\n" +
                            "other hosts." ,
                          "Warning", JOptionPane.OK_CANCEL_OPTION);
                      if (result == JOptionPane.OK_OPTION)
                        {
                          // Disable access.
                          for ( int i = 0; i < sharedLuns.length; i++ )
                            {
                              int lun = sharedLuns[ i ].getLun( );
                              Device dev = sharedLuns[ i ].getDevice( );
                              // Each shared LUN is disabled by its number on the device that owns
                              // it.
                              dev.setLUNEnabled( lun, false );
                            }
                        }
                      else
                        {
                          // Cancel configuration.
                          config = false;
                        }
                    }
                  break;
                }
              case 2:
                {
                  if ( sharedLuns.length > 0 )
                    {
                      int result = JOptionPane.showConfirmDialog( this,
                         "A LUN will be configured that\n" +
                         "is currently being shared.", "Warning", JOptionPane.OK_CANCEL_OPTION);
                      if (result != JOptionPane.OK_OPTION)
                        {
                          // Cancel configuration.
                          config = false;
                        }
                    }
                  break;
                }
              default:
                {
                  if ( sharedLuns.length > 0 )
                    {
                      int jOptionPaneResult = PolicyQuestionDialog.showPolicyQuestionDialog(this, 0);
                      // update Config Policy status
                      if ( jOptionPaneResult == 0 )
                      {
                          config =  false;
                          break;
                      }
                      else if ( jOptionPaneResult == 1 )
                      {
                          for ( int i = 0; i < sharedLuns.length; i++ )
                          {
                              int lun = sharedLuns[ i ].getLun( );
                              Device dev = sharedLuns[ i ].getDevice( );
                              dev.setLUNEnabled( lun, false);
                          }
                      }
                    }

                } // default
              }
          } // end if lun exist shares
        // config starts true and is only ever set to false, so a refusal from either check makes
        // the caller stop.
        return config;

    }
    //- - - - - - - - - - - - - - - - - - - - - - - - -|


    //-----------------------------------------------------------------------+
    //  Method:     getSharedDevices
    //  Purpose:    Returns the devices of this host's adapters that are
    //              seen by more than one host.
    //=======================================================================+
    private Device[] getSharedDevices( ShareMap map )
    {
        // Walks the getDeviceList array of every adapter and keeps each device the map reports for
        // more than one host; the result is an empty array, not null, when none match.
        Adapter adapter = null;
        Device[] devices = null;
        Vector shared = new Vector( );
        for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
          {
            adapter = ( Adapter ) this.m_AdapterList.elementAt( i );
            devices = adapter.getDeviceList( );
            for ( int j = 0; j < devices.length; j++ )
              {
                // How many hosts
                Host[] hosts = map.getHostsForDevice( devices[ j ] );
                if ( hosts.length > 1 )
                  {
                    shared.addElement( devices[ j ] );
                  }
              }
          }
        // Make array
        Device[] sharedDevices = new Device[ shared.size( ) ];
        shared.copyInto( sharedDevices );
        return sharedDevices;

    }
    //- - - - - - - - - - - - - - - - - - - - - - - - -|


    //-----------------------------------------------------------------------+
    //  Method:     getSharedLuns
    //  Purpose:    Returns the LUNs of the devices on the local host that
    //              are seen by more than one host.
    //=======================================================================+
    private LUN[] getSharedLuns( ShareMap map )
    {
        Vector vecConfiguredLuns = new Vector( );
        Vector vecSharedLuns = new Vector( );
        Adapter adapter = null;
        Device[] devices = null;
        Object[] luns = null;
        for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
          {
            adapter = ( Adapter ) this.m_AdapterList.elementAt( i );
            devices = adapter.getDeviceList( );
            for ( int j = 0; j < devices.length; j++ )
              {
                // Every entry of each device's LUN list is cast to LUN and kept when the map gives
                // it more than one host.
                luns = devices[ j ].getLUNList( );
                for ( int k = 0; k < luns.length; k++ )
                  {
                    LUN lun = ( LUN ) luns[ k ];
                    // How many hosts
                    Host[] hosts = map.getHostsForLun( lun );
                    if ( hosts.length > 1 )
                      {
                        vecSharedLuns.addElement( lun );
                      }
                  }
              }
          }
        // Make array
        LUN[] sharedLuns = new LUN[ vecSharedLuns.size( ) ];
        // Copied into an array of exactly the collected size, so nothing shared gives an empty
        // array.
        vecSharedLuns.copyInto( sharedLuns );
        return sharedLuns;
    }
    //- - - - - - - - - - - - - - - - - - - - - - - - -|


    //-----------------------------------------------------------------------+
    //  Method:     applyPressed
    //  Purpose:    This method is used to respond to button press for apply.
    //=======================================================================+
    final void applyPressed()
    {
        // Make sure:
        RemoteAdapterList remoteAdapterList;
        // Check the sharing policy before configuring.
        if(!this.shouldConfigure())
        {
          // A refusal returns before anything is fixed or sent; devices or LUNs the policy check
          // already unconfigured or disabled stay changed.
          return;
        }

        if(this.devIsInvalid)
        {
          // Invalid visibility is repaired without asking, before the LUN prompt and the change
          // scan.
          this.fixInvalidConfig(this.jTable1);
        }
        if(this.lunIsInvalid)
        {
          // The list is rebuilt because the flag can be stale; if the current edits already made
          // the LUN setup valid, no prompt appears.
          m_LoadBalancedListAll = new LoadBalancedList( m_AdapterList, null, true, true);
          if( m_LoadBalancedListAll.isInvalid() )
          {

              int result = JOptionPane.showConfirmDialog(
                            this                                                              ,
                            "An invalid configuration has been detected.\n"+
                            "Automatically configure invalid paths?\n"                        ,
                            "Auto LUN Configuration at Exit for " + this.m_Host.getHostName() ,
                            JOptionPane.YES_NO_OPTION                                      ,
                            JOptionPane.ERROR_MESSAGE );
               // Answering No returns without sending; the visibility repair above stays pending.
               if(result !=  JOptionPane.YES_OPTION)
               {
                  return;
               }
               // Set the default configuration for invalid paths.
               m_LoadBalancedListAll.defaultInvalids();
               // Refresh the frame display.
               this.tableModel.fireTableDataChanged();
               this.validate();

               JOptionPane.showMessageDialog( this             ,
                    "Invalid paths configured with defaults.  Press <OK> to continue." ,
                    "Port Configuration for " +
                     this.m_Host.getHostName()      ,
                     JOptionPane.INFORMATION_MESSAGE);
          }
        }
        // A request is sent only if some device on some adapter reports a changed LUN mask or
        // multi-path setting; the scan does not stop at the first change.
        Adapter adapter = null;
        boolean bChanged = false;
        boolean bAllowApply = true; // for existing and changed LUN Masks.

        // Determine if a change really exists.
        for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
          {
            adapter = ( Adapter ) m_AdapterList.elementAt( i );
            Vector deviceList = adapter.getRealDeviceList();
            Device device = null;
            for ( int j = 0; j < deviceList.size( ); j++ )
              {
                device = ( Device ) deviceList.elementAt( j );
                if(device.isLUNMaskChanged())
                {
                  bChanged = true;
                }
                if(device.isMultiPathChanged())
                {
                  bChanged = true;
                }
              }
        } //end outer for

        if ( bChanged )
        {
           // The local adapter list is converted into the remote form that travels with the
           // request.
           remoteAdapterList = Adapter.convertAdapterList( m_AdapterList);

           // Request 10 applies the configuration.
           Com com = new Com(this, 10, 1, remoteAdapterList);

            // The modal password dialog receives the security field of the converted list; the
            // request is posted only after it closes, and a wrong password comes back in response
            // as INVALID_PASSWORD.
            PasswordDialog dlg = new PasswordDialog(null, "Security Check", true, remoteAdapterList.value.security);
            // center the PasswordDialog to the topmost container.
            dlg.setLocationRelativeTo(this);
            dlg.setVisible(true);

            // check if the qldirect is present or not
            if ( !m_Host.isQLDirectPresent())
            {
               // The warning does not stop anything; the request is still posted below.
               JOptionPane.showMessageDialog( this ,
                "QLDirect not running on host  " + m_Host.getHostName() + ",\n"+
                " LUN Failover configuration can't be applied." ,
                res.getString("Apply_Changes"),
                JOptionPane.WARNING_MESSAGE);
            }
            else
            {
             if( !SupportedVersions.checkQLdirectVersion(m_Host) )
             {
             }
            }

           // The post does not wait; this dialog, passed to Com as its ComResponse, handles the
           // reply in response.
           m_Host.getCOM().postRequest(com);
        }
        else
        {
             // With nothing changed only a notice is shown, and the dialog stays open.
             JOptionPane.showMessageDialog( this                     ,
                    res.getString("No_Changes_were")     ,
                    res.getString("Apply_Changes")                      ,
                    JOptionPane.INFORMATION_MESSAGE);
        }

    } // end applyPressed
    //- - - - - - - - - - - - - - - - - - - - - - - |

    //-----------------------------------------------------------------------+
    //  Method:     savePressed
    //  Purpose:    This method is used to respond to save button press.
    //=======================================================================+
    final void savePressed()
    {
        // Make sure:
        RemoteAdapterList remoteAdapterList;

        // Same gate as applyPressed: policy check, visibility repair, optional LUN defaults and a
        // change scan; it differs in sending request 9 and in having no host-presence warning.
        if(!this.shouldConfigure())
        {
          return;
        }

        if(this.devIsInvalid)
        {
          this.fixInvalidConfig(this.jTable1);
        }
        if(this.lunIsInvalid)
        {
          m_LoadBalancedListAll = new LoadBalancedList( m_AdapterList, null, true, true);
          if( m_LoadBalancedListAll.isInvalid() )
          {

              int result = JOptionPane.showConfirmDialog(
                            this                                                              ,
                            "An invalid configuration has been detected.\n"+
                            "Automatically configure invalid paths?\n"                        ,
                            "Auto LUN Configuration at Exit for " + this.m_Host.getHostName() ,
                            JOptionPane.YES_NO_OPTION                                      ,
                            JOptionPane.ERROR_MESSAGE );
               if(result !=  JOptionPane.YES_OPTION)
               {
                  // Declining leaves the dialog open with the edits still pending.
                  return;
               }
               // Set the default configuration for invalid paths.
               m_LoadBalancedListAll.defaultInvalids();
               // Refresh the frame display.
               this.tableModel.fireTableDataChanged();
               this.validate();

               JOptionPane.showMessageDialog( this             ,
                    "Invalid paths configured with defaults.  Press <OK> to continue." ,
                    "Port Configuration for " +
                     this.m_Host.getHostName()      ,
                     JOptionPane.INFORMATION_MESSAGE);
          }
        }

        // Same change scan as in applyPressed over every adapter's real device list.
        Adapter adapter = null;
        boolean bChanged = false;
        for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
          {
            adapter = ( Adapter ) m_AdapterList.elementAt( i );
            Vector deviceList = adapter.getRealDeviceList();
            Device device = null;
            for ( int j = 0; j < deviceList.size( ); j++ )
              {
                device = ( Device ) deviceList.elementAt( j );
                if(device.isLUNMaskChanged())
                {
                  bChanged = true;
                }
                if(device.isMultiPathChanged())
                {
                  bChanged = true;
                }
              }
          } //end outer for

        if ( bChanged )
          {
            remoteAdapterList = Adapter.convertAdapterList( m_AdapterList);

            // Request 9 saves the configuration.
              Com com = new Com( this                             ,
                               9                            ,
                               1                            ,
                               remoteAdapterList            );
              // Same modal password step as in applyPressed, positioned over this dialog; the
              // reply arrives in response under request 9.
              PasswordDialog dlg = new PasswordDialog(null, "Security Check", true, remoteAdapterList.value.security);
              // position the dialog based on this dialog's position.
              dlg.setLocationRelativeTo(this);
              dlg.setVisible(true);

              m_Host.getCOM().postRequest(com);
          }
        else
          {

          // No changes were detected.
          JOptionPane.showMessageDialog( this                         ,
                                         res.getString("No_Changes_were1") ,
                                         res.getString("Save_Changes")        ,
                                         JOptionPane.INFORMATION_MESSAGE);
          }
    } // end savePressed
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     response
    //  Purpose:    This method is used to respond to apply/save responses.
    //=======================================================================+
    public void response( Com com )
    {
        // Built up front but queued only after a GOOD status, so every failure leaves the dialog
        // open for another try.
        Runnable closeWindow = new CloseWindowTask(this);

        // A nonzero error code gives the generic error box plus a trace of the request number and
        // code, and no device is touched.
        if ( com.getErrorCode( ) == 0 )
          {
            switch ( com.getRequest( ) )
              {
              case 9:
                {
                    // Save
                  Integer rs = (Integer) com.getOutputObject();
                  // The output object is read as an Integer status and compared with RemoteStatus
                  // codes.
                  if ( rs.intValue() == RemoteStatus.GOOD)
                    {

                      JOptionPane.showMessageDialog( this,
                          res.getString("Saved_Configuration") ,
                          "Configuration Save", JOptionPane.INFORMATION_MESSAGE);

                      // After a good save every device gets the same reset as cancel(), not the
                      // apply calls that request 10 makes.
                      Adapter adapter = null;
                      for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
                      {
                        adapter = ( Adapter ) m_AdapterList.elementAt( i );
                        Vector deviceList = adapter.getRealDeviceList();
                        Device device = null;
                        for ( int j = 0; j < deviceList.size( ); j++ )
                        {
                          device = ( Device ) deviceList.elementAt( j );
                          device.setNewMultiPathControl( '\u00ff' );
                          // clear the LunMask changed bit
                          device.cancelLUNMask();
                        }
                      } //end outer for
                      // Disposal is queued with invokeLater, so it runs after this handler and its
                      // message box have returned.
                      SwingUtilities.invokeLater(closeWindow);
                    }
                  // occurs when the user enters an incorrect password.
                  else if (rs.intValue() == RemoteStatus.INVALID_PASSWORD)
                    {
                      // With a wrong password the devices keep their pending edits, so the save
                      // can be retried.
                      JOptionPane.showMessageDialog( this,
                         "Unable to Save Configuration, Invalid Password",
                          "Configuration Save", JOptionPane.ERROR_MESSAGE);
                    }
                  // other errors.
                  else
                    {
                      JOptionPane.showMessageDialog( this,
                         "Failed to Save Configuration",
                          "Configuration Save", JOptionPane.ERROR_MESSAGE);
                    }
                  break;
                }

              case 10:
                {
                  // Apply
                  Integer rs = (Integer) com.getOutputObject();
                  if ( rs.intValue() == RemoteStatus.GOOD)
                    {
                      JOptionPane.showMessageDialog( this,
                         "Apply Configuration" ,
                          "Configuration Applied", JOptionPane.INFORMATION_MESSAGE);

                      // After a good apply each device's pending multi-path value and LUN mask are
                      // committed with applyNewMultiPathControl and applyLUNMask before the dialog
                      // closes.
                      Adapter adapter = null;
                      for ( int i = 0; i < this.m_AdapterList.size(); i++ )
                      {
                        adapter = ( Adapter ) m_AdapterList.elementAt( i );
                        Vector deviceList = adapter.getRealDeviceList();
                        Device device = null;
                        for ( int j = 0; j < deviceList.size( ); j++ )
                        {
                          device = ( Device ) deviceList.elementAt( j );
                          device.applyNewMultiPathControl();
                          device.applyLUNMask();
                        }
                      } //end outer for
                      SwingUtilities.invokeLater(closeWindow);
                    }
                  // occurs when the user enters an incorrect password.
                  else if (rs.intValue() == RemoteStatus.INVALID_PASSWORD)
                    {
                      JOptionPane.showMessageDialog( this,
                         "Unable to Apply Configuration, Invalid Password",
                          "Configuration Apply", JOptionPane.ERROR_MESSAGE);
                    }
                  // other errors.
                  else
                    {
                      JOptionPane.showMessageDialog( this,
                         "Failed to Apply Configuration",
                          "Configuration Apply", JOptionPane.ERROR_MESSAGE);
                    }
                  break;
            }

                // Any other request code is only traced.
                default:
                {
                  Trace.warn( "Unhandled Com Response!" );
                }
              } // end switch
          }     // end if
        else
          {
            JOptionPane.showMessageDialog( this                         ,
                                           res.getString("Configuration_Error") ,
                                           res.getString("Configure_Change")        ,
                                           JOptionPane.ERROR_MESSAGE);
            Trace.warn( "Com request " + com.getRequest( ) +
                    " Failed with error code:  " + com.getErrorCode( ) + "." );
          }


    }     // end response
    //- - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     exitPressed
    //  Purpose:    This method is called when [Exit] is pressed from the menu
    //              or the window is closed.  It backs out pending changes
    //              and closes the dialog.
    //=======================================================================+
    final void exitPressed()
    {
        //dispose will kill the dialog.
        cancel();
        dispose();

    }// end exitPressed
    //- - - - - - - - - - - - - - - - - - - - - - -|


    //-----------------------------------------------------------------------+
    //  Method:     persistMenuItemPressed
    //  Purpose:    This method is invoked when the menu item associated with
    //              viewing the persistent configuration is selected.  The
    //              presented list is based on the WWNEntry list.
    //=======================================================================+
    final void persistMenuItemPressed()
    {
        RemoteWWNList m_WWNList = null;
        Vector m_WWNListVector = new Vector( );
        boolean bError = false;
        // Request 11 goes out with no callback and is waited on for up to 5000 ms; a null result
        // is handled like an empty list.
        Com com = new Com( null,
                      11,
                      2,
                      null);
        // Post the request and wait for the reply.
        com = m_Host.getCOM( ).postRequestAndWait( com, 5000L );
        if ( com != null )
          {
            m_WWNList = ( RemoteWWNList ) com.getOutputObject( );
            WWNEntry tempWWNEntry;
            RemoteWWNList tempWWNList;

            tempWWNList = m_WWNList;
            if ( tempWWNList != null )
              {
                tempWWNEntry = tempWWNList.value;
                // The reply is a chain of entries linked through next, and each entry with a
                // matching adapter becomes one display line.
                while ( tempWWNEntry != null )
                  {
                    Adapter adapter = null;
                    boolean bMatched = false;
                    // An entry matches when its WWN, formatted by getWWNString, equals a
                    // FibreAdapter's node name, ignoring case; other adapter types never match,
                    // and unmatched entries are dropped.
                    for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
                      {

                        adapter = ( Adapter ) m_AdapterList.elementAt( i );
                        if ( adapter instanceof FibreAdapter )
                          {
                             if ((( FibreAdapter ) adapter).getNodeName( ).equalsIgnoreCase(FibreAdapter.getWWNString(tempWWNEntry.acWWN)))
                               {
                                 // The search stops at the first matching adapter, whose number
                                 // goes into the line.
                                 bMatched = true;
                                 break;
                               }
                          }
                      }

                    if ( bMatched )
                      {
                    // Each line is the bundle's Adapter text, the adapter number, the bundle's KEY
                    // text and the formatted WWN.
                    m_WWNListVector.add(res.getString("Adapter")
                                        + adapter.getAdapterNumber( )
                                        + res.getString("KEY")
                                        + FibreAdapter.getWWNString( tempWWNEntry.acWWN ) );
                      }
                    tempWWNEntry = tempWWNEntry.next;
                  }
                // When no entry matched, the same notice as for an empty reply is shown and the
                // editor is not opened.
                if ( m_WWNListVector.size( ) == 0 )
                  {
                    JOptionPane.showMessageDialog( this                         ,
                                                   res.getString("No_Persistent_Adapter")  ,
                                                   res.getString("No_Configuration")             ,
                                                   JOptionPane.INFORMATION_MESSAGE);
                    bError = true;
                  }
              }
            else
              {
                JOptionPane.showMessageDialog( this                       ,
                                               res.getString("No_Persistent_Adapter"),
                                               res.getString("No_Configuration")           ,
                                               JOptionPane.INFORMATION_MESSAGE);
                bError = true;
              }
          }
        else
          {
            JOptionPane.showMessageDialog( this                                   ,
                    res.getString("No_Persistent_Adapter")         ,
                    res.getString("No_Configuration")                         ,
                    JOptionPane.INFORMATION_MESSAGE);
            bError = true;
          }
        // if no error occured, display the list.
        if ( !bError )
          {
                // The editor is modal and receives the host and the lines built above.
                PersistentConfigurationEditorDialog dlg = new PersistentConfigurationEditorDialog(
                      m_Frame                                         ,
                      res.getString("Host_") + m_Host.getHostName( ) + res.getString("_Fibre_Persistent"),
                      true                                                ,
                      m_Host                                              ,
                      m_WWNListVector                                     );
                dlg.setLocationRelativeTo( this );
            this.repaint();

                dlg.setVisible( true );
          }


    } // end persistMenuItemPressed
    //- - - - - - - - - - - - - - - - - - - - - - - - |

	protected void uiRequestHelp()
	{
        // QMSJ Help Documentation
        QMSJHelp m_Help = new QMSJHelp();
        // A new help object is made on each request, and the topic is shown only when it reports
        // ready; otherwise nothing happens.
        if( m_Help.isReady())
      {
           // Host LUN Device Configuration Dialog topic
           m_Help.displayTopic( res.getString("QMSJ_HELP_LUN_DEVICE_CONFIGURATION") );
	    }
      }

    //-----------------------------------------------------------------------+
    //  Method:     printMenuItemPressed
    //  Purpose:    This method is used to respond to print button press.
    //=======================================================================+
    final void printMenuItemPressed()
    {
         PrinterJob pj = PrinterJob.getPrinterJob();

         PageFormat pf = pj.defaultPage();

         // Narrow page margins.
         Paper paper = new Paper();
         // Paper units are 1/72 inch and a new Paper is US Letter, 612 by 792, so a 16-unit margin
         // leaves an imageable area of 580 by 760 starting at (16, 16).
         double margin = 16.0;
         paper.setImageableArea(margin, margin,
                paper.getWidth() - margin * 2, paper.getHeight() - margin * 2);
         // Only the paper is replaced; the default page's orientation is kept.
         pf.setPaper(paper);

         // The printable draws its pages from the host and the adapter list.
         pj.setPrintable(new FibreConfigurationPrintable(m_Host,m_AdapterList), pf);
         // printDialog returns false when the user cancels, and then nothing is printed.
         if(pj.printDialog()){
             try{
                 pj.print();
                }
             catch(PrinterException ex)
             {
                 // Print errors go to standard output and are shown to the user.
                 System.out.println( ex ); 
                 JOptionPane.showMessageDialog( this ,
                       "Unable to print the configuration." ,
                       "Print" ,
                       JOptionPane.ERROR_MESSAGE);
             }
         }
    } // end printPressed
    //- - - - - - - - - - - - - - - - - - - - - - - - |


    //-----------------------------------------------------------------------+
    //  Method:     saveConfigPressed
    //  Purpose:    This method is used to store the current host configuration
    //              to a time-stamped file in the user's home directory.
    //=======================================================================+
    final void saveConfigPressed()
    {
        String prefName = null;
        FileWriter outFile = null;
        File file;

        try
          {
            // Provide the user with a more meaninful name for the file
            GregorianCalendar calendar = new GregorianCalendar();
            // The name joins the user's home directory, the host name, this pattern filled from
            // the current time on a 24-hour clock, and ".qlc": host srv1 yields
            // srv1_MMddyyyy_HHmmss.qlc with the fields filled in. Two saves in the same second
            // share a name, and FileWriter then replaces the earlier file.
            SimpleDateFormat date = new SimpleDateFormat("_MMddyyyy_HHmmss");
            // Determine user.home
            prefName  = System.getProperty("user.home");
            // append host name to name
            prefName = prefName + File.separator + m_Host.getHostName() + date.format(calendar.getTime()) + ".qlc";
            file = new File(prefName);
            outFile = new FileWriter(file);

	    // The line separator is fetched through Utilities.
	    String sLineSep = new Utilities().getProperty("line.separator");
            // The file starts with its own full path and a blank line, then the host line with no
            // separator after it, and then each adapter writes its own data.
            String sFile = prefName + sLineSep + sLineSep;
            outFile.write( sFile);
            outFile.write( "HOST name  : " + m_Host.getHostName( ) );
            Adapter adapter = null;
            for ( int i = 0; i < this.m_AdapterList.size( ); i++ )
            {
              adapter = ( Adapter ) this.m_AdapterList.elementAt(i);
              // Each adapter is cast to FibreAdapter. Any other type, like any I/O error, ends in
              // the catch, which closes the file and reports the failure.
              adapter.WriteData(outFile, (FibreAdapter) adapter);

            } //end outer for
            // Flush data before saving contents.
            outFile.flush();
            // Closed before the success box, so the file is complete by the time the user sees the
            // message.
            outFile.close();
            JOptionPane.showMessageDialog( this                         ,
                  "Host configuration has been successfully saved to " + file.getName() + "." ,
                  "Port Configuration for " +
                     this.m_Host.getHostName()     ,
                  JOptionPane.INFORMATION_MESSAGE);
          }
        catch(Exception ex)
          {
              // Any exception lands here, including a failed cast or write; the writer is then
              // closed with close errors ignored, and an error box names the intended path.
              Trace.warn( "Unable to open selected file '" + prefName + "'." );
              if ( outFile != null )
              {
                try
                {
                  outFile.close();
                }
                catch ( IOException ioEx )
                {
                }
              }
              JOptionPane.showMessageDialog( this ,
                    "Unable to save host configuration to " + prefName + "." ,
                    "Port Configuration for " +
                       this.m_Host.getHostName() ,
                    JOptionPane.ERROR_MESSAGE);
          }

    } // end saveConfigPressed
    //- - - - - - - - - - - - - - - - - - - - - - - - |

    //-----------------------------------------------------------------------+
    //  Method:     allLunsPressed
    //  Purpose:    This method is used automatically invoke loadbalancing on
    //              all LUNs.
    //=======================================================================+
    final void allLunsPressed()
    {
          // Visibility is repaired first, leaving one visible configured path per node, then a
          // fresh all-LUNs list is balanced and kept in the field.
          this.fixInvalidConfig(this.jTable1);
          m_LoadBalancedListAll = new LoadBalancedList( m_AdapterList, null, true, true);
          m_LoadBalancedListAll.balanceList();
          JOptionPane.showMessageDialog( this                                  ,
            "Automatic static load balancing was deployed on all LUNs.\n"+
            "Please accept this new configuration, and save the changes.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
          ( ( FibreConfigurationTableModel ) jTable1.getModel( ) ).fireTableDataChanged( );
          validate( );


    }
    /**
     * Same as allLunsPressed except the list is built with false as its third argument, matching
     * the enabled-LUNs message, and is held only in a local, so the field is not replaced.
     */
    final void enabledLunsPressed()
    {
          this.fixInvalidConfig(this.jTable1);
          LoadBalancedList m_LoadBalancedList = new LoadBalancedList( m_AdapterList, null, false, true);
          m_LoadBalancedList.balanceList();
          JOptionPane.showMessageDialog( this                                  ,
            "Automatic static load balancing was deployed on all enabled LUNs.\n"+
            "Please accept this new configuration, and save the changes.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
          ( ( FibreConfigurationTableModel ) jTable1.getModel( ) ).fireTableDataChanged( );
          validate( );
    }
    /**
     * Visibility is always repaired; LUN defaults are reset only after Yes, on a freshly built
     * list that replaces the field. The table is refreshed either way.
     */
    final void autoConfigPressed()
    {
        this.fixInvalidConfig(this.jTable1);
        int result = JOptionPane.showConfirmDialog( this,
          "Also default LUNs configurations?", "Default Configuration for " +
            this.m_Host.getHostName(),
          JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

        if (result == JOptionPane.YES_OPTION )
        {
          m_LoadBalancedListAll = new LoadBalancedList( m_AdapterList, null, true, true);
          m_LoadBalancedListAll.setDefault();
        }
          ( ( FibreConfigurationTableModel ) jTable1.getModel( ) ).fireTableDataChanged( );
          validate( );
        }

    /**
     * Shows, one after another, the message texts this dialog uses elsewhere, each as a modal box
     * with the host name filled in where the text has it.
     */
    final void displayPopups()
    {

        JOptionPane.showMessageDialog( this                                  ,
            "Current Edition does not support LUN level failover.  Please\n"+
            "obtain the High Availability Edition if this option is desired.",
            "Standard Edition Application", JOptionPane.INFORMATION_MESSAGE);
        // jbInit's startup notices, each with its fixed text.
        JOptionPane.showMessageDialog( this             ,
            "An invalid LUN configuration has been detected.  Please\n"+
            "fix this configuration manually, or automatically via the menu items.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.OK_OPTION);
        JOptionPane.showMessageDialog( this                                  ,
            "An invalid device and LUN configuration has been detected.  Please\n"+
            "fix this configuration manually, or automatically via the menu items.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.OK_OPTION);
        JOptionPane.showMessageDialog( this             ,
            "An invalid configuration has been detected.  Please fix this\n"+
            "configuration manually, or automatically via the menu items.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.OK_OPTION);
        // The notice from the visible, hidden and unconfigure handlers, shown three times.
        JOptionPane.showMessageDialog( this                           ,
            "This action has caused an invalid LUN configuration.  Please\n"+
            "choose from the menu the option to automatically configure the\n"+
            "whole system, or manually fix the configuration for each device.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
        JOptionPane.showMessageDialog( this                           ,
            "This action has caused an invalid LUN configuration.  Please\n"+
            "choose from the menu the option to automatically configure the\n"+
            "whole system, or manually fix the configuration for each device.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
        JOptionPane.showMessageDialog( this                           ,
            "This action has caused an invalid LUN configuration.  Please\n"+
            "choose from the menu the option to automatically configure the\n"+
            "whole system, or manually fix the configuration for each device.",
            "Port Configuration for " +
                        this.m_Host.getHostName()        ,
            JOptionPane.INFORMATION_MESSAGE);
        // The prompts from applyPressed follow, starting with the invalid-paths question.
        int result = JOptionPane.showConfirmDialog(
                      this                                                              ,
                      "An invalid configuration has been detected.\n"+
                      "Automatically configure invalid paths?\n"                        ,
                      "Auto LUN Configuration at Exit for " + this.m_Host.getHostName() ,
                      JOptionPane.YES_NO_OPTION                                      ,
                      JOptionPane.ERROR_MESSAGE );
        JOptionPane.showMessageDialog( this             ,
          "Invalid paths configured with defaults.  Press <OK> to continue." ,
          "Port Configuration for " +
           this.m_Host.getHostName()      ,
           JOptionPane.INFORMATION_MESSAGE);

        JOptionPane.showMessageDialog( this ,
          "QLDirect not running on host  " + m_Host.getHostName() + ",\n"+
          " LUN Failover configuration can't be applied." ,
          res.getString("Apply_Changes"),
          JOptionPane.WARNING_MESSAGE);
        JOptionPane.showMessageDialog( this                     ,
                          res.getString("No_Changes_were")     ,
                          res.getString("Apply_Changes")                      ,
                          JOptionPane.INFORMATION_MESSAGE);

// SAVE
        result = JOptionPane.showConfirmDialog(
                      this                                                              ,
                      "An invalid configuration has been detected.\n"+
                      "Automatically configure invalid paths?\n"                        ,
                      "Auto LUN Configuration at Exit for " + this.m_Host.getHostName() ,
                      JOptionPane.YES_NO_OPTION                                      ,
                      JOptionPane.ERROR_MESSAGE );
        JOptionPane.showMessageDialog( this             ,
          "Invalid paths configured with defaults.  Press <OK> to continue." ,
          "Port Configuration for " +
           this.m_Host.getHostName()      ,
           JOptionPane.INFORMATION_MESSAGE);

        JOptionPane.showMessageDialog( this                     ,
                                       res.getString("No_Changes_were1") ,
                                       res.getString("Save_Changes")        ,
                                       JOptionPane.INFORMATION_MESSAGE);

// response
        JOptionPane.showMessageDialog( this,
          res.getString("Saved_Configuration") ,
          "Configuration Save", JOptionPane.INFORMATION_MESSAGE);

        JOptionPane.showMessageDialog( this,
          "Unable to Save Configuration, Invalid Password",
          "Configuration Save", JOptionPane.ERROR_MESSAGE);

        JOptionPane.showMessageDialog( this,
          "Failed to Save Configuration",
          "Configuration Save", JOptionPane.ERROR_MESSAGE);

        JOptionPane.showMessageDialog( this,
          "Apply Configuration" ,
          "Configuration Applied", JOptionPane.INFORMATION_MESSAGE);

        JOptionPane.showMessageDialog( this,
          "Unable to Apply Configuration, Invalid Password",
          "Configuration Apply", JOptionPane.ERROR_MESSAGE);

        JOptionPane.showMessageDialog( this,
          "Failed to Apply Configuration",
          "Configuration Apply", JOptionPane.ERROR_MESSAGE);

        JOptionPane.showMessageDialog( this                         ,
                                   res.getString("Configuration_Error") ,
                                   res.getString("Configure_Change")        ,
                                   JOptionPane.ERROR_MESSAGE);

// persist
       JOptionPane.showMessageDialog( this                         ,
                                      res.getString("No_Persistent_Adapter")  ,
                                      res.getString("No_Configuration")             ,
                                      JOptionPane.INFORMATION_MESSAGE);

// save to file
       JOptionPane.showMessageDialog( this                         ,
             "Host configuration has been successfully saved to <filename>." ,
             "Port Configuration for " +
                this.m_Host.getHostName()     ,
             JOptionPane.INFORMATION_MESSAGE);

// load balancing
       JOptionPane.showMessageDialog( this                                  ,
         "Automatic static load balancing was deployed on all LUNs.\n"+
         "Please accept this new configuration, and save the changes.",
         "Port Configuration for " +
                     this.m_Host.getHostName()        ,
         JOptionPane.INFORMATION_MESSAGE);
       JOptionPane.showMessageDialog( this                                  ,
         "Automatic static load balancing was deployed on all enabled LUNs.\n"+
         "Please accept this new configuration, and save the changes.",
         "Port Configuration for " +
                     this.m_Host.getHostName()        ,
         JOptionPane.INFORMATION_MESSAGE);

// auto configure
       if ( JOptionPane.showConfirmDialog( this,
              "Also default LUNs configurations?", "Default Configuration for " +
                this.m_Host.getHostName(),
              JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) == JOptionPane.YES_OPTION )
       {
       }
       // Two more balancing notices, whose text speaks of invalid LUNs.
       JOptionPane.showMessageDialog( this                                  ,
         "Automatic static load balancing was deployed on all invalid LUNs.\n"+
         "Please accept this new configuration, and save the changes.",
         "Port Configuration for " +
                     this.m_Host.getHostName()        ,
         JOptionPane.INFORMATION_MESSAGE);
       JOptionPane.showMessageDialog( this                                  ,
         "Automatic static load balancing was deployed on all invalid LUNs.\n"+
         "Please accept this new configuration, and save the changes.",
         "Port Configuration for " +
                     this.m_Host.getHostName()        ,
         JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * These three act on m_LoadBalancedListAll as last built and neither refresh the table nor
     * recheck validity afterward.
     */
    final void enableAllPressed()
    {
      m_LoadBalancedListAll.enableAllLuns( );
    }
    final void disableAllPressed()
    {
      m_LoadBalancedListAll.disableAllLuns( );
    }
    final void inverseStatePressed()
    {
      m_LoadBalancedListAll.inverseLunsState( );
    }

} // End of FibreConfigurationDialog class.
//- - - - - - - - - - - - - - - - - - - - - - - - |
