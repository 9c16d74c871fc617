/*
 * Dialog for entering a license key. A text field is prefilled from the stored license key
 * property; OK stores the field text and closes, and Cancel closes without storing. Pressing Enter
 * in the field also stores the text but leaves the dialog open. The constructor builds the layout
 * in jbInit and then packs the window around a text field sized to the loaded key. Each method
 * traces its entry and exit at level 900, and milestones at level 600.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.License;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * License dialog allows the user
 * to enter in a new license key.
 */
public class LicenseDialog extends JDialog{

    /**
     * Components and layouts are kept as fields so that finalize can clear them.
     */
    JPanel m_MainjPanel = new JPanel();
    BorderLayout m_MainBorderLayout = new BorderLayout();
    JPanel m_ButtonjPanel = new JPanel();
    GridBagLayout m_ButtonGridBagLayout = new GridBagLayout();
    JButton m_CanceljButton = new JButton();
    JButton m_OKjButton = new JButton();
    JPanel m_LicensejPanel = new JPanel();
    JLabel m_LicensejLabel = new JLabel();
    JTextField m_LicensejTextField = new JTextField();
    GridBagLayout m_LicenseGridBagLayout = new GridBagLayout();
    JPanel m_SpacingjPanel = new JPanel();
    GridLayout m_SpacingGridLayout = new GridLayout();
    JPanel m_FillerjPanel = new JPanel();

