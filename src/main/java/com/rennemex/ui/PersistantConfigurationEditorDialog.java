/*
 * Shows a dialog that lists the entries of a caller's vector and lets the user delete the selected
 * ones. For each selected entry it posts a request through m_Host's COM object. jbInit builds the
 * list, wires the selection, button and window listeners, and widens the dialog to fit the tooltip
 * text. Delete stays disabled until m_jList_valueChanged sees a selection. Cancel and window
 * closing only dispose the dialog.
 */
package com.rennemex.ui;

import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PersistantConfigurationEditorDialog extends JDialog
{
	/** Resource bundle object */
	ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.Res");

	/** Main panel for dialog */
	JPanel m_MainjPanel = new JPanel();
	/** Panel for containing list of adapters */
	JPanel m_ListjPanel = new JPanel();
	/** Button to delete the selected items from the list */
	JButton m_DeletejButton = new JButton();
	/** Button to close the dialog */
	JButton m_CanceljButton = new JButton();
	/** Border object */
	Border m_Border;
	/** Panel for containing the buttons */
	JPanel m_ButtonjPanel = new JPanel();

	/** Layout manager for main dialog */
	GridBagLayout m_MaingridBagLayout = new GridBagLayout();
	/** Layout manager for button panel */
	GridLayout m_ButtongridLayout = new GridLayout();
	/** List object to display adapters */
	JList m_jList = new JList();

	/** Host object */
	Host m_Host = null;
	/** Vector containing the entries to display */
	Vector m_WWNListVector = new Vector();

	/**
	 * Keeps the caller's vector by reference, so the list model built in jbInit reads that same
	 * vector. An exception from jbInit is only printed, leaving the dialog partly built.
	 */
	public PersistantConfigurationEditorDialog(Frame frame, String title, boolean modal, Vector WWNListVector)
	{
		super(frame, title, modal);
		m_WWNListVector = WWNListVector;

		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public PersistantConfigurationEditorDialog(Frame frame, String title, Vector WWNListVector)
	{
		this(frame, title, false, WWNListVector);
	}

	/**
	 * Defaults to an empty title and a non-modal dialog.
	 */
	public PersistantConfigurationEditorDialog(Frame frame, Vector WWNListVector)
	{
		this(frame, "", false, WWNListVector);
	}

	private void jbInit() throws Exception
	{
		// Delete starts disabled because nothing is selected yet; m_jList_valueChanged enables it
		// once a selection exists.
		m_DeletejButton.setEnabled(false);

		// The model wraps m_WWNListVector without copying it, so the vector must be non-null
		// before the list asks for its size.
		m_jList.setModel(new PersistantConfigurationEditListModel(m_WWNListVector));
		m_jList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				m_jList_valueChanged(e);
			}
		});

		// The tooltip text is kept in a local because its pixel width later sets the dialog's
		// minimum width.
		String m_TooltipString = m_Res.getString("Select_adapter_s_to");

		m_jList.setToolTipText(m_TooltipString);

		m_Border = BorderFactory.createRaisedBevelBorder();

		m_ButtonjPanel.setLayout(m_ButtongridLayout);
		m_DeletejButton.setText(m_Res.getString("Delete"));
		m_DeletejButton.addActionListener(new PersistantConfigurationEditorDialog_m_DeletejButton_actionAdapter(this));
		m_CanceljButton.setText(m_Res.getString("Cancel"));
		m_ButtongridLayout.setHgap(4);

		m_CanceljButton.addActionListener(new PersistantConfigurationEditorDialog_canceljButton_actionAdapter(this));
		this.addWindowListener(new PersistantConfigurationEditorDialog_this_windowAdapter(this));

		m_MainjPanel.setLayout(m_MaingridBagLayout);

		m_MainjPanel.add(m_ListjPanel,
			new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		m_ListjPanel.add(m_jList, null);
		m_MainjPanel.add(m_ButtonjPanel,
			new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(4, 8, 4, 8), 0, 0));

		m_ButtonjPanel.add(m_DeletejButton, null);
		m_ButtonjPanel.add(m_CanceljButton, null);

		getContentPane().add(m_MainjPanel);
		// pack must run before the width check so that getSize returns the laid-out preferred
		// size.
		pack();

		/* Widen the dialog so the tooltip text fits */
		FontMetrics m_Metrics = getFontMetrics(getFont());
		// charsWidth adds up the widths of all tooltip characters in the dialog's current font.
		int iWidth = m_Metrics.charsWidth(m_TooltipString.toCharArray(), 0, m_TooltipString.length());

		Dimension m_Dim = getSize();

		// For example, a 300-pixel tooltip needs 375 pixels: a packed width of 320 becomes 375
		// with the packed height kept, while a width of 400 is left alone.
		if(m_Dim.getWidth() < (iWidth+75))
		{
			setSize(new Dimension(iWidth+75, (int)m_Dim.getHeight()));
		}
	}

	void m_DeletejButton_actionPerformed(ActionEvent e)
	{
		Com com = null;

		// With no selection the loop is skipped, but the dialog is still disposed below.
		if(m_jList.getSelectedValues().length > 0)
		{
			Object [] strings = m_jList.getSelectedValues();

			for(int i=0; i<strings.length; i++)
			{
				// Entries read as the "Adapter" text, the adapter number, then the "KEY" text.
				String entry = (String)strings[i];
				// The text between the end of the Adapter string and the first KEY string is
				// parsed as the number. new Integer throws NumberFormatException if that slice
				// holds anything but an integer, and substring throws if KEY is missing, since
				// indexOf then returns -1.
				com = new Com(null, 12, 1, new Integer(entry.substring(m_Res.getString("Adapter").length(), entry.indexOf(m_Res.getString("KEY")))));
				// Each selected entry is sent in its own call, in selection order, and the
				// returned Com replaces the request.
				com = m_Host.getCOM().postRequestAndWait(com, 3000L);

				/* Display an error if there is no response or the request failed */
				if ((com == null) ||
					(((Integer)com.getOutputObject()).intValue() != 0))
				{
					// One error box appears per failed entry, and the loop goes on with the
					// remaining entries.
					JOptionPane.showMessageDialog(this,
					m_Res.getString("Unable_to_delete"),
					m_Res.getString("Delete_Error"), JOptionPane.ERROR_MESSAGE);
				}
			}

		}

		// The dialog closes after a delete attempt whether or not any request failed.
		dispose();
	}

	void m_CanceljButton_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void this_windowClosing(WindowEvent e)
	{
		dispose();
	}

	void m_jList_valueChanged(ListSelectionEvent e)
	{
		// Delete follows the selection: it is enabled for one or more selected entries and
		// disabled once the selection is cleared.
		if(m_jList.getSelectedValues().length > 0)
		{
			m_DeletejButton.setEnabled(true);
		}
		else
		{
			m_DeletejButton.setEnabled(false);
		}
	}
}
