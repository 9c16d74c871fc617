/*
 * Builds a white device panel with an empty grid-bag header panel along the top and a
 * DeviceGraphicArea for the device on the west side. The constructor first creates the graphic
 * area, whose image comes from about_device.gif through ImageIcon. It then calls jbInit, which
 * lays out the components and finally calls updateInformation.
 */
package com.rennemex.ui;

import com.rennemex.Device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class DeviceInfoTabPanel extends JPanel
{
   ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
   Device m_Device = null;

   BorderLayout borderLayout1 = new BorderLayout();
     JPanel headerjPanel = new JPanel();
     GridBagLayout headergridBagLayout = new GridBagLayout();
  DeviceGraphicArea m_GraphicArea = null;

   public DeviceInfoTabPanel(Device device)
   {
      m_Device = device;
      // The graphic area is created before jbInit runs because jbInit adds this component to the
      // panel; ImageIcon resolves the file name as a file path, not as a classpath resource.
      m_GraphicArea = new DeviceGraphicArea(m_Device,
             new ImageIcon("about_device.gif") );
      // Any exception from layout is printed and the constructor still returns, so the panel may
      // be only partly built.
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
     this.setLayout(borderLayout1);
     TitledBorder settingsTitle = new TitledBorder(res.getString("General_Information"));
     EmptyBorder spaceBorder = new EmptyBorder(5,5,5,5);
     CompoundBorder genInfoBorder = new CompoundBorder(
                              settingsTitle,
                              spaceBorder); 

        headerjPanel.setLayout(headergridBagLayout);
     this.add(headerjPanel, BorderLayout.NORTH);
    this.add(m_GraphicArea, BorderLayout.WEST);
    this.setBackground(Color.white);
       updateInformation();
   }

   public void updateInformation()
   {
   }
}