    /**
     * Construct a LicenseDialog
     * @param frame Owner frame of the dialog.
     * @param title Title of the dialog window.
     * @param modal Indication of dialog modality.
     */
    public LicenseDialog(Frame frame, String title, boolean modal){

        // Modality is passed straight to JDialog. When modal, showing the dialog blocks the caller
        // until OK or Cancel disposes it.
        super(frame, title, modal);
        Trace.traceAt ( 900, "In LicenseDialog." );

        // pack must follow jbInit so that it lays out the text field at the size set there. A
        // failure in either step is printed, and construction still completes.
        try {
            jbInit();
            pack();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        Trace.traceAt ( 600, "LicenseDialog Created." );
        Trace.traceAt ( 900, "Out LicenseDialog." );
    }

    /**
     * Initialize the dialog.
     */
    void jbInit() throws Exception{

        Trace.traceAt ( 900, "In LicenseDialog.jbInit." );

        this.m_MainjPanel.setLayout(m_MainBorderLayout);
        this.m_ButtonjPanel.setLayout(m_ButtonGridBagLayout);
        this.m_CanceljButton.setText(HBAConstants.getString("Cancel"));
        this.m_CanceljButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                m_CanceljButton_actionPerformed(e);
            }
        });
        this.m_OKjButton.setText(HBAConstants.getString("OK"));
        this.m_OKjButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                m_OKjButton_actionPerformed(e);
            }
        });
        this.m_LicensejLabel.setText("License Key");
        this.m_LicensejTextField.addKeyListener(new java.awt.event.KeyListener() {
                public void keyTyped(KeyEvent e) { }

                public void keyPressed(KeyEvent e) { }

                public void keyReleased(KeyEvent e) {

                    m_LicensejTextField_keyReleased(e);
                }
        });
        this.m_LicensejPanel.setLayout(m_LicenseGridBagLayout);
        this.m_SpacingjPanel.setLayout(m_SpacingGridLayout);
        // Six rows, one column: the filler takes the first cell, the license row the second, and
        // the remaining four stay empty.
        this.m_SpacingGridLayout.setRows(6);

        this.getContentPane().add(m_MainjPanel);
        this.m_MainjPanel.add(m_ButtonjPanel, java.awt.BorderLayout.SOUTH);
        // Cancel goes in grid column 2 and OK in column 0, with column 1 empty, so OK sits on the
        // left.
        this.m_ButtonjPanel.add(m_CanceljButton,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.m_ButtonjPanel.add(m_OKjButton,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.m_MainjPanel.add(m_SpacingjPanel, java.awt.BorderLayout.CENTER);
        this.m_SpacingjPanel.add(m_FillerjPanel, null);
        this.m_SpacingjPanel.add(m_LicensejPanel, null);
        this.m_LicensejPanel.add(m_LicensejLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The field spans two columns with weight 1.0 and horizontal fill, so it is given the
        // row's spare width.
        this.m_LicensejPanel.add(m_LicensejTextField,
                new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                0, 0));

        // The key must be loaded before sizing, because sizeBrowserTextField measures the current
        // text.
        m_LicensejTextField.setText(Utilities.getProperty(License.LICENSE_KEY));
        sizeBrowserTextField();

        Trace.traceAt ( 900, "Out LicenseDialog.jbInit." );
    }

    /**
     * Private method to set the size of the license text field.
     */
    private void sizeBrowserTextField() {

        Trace.traceAt ( 900, "In BrowserLocationDialog.sizeBrowserTextField." );
        // Width is the pixel width of the key text in the dialog's font plus 10, so a key
        // measuring 200 pixels gives a 210-pixel field. Height is the font height plus its
        // descent. Preferred, minimum and maximum sizes are all set to this one dimension, which
        // fixes the field at that size when pack lays it out.
        FontMetrics metrics = this.getFontMetrics(this.getFont());
        int iWidth = metrics.stringWidth(m_LicensejTextField.getText()) + 10;
        int iHeight = metrics.getHeight() + metrics.getDescent();
        m_LicensejTextField.setSize(iWidth, iHeight);
        m_LicensejTextField.setPreferredSize(new Dimension(iWidth, iHeight));
        m_LicensejTextField.setMinimumSize(new Dimension(iWidth, iHeight));
        m_LicensejTextField.setMaximumSize(new Dimension(iWidth, iHeight));

        Trace.traceAt ( 900, "Out BrowserLocationDialog.sizeBrowserTextField." );
    }

    /**
     * Button action for OK button.
     */
    void m_OKjButton_actionPerformed(ActionEvent e) {

        Trace.traceAt ( 900, "In LicenseDialog.m_OKjButton_actionPerformed." );

        // The text is stored exactly as entered, without trimming or checks, before the dialog is
        // disposed.
        Utilities.setProperty(License.LICENSE_KEY, m_LicensejTextField.getText());
        this.dispose();

        Trace.traceAt ( 900, "Out LicenseDialog.m_OKjButton_actionPerformed." );
    }

    /**
     * Button action for cancel button.
     */
    void m_CanceljButton_actionPerformed(ActionEvent e) {

        Trace.traceAt ( 900, "In LicenseDialog.m_CanceljButton_actionPerformed." );
        Trace.traceAt ( 900, "Out LicenseDialog.m_CanceljButton_actionPerformed." );

        // Nothing is stored, so any edits in the field are discarded.
        dispose();
    }

    /**
     * Key listener on m_LicensejTextField.
     */
    void m_LicensejTextField_keyReleased(KeyEvent e) {

        Trace.traceAt ( 900, "In LicenseDialog.m_BrowserLocationjTextField_keyReleased." );

        // Only an Enter key release stores the text. Other keys do nothing, and the dialog stays
        // open either way.
        if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            Utilities.setProperty(License.LICENSE_KEY, m_LicensejTextField.getText());
        }

        Trace.traceAt ( 900, "Out LicenseDialog.m_BrowserLocationjTextField_keyReleased." );
    }

    /**
     * Free the current instance.
     */
    protected void finalize() throws Throwable {

        Trace.traceAt ( 900, "In LicenseDialog.finalize." );

        // Component references are cleared before the superclass finalizer runs.
        this.m_MainjPanel = null;
        this.m_MainBorderLayout = null;
        this.m_ButtonjPanel = null;
        this.m_ButtonGridBagLayout = null;
        this.m_CanceljButton = null;
        this.m_OKjButton = null;
        this.m_LicensejPanel = null;
        this.m_LicensejLabel = null;
        this.m_LicensejTextField = null;
        this.m_LicenseGridBagLayout = null;
        this.m_SpacingjPanel = null;
        this.m_SpacingGridLayout = null;
        this.m_FillerjPanel = null;

        super.finalize();

        Trace.traceAt ( 600, "LicenseDialog Freed." );
        Trace.traceAt ( 900, "Out LicenseDialog.finalize." );
    }
}
