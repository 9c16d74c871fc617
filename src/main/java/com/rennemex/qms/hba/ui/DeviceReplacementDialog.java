/*
 * Runs a four-step wizard inside a dialog. The user picks an inactive device on an adapter and
 * then an active device on the same adapter to replace it, and the dialog exposes both choices
 * once the wizard is finished. The dialog builds a DeviceReplacementWizard, which registers the
 * information, old-device, new-device and confirmation panels in that order and stores the adapter
 * in its data model. Each selection panel builds a filtered table model over the adapter's device
 * list the first time it is shown. When the user picks a row, the panel writes the display name,
 * the Device and its raw node and port names into the data model under deviceReplacement keys. The
 * confirmation panel reads the names back, and the dialog's getters read the Device and raw values
 * through the wizard, which returns them only after Finish was pressed.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ui.wizard.JWizard;
import com.rennemex.qms.hba.ui.wizard.UnitLayout;
import com.rennemex.qms.hba.ui.wizard.WizardImage;
import com.rennemex.qms.hba.ui.wizard.WizardPanel;
import com.rennemex.util.QMSJHelp;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * This class allows the user to replace an
 * inactive device from a target, with an active device from a target.
 */
public class DeviceReplacementDialog extends JDialog
{
    //
    // GUI objects
    //
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    
    //
    // Private member data
    //
    private DeviceReplacementWizard m_deviceReplacementWizard = null;
    
