/*
 * Provides a Swing dialog in which the fibre paths from one host's adapters to its target devices
 * are made visible, hidden or unconfigured, LUN masks and load balancing are edited, and the
 * result is saved or applied on the host. The constructor calls jbInit, which builds a
 * span-capable table whose first two columns show node and port names and whose other columns each
 * map to one adapter in m_AdapterList (column c is adapter c-2), joins rows sharing a node, and
 * checks device and LUN validity. Popup and menu handlers change pending state on Device and LUN
 * objects through the selectedDevice, selectedAdapter and m_LoadBalancedListAll fields, then
 * refresh the table. Save and Apply run isConfigValid, hasChanged and shouldConfigure in that
 * order before posting a Com request whose reply arrives in response. Cancel, Exit, the window
 * close button and configurationChanged all revert pending edits and deregister the dialog from
 * the host.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConfigPolicy;
import com.rennemex.qms.hba.ConfigurationListener;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.LoadBalancedList;
import com.rennemex.qms.hba.ProtoHost;
import com.rennemex.qms.hba.ShareMap;
import com.rennemex.qms.hba.SupportedVersions;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.RemoteAdapterList;
import com.rennemex.qms.hba.rpc.RemoteStatus;
import com.rennemex.qms.hba.rpc.RemoteWWNList;
import com.rennemex.qms.hba.rpc.WWNEntry;
import com.rennemex.ui.MainFrame;
import com.rennemex.ui.tools.BlockingPane;
import com.rennemex.util.AppProperties;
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
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.table.JTableHeader;

/**
*  Displays Fibre Configuration dialog, allowing user to configure paths
*  from devices to visible, hidden or unconfigured.  Multiple paths
*  pointing to the same device, displayed thru joined cells.
*  JTable is a flat array with tuples of (node, port, paths).
*/
public class FibreConfigurationDialog extends JDialog implements ComResponse, ConfigurationListener
{
	/**
	 * Takes the Vector of Adapter objects to edit; the same Vector backs the table model, the
	 * load-balancing lists and every request, so its order fixes the adapter columns. The
	 * ProtoHost check must come before jbInit, because jbInit reads m_HostIsLive to enable Apply,
	 * Save, the Edit and Tools menus and the file save item.
	 */
	public FibreConfigurationDialog(Frame frame, boolean modal, Host host, Vector adapters)
	{
		super(frame, modal);

		// save adapters in order to cancel configuration
		m_Frame = frame;
		m_Host = host;
		m_AdapterList = adapters;
		String title =
			HBAConstants.getString("Fibre_Channel") + " - " + m_Host.getHostName();
		m_Blocker     = new BlockingPane(this);
		setGlassPane(m_Blocker);

		// A host restored from file is not live.
		if (m_Host instanceof ProtoHost)
		{
			title += " (Restored From File)";
			m_HostIsLive = false;
		}

		setTitle(title);
		// An exception from jbInit is only printed; construction goes on and packs whatever part
		// of the dialog was built.
		try
		{
            jbInit();
		}
		catch(Exception ex)
		{
            ex.printStackTrace();
		}
		pack();

		// We don't want the X button closing this window.
		setDefaultCloseOperation(
			javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		// With the default close disabled, the window's close button goes through cancelPressed,
		// so pending path and LUN mask edits are reverted and the listener removed exactly as with
		// the Cancel button.
		this.addWindowListener(new WindowAdapter()
		{
				public void windowClosing(WindowEvent e)
				{ cancelPressed(); }
		});

		///////////////////////////////////////////////////////////////////////
		// Shared Objects Dialog
		///////////////////////////////////////////////////////////////////////
		m_SharesDialog = new SharedObjectsDialog(this);

		// Registers for configurationChanged, which closes the dialog; cancelPressed and
		// exitPressed remove the registration again.
		m_Host.addConfigurationListener(this);
	}

	/**
	 * Builds the widgets, table, menus and layout, then runs the first validity checks; the
	 * handlers wired here call the action methods below. It relies on m_HostIsLive already being
	 * set, and it fills in m_HA, devIsInvalid, lunIsInvalid and m_LoadBalancedListAll, so the
	 * Enable LUNs actions find a list once construction has finished.
	 */
	private void jbInit() throws Exception
	{
		// Warn when the edition does not support LUN level failover.
		AppProperties appProperties = new AppProperties();
		// m_HA later decides whether the Load Balance submenu is enabled and is passed on to the
		// LUN mask dialog. Without it, a standard edition only gets an information message; any
		// other edition is handed to InvalidType with 100, the main frame and this dialog.
		m_HA = appProperties.isHighAvailability();
		if(!m_HA)
		{
			if(appProperties.isStandardEdition())
			{
				JOptionPane.showMessageDialog(this,
					"Current Edition does not support LUN level failover.  Please\n" +
					"obtain the High Availability Edition if this option is desired.",
					"Standard Edition Application", JOptionPane.INFORMATION_MESSAGE);
			}
			else
				new InvalidType(100, MainFrame.instance(), this);
		}

		// Set tool tips and icon
		applyjButton.setToolTipText(HBAConstants.getString("Apply_Save"));
		savejButton.setToolTipText(HBAConstants.getString("Save_Only"));
		imagejLabel.setIcon(QMSIconFactory.getIcon("fibreconfig_gif"));

		// configure child objects
		mainjPanel.setLayout(borderLayout1);

		// *** CANCEL BUTTON ***
		canceljButton.setText(HBAConstants.getString("Cancel"));
		canceljButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			    cancelPressed();
			}
		});

		// *** APPLY BUTTON ***
		applyjButton.setText(HBAConstants.getString("Apply"));
		applyjButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			    applyPressed();
			}
		});
		// Apply and Save are enabled only for a live host; a ProtoHost leaves them disabled.
		applyjButton.setEnabled(m_HostIsLive);

		// *** SAVE BUTTON ***
		savejButton.setText(HBAConstants.getString("Save"));
		savejButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			    savePressed();
			}
		});
		savejButton.setEnabled(m_HostIsLive);

		// configure JTables and renderers
		tableModel = new FibreConfigurationTableModel(m_AdapterList);
		// Cells hold node and port name Strings in columns 0 and 1 and Device objects or null in
		// the adapter columns; the casts in the join step and the mouse handlers depend on this
		// layout.
		jTable1 = new ScrollableTable(tableModel);

		jTable1.setDefaultRenderer(JLabel.class,
			new FibreConfigurationCellRenderer());

		// Used by nodes columns now.
		jTable1.setDefaultRenderer(JTextField.class,
			new FibreConfigurationWWUNCellRenderer());

		///////////////////////////////////////////////////////////////////////
		// Allow Cell Spans
		CellAttribute cellAtt =
			((FibreConfigurationTableModel) jTable1.getModel()).getCellAttribute();
		// Cell selection limited to a single interval lets the popup handlers select exactly the
		// one cell that was clicked.
		jTable1.setCellSelectionEnabled(true);
		jTable1.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// Object cells use AttributiveCellRenderer, which goes with the model's cell attribute
		// that the join step below combines.
		jTable1.setDefaultRenderer(Object.class,
			new AttributiveCellRenderer());

		JTableHeader header = jTable1.getTableHeader();
		// Reordering is off because the handlers map a column index straight to adapter index plus
		// 2; a dragged column would break that mapping.
		header.setReorderingAllowed(false);
		// On mouse release permits popup for column headers
		header.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				header_mouseReleased(evt);
			}
			});

		// put table in scroll pane
		jScrollPane1 = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
									   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		FontMetrics metrics = getFontMetrics(getFont());
		// Width of a WWN-shaped template string in the dialog font; the node and port columns are
		// pinned at this width plus 10 pixels and cannot be resized, so a 140-pixel string gives
		// fixed 150-pixel columns.
		int iWWNColumnWidth = metrics.stringWidth("00-00-00-00-00-00-00-00");

		for (int i = 0; i < 2; i++)
		{
			jTable1.getColumnModel().getColumn(i).setWidth(iWWNColumnWidth+10);
			jTable1.getColumnModel().getColumn(i).setMinWidth(iWWNColumnWidth+10);
			jTable1.getColumnModel().getColumn(i).setMaxWidth(iWWNColumnWidth+10);
			jTable1.getColumnModel().getColumn(i).setPreferredWidth(iWWNColumnWidth+10);
			jTable1.getColumnModel().getColumn(i).setResizable(false);
		}

		int iNumberColumns = jTable1.getColumnModel().getColumnCount();
		// A 1-by-1 spacing also sets the table's row margin and the column model's margin to 1,
		// which the size computation below reads back.
		jTable1.setIntercellSpacing(new Dimension(1,1));

		// Adapter columns all start from entry 2 of COLUMNS_WIDTH and may grow but not shrink
		// below it.
		for (int i = 2; i < iNumberColumns; i++)
		{
			jTable1.getColumnModel().getColumn(i).setWidth(FibreConfigurationTableModel.COLUMNS_WIDTH[2]);
			jTable1.getColumnModel().getColumn(i).setMinWidth(FibreConfigurationTableModel.COLUMNS_WIDTH[2]);
			jTable1.getColumnModel().getColumn(i).setPreferredWidth(FibreConfigurationTableModel.COLUMNS_WIDTH[2]);
		}

		///////////////////////////////////////////////////////////////////////
		// JOIN DEVICES !!!
		///////////////////////////////////////////////////////////////////////
		int iNumberRows = jTable1.getRowCount();

		// Each adjacent pair of rows whose node names match, ignoring case, is merged into one
		// spanning cell in column 0; three matching rows give two overlapping pairs, (i, i+1) and
		// (i+1, i+2).
		for (int i = 0; i < iNumberRows; i++)
		{
			// Join first column if the node names are the same.
			if (i + 1 < iNumberRows &&
				((String) jTable1.getValueAt(i, 0)).equalsIgnoreCase((String)
					jTable1.getValueAt(i+1,0)))
			{
				int[] columns = new int[1];
				columns[0] = 0;
				int[] rows = new int[2];
				rows[0] = i;
				rows[1] = i+1;

				// We need to switch port identifiers since they refer to their cross item.
				int k = jTable1.getColumnCount();
				Device dev1 = null, dev2 = null;
				// Keeps the first non-null Device in each of the two rows across the adapter
				// columns; later cells never overwrite it.
				for(int j=2; j<k; j++)
				{
					if(dev1 == null)
						dev1 = (Device)jTable1.getValueAt(i, j);
					if(dev2 == null)
						dev2 = (Device)jTable1.getValueAt(i+1, j);
				}

				// The two paths exchange raw port names through setPortName with 2. If either row
				// has no device at all, only a trace is written and the cells are still joined.
				if(dev1 != null && dev2 != null)
				{
					dev1.setPortName(2, dev2.getRawPortName());
					dev2.setPortName(2, dev1.getRawPortName());
				}
				else Trace.traceAt(400, "FibreConfigurationDialog Error: Joining cells w/ dissimilar info.");

				((CellSpan)cellAtt).combine(rows, columns);
				jTable1.revalidate();
				jTable1.repaint();
			}
		}

		///////////////////////////////////////////////////////////////////////
		// Check for Invalid Conf
		///////////////////////////////////////////////////////////////////////
		if (tableModel.isConfigurationInvalid(jTable1))
		{
			// Only recorded here; the message comes after the LUN check at the end of jbInit, so
			// one dialog can report both problems.
			devIsInvalid = true;
		}

		///////////////////////////////////////////////////////////////////////
		// Compute preferred size for the scroll pane.
		///////////////////////////////////////////////////////////////////////
		int iStaticColumns = 2;
		// At most two adapter columns count toward the initial width; further adapters are reached
		// by scrolling.
		if (iNumberColumns > (iStaticColumns + 2))
		{
			// Only allow 2 columns visible initally.
			iNumberColumns = iStaticColumns + 2;
		}

		// Width is adapter-column width times counted adapter columns, plus both static widths,
		// plus one column margin per counted column, plus FONT_WIDTH_FACTOR; height is row height
		// plus row margin, times rows. With 100-pixel adapter columns, 150-pixel static columns,
		// three adapters counted as two and margin 1, width is 200 + 300 + 4 = 504 plus the
		// factor; six 16-pixel rows give 6 x 17 = 102.
		int iRows        = jTable1.getRowCount();
		int iRowHieght   = jTable1.getRowHeight();
		int iRowMargin   = jTable1.getRowMargin();
		int iColumnMargin = jTable1.getColumnModel().getColumnMargin();
		int iColumnWidth = jTable1.getColumnModel().getColumn(iStaticColumns).getWidth();
		int i = iNumberColumns - iStaticColumns;
		iColumnWidth *= i; // columns after the static columns
		// static columns
		for (i=0; i<iStaticColumns;i++)
			iColumnWidth += jTable1.getColumnModel().getColumn(i).getWidth();

		iRowHieght+=iRowMargin;
		iColumnMargin*=iNumberColumns;
		iColumnWidth+=iColumnMargin;
		iRowHieght*=iRows;
		jTable1.setPreferredScrollableViewportSize(new Dimension(
			AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR+iColumnWidth,iRowHieght));
		// The same size is fixed on the table itself, since it sits inside a panel rather than
		// directly in the viewport.
		jTable1.setPreferredSize(new Dimension(AttributeCellAbstractTableModel.FONT_WIDTH_FACTOR+iColumnWidth,iRowHieght));

		// On mouse release permits popup for JTable cell entry
		jTable1.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				jTable1_mouseReleased(evt);
			}
			});

		// configure menu items

		// *** FILE ***
		filejMenu.setMnemonic('F');
		filejMenu.setText(HBAConstants.getString("File"));
		jMenuItem1.setText(HBAConstants.getString("Exit"));

		// *** edit menu ***
		editjMenu.setEnabled(m_HostIsLive);
		editjMenu.setMnemonic('E');
		editjMenu.setText(HBAConstants.getString("Edit"));

		persistjMenuItem.setText(HBAConstants.getString("Persistent"));
		persistjMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				persistMenuItemPressed();
			}
		});
		jMenuItem3.setText(HBAConstants.getString("Contents_"));

		// *** HELP ***
		jMenu1.setMnemonic('H');
		jMenu1.setText(HBAConstants.getString("Help"));
		contentsjMenuItem.setText(HBAConstants.getString("Contents_"));
		contentsjMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				uiRequestHelp();
			}
		});

		// FILE menu
		saveConfigjMenuItem.setText("Save Configuration to File");
		saveConfigjMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				saveConfigPressed();
			}
		});
		saveConfigjMenuItem.setEnabled(m_HostIsLive);

		exitjMenuItem.setText(HBAConstants.getString("Exit"));
		exitjMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				exitPressed();
			}
		});
		jPanel1.setLayout(gridLayout1);

		// *** PRINT ***
		m_PrintjMenuItem.setText("Print...");
		m_PrintjMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				printMenuItemPressed();
			}
		});

		jLoadBalance.setMnemonic('L');
		jLoadBalance.setText("Load Balance");
		jLoadBalance.setActionCommand("Load Balance");
		// Load balancing is offered only with the High Availability flag from AppProperties.
		jLoadBalance.setEnabled(m_HA);

		jAllLuns.setMnemonic('A');
		jAllLuns.setText("All LUNs");
		jAllLuns.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				allLunsPressed();
			}
		});

		jEnabledLuns.setMnemonic('E');
		jEnabledLuns.setText("Enabled-LUNs Only");
		jEnabledLuns.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				enabledLunsPressed();
			}
		});

		jTools.setEnabled(m_HostIsLive);
		jTools.setMnemonic('T');
		jTools.setText("Tools");

		jAutoConfig.setMnemonic('A');
		jAutoConfig.setText("Auto Configure");
		jAutoConfig.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				autoConfigPressed();
			}
		});

		jDisplayPopups.setMnemonic('D');
		jDisplayPopups.setText("Display Popups");
		// Display Popups steps through every message this dialog can raise, one after another.
		jDisplayPopups.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				displayPopups();
			}
		});

        // Enable LUNs submenu
		jEnableLuns.setMnemonic('E');
		jEnableLuns.setText("Enable LUNs");
		jEnableLuns.setActionCommand("Enable All LUNs");

		jEnableAll.setMnemonic('E');
		jEnableAll.setText("Enable All");
		jEnableAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				enableAllPressed();
			}
		});

		jDisableAll.setMnemonic('D');
		jDisableAll.setText("Disable All");
		jDisableAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				disableAllPressed();
			}
		});

		jInvertState.setMnemonic('I');
		jInvertState.setText("Inverse State");
		jInvertState.setActionCommand("Invert State");
		jInvertState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				invertStatePressed();
			}
		});

		////////////////////////////////////////////////////////////////////////////////////

		// insert components in gui in specific order
		mainjPanel.add(buttonjPanel,  java.awt.BorderLayout.SOUTH);
		buttonjPanel.add(applyjButton, null);
		buttonjPanel.add(savejButton, null);
		buttonjPanel.add(canceljButton, null);
		mainjPanel.add(imagejPanel, java.awt.BorderLayout.NORTH);
		imagejPanel.add(imagejLabel, null);
		imagejPanel.setBackground(Color.white);
		mainjPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		/////////////////////
		// temp table panel
		JPanel panel = new JPanel(new BorderLayout());
		// Because the table is wrapped in a panel rather than placed directly in the viewport,
		// JTable does not install its header in the scroll pane by itself, so the header is
		// wrapped and set as the column header view below.
		panel.add(jTable1);
		jScrollPane1.getViewport().add(panel, null);

		// table header panel
		JPanel hdr = new JPanel(new BorderLayout());
		hdr.add(jTable1.getTableHeader());
		jScrollPane1.setColumnHeaderView(hdr);

		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add(mainjPanel, java.awt.BorderLayout.CENTER);
		// Menu bar order is File, Edit, Tools, Help; the menus and submenus are filled after this.
		jMenuBar1.add(filejMenu);
		jMenuBar1.add(editjMenu);
		jMenuBar1.add(jTools);
		jMenuBar1.add(jMenu1);
		setJMenuBar( jMenuBar1);

		editjMenu.add(persistjMenuItem);
		jMenu3.add(jMenuItem3);
		jMenu1.add(contentsjMenuItem);
		filejMenu.add(saveConfigjMenuItem);
		filejMenu.add(m_PrintjMenuItem);
		filejMenu.add(exitjMenuItem);
		jLoadBalance.add(jEnabledLuns);
		jLoadBalance.add(jAllLuns);
		jTools.add(jEnableLuns);
		jTools.add(jAutoConfig);
		jTools.add(jLoadBalance);
		jEnableLuns.add(jEnableAll);
		jEnableLuns.add(jDisableAll);
		jEnableLuns.add(jInvertState);

		///////////////////////////////////////////////////////////////////////
		// Check for Invalid LUN Conf
		///////////////////////////////////////////////////////////////////////
		m_LoadBalancedListAll = new LoadBalancedList(m_AdapterList, null, true, true);
		lunIsInvalid = m_LoadBalancedListAll.isInvalid();

		if (lunIsInvalid)
		{
			String tmpStr = null;
			// Both failures give the device-and-LUN wording, a LUN-only failure its own wording,
			// and a device-only failure falls to the else branch.
			if (devIsInvalid)
			{
				 tmpStr =  "An invalid device and LUN configuration has been detected.  Please\nfix ";
			}
			else tmpStr =  "An invalid LUN configuration has been detected.  Please fix\n";
			JOptionPane.showMessageDialog(this,
				tmpStr+
				"this configuration manually, "+
				"or automatically via the menu items.",
				"Port Configuration for "+m_Host.getHostName(),
				JOptionPane.ERROR_MESSAGE);
		}
		else if (devIsInvalid)
		{
			JOptionPane.showMessageDialog(this,
				"An invalid configuration has been detected.  Please fix this\n"+
				"configuration manually, or automatically via the menu items.",
				"Port Configuration for "+m_Host.getHostName(),
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Rebuilds the all-adapter LoadBalancedList and refreshes lunIsInvalid from it after each path
	 * edit. It replaces m_LoadBalancedListAll as a side effect, so later Enable LUNs actions work
	 * on this newer list.
	 */
	private boolean lunConfigInvalid()
	{
		m_LoadBalancedListAll = new LoadBalancedList(m_AdapterList, null, true, true);
		lunIsInvalid = m_LoadBalancedListAll.isInvalid();
		return lunIsInvalid;
	}

	// Keeps one visible path per node; other configured paths become backups.
	private void fixInvalidConfig(JTable table)
	{
		// Rows are grouped by consecutive equal node names, the same grouping the join step uses;
		// the scan walks rows in order and, within a row, adapter columns left to right, with
		// cntVis counting configured paths seen so far for the current node.
		int iRowSize = table.getRowCount();
		int iColSize = table.getColumnCount();
		int col      = 0;
		Device device= null;
		String curNode = (String)table.getValueAt(0, col);
		int cntVis = 0; // count vis

		for (int i=0;i<iRowSize;i++)
		{
			// When the node changes, the row index is stepped back by one so the loop re-reads the
			// same row as the first row of the new node with the counter reset.
			if (!curNode.equalsIgnoreCase((String)table.getValueAt(i, col)))
			{
				curNode = (String)table.getValueAt(i, col); // last node pos
				i--; // reset the row cntr
				cntVis=0;
			}
			else
			{
				for (int j=2;j<iColSize;j++)
				{
					device = (Device) table.getValueAt(i, j);
					if (device != null && !device.isUnconfigured())
					{
						if (cntVis > 0)
							device.setNewMultiPathControl('\u0080');
						else
						{
							cntVis++;
							device.setNewMultiPathControl('\0');
						}
					}
				}
			}
		}
		// devIsInvalid is set only by jbInit, so once cleared here isConfigValid no longer calls
		// this method.
		devIsInvalid=false;
	}

	// Cancel configuration edit.
	private void cancel()
	{
		// Reverts the pending multipath control and LUN mask of every device in each adapter's
		// real device list; nothing is sent to the host.
		Adapter adapter = null;
		for(int i = 0; i < m_AdapterList.size(); i++)
		{
			adapter = (Adapter) m_AdapterList.elementAt(i);

			Vector deviceList = adapter.getRealDeviceList();
			Device device     = null;

			for(int j = 0; j < deviceList.size(); j++)
			{
				device = (Device) deviceList.elementAt(j);
				device.cancelDeviceConfiguration();
				device.cancelLUNMask();
			}
		}
	}

	/**
	 * Shared by the Cancel button and the window close button; the dialog is disposed only after
	 * the edits are reverted.
	 */
	final void cancelPressed()	{
		cancel();
		m_Host.removeConfigurationListener(this);
		this.dispose();
	}

	/**
	 * Every release, whatever the button, records the cell in iSelectedRow and iSelectedColumn. A
	 * popup opens only when the modifiers equal the right-button mask exactly, so a right click
	 * with Shift or Ctrl held opens nothing.
	 */
	final void jTable1_mouseReleased(MouseEvent e)
	{
		int iColumn = jTable1.columnAtPoint(e.getPoint());
		int iRow    = jTable1.rowAtPoint(e.getPoint());
		iSelectedRow = iRow;
		iSelectedColumn = iColumn;
		if	(iColumn >= 2)
		{
			// Path popup for an adapter cell, shown only for a live host.
			if((e.getModifiers() == InputEvent.BUTTON3_MASK) && m_HostIsLive)
			{
				Adapter adapter = null;
				Device device = (Device) jTable1.getValueAt(iRow,iColumn);
				selectedDevice = device;
				// Column c belongs to adapter c-2, the same mapping that header clicks and
				// infoPressed use.
				selectedAdapter = (Adapter) m_AdapterList.elementAt(iSelectedColumn - 2);

				if (device != null)
				{
					int iPathCount = 0;
					boolean bHasVisible = false;

					// Counts paths to the clicked node over all adapters and notes whether any is
					// visible; the visible flag decides whether Set Hidden is offered.
					for (int i = 0; i < m_AdapterList.size(); i++)
					{
						adapter = (Adapter) m_AdapterList.elementAt(i);

						Device compareDevice = null;
						Device []devices = adapter.getDeviceList();
						String WWUN = (String) jTable1.getValueAt(iRow,0);

						for (int j=0; j<devices.length;j++)
						{
							compareDevice = devices[j];

							// This will test node names.
							if (compareDevice.getNodeName().equalsIgnoreCase(WWUN))
							{
								if (compareDevice.isVisible())
								{
									bHasVisible = true;
								}
								iPathCount++;
							}
						}
					}

					// A device that is neither visible nor unconfigured gets Set Visible and
					// Unconfigure; an unconfigured one gets Set Visible, plus Set Hidden when some
					// path to its node is visible; a visible, configured one gets only
					// Unconfigure.
					JPopupMenu popup = new JPopupMenu();

					// set visible
					if (!device.isVisible())
					{
						JMenuItem primary = new JMenuItem("Set Visible");
						primary.setEnabled(m_HostIsLive);
						primary.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(ActionEvent e)
							{
								visiblePressed();
							}
						});
						popup.add(primary);
					}

					// configure/unconfigure
					if (!device.isUnconfigured())
					{
						JMenuItem unconfgure = new JMenuItem(
							HBAConstants.getString("set_Unconfigured"));
						unconfgure.setEnabled(m_HostIsLive);
						unconfgure.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(ActionEvent e)
							{
								unconfigurePressed();
							}
						});
						popup.add(unconfgure);
					}

					// set hidden path
					if (device.isUnconfigured() && bHasVisible)
					{
						JMenuItem hidden = new JMenuItem("Set Hidden");
						hidden.setEnabled(m_HostIsLive);
						hidden.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(ActionEvent e)
							{
								hiddenPressed();
							}
						});
						popup.add(hidden);
					}

					// The clicked cell becomes the only selection so the highlight matches the
					// popup's target; the popup opens 20 pixels right of the cell's left edge at
					// its vertical centre.
					jTable1.clearSelection();
					jTable1.getSelectionModel().setSelectionInterval(
						iRow,iRow);
					jTable1.getColumnModel().getSelectionModel().setSelectionInterval(
						iColumn,iColumn);

					popup.show(e.getComponent(),
						(int)jTable1.getCellRect(iRow,iColumn,true).getX()+20,
						(int)jTable1.getCellRect(iRow,iColumn,true).getCenterY());
				}
			}
		}
		else if((e.getModifiers() == InputEvent.BUTTON3_MASK))
		{
			///////////////////////////////////////////////////////////////////////
			// LUN / Device options.
			///////////////////////////////////////////////////////////////////////
			Adapter adapter = null;
			// Node or port column popup, offered for restored hosts too. Column 1 matches port
			// names and keeps the first match in each adapter, a later adapter's match replacing
			// it since the break leaves only the device loop; column 0 keeps the device with the
			// most LUNs for the node, the earlier one on a tie.
			String WWUN = (String)jTable1.getValueAt(iRow,iColumn);
			selectedDevice = null;	// For node names, select the device with the most LUNs
			for (int i = 0; i < m_AdapterList.size(); i++)
			{
				adapter = (Adapter) m_AdapterList.elementAt(i);

				Device compareDevice = null;
				Device []devices = adapter.getDeviceList();
				for (int j=0; j<devices.length;j++)
				{
					compareDevice = devices[j];
					// Test port/node names.
					if (iColumn == 1)
					{
						if (WWUN.equalsIgnoreCase(compareDevice.getPortName()))
						{
							selectedDevice = compareDevice;
							break;
						}
					}
					else if (WWUN.equalsIgnoreCase(compareDevice.getNodeName()))
					{
						if (selectedDevice == null)
							selectedDevice = compareDevice;
						else if (compareDevice.getNumberLUN()> selectedDevice.getNumberLUN())
							selectedDevice = compareDevice;
					}
				}
			}

			JPopupMenu popup = new JPopupMenu();

			JMenuItem info = new JMenuItem(HBAConstants.getString("Device_Information_"));
			info.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					deviceInfoPressed();
				}
			});
			popup.add(info);

			// LUN mask configuration
			if (selectedDevice.getNumberLUN() > 0)
			{
				// Offered only when the chosen device reports at least one LUN.
				JMenuItem configureMask = new JMenuItem("Configure LUN Mask...");
				configureMask.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						configureMaskPressed();
					}
				});
				popup.add(configureMask);
			}

			Device device = null;
			boolean bExistsConfiguredDevice = false;
			for (int i=2; i<jTable1.getColumnCount();i++)
			{
				device = (Device) jTable1.getValueAt(iSelectedRow, i);
				if (device != null && !device.isUnconfigured())
				{
					bExistsConfiguredDevice = true;
					break;
				}
			}

			jTable1.clearSelection();
			jTable1.getSelectionModel().setSelectionInterval(
				iSelectedRow,iSelectedRow);
			jTable1.getColumnModel().getSelectionModel().setSelectionInterval(
				iSelectedColumn,iSelectedColumn);

			popup.show(e.getComponent(),
				(int)jTable1.getCellRect(
					iRow,iColumn,true).getX()+20,
				(int)jTable1.getCellRect(
					iRow,iColumn,true).getCenterY());
		}
	}

	/** Shows the adapter information popup for adapter column headers. **/
	void header_mouseReleased(MouseEvent e)
	{
		// Only a plain right click on an adapter column header opens the menu; the recorded column
		// is read later by infoPressed.
		int iColumn = jTable1.columnAtPoint(e.getPoint());
		iSelectedColumn = iColumn;
		int iRow    = jTable1.rowAtPoint(e.getPoint());
		iSelectedRow = iRow;

		if	(iColumn >= 2	&& (e.getModifiers() == InputEvent.BUTTON3_MASK))
		{
			selectedAdapter = (Adapter)
				m_AdapterList.elementAt(iSelectedColumn - 2);

			JPopupMenu popup = new JPopupMenu();

			JMenuItem info = new JMenuItem(HBAConstants.getString("Adapter_Information_"));
			info.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					infoPressed();
				}
			});
			popup.add(info);

			jTable1.clearSelection();

			popup.show(e.getComponent(),
				(int)jTable1.getCellRect(iRow,iColumn,true).getX()+20,
				(int)jTable1.getCellRect(iRow,iColumn,true).getCenterY());
		}
	}

	/**
	 * Uses iSelectedColumn from the last header or cell release, so the adapter is that column
	 * minus 2.
	 */
	final void infoPressed()
	{
		AdapterInformationDialog dlg = new AdapterInformationDialog(MainFrame.instance(),
			HBAConstants.getString("Adapter_Information"), true,
			(Adapter)m_AdapterList.elementAt((iSelectedColumn - 2)));
		dlg.setLocationRelativeTo(this);
		this.repaint();
		dlg.setVisible(true);
	}

	/**
	 * Shows selectedDevice as chosen by the last node, port or adapter-cell right click, parented
	 * to the main frame and centred on this dialog.
	 */
	final void deviceInfoPressed()
	{
		DeviceInformationDialog dlg = new DeviceInformationDialog(MainFrame.instance(),
			HBAConstants.getString("Device_Information"), true, selectedDevice);
		dlg.setLocationRelativeTo(this);
		this.repaint();
		dlg.setVisible(true);
	}

	/** Sets the selected path visible; all other visible paths to the
	 *  same node become backups. **/
	final void visiblePressed()
	{
		// Try to assign a free bus/target pair; the result is not checked.
		if (selectedDevice.getBus()==-1)
		{
			// getNextPathTarget writes the free pair into selectedDevice through its parameter of
			// the same name.
			getNextPathTarget(selectedAdapter, selectedDevice);
		}

		for (int i=0; i< m_AdapterList.size(); i++)
		{
			Device[] devices = ((Adapter)m_AdapterList.elementAt(i)).getDeviceList();

			Device device = null;
			for (int j = 0; j < devices.length; j++)
			{
				device = devices[j];

				if (device != null && device.isVisible())
				{
					if (selectedDevice.getNodeName().
						equalsIgnoreCase(device.getNodeName()))
					{
						device.setNewMultiPathControl('\u0080');
					}
				}
			}
		}
		selectedDevice.setNewMultiPathControl('\0');
		((FibreConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
		this.validate();

		// The LUN list is rebuilt after each path change; an invalid result only warns, the edit
		// stays, and isConfigValid asks again before a save or apply.
		if (lunConfigInvalid())
		{
			JOptionPane.showMessageDialog(this,
				"This action has caused an invalid LUN configuration.  Please\n" +
				"choose from the menu the option to automatically configure the\n" +
				"whole system, or manually fix the configuration for each device.",
				"Modified Configuration for "+m_Host.getHostName(),
				JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/** Sets the selected path hidden without changing other paths. **/
	final void hiddenPressed()
	{
		// Try to assign a free bus/target pair; the result is not checked.
		if (selectedDevice.getBus()==-1)
		{
			getNextPathTarget(selectedAdapter, selectedDevice);
		}

		// Unlike visiblePressed, no other device is touched.
		selectedDevice.setNewMultiPathControl('\u0080');
		((FibreConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
		this.validate();

		if (lunConfigInvalid())
		{
			JOptionPane.showMessageDialog(this,
				"This action has caused an invalid LUN configuration.  Please\n" +
				"choose from the menu the option to automatically configure the\n" +
				"whole system, or manually fix the configuration for each device.",
				"Modified Configuration for "+m_Host.getHostName(),
				JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/** Assigns the first bus/target pair not used on the adapter to the device.
	 *  Returns false if there are no free pairs. **/
	private boolean getNextPathTarget(Adapter selectedAdapter, Device selectedDevice)
	{
		// following variables represent the maximum target buses
		// to scan, this varies between the OS revisions.
		int iMaxPath = 0;
		// Limits come from the host OS version string, compared case-insensitively with two
		// HBAConstants entries: 8 buses of 32 targets, 2 of 128, or otherwise 1 of 256, which is
		// 256 bus/target slots in each case.
		int iMaxTarget = 0;

		Device []devices = selectedAdapter.getDeviceList();
		Device device = null;
		boolean bFound= false;

		// Determine OS Revision
		if (m_Host.getOSVersion().equalsIgnoreCase(HBAConstants.getString("40")))
		{
			iMaxPath = 8;
			iMaxTarget= 32;
		}
		else if (m_Host.getOSVersion().equalsIgnoreCase(HBAConstants.getString("50")))
		{
			iMaxPath = 2;
			iMaxTarget= 128;
		}
		else
		{
			iMaxPath = 1;
			iMaxTarget= 256;
		}

		// Find free target_bus 2 place new device.

		for (int i=0;i<iMaxPath;i++)
		{
			// Scans bus-major, target-minor and takes the first pair no device on the adapter
			// uses; with devices at 0/0, 0/1 and 0/3 the result is bus 0, target 2. Returns false
			// only when all 256 slots are taken. The parameters shadow the fields of the same
			// names, so the arguments are what is read and written.
			for (int j=0;j<iMaxTarget;j++)
			{
				for (int k=0;k<devices.length;k++)
				{
					device = devices[k];
					if (device.getBus()==i && device.getTarget()==j)
					{
						bFound=true;
						break;
					}
				}
				if (!bFound)
				{
					// The chosen device also gets empty product, vendor and revision strings.
					selectedDevice.setBus(i); 			// busId
					selectedDevice.setTarget(j);			// devId
					selectedDevice.setProductId("");
					selectedDevice.setVendorId("");
					selectedDevice.setProductRevision("");

					return true;
				}
				// bFound must be reset before the next target; otherwise it would stay true from
				// the previous hit and skip every later free pair.
				bFound=false;
			}
		}
		return false;
	}

	/** Unconfigures the selected path; if it was visible, the first hidden
	 *  path to the same node becomes visible. **/
	final void unconfigurePressed()
	{
		// Try to assign a free bus/target pair; the result is not checked.
		if (selectedDevice.getBus()==-1)
		{
			getNextPathTarget(selectedAdapter, selectedDevice);
		}

		// Only the first hidden path to the same node, in adapter order then device order, is
		// promoted; bFoundVisible stops further promotions. selectedDevice.isVisible is read
		// inside the loop before its own control changes after it, so a selection that is not
		// visible promotes nothing.
		boolean bFoundVisible= false;

		for (int i=0; i< m_AdapterList.size(); i++)
		{
			Device[] devices = ((Adapter)m_AdapterList.elementAt(i)).getDeviceList();
			Device device = null;

			for (int j = 0; j < devices.length; j++)
			{
				device = devices[j];

				if ((device != null) && selectedDevice.isVisible() &&
					device.isHidden() && !bFoundVisible)
				{
					if (selectedDevice.getNodeName().equalsIgnoreCase(device.getNodeName()))
					{
						device.setNewMultiPathControl('\0');
						bFoundVisible = true;
					}
				}
			}
		}

		selectedDevice.setNewMultiPathControl('@');
		((FibreConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
		validate();

		if (lunConfigInvalid())
		{
			JOptionPane.showMessageDialog(this,
				"This action has caused an invalid LUN configuration.  Please\n" +
				"choose from the menu the option to automatically configure the\n" +
				"whole system, or manually fix the configuration for each device.",
				"Modified Configuration for "+m_Host.getHostName(),
				JOptionPane.INFORMATION_MESSAGE);
		}
	}

	final void configureMaskPressed()
	{
		// The LUN dialog gets the full adapter list, selectedDevice, m_HA and the live flag; once
		// show returns, the table model is fired so mask edits made there appear.
		FibreLUNConfigurationDialog dlg =
			new FibreLUNConfigurationDialog(m_Frame,
				true, m_Host, m_AdapterList, selectedDevice, m_HA, m_HostIsLive);
		this.repaint();
		dlg.setLocationRelativeTo(this);
		this.repaint();
		dlg.show();
		((FibreConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
	}

	/**
	 *  Checks shared devices and LUNs against the configuration policy.
	 *  Returns true if the operation should continue.
	 */
	 private boolean shouldConfigure(boolean shouldSave)
	 {
		// config starts true and each policy stage may clear it; the LUN stage runs only while it
		// is still true, so a device refusal skips the LUN questions. Each disable flag is set
		// only on a branch that also filled the matching array, which lets
		// disableSharedConfigurations ignore the array whose flag is false.
		boolean config = true;
		boolean disableSharedLuns   = false;
		boolean disableSharedDevices= false;

		///////////////////////////////////////////////////////////////////////
		// Gather total, live and loaded share maps.
		///////////////////////////////////////////////////////////////////////
		ShareMap totalMap = ConnectionManager.instance().createConnectedShareMap(m_Host, true, true);
		// The three maps differ only in the two boolean arguments: total passes both true, live
		// only the first, loaded only the second.
		ShareMap liveMap = ConnectionManager.instance().createConnectedShareMap(m_Host, true, false);
		ShareMap loadedMap = ConnectionManager.instance().createConnectedShareMap(m_Host, false, true);

		Device[] sharedDevices = null;
		LUN[] sharedLuns = null;

		if (ConfigPolicy.instance().isCheckingSharedDevices() && config == true)
		{
			switch (ConfigPolicy.instance().getDeviceCheckType())
			{
				// Type 0 refuses any shared configured device: those devices' pending
				// configuration is reverted and the user gets only OK plus a More button listing
				// the sharing hosts.
				case 0:
					sharedDevices = getSharedDevices(totalMap);
					if (sharedDevices.length > 0)
					{
						config = false;
						for (int i = 0; i < sharedDevices.length; i++)
							sharedDevices[i].cancelDeviceConfiguration();

						JButton b = createDeviceInfoButton(sharedDevices, totalMap);
						Object[] choices = {HBAConstants.getString("OK"), b};
						JOptionPane.showOptionDialog(this,
							HBAConstants.getString("shared_device_no_config_msg"),
							HBAConstants.getString("Warning"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE, null,
							choices, choices[0]);
					}
					break;
				// Type 1: shares found in the loaded map are treated as stale and block the change
				// with an error, reverting the live shared devices; otherwise live shares lead to
				// a question. OK is index 0 in choices and so equals YES_OPTION; Cancel returns 1
				// and closing returns CLOSED_OPTION, and both revert.
				case 1:
				{
					Device staleDevices[] = getSharedDevices(loadedMap);
					// Shared devices on "connected" hosts.
					sharedDevices = getSharedDevices(liveMap);

					if (staleDevices.length > 0)
					{
						JOptionPane.showMessageDialog(this,
							HBAConstants.getString("stale_device_msg"),
							"Error", JOptionPane.ERROR_MESSAGE);
						config = false;
						// undo changes.
						for (int i = 0; i < sharedDevices.length; i++)
							sharedDevices[i].cancelDeviceConfiguration();
					}
					else if (sharedDevices.length > 0)
					{
						// The More button is a component option with its own listener, so pressing
						// it shows the sharing hosts and leaves the question open.
						JButton b = createDeviceInfoButton(sharedDevices, liveMap);
						Object[] choices = {HBAConstants.getString("OK"),
							HBAConstants.getString("Cancel"), b};
						int result = JOptionPane.showOptionDialog(this,
							HBAConstants.getString("shared_device_unconfig_msg"),
							HBAConstants.getString("Warning"),
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.WARNING_MESSAGE, null,
							choices, choices[0]);
						if (result == JOptionPane.YES_OPTION)
						{
							disableSharedDevices = true;
						}
						else
						{
							config = false;
							for (int i = 0; i < sharedDevices.length; i++)
								sharedDevices[i].cancelDeviceConfiguration();
						}
					}
					break;
				}
				// Type 2 only warns about shares in the total map; any answer but OK reverts the
				// shared devices and stops.
				case 2:
					sharedDevices = getSharedDevices(totalMap);
					if (sharedDevices.length > 0)
					{
						JButton b = createDeviceInfoButton(sharedDevices, totalMap);
						Object[] choices = {HBAConstants.getString("OK"),
							HBAConstants.getString("Cancel"), b};

						int result = JOptionPane.showOptionDialog(this,
							HBAConstants.getString("shared_device_config_warn_msg"),
							HBAConstants.getString("Warning"),
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.WARNING_MESSAGE, null,
							choices, choices[0]);
						if (result != JOptionPane.YES_OPTION)
						{
							config = false;
							for (int i = 0; i < sharedDevices.length; i++)
								sharedDevices[i].cancelDeviceConfiguration();
						}
					}
					break;
				// Any other type defers to PolicyQuestionDialog with 1 for devices: 0 reverts and
				// stops, 1 marks the other hosts' copies for unconfiguring, 10 continues
				// unchanged, and any other result reverts and stops.
				default:
				{
					sharedDevices = getSharedDevices(liveMap);
					Device staleDevices[] = getSharedDevices(loadedMap);

					if ((sharedDevices.length > 0) || (staleDevices.length > 0))
					{
						int result = PolicyQuestionDialog.showPolicyQuestionDialog(
							this, 1, liveMap,
							sharedDevices, staleDevices.length > 0);
						if (result == 0)
						{
							for (int i = 0; i < sharedDevices.length; i++)
								sharedDevices[i].cancelDeviceConfiguration();
							config = false;
						}
						else if (result == 1)
						{
							disableSharedDevices = true;
						}
						else if (result == 10)
						{
							// Continue
						}
						else // Stop
						{
							config = false;
							for (int i = 0; i < sharedDevices.length; i++)
								sharedDevices[i].cancelDeviceConfiguration();
						}
					}
					break;
				}
			}
		}

		///////////////////////////////////////////////////////////////////////
		// Shared Luns Validation.
		///////////////////////////////////////////////////////////////////////
		if (ConfigPolicy.instance().isCheckingSharedLuns() && config == true)
		{
			switch (ConfigPolicy.instance().getLunCheckType())
			{
			// Same four policies for LUNs, using enabled shared LUNs, cancelLunConfiguration, the
			// LUN message keys and 0 for PolicyQuestionDialog.
			case 0:
				sharedLuns = getSharedLuns(totalMap);
				if (sharedLuns.length > 0)
				{
					config = false;
					for (int i = 0; i < sharedLuns.length; i++)
						sharedLuns[i].cancelLunConfiguration();

					JButton b = createLunInfoButton(sharedLuns, totalMap);
					Object[] choices = {HBAConstants.getString("OK"), b};
					JOptionPane.showOptionDialog(this,
						HBAConstants.getString("shared_lun_no_config_msg"),
						HBAConstants.getString("Warning"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, null,
						choices, choices[0]);
				}
				break;
			case 1:
			{
				LUN staleLuns[] = getSharedLuns(loadedMap);
				sharedLuns = getSharedLuns(liveMap);
				if (staleLuns.length > 0)
				{
					JOptionPane.showMessageDialog(this,
						HBAConstants.getString("stale_lun_msg"),
						"Error", JOptionPane.ERROR_MESSAGE);
					config = false;
					for (int i = 0; i < sharedLuns.length; i++)
						sharedLuns[i].cancelLunConfiguration();
				}
				else if (sharedLuns.length > 0)
				{
					JButton b = createLunInfoButton(sharedLuns, liveMap);
					Object[] choices = {HBAConstants.getString("OK"),
										HBAConstants.getString("Cancel"), b};
					int result = JOptionPane.showOptionDialog(this,
						HBAConstants.getString("shared_lun_unconfig_msg"),
						HBAConstants.getString("Warning"),
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE, null,
						choices, choices[0]);

					if (result == JOptionPane.YES_OPTION)
						disableSharedLuns = true;
					else
					{
						config = false;
						for (int i = 0; i < sharedLuns.length; i++)
							sharedLuns[i].cancelLunConfiguration();
					}
				}
				break;
			}
			case 2:
			{
				sharedLuns = getSharedLuns(totalMap);
				if (sharedLuns.length > 0)
				{
					JButton b = createLunInfoButton(sharedLuns, totalMap);
					Object[] choices = {HBAConstants.getString("OK"),
										HBAConstants.getString("Cancel"), b};
					int result = JOptionPane.showOptionDialog(this,
						HBAConstants.getString("shared_lun_config_warn_msg"),
						HBAConstants.getString("Warning"),
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE, null,
						choices, choices[0]);
					if (result != JOptionPane.YES_OPTION)
					{
						config = false;
						for (int i = 0; i < sharedLuns.length; i++)
							sharedLuns[i].cancelLunConfiguration();
					}
				}
				break;
			}
			default:
			{
				sharedLuns = getSharedLuns(liveMap);
				LUN staleLuns[] = getSharedLuns(loadedMap);
				if ((sharedLuns.length > 0) || (staleLuns.length > 0))
				{
					int result = PolicyQuestionDialog.showPolicyQuestionDialog(
						this, 0, liveMap,
						sharedLuns, staleLuns.length > 0);
					if (result == 0)
					{
						for (int i = 0; i < sharedLuns.length; i++)
							sharedLuns[i].cancelLunConfiguration();
						config = false;
						for (int i = 0; i < sharedLuns.length; i++)
							sharedLuns[i].cancelLunConfiguration();
					}
					else if (result == 1)
						disableSharedLuns = true;
					else if (result == 10)
					{
						// Continue
					}
					else // Stop
					{
						config = false;
						for (int i = 0; i < sharedLuns.length; i++)
							sharedLuns[i].cancelLunConfiguration();
					}
				}
				break;
			}
			}
		}

		// Other hosts are changed only when both stages allowed the change; a yes in the device
		// stage is dropped if the LUN stage then refuses.
		if (config && (disableSharedDevices || disableSharedLuns))
		{
			disableSharedConfigurations(sharedDevices, sharedLuns,
										disableSharedDevices,
										disableSharedLuns, liveMap, shouldSave);
		}
		else
		{
			jTable1.repaint();
		}

		// applyPressed and savePressed stop before building any request when this returns false.
		return config;
	}

	private JButton createDeviceInfoButton(Device[] devices, ShareMap map)
	{
		// Passes 1 so MoreInfoListener lists devices; createLunInfoButton passes 0 for LUNs.
		JButton b = new JButton(HBAConstants.getString("More_"));
		MoreInfoListener listener = new MoreInfoListener(devices,
			1, map);

		b.addActionListener(listener);

		return b;
	}

	private JButton createLunInfoButton(LUN[] luns, ShareMap map)
	{
		JButton b = new JButton(HBAConstants.getString("More_"));
		MoreInfoListener listener = new MoreInfoListener(luns,
			0, map);

		b.addActionListener(listener);

		return b;
	}

	private class MoreInfoListener implements ActionListener
	{
		/**
		 * The cast to Device[] or LUN[] in actionPerformed works because both callers pass arrays
		 * created with those component types, not plain Object arrays.
		 */
		public MoreInfoListener(Object[] sharedObjects, int type, ShareMap map)
		{
			m_SharedObjects = sharedObjects;
			m_ShareType     = type;
			m_Map           = map;
		}

		public void actionPerformed(ActionEvent e)
		{
			// type 1 lists devices, otherwise LUNs
			if (m_ShareType == 1)
				displayHostsSharingDevices((Device[])m_SharedObjects, m_Map);
			else
				displayHostsSharingLuns((LUN[])m_SharedObjects, m_Map);
		}

		private int m_ShareType;
		private Object[] m_SharedObjects;
		private ShareMap m_Map;
	}

	private Device[] getSharedDevices(ShareMap map)
	{
		// Collects configured devices from every adapter that the map reports as shared; the
		// result is never null and is empty when nothing is shared, which shouldConfigure relies
		// on when it reads length.
		Adapter adapter     = null;
		Device[] devices	= null;
		Device   device		= null;
		Vector shared		= new Vector();

		for (int i = 0; i < m_AdapterList.size(); i++)
		{
			adapter = (Adapter)m_AdapterList.elementAt(i);
			devices = adapter.getDeviceList();

			for (int j = 0; j < devices.length; j++)
			{
				device = devices[j];
				if (!device.isUnconfigured() && map.isDeviceShared(device))
				{
					shared.addElement(device);
				}
			}
		}

		Device[] sharedDevices = new Device[shared.size()];
		shared.copyInto(sharedDevices);

		return sharedDevices;
	}

	private LUN[] getSharedLuns(ShareMap map)
	{
		// Only enabled LUNs are checked, each entry of getLUNList being cast to LUN; like
		// getSharedDevices, it returns an empty array rather than null.
		Vector allSharedLuns = new Vector();

		Adapter adapter    = null;
		Device[] devices   = null;
		Object[] luns      = null;
		Vector vecSharedLuns = new Vector();

		for (int i = 0; i < m_AdapterList.size(); i++)
		{
			adapter = (Adapter)m_AdapterList.elementAt(i);
			devices = adapter.getDeviceList();

			for (int j = 0; j < devices.length; j++)
			{
				luns = devices[j].getLUNList();
				for (int k = 0; k < luns.length; k++)
				{
					LUN lun = (LUN)luns[k];
					if (lun.isEnabled() && map.isLunShared(lun))
					{
					    vecSharedLuns.addElement(lun);
					}
				}
			}
		}

		LUN[] sharedLuns = new LUN[vecSharedLuns.size()];
		vecSharedLuns.copyInto(sharedLuns);

		return sharedLuns;
	}

	private void disableSharedConfigurations(Device[] devices, LUN[] luns,
											 boolean disableDevices,
											 boolean disableLuns, ShareMap map,
											 boolean shouldSave)
	{
		// For each shared device, every other instance the map knows, compared by identity so the
		// local device is kept, is unconfigured; for each shared LUN, the other instances' devices
		// get that LUN number disabled. Hosts are gathered once each through Vector.contains and
		// then sent their own adapter lists.
		Vector otherHosts    = new Vector();
		Host[] hosts = null;
		Device[] deviceInstances = null;

		if (disableDevices)
		{
			for (int i = 0; i < devices.length; i++)
			{
				Device device = devices[i];

				deviceInstances = map.getInstancesForDevice(device);

				for (int j = 0; j < deviceInstances.length; j++)
				{
					if (deviceInstances[j] != device)
						deviceInstances[j].setUnconfigured();
				}

				hosts = map.getHostsForDevice(device);

				for (int j = 0; j < hosts.length; j++)
				{
					if (!otherHosts.contains(hosts[j]))
					{
					    otherHosts.addElement(hosts[j]);
					}
				}
			}
		}

		if (disableLuns)
		{
			for (int i = 0; i < luns.length; i++)
			{
				LUN lun = luns[i];

				LUN[] lunInstances = map.getInstancesForLun(lun);

				for (int j = 0; j < lunInstances.length; j++)
				{
					if (lun != lunInstances[j])
						lunInstances[j].getDevice().setLUNEnabled(
							lunInstances[j].getLun(), false);
				}

				hosts = map.getHostsForLun(luns[i]);

				for (int j = 0; j < hosts.length; j++)
				{
					if (!otherHosts.contains(hosts[j]))
					{
					    otherHosts.addElement(hosts[j]);
					}
				}
			}
		}

		Host host         = null;
		Vector tempVec    = null;
		Adapter[] adapters = null;

		for (int i = 0; i < otherHosts.size(); i++)
		{
			host = (Host)otherHosts.elementAt(i);

			adapters = host.getAdapterList();
			tempVec = new Vector();

			for (int j = 0; j < adapters.length; j++)
				tempVec.addElement(adapters[j]);

			// Each host's adapter array is copied into a Vector because convertAdapterList takes
			// the Vector form.
			RemoteAdapterList remoteAdapters = Adapter.convertAdapterList(tempVec);

			// 9 saves the configuration, 10 applies it
			int operation;
			if (shouldSave)
				operation = 9;
			else
				operation = 10;

			// A ComTracker for that host is passed where applyPressed and savePressed pass this
			// dialog, and the blocker is not raised for these requests.
			Com com =
				new Com(new ComTracker(host), operation,
						1, remoteAdapters);

			// The password dialog is shown before posting and is given the security field of the
			// same list the request carries.
			PasswordDialog dlg =
				new PasswordDialog(
					this, "Security Check - " + host.getHostName(), true,
					remoteAdapters.value.security);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);

			// The QLDirect warning does not stop the request; it is posted either way.
			if (!host.isQLDirectPresent())
			{
				JOptionPane.showMessageDialog(
					this, "QLDirect is not running on host " +
					host.getHostName() +
					",\n LUN Failover configuration " + "cannot be applied.",
					HBAConstants.getString("Apply_Changes"),
					JOptionPane.WARNING_MESSAGE);
			}
			else if (!SupportedVersions.checkQLdirectVersion(host))
			{
			}

			host.getCOM().postRequest(com);
		}
	}

	private void displayHostsSharingDevices(Device[] sharedDevices, ShareMap map)
	{
		Host[] hosts = null;
		String[] hostNames = null;

		// m_SharesDialog is reused across calls, so it is cleared and its type set (1 for devices,
		// 0 for LUNs) before rows are added. Each label is the node name then bus/target/loop id,
		// so bus 0, target 3, loop id 5 gives " : 0/3/5" after the node name.
		m_SharesDialog.clearContents();
		m_SharesDialog.setSharesType(1);

		for (int i = 0; i < sharedDevices.length; i++)
		{
			hosts = map.getHostsForDevice(sharedDevices[i]);
			hostNames = new String[hosts.length];

			for (int j = 0; j < hosts.length; j++)
				hostNames[j] = hosts[j].getHostName();

			Device device = sharedDevices[i];
			StringBuffer buff = new StringBuffer("Device " + device.getNodeName());
			buff.append(" : ");
			buff.append(device.getBus());
			buff.append("/");
			buff.append(device.getTarget());
			buff.append("/");
			buff.append(device.getLoopId());

			m_SharesDialog.addShare(buff.toString(), hostNames);
		}

		m_SharesDialog.pack();
		m_SharesDialog.setLocationRelativeTo(this);
		m_SharesDialog.show();
	}

	private void displayHostsSharingLuns(LUN[] sharedLuns, ShareMap map)
	{
		Host[] hosts = null;
		String[] hostNames = null;
		LUN lun = null;

		m_SharesDialog.clearContents();
		m_SharesDialog.setSharesType(0);

		for (int i = 0; i < sharedLuns.length; i++)
		{
			lun = sharedLuns[i];
			hosts = map.getHostsForLun(lun);
			hostNames = new String[hosts.length];

			for (int j = 0; j < hosts.length; j++)
				hostNames[j] = hosts[j].getHostName();

			// For LUN 2 on bus 0, target 3, loop id 5 the label is "Lun 2 : Device " plus the node
			// name plus " : 0/3/5".
			StringBuffer buff = new StringBuffer("Lun ");
			buff.append(lun.getLun());
			buff.append(" : Device ");
			buff.append(lun.getDevice().getNodeName());
			buff.append(" : ");
			buff.append(lun.getDevice().getBus());
			buff.append("/");
			buff.append(lun.getDevice().getTarget());
			buff.append("/");
			buff.append(lun.getDevice().getLoopId());

			m_SharesDialog.addShare(buff.toString(), hostNames);
		}

		m_SharesDialog.pack();
		m_SharesDialog.setLocationRelativeTo(this);
		m_SharesDialog.show();
	}

	private boolean isConfigValid()
	{
		// Runs before save, apply and save-to-file. A device problem found at open is repaired
		// silently by fixInvalidConfig; a LUN problem is checked again against a fresh list, since
		// later edits may have cleared it.
		if( devIsInvalid )
			fixInvalidConfig(jTable1);

		// lunIsInvalid comes from jbInit or the last lunConfigInvalid call after a path edit; when
		// it is false no final check is made.
		if (lunIsInvalid)
		{
			// Do a final check
			m_LoadBalancedListAll = new LoadBalancedList(m_AdapterList, null, true, true);
			if (m_LoadBalancedListAll.isInvalid())
			{

				int result = JOptionPane.showConfirmDialog(this,
					"An invalid configuration has been detected.\nAutomatically configure invalid paths?\n",
					"Auto LUN Configuration at Exit for " +
					m_Host.getHostName(), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
				// Only Yes goes on to apply defaults; No or closing the question aborts.
				if(result != JOptionPane.YES_OPTION) {
					return false;
				}

				// defaultInvalids acts on the fresh list, and the table is refreshed before the
				// message so the user sees the defaulted paths.
				m_LoadBalancedListAll.defaultInvalids();
				tableModel.fireTableDataChanged();
				this.validate();

				JOptionPane.showMessageDialog(this,
					"Invalid paths configured with defaults.  Press <OK> to continue.",
					"Port Configuration for "+m_Host.getHostName(),
					JOptionPane.INFORMATION_MESSAGE);
			}
		}
		// Reached when nothing needed checking, the final check passed, or defaults were applied.
		return true;
	}

	private boolean hasChanged()
	{
		// True as soon as any device in any real device list reports a changed LUN mask or
		// multipath control; both loop conditions stop the scan at the first hit.
		Adapter adapter = null;
		boolean hasChanged = false;

		for(int i = 0; i < m_AdapterList.size() && !hasChanged; i++)
		{
			adapter = (Adapter) m_AdapterList.elementAt(i);

			Vector deviceList = adapter.getRealDeviceList();
			Device device     = null;

			for(int j = 0; j < deviceList.size() && !hasChanged; j++)
			{
				device = (Device) deviceList.elementAt(j);
				if(device.isLUNMaskChanged())
					hasChanged = true;
				if(device.isMultiPathChanged())
					hasChanged = true;
			}
		}
		return hasChanged;
	}

	final void applyPressed()
	{
		// Order: fix or confirm validity, stop when nothing changed, run the shared-object policy
		// in apply mode, then post request 10 with this dialog as the receiver of the reply.
		if( !isConfigValid() )
			return;

		if(hasChanged())
		{
			if(!shouldConfigure(false))
				return;

			RemoteAdapterList remoteAdapterList = Adapter.convertAdapterList(
				m_AdapterList);
			Com com = new Com(this, 10,
							  1, remoteAdapterList);

			// The password dialog is shown before posting and gets the security field of the list
			// sent with the request.
			PasswordDialog dlg =  new PasswordDialog(this, "Security Check - " + m_Host.getHostName(),
				true, remoteAdapterList.value.security);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);

			// A missing QLDirect only warns; the request is still posted.
			if (!m_Host.isQLDirectPresent())
			{
				JOptionPane.showMessageDialog(this,
					"QLDirect is not running on host " + m_Host.getHostName() + ",\n LUN Failover "+
					"configuration cannot be applied.",
					HBAConstants.getString("Apply_Changes"),
					JOptionPane.WARNING_MESSAGE);
			}
			else if (!SupportedVersions.checkQLdirectVersion(m_Host))
			{
			}

			// The blocker covers the dialog until response lowers it when the reply arrives.
			m_Blocker.updateDisplay(true);
			m_Host.getCOM().postRequest(com);
		}
		else
		{
			JOptionPane.showMessageDialog(this, HBAConstants.getString("No_Changes_Apply"),
				HBAConstants.getString("Apply_Changes"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	final void savePressed()
	{
		// Same sequence as applyPressed, but in save mode with request 9 and without the QLDirect
		// check.
		if( !isConfigValid() )
			return;

		if(hasChanged())
		{
			if(!shouldConfigure(true))
				return;

			RemoteAdapterList remoteAdapterList = Adapter.convertAdapterList(
				m_AdapterList);

			Com com = new Com(this, 9,
							  1, remoteAdapterList);

			PasswordDialog dlg =
				new PasswordDialog(
					this, "Security Check - " + m_Host.getHostName(), true,
					remoteAdapterList.value.security);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);
			m_Blocker.updateDisplay(true);
			m_Host.getCOM().postRequest(com);
		}
		else
			JOptionPane.showMessageDialog(this, HBAConstants.getString("No_Changes_Save"),
				HBAConstants.getString("Save_Changes"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**  Handles the result of a save (9) or apply (10) request. **/
	public void response(Com com)
	{
		// The blocker is lowered first on every reply, so the dialog becomes usable again even
		// after a failure.
		m_Blocker.updateDisplay(false);

		// A nonzero error code means the request itself failed; otherwise the output object is an
		// Integer holding a RemoteStatus value.
		if(com.getErrorCode() == 0)
		{
			switch(com.getRequest())
			{
				case 9:
				{
					if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.GOOD )
					{
						JOptionPane.showMessageDialog(this,
							HBAConstants.getString("Saved_Configuration"),
							"Save Configuration",  JOptionPane.INFORMATION_MESSAGE);

						Adapter adapter = null;

						for(int i = 0; i < m_AdapterList.size(); i++)
						{
							adapter = (Adapter) m_AdapterList.elementAt(i);

							Vector deviceList = adapter.getRealDeviceList();
							Device device     = null;

							for(int j = 0; j < deviceList.size(); j++)
							{
								device = (Device) deviceList.elementAt(j);

								device.setNewMultiPathControl('\u00ff');
								device.cancelLUNMask();
							}
						}
					}
					else if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD)
					{
						JOptionPane.showMessageDialog(this,
							"Unable to Save Configuration, Invalid Password",
							"Save Configuration Cancelled",  JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						JOptionPane.showMessageDialog(this,
							"Failed to Save Configuration",
							"Save Configuration Failed",
							JOptionPane.ERROR_MESSAGE);
					}
					break;
				}
				case 10:
				{
					if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.GOOD )
					{
						JOptionPane.showMessageDialog(this,
							"Configuration Applied.",
							"Apply Configuration",  JOptionPane.INFORMATION_MESSAGE);

						Adapter adapter = null;

						for(int i = 0; i < m_AdapterList.size(); i++)
						{
							adapter = (Adapter) m_AdapterList.elementAt(i);

							Vector deviceList = adapter.getRealDeviceList();
							Device device     = null;

							for(int j = 0; j < deviceList.size(); j++)
							{
								device = (Device) deviceList.elementAt(j);

								device.applyNewMultiPathControl();
								device.applyLUNMask();
							}
						}
					}
					else if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD)
					{
						JOptionPane.showMessageDialog(this,
							"Unable to Apply Configuration, Invalid Password",
							"Apply Configuration Cancelled",  JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						JOptionPane.showMessageDialog(this,
							"Failed to Apply Configuration",
							"Apply Configuration Failed",  JOptionPane.ERROR_MESSAGE);
					}
					break;
				}
				// Any other request code only writes a warning trace.
				default:
				{
					Trace.warn("Unhandled Com Response!");
				}
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this,
				HBAConstants.getString("Configuration_Error"),
				HBAConstants.getString("Configure_Change"), JOptionPane.ERROR_MESSAGE);
			Trace.warn("Com request " + com.getRequest() +
				" Failed with error code:  " + com.getErrorCode() + ".");
		}
	}

	final void exitPressed()
	{
		// Same as cancelPressed: pending edits are reverted, not saved.
		cancel();
		m_Host.removeConfigurationListener(this);
		this.dispose();
	}

	/**
	 *  Requests the persistent WWN list from the host and opens the
	 *  persistent configuration editor for it.
	 */
	final void persistMenuItemPressed()
	{
		RemoteWWNList wwnList = null;
		Vector        wwnListVector = new Vector();
		boolean       bError = false;

		// set the com request for a wwn request
		Com com = new Com(null, 11,
						  2, null);

		// No reply receiver is given because the request is waited on here: postRequestAndWait
		// blocks up to 5000 ms with the blocker raised, and a null return is treated as failure.
		m_Blocker.updateDisplay(true);
		// post the request and wait up to 5 sec for response
		com = m_Host.getCOM().postRequestAndWait(com, 5000L);
		m_Blocker.updateDisplay(false);

		// if no error occurred then obtain output object from request
		if(com != null)
		{
			wwnList = (RemoteWWNList) com.getOutputObject();

			RemoteWWNList tempWWNList = wwnList;

			if(tempWWNList != null)
			{
				WWNEntry tempWWNEntry = tempWWNList.value;

				// add wwn records to a vector for quick reference
				while(tempWWNEntry != null)
				{
					Adapter    adapter = null;
					boolean bMatched = false;

					// An entry whose WWN matches no FibreAdapter is left out of the list.
					for(int i = 0; i < m_AdapterList.size(); i++)
					{
						adapter = (Adapter) m_AdapterList.elementAt(i);
						if((adapter instanceof FibreAdapter) && ((FibreAdapter)
							adapter).getNodeName().equalsIgnoreCase(
							FibreAdapter.getWWNString(tempWWNEntry.acWWN)))
						{
							bMatched = true;
							break;
						}
					}

					// adapter still points at the matching adapter because the loop broke on it;
					// each kept entry becomes the Adapter label, the adapter number, the KEY
					// string and the WWN.
					if (bMatched)
						wwnListVector.add(HBAConstants.getString("Adapter") + adapter.getAdapterNumber()
										+ HBAConstants.getString("KEY") + FibreAdapter.getWWNString(
						tempWWNEntry.acWWN));

					// Entries form a linked list through next, ending at null.
					tempWWNEntry = tempWWNEntry.next;
				}

				// if no error occurred but there are no records, display
				if(wwnListVector.size() == 0)
				{
					// A null reply, a null list and a list with no matching adapter all show the
					// same message and skip the editor.
					JOptionPane.showMessageDialog(this,
						HBAConstants.getString("No_Persistent_Adapter"),
						HBAConstants.getString("No_Configuration"), JOptionPane.INFORMATION_MESSAGE);

					bError = true;
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this,
					HBAConstants.getString("No_Persistent_Adapter"),
					HBAConstants.getString("No_Configuration"), JOptionPane.INFORMATION_MESSAGE);

				bError = true;
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this,
				HBAConstants.getString("No_Persistent_Adapter"),
				HBAConstants.getString("No_Configuration"), JOptionPane.INFORMATION_MESSAGE);

			bError = true;
		}

		// if there is no error then display the host's window
		if(!bError)
		{
			PersistentConfigurationEditorDialog dlg =
				new PersistentConfigurationEditorDialog(m_Frame, HBAConstants.getString("Host_")
														+ m_Host.getHostName() + HBAConstants.getString("_Fibre_Persistent"),
				true, m_Host, wwnListVector);
			dlg.setLocationRelativeTo(this);
			this.repaint();
			dlg.setVisible(true);
		}
	}

	/**
	 * Requests help from QMSJ.
	 */
	protected void uiRequestHelp()
	{
		QMSJHelp help = new QMSJHelp();

		// If help is not ready, nothing is shown.
		if(help.isReady())
			help.displayTopic(HBAConstants.getString("QMSJ_HELP_LUN_DEVICE_CONFIGURATION"));
	}

	final void printMenuItemPressed()
	{
		PrinterJob pj = PrinterJob.getPrinterJob();
		PageFormat pf = pj.defaultPage();
		// A new Paper is US Letter, 612 by 792 points; with the 16-point margin the printable area
		// is 580 by 760 points starting at (16, 16).
		Paper paper = new Paper();
		double margin = 16;
		paper.setImageableArea(margin,
									margin,
									paper.getWidth() - 2 * margin,
									paper.getHeight() - 2 * margin);
		pf.setPaper(paper);
		Book book = new Book();
		Printable printable = new FibreConfigurationPrintable(m_Host, m_AdapterList);
		// The Book holds a single page, so only one page is printed with this format.
		book.append(printable, pf);
		pj.setPageable(book);
		// Nothing prints if the user cancels; a PrinterException is written to standard output
		// and shown to the user.
		if (pj.printDialog())
		{
			try
			{
				pj.print();
			}
			catch(PrinterException ex)
	    	{
				System.out.println(ex);
				JOptionPane.showMessageDialog(this, "Unable to print the configuration.", "Print",
					JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	final void saveConfigPressed()
	{
		// The configuration may be corrected automatically before writing. A write failure is
		// traced and reported to the user.
		if( !isConfigValid() )
			return;

		try
		{
			// saveToFile returns the file name shown to the user; any exception from it lands in
			// the catch below.
			String fileNameString = m_Host.saveToFile();
			JOptionPane.showMessageDialog(this,
				"Host configuration has been successfully saved to file:\n" +
				"'" + fileNameString + "'.",
				"Save Configuration to file for " + m_Host.getHostName(),
				JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception ex)
		{
			Trace.warn("Unable to write to file.\n");
			System.out.println(ex);
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this,
				"Unable to save host configuration to file.",
				"Save Configuration to file for " + m_Host.getHostName(),
				JOptionPane.ERROR_MESSAGE);
		}
	}

	final void allLunsPressed()
	{
		// Fix invalid path configuration first.
		fixInvalidConfig(jTable1);

		// Balancing runs on a new all-LUN list that also replaces m_LoadBalancedListAll, so the
		// Enable LUNs actions work on it afterwards.
		m_LoadBalancedListAll = new LoadBalancedList(m_AdapterList, null, true, true);

		m_LoadBalancedListAll.balanceList();

		JOptionPane.showMessageDialog(this,
			"Automatic static load balancing was deployed on all LUNs.\n" +
			"Please accept this new configuration, and save the changes.",
			"Port Configuration for "+m_Host.getHostName(),
			JOptionPane.INFORMATION_MESSAGE);

		((FibreConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
		this.validate();
	}

	final void enabledLunsPressed()
	{
		// Fix invalid path configuration first.
		fixInvalidConfig(jTable1);

		// Built with false as third argument, unlike the all-LUN list; it stays local, so
		// m_LoadBalancedListAll is unchanged.
		LoadBalancedList loadBalancedList = new LoadBalancedList(m_AdapterList, null, false, true);

		loadBalancedList.balanceList();

		JOptionPane.showMessageDialog(this,
			"Automatic static load balancing was deployed on all enabled LUNs.\n" +
			"Please accept this new configuration, and save the changes.",
			"Port Configuration for " + m_Host.getHostName(),
			JOptionPane.INFORMATION_MESSAGE);

		((FibreConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
		this.validate();
	}

	final void autoConfigPressed()
	{
		// Fix invalid path configuration first.
		fixInvalidConfig(jTable1);

		// Paths are always corrected; LUN defaults are set only on Yes, through a new all-LUN list
		// stored in m_LoadBalancedListAll.
		if (JOptionPane.showConfirmDialog(this,
			"Also default LUNs configurations?",
			"Default Configuration for " + m_Host.getHostName(),
			JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) ==
			JOptionPane.YES_OPTION)
		{
			m_LoadBalancedListAll = new LoadBalancedList(m_AdapterList, null, true, true);
			m_LoadBalancedListAll.setDefault();
		}
		((FibreConfigurationTableModel)jTable1.getModel()).fireTableDataChanged();
		this.validate();
	}

	final void displayPopups()
	{
		// Shows each message and question this dialog can raise, in turn; nothing is read or
		// changed and the answers are ignored.
		JOptionPane.showMessageDialog(this,
			"Current Edition does not support LUN level failover.  Please\n" +
			"obtain the High Availability Edition if this option is desired.",
			"Standard Edition Application", JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(
			this,
			"An invalid LUN configuration has been detected.  Please fix\n"+
			"this configuration manually, or automatically via the menu items.",
			"Port Configuration for <hostname>",
			JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"An invalid device and LUN configuration has been detected.  Please\n" +
			"fix this configuration manually, or automatically via the menu items.",
			"Port Configuration for <hostname>",
			JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"An invalid configuration has been detected.  Please fix this\n" +
			"configuration manually, or automatically via the menu items.",
			"Port Configuration for <hostname>",
			JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"This action has caused an invalid LUN configuration.  Please\n" +
			"choose from the menu the option to automatically configure the\n" +
			"whole system, or manually fix the configuration for each device.",
			"Modified Configuration for <hostname>",
			JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showConfirmDialog(this,
			"An invalid configuration has been detected.\nAutomatically configure invalid paths?\n",
			"Auto LUN Configuration at Exit for <hostname>", JOptionPane.YES_NO_OPTION,
			JOptionPane.ERROR_MESSAGE);
		JOptionPane.showMessageDialog(
			this, "Invalid paths configured with defaults.  Press <OK> to continue.",
			"Port Configuration for <hostname>",
			JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
            "QLDirect is not running on host <hostname>,\n" +
            " LUN Failover configuration cannot be applied.",
			HBAConstants.getString("Apply_Changes") + " without QLDirect",
			JOptionPane.WARNING_MESSAGE);

		JOptionPane.showMessageDialog(this,
			HBAConstants.getString("No_Changes_Apply"),
			HBAConstants.getString("Apply_Changes") + " without any changes",
			JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this, HBAConstants.getString("No_Changes_Save"),
		    HBAConstants.getString("Save_Changes"), JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
			HBAConstants.getString("Saved_Configuration"),
			"Save Configuration",  JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Unable to Save Configuration, Invalid Password",
			"Save Configuration Cancelled",  JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Failed to Save Configuration",
			"Save Configuration Failed",
			JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Configuration Applied.",
			"Apply Configuration",  JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Unable to Apply Configuration, Invalid Password",
			"Apply Configuration Cancelled",  JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Failed to Apply Configuration",
			"Apply Configuration Failed",  JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			HBAConstants.getString("Configuration_Error"),
			HBAConstants.getString("Configure_Change"), JOptionPane.ERROR_MESSAGE);

		JOptionPane.showMessageDialog(this,
			HBAConstants.getString("No_Persistent_Adapter"),
			HBAConstants.getString("No_Configuration"), JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Host configuration has been successfully saved to <filename>.",
			"Save Configuration to file for <hostname>", JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Automatic static load balancing was deployed on all LUNs.\n" +
			"Please accept this new configuration, and save the changes.",
			"Port Configuration for <hostname>",
			JOptionPane.INFORMATION_MESSAGE);

		JOptionPane.showMessageDialog(this,
			"Automatic static load balancing was deployed on all enabled LUNs.\n" +
			"Please accept this new configuration, and save the changes.",
			"Port Configuration for <hostname>",
			JOptionPane.INFORMATION_MESSAGE);

		if (JOptionPane.showConfirmDialog(this,
			"Also default LUNs configurations?",
			"Default Configuration for <hostname>",
			JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) ==
			JOptionPane.YES_OPTION)
		{
		}
	}

	final void enableAllPressed()
	{
		// Acts on whichever all-LUN list was built last, by jbInit, lunConfigInvalid,
		// isConfigValid, allLunsPressed or autoConfigPressed.
		m_LoadBalancedListAll.enableAllLuns();
	}

	final void disableAllPressed()
	{
		m_LoadBalancedListAll.disableAllLuns();
	}

	final void invertStatePressed()
	{
		m_LoadBalancedListAll.invertLunsState();
	}

	/**
	 * Called when the configuration for this host's adapters has changed;
	 * closes this window.
	 */
	public void configurationChanged()
	{
		// Lowers the blocker in case a request was pending, then closes through exitPressed, which
		// reverts pending edits and deregisters the listener.
		m_Blocker.updateDisplay(false);
		exitPressed();
	}

	// Variables declaration - do not modify
	JPanel mainjPanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel buttonjPanel = new JPanel();
	JScrollPane jScrollPane1 = null;
	ScrollableTable jTable1 = null;
	JButton canceljButton = new JButton();
	JButton applyjButton = new JButton();
	JButton savejButton = new JButton();
	/**
	 * Adapter objects in column order: table column c shows adapter c-2.
	 */
	Vector m_AdapterList = null;
	Host m_Host = null;
	JPanel imagejPanel = new JPanel();
	JLabel imagejLabel = new JLabel();
	/**
	 * Set by every cell or header release; infoPressed reads the column.
	 */
	int iSelectedRow = 0;
	int iSelectedColumn = 0;
	/**
	 * Targets of the popup actions; selectedAdapter is set by adapter-cell and adapter-header
	 * right clicks.
	 */
	Device selectedDevice  = null;
	Adapter selectedAdapter= null;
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
	 * Read from AppProperties in jbInit.
	 */
	boolean m_HA = false;
	private FibreConfigurationTableModel tableModel = null;
	JMenuItem m_PrintjMenuItem = new JMenuItem();
	private boolean lunsExist = true;
	JMenu jLoadBalance = new JMenu();
	JMenuItem jAllLuns = new JMenuItem();
	JMenuItem jEnabledLuns = new JMenuItem();
	JMenu jTools = new JMenu();
	JMenuItem jAutoConfig = new JMenuItem();
	/**
	 * devIsInvalid is set only in jbInit and cleared by fixInvalidConfig; lunIsInvalid is set in
	 * jbInit and by lunConfigInvalid.
	 */
	private boolean devIsInvalid = false;
	private boolean lunIsInvalid = false;
	/**
	 * First set at the end of jbInit and afterwards only replaced by newly built lists.
	 */
	private LoadBalancedList m_LoadBalancedListAll = null;
	JMenuItem jDisplayPopups = new JMenuItem();
	JMenu jEnableLuns = new JMenu();
	JMenuItem jEnableAll = new JMenuItem();
	JMenuItem jDisableAll = new JMenuItem();
	JMenuItem jInvertState = new JMenuItem();

	/**
	 * If true, the host for this dialog is live, otherwise it's an offline host.
	 */
	private boolean m_HostIsLive = true;

	/**
	 * Pane used in disabling the GUI when communicating with the server.
	 */
	private BlockingPane m_Blocker = null;

	///////////////////////////////////////////////////////////////////////////
	// Shared Objects Content Vars.
	///////////////////////////////////////////////////////////////////////////
	private SharedObjectsDialog m_SharesDialog = null;
}
