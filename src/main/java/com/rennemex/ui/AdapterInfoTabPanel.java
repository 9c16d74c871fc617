/*
 * Builds a read-only Swing panel that shows details of one adapter on a host. It has a header row
 * with the host name and adapter identity, a titled grid of labelled fields in the centre (serial
 * number, driver, firmware, BIOS, interrupt level, port, bus modes and SCSI IDs), and an image at
 * the bottom. The constructor stores the Host and Adapter and calls jbInit. jbInit lays out the
 * components and finishes by calling updateInformation, which copies values from the adapter into
 * the fields and hides bus widgets that do not apply. Label text comes from the com.rennemex.Res
 * resource bundle.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class AdapterInfoTabPanel extends JPanel{
	/**
	 * Each panel loads the bundle when it is created. A missing key makes getString throw; inside
	 * jbInit that exception is caught by the constructor.
	 */
	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
	private BorderLayout m_FormatLayout = new BorderLayout(10,0);
	private BorderLayout m_UpLayout = new BorderLayout(0,15);
	/**
	 * The adapter and host are the only data sources. Both must be non-null before jbInit runs,
	 * because jbInit and updateInformation dereference them.
	 */
	private Adapter m_Adapter;
	private Host m_Host;

    /**
     *Constructor that takes in a Host and Adapter object.
     *@param host host object.
     *@param adapter adapter object.
     */
	public AdapterInfoTabPanel (Host host, Adapter adapter)
    {
        m_Host = host;
		m_Adapter = adapter;

        // Any exception from jbInit, such as a missing resource key or a null host value, is
        // printed and swallowed. The panel is still constructed but may be only partly built.
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
	/**
	 * Field initializers run before the constructor body, so every component below already exists
	 * when jbInit uses it.
	 */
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
	ImageIcon m_ImageIcon = null;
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

	private void jbInit() throws Exception
    {
		this.setLayout(borderLayout1);
        // Header fields have no border, cannot be edited and take the panel's background, so they
        // read like plain labels. The colour is copied once here and does not follow later
        // background changes.
        hostjTextField.setBorder(null);
        hostjTextField.setEditable(false);
        adapterjTextField.setBorder(null);
        adapterjTextField.setEditable(false);
        hostjTextField.setBackground(this.getBackground());
        adapterjTextField.setBackground(this.getBackground());
		
		// The title border sits outside and 5 pixels of padding sit inside, between the title and
		// the grid.
		TitledBorder settingsTitle = new TitledBorder(res.getString("General_Information"));
		EmptyBorder spaceBorder = new EmptyBorder(5,5,5,5);
		CompoundBorder settingsBorder = new CompoundBorder(settingsTitle, spaceBorder);
		
		infojPanel.setLayout(gridBagLayout2);
		jLabel3.setText(res.getString("Serial_Number_"));
		jLabel4.setText(res.getString("Driver_Version_"));
		jLabel5.setText(res.getString("Firmware_Version_Info"));
		jLabel7.setText(res.getString("BIOS_Version_"));
		busMode0jLabel.setText(res.getString("Bus_0_Mode_"));
		jLabel9.setText(res.getString("Interrupt_Level_"));
		busMode1jLabel.setText(res.getString("Bus_1_Mode_"));
		// Unlike the other labels, this text is a literal and is not read from the bundle.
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
		scsiIDBus0jLabel.setText(res.getString("Bus_0_SCSI_ID_"));
		scsiIDBus0jTextField.setEditable(false);
		// Starts with the text of the bundle key jTextField1; updateInformation later writes the
		// real ID over it.
		scsiIDBus0jTextField.setText(res.getString("jTextField1"));
		scsiIDBus0jTextField.setColumns(10);
		scsiIDBus1jLabel.setText(res.getString("Bus_1_SCSI_ID_"));
		scsiIDBus1jTextField.setEditable(false);
		scsiIDBus1jTextField.setColumns(10);
		portjLabel.setText(res.getString("Port_Number_Info"));
		portjTextField.setText(res.getString("jTextField1"));
		headerjPanel.setLayout(gridBagLayout3);
		hostjTextField.setColumns(10);
		adapterjTextField.setColumns(10);
		infojPanel.setBorder(settingsBorder);
		// The image location is read from the bundle, so changing the picture only needs a
		// resource change.
		m_ImageIcon = new ImageIcon(res.getString("adapter_info_gif"));
		m_ImageLabel.setIcon(m_ImageIcon);
		m_ImageLabel.setBackground(Color.white);
		graphicjPanel.setBackground(Color.white);
		this.add(infojPanel, BorderLayout.CENTER);
		// The grid uses an empty spacer in column 0, labels in columns 1 and 3, and values in
		// column 2 and in columns 4 to 5. The one constraints object is reused, so any setting
		// such as weighty, anchor or fill stays in force for every later add until it is changed.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		infojPanel.add(new JPanel(), gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		infojPanel.add(jLabel3, gbc);
		gbc.gridx = 2;
		gbc.weightx = 1;
		infojPanel.add(serialNumberjTextField, gbc);
		gbc.gridx = 3;
		gbc.weightx = 0;
		infojPanel.add(jLabel4, gbc);

		// All four conditions must hold. A null OS type or QLDirect version throws here, and the
		// constructor catches it. When added, the label takes column 3, row 1 (gridx is carried
		// over from the driver label) and the text takes columns 4 to 5, row 1. These are the same
		// cells the bus 0 mode widgets are given below.
		if (m_Host.isQLDirectPresent() && 
			m_Host.getOSType().startsWith("Microsoft Windows") &&
			m_Adapter.isFibreAdapter() &&
			m_Host.getQLdirectVersion().length() > 0)
		{
			gbc.gridy = 1;
			infojPanel.add(jLabel6, gbc);

			qlDirectDriverjTextField.setText(m_Host.getQLdirectVersion());

			gbc.gridx = 4;
	                gbc.gridy = 1;
			gbc.gridwidth = 2;
			gbc.weightx = 1;
			infojPanel.add(qlDirectDriverjTextField, gbc);
		}

		// Position, span and weight are reset explicitly because the branch above may have changed
		// them. This puts the driver field at column 4, row 0 whether or not the branch ran.
		gbc.gridy = 0;
		gbc.gridx = 4;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		infojPanel.add(deviceDriverjTextField, gbc);
		// Remaining layout, as column and row: firmware at 1,1; BIOS at 1,2; interrupt at 1,3;
		// port at 1,4; bus 0 mode at 3,1; bus 1 mode at 3,2; SCSI ID bus 0 at 3,3; SCSI ID bus 1
		// at 3,4.
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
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
		
		this.add(headerjPanel,  BorderLayout.NORTH);
		// Fresh default constraints place the host and adapter labels and fields side by side in
		// one header row.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		headerjPanel.add(new JLabel(res.getString("Host_")), gbc);
		gbc.gridx = 1;
		headerjPanel.add(hostjTextField, gbc);
		gbc.gridx = 2;
		headerjPanel.add(new JLabel(res.getString("Adapter_")), gbc);
		gbc.gridx = 3;
		headerjPanel.add(adapterjTextField, gbc);
		this.add(graphicjPanel, BorderLayout.SOUTH);
		// The image is the only component in the bottom panel, in a single cell with zero weights
		// and no insets.
		graphicjPanel.add(
			m_ImageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,0.0, 
				GridBagConstraints.WEST,	GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0), 0, 0));
		// Values are filled in only after every component has been added.
		updateInformation();
	}
	
    /**
     *Updates the information displayed
     */
	public void updateInformation ()
    {
		hostjTextField.setText(m_Host.getHostName());
		// A SCSI adapter shows "number - hardware type", for example adapter 2 gives "2 - "
		// followed by its type. Any other adapter is cast to FibreAdapter and also gets its node
		// name, so a non-SCSI adapter that is not a FibreAdapter throws ClassCastException.
		if (m_Adapter.isSCSIAdapter() ) 
			adapterjTextField.setText(new StringBuffer(m_Adapter.getAdapterNumber() + "").append(" - ").append(m_Adapter.getHardwareType()).toString());
                else {
			adapterjTextField.setText(new StringBuffer(m_Adapter.getAdapterNumber() + "")
			.append(" - ").append(m_Adapter.getHardwareType()).append(" - ")
			.append(((FibreAdapter)m_Adapter).getNodeName()).toString());
			// The field is widened to 25 columns to fit the longer fibre text.
			adapterjTextField.setColumns(25);
		}
		serialNumberjTextField.setText(m_Adapter.getSerialNumber());
		deviceDriverjTextField.setText(m_Adapter.getDeviceDriverVersion());
		biosVersionjTextField.setText(m_Adapter.getBIOSVersion());
		// Numeric values become decimal text, for example interrupt level 11 shows "11".
		InterruptLeveljTextField.setText(new Integer(m_Adapter.getInterruptLevel()).toString());
		firmwareVersionjTextField.setText(m_Adapter.getFirmwareVersion());
		// The bus 0 SCSI ID is written for every adapter, but it stays hidden for non-SCSI
		// adapters.
		scsiIDBus0jTextField.setText(new Integer(m_Adapter.getID(0)).toString());
		portjTextField.setText(new Integer(m_Adapter.getPortNumber()).toString());
		
		//Set and initialize for SCSI adapters
		if (m_Adapter.isSCSIAdapter())
		{
			// Mode codes 4, 8 and 16 select the Single_Ended, High_Voltage and Low_Voltage
			// strings. Any other code leaves the field's previous text unchanged and logs a
			// warning that includes the code.
			switch(m_Adapter.getBusMode(0))
			{
				case 4:
					busMode0jTextField.setText(res.getString("Single_Ended"));
					break;
				case 8:
					busMode0jTextField.setText(res.getString("High_Voltage"));
					break;
				case 16:
					busMode0jTextField.setText(res.getString("Low_Voltage"));
					break;
				default:
					Trace.warn(new StringBuffer(res.getString("Invalid_Bus_Mode")).append(m_Adapter.getBusMode(0)).append(".").toString());
			}
			// A single-bus adapter hides all bus 1 widgets. Nothing in this method makes them
			// visible again on a later call.
			if(m_Adapter.getBusCount() == 1)
			{
				busMode1jTextField.setVisible(false);
				busMode1jLabel.setVisible(false);
				scsiIDBus1jTextField.setVisible(false);
				scsiIDBus1jLabel.setVisible(false);
			}
			
			else
			{
				// This branch runs for any bus count other than 1, and reads bus 1 mode and ID.
				switch(m_Adapter.getBusMode(1))
				{
					case 4:
						busMode1jTextField.setText(res.getString("Single_Ended"));
						break;
					case 8:
						busMode1jTextField.setText(res.getString("High_Voltage"));
						break;
					case 16:
						busMode1jTextField.setText(res.getString("Low_Voltage"));
						break;
					default:
						// This warning builds its message from a literal instead of the bundle key
						// used for bus 0.
						Trace.warn("Invalid Bus Mode Detected:  " + m_Adapter.getBusMode(1) + ".");
				}
				scsiIDBus1jTextField.setText(new Integer(m_Adapter.getID(1)).toString());
			}
		}
		else
		{
			// Non-SCSI adapters hide every bus mode and SCSI ID widget. The other fields,
			// including port, stay visible.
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
	
	/**
	 * Finalize method.
	 */
	protected void finalize() throws Throwable {
		// Only the adapter reference is cleared before the superclass finalizer runs; m_Host is
		// left set.
		m_Adapter = null;
		
		super.finalize();
	}
}
