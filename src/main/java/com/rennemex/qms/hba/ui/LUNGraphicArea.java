/*
 * Paints a LUN's vendor, product ID, product revision and LUN number as labelled text over a
 * background icon. Label positions and layout style are read once from vendor settings. paint
 * draws the icon first, then each label at its configured point with its value to the right of it.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;

/**
 * Draws object specific information over the background graphic Image.
 */
public class LUNGraphicArea extends GraphicArea {
    /**
     * Loaded when the class is initialized. The order is vendor, product ID, product revision, LUN
     * number, and paint relies on it. Each setting must hold a Point, or the cast fails.
     */
    private static final Point[] LOCATIONS = getPoints();
    /**
     * When true, all values start at one shared x position instead of each following its own
     * label. The setting must hold a Boolean.
     */
    private static final boolean COLUMN_FORMAT = useColumnFormat();
    /**
     * Pixels between a label and its value.
     */
    private static final int HGAP = 10;

    private LUN m_LUN = null;

    public LUNGraphicArea(LUN lun, Icon graphicImage) {
        super(graphicImage);
        m_LUN = lun;
        setBackground((Color) HBAConstants.getVendorObject("lun_background_color"));
    }

    private static final Point[] getPoints() {
        Point[] points = new Point[4];
        points[0] = (Point) HBAConstants.getVendorObject("lun_vendor");
        points[1] = (Point) HBAConstants.getVendorObject("lun_product_id");
        points[2] = (Point) HBAConstants.getVendorObject("lun_product_rev");
        points[3] = (Point) HBAConstants.getVendorObject("lun_number");
        return points;
    }

    private static final boolean useColumnFormat() {
        Boolean columnFormat = (Boolean) HBAConstants.getVendorObject("lun_column_format");
        return columnFormat.booleanValue();
    }

    public void paint(Graphics g) {
        String vendorString = "Vendor:";
        String productIDString = "Product ID:";
        String productRevString = "Product Rev:";
        String lunString = "LUN:";

        FontMetrics metrics = g.getFontMetrics();

        // The icon is painted first at the origin, so the text drawn after it appears on top.
        m_GraphicImage.paintIcon(this, g, 0, 0);

        Point vendorLocation = LOCATIONS[0];
        Point productIDLocation = LOCATIONS[1];
        Point productRevLocation = LOCATIONS[2];
        Point lunLocation = LOCATIONS[3];

        int vendorWidth = metrics.stringWidth(vendorString);
        int productIDWidth = metrics.stringWidth(productIDString);
        int productRevWidth = metrics.stringWidth(productRevString);
        int lunWidth = metrics.stringWidth(lunString);

        int maxWidth = Math.max(vendorWidth, productIDWidth);
        maxWidth = Math.max(maxWidth, productRevWidth);
        maxWidth = Math.max(maxWidth, lunWidth);

        // Column position: vendor x plus the widest label plus HGAP. With label widths 40, 62, 70
        // and 25 and a vendor x of 10, every value starts at 90 in column mode.
        int offset = vendorLocation.x + maxWidth + HGAP;

        // Per-row offsets used when column format is off. For example, the LUN value then starts
        // at its own label's x plus 25 plus 10.
        int vendorOffset = vendorLocation.x + vendorWidth + HGAP;
        int idOffset = productIDLocation.x + productIDWidth + HGAP;
        int revOffset = productRevLocation.x + productRevWidth + HGAP;
        int lunOffset = lunLocation.x + lunWidth + HGAP;

        if (COLUMN_FORMAT) {
            vendorOffset = offset;
            idOffset = offset;
            revOffset = offset;
            lunOffset = offset;
        }

        g.drawString(vendorString, vendorLocation.x, vendorLocation.y);
        g.drawString(m_LUN.getVendorId(), vendorOffset, vendorLocation.y);

        g.drawString(productIDString, productIDLocation.x, productIDLocation.y);
        g.drawString(m_LUN.getProductId(), idOffset, productIDLocation.y);

        g.drawString(productRevString, productRevLocation.x, productRevLocation.y);
        g.drawString(m_LUN.getProductRevision(), revOffset, productRevLocation.y);

        g.drawString(lunString, lunLocation.x, lunLocation.y);
        g.drawString(Integer.toString(m_LUN.getLun()), lunOffset, lunLocation.y);

        super.paint(g);
    }
}
