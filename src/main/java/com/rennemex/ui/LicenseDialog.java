/*
 * Dialog for viewing and changing the license key, which is kept as an application property.
 * jbInit puts a label and text field in a six-row grid below a filler, with OK and Cancel buttons
 * along the bottom. It then loads the stored key into the field and sizes the field to fit it. OK
 * stores the field text under License.LICENSE_KEY and closes the dialog. Pressing Enter in the
 * field stores the text without closing, and Cancel closes without storing.
 */
package com.rennemex.ui;

import com.rennemex.License;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LicenseDialog extends JDialog
{
	ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.Res");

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
     * pack runs only if jbInit completes; on an exception the error is printed and the dialog is
     * left unpacked.
     */
    public LicenseDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);

		Trace.traceAt(900,"In LicenseDialog.");

        try
        {
            jbInit();

            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        Trace.traceAt(600,"LicenseDialog Created.");

		Trace.traceAt(900,"Out LicenseDialog.");
    }

	void jbInit() throws Exception
	{
		Trace.traceAt(900,"In LicenseDialog.jbInit.");

      	m_MainjPanel.setLayout(m_MainBorderLayout);

      	m_ButtonjPanel.setLayout(m_ButtonGridBagLayout);

      	m_CanceljButton.setText(m_Res.getString("Cancel"));

      	m_CanceljButton.addActionListener(
          new ActionListener()
          {
              public void actionPerformed(ActionEvent e)
              {
                  m_CanceljButton_actionPerformed(e);
              }
          });

      	m_OKjButton.setText(m_Res.getString("OK"));

      	m_OKjButton.addActionListener(
          new ActionListener()
          {
              public void actionPerformed(ActionEvent e)
              {
                  m_OKjButton_actionPerformed(e);
              }
          });

		m_LicensejLabel.setText("License Key");

		m_LicensejTextField.addKeyListener(
			new KeyAdapter()
			{
				public void keyReleased(KeyEvent e)
				{
					m_LicensejTextField_keyReleased(e);
				}
			});

      	m_LicensejPanel.setLayout(m_LicenseGridBagLayout);

        m_SpacingjPanel.setLayout(m_SpacingGridLayout);

        // Six rows with the filler in the first and the license panel in the second; the other
        // rows stay empty, so the field sits near the top.
        m_SpacingGridLayout.setRows(6);

      	getContentPane().add(m_MainjPanel);

      	m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);

      	// Cancel is at grid column 2 and OK at column 0, so OK appears to the left of Cancel even
      	// though Cancel is added first.
      	m_ButtonjPanel.add(m_CanceljButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

      	m_ButtonjPanel.add(m_OKjButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        m_MainjPanel.add(m_SpacingjPanel, BorderLayout.CENTER);

        m_SpacingjPanel.add(m_FillerjPanel, null);

		m_SpacingjPanel.add(m_LicensejPanel, null);

		m_LicensejPanel.add(m_LicensejLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// The field spans two columns and takes all extra width through its weight and horizontal
		// fill.
		m_LicensejPanel.add(m_LicensejTextField, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// Loaded before sizing, because the field width is measured from this text.
		m_LicensejTextField.setText(Utilities.getProperty(License.LICENSE_KEY));

        sizeBrowserTextField();

		Trace.traceAt(900,"Out LicenseDialog.jbInit.");
    }

    /**
     * Fixes the field to the width of its current text plus 10 and a height of font height plus
     * descent, applying the same size as actual, preferred, minimum and maximum. Metrics come from
     * the dialog's font. Example: text measuring 120 pixels gives a width of 130, and an empty key
     * gives 10.
     */
    private void sizeBrowserTextField()
    {
        Trace.traceAt(900,"In BrowserLocationDialog.sizeBrowserTextField.");

        FontMetrics metrics = getFontMetrics(getFont());

		int iWidth = metrics.stringWidth(m_LicensejTextField.getText()) + 10;

        int iHeight = metrics.getHeight() + metrics.getDescent();

        m_LicensejTextField.setSize(iWidth, iHeight);

        m_LicensejTextField.setPreferredSize(new Dimension(iWidth, iHeight));

        m_LicensejTextField.setMinimumSize(new Dimension(iWidth, iHeight));

        m_LicensejTextField.setMaximumSize(new Dimension(iWidth, iHeight));

        Trace.traceAt(900,"Out BrowserLocationDialog.sizeBrowserTextField.");
    }

    /**
     * Stores the text exactly as typed, with no checks, then closes the dialog.
     */
    void m_OKjButton_actionPerformed(ActionEvent e)
    {
        Trace.traceAt(900,"In LicenseDialog.m_OKjButton_actionPerformed.");

		Utilities.setProperty(License.LICENSE_KEY, m_LicensejTextField.getText());

        dispose();

        Trace.traceAt(900,"Out LicenseDialog.m_OKjButton_actionPerformed.");
    }

    /**
     * Closes without storing, so the property keeps its earlier value unless Enter was pressed in
     * the field.
     */
    void m_CanceljButton_actionPerformed(ActionEvent e)
    {
        Trace.traceAt(900,"In LicenseDialog.m_CanceljButton_actionPerformed.");

		Trace.traceAt(900,"Out LicenseDialog.m_CanceljButton_actionPerformed.");

        dispose();
    }

	/**
	 * Only the Enter key stores the text; other keys do nothing, and the dialog stays open either
	 * way.
	 */
	void m_LicensejTextField_keyReleased(KeyEvent e)
	{
        Trace.traceAt(900,"In LicenseDialog.m_BrowserLocationjTextField_keyReleased.");

        if(e.getKeyCode() == KeyEvent.VK_ENTER)
            Utilities.setProperty(License.LICENSE_KEY, m_LicensejTextField.getText());

        Trace.traceAt(900,"Out LicenseDialog.m_BrowserLocationjTextField_keyReleased.");
    }

	/**
	 * Drops references to the bundle and components, then runs the superclass finalizer, and logs
	 * at level 600 that the dialog was freed.
	 */
	protected void finalize() throws Throwable
    {
		Trace.traceAt(900,"In LicenseDialog.finalize.");

        m_Res = null;

        m_MainjPanel = null;

        m_MainBorderLayout = null;

        m_ButtonjPanel = null;

        m_ButtonGridBagLayout = null;

        m_CanceljButton = null;

        m_OKjButton = null;

        m_LicensejPanel = null;

        m_LicensejLabel = null;

        m_LicensejTextField = null;

        m_LicenseGridBagLayout = null;

        m_SpacingjPanel = null;

        m_SpacingGridLayout = null;

        m_FillerjPanel = null;

        super.finalize();

		Trace.traceAt(600,"LicenseDialog Freed.");

		Trace.traceAt(900,"Out LicenseDialog.finalize.");
    }
}