    /**
     * Constructs a <CODE>DeviceReplacementDialog</CODE> object,
     * using the specified adapter as the source.
     */
    public DeviceReplacementDialog(Frame frame, String title, boolean modal, Adapter adapter)
    {
        // Owner, title and modality go straight to JDialog; when modal is true, making the dialog
        // visible blocks the calling thread until the dialog is hidden again.
        super(frame, title, modal);
        // pack() below resizes the dialog to its preferred size, so of these bounds only the
        // 100,100 location survives a successful construction; if jbInit throws, pack is skipped
        // and the 479 by 357 size remains.
        setBounds(100,100,479,357);
	
        // The wizard must exist before jbInit runs, because jbInit adds it to the content pane and
        // adding a null component throws; building it also constructs all four panels and stores
        // the adapter in the wizard's data model.
        m_deviceReplacementWizard = new DeviceReplacementDialog.DeviceReplacementWizard(adapter);
		
        // A failure while setting up the content pane is printed and swallowed, so the constructor
        // still returns a dialog and the caller sees no exception, only a dialog that was not
        // packed.
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex)
            {
                ex.printStackTrace();
            }
    }
	
    /**
     * Declared to throw so that any layout failure reaches the constructor's catch block instead
     * of escaping to the caller.
     */
    void jbInit() throws Exception
    {
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1);
	
        // Position the newly constructed wizard
        getContentPane().add("Center", m_deviceReplacementWizard);
    }
	
    /**
     * Returns whether the end user canceled this dialog.
     */
    public boolean isCanceled()
    {
        // Reads the flag that uiRequestCancel sets; it starts false and nothing in this class
        // resets it.
        return m_deviceReplacementWizard.isCanceled();
    }
	
    /**
     * Returns whether the end user finished this dialog.
     */
    public boolean isFinished()
    {
        // Reads the flag that uiRequestFinish sets; every device and raw-name getter below depends
        // on it and returns null while it is false.
        return m_deviceReplacementWizard.isFinished();
    }
    
    /**
     * Return user selected old device
     */
    public Device getOldDevice()
    {
        // Null unless Finish was pressed; otherwise the Device that the old-device panel's
        // selection listener took from the inactive table and stored under
        // deviceReplacement.values.oldDevice.
        return m_deviceReplacementWizard.getOldDevice();
    }

    /**
     * Return user selected new device
     */
    public Device getNewDevice()
    {
        // Null unless Finish was pressed; otherwise the Device that the new-device panel's
        // selection listener took from the active table and stored under
        // deviceReplacement.values.newDevice.
        return m_deviceReplacementWizard.getNewDevice();
    }
    
    /**
     * Return raw data for old device node name
     */
    public char[] getOldDeviceNodeName()
    {
        // The char array stored from the selected inactive device's getRawNodeName when its row
        // was chosen, or null before Finish.
        return m_deviceReplacementWizard.getOldDeviceNodeName();
    }
    
    /**
     * Return raw data for old device port name
     */
    public char[] getOldDevicePortName()
    {
        // The char array stored from the selected inactive device's getRawPortName when its row
        // was chosen, or null before Finish.
        return m_deviceReplacementWizard.getOldDevicePortName();
    }
    
    /**
     * Return raw data for new device node name
     */
    public char[] getNewDeviceNodeName()
    {
        // The char array stored from the selected active device's getRawNodeName, or null before
        // Finish.
        return m_deviceReplacementWizard.getNewDeviceNodeName();
    }
    
    /**
     * Return raw data for new device port name
     */
    public char[] getNewDevicePortName()
    {
        // The char array stored from the selected active device's getRawPortName, or null before
        // Finish.
        return m_deviceReplacementWizard.getNewDevicePortName();
    }
    
    /** 
     * Inner class for storing table data 
     */
    public class ActiveDeviceListTableModel extends AbstractTableModel
    {
        /**
         * The model keeps no copy of the devices; every method re-reads this adapter's device
         * list, so the rows reflect the list as it is when Swing asks.
         */
        private Adapter m_Adapter = null;
        /**
         * Header texts are looked up through HBAConstants once, when the model is created; the
         * inactive model uses the same three keys, so both tables share their headings.
         */
        private String columnNames[] = { HBAConstants.getString ("Device_Node_Name"),
                                         HBAConstants.getString ("Device_Port_Name"), 
                                         HBAConstants.getString ("Status") };
        /**
         * Each column is declared String, matching what getValueAt returns, so JTable renders
         * every cell as plain text.
         */
        private Class columnClasses[] = { String.class, String.class, String.class };
        
        public ActiveDeviceListTableModel(Adapter adapter)
        {
            m_Adapter = adapter;
        }
        
        public int getColumnCount() 
        {
            return columnNames.length;
        }

        /**
         * Counts only the active devices, so the table is shorter than the adapter's list whenever
         * some devices are inactive; an adapter with no active devices yields zero rows and an
         * empty table.
         */
        public int getRowCount() 
        {
            int iRow = 0;
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            for (int i = 0; i < devices.length; i++)
            {
                device = devices[i];
                if (device.isActive())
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

        public Class getColumnClass( int col )
        {
            return columnClasses[col];
        }

        /**
         * Maps a table row to its position in the full device list. It walks the list and counts
         * the requested row down at each active device. Example: for devices [A active, B
         * inactive, C active], row 1 becomes 0 at A, passes over B, and matches at C, returning
         * list index 2.
         */
        private int RowIndexToDeviceListIndex(int iTableRowIndex)
        {
            int deviceListIndex = 0;
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            for (int i = 0; i < devices.length; i++)
            {
                device = devices[i];
                if (device.isActive())
                {
                    // A zero count at an active device means the earlier active devices have used
                    // up the row number, so this device is the one shown at the requested row.
                    if (iTableRowIndex == 0)
                    {
                        deviceListIndex = i;
                        break;
                    }
                    else
                    {
                        iTableRowIndex--;
                    }
                }
            }
            return deviceListIndex;
        }
        
        /**
         * Each cell lookup rescans the device list through RowIndexToDeviceListIndex, so painting
         * a row of three cells costs three full scans.
         */
        public Object getValueAt(int row, int col)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            switch (col)
            {
            case 0:
                return new String(device.getNodeName());
                
            case 1:
                return new String(device.getPortName());
                
            case 2:
                // The status column never consults the device: this model only lists active
                // devices, so the localized Active text is the same for every row.
                return new String (HBAConstants.getString ("Active"));
                
            // Column indexes other than 0, 1 and 2 return null rather than throwing.
            default:
                return null;
            }
        }
        
        /**
         * Resolves the row to its device and hands back the raw node name; the new-device panel
         * stores the result under deviceReplacement.values.rawNewDeviceNodeName.
         */
        public char[] getRawDeviceNodeNameAt(int row)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if (device != null)
            {
                return device.getRawNodeName();
            }
            else
            {
                return null;
            }
        }
        
        /**
         * Resolves the row to its device and hands back the raw port name; the new-device panel
         * stores the result under deviceReplacement.values.rawNewDevicePortName.
         */
        public char[] getRawDevicePortNameAt(int row)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if (device != null)
            {
                return device.getRawPortName();
            }
            else
            {
                return null;
            }
        }
        
        /**
         * Returns the Device object itself rather than its display strings; the new-device panel
         * stores it as deviceReplacement.values.newDevice, which the wizard's getNewDevice returns
         * after Finish.
         */
        public Device getDeviceAt(int row)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if (device != null)
            {
                return device;
            }
            else
            {
                return null;
            }
        }
    } // ActiveDeviceListTableModel
    
    /** 
     * Inner class for storing table data 
     */
    public class InactiveDeviceListTableModel extends AbstractTableModel
    {
        /**
         * Same adapter-backed design as the active model: nothing is cached, and every call
         * re-reads the device list.
         */
        private Adapter m_Adapter = null;
        private String columnNames[] = { HBAConstants.getString ("Device_Node_Name"),
                                         HBAConstants.getString ("Device_Port_Name"), 
                                         HBAConstants.getString ("Status") };
        private Class columnClasses[] = { String.class, String.class, String.class };
        
        public InactiveDeviceListTableModel(Adapter adapter)
        {
            m_Adapter = adapter;
        }
        
        public int getColumnCount() 
        {
            return columnNames.length;
        }

        /**
         * Mirror of the active model's count with the test negated: the rows are the devices whose
         * isActive is false, and a list with every device active gives zero rows.
         */
        public int getRowCount() 
        {
            int iRow = 0;
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            for (int i = 0; i < devices.length; i++)
            {
                device = devices[i];
                if (!device.isActive())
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

        public Class getColumnClass( int col )
        {
            return columnClasses[col];
        }
        
        /**
         * Same walk as in the active model, but it counts down at inactive devices. Example: for
         * [A active, B inactive, C inactive], row 1 skips A, becomes 0 at B, and matches at C,
         * returning list index 2.
         */
        private int RowIndexToDeviceListIndex(int iTableRowIndex)
        {
            int deviceListIndex = 0;
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            for (int i = 0; i < devices.length; i++)
            {
                device = devices[i];
                if (!device.isActive())
                {
                    if (iTableRowIndex == 0)
                    {
                        deviceListIndex = i;
                        break;
                    }
                    else
                    {
                        iTableRowIndex--;
                    }
                }
            }
            return deviceListIndex;
        }
        
        /**
         * Each cell rescans the list to find its device; column 2 always shows the localized
         * Inactive text because only inactive devices are listed.
         */
        public Object getValueAt(int row, int col)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            switch (col)
            {
            case 0:
                return new String(device.getNodeName());
                
            case 1:
                return new String(device.getPortName());
                
            case 2:
                return new String (HBAConstants.getString ("Inactive"));
                
            default:
                return null;
            }
        }
        
        /**
         * Raw node name of the inactive device behind a row; the old-device panel stores it under
         * deviceReplacement.values.rawOldDeviceNodeName.
         */
        public char[] getRawDeviceNodeNameAt(int row)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if (device != null)
            {
                return device.getRawNodeName();
            }
            else
            {
                return null;
            }
        }
        
        /**
         * Raw port name of the inactive device behind a row; the old-device panel stores it under
         * deviceReplacement.values.rawOldDevicePortName.
         */
        public char[] getRawDevicePortNameAt(int row)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if (device != null)
            {
                return device.getRawPortName();
            }
            else
            {
                return null;
            }
        }
        
        /**
         * Returns the Device behind the row; the old-device panel stores it as
         * deviceReplacement.values.oldDevice, which the wizard's getOldDevice reads after Finish.
         */
        public Device getDeviceAt(int row)
        {
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;
            device = devices[RowIndexToDeviceListIndex(row)];
            if (device != null)
            {
                return device;
            }
            else
            {
                return null;
            }
        }
    } // InactiveDeviceListTableModel
    
    /**
     * This class derives from JWizard and it implements the methods to receive
     * notification when the wizard is finished or canceled.  It uses those
     * notifications to produce the results expected from the wizard.
     */
    private class DeviceReplacementWizard extends JWizard
    {
        /**
         * Prefix for the trace messages written on entry to and exit from this class's methods.
         */
        private static final String CLASS_NAME = "DeviceReplacementWizard";
		
        // Identifiers for the panels in the wizard
        private final String WIZARD_INFO_PANEL = new String("info");
        /**
         * Panel identifiers tie together addPanel, the setNext flow and the help table; a panel's
         * string must be the same in all three places, or its flow link or help topic lookup will
         * not find it.
         */
        private final String WIZARD_OLD_DEVICE_SELECTION_PANEL = new String("oldDeviceSelection");
        private final String WIZARD_NEW_DEVICE_SELECTION_PANEL = new String("newDeviceSelection");
        private final String WIZARD_CONFIRM_PANEL = new String("confirm");
        /**
         * Used only as the successor of the confirmation panel; no panel is added under this
         * identifier.
         */
        private final String WIZARD_NULL_PANEL = new String("");
		
        // Help lookup table
        private Hashtable m_htWizardHelp = null;
		
        /**
         * Both flags start false; the Cancel and Finish callbacks set them, and isCanceled and
         * isFinished read them.
         */
        public boolean m_bUserCanceledOperation = false;
        public boolean m_bUserFinishedOperation = false;
		
        /**
         * Constructs a <CODE>DeviceReplacementWizard</CODE> object.
         *
         * The constructor is responsible for creating all panels in the wizard in
         * the desired order.
         */
        public DeviceReplacementWizard(Adapter adapter)
        {
            super();
			
            // First thing to do is to add the wizard's graphic panel
            add("West", new WizardImage(HBAConstants.getString("devReplPanelGraphic")));
			
            // Add all the panels to the wizard in the desired order
            addPanel(WIZARD_INFO_PANEL, new DeviceReplacementInformationPanel());
            // The selection panels are static classes, so they receive the enclosing dialog
            // explicitly; they need it later to create the dialog's inner table models.
            addPanel(WIZARD_OLD_DEVICE_SELECTION_PANEL, new DeviceReplacementSelectOldDevicePanel(DeviceReplacementDialog.this));
            addPanel(WIZARD_NEW_DEVICE_SELECTION_PANEL, new DeviceReplacementSelectNewDevicePanel(DeviceReplacementDialog.this));
            addPanel(WIZARD_CONFIRM_PANEL, new DeviceReplacementConfirmationPanel());
			
            // Set the first panel to display
            setFirst();
			
            // Set the flow for all the panels
            getManager().setNext(WIZARD_INFO_PANEL, WIZARD_OLD_DEVICE_SELECTION_PANEL);
            // The flow is strictly linear: information, old device, new device, confirmation, with
            // no branch that skips either selection step.
            getManager().setNext(WIZARD_OLD_DEVICE_SELECTION_PANEL, WIZARD_NEW_DEVICE_SELECTION_PANEL);
            getManager().setNext(WIZARD_NEW_DEVICE_SELECTION_PANEL, WIZARD_CONFIRM_PANEL);
            // The confirmation panel's successor is the identifier with no registered panel, so no
            // panel follows the confirmation step in this flow.
            getManager().setNext(WIZARD_CONFIRM_PANEL, WIZARD_NULL_PANEL);
				
            // Pre-populate the adapter that the panels need
            getModel().setValue("deviceReplacement.info.CurrentAdapter", adapter);
			
            // Set up help info
            m_htWizardHelp = new Hashtable();
            // The values are HBAConstants resource names, not topic texts; uiRequestHelp resolves
            // them through HBAConstants.getString before passing them to displayTopic.
            m_htWizardHelp.put(WIZARD_INFO_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_REVIEW");
            m_htWizardHelp.put(WIZARD_OLD_DEVICE_SELECTION_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_INACTIVE");
            m_htWizardHelp.put(WIZARD_NEW_DEVICE_SELECTION_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_ACTIVE");
            m_htWizardHelp.put(WIZARD_CONFIRM_PANEL, "QMSJ_HELP_DEVICE_REPLACEMENT_CONFIRM");
        }
		
        /**
         * Returns whether the end user canceled this wizard.
         */
        public boolean isCanceled()
        {
            return m_bUserCanceledOperation;
        }
		
        /**
         * Returns whether the end user finished this wizard.
         */
        public boolean isFinished()
        {
            return m_bUserFinishedOperation;
        }
		
        /**
         * Returns the device that user selected to replace or null
         * if he canceled or if the wizard was not finished.
         */
        public Device getOldDevice()
        {
            final String strTrace = CLASS_NAME + ".getOldDevice";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            Object objTemp = null;
            Device device = null;
            // The model is read only after Finish, so a selection made before Cancel is never
            // returned; casting a missing, null value simply yields null.
            if(isFinished())
                {
                    objTemp = getModel().getValue("deviceReplacement.values.oldDevice");
                    device = (Device)objTemp;
                }
			
            Trace.traceAt(900, strTrace + ": device:  *" + device + "*");
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return device;
        }
		
		
        /**
         * Returns the device that user selected as the replacement or null
         * if he canceled or if the wizard was not finished.
         */
        public Device getNewDevice()
        {
            final String strTrace = CLASS_NAME + ".getNewDevice";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            Object objTemp = null;
            Device device = null;
            if(isFinished())
                {
                    // Reads the key that the new-device panel's listener writes from the active
                    // table model's getDeviceAt.
                    objTemp = getModel().getValue("deviceReplacement.values.newDevice");
                    device = (Device)objTemp;
                }
			
            Trace.traceAt(900, strTrace + ": device:  *" + device + "*");
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return device;
        }
		
        /**
         * Returns the old device node name 
         * if user finished the wizard.
         */
        public char[] getOldDeviceNodeName()
        {
            final String strTrace = CLASS_NAME + ".getOldDeviceNodeName";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            Object objTemp = null;
            char[] deviceNodeName = null;
            if(isFinished())
                {
                    // Reads the key that the old-device panel's listener writes from
                    // InactiveDeviceListTableModel.getRawDeviceNodeNameAt.
                    objTemp = getModel().getValue("deviceReplacement.values.rawOldDeviceNodeName");
                    deviceNodeName = (char[])objTemp;
                }
			
            // String concatenation of a char[] uses the array's default toString, so this trace
            // line shows a type and hash rather than the characters of the name.
            Trace.traceAt(900, strTrace + ": deviceNodeName:  *" + deviceNodeName + "*");
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return deviceNodeName;
        }
		
        /**
         * Returns the old device port name 
         * if user finished the wizard.
         */
        public char[] getOldDevicePortName()
        {
            final String strTrace = CLASS_NAME + ".getOldDevicePortName";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            Object objTemp = null;
            char[] devicePortName = null;
            if(isFinished())
                {
                    // Reads the key that the old-device panel's listener writes from
                    // InactiveDeviceListTableModel.getRawDevicePortNameAt.
                    objTemp = getModel().getValue("deviceReplacement.values.rawOldDevicePortName");
                    devicePortName = (char[])objTemp;
                }
			
            Trace.traceAt(900, strTrace + ": devicePortName:  *" + devicePortName + "*");
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return devicePortName;
        }
		
        /**
         * Returns the new device node name 
         * if user finished the wizard.
         */
        public char[] getNewDeviceNodeName()
        {
            final String strTrace = CLASS_NAME + ".getNewDeviceNodeName";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            Object objTemp = null;
            char[] deviceNodeName = null;
            if (isFinished())
                {
                    // Reads the key that the new-device panel's listener writes from
                    // ActiveDeviceListTableModel.getRawDeviceNodeNameAt.
                    objTemp = getModel().getValue("deviceReplacement.values.rawNewDeviceNodeName");
                    deviceNodeName = (char[])objTemp;
                }
			
            Trace.traceAt(900, strTrace + ": deviceNodeName:  *" + deviceNodeName + "*");
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return deviceNodeName;
        }
		
        /**
         * Returns the new device port name 
         * if user finished the wizard.
         */
        public char[] getNewDevicePortName()
        {
            final String strTrace = CLASS_NAME + ".getNewDevicePortName";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            Object objTemp = null;
            char[] devicePortName = null;
            if (isFinished())
                {
                    // Reads the key that the new-device panel's listener writes from
                    // ActiveDeviceListTableModel.getRawDevicePortNameAt.
                    objTemp = getModel().getValue("deviceReplacement.values.rawNewDevicePortName");
                    devicePortName = (char[])objTemp;
                }
			
            Trace.traceAt(900, strTrace + ": devicePortName:  *" + devicePortName + "*");
            Trace.traceAt(900, "OUT " + strTrace + ".");
            return devicePortName;
        }
		
        /**
         * <CODE>uiRequestFinish</CODE> is called when the user selects the Finish button.  It records
         * that the wizard was finished.
         */
        
        protected void uiRequestFinish()
        {
            final String strTrace = CLASS_NAME + ".uiRequestFinish";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            // This one flag gates every getter above; the method does not itself check that both
            // devices were chosen.
            m_bUserFinishedOperation = true;
			
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
		
        /**
         * <CODE>uiRequestCancel</CODE> is called when the user selects the Cancel button.  It records
         * that the wizard was canceled.
         */
        protected void uiRequestCancel()
        {
            final String strTrace = CLASS_NAME + ".uiRequestCancel";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            // Recording the cancel leaves any stored selections in the data model; the getters
            // still return null for them unless the finish flag is also set.
            m_bUserCanceledOperation = true;
			
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
		
        /**
         * <CODE>uiRequestHelp</CODE> is called when the user selects the Help button.
         * This routine displays the help topic related to the current panel.
         */
        protected void uiRequestHelp()
        {
            final String strTrace = CLASS_NAME + ".uiRequestHelp";
			
            String strCurrentPanel = null;
            String strHelpTopic = null;
            QMSJHelp help = null;
			
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            // A new QMSJHelp is created on every Help press; when it is not ready, nothing is
            // displayed and the press is only traced.
            help = new QMSJHelp();
            if(help.isReady())
                {
                    strCurrentPanel = getManager().getCurrent();
                    // The help key is found by the identifier of the panel now displayed and then
                    // resolved through HBAConstants into the topic passed to displayTopic.
                    strHelpTopic = (String)m_htWizardHelp.get(strCurrentPanel);
                    help.displayTopic(HBAConstants.getString(strHelpTopic));
                }
			
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
		
    } // DeviceReplacementWizard
    
    /**
     * The first panel of the wizard.  It describes to the user what is about to happen
     * and shows the current adapter.
     */
    public class DeviceReplacementInformationPanel extends WizardPanel implements ComponentListener
    {
        // Panel's class name
        private static final String CLASS_NAME = "DeviceReplacementInformationPanel";
		
        // UI fields
        private JLabel m_adapterLabel = null;
		
        /**
         * Constructs a <CODE>DeviceReplacementInformationPanel</CODE> object.
         * This panel represents the first panel of the wizard.
         * The constructor is responsible for creating any UI elements needed by the
         * panel to interact with the user.
         */
        public DeviceReplacementInformationPanel()
        {
            // Header and body texts come from resource keys; the adapter label starts empty and is
            // filled in by componentResized.
            super(HBAConstants.getString("devReplInfoPanelHeader"),
                  HBAConstants.getString("devReplInfoPanelText"));
				
            // Prompts panel
            JPanel pnlPrompts = new JPanel();
            // One-cell grids with 7-pixel gaps, one for the right-aligned prompt and one for its
            // value label.
            pnlPrompts.setLayout(new GridLayout(1, 1, 7, 7));
            pnlPrompts.add(new JLabel(HBAConstants.getString("Adapter_"), JLabel.RIGHT));
			
            // Fields panel
            JPanel pnlFields = new JPanel();
            pnlFields.setLayout(new GridLayout(1, 1, 7, 7));
            pnlFields.add(m_adapterLabel = new JLabel(""));
				
            // Prompt/Fields panel
            JPanel pnlPromptsNFields = new JPanel();
            // This panel keeps JPanel's default FlowLayout, which ignores the West and Center
            // names, so the prompt and value simply sit side by side in the order they were added.
            pnlPromptsNFields.add("West", pnlPrompts);
            pnlPromptsNFields.add("Center", pnlFields);
				
            // Center panel with constrained width/height
            JPanel pnlMain = new JPanel();
            pnlMain.setLayout(new UnitLayout());
            pnlMain.add(pnlPromptsNFields);
            // The panel listens to the inner panel's own events; a resize, such as the one when
            // layout first gives it a size, is what fills in the adapter label.
            pnlMain.addComponentListener(this);
			
            add("Center", pnlMain);
				
            // This page asks for no input, so canMoveForward is true from construction on.
            canMoveForward = true;
        }

        /**
         * componentHidden - don't care.
         */
        public void componentHidden(ComponentEvent e)
        {
        }

        /**
         * componentMoved - don't care.
         */
        public void componentMoved(ComponentEvent e)
        {
        }


        /**
         * componentShown - don't care.
         */
        public void componentShown(ComponentEvent e)
        {
        }

        /**
         * componentResized - update the adapter label and revalidate the panel
         */
        public void componentResized(ComponentEvent e)
        {
            final String strTrace = CLASS_NAME + ".componentResized";
            Trace.traceAt(900, "IN " + strTrace + ".");
			
            // Get adapter
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            // If the adapter key is absent, the label keeps its previous text but the panel is
            // still revalidated below.
            if (currentAdapter != null)
                {
				    // SCSI adapters show number and hardware type, such as 2 - <type>; any other
				    // adapter is cast to FibreAdapter and also shows its node name, so a non-SCSI
				    // adapter must be a FibreAdapter or the cast throws ClassCastException.
				    if(currentAdapter.isSCSIAdapter())
                        {
                            m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
							                       currentAdapter.getHardwareType());
                        }
                    else
                        {
                            m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
                                                   currentAdapter.getHardwareType() + " - " +
                                                   ((FibreAdapter)currentAdapter).getNodeName());
                        }
                    Trace.traceAt(900, strTrace + ": Adapter:  *" +
                                  m_adapterLabel.getText() + "*");
				}
			
            // The label text may have changed its preferred width, so the panel is laid out again.
            validate();
			
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
    } // DeviceReplacementInformationPanel
    
    /**
     * The last panel of the wizard.  It displays the adapter name, the device to be
     * replaced and the new device that will replace the old device.
     */
    public class DeviceReplacementConfirmationPanel extends WizardPanel implements ComponentListener
    {
        // Panel's class name
        private static final String CLASS_NAME = "DeviceReplacementConfirmationPanel";
		
        // UI fields
        private JLabel m_adapterLabel = null;
        private JLabel m_oldDeviceLabel = null;
        private JLabel m_newDeviceLabel = null;
		
        /**
         * Constructs a <CODE>DeviceReplacementConfirmationPanel</CODE> object.
         * This panel represents the fourth panel of the wizard.
         * The constructor is responsible for creating any UI elements needed by the
         * panel to interact with the user.
         */
        public DeviceReplacementConfirmationPanel()
        {
            // Fourth and last panel; it only displays values stored by the earlier pages and takes
            // no input.
            super(HBAConstants.getString("devReplConfirmPanelHeader"),
                  HBAConstants.getString("devReplConfirmPanelText"));
				
            // Prompts panel
            JPanel pnlPrompts = new JPanel();
            // Three grid rows pair each right-aligned prompt with its value: adapter, old device,
            // new device.
            pnlPrompts.setLayout(new GridLayout(3, 1, 7, 7));
            pnlPrompts.add(new JLabel(HBAConstants.getString("Adapter_"), JLabel.RIGHT));
            pnlPrompts.add(new JLabel(HBAConstants.getString("Old_Device_"), JLabel.RIGHT));
				pnlPrompts.add(new JLabel(HBAConstants.getString("New_Device_"), JLabel.RIGHT));
				
            // Fields panel
            JPanel pnlFields = new JPanel();
            pnlFields.setLayout(new GridLayout(3, 1, 7, 7));
            pnlFields.add(m_adapterLabel = new JLabel(""));
            pnlFields.add(m_oldDeviceLabel = new JLabel(""));
				pnlFields.add(m_newDeviceLabel = new JLabel(""));
				
				// Prompt/Fields panel
				JPanel pnlPromptsNFields = new JPanel();
				pnlPromptsNFields.add("West", pnlPrompts);
				pnlPromptsNFields.add("Center", pnlFields);
				
				// Center panel
				JPanel pnlMain = new JPanel();
				// A BorderLayout centre lets the prompt and value block take the panel's space.
				pnlMain.setLayout(new BorderLayout());
				pnlMain.add("Center", pnlPromptsNFields);
				pnlMain.addComponentListener(this);
			
				add("Center", pnlMain);
				
            // Nothing is chosen on this page, so canMoveForward is true from construction on.
            canMoveForward = true;
        }

        /**
         * componentHidden - don't care.
         */
        public void componentHidden(ComponentEvent e)
        {
        }


        /**
         * componentMoved - don't care.
         */
        public void componentMoved(ComponentEvent e)
        {
        }


        /**
         * componentResized - don't care
         */
        public void componentResized(ComponentEvent e)
        {
        }


        /**
         * componentShown - display the panel
         */
        public void componentShown(ComponentEvent e)
        {
            final String strTrace = CLASS_NAME + ".componentShown";
            Trace.traceAt(900, "IN " + strTrace + ".");
            
            // Get adapter
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            // Same label format as the other pages: number and hardware type for SCSI, plus the
            // node name for a FibreAdapter.
            if (currentAdapter != null)
                {
                    if(currentAdapter.isSCSIAdapter())
                        {
                            m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
                                                   currentAdapter.getHardwareType());
                        }
                    else
                        {
                            m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
                                                   currentAdapter.getHardwareType() + " - " +
                                                   ((FibreAdapter)currentAdapter).getNodeName());
                        }
                    Trace.traceAt(900, strTrace + ": Adapter:  *" +
                                  m_adapterLabel.getText() + "*");
                }
            
            // Get old device name
            final String oldDeviceName =
                (String)getDataModel().getValue("deviceReplacement.info.oldDeviceName", null);
            // The names are the column 0 strings that the two selection listeners stored; a
            // missing key leaves the label unchanged instead of clearing it.
            if (oldDeviceName != null)
            {
                m_oldDeviceLabel.setText(oldDeviceName);
                Trace.traceAt(900, strTrace + ": oldDeviceName:  *" +
                              m_oldDeviceLabel.getText() + "*");
            }
            
            // Get new device name
            final String newDeviceName =
                (String)getDataModel().getValue("deviceReplacement.info.newDeviceName", null);
            // Refreshing on every show means a selection changed on a selection page appears the
            // next time this panel is shown.
            if (newDeviceName != null)
            {
                m_newDeviceLabel.setText(newDeviceName);
                Trace.traceAt(900, strTrace + ": newDeviceName:  *" +
                              m_newDeviceLabel.getText() + "*");
            }
            
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
    } // DeviceReplacementConfirmationPanel
    
/**
    * The DeviceReplacementSelectNewDevicePanel displays the adapter name, the old device name,
    * and a table of the active devices on the adapter, from which the user selects the
    * device that replaces the old device.
    */
   public static class DeviceReplacementSelectNewDevicePanel extends WizardPanel implements ComponentListener
   {
       // Panel's class name
       private static final String CLASS_NAME = "DeviceReplacementSelectNewDevicePanel";
      
       // UI fields
       private JLabel m_adapterLabel;
       private JLabel m_oldDeviceLabel;
       // Panel fields
       JLabel m_selectedDeviceLabel;
      
       // Active device list table for all active devices on the adapter
       JTable m_activeDevicesTable;
     
       // Keep dialog reference
       final DeviceReplacementDialog dialog;
      
       /**
        * Constructs a <CODE>DeviceReplacementSelectNewDevicePanel</CODE> object.
        * This panel represents the third panel of the wizard.
        * The constructor is responsible for creating any UI elements needed by the
        * panel to interact with the user.
        */
       public DeviceReplacementSelectNewDevicePanel( DeviceReplacementDialog dialogRef )
       {
           // Static nested class with no enclosing instance, so it keeps the dialog passed in to
           // create the dialog's inner ActiveDeviceListTableModel in componentShown.
           super(HBAConstants.getString("devReplSelNewDevicePanelHeader"),
                 HBAConstants.getString("devReplSelNewDevicePanelText"));

           // Keep dialog reference
           dialog = dialogRef;

           // Initialize private member data
           m_adapterLabel = null;
           m_oldDeviceLabel = null;
           m_selectedDeviceLabel = null;
           m_activeDevicesTable = null;

           // Init new table
           m_activeDevicesTable = new JTable();
           // A preferred viewport of 500 by 70 pixels keeps the table short and wide, with the
           // scroll pane handling longer device lists.
           m_activeDevicesTable.setPreferredScrollableViewportSize( new Dimension(500, 70));
           // Single selection makes getMinSelectionIndex the one row chosen.
           m_activeDevicesTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
         
           // Listen for new device selection
           ListSelectionModel rowSM = m_activeDevicesTable.getSelectionModel();
           // This constructor never sets canMoveForward, so here it becomes true only once the
           // listener below sees a row chosen.
           rowSM.addListSelectionListener(new ListSelectionListener()
                                          {
                                              public void valueChanged(ListSelectionEvent e) 
                                              {
                                                  //Ignore extra messages.
                                                  if (e.getValueIsAdjusting()) return;
                                                  
                                                  // Events that are still adjusting have already
                                                  // returned above, so the steps below run once per
                                                  // finished selection change.
                                                  final String strTrace = CLASS_NAME + ".ListSelectionListener.valueChanged";
                                                  Trace.traceAt(900, "IN " + strTrace + ".");
                                                  
                                                  ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                                                  // Clearing the selection, as componentShown does,
                                                  // fires an event with an empty selection that is
                                                  // skipped here, so values stored from an earlier
                                                  // choice stay in the data model.
                                                  if (!lsm.isSelectionEmpty()) 
                                                  {
                                                      // Get index
                                                      int selectedRow = lsm.getMinSelectionIndex();

                                                      Trace.traceAt(900, strTrace + ": selectedRow:  *" + 
                                                                    selectedRow + "*");

                                                      // Update new device on panel
                                                      m_selectedDeviceLabel.setText(
                                                          (String)m_activeDevicesTable.getModel().getValueAt(selectedRow, 0));

                                                      // New device is now selected
                                                      canMoveForward = true;
                                                  
                                                      // Store new device node name
                                                      getDataModel().setValue(
                                                          "deviceReplacement.info.newDeviceName",
                                                          m_activeDevicesTable.getModel().getValueAt(selectedRow,0));
                                                      // The display name stored just above is the column 0
                                                      // node-name text that the confirmation page shows.
                                                      // The Device and raw names here come from the
                                                      // model's own accessors, hence the cast to
                                                      // ActiveDeviceListTableModel, the type
                                                      // componentShown installs before the table has any
                                                      // rows to select.
                                                      getDataModel().setValue(
                                                          "deviceReplacement.values.newDevice",
                                                          ((ActiveDeviceListTableModel)m_activeDevicesTable.getModel()).getDeviceAt(selectedRow));
                                                      // Store raw new device node name
                                                      getDataModel().setValue(
                                                          "deviceReplacement.values.rawNewDeviceNodeName", 
                                                          ((ActiveDeviceListTableModel)m_activeDevicesTable.getModel()).getRawDeviceNodeNameAt(selectedRow));
                                                      // Store raw new device port name
                                                      getDataModel().setValue(
                                                          "deviceReplacement.values.rawNewDevicePortName", 
                                                          ((ActiveDeviceListTableModel)m_activeDevicesTable.getModel()).getRawDevicePortNameAt(selectedRow));
                                                  }
                                                  Trace.traceAt(900, "OUT " + strTrace + ".");
                                              }
                                          });
         
           // Scroller on active devices table
           JScrollPane scrollPane = new JScrollPane(m_activeDevicesTable);
         
           // Prompts panel
           JPanel  pnlPrompts = new JPanel();
           // Three rows: the adapter, the old device chosen on the previous page, and the new
           // device picked in the table below.
           pnlPrompts.setLayout(new GridLayout(3, 1, 7, 7));
           pnlPrompts.add(new JLabel(HBAConstants.getString("Adapter_"), JLabel.RIGHT));
           pnlPrompts.add(new JLabel(HBAConstants.getString("Old_Device_"), JLabel.RIGHT));
           pnlPrompts.add(new JLabel(HBAConstants.getString("New_Device_"), JLabel.RIGHT));
      
           // Fields panel
           JPanel pnlFields = new JPanel();
           pnlFields.setLayout(new GridLayout(3, 1, 7, 7));
           pnlFields.add(m_adapterLabel = new JLabel(""));
           pnlFields.add(m_oldDeviceLabel = new JLabel(""));
           pnlFields.add(m_selectedDeviceLabel = new JLabel(""));
         
           // Prompts/Fields panel
           JPanel pnlPromptsNFields = new JPanel();
           pnlPromptsNFields.add("West", pnlPrompts);
           pnlPromptsNFields.add("Center", pnlFields);
         
           // Master panel
           JPanel pnlMain = new JPanel();
           pnlMain.setLayout(new BorderLayout());
           // The prompts sit at the top, and the scrolling table fills the remaining centre.
           pnlMain.add("North", pnlPromptsNFields);
           pnlMain.add("Center", scrollPane);
           // Show events of pnlMain drive componentShown, which loads the table model and
           // refreshes the labels.
           pnlMain.addComponentListener(this);
         
           add("Center", pnlMain);
       }
	
	/**
         * componentHidden - don't care.
         */
        public void componentHidden(ComponentEvent e)
        {
        }

        /**
         * componentMoved - don't care.
         */
        public void componentMoved(ComponentEvent e)
        {
        }


        /**
         * componentResized - don't care
         */
        public void componentResized(ComponentEvent e)
        {
        }


        /**
         * componentShown - display the panel
         */
        public void componentShown(ComponentEvent e)
        {
            final String strTrace = CLASS_NAME + ".componentShown";
            Trace.traceAt(900, "IN " + strTrace + ".");
            
            // Get Adapter
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            // The adapter read here also feeds the table model built below, so it must be present
            // by the time the table is first shown, because the model calls getDeviceList on it
            // for every row count.
            if (currentAdapter != null)
                {
                    if(currentAdapter.isSCSIAdapter())
                        {
                            m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
                                                   currentAdapter.getHardwareType());
                        }
                    else
                        {
                            m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
                                                   currentAdapter.getHardwareType() + " - " +
                                                   ((FibreAdapter)currentAdapter).getNodeName());
                        }
                    Trace.traceAt(900, strTrace + ": Adapter:  *" +
                                  m_adapterLabel.getText() + "*");
                }
            
            // Get old device name
            final String oldDeviceName =
                (String)getDataModel().getValue("deviceReplacement.info.oldDeviceName", null);
            // The old device's name is the one the previous panel's listener stored under
            // deviceReplacement.info.oldDeviceName.
            if (oldDeviceName != null)
            {
                m_oldDeviceLabel.setText(oldDeviceName);
                Trace.traceAt(900, strTrace + ": oldDeviceName:  *" +
                              m_oldDeviceLabel.getText() + "*");
            }
            
            // Set table
            if ((m_activeDevicesTable.getModel() instanceof 
                 DeviceReplacementDialog.ActiveDeviceListTableModel) == false)
            {
                // The table starts with JTable's default model, so this test fails only on the
                // first show; the model is then built once over the adapter above and kept for
                // later shows. Because the model is an inner class of the dialog, it is created
                // with the dialog.new syntax.
                m_activeDevicesTable.setModel( dialog.new ActiveDeviceListTableModel(currentAdapter) );
                // The two name columns, indexes 0 and 1, are pinned at 170 pixels by setting min,
                // max and preferred width alike; only the Status column at index 2 takes or gives
                // back width under AUTO_RESIZE_LAST_COLUMN.
                for ( int i = 0; i < 2; i++ )
                {
                    m_activeDevicesTable.getColumnModel().getColumn(i).setWidth( 170 );
                    m_activeDevicesTable.getColumnModel().getColumn(i).setMinWidth( 170 );
                    m_activeDevicesTable.getColumnModel().getColumn(i).setMaxWidth( 170 );
                    m_activeDevicesTable.getColumnModel().getColumn(i).setPreferredWidth( 170 );
                }
                m_activeDevicesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
                m_activeDevicesTable.sizeColumnsToFit(0);
            }

            // Set none selected
            m_activeDevicesTable.clearSelection();
            
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
    } // DeviceReplacementSelectNewDevicePanel

    /**
     * The DeviceReplacementSelectOldDevicePanel displays the adapter name and a table of the
     * inactive devices on the adapter, from which the user selects the device to be replaced.
     * It also shows the device that has been selected.
     */
    public static class DeviceReplacementSelectOldDevicePanel extends WizardPanel implements ComponentListener
    {
        // Panel's class name
        private static final String CLASS_NAME = "DeviceReplacementSelectOldDevicePanel";
		
        // UI fields
        private JLabel m_adapterLabel;
        // Panel fields
        JLabel m_selectedDeviceLabel;
		
        // Inactive device list table for all inactive devices on the adapter
        JTable m_inActiveDevicesTable;
        
        // Keep dialog reference
        final DeviceReplacementDialog dialog;
		
        /**
         * Constructs a <CODE>DeviceReplacementSelectOldDevicePanel</CODE> object.
         * This panel represents the second panel of the wizard.
         * The constructor is responsible for creating any UI elements needed by the
         * panel to interact with the user.
         */
        public DeviceReplacementSelectOldDevicePanel(DeviceReplacementDialog dialogRef)
        {
            // Second panel; its table lists only inactive devices, and the one picked becomes the
            // device to be replaced.
            super(HBAConstants.getString("devReplSelOldDevicePanelHeader"),
                  HBAConstants.getString("devReplSelOldDevicePanelText"));
				
            // Keep dialog reference
            dialog = dialogRef;
            
            // Inactive devices
            m_adapterLabel = null;
            m_selectedDeviceLabel = null;
            m_inActiveDevicesTable = null;
			
            // Init new inactive devices table
            m_inActiveDevicesTable = new JTable();
            // Same 500 by 70 viewport and single-selection rule as the new-device table, so
            // getMinSelectionIndex is the chosen row.
            m_inActiveDevicesTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
            m_inActiveDevicesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				
            // Listen for old device selection
            ListSelectionModel rowSM = m_inActiveDevicesTable.getSelectionModel();
            // This constructor never sets canMoveForward, so here it becomes true only after a row
            // is picked in the inactive table.
            rowSM.addListSelectionListener(new ListSelectionListener()
                                           {
                                               public void valueChanged(ListSelectionEvent e) 
                                               {
                                                   //Ignore extra messages.
                                                   if (e.getValueIsAdjusting()) return;
                                                  
                                                   final String strTrace = CLASS_NAME + ".ListSelectionListener.valueChanged";
                                                   Trace.traceAt(900, "IN " + strTrace + ".");
                                                  
                                                   ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                                                   // An empty selection, such as the one produced by
                                                   // clearSelection in componentShown, is skipped, and
                                                   // earlier stored values are left in place.
                                                   if (!lsm.isSelectionEmpty()) 
                                                   {
                                                       // Get index
                                                       int selectedRow = lsm.getMinSelectionIndex();
                                                       // From here the chosen row is copied into four keys:
                                                       // the column 0 name under info.oldDeviceName for the
                                                       // next two pages' labels, and the Device plus raw
                                                       // node and port names under values keys, which the
                                                       // wizard returns after Finish.
                                                       Trace.traceAt(900, strTrace + ": selectedRow:  *" + selectedRow + "*");

                                                       // Update old device on panel
                                                       m_selectedDeviceLabel.setText((String)m_inActiveDevicesTable.getModel().getValueAt(selectedRow, 0));
                                                       
                                                       // Old device is now selected
                                                       canMoveForward = true;
                                                  
                                                       // Store old device name
                                                       getDataModel().setValue(
                                                           "deviceReplacement.info.oldDeviceName",
                                                           m_inActiveDevicesTable.getModel().getValueAt(selectedRow,0));
                                                       // Store old device
                                                       getDataModel().setValue(
                                                           "deviceReplacement.values.oldDevice", 
                                                           ((InactiveDeviceListTableModel)m_inActiveDevicesTable.getModel()).getDeviceAt(selectedRow));
                                                       // Store raw node name
                                                       getDataModel().setValue(
                                                           "deviceReplacement.values.rawOldDeviceNodeName", 
                                                           ((InactiveDeviceListTableModel)m_inActiveDevicesTable.getModel()).getRawDeviceNodeNameAt(selectedRow));
                                                       // Store raw port name
                                                       getDataModel().setValue(
                                                           "deviceReplacement.values.rawOldDevicePortName", 
                                                           ((InactiveDeviceListTableModel)m_inActiveDevicesTable.getModel()).getRawDevicePortNameAt(selectedRow));
                                                   }
                                                   Trace.traceAt(900, "OUT " + strTrace + ".");
                                               }
                                           });
				
            // Scroller on inactive devices table
            JScrollPane scrollpane = new JScrollPane(m_inActiveDevicesTable);
				
            // Prompts panel
            JPanel pnlPrompts = new JPanel();
            // Two rows only: the adapter and the old device chosen on this page; the new-device
            // prompt first appears on the next panel.
            pnlPrompts.setLayout(new GridLayout(2, 1, 7, 7));
            pnlPrompts.add(new JLabel(HBAConstants.getString("Adapter_"), JLabel.RIGHT));
            pnlPrompts.add(new JLabel(HBAConstants.getString("Old_Device_"), JLabel.RIGHT));
				
            // Fields panel
            JPanel pnlFields = new JPanel();
            pnlFields.setLayout(new GridLayout(2, 1, 7, 7));
            pnlFields.add(m_adapterLabel = new JLabel(""));
            pnlFields.add(m_selectedDeviceLabel = new JLabel(""));
				
				// Prompt/Fields panel
				JPanel pnlPromptsNFields = new JPanel();
				pnlPromptsNFields.add("West", pnlPrompts);
				pnlPromptsNFields.add("Center", pnlFields);

				// Master panel
				JPanel pnlMain = new JPanel();
            pnlMain.setLayout(new BorderLayout());
            pnlMain.add("North", pnlPromptsNFields);
				pnlMain.add("Center", scrollpane);
            pnlMain.addComponentListener(this);
			
				add("Center", pnlMain);
        }
	
        /**
         * componentHidden - don't care.
         */
        public void componentHidden(ComponentEvent e)
        {
        }

        /**
         * componentMoved - don't care.
         */
        public void componentMoved(ComponentEvent e)
        {
        }


        /**
         * componentResized - don't care.
         */
        public void componentResized(ComponentEvent e)
        {
        }


        /**
         * componentShown - display the panel
         */
        public void componentShown(ComponentEvent e)
        {
            final String strTrace = CLASS_NAME + ".componentShown";
            Trace.traceAt(900, "IN " + strTrace + ".");
                        
            // Get Adapter
            Adapter currentAdapter = (Adapter)getDataModel().getValue("deviceReplacement.info.CurrentAdapter", null);
            // Same adapter label format as the other pages; this adapter is also handed to the
            // inactive model built below.
            if (currentAdapter != null)
            {
                if(currentAdapter.isSCSIAdapter())
                {
                    m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
                                           currentAdapter.getHardwareType());
                }
                else
                {
                    m_adapterLabel.setText(currentAdapter.getAdapterNumber() + " - " +
                                           currentAdapter.getHardwareType() + " - " +
                                           ((FibreAdapter)currentAdapter).getNodeName());
                }
                Trace.traceAt(900, strTrace + ": Adapter:  *" +
                              m_adapterLabel.getText() + "*");
            }
            
            // Set table
            if ((m_inActiveDevicesTable.getModel() instanceof DeviceReplacementDialog.InactiveDeviceListTableModel) == false)
            {
                // Built once, on the first show, when the table still has JTable's default model;
                // dialog.new is needed because InactiveDeviceListTableModel is an inner class of
                // the dialog.
                m_inActiveDevicesTable.setModel( dialog.new InactiveDeviceListTableModel(currentAdapter));
                // Pins the two name columns at 170 pixels each, leaving the Status column at index
                // 2 to absorb width changes under AUTO_RESIZE_LAST_COLUMN.
                for (int i = 0; i < 2; i++)
                {
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setWidth(170);
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setMinWidth(170);
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setMaxWidth(170);
                    m_inActiveDevicesTable.getColumnModel().getColumn(i).setPreferredWidth(170);
                }
                // The resize mode is set after the widths so that only the last column, Status,
                // stretches to the table's width.
                m_inActiveDevicesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
                m_inActiveDevicesTable.sizeColumnsToFit(0);
            }

            // Set none selected
            m_inActiveDevicesTable.clearSelection();
            
            Trace.traceAt(900, "OUT " + strTrace + ".");
        }
    } // DeviceReplacementSelectOldDevicePanel
}
