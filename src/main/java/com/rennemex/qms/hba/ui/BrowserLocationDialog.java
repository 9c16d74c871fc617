/*
 * A dialog that lets the user edit, or pick with a file chooser, the path to a browser executable
 * and saves it as an application property under QConstants.BROWSER_LOCATION_KEY. The constructor
 * runs jbInit, which lays out the panels, loads the stored path into the text field and sizes the
 * field to fit that text. OK and the Enter key both pass the typed path to validateLocation, which
 * saves it only when it names an existing file that is not a directory, and otherwise shows an
 * error box and leaves the dialog open. Browse only fills in the text field, so a chosen file is
 * saved only after a later OK or Enter. Cancel closes the dialog without saving.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.QConstants;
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
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BrowserLocationDialog extends JDialog
{
	/**
	 * Every label, button and message text comes from this bundle, so each key used below must be
	 * present in it.
	 */
	ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.qms.hba.Res");
	JPanel m_MainjPanel = new JPanel();
	BorderLayout m_MainBorderLayout = new BorderLayout();
	JPanel m_ButtonjPanel = new JPanel();
	GridBagLayout m_ButtonGridBagLayout = new GridBagLayout();
	JButton m_CanceljButton = new JButton();
	JButton m_OKjButton = new JButton();
	JPanel m_LocationjPanel = new JPanel();
	JLabel m_BrowserLocationjLabel = new JLabel();
	JTextField m_BrowserLocationjTextField = new JTextField();
	JButton m_BrowsejButton = new JButton();
	GridBagLayout m_LocationGridBagLayout = new GridBagLayout();
	JPanel m_SpacingjPanel = new JPanel();
	GridLayout m_SpacingGridLayout = new GridLayout();
	JPanel m_FillerjPanel = new JPanel();

	/**
	 * Any exception from jbInit or pack is printed and swallowed, so the caller can still get back
	 * a dialog that is only partly built.
	 */
	public BrowserLocationDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);

		Trace.traceAt(900, "In BrowserLocationDialog.");

		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		Trace.traceAt(600, "BrowserLocationDialog Created.");
		Trace.traceAt(900, "Out BrowserLocationDialog.");
	}

	void jbInit() throws Exception
	{
		Trace.traceAt(900, "In BrowserLocationDialog.jbInit.");

		m_MainjPanel.setLayout(m_MainBorderLayout);
		m_ButtonjPanel.setLayout(m_ButtonGridBagLayout);
		m_CanceljButton.setText(m_Res.getString("Cancel"));
		m_CanceljButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_CanceljButton_actionPerformed(e);
			}
		}
		);

		m_OKjButton.setText(m_Res.getString("OK"));
		m_OKjButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_OKjButton_actionPerformed(e);
			}
		}
		);

		m_BrowserLocationjLabel.setText(m_Res.getString("Browser_Location_"));
		m_BrowserLocationjTextField.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				m_BrowserLocationjTextField_keyReleased(e);

			}
		}
		);

		m_BrowsejButton.setText(m_Res.getString("Browse_"));
		m_BrowsejButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_BrowsejButton_actionPerformed(e);
			}
		}
		);

		m_LocationjPanel.setLayout(m_LocationGridBagLayout);
		m_SpacingjPanel.setLayout(m_SpacingGridLayout);
		// With six rows and two children, the filler and location panels take the top two cells
		// and the other four stay empty as vertical spacing.
		m_SpacingGridLayout.setRows(6);
		getContentPane().add(m_MainjPanel);
		m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
		// Position on screen comes from gridx, not from the order of the add calls: OK is at 0,
		// Browse at 1 and Cancel at 2. Browse alone has a 1-pixel right inset.
		m_ButtonjPanel.add(m_CanceljButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_ButtonjPanel.add(m_BrowsejButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 0));
		m_ButtonjPanel.add(m_OKjButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_MainjPanel.add(m_SpacingjPanel, BorderLayout.CENTER);
		m_SpacingjPanel.add(m_FillerjPanel, null);
		m_SpacingjPanel.add(m_LocationjPanel, null);
		m_LocationjPanel.add(m_BrowserLocationjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The field spans two grid columns and has weightx 1.0, so it gets any spare width in the
		// location row.
		m_LocationjPanel.add(m_BrowserLocationjTextField, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// The stored value goes through addPathSeperator for display, and validateLocation passes
		// the path through removePathSeperator before saving it.
		m_BrowserLocationjTextField.setText(Utilities.addPathSeperator(Utilities.getProperty(QConstants.BROWSER_LOCATION_KEY)));

		sizeBrowserTextField();

		Trace.traceAt(900, "Out BrowserLocationDialog.jbInit.");
	}

	/**
	 * Width is the pixel width of the current text plus 10, and height is the font's line height
	 * plus its descent. For example, text 200 px wide with height 15 and descent 3 gives 210 by
	 * 18. The dialog's font is measured, not the field's own. Size, preferred, minimum and maximum
	 * are all set to this value, so the layout treats it as fixed.
	 */
	private void sizeBrowserTextField()
	{
		Trace.traceAt(900, "In BrowserLocationDialog.sizeBrowserTextField.");

		FontMetrics metrics = this.getFontMetrics(this.getFont());
		int iWidth = metrics.stringWidth(m_BrowserLocationjTextField.getText()) + 10;
		int iHeight = metrics.getHeight() + metrics.getDescent();
		m_BrowserLocationjTextField.setSize(iWidth, iHeight);
		m_BrowserLocationjTextField.setPreferredSize(new Dimension(iWidth, iHeight));
		m_BrowserLocationjTextField.setMinimumSize(new Dimension(iWidth, iHeight));
		m_BrowserLocationjTextField.setMaximumSize(new Dimension(iWidth, iHeight));

		Trace.traceAt(900, "Out BrowserLocationDialog.sizeBrowserTextField.");
	}

	/**
	 * The dialog closes only if validateLocation accepts and saves the path. On failure its error
	 * box has already been shown and the user can edit the text again.
	 */
	void m_OKjButton_actionPerformed(ActionEvent e)
	{
		Trace.traceAt(900, "In BrowserLocationDialog.m_OKjButton_actionPerformed.");

		if (validateLocation(new File(m_BrowserLocationjTextField.getText())))
		{
			Trace.traceAt(900, "Out BrowserLocationDialog.m_OKjButton_actionPerformed.");
			dispose();
		}
		Trace.traceAt(900, "Out BrowserLocationDialog.m_OKjButton_actionPerformed.");

		// This runs whether or not the dialog was just disposed, so the field is refitted to
		// whatever text is now in it.
		sizeBrowserTextField();
	}

	void m_CanceljButton_actionPerformed(ActionEvent e)
	{
		Trace.traceAt(900, "In BrowserLocationDialog.m_CanceljButton_actionPerformed.");
		Trace.traceAt(900, "Out BrowserLocationDialog.m_CanceljButton_actionPerformed.");
		dispose();
	}

	/**
	 * The chooser allows one file. On approve its absolute path replaces the field's text, and
	 * nothing is saved until OK or Enter.
	 */
	void m_BrowsejButton_actionPerformed(ActionEvent e)
	{
		Trace.traceAt(900, "In BrowserLocationDialog.m_BrowsejButton_actionPerformed.");
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(m_Res.getString("Locate"));
		chooser.setMultiSelectionEnabled(false);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			File file = chooser.getSelectedFile();
			m_BrowserLocationjTextField.setText(file.getAbsolutePath());
		}
		Trace.traceAt(900, "Out BrowserLocationDialog.m_BrowsejButton_actionPerformed.");
	}

	/**
	 * The path is saved, in absolute form, only when the file exists and is not a directory. A
	 * missing file and a directory each get their own error message, and the method then returns
	 * false.
	 */
	private boolean validateLocation(File file)
	{
		boolean bValid = false;
		String sFileName = file.getName();
		Trace.traceAt(900, "In BrowserLocationDialog.validateLocation.");
		if (file.exists() && !file.isDirectory())
		{
			Utilities.setProperty(QConstants.BROWSER_LOCATION_KEY, Utilities.removePathSeperator(file.getAbsolutePath()));
			bValid = true;
		}
		else if (!file.exists())
		{
			JOptionPane.showMessageDialog(this, m_Res.getString("The_file_specifed"), m_Res.getString("Broswer_Location"), JOptionPane.ERROR_MESSAGE);
		}
		else if (file.isDirectory())
		{
			JOptionPane.showMessageDialog(this, m_Res.getString("The_file_specifed_is"), m_Res.getString("Broswer_Location"), JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog(this, m_Res.getString("The_file_specifed_is1"), m_Res.getString("Broswer_Location"), JOptionPane.ERROR_MESSAGE);
		}
		Trace.traceAt(900, "Out BrowserLocationDialog.validateLocation.  Returns:  " + bValid +  ".");
		return bValid;
	}

	/**
	 * Only Enter, checked on key release, does anything here; it acts like OK, validating the path
	 * and closing the dialog on success. Every other key is ignored.
	 */
	void m_BrowserLocationjTextField_keyReleased(KeyEvent e)
	{
		Trace.traceAt(900, "In BrowserLocationDialog.m_BrowserLocationjTextField_keyReleased.");
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (validateLocation(new File(m_BrowserLocationjTextField.getText())))
				dispose();

			sizeBrowserTextField();
		}
		Trace.traceAt(900, "Out BrowserLocationDialog.m_BrowserLocationjTextField_keyReleased.");
	}

	/**
	 * Clears every component and layout reference before calling the superclass finalizer, and
	 * logs the release at trace level 600.
	 */
	protected void finalize() throws Throwable
	{
		Trace.traceAt(900, "In BrowserLocationDialog.finalize.");

		m_Res = null;
		m_MainjPanel = null;
		m_MainBorderLayout = null;
		m_ButtonjPanel = null;
		m_ButtonGridBagLayout = null;
		m_CanceljButton = null;
		m_OKjButton = null;
		m_LocationjPanel = null;
		m_BrowserLocationjLabel = null;
		m_BrowserLocationjTextField = null;
		m_BrowsejButton = null;
		m_LocationGridBagLayout = null;
		m_SpacingjPanel = null;
		m_SpacingGridLayout = null;
		m_FillerjPanel = null;

		super.finalize();

		Trace.traceAt(600, "BrowserLocationDialog Freed.");
		Trace.traceAt(900, "Out BrowserLocationDialog.finalize.");
	}
}
