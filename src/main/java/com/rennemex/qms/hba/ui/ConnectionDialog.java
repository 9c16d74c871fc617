package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.HBATreeControl;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.HostFactory;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.SCSIAdapter;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.AdapterEntry;
import com.rennemex.qms.hba.rpc.DeviceEntry;
import com.rennemex.qms.hba.rpc.LUNEntry;
import com.rennemex.qms.hba.rpc.RemoteAdapterList;
import com.rennemex.util.HostEntry;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * ConnectionDialog is the dialog that will be shown whenever a user attempts
 * to make a connection from the QMSTree application.  It will provide the user
 * with appropriate options for connection.
 */

public class ConnectionDialog extends JDialog implements ComResponse, ActionListener {

  /**
   *	Layout of this dialog.
   */
	private FlowLayout m_DialogLayout = new FlowLayout();

  /**
   *  Layout of the base panel which holds all the elements of the dialog.
   */
	private BorderLayout m_BaseLayout = new BorderLayout(0, 10);

  /**
   *  Layout that will hold all of the information we will be needing for choosing
   *  options in this dialog.
   */
	private GridLayout m_FormatLayout = new GridLayout(3, 1, 10, 10);

  /**
   *	Panel where all the main components are placed.
   */
	private JPanel m_BasePanel = new JPanel(m_BaseLayout);

  /**
   *	Panel where the "Enter IP" label and the host combo box are placed.
   */
	private JPanel m_FormatPanel = new JPanel(m_FormatLayout);

  /**
   *	The panel where the buttons will be placed.
   */
	private JPanel m_ButtonPanel = new JPanel();

  /**
   *	Label that indicates where to enter the connection information.
   */
	private JLabel m_EnterIPLabel = new JLabel();

  /**
   *	Model selection combo box.
   */
	private JComboBox m_ModelCombo = new JComboBox();

  /**
   *	Click this button to attempt a connection.
   */
	private JButton m_ConnectButton = new JButton();

  /**
   *	Click this button to cancel the connection.
   */
	private JButton m_CancelButton = new JButton();

  /**
   *	General text for unable to connect to message.
   */
	private String m_ConnectErrorString = null;

  /**
   *	Title for the unable to connect dialog.
   */
	private String m_ConnectErrorDialogTitle = null;

  /**
   *	Combo box where the user can enter the connection information.
   */
	private JComboBox m_IPjComboBox = new JComboBox();

  /**
   *	Click this button to clear the connection history.
   */
	JButton m_ClearButton = new JButton();

  /**
   *	Click this button to reload the host list.
   */
	JButton m_RefreshButton = new JButton();

  /**
   *	Used to build the ButtonPanel for the buttons.
   */
	GridBagLayout m_ButtonGridBagLayout = new GridBagLayout();

  /**
   *	Label holding the main image.
   */
	JLabel m_ImagejLabel = new JLabel();

  /**
   *  Container Panel for storing m_FormatPanel and m_ImagejPanel.
   */
	JPanel m_ContainerjPanel = new JPanel();

  /**
   *  Layout for the container jPanel.
   */
	BorderLayout m_ContainerBorderLayout = new BorderLayout();

  /**
   *	Panel where the main image will reside.
   */
	JPanel m_ImagejPanel = new JPanel();

  /**
   *  Layout for the format panel.
   */
	GridLayout m_FormatGridLayout = new GridLayout();

  /**
    Construct the dialog
    */
	public ConnectionDialog(Frame frame, String title, boolean modal) {

		// The superclass constructor must run first; it attaches the dialog to its owner frame and
		// sets the title and modality.
		super(frame, title, modal);

		try	{

		 jbInit();

		} catch(Exception e) {

		 e.printStackTrace();

		}

		// Closing the window disposes the dialog, just as Cancel does; show() rebuilds the host
		// list on each display.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Packed after jbInit() so the size fits the components it added.
		pack();
	}


