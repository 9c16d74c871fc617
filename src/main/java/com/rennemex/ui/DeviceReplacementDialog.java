/*
 * Hosts a four-step wizard in a dialog, where the user picks an inactive device and then an active
 * device on one adapter to replace the first with the second. The wizard keeps a shared key-value
 * data model. The adapter goes into it at construction, each panel reads it when its selector is
 * shown or resized, and the two selection panels write the chosen Device, its displayed node name
 * and its raw node and port names back into it. The confirmation panel reads the displayed names
 * back for review. After the wizard's finish flag is set, the dialog's getters pull the stored
 * values out of the model; before that they return null. Two table models show the adapter's
 * device list filtered by active state, and each maps a visible row back to its index in the full
 * list.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.FibreAdapter;
import com.rennemex.ui.wizard.JWizard;
import com.rennemex.ui.wizard.UnitLayout;
import com.rennemex.ui.wizard.WizardImage;
import com.rennemex.ui.wizard.WizardPanel;
import com.rennemex.util.QMSJHelp;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class DeviceReplacementDialog extends JDialog 
{
	/**
	 * Shared by every nested class, the static panels included, for panel headers, captions,
	 * column titles and help topic keys; ResourceBundle.getString throws MissingResourceException
	 * for any key the bundle lacks.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds the whole wizard state and every public getter of the dialog delegates to it, so it is
     * built in the constructor before jbInit adds it to the content pane.
     */
    private DeviceReplacementWizard m_deviceReplacementWizard = null;

    /**
     * Builds the wizard for the given adapter; the device and name getters return non-null values
     * only once the wizard's finish flag is set, so isFinished is the check to make before reading
     * them.
     */
    public DeviceReplacementDialog(Frame frame, String title, boolean modal, Adapter currentAdapter)
    {
        super(frame, title, modal);
        // pack below sizes the dialog to its contents' preferred size and replaces the width and
        // height given here, while the position of 100,100 is kept.
        setBounds(100, 100, 479, 357);
        m_deviceReplacementWizard = new DeviceReplacementWizard(currentAdapter);
        try 
        {
        	// Any exception from the layout setup is printed and swallowed, so the constructor
        	// still returns a dialog even when jbInit failed part way.
        	jbInit();
            pack();
        }
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the content pane; called once from the constructor, after the wizard field has been
     * assigned.
     */
    void jbInit() throws Exception 
    {
        // place the wizard in the center of the dialog's content pane
    	panel1.setLayout(borderLayout1);
        getContentPane().add(panel1);
    	// The two-argument add(String, Component) form passes the name to the content pane's
    	// layout as its BorderLayout constraint.
    	getContentPane().add("Center", m_deviceReplacementWizard);
    }
    
    /**
     * Reports the wizard's cancel flag, which starts false and is set only by the wizard's cancel
     * request handler.
     */
    public boolean isCanceled()
    {
        return m_deviceReplacementWizard.isCanceled();
    }

    public boolean isFinished()
    {
        return m_deviceReplacementWizard.isFinished();
    }

    /**
     * Like every device and name getter below, this yields null until the wizard's finish flag is
     * set, because the wizard checks that flag before it reads the data model.
     */
    public Device getOldDevice()
    {
    	return m_deviceReplacementWizard.getOldDevice();
    }
    
    public Device getNewDevice()
    {
    	return m_deviceReplacementWizard.getNewDevice();
    }
    
    /**
     * The raw node and port names are char arrays taken from the chosen Device by the selection
     * table models; they are stored next to the displayed String names and handed back as the data
     * model holds them.
     */
    public char[] getOldDeviceNodeName()
    {
    	return m_deviceReplacementWizard.getOldDeviceNodeName();
    }
    
    public char[] getOldDevicePortName()
    {
    	return m_deviceReplacementWizard.getOldDevicePortName();
    }
    
   	public char[] getNewDeviceNodeName()
    {
    	return m_deviceReplacementWizard.getNewDeviceNodeName();
    }
    
    public char[] getNewDevicePortName()
    {
    	return m_deviceReplacementWizard.getNewDevicePortName();
    }    
    
    //
    // class definition for the device replacement wizard
    //
    private class DeviceReplacementWizard extends JWizard
    {
    	
        /**
         * Prefix for the entry, value and exit trace messages of every wizard method.
         */
        private static final String CLASS_NAME = "DeviceReplacementWizard";
        
        //
        // constants used by the wizard for identifying panels
        //
        private final String WIZARD_INFO_PANEL = new String("info");
        /**
         * Each panel id is both the key given to addPanel and setNext and a key of m_htWizardHelp;
         * Hashtable lookups compare with equals, so these separately built String objects still
         * match by content.
         */
        private final String WIZARD_OLD_DEVICE_SELECTION_PANEL = new String("oldDeviceSelection");
        private final String WIZARD_NEW_DEVICE_SELECTION_PANEL = new String("newDeviceSelection");
        private final String WIZARD_CONFIRM_PANEL = new String("confirm");
        /**
         * Given as the successor of the confirmation panel; no panel is registered under this id.
         */
        private final String WIZARD_NULL_PANEL = new String("");        
        /**
         * Maps each panel id to a resource key whose localized value is the help topic name;
         * filled once in the constructor and read only by uiRequestHelp.
         */
        private Hashtable m_htWizardHelp = null;
        
        //
        // set when the user finishes or cancels the wizard
        //
        public boolean m_bUserCanceledOperation = false;
        /**
         * Both flags start false and are set to true only by uiRequestFinish and uiRequestCancel;
         * every device getter checks isFinished, not the cancel flag.
         */
        public boolean m_bUserFinishedOperation = false;

        /**
         * Registers the four panels, chains them in order, stores the adapter in the data model
         * under the key every panel reads, and fills the help map.
         */
        public DeviceReplacementWizard(Adapter currentAdapter)
        {
            super();

        	// create the static "info panel graphic"
        	add("West", new WizardImage((res.getString("devReplPanelGraphic"))));        	
        	
        	// add content panels to the wizard
        	addPanel(WIZARD_INFO_PANEL, new DeviceReplacementInformationPanel());
        	// The two selection panels are static nested classes, so they get the enclosing dialog
        	// passed in explicitly; they need it to build the inner table model classes with
        	// dialog.new.
        	addPanel(WIZARD_OLD_DEVICE_SELECTION_PANEL, new DeviceReplacementSelectOldDevicePanel(DeviceReplacementDialog.this));
        	addPanel(WIZARD_NEW_DEVICE_SELECTION_PANEL, new DeviceReplacementSelectNewDevicePanel(DeviceReplacementDialog.this));
        	addPanel(WIZARD_CONFIRM_PANEL, new DeviceReplacementConfirmationPanel());
            
			// setup the panel progression using the first panel
        	setFirst();
        	// establish the forward progression of panels
        	getManager().setNext(WIZARD_INFO_PANEL, WIZARD_OLD_DEVICE_SELECTION_PANEL);        	
        	// Together with the setNext call above, this forms the chain info, old device, new
        	// device, confirm, and then the unregistered null panel id.
        	getManager().setNext(WIZARD_OLD_DEVICE_SELECTION_PANEL, WIZARD_NEW_DEVICE_SELECTION_PANEL);
        	getManager().setNext(WIZARD_NEW_DEVICE_SELECTION_PANEL, WIZARD_CONFIRM_PANEL);
        	getManager().setNext(WIZARD_CONFIRM_PANEL, WIZARD_NULL_PANEL);

        	// update the data model for the wizard
            getModel().setValue("deviceReplacement.info.CurrentAdapter", currentAdapter);

            // map each panel id to the resource key of its help topic.
            // the keys must match the panel ids returned by the wizard's panel manager
            m_htWizardHelp = new Hashtable();
            // The keys must be exactly the ids given to addPanel; uiRequestHelp passes the value
            // found here to res.getString, which throws NullPointerException for a null key, so a
            // current panel id missing from this map fails at that point.
            m_htWizardHelp.put(WIZARD_INFO_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_REVIEW" );     
            m_htWizardHelp.put(WIZARD_OLD_DEVICE_SELECTION_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_INACTIVE");
            m_htWizardHelp.put(WIZARD_NEW_DEVICE_SELECTION_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_ACTIVE" );            
            m_htWizardHelp.put(WIZARD_CONFIRM_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_CONFIRM" );            
        }            
           
        public boolean isCanceled()
        {
            return m_bUserCanceledOperation;
        }

        public boolean isFinished()
        {
            return m_bUserFinishedOperation;
        }

        /**
         * Returns the Device that the old-device selection listener stored under
         * deviceReplacement.values.oldDevice, or null while the finish flag is false, for example
         * after a cancel.
         */
        public Device getOldDevice()
        {
            // The trace name is built on each call and reused in the entry, value and exit
            // messages.
            final String strTrace = CLASS_NAME + ".getOldDevice";
            Device deviceToReturn = null;            
            Trace.traceAt(900, "IN " + strTrace + ".");
            if(isFinished())
            {
                deviceToReturn = (Device)getModel().getValue("deviceReplacement.values.oldDevice");
            }
            // Concatenating the Device uses its toString, or the text null when nothing is
            // returned.
            Trace.traceAt(900, strTrace + ": device:  *" + deviceToReturn + "*");                
            Trace.traceAt(900, "OUT " + strTrace + ".");            
            return deviceToReturn;
        }
        

        /**
         * Same as getOldDevice, but reads the key written by the new-device selection listener.
         */
        public Device getNewDevice()
        {
            final String strTrace = CLASS_NAME + ".getNewDevice";
            Device deviceToReturn = null;            
            Trace.traceAt(900, "IN " + strTrace + ".");
            if(isFinished())
            {
                deviceToReturn = (Device)getModel().getValue("deviceReplacement.values.newDevice");
            }
            Trace.traceAt(900, strTrace + ": device:  *" + deviceToReturn + "*");                
            Trace.traceAt(900, "OUT " + strTrace + ".");            
            return deviceToReturn;
        }
        
        
        /**
         * Returns the old device's raw node name stored by the old-device listener; the cast
         * requires a char array under this key, and the inactive table model's
         * getRawDeviceNodeNameAt supplies one.
         */
        public char[] getOldDeviceNodeName()
        {
            final String strTrace = CLASS_NAME + ".getOldDeviceNodeName";
            char[] deviceNodeName = null;
            Trace.traceAt(900, "IN " + strTrace + ".");
            if(isFinished())
            {
            	deviceNodeName = (char[])getModel().getValue("deviceReplacement.values.rawOldDeviceNodeName");                
            }
            Trace.traceAt(900, strTrace + ": deviceNodeName:  *" + deviceNodeName + "*");                
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return deviceNodeName;
        }

        
        /**
         * Returns the old device's raw port name stored by the old-device listener, with the same
         * finish gate and char array cast as the node name getter.
         */
        public char[] getOldDevicePortName()
        {
            final String strTrace = CLASS_NAME + ".getOldDevicePortName";
            char[] devicePortName = null;
            Trace.traceAt(900, "IN " + strTrace + ".");
            if(isFinished())
            {
            	devicePortName = (char[])getModel().getValue("deviceReplacement.values.rawOldDevicePortName");                
            }
            Trace.traceAt(900, strTrace + ": devicePortName:  *" + devicePortName + "*");                
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return devicePortName;
        }


        /**
         * Returns the new device's raw node name, written by the new-device listener from the
         * active table model.
         */
        public char[] getNewDeviceNodeName()
        {
            final String strTrace = CLASS_NAME + ".getNewDeviceNodeName";
            char[] deviceNodeName = null;
            Trace.traceAt(900, "IN " + strTrace + ".");
            if(isFinished())
            {
            	deviceNodeName = (char[])getModel().getValue("deviceReplacement.values.rawNewDeviceNodeName");                
            }
            Trace.traceAt(900, strTrace + ": deviceNodeName:  *" + deviceNodeName + "*");                
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return deviceNodeName;
        }
        
        
        /**
         * Returns the new device's raw port name, written by the new-device listener from the
         * active table model.
         */
        public char[] getNewDevicePortName()
        {
            final String strTrace = CLASS_NAME + ".getNewDevicePortName";
            char[] devicePortName = null;
            Trace.traceAt(900, "IN " + strTrace + ".");
            if(isFinished())
            {
            	devicePortName = (char[])getModel().getValue("deviceReplacement.values.rawNewDevicePortName");                
            }
            Trace.traceAt(900, strTrace + ": devicePortName:  *" + devicePortName + "*");                
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return devicePortName;
        }
        
                
        /**
         * Only records that the user finished; the selections were already written to the data
         * model by the two listeners, and the getters read them from there once this flag is true.
         */
        protected void uiRequestFinish()
        {
            final String strTrace = CLASS_NAME + ".uiRequestFinish";
            Trace.traceAt(900, "IN " + strTrace + ".");
            m_bUserFinishedOperation = true;
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }    

        /**
         * Only records the cancel; selections made before cancelling stay in the data model, but
         * the getters ignore them because they test the finish flag, which stays false.
         */
        protected void uiRequestCancel()
        {
            final String strTrace = CLASS_NAME + ".uiRequestCancel";
            Trace.traceAt(900, "IN " + strTrace + ".");
            m_bUserCanceledOperation = true;
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
        
        /**
         * Shows the help topic for the panel that the panel manager reports as current,
         * translating its id through m_htWizardHelp and then the resource bundle.
         */
        protected void uiRequestHelp()
        {
            final String strTrace = CLASS_NAME + ".uiRequestHelp";
            String strCurrentPanel = null;
            String strHelpTopic = null;
            // get the interface to the "Help System"
            QMSJHelp help = null;
            
            Trace.traceAt(900, "IN " + strTrace + ".");

            // A new help interface is built for each request and checked for readiness first; when
            // it is not ready, the request does nothing but trace.
            help = new QMSJHelp();            
            
            // only proceed if the help system is ready
            if(help.isReady())
            {
                // get the current panel id from the panel manager
                strCurrentPanel = getManager().getCurrent();
                
                // map the current panel id to its help topic and display it
                help.displayTopic(res.getString((String)m_htWizardHelp.get(strCurrentPanel)));
            }
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
        
    } // END: DeviceReplacementWizard Class definition.

    
    //
    // class definition for the information panel
    //
    public class DeviceReplacementInformationPanel extends WizardPanel implements ComponentListener
    {
    
        /**
         * Prefix for this panel's trace messages.
         */
        private static final String CLASS_NAME = "DeviceReplacementInformationPanel";
        /**
         * Filled with the adapter text only when the selector is resized; it stays empty until
         * then.
         */
        private JLabel m_adapterLabel = null;

        /**
         * Shows only the adapter caption, so unlike the selection panels it allows moving forward
         * from construction on.
         */
        public DeviceReplacementInformationPanel()
        {
            super(res.getString("devReplInfoPanelHeader"), res.getString("devReplInfoPanelText") );
            JPanel labels = new JPanel();
            // Parallel one-row grids keep the caption and its value aligned; the other panels use
            // the same pairing with two or three rows.
            labels.setLayout(new GridLayout(1, 1, 7, 7));
            labels.add(new JLabel(res.getString("Adapter_"), SwingConstants.RIGHT));

            JPanel values = new JPanel();
            values.setLayout(new GridLayout(1, 1, 7, 7));
            // use default "null string" 
            m_adapterLabel = new JLabel("");
            values.add(m_adapterLabel);
            
            JPanel panel = new JPanel();
            // JPanel defaults to FlowLayout, which ignores the West and Center names, so the
            // caption grid and value grid sit side by side in the order they are added.
            panel.add("West", labels);
            panel.add("Center", values);

            JPanel selector = new JPanel();
            selector.setLayout(new UnitLayout());
            selector.add(panel);
            // The panel listens to its own selector, so adapter text is refreshed through
            // componentResized rather than componentShown.
            selector.addComponentListener(this);
            
            add("Center", selector);
            // Inherited flag; set here because this step needs no choice before moving on.
            canMoveForward = true;
        }
 
        public void componentHidden(ComponentEvent e) {}
        public void componentMoved(ComponentEvent e) {}
        public void componentShown(ComponentEvent e) {}

        /**
         * Reads the adapter from the shared data model on every resize of the selector; with no
         * adapter stored, the label keeps its current text.
         */
        public void componentResized(ComponentEvent e)
        {
            final String strTrace = CLASS_NAME + ".componentResized";            
            Trace.traceAt(900, "IN " + strTrace + ".");

            // update the adapter name.
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            // A SCSI adapter shows number and hardware type, so number 2 and type T give 2 - T;
            // any other adapter must be a FibreAdapter, since the else branch casts to it and
            // appends its node name as a third part, and the cast throws ClassCastException for
            // any other type.
            if(currentAdapter != null)
            {
            	if(currentAdapter.isSCSIAdapter())
            	{
            		m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " + currentAdapter.getHardwareType());
            	}
            	else
            	{
	                m_adapterLabel.setText(
	                	currentAdapter.getAdapterNumber()                	
	                	+ " - " + currentAdapter.getHardwareType()                	
	                	+ " - " + (((FibreAdapter)currentAdapter).getNodeName())
	                	);
            	}
            	
                Trace.traceAt(900, strTrace + ": Adapter:  *" + m_adapterLabel.getText() + "*");                
            }
            
            //
            // resize the panel
            //
            validate();

            Trace.traceAt(900, "OUT " + strTrace + ".");            
        }
    } // END: DeviceReplacementInformationPanel Class definition.


    //
    // class definition for the old device selection panel
    //
    public static class DeviceReplacementSelectOldDevicePanel extends WizardPanel implements ComponentListener
    {
    
        private static final String CLASS_NAME = "DeviceReplacementSelectOldDevicePanel";
        private JLabel m_adapterLabel;
        JLabel m_selectedDeviceLabel;
        JTable m_inActiveDevicesTable;
        /**
         * Enclosing dialog, kept because this static class can build the inner
         * InactiveDeviceListTableModel only through an instance of the dialog.
         */
        private final DeviceReplacementDialog dialog;

        /**
         * Builds the inactive-device table under a caption block; the table keeps JTable's default
         * empty model until componentShown installs the real one, and forward movement is enabled
         * by the first row selection, not here.
         */
        public DeviceReplacementSelectOldDevicePanel(DeviceReplacementDialog dialog)
        {
            super(res.getString("devReplSelOldDevicePanelHeader"), res.getString("devReplSelOldDevicePanelText") );
            this.dialog = dialog;
            m_adapterLabel = null;
            m_selectedDeviceLabel = null;
            m_inActiveDevicesTable = null;

            // create the table that will hold the device entries
            m_inActiveDevicesTable = new JTable();
            // A preferred viewport of 500 by 70 pixels keeps the scrollable table short below the
            // captions.
            m_inActiveDevicesTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
            // make sure only one device can be selected at a time
            m_inActiveDevicesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // register a selection listener with the table model
            ListSelectionModel rowSM = m_inActiveDevicesTable.getSelectionModel();
            // Registered once, this listener turns each completed single-row selection into
            // data-model values: the displayed node name for the later panels, and the Device with
            // its raw names for the dialog's getters.
            rowSM.addListSelectionListener(new ListSelectionListener() {
                                                  public void valueChanged(ListSelectionEvent e) 
			                                      {
					                                    //Ignore extra messages.
					                                    if (e.getValueIsAdjusting()) return;

                                                      	// Adjusting events are dropped first, so a click or
                                                      	// drag yields one update carrying the final
                                                      	// selection.
                                                      	final String strTrace = CLASS_NAME + ".ListSelectionListener.valueChanged";
			                                            Trace.traceAt(900, "IN " + strTrace + ".");

					                                    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
					                                    // An empty selection, such as the one clearSelection
					                                    // in componentShown produces, is ignored, so values
					                                    // stored and forward movement enabled by an earlier
					                                    // choice are kept.
					                                    if (lsm.isSelectionEmpty())
						                                {
                                                        	// ignore invalid selection
					                                    } 
                                                        else 
                                                        {
					                                        // get the selected row, column 0 is device name in table row
                                                    		int selectedRow = lsm.getMinSelectionIndex();
				                                            // With single selection the minimum index is the one
				                                            // selected row; no row sorter is set on this table,
				                                            // so the view row is also the model row.
				                                            Trace.traceAt(900, strTrace + ": selectedRow:  *" + selectedRow + "*");
                                                            // update the device value.
                                                            m_selectedDeviceLabel.setText((String)m_inActiveDevicesTable.getModel().getValueAt(selectedRow, 0));
						                                    // allow move forward
					                                        canMoveForward = true;
					                                        // update the datamodel value
					                                        getDataModel().setValue("deviceReplacement.info.oldDeviceName", m_inActiveDevicesTable.getModel().getValueAt(selectedRow, 0));
                                                            // The cast holds because rows exist only after
                                                            // componentShown has replaced JTable's default empty
                                                            // model with an InactiveDeviceListTableModel; each
                                                            // model accessor maps the row to the device list
                                                            // again.
                                                            getDataModel().setValue("deviceReplacement.values.oldDevice",
                                                                                    ((InactiveDeviceListTableModel)m_inActiveDevicesTable.getModel()).getDeviceAt(selectedRow));                                                                                
                                                            getDataModel().setValue("deviceReplacement.values.rawOldDeviceNodeName",
                                                                                    ((InactiveDeviceListTableModel)m_inActiveDevicesTable.getModel()).getRawDeviceNodeNameAt(selectedRow));
                                                            getDataModel().setValue("deviceReplacement.values.rawOldDevicePortName",
                                                                                    ((InactiveDeviceListTableModel)m_inActiveDevicesTable.getModel()).getRawDevicePortNameAt(selectedRow));                                                                                                                  
				                                        }
                                                        
			                                            Trace.traceAt(900, "OUT " + strTrace + ".");
			                                        }
			                                 }
					                         );
                        
            // The scroll pane gives the table its column header and scrolls when the inactive list
            // is taller than the 70-pixel viewport.
            JScrollPane scrollPane = new JScrollPane(m_inActiveDevicesTable);

            JPanel labels = new JPanel();
            // Two caption rows, adapter and old device, matched by the two-row value grid below.
            labels.setLayout(new GridLayout(2, 1, 7, 7));
            labels.add(new JLabel(res.getString("Adapter_"), SwingConstants.RIGHT));
            labels.add(new JLabel(res.getString("Old_Device_"), SwingConstants.RIGHT));
            
            JPanel values = new JPanel();
            values.setLayout(new GridLayout(2, 1, 7, 7));
            // use default "null string" 
            m_adapterLabel = new JLabel("");
            values.add(m_adapterLabel);
            m_selectedDeviceLabel = new JLabel("");
            values.add(m_selectedDeviceLabel);
            
            JPanel panel = new JPanel();
            // As in the information panel, FlowLayout ignores these names and places the grids
            // side by side.
            panel.add("West", labels);
            panel.add("Center", values);

            JPanel selector = new JPanel();
            // BorderLayout keeps the captions at the top and lets the table fill the rest of the
            // space.
            selector.setLayout(new BorderLayout());
            selector.add("North", panel);
            selector.add("Center", scrollPane);
            // componentShown on the selector refreshes the panel whenever the selector becomes
            // visible.
            selector.addComponentListener(this);
            
            add("Center", selector);
        }
 
        public void componentHidden(ComponentEvent e) {}
        public void componentMoved(ComponentEvent e) {}
        public void componentResized(ComponentEvent e) {}
        /**
         * On each showing it refreshes the adapter caption, installs the table model on the first
         * showing, and clears any selected row, leaving the stored values in place because the
         * empty selection is ignored.
         */
        public void componentShown(ComponentEvent e)
        {
        	final String strTrace = CLASS_NAME + ".componentShown";            
            Trace.traceAt(900, "IN " + strTrace + ".");

            // update the adapter name.
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            // Same caption rule as the information panel: SCSI adapters show number and type, any
            // other adapter is cast to FibreAdapter and also shows its node name.
            if(currentAdapter != null)
            {
            	if(currentAdapter.isSCSIAdapter())
            	{
            		m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " + currentAdapter.getHardwareType());
            	}
            	else
            	{
	                m_adapterLabel.setText(
	                	currentAdapter.getAdapterNumber() 
	                	+ " - " + currentAdapter.getHardwareType()                	
	                	+ " - " + (((FibreAdapter)currentAdapter).getNodeName())
	                	);
            	}
                Trace.traceAt(900, strTrace + ": Adapter:  *" + m_adapterLabel.getText() + "*");                
            }
        
            // update the device list if required
            if( !(m_inActiveDevicesTable.getModel() instanceof InactiveDeviceListTableModel) )
            {
                // create the model to deal with the table
                m_inActiveDevicesTable.setModel(dialog.new InactiveDeviceListTableModel(currentAdapter));          

                // set column width
                for(int i=0; i < 2; i++)
                {
                    // This block runs only on the first showing, since afterwards the model is an
                    // InactiveDeviceListTableModel; the adapter read at that moment is fixed into
                    // the model, but the model queries its device list on every call, so rows
                    // follow the current list.
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setWidth(170);
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setMinWidth(170);
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setMaxWidth(170);
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setPreferredWidth(170);                    
                }
                
        		// The loop pins the node and port name columns at 170 pixels through equal
        		// minimum, maximum and preferred widths; the status column stays free and takes
        		// the leftover width under AUTO_RESIZE_LAST_COLUMN.
        		m_inActiveDevicesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        		m_inActiveDevicesTable.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);                       
            }
            
            // clear any table selections
            m_inActiveDevicesTable.clearSelection();
            Trace.traceAt(900, "OUT " + strTrace + ".");            
        }        
    } // END: DeviceReplacementSelectOldDevicePanel Class definition.

    
    //
    // class definition for the new device selection panel
    //
    public static class DeviceReplacementSelectNewDevicePanel extends WizardPanel implements ComponentListener
    {
    
        private static final String CLASS_NAME = "DeviceReplacementSelectNewDevicePanel";
        private JLabel m_adapterLabel;
        private JLabel m_oldDeviceLabel;
        JLabel m_selectedDeviceLabel;
        JTable m_activeDevicesTable;		
		/**
		 * Enclosing dialog, used only to build the inner ActiveDeviceListTableModel from this
		 * static class.
		 */
		private final DeviceReplacementDialog dialog;

        /**
         * Same structure as the old-device panel but lists active devices, adds an old-device
         * caption read from the data model, and writes its choice under the new-device keys.
         */
        public DeviceReplacementSelectNewDevicePanel(DeviceReplacementDialog dialog)
        {
            super(res.getString("devReplSelNewDevicePanelHeader"), res.getString("devReplSelNewDevicePanelText") );

            this.dialog = dialog;
            m_adapterLabel = null;
            m_oldDeviceLabel = null;
            m_selectedDeviceLabel = null;
            m_activeDevicesTable = null;

            // create the table that will hold the device entries
            m_activeDevicesTable = new JTable();
            // Same 500 by 70 pixel viewport as the inactive table.
            m_activeDevicesTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
            // make sure only one device can be selected at a time
            m_activeDevicesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
            // register a selection listener with the table model
            ListSelectionModel rowSM = m_activeDevicesTable.getSelectionModel();
            // Registered once; each completed selection stores the displayed name under
            // deviceReplacement.info.newDeviceName for the confirmation panel and the Device with
            // raw names for the wizard's new-device getters.
            rowSM.addListSelectionListener(new ListSelectionListener() {
                                                  	public void valueChanged(ListSelectionEvent e) 
			                                      	{
					                                    //Ignore extra messages.
					                                    if (e.getValueIsAdjusting()) return;

                                                      	// Adjusting events have already been dropped above,
                                                      	// so the trace covers only final selections.
                                                      	final String strTrace = CLASS_NAME + ".ListSelectionListener.valueChanged";
			                                            Trace.traceAt(900, "IN " + strTrace + ".");

					                                    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
					                                    // The empty selection caused by clearSelection on
					                                    // showing is ignored, so an earlier choice and the
					                                    // forward flag it enabled survive a return to this
					                                    // step.
					                                    if (lsm.isSelectionEmpty())
					                                    {
                                                          // ignore invalid selection
					                                    } 
                                                        else 
                                                        {
					                                        // get the selected row, column 0 is device name in table row
                                                    		int selectedRow = lsm.getMinSelectionIndex();
				                                            // The only selected row in single-selection mode; no
				                                            // sorter is set, so it indexes the model directly.
				                                            Trace.traceAt(900, strTrace + ": selectedRow:  *" + selectedRow + "*");
                                                            // update the device value.
                                                            m_selectedDeviceLabel.setText((String)m_activeDevicesTable.getModel().getValueAt(selectedRow, 0));
						                                    // allow move forward
					                                        canMoveForward = true;
					                                        // update the datamodel value
					                                        getDataModel().setValue("deviceReplacement.info.newDeviceName", m_activeDevicesTable.getModel().getValueAt(selectedRow, 0));
                                                            // The cast holds because rows exist only after
                                                            // componentShown installs an
                                                            // ActiveDeviceListTableModel; these keys are the
                                                            // ones getNewDevice, getNewDeviceNodeName and
                                                            // getNewDevicePortName read after finishing.
                                                            getDataModel().setValue("deviceReplacement.values.newDevice",
                                                                                    ((ActiveDeviceListTableModel)m_activeDevicesTable.getModel()).getDeviceAt(selectedRow));                                                    
                                                            getDataModel().setValue("deviceReplacement.values.rawNewDeviceNodeName",
                                                                                    ((ActiveDeviceListTableModel)m_activeDevicesTable.getModel()).getRawDeviceNodeNameAt(selectedRow));
                                                            getDataModel().setValue("deviceReplacement.values.rawNewDevicePortName",
                                                                                    ((ActiveDeviceListTableModel)m_activeDevicesTable.getModel()).getRawDevicePortNameAt(selectedRow));                                                                                                                      
				                                        }
                                                        
			                                            Trace.traceAt(900, "OUT " + strTrace + ".");
			                                        }
			                                 }
					                         );
                        
            JScrollPane scrollPane = new JScrollPane(m_activeDevicesTable);

            JPanel labels = new JPanel();
            // Three caption rows, adapter, old device and new device, matched by the three-row
            // value grid.
            labels.setLayout(new GridLayout(3, 1, 7, 7));
            labels.add(new JLabel(res.getString("Adapter_"), SwingConstants.RIGHT));
            labels.add(new JLabel(res.getString("Old_Device_"), SwingConstants.RIGHT));            
            labels.add(new JLabel(res.getString("New_Device_"), SwingConstants.RIGHT));            
            
            JPanel values = new JPanel();
            values.setLayout(new GridLayout(3, 1, 7, 7));
            // use default "null string" 
            m_adapterLabel = new JLabel("");
            values.add(m_adapterLabel);
            m_oldDeviceLabel = new JLabel("");
            values.add(m_oldDeviceLabel);            
            m_selectedDeviceLabel = new JLabel("");
            values.add(m_selectedDeviceLabel);
            
            JPanel panel = new JPanel();
            // FlowLayout ignores these names; the grids are placed side by side.
            panel.add("West", labels);
            panel.add("Center", values);

            JPanel selector = new JPanel();
            selector.setLayout(new BorderLayout());
            selector.add("North", panel);
            selector.add("Center", scrollPane);
            // Shown events on the selector drive the refresh of captions and table.
            selector.addComponentListener(this);
            
            add("Center", selector);
        }
                
        public void componentHidden(ComponentEvent e) {}
        public void componentMoved(ComponentEvent e) {}
        public void componentResized(ComponentEvent e) {}             
        /**
         * Refreshes the adapter and old-device captions from the data model, installs the table
         * model on the first showing, and clears the selection.
         */
        public void componentShown(ComponentEvent e)
        {
        	final String strTrace = CLASS_NAME + ".componentShown";            
            Trace.traceAt(900, "IN " + strTrace + ".");

            // update the adapter name.
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            if(currentAdapter != null)
            {
            	if(currentAdapter.isSCSIAdapter())
            	{
            		m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " + currentAdapter.getHardwareType());
            	}
            	else
            	{
	                m_adapterLabel.setText(
	                	currentAdapter.getAdapterNumber() 
	                	+ " - " + currentAdapter.getHardwareType()                	
	                	+ " - " + (((FibreAdapter)currentAdapter).getNodeName())
	                	);
            	}
                Trace.traceAt(900, strTrace + ": Adapter:  *" + m_adapterLabel.getText() + "*");            
            }        
        
            // update the "old device" field  
            String strOldDeviceName = (String)getDataModel().getValue("deviceReplacement.info.oldDeviceName", null);
            // The old device name is the column 0 value that the old-device listener stored; if
            // none was stored, the label keeps its current text.
            if(strOldDeviceName != null)
            {
                m_oldDeviceLabel.setText(strOldDeviceName);
                Trace.traceAt(900, strTrace + ": oldDeviceName:  *" + m_oldDeviceLabel.getText() + "*");                
            }
        
            // update the device list if required 
            if( !(m_activeDevicesTable.getModel() instanceof ActiveDeviceListTableModel) )
            {
            	
                // create the model to deal with the table
                m_activeDevicesTable.setModel(
                	dialog.new ActiveDeviceListTableModel(currentAdapter));

                // set column width
                for(int i=0; i < 2; i++)
                {
                    // Runs only on the first showing; later showings keep this model, which still
                    // reads the adapter's device list on every call.
                    m_activeDevicesTable.getColumnModel().getColumn(i).setWidth(170);
                    m_activeDevicesTable.getColumnModel().getColumn(i).setMinWidth(170);
                    m_activeDevicesTable.getColumnModel().getColumn(i).setMaxWidth(170);
                    m_activeDevicesTable.getColumnModel().getColumn(i).setPreferredWidth(170);                    
                }
                
        		// With the first two columns pinned at 170 pixels each, the status column is the
        		// one that absorbs any remaining width.
        		m_activeDevicesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        		m_activeDevicesTable.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);                            
            }

            // clear any table selections
        	m_activeDevicesTable.clearSelection();
            Trace.traceAt(900, "OUT " + strTrace + ".");            
        }        
    } // END: DeviceReplacementSelectNewDevicePanel Class definition.
       
    
    //
    // class definition for the confirmation panel
    //
    public class DeviceReplacementConfirmationPanel extends WizardPanel implements ComponentListener
    {
    
        private static final String CLASS_NAME = "DeviceReplacementConfirmationPanel";
        private JLabel m_adapterLabel = null;
    	private JLabel m_oldDeviceLabel = null;
    	private JLabel m_newDeviceLabel = null;
  
        /**
         * Shows the adapter, old device and new device for review; nothing is chosen here, so
         * forward movement is allowed from construction on.
         */
        public DeviceReplacementConfirmationPanel()
        {
            super(res.getString("devReplConfirmPanelHeader"), res.getString("devReplConfirmPanelText") );
            JPanel labels = new JPanel();
            labels.setLayout(new GridLayout(3, 1, 7, 7));
            labels.add(new JLabel(res.getString("Adapter_"), SwingConstants.RIGHT));
            labels.add(new JLabel(res.getString("Old_Device_"), SwingConstants.RIGHT));
            labels.add(new JLabel(res.getString("New_Device_"), SwingConstants.RIGHT));            

            JPanel values = new JPanel();
            values.setLayout(new GridLayout(3, 1, 7, 7));
            // use default "null string" 
            m_adapterLabel = new JLabel("");
            values.add(m_adapterLabel);
            m_oldDeviceLabel = new JLabel("");
            values.add(m_oldDeviceLabel);
        	m_newDeviceLabel = new JLabel("");            
            values.add(m_newDeviceLabel);
            
            JPanel panel = new JPanel();
            panel.add("West", labels);
            panel.add("Center", values);
            JPanel selector = new JPanel();
            selector.setLayout(new BorderLayout());
            selector.add("Center", panel);
            selector.addComponentListener(this);
            
            add("Center", selector);
            // Inherited flag; set here because the confirmation step needs no input.
            canMoveForward = true;
        }
 
        public void componentHidden(ComponentEvent e) {}
        public void componentMoved(ComponentEvent e) {}
        public void componentResized(ComponentEvent e) {}
        
        /**
         * Reads all three values from the data model on each showing, so a choice changed on an
         * earlier step appears here when the user returns.
         */
        public void componentShown(ComponentEvent e)
        {
            final String strTrace = CLASS_NAME + ".componentShown";            
            Trace.traceAt(900, "IN " + strTrace + ".");
            
            // update the adapter name.
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            // Same caption rule as the other panels: non-SCSI adapters must be FibreAdapter
            // instances for the cast below.
            if(currentAdapter != null)
            {
            	if(currentAdapter.isSCSIAdapter())
            	{
            		m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " + currentAdapter.getHardwareType());
            	}
            	else
            	{
	                m_adapterLabel.setText(
	                	currentAdapter.getAdapterNumber()                	 
	                	+ " - " + currentAdapter.getHardwareType()                	
	                	+ " - " + (((FibreAdapter)currentAdapter).getNodeName())
	                	);
            	}
            	
            	Trace.traceAt(900, strTrace + ": Adapter:  *" + m_adapterLabel.getText() + "*");                
            }
            
            // update the "old device" field.
            String strOldDeviceName = (String)getDataModel().getValue("deviceReplacement.info.oldDeviceName", null);
            // Written by the old-device listener; a missing value leaves the label unchanged
            // rather than cleared.
            if(strOldDeviceName != null)
            {
                m_oldDeviceLabel.setText(strOldDeviceName);
                Trace.traceAt(900, strTrace + ": oldDeviceName:  *" + m_oldDeviceLabel.getText() + "*");                
            }
            
            // update the "new device" field.
            String strNewDeviceName = (String)getDataModel().getValue("deviceReplacement.info.newDeviceName", null);
            // Written by the new-device listener; a missing value leaves the label unchanged.
            if(strNewDeviceName != null)
            {
                m_newDeviceLabel.setText(strNewDeviceName);
                Trace.traceAt(900, strTrace + ": newDeviceName:  *" + m_newDeviceLabel.getText() + "*");                
            }
        
            Trace.traceAt(900, "OUT " + strTrace + ".");            
        }
        
    } // END: DeviceReplacementConfirmationPanel Class definition.
    

    //
    // class definition for holding the device table in
    // the "old device selection panel"
    //
    public class InactiveDeviceListTableModel extends AbstractTableModel
    {
        /**
         * The adapter whose device list is fetched on every call; this model keeps no copy of the
         * list, so row count and cell values follow what getDeviceList returns at that moment.
         */
        private Adapter m_Adapter = null;
        /**
         * Three columns, filled by getValueAt as node name, port name and a localized status;
         * getColumnCount is this array's length.
         */
        private String [] columnNames = 
        { 
        	res.getString("Device_Node_Name"),
            res.getString("Device_Port_Name"),
            res.getString("Status") 
        };
        
        /**
         * Every column reports String, which the cells in getValueAt match.
         */
        private Class [] columnClasses = 
        { 
            String.class,
            String.class,
            String.class 
        };
                    
        /**
         * Keeps the adapter for later queries; the table asks for rows only after setModel
         * installs this model.
         */
        public InactiveDeviceListTableModel(Adapter adapter)
        {
            m_Adapter = adapter;
        }
            
        public int getColumnCount()
        {
            return columnNames.length;
        }
        
        /**
         * Counts devices whose isActive is false; every list entry must be non-null. A list of
         * active A, inactive B and inactive C gives 2 rows.
         */
        public int getRowCount()
        {
            int iRow = 0; 
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            for(int i=0; i < devices.length; i++)
            {   
                device = devices[i];
                // only return the number of inactive devices on the adapter
                if(!device.isActive())
                {
                    iRow++;
                }
            }
            return iRow;
        }
    
        public String getColumnName(int col) 
        {
            return columnNames[col];
        }
    
        public Class getColumnClass(int col)
        {
            return columnClasses[col];
        }
    
        /**
         * Maps a table row to a device-list index by walking the list and counting down only on
         * inactive devices. With active A, inactive B and inactive C, row 1 skips A, counts B down
         * to 0, then stops at C and returns index 2. Every row accessor calls this, so each access
         * walks the list from the start.
         */
        private int RowIndexToDeviceListIndex(int iTableRowIndex)
        {
            int deviceListIndex = 0;
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
                
            for(int i=0; i < devices.length; i++)
            {
                device = devices[i];
                if(device.isActive())
                {
                    // this is an active device... skip it!
                    continue;
                }
            
                // This is an inactive device... see if the table wants this guy...
                if(iTableRowIndex == 0) 
                {
                    deviceListIndex = i;
                    break;
                }
                iTableRowIndex--;
            }
            return deviceListIndex;
        }
    
        /**
         * Columns 0 and 1 wrap the device's node and port names in new String objects, column 2 is
         * the localized Inactive text for every row, and any other column index returns null.
         */
        public Object getValueAt(int row,int col)
        {
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)]; 
        
            switch(col)
            {
                // Device Node Name
                case 0:
                    return new String(device.getNodeName());
                    // Device Port Name
                case 1:
                    return new String(device.getPortName());
                    // Status
                case 2:
                    // Every row in this model is inactive by construction, so the status text is
                    // the same for all rows.
                    return new String(res.getString("Inactive"));
            }
            return null;
        }
        
    	/**
    	 * Returns the raw node name char array of the device at the mapped index; the old-device
    	 * listener stores it for getOldDeviceNodeName.
    	 */
    	public char[] getRawDeviceNodeNameAt(int row)
		{
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if(device != null)
            {
            	return device.getRawNodeName();
            }
            return null;
		}
    	
    	/**
    	 * Returns the raw port name char array for the row, using the same row mapping; stored by
    	 * the old-device listener.
    	 */
    	public char[] getRawDevicePortNameAt(int row)
		{
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if(device != null)
            {
            	return device.getRawPortName();
            }
            return null;
		}    	
    	
    	/**
    	 * Returns the Device object itself for the row, which the old-device listener stores under
    	 * deviceReplacement.values.oldDevice.
    	 */
    	public Device getDeviceAt(int row)
		{
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if(device != null)
            {
            	return device;
            }
            return null;
		}    	
    	
    } // END: InactiveDeviceListTableModel class.
   

    //
    // class definition for holding the device table in
    // the "new device selection panel"
    //
    public class ActiveDeviceListTableModel extends AbstractTableModel
    {
        /**
         * The adapter whose device list is re-read on every call, as in the inactive model.
         */
        private Adapter m_Adapter= null;
        private String [] columnNames = 
        { 
        	res.getString("Device_Node_Name"),
            res.getString("Device_Port_Name"),
            res.getString("Status") 
        };
        
        private Class [] columnClasses = 
        { 
            String.class,
            String.class,
            String.class 
        };
                    
        /**
         * Keeps the adapter for later queries; built on the first showing of the new-device panel.
         */
        public ActiveDeviceListTableModel(Adapter adapter)
        {
            m_Adapter = adapter;
        }
            
        public int getColumnCount()
        {
            return columnNames.length;
        }
        
        /**
         * Counts devices whose isActive is true; a list of active A, inactive B and active C gives
         * 2 rows.
         */
        public int getRowCount()
        {
            int iRow = 0; 
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            for(int i=0; i < devices.length; i++)
            {   
                device = devices[i];
                // only return the number of active devices on the adapter
                if(device.isActive())
                {
                    iRow++;
                }
            }
            return iRow;
        }
    
        public String getColumnName(int col) 
        {
            return columnNames[col];
        }
    
        public Class getColumnClass(int col)
        {
            return columnClasses[col];
        }
    
        /**
         * Same walk as the inactive model, but skipping inactive devices: with active A, inactive
         * B and active C, row 1 counts A down to 0, skips B, and returns index 2 for C.
         */
        private int RowIndexToDeviceListIndex(int iTableRowIndex)
        {
            int deviceListIndex = 0;
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
                
            for(int i=0; i < devices.length; i++)
            {
                device = devices[i];
                if(!device.isActive())
                {
                    // this is an inactive device... skip it!
                    continue;
                }
            
                // This is an active device... see if the table wants this guy...
                if(iTableRowIndex == 0) 
                {
                    deviceListIndex = i;
                    break;
                }
                iTableRowIndex--;
            }
            return deviceListIndex;
        }
    
        /**
         * Same column layout as the inactive model, with node name, port name and status; any
         * other column returns null.
         */
        public Object getValueAt(int row,int col)
        {
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)]; 
        
            switch(col)
            {
                // Device Node Name
                case 0:
                    return new String(device.getNodeName());
                    // Device Port Name
                case 1:
                    return new String(device.getPortName());
                    // Status
                case 2:
                    // Every row here is active by construction, so the status is the same
                    // localized Active text for all rows.
                    return new String(res.getString("Active"));
            }
            return null;
        }
        
		/**
		 * Returns the raw node name char array for the row; the new-device listener stores it for
		 * getNewDeviceNodeName.
		 */
		public char[] getRawDeviceNodeNameAt(int row)
		{
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if(device != null)
            {
            	return device.getRawNodeName();
            }
            return null;
		}
    	
    	/**
    	 * Returns the raw port name char array for the row; the new-device listener stores it for
    	 * getNewDevicePortName.
    	 */
    	public char[] getRawDevicePortNameAt(int row)
		{
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if(device != null)
            {
            	return device.getRawPortName();
            }
            return null;
		}
    	
    	/**
    	 * Returns the Device for the row, which the new-device listener stores under
    	 * deviceReplacement.values.newDevice.
    	 */
    	public Device getDeviceAt(int row)
		{
            // get the device list
            Device [] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if(device != null)
            {
            	return device;
            }
            return null;
		}    	
    	   	
    } // END: ActiveDeviceListTableModel class.
	
}
