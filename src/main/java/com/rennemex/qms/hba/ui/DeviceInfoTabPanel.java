package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Information tab content for one device: a header panel at the top and the device graphic on the
 * left.
 */
public class DeviceInfoTabPanel extends JPanel {

   Device				m_Device = null;	// Device being worked on.

   JPanel				headerjPanel =						new JPanel();
   GridBagLayout	headergridBagLayout =			new GridBagLayout();
   
   public DeviceInfoTabPanel(Device device) {

      // Set our data fields.
      m_Device = device;

      // If building the panel fails, the trace is printed and the panel is left partly built.
      try {

         jbInit();

      }	catch(Exception e) {

         e.printStackTrace();

      }
   }

  /**
   *  Build the GUI for the display of device information. 
   */
  private void jbInit() throws Exception {

   setLayout(new BorderLayout());

   // Set up and add it to the base panel
   // the image support is here for the device.
   ImageIcon deviceImage = (ImageIcon)HBAConstants.getVendorObject("device_image");
   // The vendor "device_image" object must be an ImageIcon, or the cast throws.
   DeviceGraphicArea		deviceGraphicArea= new DeviceGraphicArea(m_Device, deviceImage);

   TitledBorder				generalBorder =				new TitledBorder(HBAConstants.getString("General_Information"));
   EmptyBorder				indentBorder =				new EmptyBorder(5, 5, 5, 5);
   new CompoundBorder(generalBorder, indentBorder);
   headerjPanel.setLayout(headergridBagLayout);
   add(headerjPanel, BorderLayout.NORTH);
   add(deviceGraphicArea, BorderLayout.WEST);

   // Takes the graphic's vendor background colour so the panel and image blend.
   setBackground(deviceGraphicArea.getBackground());

   updateInformation();

  }

  /**
   *  Update the information that is contained in the various places on this tab.
   */
  public void updateInformation() {
	}

}
