/*
 * Shows four link error counters (link failure, loss of sync, loss of signal, invalid CRC) for one
 * adapter and its devices in a table, where column 0 uses FibreAdapterLinkStatusCellRenderer and
 * columns 1 to 4 hold the counts. Construction posts request 13 with argument 2 asynchronously,
 * and response fills the model and table on the event thread. Refresh Total posts request 13 with
 * argument 1, also answered through response. Refresh Current instead waits up to
 * DEFAULT_STAT_POLL_INTERVAL for request 13 with argument 2 and shows each count minus a per-row
 * baseline. Reset Current stores the latest counts in that baseline (current) and zeroes the
 * display. The statusList field holds the last reply and is shared by these paths.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.LinkStatusEntry;
import com.rennemex.qms.hba.rpc.RemoteLinkStatusList;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/*----------------------------------------------------------
 * class FibreAdapterLinkStatusTabPanel extends JPanel
 *
 * A panel displaying the link status for a chosen adapter
 *----------------------------------------------------------*/
public class FibreAdapterLinkStatusTabPanel extends JPanel implements ComResponse
{
	/* Timeout in milliseconds when waiting for a link status refresh. */
	public static final int DEFAULT_STAT_POLL_INTERVAL = 5000;
		
    private Adapter               m_Adapter;
    private Host                  m_Host;


//-----------------------------------------------------------------------------------------
// Variable declaration
//-----------------------------------------------------------------------------------------
  BorderLayout borderLayout1          = new BorderLayout();
  JPanel       linkjPanel             = new JPanel();
  JPanel       graphicjPanel          = new JPanel();
  JPanel       headerjPanel           = new JPanel();
  JPanel       buttonjPanel           = new JPanel();
  
  GridBagLayout headergridBagLayout   = new GridBagLayout();
  JLabel        hostjLabel            = new JLabel();
  JTextField    hostjTextField        = new JTextField();
  JTextField    adapterjTextField     = new JTextField();
  JLabel        adapterjLabel         = new JLabel();
  
  GridBagLayout gridBagLayout4        = new GridBagLayout();
  JLabel m_ImagejLabel                = new JLabel();
  
  JScrollPane   linkjScrollPane       = new JScrollPane();
  GridLayout    linkgridLayout        = new GridLayout();
  JTable        linkjTable            = new JTable();
  
  JButton refreshCurrentjButton        = new JButton(
		  HBAConstants.getString("Refresh_Current"));
  JButton refreshTotaljButton        = new JButton(
		  HBAConstants.getString("Refresh_Total"));

  JButton resetCurrentjButton        = new JButton(
		  HBAConstants.getString("Reset_Current"));
  
  /**
   * The last reply's list: set by response and Refresh Current, and read by Reset Current. It
   * stays null until a reply arrives.
   */
  RemoteLinkStatusList statusList = null;  
  /**
   * Per-row baseline counts, indexed [row][counter], with counters in table column order 1 to 4.
   * It starts all zeros, so Refresh Current shows raw totals until Reset Current is used.
   */
  int[][]  current = null;
// ---------------------------------------------