  /**
   *  Build the GUI for this dialog!
   */
	private void jbInit()	throws Exception {

		 Trace.traceAt(600, "in ConnectionDialog (Dialog) constructor");

		 m_ImagejLabel.setIcon(QMSIconFactory.getIcon("connect_gif"));
		 m_EnterIPLabel.setText(HBAConstants.getString("Enter_Host_Name_or_IP"));
		 m_ConnectButton.setText(HBAConstants.getString("Connect"));
		 m_CancelButton.setText(HBAConstants.getString("Cancel"));

		 m_ConnectErrorString = HBAConstants.getString("Unable_to_Connect_to");
		 m_ConnectErrorDialogTitle = HBAConstants.getString("Connect_Error");

		 // FlowLayout keeps the base panel at its preferred size instead of stretching it to the
		 // window.
		 getContentPane().setLayout(m_DialogLayout);

		 CompoundBorder m_Border = new CompoundBorder(	new EtchedBorder(),
																									new EmptyBorder(10, 10, 10, 10));

		 /*
			* Add the action listeners to the various buttons on this dialog.
			*/
		 m_ConnectButton.addActionListener(this);
		 // All four buttons share this one listener; actionPerformed() tells them apart by
		 // comparing the event source.
		 m_CancelButton.addActionListener(this);
		 m_RefreshButton.addActionListener(this);
		 m_ClearButton.addActionListener(this);

		 // This replaces the 3x1 layout with 10 pixel gaps that the field initializer gave the
		 // panel, so those gaps are dropped.
		 m_FormatPanel.setLayout(m_FormatGridLayout);
		 m_ClearButton.setText(HBAConstants.getString("Clear"));
		 m_RefreshButton.setText(HBAConstants.getString("Refresh"));
		 m_ButtonPanel.setLayout(m_ButtonGridBagLayout);
		 m_ContainerjPanel.setLayout(m_ContainerBorderLayout);
		 m_ContainerjPanel.setBorder(m_Border);

		 // format panel grid layout
		 m_FormatGridLayout.setRows(3);

		 // add the button panel to the base panel
		 m_BasePanel.add(m_ButtonPanel, BorderLayout.SOUTH);

		 // add() copies the constraints, so changing gbc after each add only affects the buttons
		 // added later. fill BOTH carries over to all four.
		 GridBagConstraints		gbc = new GridBagConstraints();

     /* 
      * configure the grid bag and put the components in the right place.
      */

     // setup connect
		 gbc.gridx = 0;
     // The grid has two rows: Clear and Refresh on row 0, Connect and Cancel on row 1 below them.
     // Row 1 gets 10 pixel vertical insets.
     gbc.gridy = 1;
		 gbc.fill = GridBagConstraints.BOTH;
     gbc.insets = new Insets(10, 2, 10, 2);
     m_ButtonPanel.add(m_ConnectButton, gbc);

     // setup clear
     gbc.gridy = 0;
     gbc.insets = new Insets(2, 2, 2, 2);
     m_ButtonPanel.add(m_ClearButton, gbc);

     // setup cancel
		 gbc.gridx = 1;
     gbc.gridy = 1;
     gbc.insets = new Insets(10, 2, 10, 2);
     m_ButtonPanel.add(m_CancelButton, gbc);

     // setup refresh
     gbc.gridy = 0;
     gbc.insets = new Insets(2, 2, 2, 2);
     m_ButtonPanel.add(m_RefreshButton, gbc);

		 // add the container panel to the base panel
		 m_BasePanel.add(m_ContainerjPanel, BorderLayout.CENTER);


		 // add the components to m_ContainerjPanel
		 m_ContainerjPanel.add(m_FormatPanel, BorderLayout.NORTH);
		 // The label must be added before the combo box; show() removes the combo box and appends
		 // a new one, which keeps it after the label.
		 m_FormatPanel.add(m_EnterIPLabel, null);
		 m_FormatPanel.add(m_IPjComboBox, null);

		 m_ContainerjPanel.add(m_ImagejPanel, BorderLayout.CENTER);
		 // add the main icon
		 m_ImagejPanel.add(m_ImagejLabel, null);

		 // add the base panel to the main diaglog.
		 getContentPane().add(m_BasePanel);

		 Trace.traceAt(600, "in ConnectionDialog (Frame) constructor");
	}

  /**
   *  Attempt to connect to the host using the name that is contained in the
   *  combo box.  If the host cannot be created, an exception is thrown.
   *  If the host is already connected, a warning is shown instead.
   */

	private void connectToHost()
																										throws Exception,
																										UnknownHostException {

	 String		hostNameString = null;

   Host host = null;

   InetAddress.getByName("");

		hostNameString = (String)m_IPjComboBox.getSelectedItem();

    // "localhost" is swapped for the machine's real name so the duplicate check and the history
    // use one name. A null selection throws here, and connect() reports it as a connect error.
    if (hostNameString.equalsIgnoreCase("localhost")) {
      hostNameString = InetAddress.getLocalHost().getHostName();
    }

		// A host that is already in the tree is not connected a second time.
		if (HBATreeControl.instance().isHostAlreadyAdded(hostNameString) == false) {

			// This dialog is the ComResponse for the new host. A non-null host does not mean the
			// connection worked; the result arrives later in response().
			host = HostFactory.createHost(hostNameString, this);

			if (host == null)	{
	  
        // connect() discards this message and shows its own fixed error text.
        throw new java.lang.Exception(HBAConstants.getString("Could_not_connect_to"));

			}

   }

   else {

			// The dialog stays open so the user can pick another host.
			JOptionPane.showMessageDialog(	this,
																			HBAConstants.getString("ALREADY_CONNECTED_TO"),
																			HBAConstants.getString("CANNOT_CONNECT_TO"),
																			JOptionPane.WARNING_MESSAGE);
		}
	}

