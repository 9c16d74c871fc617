/*
 * Shows and edits a host's fibre device configuration as a table where column 0 holds a name
 * string and each column from 2 on holds the Device, or null, that one adapter reports for that
 * row. Right-clicking a cell or header opens a popup. Its items change a device's pending
 * multipath control value, open information dialogs, or open LUN dialogs. The mouse handlers first
 * record the clicked row, column, device and adapter in fields, and the popup item handlers read
 * those fields later, so a right-click must always come before the item is used. Cancel and Exit
 * roll back pending changes on every device. Apply and Save commit the pending changes, convert
 * the whole adapter list and post a Com request to the host. The host's reply comes back through
 * response(), which reports the result and closes the dialog on success.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.RemoteAdapterList;
import com.rennemex.rpc.RemoteWWNList;
import com.rennemex.rpc.WWNEntry;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Implements ComResponse so the requests posted by Apply and Save report back to this dialog
 * through response().
 */
public class FibreNewConfigurationDialog extends JDialog implements ComResponse
{
  JPanel                    mainjPanel = new JPanel();
  ResourceBundle                  res = ResourceBundle.getBundle( "com.rennemex.Res" );
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel                    buttonjPanel = new JPanel();
  JScrollPane               jScrollPane1 = null;
  /**
   * Built in jbInit from m_AdapterList; every handler assumes view column i from 2 upward belongs
   * to adapter i-2 in that list.
   */
  MultiSpanCellTable        jTable1 = null;
  JButton                   canceljButton = new JButton();
  JButton                   applyjButton = new JButton();
  JButton                   savejButton = new JButton();
  /**
   * Shared with the table model and walked by every handler, so its order fixes the
   * column-to-adapter mapping.
   */
  Vector                    m_AdapterList = null;
  Host                      m_Host = null;
  JPanel                    imagejPanel = new JPanel();
  JLabel                    imagejLabel = new JLabel();
  ImageIcon                 icon = null;
  /**
   * Written by the table and header mouse handlers on each release and read later by the popup
   * item handlers, which run after the popup is shown.
   */
  int                       iSelectedRow = 0, iSelectedColumn = 0;
  /**
   * Holds the result of the most recent right-click, and only the device-cell and name-cell
   * branches set it; the visibility, LUN and information handlers all act on it.
   */
  Device                    selectedDevice = null;
  Adapter                   selectedAdapter = null;
  /**
   * Chooses whether configureLUNjButton_mousePressed titles its dialog with the device's port name
   * or its node name.
   */
  boolean                   m_bUsePortName = false;
  JPanel jPanel1 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  Frame     m_Frame = null;
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu filejMenu = new JMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenu editjMenu = new JMenu();
  JMenuItem persistjMenuItem = new JMenuItem();
  JMenu jMenu3 = new JMenu();
  JMenuItem jMenuItem3 = new JMenuItem();
  JMenu jMenu1 = new JMenu();
  JMenuItem contentsjMenuItem = new JMenuItem();
  JMenuItem exitjMenuItem = new JMenuItem();
  JButton viewjButton = new JButton();
  /**
   * The fields are stored before jbInit runs because jbInit builds the table model from
   * m_AdapterList. If jbInit throws, the trace is printed and the dialog is still packed with
   * whatever was built.
   */
  public FibreNewConfigurationDialog( Frame frame, String title, boolean modal, Host host, Vector adapterList, boolean bUsePortName )
  {
    super( frame, title, modal );
    m_Frame = frame;
    m_Host = host;
    m_AdapterList = adapterList;
    m_bUsePortName = bUsePortName;
    try
    {
      jbInit();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    pack();
  }
  private void jbInit() throws Exception
  {
    // The View button is both disabled and hidden because full is false.
    boolean full = false;
    viewjButton.setEnabled( full );
    viewjButton.setVisible( full );
    applyjButton.setToolTipText( res.getString("Apply_Save") );
    savejButton.setToolTipText( res.getString("Save_Only") );
    icon = new ImageIcon( res.getString("fibreconfig_gif") );
    imagejLabel.setIcon( icon );
	mainjPanel.setLayout( borderLayout1 );
    canceljButton.setText( res.getString("Cancel") );
    canceljButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        canceljButton_actionPerformed( e );
      }
    });
    applyjButton.setText( res.getString("Apply") );
    applyjButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        applyjButton_actionPerformed( e );
      }
    });
    savejButton.setText( res.getString("Save") );
    savejButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        savejButton_actionPerformed( e );
      }
    });
    // The cell attribute is taken from this model, so the row merging below changes the span
    // layout of the same table that is displayed.
    jTable1 = new MultiSpanCellTable ( new FibreNewConfigurationTableModel( m_AdapterList ) );
    jTable1.setDefaultRenderer( JLabel.class, new FibreConfigurationCellRenderer() );
    jTable1.setDefaultRenderer ( JTextField.class, new FibreConfigurationWWUNCellRenderer() );
    CellAttribute cellAtt = ((FibreNewConfigurationTableModel)jTable1.getModel()).getCellAttribute();
    jTable1.setCellSelectionEnabled ( true );
    jTable1.setSelectionMode ( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
    jTable1.setDefaultRenderer(Object.class, new AttributiveCellRenderer() );
    JTableHeader header = jTable1.getTableHeader();
    header.setUpdateTableInRealTime ( true );
    header.setBorder ( null );
    header.setBackground ( Color.lightGray );
    header.setForeground ( Color.black );
    header.addMouseListener( new MouseAdapter ()
    {  
      public void mouseReleased ( MouseEvent e )
      {
        header_mouseReleased( e );
      }
    });
    jScrollPane1 = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    header.setReorderingAllowed ( true );
    // This replaces the SINGLE_INTERVAL_SELECTION set a few lines above, so the row selection
    // model ends up as single selection.
    jTable1.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    jTable1.setRowSelectionAllowed ( false );
    jTable1.setMinimumSize( new Dimension( 200,200 ) ); 
    jTable1.setAutoResizeMode( jTable1.AUTO_RESIZE_ALL_COLUMNS );
    jTable1.setCellSelectionEnabled( true );
    // Equal width, minimum, maximum and preferred values pin column 0 at 180 pixels when
    // AUTO_RESIZE_ALL_COLUMNS resizes the others.
    jTable1.getColumnModel().getColumn( 0 ).setWidth( 180 );
    jTable1.getColumnModel().getColumn( 0 ).setMinWidth( 180 );
    jTable1.getColumnModel().getColumn( 0 ).setMaxWidth( 180 );
    jTable1.getColumnModel().getColumn( 0 ).setPreferredWidth( 180 );
    int iNumberColumns = jTable1.getColumnModel().getColumnCount();
    jTable1.setIntercellSpacing( new Dimension( 1, 1 ) );
    // The remaining columns get 215 as minimum and preferred width but no maximum, so automatic
    // resizing can widen them but never shrink them below 215.
    for ( int i = 1; i < iNumberColumns; i++ )
    {
      jTable1.getColumnModel().getColumn( i ).setWidth( 215 );
      jTable1.getColumnModel().getColumn( i ).setMinWidth( 215 );
      jTable1.getColumnModel().getColumn( i ).setPreferredWidth( 215 );
    }
    int iNumberRows = jTable1.getRowCount();
    // Merge the first-column cells of adjacent rows that share the same name
    for ( int i = 0; i <iNumberRows; i++ )
    {
      // The i+1 check keeps the last row from comparing past the end. Column 0 must hold a String
      // here, because a null value would throw. For example, names A, a, B give a single merge of
      // rows 0 and 1, because the comparison ignores case.
      if ( (i+1 < iNumberRows) && ((String)jTable1.getValueAt( i, 0 )).equalsIgnoreCase( (String)jTable1.getValueAt( i+1, 0 ) ) )
      {
        int[] columns = { 0 };
        int[] rows = { i, i+1 };
        ((CellSpan)cellAtt).combine( rows, columns );
        jTable1.revalidate();
        jTable1.repaint();
      }
    }
    // Only the width estimate is capped, at three columns; the table keeps all its columns.
    if ( iNumberColumns > 3 )
      iNumberColumns = 3;
    int iRows = jTable1.getRowCount();  
    int iRowHieght = jTable1.getRowHeight();
    int iRowMargin = jTable1.getRowMargin();
    // Column 1 must exist here. It holds the 215 set above, so with 5 columns and a column margin
    // of 1, the preferred width is 215 + (215*3 - 1) + 1*3 = 862. With 10 rows, a row height of 16
    // and a margin of 1, the height is (10+3)*(16+1) = 221.
    int iColumnWidth = jTable1.getColumnModel().getColumn ( 1 ).getWidth();
    int iColumnMargin = jTable1.getColumnModel().getColumnMargin();
    jTable1.setPreferredScrollableViewportSize( new Dimension( ( 215 + ((iColumnWidth*(iNumberColumns) - 1)+(iColumnMargin*iNumberColumns))),(((iRowHieght*(iRows+3))+(iRowMargin*(iRows+3)))) ) );
    jTable1.getColumnModel().setColumnSelectionAllowed( false );
    jTable1.setBackground( Color.white );
    jTable1.addMouseListener( new java.awt.event.MouseAdapter()
    {
      public void mouseReleased( MouseEvent e )
      {
        jTable1_mouseReleased( e );
      }
    });
    jPanel1.setLayout(gridLayout1);
    jScrollPane1.setAutoscrolls(true);
    jScrollPane1.setDoubleBuffered(true);
    gridLayout1.setColumns(1);
    filejMenu.setText( res.getString("File") );
    jMenuItem1.setText( res.getString("Exit") );
    editjMenu.setText( res.getString("Edit") );
    persistjMenuItem.setText( res.getString("Persistant") );
    persistjMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        persistjMenuItem_actionPerformed(e);
      }
    });
    jMenuItem3.setText( res.getString("Contents_") );
    jMenu1.setText( res.getString("Help") );
    contentsjMenuItem.setText( res.getString("Contents_") );
    exitjMenuItem.setText( res.getString("Exit") );
    exitjMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exitjMenuItem_actionPerformed(e);
      }
    });
    viewjButton.setText( res.getString("View") );
    viewjButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        viewjButton_actionPerformed(e);
      }
    });
    mainjPanel.add( buttonjPanel, BorderLayout.SOUTH );
    buttonjPanel.add( applyjButton, null );
    buttonjPanel.add( savejButton, null );
    buttonjPanel.add( viewjButton, null );
    buttonjPanel.add( canceljButton, null );
    mainjPanel.add(imagejPanel, BorderLayout.NORTH);
    imagejPanel.add(imagejLabel, null);
    imagejPanel.setBackground(Color.white);
    mainjPanel.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jScrollPane1, null);
    jScrollPane1.setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    jScrollPane1.getViewport().add( jTable1, null );
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mainjPanel, BorderLayout.CENTER);
    jMenuBar1.add(filejMenu);
    jMenuBar1.add(editjMenu);
    jMenuBar1.add(jMenu1);
    setJMenuBar(jMenuBar1);
    editjMenu.add( persistjMenuItem );
    jMenu3.add( jMenuItem3 );
    jMenu1.add( contentsjMenuItem );
    filejMenu.add( exitjMenuItem );

	// This runs last and overrides the true set earlier. Handlers take adapter indices straight
	// from view column numbers, so letting the user drag columns would pair columns with the wrong
	// adapters.
	jTable1.getTableHeader().setReorderingAllowed(false);
  }
  /**
   * Resets the pending multipath value to 255 and drops pending LUN mask edits on each device in
   * every adapter's real device list, then closes without sending anything to the host.
   */
  void canceljButton_actionPerformed( ActionEvent e )
  {
    Adapter adapter = null;
    for ( int i = 0; i < m_AdapterList.size(); i++ )
    {
      adapter = (Adapter)m_AdapterList.elementAt( i );
      Vector deviceList = adapter.getRealDeviceList();
      Device device = null;
      for ( int j = 0; j < deviceList.size(); j++ )
      {
        device = (Device)deviceList.elementAt( j );
        device.setNewMultiPathControl((char) 255);
		device.cancelLUNMask();
      }
    }
    dispose();
  }
  /**
   * Each release updates the selected cell, but a popup appears only when the modifiers are
   * exactly BUTTON3_MASK, so a right-click with a key held down does nothing. Columns 2 and above
   * get the device popup; columns 0 and 1 get the name popup.
   */
  void jTable1_mouseReleased( MouseEvent e )
  {
    int iColumn = jTable1.columnAtPoint( e.getPoint() );
    int iRow = jTable1.rowAtPoint( e.getPoint() );
    iSelectedRow = iRow;
    iSelectedColumn = iColumn;
    if ( iColumn >= 2 )
    {
      if ( e.getModifiers() == e.BUTTON3_MASK )
      {
        Device compareDevice = null;
        Adapter adapter = null;
        // An empty adapter cell yields null, and then no popup is shown, although the selected
        // adapter is still updated.
        Device device = (Device)jTable1.getValueAt ( iRow, iColumn );
        selectedDevice = device;
        selectedAdapter = (Adapter)m_AdapterList.elementAt ( iSelectedColumn-2 );

		if ( device != null )
        {
		  int iPathCount = 1;
          for ( int i = 0; i < m_AdapterList.size(); i++ )
          {
            adapter = (Adapter)m_AdapterList.elementAt ( i );
            compareDevice = null;
            Object[] devices = adapter.getDeviceList();
            String WWUN = (String)jTable1.getValueAt ( iRow, 0 );
            for ( int j = 0; j < devices.length; j++ )
            {
              compareDevice = (Device)devices[j];
              if ( device.getNodeName().equalsIgnoreCase ( compareDevice.getNodeName() ) )
                iPathCount++;
            }
          }
		  JPopupMenu popup = new JPopupMenu();
          // Which items appear depends on the device's current state. Set Visible is offered only
          // when the device is not visible, and exactly one of set Unconfigured and Set Hidden is
          // added, depending on isUnconfigured.
          if ( !device.isVisible() )
          {
            JMenuItem primary = new JMenuItem("Set Visible");
            // The items react to mousePressed rather than to an action event, so each target
            // handler checks the button mask itself.
            primary.addMouseListener( new MouseAdapter ()
            {                                                                                              
              public void mousePressed ( MouseEvent e )
              {
                visiblejButton_mousePressed( e );
              }
            });
            popup.add ( primary );
          }
          if ( !device.isUnconfigured() )
          {
            JMenuItem unconfgure = new JMenuItem(res.getString("set_Unconfigured") );
            unconfgure.addMouseListener( new MouseAdapter ()
            {                                                                                              
              public void mousePressed ( MouseEvent e )
              {
                unconfgurejButton_mousePressed( e );
              }
            });
            popup.add ( unconfgure );
          }
          if ( device.isUnconfigured() )
          {
            JMenuItem hidden = new JMenuItem("Set Hidden");
            hidden.addMouseListener( new MouseAdapter ()
            {                                                                                              
              public void mousePressed ( MouseEvent e )
              {
                hiddenjButton_mousePressed( e );
              }
            });
            popup.add ( hidden );
          }
          // Selecting the clicked cell in both the row and column selection models keeps it
          // highlighted while the popup is open.
          jTable1.clearSelection();
          jTable1.getSelectionModel().setSelectionInterval( iRow, iRow );
          jTable1.getColumnModel().getSelectionModel().setSelectionInterval( iColumn, iColumn );
          // Places the popup 20 pixels right of the cell's left edge, at the cell's vertical
          // centre.
          popup.show(e.getComponent(),(int)jTable1.getCellRect( iRow,iColumn,true).getX()+20,(int)jTable1.getCellRect( iRow,iColumn,true).getCenterY());
        }
      }
	}
    else
    {
      if ( e.getModifiers() == e.BUTTON3_MASK )
      {
        Device compareDevice = null;
        Adapter adapter = null;
        // The text in the clicked name cell is matched against each device's port name first and
        // then against its node name. The break leaves only the inner loop, so when several
        // adapters hold a match the last adapter's device wins. When nothing matches,
        // selectedDevice keeps its value from the previous click.
        String WWUN = (String)jTable1.getValueAt ( iRow, iColumn );
        for ( int i = 0; i < m_AdapterList.size(); i++ )
        {
          adapter = (Adapter)m_AdapterList.elementAt ( i );
          compareDevice = null;
          Object[] devices = adapter.getDeviceList();
          for ( int j = 0; j < devices.length; j++ )
          {
            compareDevice = (Device)devices[j];
            if ( WWUN.equalsIgnoreCase ( compareDevice.getPortName() ) )
            {
              selectedDevice = compareDevice;
              break;
            }
            if ( WWUN.equalsIgnoreCase ( compareDevice.getNodeName() ) )
            {
              selectedDevice = compareDevice;
              break;
            }
          }
        }
		JPopupMenu popup = new JPopupMenu();
        JMenuItem info = new JMenuItem( res.getString("Device_Information_") );
        info.addMouseListener( new MouseAdapter ()
        {                                                                                              
          public void mousePressed ( MouseEvent e )
          {
            deviceInfojButton_mousePressed( e );
          }
        });
        popup.add ( info );
        JMenuItem configureMask = new JMenuItem("Configure LUN Mask...");
        configureMask.addMouseListener( new MouseAdapter ()
        {                                                                                              
          public void mousePressed ( MouseEvent e )
          {
            configureMaskjButton_mousePressed( e );
          }
        });
		boolean bExistsConfiguredDevice = false;
        Device device = null;
        for ( int i = 2; i < jTable1.getColumnCount(); i++ )
        {
          device = (Device)jTable1.getValueAt( iSelectedRow, i );
          if ( device != null && !device.isUnconfigured() )
          {
            bExistsConfiguredDevice = true;
            break;
          }
        }
        // The name-cell popup offers device information and LUN mask configuration, both acting on
        // the device found above.
        popup.add ( configureMask );
		jTable1.clearSelection();
        jTable1.getSelectionModel().setSelectionInterval( iSelectedRow, iSelectedRow );
        jTable1.getColumnModel().getSelectionModel().setSelectionInterval( iSelectedColumn, iSelectedColumn );
        popup.show(e.getComponent(),(int)jTable1.getCellRect( iRow,iColumn,true).getX()+20,(int)jTable1.getCellRect( iRow,iColumn,true).getCenterY());
      }
    }
  }
  /**
   * Right-clicking the header over an adapter column records that adapter and offers an adapter
   * information popup.
   */
  void header_mouseReleased( MouseEvent e )
  {
    int iColumn = jTable1.columnAtPoint( e.getPoint() );
    iSelectedColumn = iColumn;
    int iRow = jTable1.rowAtPoint( e.getPoint() );
    iSelectedRow = iRow;
    if ( iColumn >= 2 )
    {
      if ( e.getModifiers() == e.BUTTON3_MASK )
      {
        selectedAdapter = (Adapter)m_AdapterList.elementAt ( iSelectedColumn-2 );
		JPopupMenu popup = new JPopupMenu();
        JMenuItem info = new JMenuItem( res.getString("Adapter_Information_") );
        info.addMouseListener( new MouseAdapter ()
        {
          public void mousePressed ( MouseEvent e )
          {
            infojButton_mousePressed( e );
          }
        });
        popup.add( info );
        jTable1.clearSelection();
        popup.show(e.getComponent(),(int)jTable1.getCellRect( iRow,iColumn,true).getX()+20,(int)jTable1.getCellRect( iRow,iColumn,true).getCenterY());
      }
    }
  }
  /**
   * Acts only on a plain left press. It looks up the adapter again from iSelectedColumn, shows the
   * modal dialog, and once that dialog closes, hides the popup that held the item.
   */
  void infojButton_mousePressed( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      AdapterInformationDialog dlg = new AdapterInformationDialog ( MainFrame.instance(), res.getString("Adapter_Information"), true, (Adapter)m_AdapterList.elementAt ( iSelectedColumn-2 ) );
      dlg.setLocationRelativeTo( this );
      this.validate();
      dlg.setVisible( true );
      if ( ((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu )
        ((JMenuItem)e.getSource() ).getParent().setVisible( false );
    }
  }
  /**
   * Opens the modal device information dialog for the device picked by the last right-click, then
   * hides the owning popup after the dialog closes.
   */
  void deviceInfojButton_mousePressed( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      DeviceInformationDialog dlg = new DeviceInformationDialog ( MainFrame.instance(), res.getString("Device_Information"), true, selectedDevice );
      dlg.setLocationRelativeTo( this );
      this.validate();
      dlg.setVisible( true );
      if ( ((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu )
        ((JMenuItem)e.getSource() ).getParent().setVisible( false );
    }
  }
  void pathInfojButton_mousePressed( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      // Receives the table, the selected row and the adapter list together with the device, so the
      // path dialog can look at the same row across all adapters.
      PathDialog dlg = new PathDialog ( MainFrame.instance(), res.getString("Path_Information"), true, selectedDevice, iSelectedRow, jTable1, m_AdapterList );
      dlg.setLocationRelativeTo( this );
      this.validate();
      dlg.setVisible( true );
      if ( ((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu )
        ((JMenuItem)e.getSource() ).getParent().setVisible( false );
    }
  }
  /**
   * A device with bus -1 first gets a free bus and target on the selected adapter. Every visible
   * device that shares its node name on any adapter is then set to 128, and only after that is the
   * selected device set to 0, so it ends at 0 even if the loop matched it. Presses other than a
   * plain left press are consumed.
   */
  void visiblejButton_mousePressed( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      if ( selectedDevice.getBus() == -1 )
        getNextPathTarget ( selectedAdapter, selectedDevice );
      for ( int i = 0; i < (int)m_AdapterList.size(); i++ )
      {
        Object[] devices = ((Adapter)m_AdapterList.elementAt ( i )).getDeviceList();
        Device device = null;
        for ( int j = 0; j < devices.length; j++ )
        {
          device = (Device)devices[j];
          if ( (device != null) && (device.isVisible()) )
          {
            if ( selectedDevice.getNodeName().equalsIgnoreCase ( device.getNodeName() ) )
              device.setNewMultiPathControl ((char) 128);
          }
        }
      }
      selectedDevice.setNewMultiPathControl ((char) 0);
      ((FibreNewConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
      this.validate();
	}
    else
      e.consume();
  }
  /**
   * Unlike Set Visible, only the selected device is changed here, to 128; no other device that
   * shares its node name is touched.
   */
  void hiddenjButton_mousePressed( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      if ( selectedDevice.getBus() == -1 )
        getNextPathTarget ( selectedAdapter, selectedDevice );
      selectedDevice.setNewMultiPathControl ((char) 128);
      ((FibreNewConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
      this.validate();
    }
    else
    {
      e.consume();
    }
  }
  // Assigns the first bus/target pair not used on the adapter to the device
  private boolean getNextPathTarget( Adapter selectedAdapter, Device selectedDevice )
  {
    int iMaxPath = 0;
    int iMaxTarget = 0;
    Object[] devices = selectedAdapter.getDeviceList();
    Device  device = null;
	boolean bFound = false;
    if ( m_Host.getOSVersion().equalsIgnoreCase ( res.getString("40") ) )
    {
      iMaxPath = 8;
	  iMaxTarget = 32;
    }
	else
	{
      if ( m_Host.getOSVersion().equalsIgnoreCase ( res.getString("50") ) )
      {
        iMaxPath = 2;
	    iMaxTarget = 128;
      }
	  else
      {
        iMaxPath = 1;
	    iMaxTarget = 256;
      }
    }
    for ( int i = 0; i < iMaxPath; i++ )
    {
      for ( int j = 0; j < iMaxTarget; j++ )
      {
        for ( int k = 0; k < devices.length; k++ )
        {
          device = (Device)devices[k];
          // The device being placed still has bus -1 from the caller's check, so it can never
          // match a pair in this scan.
          if ( (device.getBus() == i) && (device.getTarget() == j) )
          {
            bFound = true;
            break;
          }
        }
        if ( !bFound )
        {
          selectedDevice.setBus( i );
          selectedDevice.setTarget( j );
          selectedDevice.setProductId( "" );
          selectedDevice.setVendorId( "" );
          selectedDevice.setProductRevision( "" );
          return( true );
        }
        else
          bFound = false;
      }
    }
    return( false );
  }
  /**
   * When the selected device is visible, the first hidden device that shares its node name across
   * all adapters is raised to 0, and bFoundVisible stops any further ones from being raised. The
   * selected device is then set to 64. The visibility test is on selectedDevice rather than on
   * each device in the loop.
   */
  void unconfgurejButton_mousePressed ( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      if ( selectedDevice.getBus() == -1 )
        getNextPathTarget ( selectedAdapter, selectedDevice );
      boolean bFoundVisible = false;
      for ( int i = 0; i < m_AdapterList.size(); i++ )
      {
        Object[] devices = ((Adapter)m_AdapterList.elementAt ( i )).getDeviceList();
        Device device = null;
        for ( int j = 0; j < devices.length; j++ )
        {
          device = (Device)devices[j];
          if ( (device != null) && selectedDevice.isVisible() )
          {
            if ( (device.isHidden()) && (!bFoundVisible) )
            {
              if ( selectedDevice.getNodeName().equalsIgnoreCase ( device.getNodeName() ) )
              {
                device.setNewMultiPathControl ((char) 0);
                bFoundVisible = true;
              }
            }
          }
        }
      }
      selectedDevice.setNewMultiPathControl ((char) 64);
      ((FibreNewConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
      this.validate();
    }
    else
    {
      e.consume();
    }
  }
  void configureMaskjButton_mousePressed( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      // The LUN dialog gets no owner frame, and it takes its port-name flag from the host instead
      // of from m_bUsePortName.
      FibreLUNConfigurationDialog dlg = new FibreLUNConfigurationDialog( null, "LUN Configuration for "+m_Host.getHostName()+", for Device Node Name:  "+selectedDevice.getNodeName(), true, m_Host, m_AdapterList, m_Host.usePortName() );
      dlg.setLocationRelativeTo( this );
      dlg.show();
    }
    else
    {
      e.consume();
    }
  }
  /**
   * Opens the LUN dialog only when the selected device reports more than zero LUNs; otherwise it
   * shows an information message instead.
   */
  void configureLUNjButton_mousePressed ( MouseEvent e )
  {
    if ( e.getModifiers() == e.BUTTON1_MASK )
    {
      if ( selectedDevice.getNumberLUN() > 0 )
      {
	    String titleString = null;
        if ( m_bUsePortName )
		  titleString = res.getString("LUN_Configuration")+selectedDevice.getPortName();
		else
          titleString = res.getString("LUN_Configuration1")+selectedDevice.getNodeName();
        FibreConfigurationLunDialog dlg = new FibreConfigurationLunDialog( m_Frame, titleString, true, selectedDevice );
        dlg.setLocationRelativeTo( this );
        dlg.setVisible( true );
        if ( ((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu )
          ((JMenuItem)e.getSource() ).getParent().setVisible( false );
        jTable1.validate();
      }
      else
      {
        JOptionPane.showMessageDialog ( this, res.getString("Cannot_find_any")
                                        , res.getString("LUN_Masking"), JOptionPane.INFORMATION_MESSAGE );
      }
    }
  }
  /**
   * Every pending LUN mask and multipath change is applied to the local Device objects before
   * deciding what to send, so they are committed even when only a save goes out. If any multipath
   * change reports isPRRPChange, a warning is shown and request 8 is posted instead of 9. Both
   * requests carry the whole converted adapter list, and their outcome arrives later in
   * response().
   */
  void applyjButton_actionPerformed( ActionEvent e )
  {
    Adapter adapter = null;
    boolean bChanged = false;
	boolean bAllowApply = true;
    for ( int i = 0; i < m_AdapterList.size(); i++ )
    {
      adapter = (Adapter)m_AdapterList.elementAt( i );
      Vector deviceList = adapter.getRealDeviceList();
      Device device = null;
      for ( int j = 0; j < deviceList.size(); j++ )
      {
        device = (Device)deviceList.elementAt( j );
        if ( device.isLUNMaskChanged() )
        {
          bChanged = true;
	      device.applyLUNMask();
		}
        if ( device.isMultiPathChanged() )
        {
          bChanged = true;
		  if ( device.isPRRPChange() )
			  bAllowApply = false;
		  device.applyNewMultiPathControl();
        }
      }
    }
    if ( bChanged )
	{
      if ( bAllowApply )
	  {
        RemoteAdapterList remoteAdapterList = Adapter.convertAdapterList( m_AdapterList );
        Com com1 = new Com( this ,9, 1, remoteAdapterList );
        m_Host.getCOM().postRequest( com1 );
	  }
      else
	  {
        JOptionPane.showMessageDialog( this, res.getString("The_apply_operation")+res.getString("configuration_change")+res.getString("integrety_by_forcing"), res.getString("Disable_Apply"), JOptionPane.WARNING_MESSAGE );
        RemoteAdapterList remoteAdapterList = Adapter.convertAdapterList( m_AdapterList );
        Com com1 = new Com( this ,8, 1, remoteAdapterList );
        m_Host.getCOM().postRequest( com1 );
	  }
	}
    else
      JOptionPane.showMessageDialog ( this, res.getString("No_Changes_were"), res.getString("Apply_Changes"), JOptionPane.INFORMATION_MESSAGE );
	
  }
  /**
   * Commits pending changes the same way Apply does, but always posts request 8. With no changes
   * it only shows a message.
   */
  void savejButton_actionPerformed( ActionEvent e )
  {
    Adapter adapter = null;
    boolean bChanged = false;
    for ( int i = 0; i < m_AdapterList.size(); i++ )
    {
      adapter = (Adapter)m_AdapterList.elementAt( i );
      Vector deviceList = adapter.getRealDeviceList();
      Device device = null;
      for ( int j = 0; j < deviceList.size(); j++ )
      {
        device = (Device)deviceList.elementAt( j );
        if ( device.isLUNMaskChanged() )
        {
		  bChanged = true;
          device.applyLUNMask();
        }
        if ( device.isMultiPathChanged() )
        {
          bChanged = true;
		  device.applyNewMultiPathControl();
        }
      }
    }
    if ( bChanged )
	{
      RemoteAdapterList remoteAdapterList = Adapter.convertAdapterList( m_AdapterList );
      Com com1 = new Com( this ,8, 1, remoteAdapterList );
      m_Host.getCOM().postRequest( com1 );
	}
    else
      JOptionPane.showMessageDialog ( this, res.getString("No_Changes_were1"), res.getString("Save_Changes"), JOptionPane.INFORMATION_MESSAGE );
  }
  /**
   * With error code 0, request 8 or 9 shows a success message and then queues dispose through
   * invokeLater, so the dialog closes on the event thread after the message is dismissed. On any
   * error the dialog stays open, so the user can try again.
   */
  public void response ( Com com )
  {
    Runnable closeWindow = new Runnable()
	{
      public void run()
      {
        dispose();
	  }
	};
	
    if ( com.getErrorCode() == 0 )
    {
      switch ( com.getRequest() )
      {
        case 8:
          JOptionPane.showMessageDialog ( this, res.getString("Saved_Configuration"), res.getString("Configure_Apply"), JOptionPane.INFORMATION_MESSAGE );
		  SwingUtilities.invokeLater(closeWindow);
          break;
        case 9:
          JOptionPane.showMessageDialog ( this, res.getString("Applied_Configuration"), res.getString("Configure_Apply"), JOptionPane.INFORMATION_MESSAGE );
		  SwingUtilities.invokeLater(closeWindow);
          break;
        default:
          Trace.warn( "Unhandled Com Response!" );
      }
    }
    else
    {
      JOptionPane.showMessageDialog ( this, res.getString("Configuration_Error"), res.getString("Configure_Change"), JOptionPane.ERROR_MESSAGE );
      Trace.warn( "Com request "+com.getRequest()+" Failed with error code:  "+com.getErrorCode()+"." );
    }
  }
  /**
   * Mirrors Cancel. Nothing is sent to the host before the dialog is disposed.
   */
  void exitjMenuItem_actionPerformed(ActionEvent e) 
  {
    Adapter adapter = null;
    for ( int i = 0; i < m_AdapterList.size(); i++ )
    {
      adapter = (Adapter)m_AdapterList.elementAt( i );
      Vector deviceList = adapter.getRealDeviceList();
      Device device = null;
      for ( int j = 0; j < deviceList.size(); j++ )
      {
        device = (Device)deviceList.elementAt( j );
        // This resets multipath control and drops pending LUN mask edits like Cancel does.
        device.setNewMultiPathControl((char) 255);
        device.cancelLUNMask();
      }
    }
    dispose();
  }

  /**
   * Posts request 10 with a 5000L wait argument. The returned Com replaces the one sent, and null
   * is handled as no answer.
   */
  void persistjMenuItem_actionPerformed(ActionEvent e)
  {
    RemoteWWNList m_WWNList = null;
    Vector        m_WWNListVector = new Vector();
	boolean bError = false;
    Com com = new Com( null, 10, 2, null );
    com = m_Host.getCOM().postRequestAndWait( com, 5000L );
    if ( com != null )
    {
      m_WWNList = (RemoteWWNList)com.getOutputObject();
      if ( m_WWNList != null )
      {
	    RemoteWWNList tempWWNList = m_WWNList;
        WWNEntry tempWWNEntry = tempWWNList.value;
        // Walks the returned linked list through next and builds one display string per entry from
        // its number and its WWN.
        while ( tempWWNEntry != null )
	    {
          m_WWNListVector.add ( res.getString("Adapter")+tempWWNEntry.iNumber+res.getString("KEY")+FibreAdapter.getWWNString ( tempWWNEntry.WWN ) );
          tempWWNEntry = tempWWNEntry.next;
	    }
        // A null answer, a null list and an empty list all show the same message and set bError,
        // so the editor opens only when at least one entry was read.
        if ( m_WWNListVector.size() == 0 )
        {
          JOptionPane.showMessageDialog ( this, res.getString("No_Persistent_Adapter"), res.getString("No_Configuration"), JOptionPane.INFORMATION_MESSAGE );
		  bError = true;
        }
      }
      else
      {
        JOptionPane.showMessageDialog ( this, res.getString("No_Persistent_Adapter"), res.getString("No_Configuration"), JOptionPane.INFORMATION_MESSAGE );
		bError = true;
      }
    }
    else
    {
      JOptionPane.showMessageDialog ( this, res.getString("No_Persistent_Adapter"), res.getString("No_Configuration"), JOptionPane.INFORMATION_MESSAGE );
	  bError = true;
    }
	if ( !bError )
	{
      PersistantConfigurationEditorDialog dlg = new PersistantConfigurationEditorDialog( m_Frame, res.getString("Host_")+m_Host.getHostName()+res.getString("_Fibre_Persistant"), true, m_WWNListVector );
      // Delete sends its requests to this host.
      dlg.m_Host = m_Host;
      dlg.setLocationRelativeTo( this );
      dlg.setVisible( true );
    }
  }
	/**
	 * Gives the map dialog the live table itself rather than the adapter list.
	 */
	void viewjButton_actionPerformed(ActionEvent e) 
	{
	  FibreConfigurationViewMapDialog dlg = new FibreConfigurationViewMapDialog( m_Frame, res.getString("Host_")+m_Host.getHostName()+res.getString("_Fibre_Device_Map"), true, jTable1 );
      dlg.setLocationRelativeTo( this );
      dlg.setVisible( true );
	}
}