  /*---------------------------------------------------------
   * FibreAdapterLinkStatusTabPanel(Host host, Adapter adapter)
   * 
   * Constructor for Link Status tab panel.  
   * Displays status of link between input Adapter and its connected devices
   *---------------------------------------------------------*/
  public FibreAdapterLinkStatusTabPanel(Host host, Adapter adapter) {
    m_Host = host;
    m_Adapter = adapter;
    
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    // issue commands to get adapter information
    Com com = new Com(this, 13, 2,
       					new Integer(m_Adapter.getAdapterNumber()));
    m_Host.getCOM().postRequest(com);
    
    // Create array for fc status
    current = new int[1 + m_Adapter.getDeviceCount()][4];
    
    
    refreshTotaljButton.addActionListener( 
    		new java.awt.event.ActionListener() {
    		public void actionPerformed( java.awt.event.ActionEvent e ) {
    			refreshTotaljButton_actionPerformed( e );
    		}
    	} );

    refreshCurrentjButton.addActionListener( 
    		new java.awt.event.ActionListener() {
    		public void actionPerformed( java.awt.event.ActionEvent e ) {
    			refreshCurrentjButton_actionPerformed( e );
    		}
    	} );

    resetCurrentjButton.addActionListener( 
    		new java.awt.event.ActionListener() {
    		public void actionPerformed( java.awt.event.ActionEvent e ) {
    			resetCurrentjButton_actionPerformed( e );
    		}
    	} );

    buttonjPanel.add( refreshCurrentjButton );
    buttonjPanel.add( refreshTotaljButton );
    buttonjPanel.add( resetCurrentjButton );


    // setup host & adapter labels
    hostjTextField.setBorder(null);
    adapterjTextField.setBorder(null);
    hostjTextField.setBackground(this.getBackground());
    adapterjTextField.setBackground(this.getBackground());
    
    this.setLayout(borderLayout1);

    // setup borders	        
	TitledBorder statTitle = new TitledBorder(HBAConstants.getString("Statistics"));
	TitledBorder configTitle = new TitledBorder(HBAConstants.getString("Configuration"));
	EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
 
	CompoundBorder compound = new CompoundBorder(statTitle,spaceBorder);
	compound = new CompoundBorder(configTitle,spaceBorder);
    
    // initialize components		
	linkjTable.setModel(new FibreLinkStatusTableModel(m_Adapter));
    linkjTable.setPreferredScrollableViewportSize(new Dimension(400,100));
   	linkjTable.setShowHorizontalLines(false);
	linkjTable.setShowVerticalLines(false);
	
    TableColumnModel tcm = linkjTable.getColumnModel();


    
    // setup cell renderer for the adapter/device column
	tcm.getColumn(0).setCellRenderer(new FibreAdapterLinkStatusCellRenderer());
	tcm.getColumn(0).setMinWidth(210);
    tcm.getColumn(0).setPreferredWidth(210);
    tcm.getColumn(0).setWidth(210);
    
	// One right-aligned renderer instance is shared by every counter column.
	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	renderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
	
    for(int i=1; i < tcm.getColumnCount(); i++){
    	tcm.getColumn(i).setCellRenderer(renderer);
    }
    linkjScrollPane.getViewport().setBackground(linkjTable.getBackground());
	
	
	linkjTable.setIntercellSpacing(new Dimension(0, 0));

    // setup column headers
    JTableHeader header = linkjTable.getTableHeader();

    // Reordering is disabled so the view column indices 1 to 4 used by setValueAt keep naming the
    // same counters.
    header.setReorderingAllowed(false);
    
    m_ImagejLabel.setIcon(QMSIconFactory.getIcon("adapter_info_gif"));
    
    headerjPanel.setLayout(headergridBagLayout);
    hostjLabel.setText(HBAConstants.getString("Host_"));
	hostjTextField.setEditable(false);
	hostjTextField.setColumns(10);
    adapterjTextField.setEditable(false);
	adapterjTextField.setColumns(10);
    adapterjLabel.setText(HBAConstants.getString("Adapter_"));
    linkjPanel.setLayout(new BorderLayout());
    graphicjPanel.setLayout(gridBagLayout4);
    this.add(graphicjPanel, BorderLayout.SOUTH);
    m_ImagejLabel.setBackground(Color.white);
    graphicjPanel.setBackground(Color.white);
    graphicjPanel.add(m_ImagejLabel, new GridBagConstraints(
		0,
		0,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.CENTER,
		GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0),
		0,
		0));
    this.add(linkjPanel, BorderLayout.CENTER);
    linkjPanel.add(linkjScrollPane, BorderLayout.CENTER);
    linkjPanel.add(buttonjPanel, BorderLayout.SOUTH);
    linkjScrollPane.getViewport().add(linkjTable, null);
    this.add(headerjPanel, BorderLayout.NORTH);
    headerjPanel.add(hostjLabel,
	  new GridBagConstraints(
		0,
		0,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0),
		0,
		0));
		
	headerjPanel.add(hostjTextField,
	  new GridBagConstraints(
		1,
		0,
		2,
		1,
		0.0,
		0.0,
		GridBagConstraints.CENTER,
		GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 0, 0),
		0,
		0));

	headerjPanel.add(adapterjTextField,
	  new GridBagConstraints(
		4,
		0,
		2,
		1,
		0.0,
		0.0,
		GridBagConstraints.CENTER,
		GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 0, 0),
		0,
		0));
	 headerjPanel.add(adapterjLabel,
	  new GridBagConstraints(
		3,
		0,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0),
		0,
		0));
	// The header fields are filled once, when the panel is built.
	updateInformation();
  }
  
  private void updateInformation()
  {
    hostjTextField.setText(m_Host.getHostName());
    // SCSI adapters show number and hardware type. Others are cast to FibreAdapter to append the
    // node name, and the field is widened to 25 columns for the longer text.
    if(m_Adapter.isSCSIAdapter()){
	adapterjTextField.setText(
     			   m_Adapter.getAdapterNumber() +
     		   " - " + m_Adapter.getHardwareType());
    }
    else{
    		adapterjTextField.setText(
    				m_Adapter
    						.getAdapterNumber() + " - " + m_Adapter
    						.getHardwareType() + " - " +
    						((FibreAdapter) m_Adapter).getNodeName());
    		adapterjTextField.setColumns(25);

    }
    
  }

  //-----------------------------------------------------------------------------------------
  // This method is called when COM completes its request
  //-----------------------------------------------------------------------------------------
  public void response(Com com){
	  // Was the request successful?
	  if (com.getErrorCode() == 0) {
		  // What type of response is it?
		  switch (com.getRequest()) {
		  // Handles both the constructor's request and Refresh Total's, since both post request 13
		  // with this panel as handler.
		  case 13:
			  LinkStatusEntry statusEntry = null;
			  int i = 0;
			  // The list is stored in the field first; the queued runnable reads the field when it
			  // runs, not this local value.
			  statusList = (RemoteLinkStatusList)com.getOutputObject();
			  Runnable updateLinkStatus = new Runnable() {

	    		  public void run() {

	    			  // List entries are matched to table rows in order, so the list must hold at
	    			  // least one entry per row.
	    			  LinkStatusEntry statusEntry = statusList.value;
	    			  ((FibreLinkStatusTableModel)linkjTable.getModel()).setLinkStatus(statusList);

	    			  // Display the statistics
	    			  for (int i = 0; i < linkjTable.getRowCount(); i++) {
	    					// Totals are shown as received, without subtracting the baseline.
	    					linkjTable.setValueAt(new Integer(statusEntry.lLinkFailureCount),i,1);
	    					linkjTable.setValueAt(new Integer(statusEntry.lLossOfSyncCount),i,2);
	    					linkjTable.setValueAt(new Integer(statusEntry.lLossOfSignalCount),i,3);
	    					linkjTable.setValueAt(new Integer(statusEntry.lInvalidCrcCount),i,4);
	    					statusEntry = statusEntry.next;
	    					linkjTable.updateUI();
	    			  }
	    		  }
	  		  };
	        
	        
	           try {
	                  // Queue the Runnable to be run on the GUI event thread
	                  SwingUtilities.invokeLater(updateLinkStatus);
	           }
	           catch (Exception ex) {
	                  Trace.warn("Unable to Update Link Status for Host:  " + m_Host.getHostName() + ".");
	           }
	            
	        	break;
	        default:
	        	// Programming error
	        	Trace.warn("Got Unhandled COM response!");
	        	break;
	        }

        }

        // Com request failed
        else {
          // On failure the table keeps whatever values it already showed.
          Trace.warn("Failed Com Request!");
        }
  }
 
  void refreshTotaljButton_actionPerformed( ActionEvent e ) {

	  // Same request as the constructor's but with argument 1. It is answered asynchronously
	  // through response, which displays raw totals.
	  Com com = new Com(this, 13, 1,
			  new Integer(m_Adapter.getAdapterNumber()));
	  m_Host.getCOM().postRequest(com);
  }
  
      
  void resetCurrentjButton_actionPerformed( ActionEvent e ) {
	  LinkStatusEntry statusEntry = null;
	  int i = 0;
			
	  // Before any reply there is nothing to take a baseline from.
	  if (statusList == null) {
		  return;
	  }
	  statusEntry = statusList.value;
	  for(i=0;i < linkjTable.getRowCount(); i++){
				
					
	  // The baseline comes from the last stored reply, not a fresh one, and each row is then shown
	  // as 0.
	  current[i][0] = statusEntry.lLinkFailureCount;
	  current[i][1] = statusEntry.lLossOfSyncCount;
	  current[i][2] = statusEntry.lLossOfSignalCount;
	  current[i][3] = statusEntry.lInvalidCrcCount;
	  statusEntry = statusEntry.next;
	  linkjTable.setValueAt(new Integer(0),i,1);
	  linkjTable.setValueAt(new Integer(0),i,2);
	  linkjTable.setValueAt(new Integer(0),i,3);
	  linkjTable.setValueAt(new Integer(0),i,4);
      linkjTable.updateUI();
		}
  }
  
  void refreshCurrentjButton_actionPerformed( ActionEvent e ) {
	  LinkStatusEntry statusEntry = null;
	  int i = 0;

	  Com com = new Com(null, 13, 2,
			  new Integer(m_Adapter.getAdapterNumber()));
	  // With no handler, this blocks the calling thread (the event thread, for a button) for up to
	  // 5000 ms and uses the returned request directly.
	  com = m_Host.getCOM().postRequestAndWait(com, DEFAULT_STAT_POLL_INTERVAL);
	  
	  // When no output object comes back, the table and statusList are left unchanged.
	  if (com.getOutputObject() != null) {
	  
		  // Replacing statusList means a later Reset Current uses these newer counts as its
		  // baseline.
		  statusList = (RemoteLinkStatusList)com.getOutputObject();
		  statusEntry = statusList.value;

		for(i=0; i < linkjTable.getRowCount(); i++){
					
			// The shown value is the latest count minus the baseline. For example, 12 link
			// failures with a baseline of 9 shows 3.
			linkjTable.setValueAt(new Integer(statusEntry.lLinkFailureCount -
    				current[i][0]), i, 1);
			linkjTable.setValueAt(new Integer(statusEntry.lLossOfSyncCount -
    				current[i][1]), i, 2);
			linkjTable.setValueAt(new Integer(statusEntry.lLossOfSignalCount -
					current[i][2]), i, 3);
			linkjTable.setValueAt(new Integer(statusEntry.lInvalidCrcCount -
					current[i][3]), i, 4);
			statusEntry = statusEntry.next;
		    linkjTable.updateUI();
		}
	  }
  }
}
