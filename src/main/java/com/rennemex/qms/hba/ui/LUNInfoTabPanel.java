package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Class which implements the functionality for the information panel describing a LUN.
 * <p>
 */
public class LUNInfoTabPanel extends JPanel {

    LUN m_LUN = null;
    JPanel headerjPanel = new JPanel();
    GridBagLayout headergridBagLayout = new GridBagLayout();

    /**
     * Constructor for LUNInfoTabPanel which builds the GUI representation of a LUN.
     * 
     * @param lun
     *            LUN to display information.
     */
    public LUNInfoTabPanel(LUN lun) {
        // Exceptions from jbInit are only printed, and the panel may be left partly built.
        m_LUN = lun;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize the GUI.
     */
    private void jbInit() throws Exception {
        ImageIcon icon = (ImageIcon) HBAConstants.getVendorObject("lun_image");
        LUNGraphicArea graphicArea = new LUNGraphicArea(m_LUN, icon);

        this.setLayout(new BorderLayout());

        TitledBorder settingsTitle =
                new TitledBorder(HBAConstants.getString("General_Information"));
        EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
        CompoundBorder settingsBorder = new CompoundBorder(settingsTitle, spaceBorder);

        // The header panel gets a layout but no children.
        headerjPanel.setLayout(headergridBagLayout);

        this.add(headerjPanel, java.awt.BorderLayout.NORTH);
        this.add(graphicArea, java.awt.BorderLayout.WEST);

        // The panel takes the vendor-configured LUN background so the area around the graphic
        // matches it.
        this.setBackground(graphicArea.getBackground());

        // This is called once at the end of init. It currently does nothing.
        updateInformation();
    }

    /**
     * Update the information display.
     */
    public void updateInformation() {
        // do nothing currently
    }
}
