package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;

/**
 * Draws a device's icon with three label/value rows (vendor, product ID, revision) at positions
 * taken from the vendor settings.
 */
public class DeviceGraphicArea extends GraphicArea {

  /**
   *  Static points for text.
   */
	private static final Point[] LOCATIONS = getPoints();

  /**
   * Read once when the class loads. If the vendor setting is missing, unboxing throws and the
   * class fails to initialize.
   */
  private static final boolean COLUMN_FORMAT = useColumnFormat();

  /**
   * Horizontal distance from original point.
   */

  private static final int HGAP = 10;

	// The device being displayed.
	Device					m_Device = null;

	/*******************************************************************************
		*	Create the graphic area for the given device.
		**/
	public DeviceGraphicArea(Device device, Icon graphicImage)
	{
 
      // Call the constructor for the GraphicArea class to set up the basic image stuff. 
      super(graphicImage);
      
      // Set up our data fields.
      m_Device = device;
			
      // Set the background of this component to the same color as the image. 
      setBackground((Color)HBAConstants.getVendorObject("device_background_color"));
	}

  /**
   *  Get the points for the text locations.
   */
  private static final Point[] getPoints() {

    // The order is fixed: 0 vendor, 1 product ID, 2 revision. paint() indexes by these positions.
    Point[]  points = new Point[3];

    points[0] = (Point)HBAConstants.getVendorObject("device_vendor");
    points[1] = (Point)HBAConstants.getVendorObject("device_product_id");
    points[2] = (Point)HBAConstants.getVendorObject("device_product_rev");

    return points;
  }

  private static final boolean useColumnFormat() {

    Boolean columnFormat = (Boolean)HBAConstants.getVendorObject("device_column_format");

    return columnFormat.booleanValue();
  }

  /**
   *  Draw the component.
   */
  public void paint(Graphics g) {

    // Draw the icon
    m_GraphicImage.paintIcon(this, g, 0, 0);

    String vendorString = "Vendor:";
    String idString = "Product ID:";
    String revString = "Product Rev:";

    Point vendorLocation = LOCATIONS[0];
    Point productIDLocation = LOCATIONS[1];
    Point productRevLocation = LOCATIONS[2];

    FontMetrics metrics = g.getFontMetrics();

    // measure the labels so the values can be placed after them.
    int vendorWidth = metrics.stringWidth(vendorString);
    int idWidth = metrics.stringWidth(idString);
    int revWidth = metrics.stringWidth(revString);

    int maxWidth = Math.max(vendorWidth, idWidth);

    maxWidth = Math.max(maxWidth, revWidth);

    // Each value starts after its own label, for example x 20, label width 50, gap 10 puts the
    // value at 80.
    int vendorOffset = (vendorLocation.x + vendorWidth + HGAP);
    int idOffset = (productIDLocation.x + idWidth + HGAP);
    int revOffset = (productRevLocation.x + revWidth + HGAP);

    // in column format, all values start at the same offset after the widest label.
    if (COLUMN_FORMAT) {

      // All values share the vendor x plus the widest label. For example, widths 45, 60 and 70
      // with x 20 put every value at 100. This lines up only if the three locations share one x.
      vendorOffset = vendorLocation.x + maxWidth + HGAP;
      idOffset = vendorOffset;
      revOffset = vendorOffset;
    }

    /**
     * Draw the text.
     */
    g.drawString(vendorString, vendorLocation.x, vendorLocation.y);
    g.drawString(m_Device.getVendorId(), vendorOffset, vendorLocation.y);

    g.drawString(idString, productIDLocation.x, productIDLocation.y);
    g.drawString(m_Device.getProductId(), idOffset, productIDLocation.y);

    g.drawString(revString, productRevLocation.x, productRevLocation.y);
    g.drawString(m_Device.getProductRevision(), revOffset, productRevLocation.y);

    super.paint(g);
  }

}
