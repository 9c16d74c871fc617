/*
 * Builds a tab showing link error counters for one adapter and its devices, read from the host
 * through COM request 13. The constructor posts an asynchronous request, and its reply comes back
 * through response(), which installs the list in the table model on the event thread. "Reset
 * Current" saves the latest counters into the current baseline and shows zeros. "Refresh Current"
 * fetches on a worker thread and shows each counter minus that baseline. "Refresh Total"
 * asynchronously reloads the raw totals. statusList and current are shared by all of these paths.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.LinkStatusEntry;
import com.rennemex.rpc.RemoteLinkStatusList;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;

public class FibreAdapterLinkStatusTabPanel extends JPanel implements ComResponse{
	
	/**
	 * The value is in milliseconds and is the timeout that refreshCurrent passes to
	 * postRequestAndWait.
	 */
	public static final int DEFAULT_STAT_POLL_INTERVAL = 5000; // 5 seconds
	
	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
	private Adapter m_Adapter;
	private Host    m_Host;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel linkjPanel = new JPanel();
    JPanel graphicjPanel = new JPanel();
    JPanel headerjPanel = new JPanel();
    JPanel buttonjPanel = new JPanel();
    GridBagLayout headergridBagLayout = new GridBagLayout();
    JLabel hostjLabel = new JLabel();
    JTextField hostjTextField = new JTextField ();
    JTextField adapterjTextField = new JTextField();
    JLabel adapterjLabel = new JLabel();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JLabel m_ImagejLabel = new JLabel();
    ImageIcon m_ImageIcon = null;
    JScrollPane linkjScrollPane = new JScrollPane();
    GridLayout linkgridLayout = new GridLayout();
    JTable linkjTable = new JTable();
    JButton refreshCurrentjButton = new JButton(res.getString("Refresh_Current"));
    JButton refreshTotaljButton = new JButton(res.getString("Refresh_Total"));
    JButton resetCurrentjButton =  new JButton(res.getString("Reset_Current"));
    
    /**
     * Holds the most recent list received from either refresh path. It stays null until the first
     * reply, and reset does nothing until then.
     */
    RemoteLinkStatusList statusList = null;
    /**
     * Baseline per table row, with four counters: link failure, loss of sync, loss of signal and
     * invalid CRC, in that order.
     */
    int[][] current = null;
    
    public FibreAdapterLinkStatusTabPanel(Host host, Adapter adapter)
    {
    	super();
    	
    	m_Host = host;
    	m_Adapter = adapter;
     	try {
    		jbInit();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    private void jbInit() throws Exception
    {
    	// Subcode 2 with the adapter number as argument. This panel is the callback, so the reply
    	// is handled in response().
    	Com request = new Com(this, 13, (short)2, new Integer(m_Adapter.getAdapterNumber()));
    	m_Host.getCOM().postRequest(request);
    	
    	// One row for the adapter plus one per device. The reset and refresh loops index this
    	// array by table row, so the table must never have more rows than this.
    	current = new int[1 + m_Adapter.getDeviceCount()][4];
    	
    	refreshTotaljButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshTotaljButton_actionPerformed(e);
            }
        });
        
    	refreshCurrentjButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshCurrentjButton_actionPerformed(e);
            }
        });

    	resetCurrentjButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                resetCurrentjButton_actionPerformed(e);
            }
        });

    	buttonjPanel.add(refreshCurrentjButton);
    	buttonjPanel.add(refreshTotaljButton);
    	buttonjPanel.add(resetCurrentjButton);
    	
    	// The read-only fields have no border and take the panel's background, so they read as
    	// plain text beside their labels.
    	hostjTextField.setBorder(null);
		adapterjTextField.setBorder(null);
		
		hostjTextField.setBackground(getBackground());
		adapterjTextField.setBackground(getBackground());
		this.setLayout(borderLayout1);

		TitledBorder statTitle = new TitledBorder(res.getString("Statistics"));
		TitledBorder configTitle = new TitledBorder(res.getString("Configuration"));
		EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
		CompoundBorder compoundTitle = new CompoundBorder(statTitle, spaceBorder);
		CompoundBorder compoundConfig = new CompoundBorder(configTitle, spaceBorder);

		linkjTable.setModel(new FibreLinkStatusTableModel(m_Adapter));
		linkjTable.setPreferredScrollableViewportSize(new Dimension(400, 100));
		linkjTable.setShowHorizontalLines(false);
		linkjTable.setShowVerticalLines(false);
    
		// Column 0 uses the adapter/device renderer at a fixed 160-pixel width.
		linkjTable.getColumnModel().getColumn(0).setCellRenderer(new FibreAdapterLinkStatusCellRenderer());
		linkjTable.getColumnModel().getColumn(0).setMinWidth(160);
		linkjTable.getColumnModel().getColumn(0).setPreferredWidth(160);
		linkjTable.getColumnModel().getColumn(0).setWidth(160);
		// Zero spacing lets the renderer's bevel borders meet without gaps.
		linkjTable.setIntercellSpacing(new Dimension(0, 0));

		JTableHeader header = linkjTable.getTableHeader();
		// With reordering off, view column indices always equal model indices, which the
		// setValueAt calls on columns 1 to 4 rely on.
		header.setReorderingAllowed(false);
		
		m_ImageIcon = new ImageIcon(res.getString("adapter_info_gif"));
		m_ImagejLabel.setIcon(m_ImageIcon);

		headerjPanel.setLayout(headergridBagLayout);
		hostjLabel.setText(res.getString("Host_"));
		hostjTextField.setEditable(false);
		hostjTextField.setColumns(10);
		adapterjTextField.setEditable(false);
		adapterjTextField.setColumns(10);
		adapterjLabel.setText(res.getString("Adapter_"));
		linkjPanel.setLayout(new BorderLayout());
		linkjPanel.setBackground(Color.white);
		graphicjPanel.setLayout(gridBagLayout4);
		this.add(graphicjPanel, BorderLayout.SOUTH);
		m_ImagejLabel.setBackground(Color.white);
		graphicjPanel.setBackground(Color.white);
		graphicjPanel.add(m_ImagejLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(linkjPanel, BorderLayout.CENTER);
		linkjPanel.add(linkjScrollPane, BorderLayout.CENTER);
		linkjPanel.add(buttonjPanel, BorderLayout.SOUTH);
		linkjScrollPane.getViewport().add(linkjTable, null);
		this.add(headerjPanel, BorderLayout.NORTH);
		// The header is one grid row: host label at x=0, host field spanning x=1 to 2, adapter
		// label at x=3, and adapter field spanning x=4 to 5.
		headerjPanel.add(hostjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		headerjPanel.add(hostjTextField, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		headerjPanel.add(adapterjTextField, new GridBagConstraints(4, 0, 2, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		headerjPanel.add(adapterjLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		updateInformation();
	}
    
	private void updateInformation()
	{		
		hostjTextField.setText(m_Host.getHostName());
	
		// A SCSI adapter shows "number - hardware type". Any other adapter is treated as a
		// FibreAdapter, gets " - node name" appended, and its field is widened to 25 columns to
		// fit the longer text.
		if (m_Adapter.isSCSIAdapter())
			adapterjTextField.setText(new StringBuffer().
    												   append(m_Adapter.getAdapterNumber()).
   													   append(" - ").
    												   append(m_Adapter.getHardwareType()).
   													    toString());
		else
		{
			adapterjTextField.setText(new StringBuffer().
					 append(m_Adapter.getAdapterNumber()).
  					 append(" - ").
   					 append(m_Adapter.getHardwareType()).
  					 append(" - ").
					 append(((FibreAdapter)m_Adapter).getNodeName()).
   					 toString());
			adapterjTextField.setColumns(25);
		}
	}
	
	/**
	 * Callback for requests posted with this panel as the target. Only a zero error code counts as
	 * success, and only request 13 is handled; anything else is logged as a warning.
	 */
	public void response(Com request)
    {
    	if (request.getErrorCode() == 0)
    	{		
    		switch(request.getRequest())
    		{
    			case 13:
				{
   					LinkStatusEntry statusEntry = null;
					int i = 0;
					
					// The field is written on the calling thread, but the Runnable reads
					// statusList only when it runs, so a newer reply that arrives first would be
					// the one installed.
					statusList = (RemoteLinkStatusList)request.getOutputObject();
					// The model update and repaint are queued onto the event thread instead of
					// touching the table from the COM thread.
					Runnable updateLinkStatus = new Runnable() {
    					public void run() {
							((FibreLinkStatusTableModel)linkjTable.getModel()).setLinkStatus(statusList);
							linkjTable.updateUI();
						}
					};
					try {
						SwingUtilities.invokeLater(updateLinkStatus);
					} catch(Exception ex) {
						Trace.warn("Unable to Update Link Status for Host:  "+m_Host.getHostName()+".");
					}
				}
				break;
    			default:
					Trace.warn("Got Unhandled COM response!");
					break;
    		}
		} else {
			Trace.warn("Failed Com Request!");
		}
	}

	void refreshTotaljButton_actionPerformed(ActionEvent e) 
	{
	    // Subcode 1 goes through response(), which replaces both statusList and the model contents
	    // with the totals.
	    Com request = new Com(this, 13, (short)1, new Integer(m_Adapter.getAdapterNumber()));
	    m_Host.getCOM().postRequest(request);
	}

	void resetCurrentjButton_actionPerformed(ActionEvent e) 
	{
		LinkStatusEntry statusEntry = null;
		int i = 0;

		// No link status has been received yet
		if (statusList == null)
			return;

		// The linked list is walked in step with the table rows, so row i takes the i-th entry. A
		// list shorter than the row count would fail on a null entry.
		statusEntry = statusList.value;
		for(i = 0; i < linkjTable.getRowCount(); i++)
		{
			current[i][0] = statusEntry.lLinkFailureCount;
			current[i][1] = statusEntry.lLossOfSyncCount;
			current[i][2] = statusEntry.lLossOfSignalCount;
			current[i][3] = statusEntry.lInvalidCrcCount;
							
			statusEntry = statusEntry.next;
			
			// Columns 1 to 4 are zeroed so the display starts counting from the baseline just
			// saved.
			linkjTable.setValueAt(new Integer(0), i, 1);
			linkjTable.setValueAt(new Integer(0), i, 2);
			linkjTable.setValueAt(new Integer(0), i, 3);
			linkjTable.setValueAt(new Integer(0), i, 4);
			linkjTable.updateUI();
		}
	}
	
	void refreshCurrentjButton_actionPerformed(ActionEvent e) 
	{
		// There is no callback object; the call blocks a worker thread for up to
		// DEFAULT_STAT_POLL_INTERVAL ms, and the table is then updated on the event thread.
		final Com pending = new Com(null, 13, (short)2, new Integer(m_Adapter.getAdapterNumber()));
		new Thread(new Runnable() {
			public void run() {
				// Blocks this worker thread for up to DEFAULT_STAT_POLL_INTERVAL ms. The returned
				// request is final so the event-thread Runnable can read it.
				final Com request = m_Host.getCOM().postRequestAndWait(pending, DEFAULT_STAT_POLL_INTERVAL);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
		LinkStatusEntry statusEntry = null;
		int i = 0;
				
		// If there is no output object, the table and the baseline are left unchanged.
		if (request.getOutputObject() != null)
		{
			// statusList is replaced here, so a later reset takes its baseline from these newer
			// counts.
			statusList = (RemoteLinkStatusList)request.getOutputObject();
			statusEntry = statusList.value;
			for(i = 0; i < linkjTable.getRowCount(); i++)
			{			
				// The value shown is the reported count minus the baseline: a failure count of 12
				// with a baseline of 9 shows 3. Before any reset the baseline is all zeros, so the
				// raw totals appear.
				linkjTable.setValueAt(new Integer(statusEntry.lLinkFailureCount - current[i][0]), i, 1);
				linkjTable.setValueAt(new Integer(statusEntry.lLossOfSyncCount - current[i][1]), i, 2);
				linkjTable.setValueAt(new Integer(statusEntry.lLossOfSignalCount - current[i][2]), i, 3);
				linkjTable.setValueAt(new Integer(statusEntry.lInvalidCrcCount - current[i][3]), i, 4);
				statusEntry = statusEntry.next;

				linkjTable.updateUI();
			}
		}
					}
				});
			}
		}).start();
	}
}
