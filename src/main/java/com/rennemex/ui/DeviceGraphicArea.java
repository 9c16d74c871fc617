package com.rennemex.ui;

import com.rennemex.Device;

import java.awt.Font;
import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Graphic area showing a device image together with its
 * vendor, product ID and product revision.
 */
public class DeviceGraphicArea extends GraphicArea {
    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
    Device  m_Device  = null;

    /**
     * Constructor for the DeviceGraphicArea object
     */
    public DeviceGraphicArea(Device device,ImageIcon graphicImage) {
    super(graphicImage);
        m_Device = device;
    }
    /**
     * Overridden method, draws the device image and its
     * vendor, product ID and product revision.
     *
     * @param g
     */
    public void paint(Graphics g) {
    Font f;

    //set the font
    f = new Font("Courier", Font.PLAIN, 12);
    g.setFont(f);
    // Drawn at the top-left corner with this component as observer, so the area repaints as the
    // image finishes loading.
    g.drawImage(m_GraphicImage.getImage(), 0, 0, this);
     // Text starts at x=250, right of the image, with baselines 30 pixels apart: 20, 50, 80.
     // m_Device must be non-null here.
     g.drawString("Vendor:      " + m_Device.getVendorId(), 250, 20);
         g.drawString("Product ID:  " + m_Device.getProductId(), 250, 50);
         g.drawString("Product Rev: " + m_Device.getProductRevision(), 250, 80);

    super.paint(g);

    }
}
