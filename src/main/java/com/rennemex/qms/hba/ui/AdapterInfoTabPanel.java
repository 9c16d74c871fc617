/*
 * Builds a read-only Swing panel that shows one host's name and one adapter's hardware, driver and
 * bus details. The constructor stores the host and adapter, then jbInit styles the fields, lays
 * them out and finally calls updateInformation to fill in the values. The panel uses a
 * BorderLayout with three parts: a host/adapter header in the north, a bordered grid-bag info
 * panel in the centre, and a vendor image panel in the south. updateInformation can be called
 * again to refresh the text, but the components it hides are never made visible again by this
 * class.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class AdapterInfoTabPanel extends JPanel
{
    private BorderLayout m_FormatLayout = new BorderLayout(10, 0);
    private BorderLayout m_UpLayout = new BorderLayout(0, 15);
    /**
     * Set once in the constructor and read by jbInit and updateInformation; both assume neither is
     * null.
     */
    private Adapter m_Adapter;
    private Host m_Host;

    /**
     * Creates new panel with value from provided adapter and host.
     *
     * @param host Host object.
     * @param adapter Adapter object.
     */
    public AdapterInfoTabPanel(Host host, Adapter adapter)
    {
        // Both references must be assigned before jbInit runs, because jbInit reads m_Host and
        // ends by calling updateInformation. Any exception from jbInit, including a
        // NullPointerException from a null host or adapter, is printed and swallowed. The
        // constructor then returns a panel that is only partly built rather than throwing.
        m_Host = host;
        m_Adapter = adapter;
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } 
    }
    
    private void jbInit() throws Exception
    {
        // borderLayout1 is a field, but field initializers run before the constructor body, so it
        // and every component declared at the end of the class already exist here.
        setLayout(borderLayout1);
        hostjTextField.setBorder(null);
        hostjTextField.setEditable(false);
        adapterjTextField.setBorder(null);
        adapterjTextField.setEditable(false);
        // A borderless, non-editable text field with the panel's background looks like a label,
        // yet its text can still be selected and copied.
        hostjTextField.setBackground(this.getBackground());
        adapterjTextField.setBackground(this.getBackground());
        TitledBorder settingsTitle = new TitledBorder(HBAConstants.getString("General_Information") );
        EmptyBorder spaceBorder = new EmptyBorder(5,5,5,5);
        // The title frames the info panel, and the inner empty border adds 5 pixels of padding on
        // each side between the frame and the grid.
        CompoundBorder settingsBorder = new CompoundBorder(settingsTitle,spaceBorder);      
        infojPanel.setLayout(gridBagLayout2);
        jLabel3.setText(HBAConstants.getString("Serial_Number_"));
        jLabel4.setText(HBAConstants.getString("Driver_Version_"));
        jLabel5.setText(HBAConstants.getString("Firmware_Version_Info"));
        jLabel7.setText(HBAConstants.getString("BIOS_Version_") );
        busMode0jLabel.setText(HBAConstants.getString("Bus_0_Mode_"));
        jLabel9.setText(HBAConstants.getString("Interrupt_Level_") );
        busMode1jLabel.setText(HBAConstants.getString("Bus_1_Mode_"));         
        jLabel6.setText("QLDirect Driver Version:  ");

        serialNumberjTextField.setBorder(null);
        deviceDriverjTextField.setBorder(null);
        firmwareVersionjTextField.setBorder(null);
        biosVersionjTextField.setBorder(null);
        InterruptLeveljTextField.setBorder(null);
        busMode0jTextField.setBorder(null);
        busMode1jTextField.setBorder(null);
        scsiIDBus0jTextField.setBorder(null);
        scsiIDBus1jTextField.setBorder(null);
        portjTextField.setBorder(null);
        qlDirectDriverjTextField.setBorder(null);
        serialNumberjTextField.setBackground(this.getBackground());
        deviceDriverjTextField.setBackground(this.getBackground());
        firmwareVersionjTextField.setBackground(this.getBackground());
        biosVersionjTextField.setBackground(this.getBackground());
        InterruptLeveljTextField.setBackground(this.getBackground());
        busMode0jTextField.setBackground(this.getBackground());
        busMode1jTextField.setBackground(this.getBackground());           
        scsiIDBus0jTextField.setBackground(this.getBackground());
        scsiIDBus1jTextField.setBackground(this.getBackground());
        portjTextField.setBackground(this.getBackground());
        qlDirectDriverjTextField.setBackground(this.getBackground());

        qlDirectDriverjTextField.setEditable(false);
        // Every field in the info grid is added with fill NONE, so these column counts set the
        // width each value actually gets on screen.
        qlDirectDriverjTextField.setColumns(20);
        portjTextField.setEditable(false);
        serialNumberjTextField.setEditable(false);
        serialNumberjTextField.setColumns(10);
        deviceDriverjTextField.setEditable(false);
        deviceDriverjTextField.setColumns(20);
        firmwareVersionjTextField.setEditable(false);
        biosVersionjTextField.setEditable(false);
        InterruptLeveljTextField.setEditable(false);         
        busMode0jTextField.setEditable(false);
        busMode1jTextField.setEditable(false); 
    
        graphicjPanel.setLayout(gridBagLayout1);
        scsiIDBus0jLabel.setText(HBAConstants.getString("Bus_0_SCSI_ID_"));
        scsiIDBus0jTextField.setEditable(false);
        scsiIDBus0jTextField.setText(HBAConstants.getString("jTextField1"));
        scsiIDBus0jTextField.setColumns(10);      
        scsiIDBus1jLabel.setText(HBAConstants.getString("Bus_1_SCSI_ID_"));
        scsiIDBus1jTextField.setEditable(false);
        scsiIDBus1jTextField.setColumns(10);
        portjLabel.setText(HBAConstants.getString("Port_Number_Info"));
        portjTextField.setText(HBAConstants.getString("jTextField1"));
        headerjPanel.setLayout(gridBagLayout3);
        hostjTextField.setColumns(10);
        adapterjTextField.setColumns(10);     
        infojPanel.setBorder(settingsBorder);
         
        // Both casts throw ClassCastException if the vendor object has another type. The exception
        // ends up in the constructor's catch, and the rest of the layout is then skipped.
        ImageIcon icon = ((ImageIcon)HBAConstants.getVendorObject("adapter_image"));
        m_ImageLabel.setIcon(icon);
        
        Color color = (Color)HBAConstants.getVendorObject("adapter_background_color");
        m_ImageLabel.setBackground(color);
        graphicjPanel.setBackground(color); 
        
        // As the CENTER component, the info panel gets all space left after the north header and
        // the south image take their preferred heights.
        add(infojPanel, BorderLayout.CENTER);        
		// One constraints object is reused for every add; GridBagLayout copies it on each add, so
		// later changes don't affect components already placed. The grid ends up as: column 0 a
		// spacer; columns 1 and 2 the serial, firmware, BIOS, interrupt and port label/value pairs
		// in rows 0 to 4; columns 3 and 4 (sometimes also 5) driver, bus-0 mode, bus-1 mode and
		// the two SCSI ID pairs.
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
		gbc.weightx = 1.0;
    	gbc.gridwidth = 1;
    	gbc.gridheight = 1;
        // This empty spacer has weightx 1.0, so it takes a share of any extra width alongside the
        // serial and driver fields.
        infojPanel.add(new JPanel(), gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
		gbc.weightx = 0.0;
		// weighty stays 1.0 for every later add in this panel, so rows 0 to 4 share extra height
		// equally.
		gbc.weighty = 1.0;
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.NONE;
        infojPanel.add(jLabel3, gbc);
        
        gbc.gridx = 2;
		gbc.weightx = 1.0;
        infojPanel.add(serialNumberjTextField, gbc);
        
        gbc.gridx = 3;
		gbc.weightx = 0.0;
        infojPanel.add(jLabel4, gbc);

        // The QLDirect row is added only when all four tests pass, evaluated left to right:
        // QLDirect is present, the OS name starts with "Microsoft Windows", the adapter is fibre,
        // and the version string is non-empty.
        if(m_Host.isQLDirectPresent() && 
           m_Host.getOSType().startsWith("Microsoft Windows") && 
           m_Adapter.isFibreAdapter() && 
           m_Host.getQLdirectVersion().length() > 0)
        {
            // gridx is still 3 from the driver label, so this label lands at column 3, row 1; the
            // value field then spans columns 4 and 5.
            gbc.gridy = 1;
            infojPanel.add(jLabel6, gbc);
            qlDirectDriverjTextField.setText(m_Host.getQLdirectVersion());
            gbc.gridx = 4;gbc.gridy = 1;gbc.gridwidth = 2;gbc.weightx = 1.0;
            infojPanel.add(qlDirectDriverjTextField, gbc);
        }

        // The branch above may have changed gridx, gridy, gridwidth and weightx, so all four are
        // set again before placing the driver field at row 0, columns 4 and 5.
        gbc.gridy = 0;
        gbc.gridx = 4;
    	gbc.gridwidth = 2;
		gbc.weightx = 1.0;
        infojPanel.add(deviceDriverjTextField, gbc);

        // gridwidth goes back to 1 and weightx to 0.0 here, and weightx stays 0.0 for every later
        // add in the info panel.
        gbc.gridx = 1;
        gbc.gridy = 1;
    	gbc.gridwidth = 1;
		gbc.weightx = 0.0;
        infojPanel.add(jLabel5, gbc);
        
        gbc.gridx = 2;
        infojPanel.add(firmwareVersionjTextField, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 2;
        infojPanel.add(jLabel7, gbc);

        gbc.gridx = 2;
        infojPanel.add(biosVersionjTextField, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = 1;        
        infojPanel.add(busMode0jLabel, gbc);
        
        gbc.gridx = 4;
        gbc.gridwidth = 2;
        infojPanel.add(busMode0jTextField, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        infojPanel.add(jLabel9, gbc);
        
        gbc.gridx = 2;
        infojPanel.add(InterruptLeveljTextField, gbc);        
        
        gbc.gridx = 3;
        gbc.gridy = 2;        
        infojPanel.add(busMode1jLabel, gbc);
        
        gbc.gridx = 4;
        gbc.gridwidth = 2;
        infojPanel.add(busMode1jTextField, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        infojPanel.add(scsiIDBus0jLabel, gbc);
        
        gbc.gridx = 4;
        infojPanel.add(scsiIDBus0jTextField, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = 4;        
        infojPanel.add(scsiIDBus1jLabel, gbc);
        
        gbc.gridx = 4;        
        infojPanel.add(scsiIDBus1jTextField, gbc);

        gbc.gridx = 1;
        infojPanel.add(portjLabel, gbc);
        
        gbc.gridx = 2;
        infojPanel.add(portjTextField, gbc);
        
        add(headerjPanel, BorderLayout.NORTH);                 
        
        // A fresh constraints object is used, with all weights zero, so the header's four
        // components keep their preferred sizes and sit together in the middle of the header.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        headerjPanel.add(new JLabel(HBAConstants.getString("Host_")), gbc);
        gbc.gridx = 1;
        headerjPanel.add(hostjTextField, gbc);
        gbc.gridx = 2;
        headerjPanel.add(new JLabel(HBAConstants.getString("Adapter_")), gbc);
        gbc.gridx = 3;
        headerjPanel.add(adapterjTextField, gbc);
       
        add(graphicjPanel, BorderLayout.SOUTH); 
        // The image goes into the only cell, at natural size, with no insets or padding. That cell
        // has zero weight, so the grid keeps its preferred size and sits centred in the coloured
        // panel.
        graphicjPanel.add(
            m_ImageLabel,  
            new GridBagConstraints(
                0,  
                0,  
                1,  
                1,  
                0.0,  
                0.0,  
                GridBagConstraints.WEST,   
                GridBagConstraints.NONE,   
                new Insets(
                    0,  
                    0,  
                    0,   
                    0),   
                0,   
                0 ));
        // Called last so that every field it writes to or hides is already configured and placed.
        updateInformation();
    }
    
    /** Updates the adapter information */
    public void updateInformation()
    {
        // Builds the adapter caption from the adapter number and hardware type, for example "2 -
        // T". Every adapter that is not SCSI is cast to FibreAdapter and gets its node name
        // appended, for example "2 - T - N", so any other adapter kind would throw
        // ClassCastException here.
        hostjTextField.setText(m_Host.getHostName());

        if (m_Adapter.isSCSIAdapter())
        {
            adapterjTextField.setText(
                new StringBuffer()
                    .append(m_Adapter.getAdapterNumber())
                    .append(" - ")
                    .append(m_Adapter.getHardwareType())
                    .toString());
        }
        else
        {
            adapterjTextField.setText(
                new StringBuffer()
                    .append(m_Adapter.getAdapterNumber())
                    .append(" - ")
                    .append(m_Adapter.getHardwareType())
                    .append(" - ")
                    .append(((FibreAdapter)m_Adapter).getNodeName())
                    .toString());

            // The fibre caption is longer, so the header field is widened from 10 to 25 columns.
            adapterjTextField.setColumns(25);
        }

        serialNumberjTextField.setText(m_Adapter.getSerialNumber());
        deviceDriverjTextField.setText(m_Adapter.getDeviceDriverVersion());
        biosVersionjTextField.setText(m_Adapter.getBIOSVersion());
        
        // Integer values are turned into decimal text, so an interrupt level of 11 shows as "11".
        // Bus 0's SCSI ID is written for every adapter, even though it is hidden for non-SCSI ones
        // below.
        InterruptLeveljTextField.setText(new Integer(m_Adapter.getInterruptLevel()).toString());                 
        firmwareVersionjTextField.setText(m_Adapter.getFirmwareVersion());
        scsiIDBus0jTextField.setText(new Integer(m_Adapter.getID(0)).toString());
        portjTextField.setText(new Integer(m_Adapter.getPortNumber()).toString());

        if (m_Adapter.isSCSIAdapter())
        {
            // Bus mode codes 16, 4 and 8 map to localized text. Any other code only logs a warning
            // with the code appended, for example "...2.", and leaves the field's previous text in
            // place.
            switch(m_Adapter.getBusMode(0))
            {
                case 16:
                    busMode0jTextField.setText(HBAConstants.getString("Low_Voltage"));
                    break;
                case 4:
                    busMode0jTextField.setText(HBAConstants.getString("Single_Ended"));
                    break;
                case 8:
                    busMode0jTextField.setText(HBAConstants.getString("High_Voltage"));
                    break;
                default:
                    Trace.warn(
                        new StringBuffer()
                            .append(HBAConstants.getString("Invalid_Bus_Mode"))
                            .append(m_Adapter.getBusMode(0))
                            .append(".")
                            .toString());
            }

            // A bus count of exactly 1 hides the whole second-bus row. Any other count, including
            // 0, goes to the else branch and queries bus 1.
            if (m_Adapter.getBusCount() == 1)
            {
                busMode1jTextField.setVisible(false);
                busMode1jLabel.setVisible(false);
                scsiIDBus1jTextField.setVisible(false);                
                scsiIDBus1jLabel.setVisible(false);   
            }
            else
            {   
		// Same mapping as for bus 0, but the warning text here is a fixed English string rather
		// than a localized key.
		switch(m_Adapter.getBusMode(1))
            	{
                    case 16:
                        busMode1jTextField.setText(HBAConstants.getString("Low_Voltage"));
                        break;
                    case 4:
                        busMode1jTextField.setText(HBAConstants.getString("Single_Ended"));
                        break;
                    case 8:
                        busMode1jTextField.setText(HBAConstants.getString("High_Voltage"));
                        break;
                    default:
                        Trace.warn(
                            new StringBuffer()
                                .append("Invalid Bus Mode Detected:  ")
                                .append(m_Adapter.getBusMode(1))
                                .append(".")
                                .toString());
                }

                // Bus 1's SCSI ID is only set here, so it stays empty for single-bus and non-SCSI
                // adapters.
                scsiIDBus1jTextField.setText(new Integer(m_Adapter.getID(1)).toString());
            }
        }
        else
        {
            // Non-SCSI adapters have no bus mode or SCSI ID data, so both bus rows and both SCSI
            // ID rows are hidden. Nothing in this class sets them visible again.
            busMode0jTextField.setVisible(false);
            busMode1jTextField.setVisible(false);
            busMode0jLabel.setVisible(false);
            busMode1jLabel.setVisible(false);
            scsiIDBus0jLabel.setVisible(false);        
            scsiIDBus0jTextField.setVisible(false);        
            scsiIDBus1jTextField.setVisible(false);        
            scsiIDBus1jLabel.setVisible(false);        
        }
    }
    
    protected void finalize() throws Throwable
    {
        // Drops the adapter reference before handing off to the superclass finalizer.
        m_Adapter = null;
        super.finalize();
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel infojPanel = new JPanel();
    JPanel graphicjPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel jLabel3 = new JLabel();
    JTextField serialNumberjTextField = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField deviceDriverjTextField = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField firmwareVersionjTextField = new JTextField();
    JLabel jLabel7 = new JLabel();
    JTextField biosVersionjTextField = new JTextField();
    JLabel busMode0jLabel = new JLabel();
    JTextField busMode0jTextField = new JTextField();
    JLabel jLabel9 = new JLabel();
    JTextField InterruptLeveljTextField = new JTextField();
    JLabel busMode1jLabel = new JLabel();
    JTextField busMode1jTextField = new JTextField();
    JLabel m_ImageLabel = new JLabel();
    JLabel scsiIDBus0jLabel = new JLabel();
    JTextField scsiIDBus0jTextField = new JTextField();
    JLabel scsiIDBus1jLabel = new JLabel();
    JTextField scsiIDBus1jTextField = new JTextField();
    JLabel portjLabel = new JLabel();
    JTextField portjTextField = new JTextField();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel headerjPanel = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JTextField hostjTextField = new JTextField();
    JTextField adapterjTextField = new JTextField();
    JTextField qlDirectDriverjTextField = new JTextField();
    JLabel jLabel6 = new JLabel();
}