  /**
   *  Attempt to connect because the user has pushed the connect key.  If there is
   *  an error connecting, then display an error dialog.
   */
	private void connect() {

		 Trace.traceAt(900, "in ConnectionDialog.connect ()");

		 try
		 {
				// Every exception, including UnknownHostException from the name lookup, ends in
				// the same error dialog. The dialog stays open.
				connectToHost();
		 }

		 catch (Exception exp)
		 {
				exp.printStackTrace();
				JOptionPane.showMessageDialog(	this,
																				m_ConnectErrorString,
																				m_ConnectErrorDialogTitle,
																				JOptionPane.ERROR_MESSAGE);
		 }

		 Trace.traceAt(900, "out ConnectionDialog.connect ()");
	}

  /**
   *  Listen for any of the events that occur within this dialog.  All buttons
   *  of this dialog report to this one listener.
   */
	public void actionPerformed(ActionEvent event) {

		 Object source = event.getSource();

		 if ( source == m_ConnectButton)	{

				connect();

		 }	else if (source == m_CancelButton ) {

				dispose();

		 } else if (source == m_ClearButton) {

        clear();

     } else if (source == m_RefreshButton) {

        refresh();

     }

	}

  /**
   *  This dialog is about to appear!
   */
	public void show() {

		HostManager hostManager = HostManager.instance();

		// Replace the combo box with a fresh one
		m_FormatPanel.remove(m_IPjComboBox);

		// The old combo box is replaced on every display, so anything typed earlier is discarded.
		m_IPjComboBox = new JComboBox();

    // Always add localhost.
    hostManager.addEntry(HBAConstants.getString("localhost"));
    // Editable so that a host not yet in the history can be typed in.
    m_IPjComboBox.setEditable(true);

		HostEntry hosts[] = hostManager.getEntries();

		// With no history the list falls back to localhost alone, so it always has at least one
		// entry.
		if (hosts != null) {

      for(int x = 0; x < hosts.length; ++x) {

        m_IPjComboBox.addItem(hosts[x].getHost());
      }

    } else {

      m_IPjComboBox.addItem(HBAConstants.getString("localhost"));
    }

		m_FormatPanel.add(m_IPjComboBox);

		// The list is filled before the dialog becomes visible.
		super.show();
	}

  /**
   *  Clear the connection history and reload the combo box.
   */
	private void clear()
	{
		HostManager hostManager = HostManager.instance();

		// The history is emptied first; localhost is then added back so the list is never empty.
		hostManager.truncate();

		m_IPjComboBox.removeAllItems();

      hostManager.addEntry(HBAConstants.getString("localhost"));

			HostEntry hosts[] = hostManager.getEntries();

			if (hosts != null) {

         for(int x = 0; x < hosts.length; ++x) {

						m_IPjComboBox.addItem(hosts[x].getHost());

         }

      } else {

         m_IPjComboBox.addItem(HBAConstants.getString("localhost"));

      }	
	}

  /**
   *  Reload the combo box from the connection history.
   */
	private void refresh() {

		HostManager hostManager = HostManager.instance();

		// Same as clear() but the history is kept.
		m_IPjComboBox.removeAllItems();
		hostManager.addEntry(HBAConstants.getString("localhost"));

		HostEntry hosts[] = hostManager.getEntries();

		if (hosts != null) {

      for(int x = 0; x< hosts.length; ++x)	{

       m_IPjComboBox.addItem(hosts[x].getHost());

      }

    } else {

       m_IPjComboBox.addItem(HBAConstants.getString("localhost"));

    }
	}

