/*
 * Shows and edits the multipath settings of one storage device's LUNs, one table column per host
 * adapter, inside a dialog. The constructor builds the table from the adapter list and device,
 * saves each LUN's raw multipath control character, and registers the dialog for current-path
 * events on the host. Mouse releases on cells and headers record the clicked cell in shared fields
 * and build popup menus; the menu items read those fields, change the LUN objects, then fire a
 * table data change. OK may auto-configure invalid LUN groups before closing, Cancel writes the
 * saved characters back, and both end in close(), which deregisters the listener. "Set Path to
 * Current" posts an asynchronous request whose result arrives in response().
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.CurrentPathListener;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.LoadBalancedList;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.CurrentPath;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.QMSJHelp;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Row and column of the last click are kept in fields, because popup items read them when they
 * fire, after the click handler has returned.
 */
public class FibreLUNConfigurationDialog extends JDialog 
		implements ComResponse, CurrentPathListener {

	/**
	 * Define the class name.
	 **/
	private final static String CLASS_NAME =
		FibreLUNConfigurationDialog.class.getSimpleName();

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
	Frame m_Frame=null;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu filejMenu = new JMenu();
	JMenuItem jMenuItem1 = new JMenuItem();
	JMenu jMenu3 = new JMenu();
	JMenuItem jMenuItem3 = new JMenuItem();
	JMenu jMenu1 = new JMenu();
	JMenuItem contentsjMenuItem = new JMenuItem();
	JMenuItem exitjMenuItem = new JMenuItem();
	
	/**
	 * Adapters in column order: table column 3 + k shows adapter k, which the header popup and
	 * adapter info dialog rely on.
	 */
	Vector m_AdapterList=null;
	Host m_Host=null;
	Device m_Device=null;
	/**
	 * Used as scratch by jbInit and cancel while walking the table.
	 */
	LUN selectedLun=null;
	/**
	 * Set by the last table click and read by the device and path info dialogs.
	 */
	Device selectedDevice=null;
	Adapter selectedAdapter=null;
	/**
	 * Row and column under the last mouse release on the table or its header; either can be -1
	 * when the point misses.
	 */
	int iSelectedRow = 0;
	int iSelectedColumn = 0;
	/**
	 * Indexed like the table as [row][column]; columns 0 to 2 are never written, and 0xFF marks a
	 * cell with no LUN.
	 */
	private char[][] savedMultiPathControl=null;
	private FibreLUNConfigurationTableModel tableModel =null;
	JPopupMenu popup=null;
	/**
	 * When false, load balancing and the preferred, alternate and configure popup items are not
	 * offered.
	 */
	private boolean m_HA=false;
	/**
	 * Set in jbInit when the load-balanced list reports an invalid configuration at open.
	 */
	private boolean invalid=false;

	JMenu jTools = new JMenu();
	JMenu jLoadBalance = new JMenu();
	JMenuItem jAllLuns = new JMenuItem();
	JMenuItem jAutoConfig = new JMenuItem();
	JMenuItem jEnabledLUNs = new JMenuItem();
	JMenuItem jDisplayPopups = new JMenuItem();

	/**
	 * False for a host restored from file; then OK, the Tools menu and the items that change paths
	 * are disabled.
	 */
	private boolean m_HostIsLive=true;

	/**
	 * The listener is added before jbInit, so it stays registered even if jbInit throws; the
	 * exception is only printed, and the dialog is still packed and can be closed.
	 */
	public FibreLUNConfigurationDialog( Frame frame,
	                                 boolean modal,
	                                 Host host,
	                                 Vector adapterList,
	                                 Device device,
	                                 boolean ha,
	                                 boolean protoHost) {

		super(frame, modal);
		m_Frame=frame;
		m_Host=host;
		m_AdapterList=adapterList;
		m_Device=device;
		m_HA=ha;
		m_HostIsLive=protoHost;

		// Only the title text differs between a live host and one restored from file.
		String title="LUN Configuration for "+m_Host.getHostName();
		if (m_HostIsLive) {
			title+=", for Device Node Name:  "+m_Device.getNodeName();
		} else {
			title+=" (Restored From File), for Device Node Name:  "+m_Device.getNodeName();
		}
		setTitle(title);


		try {
			m_Host.addCurrentPathListener(this);
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// pack sizes the dialog from the viewport size that jbInit computed.
		pack();
	}

	/**
	 * Later steps depend on earlier ones: table widths must be set before the saved snapshot and
	 * row merging, and both before the size computation that reads column widths.
	 */
	private void jbInit() throws Exception {
		
		imagejLabel.setIcon(QMSIconFactory.getIcon("fibrelunconfig_gif"));
		mainjPanel.setLayout(borderLayout1);

		// A release on the panel outside any table row clears the selection and hides any open
		// popup.
		mainjPanel.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {

				int iRow = jTable1.rowAtPoint(e.getPoint());
				if (iRow < 0) {
					jTable1.clearSelection();
				}

				if (popup != null) {
					popup.setVisible(false);
				}
			}
        	});

		canceljButton.setText(HBAConstants.getString("Cancel"));
  		canceljButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				canceljButton_actionPerformed(e);
			}
		});

		okjButton.setText(HBAConstants.getString("OK"));
  		okjButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okjButton_actionPerformed(e);
			}
		});
		// With OK disabled for a restored host, only Cancel, Exit or the close box end the dialog,
		// and all three restore the saved settings.
		okjButton.setEnabled(m_HostIsLive);



		// The model picks a cell's class, and so its renderer: labels, enable check boxes or name
		// text fields.
		tableModel = new FibreLUNConfigurationTableModel(m_AdapterList, m_Device);
		jTable1 = new ScrollableTable(tableModel);
		
		jTable1.setDefaultRenderer(JLabel.class, new FibreLUNConfigurationCellRenderer());
		jTable1.setDefaultRenderer(JCheckBox.class, new FibreLUNConfigurationEnableCellRenderer());
		jTable1.setDefaultRenderer(JTextField.class, new FibreConfigurationWWUNCellRenderer());

		// This object holds the cell spans; it is cast to CellSpan below to merge cells.
		CellAttribute cellAtt =((FibreLUNConfigurationTableModel)jTable1.getModel()).getCellAttribute();

		jTable1.setCellSelectionEnabled(true);
		jTable1.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		// The fallback renderer for all other cells honours the model's cell attributes.
		jTable1.setDefaultRenderer(Object.class, new AttributiveCellRenderer());

		JTableHeader header = jTable1.getTableHeader();
		header.setBackground(Color.lightGray);	
		header.setForeground(Color.black);		
		header.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				header_mouseReleased(e);
			}
		});

		jScrollPane1 = new JScrollPane();
		
		TableColumnModel tcm = jTable1.getColumnModel();

		// Column 2 gets a fixed width: the pixel width of the 23-character pattern in the dialog
		// font plus 10, and it cannot be resized. Columns 0 and 1 take their minimum and preferred
		// widths from COLUMNS_WIDTH[0] and [1].
		FontMetrics metrics = getFontMetrics(getFont());
		int iWWNColumnWidth = metrics.stringWidth("00-00-00-00-00-00-00-00");

		for (int i=0; i< 3; i++) {
			if (i==2) {
				jTable1.getColumnModel().getColumn(i).setWidth(iWWNColumnWidth+10);
				jTable1.getColumnModel().getColumn(i).setMinWidth(iWWNColumnWidth+10);
				jTable1.getColumnModel().getColumn(i).setMaxWidth(iWWNColumnWidth+10);
				jTable1.getColumnModel().getColumn(i).setPreferredWidth(iWWNColumnWidth+10);
				jTable1.getColumnModel().getColumn(i).setResizable(false);
			} else {
				TableColumn tc = tcm.getColumn(i);
				int columnWidth = FibreLUNConfigurationTableModel.COLUMNS_WIDTH[i];
				tc.setMinWidth(columnWidth);
				tc.setWidth(columnWidth);
				tc.setPreferredWidth(columnWidth);
			}
		}

		int iRow = 0;
		int iNumberColumns = jTable1.getColumnCount();
		jTable1.setIntercellSpacing(new Dimension(1,1));
		// Every adapter column, from index 3 on, shares the width in COLUMNS_WIDTH[3].
		for (int i=3; i < iNumberColumns; i++) {
			TableColumn tc = tcm.getColumn(i);
			int columnWidth = FibreLUNConfigurationTableModel.COLUMNS_WIDTH[3];
			tc.setWidth(columnWidth);
			tc.setMinWidth(columnWidth);
			tc.setPreferredWidth(columnWidth);
		}

		int iNumberRows = jTable1.getRowCount();
		// Keep the original multipath settings so cancel() can restore them.
		savedMultiPathControl = new char[iNumberRows][iNumberColumns];
		iRow = 0;
		int iCol = 0;
		// One pass over the rows both saves the snapshot and merges duplicate names.
		for (iRow = 0; iRow < iNumberRows; iRow++) {
			for (iCol=3; iCol < iNumberColumns; iCol++) {
				// Adapter columns hold either a LUN or null.
				selectedLun = (LUN)jTable1.getValueAt(iRow, iCol);
				if (selectedLun == null) {
					// cancel skips null cells, so this sentinel is never written back to a LUN.
					savedMultiPathControl[iRow][iCol] = (char)0xFF;
				} else {
					savedMultiPathControl[iRow][iCol] = selectedLun.getRawNewMultiPath();
				}
			}

			// Merge the first two cells of consecutive rows that show the same name.
			String wwun1 = null;
			String wwun2 = null;
			// Column 0 is cast to String, so the model must give a string for each row there.
			// Example: if rows 4 and 5 show the same name ignoring case, rows {4,5} are combined
			// in column 0 and then in column 1.
			if ((iRow+1) < iNumberRows) {
				wwun1 = (String)jTable1.getValueAt(iRow, 0);
				wwun2 = (String)jTable1.getValueAt(iRow+1, 0);

				if (wwun1.equalsIgnoreCase(wwun2)) {
					int[] rows = new int[2];
					int[] cols={0};
					rows[0] = iRow;
					rows[1] = iRow+1;
					((CellSpan)cellAtt).combine(rows, cols);

					cols[0]=1;
					((CellSpan)cellAtt).combine(rows, cols);
					jTable1.revalidate();    
					jTable1.repaint();
				}
			}
		}

		// Two separate checks: the model's hardware check, then LoadBalancedList with the same
		// arguments that OK uses.
		if (tableModel.isHardwareInvalid()) {
			JOptionPane.showMessageDialog(this,
						"An invalid SAN cloud has been detected.\n"+
						"Please fix this setup for optimal operation.",
						"Detected Invalid SAN Cloud for "+m_Host.getHostName(),
						JOptionPane.ERROR_MESSAGE);
		}

		LoadBalancedList loadBalancedList = new LoadBalancedList(m_AdapterList, m_Device, true, false);
		if (loadBalancedList.isInvalid()) {
			invalid = true;
			JOptionPane.showMessageDialog(this,
						"An invalid configuration has been detected.  Please fix this\n"+
						"configuration manually, or automatically via the menu options.",
						"Detected Invalid LUN Configuration for "+m_Host.getHostName(),
						JOptionPane.ERROR_MESSAGE);
		}

		// The visible width covers the three fixed columns plus at most two adapter columns.
		// Example: with six adapters the column count of 9 is clamped to 5, so the width is 2
		// adapter widths + columns 0 to 2 + 5 margins.
		int staticCols = 3;
		if (iNumberColumns > (staticCols+2)) {
				iNumberColumns = staticCols+2;
		}
		int iRows = jTable1.getRowCount();

		int iRowMargin = jTable1.getRowMargin();
		int iRowHeight = jTable1.getRowHeight() + iRowMargin;

		int iColumnMargin = jTable1.getColumnModel().getColumnMargin();
		int iColumnWidth = jTable1.getColumnModel().getColumn(staticCols).getWidth();

		int i = iNumberColumns - staticCols;
		iColumnWidth = iColumnWidth * i;

		for (i = 0; i < staticCols; i++) {
			iColumnWidth += jTable1.getColumnModel().getColumn(i).getWidth();
		}

		iColumnMargin = iColumnMargin * iNumberColumns;
		iColumnWidth += iColumnMargin;

		// The preferred height holds all rows, so the scroll pane can scroll through the whole
		// table.
		jTable1.setPreferredSize(new Dimension(iColumnWidth + AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR, iRowHeight*iRows));
		// The viewport shows at most 10 rows: 14 rows gives a viewport 10 rows tall, 4 rows gives
		// one 4 rows tall.
		int maxRows=10;
		if (iRows > maxRows) {
			iRowHeight *=maxRows;
		} else {
			iRowHeight *= iRows;
		}
		jTable1.setPreferredScrollableViewportSize(new Dimension(iColumnWidth + AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR, iRowHeight));

		jTable1.setBackground(Color.white);

		jTable1.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				jTable1_mouseReleased(e);
			}
		});

		jPanel1.setLayout(gridLayout1);

		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setDoubleBuffered(true);

		gridLayout1.setColumns(1);


		filejMenu.setMnemonic('F');
		filejMenu.setText(HBAConstants.getString("File"));
		jMenuItem1.setText(HBAConstants.getString("Exit"));
		exitjMenuItem.setText(HBAConstants.getString("Exit"));
		exitjMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				canceljButton_actionPerformed(e);
			}
		});
		// The title-bar close button cancels, as Exit does.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				canceljButton_actionPerformed(null);
			}
		});

		jMenu1.setMnemonic('H');
		jMenu1.setText(HBAConstants.getString("Help"));
		jMenuItem3.setText(HBAConstants.getString("Contents_"));
		contentsjMenuItem.setText(HBAConstants.getString("Contents_"));
		contentsjMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				uiRequestHelp();
			}
		});

		// Tools is disabled for a restored host, and Load Balance further below is enabled only in
		// HA mode.
		jTools.setEnabled(m_HostIsLive);
		jTools.setMnemonic('T');
		jTools.setText("Tools");
		jTools.setActionCommand("Auto Config");

		if (!m_HA) {
			jLoadBalance.setEnabled(false);
		}
		jLoadBalance.setMnemonic('L');
		jLoadBalance.setText("Load Balance");
		jAutoConfig.setMnemonic('A');
		jAutoConfig.setText("Auto Configure");
		jAutoConfig.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jAutoConfig_actionPerformed(e);
			}
		});

		jEnabledLUNs.setMnemonic('E');
		jEnabledLUNs.setText("Enabled-LUNs Only");
		jEnabledLUNs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					jEnabledLUNs_actionPerformed(e);
			}
		});

		jAllLuns.setMnemonic('A');
		jAllLuns.setText("All LUNs");
		jAllLuns.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					jAllLuns_actionPerformed(e);
			}
		});

		jDisplayPopups.setMnemonic('D');
		jDisplayPopups.setText("Display Popups");
		jDisplayPopups.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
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

		// The table sits inside a panel rather than directly in the viewport, so JTable does not
		// install its header in the scroll pane itself; the header is therefore put in a panel and
		// set as the column header view.
		JPanel panel = new JPanel( new BorderLayout() );
        panel.add( jTable1 );
        jScrollPane1.getViewport().add(panel, null);

        JPanel hdr = new JPanel( new BorderLayout() );
        hdr.add( jTable1.getTableHeader() );
        jScrollPane1.setColumnHeaderView(hdr );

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


        // Column indexes carry meaning (0 to 2 fixed, 3 + k for adapter k), so the columns must
        // not be reordered.
        jTable1.getTableHeader().setReorderingAllowed(false);
	}
	
	/**
	 * Events for other devices are ignored by comparing node and port names without case. A match
	 * refreshes the whole table whatever the adapter and LUN numbers.
	 */
	public void currentPathChanged(int iAdapter,
		String NodeName,
		String PortName,
		int iLUN) {

		
		if (!m_Device.getNodeName().equalsIgnoreCase(NodeName)
			|| !m_Device.getPortName().equalsIgnoreCase(PortName)) {
			return;
		}

		tableModel.fireTableDataChanged();
		validate();
	}

	/**
	 * The configuration is checked again at OK. Only No keeps the dialog open; Yes, or closing the
	 * confirm box, which gives CLOSED_OPTION, goes on to configure invalid groups and then closes.
	 */
	void okjButton_actionPerformed(ActionEvent e) {
		LoadBalancedList loadBalancedList = new LoadBalancedList(m_AdapterList, m_Device, true, false);
		if (loadBalancedList.isInvalid()) {
			int result = JOptionPane.showConfirmDialog
									(this,
									"An invalid configuration has been detected.\n"+
									"Automatically configure invalid LUNs?\n",
									"Auto LUN Configuration at Exit for "+m_Host.getHostName(),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.ERROR_MESSAGE);
			if (result == JOptionPane.NO_OPTION) {
				return;
			}

			configureInvalidRows();
			tableModel.fireTableDataChanged();
			validate();
			JOptionPane.showMessageDialog(this,
						"Invalid LUNs configured with defaults.  Press <OK> to exit.",
						"Default LUN Configuration for "+m_Host.getHostName()+" at Exit.",
						JOptionPane.INFORMATION_MESSAGE);
		}
		// Changes stay on the LUN objects, because the saved snapshot is not applied on this path.
		close();
	}

	/**
	 * Disposes the window, then removes the current-path listener that the constructor added.
	 */
	public void close() {
		dispose();
		m_Host.removeCurrentPathListener(this);
	}
	/**
	 * Writes each saved multipath character back to the LUN in the same cell. Enabled flags
	 * changed through the enable column or header items are not part of the snapshot.
	 */
	private void cancel() {
		int iCol =0;
		int iRow = 0;
		int iNumberRows = jTable1.getRowCount();
		int iNumberCols = jTable1.getColumnCount();

		for (iRow = 0; iRow < iNumberRows; iRow++) {
			for (iCol=3; iCol < iNumberCols; iCol++) {
				selectedLun = (LUN)jTable1.getValueAt(iRow, iCol);
				if (selectedLun != null) {
					selectedLun.setRawNewMultiPathControl(savedMultiPathControl[iRow][iCol]);
				}
			}
		}
	}

	void canceljButton_actionPerformed(ActionEvent e) {
		cancel();
		close();
	}

	/**
	 * A left click on column 1 toggles enabling for the clicked group, and a right click builds a
	 * popup for the cell; other clicks only hide the old popup.
	 */
	void jTable1_mouseReleased(MouseEvent e) {
	
		iSelectedRow = jTable1.rowAtPoint(e.getPoint());
		iSelectedColumn = jTable1.columnAtPoint(e.getPoint());

		if ( popup != null) {
			popup.setVisible(false);
		}

		if (iSelectedRow < 0 || iSelectedColumn < 0) {
			return;
		}

		// The code treats element 0 as the LUN for the clicked cell and the rest as the other
		// paths in its group.
		int lunListSize = tableModel.getLunObjectsSize(jTable1, iSelectedRow, iSelectedColumn);
		LUN[] lunList = new LUN[lunListSize];
		lunList = tableModel.getLunObjects(jTable1, iSelectedRow, iSelectedColumn);
		LUN lunObj = lunList[0];

		// An empty adapter cell ends handling. In columns 0 to 2 a missing LUN falls back to the
		// row's LUN from the model.
		if (lunObj != null) {
			selectedDevice = lunObj.getDevice();
		} else if (iSelectedColumn >= 3) {
			return;
		}else {
			lunObj = tableModel.getLUNAt(iSelectedRow);
			selectedDevice = lunObj.getDevice();
		}
		
		// The modifiers must match exactly, so a click with Shift or Ctrl held matches neither
		// branch.
		if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
			// Each LUN is flipped on its own, so a group with mixed states stays mixed, just
			// inverted.
			if (iSelectedColumn == 1) {
				for (int i = 0; i < lunListSize; i++) {
					if (lunList[i] != null) {
						lunList[i].setEnabled(!lunList[i].isEnabled());
					}
				}
				tableModel.fireTableDataChanged();
				validate();
			}
		}else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			// Counts the paths in the group whose device is visible or hidden; the menus below
			// need at least one such path, or two for alternate.
			int iPathCount=0;
			for (int i = 0; i < lunListSize; i++) {
				if (lunList[i] != null) {
					if (lunList[i].getDevice().isHidden() || lunList[i].getDevice().isVisible()) {
						iPathCount++;
					}
				}
			}

			popup = new JPopupMenu();
			// Fixed columns offer device info and, in HA mode with a live path on an enabled LUN,
			// row configuration. Adapter columns offer path info and the preferred, alternate or
			// current-path actions.
			if (iSelectedColumn < 3) {
				JMenuItem info = new JMenuItem(HBAConstants.getString("Device_Information_"));
				info.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						deviceInfojButton_mousePressed(e);
					}
			        });
				popup.add(info);
				if (lunObj != null && m_HA) {
					if (iPathCount > 0 && lunObj.isEnabled()) {
						JMenuItem configureRow = new JMenuItem(HBAConstants.getString("Configure_Path_Using"));
						configureRow.setEnabled(m_HostIsLive);
						configureRow.addMouseListener(new MouseAdapter() {
							public void mousePressed(MouseEvent e) {
								configureRowjButton_mousePressed(e);
							}
					        });
						popup.add(configureRow);
					}
				}
			} else {
				JMenuItem path = new JMenuItem(HBAConstants.getString("Path_Information_"));
				path.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						pathInfojButton_mousePressed(e);
					}
			        });
				popup.add(path);

				if ((selectedDevice.isVisible() || selectedDevice.isHidden())
					&& lunObj.isEnabled() && m_HA) {
					if (iPathCount > 0) {
						// A non-preferred LUN can be made preferred when one path exists, but a
						// preferred LUN can be made alternate only when a second path can take
						// over.
						if (!lunObj.isPreferred()) {
							JMenuItem preferred = new JMenuItem("Set LUN To Preferred");
							preferred.setEnabled(m_HostIsLive);
							preferred.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent e) {
									preferredjButton_mousePressed(e);
								}
							});
							popup.add(preferred);
							// "Set Path to Current" is added in either branch, but only when the
							// LUN does not already have the current path.
							if (!lunObj.hasCurrentPath()){
								JMenuItem current = new JMenuItem("Set Path to Current");
								current.setEnabled(m_HostIsLive);
								current.addMouseListener(new MouseAdapter() {
									public void mousePressed(MouseEvent e) {
										currentjButton_mousePressed(e);
									}
								});
								popup.add(current);
							}
						} else if (iPathCount > 1) {
							JMenuItem alternate = new JMenuItem("Set LUN to Alternate");
							alternate.setEnabled(m_HostIsLive);
							alternate.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent e) {
									alternatejButton_mousePressed(e);
								}
							});
							popup.add(alternate);
							if (!lunObj.hasCurrentPath()){
								JMenuItem current = new JMenuItem("Set Path to Current");
								current.setEnabled(m_HostIsLive);
								current.addMouseListener(new MouseAdapter() {
									public void mousePressed(MouseEvent e) {
										currentjButton_mousePressed(e);
									}
								});
								popup.add(current);
							}
						}
					}
				}
			}

			// The clicked cell is selected because currentjButton_mousePressed reads it back
			// through getSelectedRow and getSelectedColumn.
			jTable1.clearSelection();

			jTable1.getSelectionModel().setSelectionInterval(iSelectedRow, iSelectedRow);
			jTable1.getColumnModel().getSelectionModel().setSelectionInterval(iSelectedColumn, iSelectedColumn);

			// The popup opens 20 pixels right of the cell's left edge, at the cell's vertical
			// centre.
			popup.show(e.getComponent(), (int)jTable1.getCellRect(iSelectedRow,iSelectedColumn,true).getX()+20,
			     (int)jTable1.getCellRect(iSelectedRow,iSelectedColumn,true).getCenterY() );

		}

	}

	/**
	 * Only right-clicks on the header build a popup.
	 */
	void header_mouseReleased(MouseEvent e) {
 
		iSelectedColumn = jTable1.columnAtPoint(e.getPoint());
		iSelectedRow = jTable1.rowAtPoint(e.getPoint());

		if ( popup != null) {
			popup.setVisible(false);
		}

		int iColumn = 3;
		if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
			return;
		}

		int iPathCount=0;
		int i=0;
		int j=0;
		boolean bEnableAll=false;
		boolean bDisableAll=false;
		int colCount = jTable1.getColumnCount();
		int rowCount = jTable1.getRowCount();
		LUN[][] luns = new LUN[rowCount][colCount];
		Device device=null;

		// One scan of all LUN cells sets bEnableAll if any LUN is disabled and bDisableAll if any
		// is enabled, and counts the enabled LUNs whose device is configured.
		for (i = 0; i < rowCount; i++) {
			for (j=iColumn; j < colCount; j++) {
				luns[i][j] = (LUN)jTable1.getValueAt(i, j);
				if (luns[i][j] != null) {
					device = luns[i][j].getDevice();
					if (!luns[i][j].isEnabled()) {
						bEnableAll=true;
					} else {
						bDisableAll = true;
						if (!device.isUnconfigured()) {
							iPathCount++;
						}
					}
				}
			}
		}

		// Among the fixed columns only column 1 has a menu, and only on a live host; adapter
		// headers always get one.
		if ((iSelectedColumn < iColumn) && (!m_HostIsLive || iSelectedColumn != 1)) {
			return;
		}

		popup = new JPopupMenu();
		if (iSelectedColumn >= iColumn) {

			// Header column 3 + k maps to adapter k in the list.
			selectedAdapter = (Adapter)m_AdapterList.elementAt(iSelectedColumn - iColumn);
			JMenuItem info = new JMenuItem(HBAConstants.getString("Adapter_Information_"));
			info.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					infojButton_mousePressed(e);
				}
		        });
			popup.add(info);

			// Configuring an adapter needs more than one enabled, configured LUN, HA mode and a
			// live host.
			if (iPathCount > 1 && m_HA && m_HostIsLive) {
				JMenuItem configureColumn = new JMenuItem
								("Configure Adapter Using Default");
				configureColumn.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						configureColumnjButton_mousePressed(e);
					}
			        });
				popup.add(configureColumn);
			}
		} else if (iSelectedColumn == 1) {
			if ( bEnableAll) {
				JMenuItem enableAll = new JMenuItem("Enable All LUNs");
				enableAll.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						enableAlljButton_mousePressed(e);
					}
				});
				popup.add(enableAll);
			}
			if ( bDisableAll) {
				JMenuItem disableAll = new JMenuItem("Disable All LUNs");
				disableAll.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						disableAlljButton_mousePressed(e);
					}
				});
				popup.add(disableAll);
			}

			JMenuItem invertState = new JMenuItem("Invert State");
			invertState.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					invertStatejButton_mousePressed(e);
				}
			});
			popup.add(invertState);
		}
	
		jTable1.clearSelection();

		popup.show(e.getComponent(), (int)jTable1.getCellRect(iSelectedRow,iSelectedColumn,true).getX()+20,
		     (int)jTable1.getCellRect(iSelectedRow,iSelectedColumn,true).getCenterY() );
	}

	/**
	 * Runs on the item's mouse press, so the button check is done here. The dialog is modal, and
	 * the owning popup is hidden after it returns.
	 */
	void infojButton_mousePressed(MouseEvent e) {

		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}

		final AdapterInformationDialog dlg =
			new AdapterInformationDialog(MainFrame.instance(),
				HBAConstants.getString("Adapter_Information"),
				true,
				(Adapter)m_AdapterList.elementAt(iSelectedColumn-3));
		dlg.setLocationRelativeTo(this);
		validate();
		dlg.setVisible(true);

		if (((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu) {
			((JMenuItem)e.getSource()).getParent().setVisible(false);
		}

	}

	/**
	 * Shows the device recorded by the last table click.
	 */
	void deviceInfojButton_mousePressed(MouseEvent e) {

		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}

		final DeviceInformationDialog dlg =
			new DeviceInformationDialog(MainFrame.instance(),
			HBAConstants.getString("Device_Information"),
			true,
			selectedDevice);
		dlg.setLocationRelativeTo(this);
		validate();
		dlg.setVisible(true);

		if (((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu) {
			((JMenuItem)e.getSource()).getParent().setVisible(false);
		}

	}

	void pathInfojButton_mousePressed(MouseEvent e) {

		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}

		if ((iSelectedRow < 0) && (iSelectedColumn < 0))  {
			return;
		}

		int column = 3;
		// The dialog gets the clicked row with column 3 fixed, plus the table and adapter list to
		// walk the row's paths.
		final PathDialog dlg =
			new PathDialog(MainFrame.instance(), 
			HBAConstants.getString("Path_Information"),
			true,
			selectedDevice,
			iSelectedRow,
			column,
			jTable1,
			m_AdapterList);
		dlg.setLocationRelativeTo(this);
		validate();
		dlg.setVisible(true);

		if (((JMenuItem)e.getSource()).getParent() instanceof JPopupMenu) {
			((JMenuItem)e.getSource()).getParent().setVisible(false);
		}

	}

	/**
	 * Demotes the clicked LUN and promotes another path (see changeMultiPathStateTo).
	 */
	void alternatejButton_mousePressed(MouseEvent e) {

		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}

		changeMultiPathStateTo(false);
		tableModel.fireTableDataChanged();
		validate();
	}


	/**
	 * Builds the request from the cell selected when the popup opened, not from iSelectedRow and
	 * iSelectedColumn.
	 */
	void currentjButton_mousePressed(MouseEvent e) {
		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}
		CurrentPath path;
		int iRow = jTable1.getSelectedRow();
		int iColumn = jTable1.getSelectedColumn();

		LUN lun = (LUN)tableModel.getValueAt(iRow, iColumn);
		Device device = lun.getDevice();
		Adapter adapter = device.getAdapter();

		path = new CurrentPath();
		// The request carries the adapter number, the raw node and port name bytes and the LUN
		// number.
		path.iAdapterNumber= adapter.getAdapterNumber();
		System.arraycopy(device.getRawNodeName(), 0, path.acNodeName, 0, device.getRawNodeName().length);
		System.arraycopy(device.getRawPortName(), 0, path.acPortName, 0, device.getRawNodeName().length);
		path.iLUN=lun.getLun();

		// Request 24 (set current path), version 1, with the path object sent.
		Com com = new
			Com(this,
				24,
				1,
				path,
				1);

		// The host's channel runs the request asynchronously; its result arrives in response(),
		// because this dialog is passed as the receiver.
		m_Host.getCOM().postRequest(com);
		
	}


	void preferredjButton_mousePressed(MouseEvent e) {

		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}

		changeMultiPathStateTo(true);
		tableModel.fireTableDataChanged();
		validate();
	}

	/**
	 * Promoting: if luns[0] is not preferred, the first configured visible or hidden path that is
	 * preferred is demoted, then luns[0] is promoted, even if none was found. Demoting: the first
	 * configured non-preferred path is promoted, then luns[0] is demoted, and nothing changes if
	 * no such path exists. It returns false when it refuses, with a message shown.
	 */
	private boolean changeMultiPathStateTo(boolean preferred) {
		boolean result=true;
		String state=null;
		if (preferred) {
			state="Preferred";
		} else {
			state="Alternate";
		}

		int lunListSize = tableModel.getLunObjectsSize(jTable1, iSelectedRow, iSelectedColumn);
		LUN[] luns = new LUN[lunListSize];
		luns = tableModel.getLunObjects(jTable1, iSelectedRow, iSelectedColumn);

		Device device=null;

		// Example: asking for Preferred on a LUN that is already preferred shows "already the
		// Preferred LUN" and changes nothing.
		if ((preferred && luns[0].isPreferred()) || (!preferred && !luns[0].isPreferred())) {
			JOptionPane.showMessageDialog(this,
				"This is already the "+state+" LUN!",
				state+" LUN Configuration for "+m_Host.getHostName(),
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		int i=0;
		boolean notFound=true;
		for (i = 0; i < lunListSize; i++) {
			if (luns[i] != null) {
				device = luns[i].getDevice();

				if (!device.isVisible() && !device.isHidden()) {
					continue;
				}
				if ((!preferred && !luns[i].isPreferred())
					|| (preferred && luns[i].isPreferred())) {
					if (!luns[i].getDevice().isUnconfigured()) {
						luns[i].setNewMultiPathControl('@', !preferred);
						notFound=false;
						break;
					}
				}
			}
		}

		if (notFound && !preferred) {
			JOptionPane.showMessageDialog(this,
				"There is no accompanying path to change over!",
				state+" State Change Ignored for "+m_Host.getHostName(),
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// The clicked LUN is switched last, after its partner, so the scan above does not match
		// it.
		luns[0].setNewMultiPathControl('@', preferred);
		return result;
	}

	/**
	 * With ignoreEnable true (All LUNs) disabled LUNs are balanced too; with false (Enabled-LUNs
	 * Only) they are not.
	 */
	void loadBalancing (boolean ignoreEnable) {

		LoadBalancedList loadBalancedList = new LoadBalancedList(m_AdapterList, m_Device, ignoreEnable, false);
		loadBalancedList.balanceList();
	}

	void configureColumnjButton_mousePressed(MouseEvent e) {
		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}

		configureAllRows(iSelectedColumn, false);
		tableModel.fireTableDataChanged();
		validate();
	}

	void configureRowjButton_mousePressed(MouseEvent e) {
		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}

		configureRow(iSelectedRow, iSelectedColumn, false);
		tableModel.fireTableDataChanged();
		validate();
	}

	/**
	 * The first pass only seeds curLun as one more than the LUN number of the last row that holds
	 * a LUN, so that the first row seen differs from it. Example: rows with LUNs 0, 0, 1, 1 seed
	 * 2; the second pass configures row 0 and row 2, one call per run of equal LUN numbers.
	 */
	void configureAllRows(int col, boolean ignoreEnable) {

		LUN tmpLun=null;
		int curLun=0;
		int i,j;
		int maxRow = jTable1.getRowCount();
		int maxCol = jTable1.getColumnCount();

		for (i=0;i<maxRow; i++) {
			for (j=col; j < maxCol; j++) {
				tmpLun = (LUN)jTable1.getValueAt(i, j);
				if (tmpLun != null) {
					curLun=(tmpLun.getLun())+1;
					// Setting j to maxCol ends the inner loop, so only the first LUN in each row
					// counts.
					j=maxCol;
				}
			}
		}

		for (i=0;i<maxRow; i++) {
			for (j=col; j < maxCol; j++) {
				tmpLun = (LUN)jTable1.getValueAt(i, j);
				if (tmpLun != null) {
					if(curLun != tmpLun.getLun()) {
						curLun=tmpLun.getLun();
						configureRow(i, j, ignoreEnable);
					}
					j=maxCol;
				}
			}
		}
	}

	/**
	 * Walks every LUN cell in row order, grouping runs of equal LUN numbers. A group is
	 * reconfigured by its first row, ignoring enable flags, when it does not have exactly one
	 * preferred path or when it is partly enabled.
	 */
	void configureInvalidRows() {

		LUN tmpLun=null;
		int col = 3;

		int curLun=0;
		int i,j, index=0, pathCnt=0, prefCnt=0, enableCnt=0;
		int maxRow = jTable1.getRowCount();
		int maxCol = jTable1.getColumnCount();

		for (i=0;i<maxRow; i++) {
			for (j=col; j < maxCol; j++) {
				tmpLun = (LUN)jTable1.getValueAt(i, j);
				if (tmpLun != null) {
					curLun=tmpLun.getLun();
					// The first row's LUN starts the first group, so both loops end here.
					j=maxCol;
					i=maxRow;
				}
			}
		}

		for (i=0;i<maxRow; i++) {
			for (j=col; j < maxCol; j++) {
				tmpLun = (LUN)jTable1.getValueAt(i, j);
				if (tmpLun != null) {
					if(curLun != tmpLun.getLun()) {
						// Example: two paths both preferred gives prefCnt 2; two paths with one
						// enabled gives enableCnt 1 of 2. Either one triggers configureRow, while
						// a group with none enabled and one preferred is left alone.
						if (prefCnt != 1 || (enableCnt >0 && enableCnt != pathCnt)) {
							configureRow(index, col, true);
						}
						index = i;
						pathCnt=0; prefCnt=0; enableCnt=0;
						curLun=tmpLun.getLun();
					}
					pathCnt++;
					if (tmpLun.isEnabled()) enableCnt++;
					if (tmpLun.isPreferred()) prefCnt++;
				}
			}
		}

		// The last group has no following boundary, so it is checked after the loop.
		if (prefCnt != 1 || (enableCnt >0 && enableCnt != pathCnt)) {
			configureRow(index, col, true);
		}
	}

	/**
	 * The first visible or hidden path in the clicked cell's group becomes preferred, and each
	 * later path with the same LUN number becomes alternate with the first path's enabled state.
	 * Example: A enabled, B disabled, C gives A preferred and B and C alternate and enabled. If
	 * the first path is disabled and ignoreEnable is false, nothing changes; a different LUN
	 * number stops the walk.
	 */
	void configureRow(int iRow, int iCol, boolean ignoreEnable) {

		int i=0;

		int lunListSize = tableModel.getLunObjectsSize(jTable1, iRow, iCol);

		int curLun=0;
		boolean enabled=false;
		boolean preferred=false;
		LUN[] lunList = new LUN[lunListSize];
		Device devObj=null;
		char prefMask='@';

		lunList = tableModel.getLunObjects(jTable1, iRow, iCol);

		for (i = 0; i < lunListSize; i++) {
			if (lunList[i] != null) {
				devObj = lunList[i].getDevice();

				if (devObj.isVisible() || devObj.isHidden()) {
					if (!preferred) {
						enabled = lunList[i].isEnabled();
						if (!enabled && !ignoreEnable) return;
						preferred=true;
						lunList[i].setNewMultiPathControl(prefMask, true);
						curLun = lunList[i].getLun();
					} else {
						if (curLun != lunList[i].getLun()){
							return;
						}
						lunList[i].setNewMultiPathControl(prefMask, false);
						lunList[i].setEnabled(enabled);
					}
				}
			}
		}
	}

	void enableAlljButton_mousePressed(MouseEvent e) {
		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}
		int iColCount = jTable1.getColumnCount();
		int iRowCount = jTable1.getRowCount();
		int col = 3;
		// The count is adapter columns times rows, e.g. 3 adapters and 4 rows give 12;
		// getAllLunsObjects must return at least that many entries.
		int iCount = (iColCount-col) * iRowCount;
	 
		int i=0;
		LUN[] luns = new LUN[iCount];
		luns = tableModel.getAllLunsObjects(jTable1);

		for (i = 0; i < iCount; i++) {
			if (luns[i] != null) {
				luns[i].setEnabled(true);
			}
		}
		tableModel.fireTableDataChanged();
		validate();
	}

	void disableAlljButton_mousePressed(MouseEvent e) {
		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}
		int iColCount = jTable1.getColumnCount();
		int iRowCount = jTable1.getRowCount();
		int col = 3;
		int iCount = (iColCount-col) * iRowCount;
		int i=0;
	 
		LUN[] luns = new LUN[iCount];
		luns = tableModel.getAllLunsObjects(jTable1);

		for (i = 0; i < iCount; i++) {
			if (luns[i] != null) {
				luns[i].setEnabled(false);
			}
		}
		tableModel.fireTableDataChanged();
		validate();
	}

	void invertStatejButton_mousePressed(MouseEvent e) {
		if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
			return;
		}
		int iColCount = jTable1.getColumnCount();
		int iRowCount = jTable1.getRowCount();
		int col = 3;
		int iCount = (iColCount-col) * iRowCount;
		int i=0;
		LUN[] luns = new LUN[iCount];
		luns = tableModel.getAllLunsObjects(jTable1);

		for (i = 0; i < iCount; i++) {
			if (luns[i] != null) {
				luns[i].setEnabled(!luns[i].isEnabled());
			}
		}
		tableModel.fireTableDataChanged();
		validate();
	}

	/**
	 * A zero error code on request 24 carries an Integer status, where nonzero means the path
	 * change failed. Any nonzero error code shows a generic error and is traced with the request
	 * number.
	 */
	public void response(Com com) {
		if (com.getErrorCode() == 0) {
			switch (com.getRequest()) {
				case 24:

					Integer status = (Integer)com.getOutputObject();
					if (status.intValue() != 0) {
						JOptionPane.showMessageDialog(this,
							"Current Path Change Failed!",
							"Change Current Path",
							JOptionPane.ERROR_MESSAGE);
					}
					break;
				default:
					Trace.warn("Unhandled Com Response!");
					break;
			}
		} else {
			JOptionPane.showMessageDialog(this,
				HBAConstants.getString("Configuration_Error"),
				HBAConstants.getString("Configure_Change"),
				JOptionPane.ERROR_MESSAGE);
				Trace.warn("Com request "+String.valueOf(com.getRequest())+" Failed with error code:  "+
					String.valueOf(com.getErrorCode())+".");
		}
	}

	/**
	 * Launch the help browser to display the help topic for the current
	 * dialog.
	 */
	protected void uiRequestHelp(){
		final String strTrace = CLASS_NAME + ".uiRequestHelp";
		QMSJHelp help = new QMSJHelp();
	
		Trace.traceAt(900, "IN " + strTrace + ".");
		// Nothing is shown if the help system is not ready; the entry and exit traces are written
		// either way.
		if(help.isReady()) {
			help.displayTopic(HBAConstants.getString("QMSJ_HELP_LUN_LEVEL_CONFIGURATION"));
		}
	
		Trace.traceAt(900, "OUT " + strTrace + ".");
	}
	 
	void jAllLuns_actionPerformed(ActionEvent e) {
			loadBalancing(true);
			tableModel.fireTableDataChanged();
			validate();
	}

	/**
	 * The break stops only the scan of the current column, but once a LUN is found enabled the
	 * flag stays set. The table is refreshed whether or not balancing ran.
	 */
	void jEnabledLUNs_actionPerformed(ActionEvent e) {
		int i, j;
		boolean enabled=false;
		for (i = 3; i < jTable1.getColumnCount(); i++) {
			for (j = 0; j < jTable1.getRowCount(); j++) {
				LUN tmpLun = (LUN)jTable1.getValueAt(j, i);
				if (tmpLun != null) {
					if (tmpLun.isEnabled()) {
						enabled = true;
						break;
					}
				}
			}
		}

		if (enabled) {
			loadBalancing(false);
		} else {
			JOptionPane.showMessageDialog(this,
				"LUNs are currently not enabled for this function.  Please enable the\n"+
				"LUNs to be modified, or choose the option to auto-config all LUNs.",
				"Enabled-LUNs Configuration for "+m_Host.getHostName(),
				JOptionPane.ERROR_MESSAGE);
		}

		tableModel.fireTableDataChanged();
		validate();
	}

	/**
	 * Runs configureAllRows from the first adapter column with enable flags ignored, so each group
	 * gets a preferred path even when its first path is disabled.
	 */
	void jAutoConfig_actionPerformed(ActionEvent e) {
		configureAllRows(3, true);
		tableModel.fireTableDataChanged();
		validate();
	}

	/**
	 * Shows each warning text this dialog can raise, one after another; the confirm answer is
	 * discarded and no LUN is changed.
	 */
	void jDisplayPopups_actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(this,
					"An invalid SAN cloud has been detected.\n"+
					"Please fix this setup for optimal operation.",
					"Detected Invalid SAN Cloud for "+m_Host.getHostName(),
					JOptionPane.ERROR_MESSAGE);
		JOptionPane.showMessageDialog(this,
					"An invalid configuration has been detected.  Please fix this\n"+
					"configuration manually, or automatically via the menu options.",
					"Detected Invalid LUN Configuration for "+m_Host.getHostName(),
					JOptionPane.ERROR_MESSAGE);
		JOptionPane.showConfirmDialog(this,
					"An invalid configuration has been detected.\n"+
					"Automatically configure invalid LUNs?\n",
					"Auto LUN Configuration at Exit for "+m_Host.getHostName(),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE);
		JOptionPane.showMessageDialog(this,
					"Invalid LUNs configured with defaults.  Press <OK> to exit.",
					"Default LUN Configuration for "+m_Host.getHostName()+" at Exit.",
					JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
					"This is already the Enabled LUN!",
					"Enabled LUN Configuration for "+m_Host.getHostName(),
					JOptionPane.ERROR_MESSAGE);
		JOptionPane.showMessageDialog(this,
					"There is no accompanying path to change over!",
					"Enabled State Change Ignored for "+m_Host.getHostName(),
					JOptionPane.ERROR_MESSAGE);
		JOptionPane.showMessageDialog(this,
					"LUNs are currently not enabled for this function.  Please enable the\n"+
					"LUNs to be modified, or choose the option to auto-config all LUNs.",
					"Enabled-LUNs Configuration for "+m_Host.getHostName(),
					JOptionPane.ERROR_MESSAGE);
		JOptionPane.showMessageDialog(this,
					"LUNs are currently not enabled for this function.  Please enable the\n"+
					"LUNs to be modified, or choose the option to auto-config all LUNs.",
					"Enabled-LUNs Configuration for "+m_Host.getHostName(),
					JOptionPane.ERROR_MESSAGE);
	}
}