  /**
   *  Receive the responses from the com class as a result of
   *  network calls.  Handle them appropriately.
   */
	public void response(Com  com) {

		 Host								host = null;
		 Adapter						currentAdapter = null;
		 Device							device;
		 LUN								lun;

		 // error code 0 means success
		 if (com.getErrorCode() == 0) {

				switch(com.getRequest()) {

					 // adapter list request
					 case 6:

								// The output is expected to be a RemoteAdapterList and the input
								// the Host passed to createHost(). Any other type throws
								// ClassCastException.
								RemoteAdapterList		remoteAdapterList = (RemoteAdapterList)com.getOutputObject();

								host = (Host)com.getInputObject();

								// The adapters form a linked list through next. If it is empty,
								// the host is still added, with no adapters.
								AdapterEntry tempAdapterEntry = remoteAdapterList.value;
								DeviceEntry tempDeviceEntry;
								LUNEntry tempLUNEntry;

								while (tempAdapterEntry != null) {

									 tempDeviceEntry = tempAdapterEntry.DeviceList;

									 // Now that we have an adapter, create a new adapter based
									 // on the type.

									 if (	(new String(tempAdapterEntry.acHardwareType))
											.startsWith(HBAConstants.getString("1"))) {


											// Hardware types that start with the "1" resource
											// string become SCSIAdapter. Every other type becomes
											// FibreAdapter, which also takes the host and the node
											// and port names.
											currentAdapter = new SCSIAdapter(tempAdapterEntry.iHANDLE, tempAdapterEntry.iAdapterNumber,
																												 tempAdapterEntry.iPortNumber, tempAdapterEntry.InterruptLevel,
																												 tempAdapterEntry.iBusCount, tempAdapterEntry.iDeviceCount,
																												 tempAdapterEntry.iTarget, tempAdapterEntry.iBusMode,
																												 new String(tempAdapterEntry.acHardwareType),
																												 new String(tempAdapterEntry.acSerialnumber),
																												 new String(tempAdapterEntry.acFirmwareVersion),
																												 new String(tempAdapterEntry.acBIOSVersion),
																												 new String(tempAdapterEntry.acDeviceDriverVersion));

									 } else {

											currentAdapter = new FibreAdapter(host, tempAdapterEntry.acNodeName,
																												tempAdapterEntry.acPortName,
																												tempAdapterEntry.iHANDLE, tempAdapterEntry.iAdapterNumber,
																												tempAdapterEntry.iPortNumber, tempAdapterEntry.InterruptLevel,
																												tempAdapterEntry.iBusCount, tempAdapterEntry.iDeviceCount,
																												tempAdapterEntry.iTarget, new String(tempAdapterEntry.acHardwareType),
																												new String(tempAdapterEntry.acSerialnumber),
																												new String(tempAdapterEntry.acFirmwareVersion),
																												new String(tempAdapterEntry.acBIOSVersion),
                                                        new String(tempAdapterEntry.acDeviceDriverVersion));

									 }

									 // The adapter is attached before its devices are filled in;
									 // children are added to objects that are already linked in.
									 host.addAdapter(currentAdapter);

									 while(tempDeviceEntry != null) {

											// Add the device as a child of the adapter

											device = new Device(tempDeviceEntry.iBus, tempDeviceEntry.iTarget,
																					tempDeviceEntry.iLun, tempDeviceEntry.iLoopId,
																					tempDeviceEntry.iType, 
																					new String(tempDeviceEntry.acVendorId),
																					new String(tempDeviceEntry.acProductId),
																					new String(tempDeviceEntry.acProductRevision),
																					tempDeviceEntry.acPortId,
																					tempDeviceEntry.acNodeName,
																					tempDeviceEntry.acPortName,
																					tempDeviceEntry.cMultipathControl,
																					tempDeviceEntry.cNewMultipathControl,
																					tempDeviceEntry.wFlags,
																					tempDeviceEntry.lDeviceFlags);

											// As with the adapter, the device is attached before
											// its LUNs are read.
											currentAdapter.addDevice(device);

											// add the device's LUNs

											tempLUNEntry = tempDeviceEntry.LUNList;

											 while (tempLUNEntry != null) {

													// A LUN takes its type from the parent device entry,
													// not from its own entry.
													lun = new LUN(tempLUNEntry.iLun,
																				tempDeviceEntry.iType,
																				new String(tempLUNEntry.acVendorId),
																				new String(tempLUNEntry.acProductId),
																				new String(tempLUNEntry.acProductRevision),
																				tempLUNEntry.cMultipathControl,
																				tempLUNEntry.cNewMultipathControl);															

													device.addLUN(lun);

													tempLUNEntry = tempLUNEntry.next;

											 }
                      
											// Devices are also a linked list through next; null
											// ends it.
											tempDeviceEntry = tempDeviceEntry.next;
									 }

									 tempAdapterEntry = tempAdapterEntry.next;
								}

                // Add the host to the tree and into the list of hosts we are connected to.
								HBATreeControl.instance().addHost(host);
                // A host enters the history only after its adapter list arrives, so failed
                // attempts never appear in the combo box.
                HostManager.instance().addEntry(host.getHostName());

								// The dialog closes only here, on a successful adapter list.
								dispose();

								break;


					 default:

                // Other request types are logged and ignored, and the dialog stays open.
                Trace.warn(HBAConstants.getString("Unhandled_Com"));

								break;

       }

    }
    else {

       // On failure the dialog stays open so the user can retry.
       Trace.warn(("Com request " + com.getRequest() + " Failed with error code:  " + com.getErrorCode() + "."));
       JOptionPane.showMessageDialog(	this,
																			m_ConnectErrorString,
																			m_ConnectErrorDialogTitle,
																			JOptionPane.ERROR_MESSAGE);

    }

	}
}
