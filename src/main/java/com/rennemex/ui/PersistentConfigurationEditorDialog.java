/*
 * Shows a list of adapter entries and lets the user ask the host to delete persistent data for the
 * selected ones. The constructor stores the host and the vector, then jbInit builds the list
 * model, buttons and layout. The Delete button stays disabled until the list's selection listener
 * sees at least one selected entry. Delete parses an adapter number from each selected string and
 * posts a request with code 12 through the host's COM object, passing this dialog as the callback.
 * Replies come back through response, which disposes the dialog on a successful code-12 reply and
 * only traces every other outcome.
 */
package com.rennemex.ui;

import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.util.Trace;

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
import java.util.StringTokenizer;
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

public class PersistentConfigurationEditorDialog
extends JDialog
implements ComResponse
{
	/**
	 * Supplies the tooltip and button labels; getBundle throws when the bundle is absent, so
	 * construction fails before jbInit runs.
	 */
	ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.Res");

	JPanel m_MainjPanel = new JPanel();
	JPanel m_ListjPanel = new JPanel();
	JButton m_DeletejButton = new JButton();
	JButton m_CanceljButton = new JButton();
	Border m_Border;
	JPanel m_ButtonjPanel = new JPanel();
	GridBagLayout m_MaingridBagLayout = new GridBagLayout();
	GridLayout m_ButtongridLayout = new GridLayout();
	JList m_jList = new JList();

	Host m_Host = null;
	/**
	 * Replaced by the constructor argument, which becomes the backing data of the list model in
	 * jbInit.
	 */
	Vector m_WWNListVector =  new Vector();

	public PersistentConfigurationEditorDialog(Frame frame, String title,
		boolean modal, Host host, Vector WWNListVector )
		{
		super(frame, title, modal);

		m_Host = host;

		m_WWNListVector = WWNListVector;


		// Any exception from jbInit is only printed, so the caller still gets a dialog that may be
		// only partly built.
		try  {

			jbInit();

			} catch(Exception e) {
			e.printStackTrace();
		}
}

	private void jbInit()
		throws Exception
		{
		// Starts disabled because the list begins with no selection; m_jList_valueChanged keeps
		// the two in step afterwards.
		m_DeletejButton.setEnabled(false);
		m_jList.setModel(new PersistentConfigurationEditListModel(m_WWNListVector));
	m_jList.addListSelectionListener(new ListSelectionListener(){
		public void valueChanged(ListSelectionEvent e){
	m_jList_valueChanged(e);
				    }
	    });

		String m_TooltipString=m_Res.getString("Select_adapter_s_to");
		m_jList.setToolTipText(m_TooltipString);

		m_Border=BorderFactory.createRaisedBevelBorder();
		m_ButtonjPanel.setLayout(m_ButtongridLayout);

		m_DeletejButton.setText(m_Res.getString("Delete"));
		m_DeletejButton.addActionListener(new PersistentConfigurationEditorDialog_m_DeletejButton_actionAdapter(this));
		m_CanceljButton.setText(m_Res.getString("Cancel"));
		m_ButtongridLayout.setHgap(4);

		m_CanceljButton.addActionListener(new PersistentConfigurationEditorDialog_canceljButton_actionAdapter(this));
		addWindowListener(new PersistentConfigurationEditorDialog_this_windowAdapter(this));
		m_MainjPanel.setLayout(m_MaingridBagLayout);
		// The list panel takes all spare space (weights 1.0, fill BOTH), while the button row has
		// weighty 0 and fill NONE, so it stays at preferred size and centred.
		m_MainjPanel.add(m_ListjPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		m_ListjPanel.add(m_jList, null);
		m_MainjPanel.add(m_ButtonjPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
		m_ButtonjPanel.add(m_DeletejButton, null);
		m_ButtonjPanel.add(m_CanceljButton, null);

		this.getContentPane().add(m_MainjPanel);
		pack();
		// Widen the dialog so the tooltip text fits
		FontMetrics m_Metrics = getFontMetrics(getFont());
		int iWidth = m_Metrics.charsWidth(m_TooltipString.toCharArray(), 0, m_TooltipString.length());
		Dimension m_Dim = getSize();
		// Example: a tooltip 300 px wide needs 375 px; if pack produced 250 px, the width becomes
		// 375 and the packed height is kept.
		if (m_Dim.getWidth() < iWidth + 75)
			{
			setSize(new Dimension(iWidth + 75, (int) (m_Dim.getHeight())));
			}
		}

	void m_DeletejButton_actionPerformed(ActionEvent e)
		{
		// Does nothing when no entry is selected.
		if (m_jList.getSelectedValues().length>0)
			{
			Object[] strings = m_jList.getSelectedValues();
			for (int i=0; i<strings.length; i++)
				{
				// Entries have the form "<label> <adapter number>:..."
				String delims = " :";
				// Example: "Adapter 3:xyz" splits into "Adapter", "3", "xyz"; the first token is
				// discarded and the second must parse as an int.
				StringTokenizer tokenizer = new StringTokenizer((String)strings[i], delims);
				String junkString = null;
				String adapterNumberString = null;
				int adapterNumber = 0;
				try
					{
					junkString = tokenizer.nextToken(delims);
					adapterNumberString = tokenizer.nextToken(delims);
					// A missing or non-numeric token throws here; the catch below reports it and
					// the loop moves on to the next selected entry.
					adapterNumber = Integer.parseInt(adapterNumberString);
					// Request code 12 is the one response matches; passing this dialog routes the
					// reply back to response.
					Com com = new Com(this, 12, 1, new Integer(adapterNumber));
					m_Host.getCOM().postRequest(com);
					}
				catch (Exception ex)
					{
					Trace.warn("Unable to delete Persistent Adapter Data, " +
						"Exception:  " + ex.toString() + ".");

		    		JOptionPane.showMessageDialog(
						PersistentConfigurationEditorDialog.this,
		    			"Unable to Delete Adapter's " +
						"Persistent Data!",
		    			"Delete Error",
						JOptionPane.ERROR_MESSAGE );
					}
				}
			}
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
	if(m_jList.getSelectedValues().length>0)
	{
	m_DeletejButton.setEnabled(true);
	}
	else
	{
	m_DeletejButton.setEnabled(false);
	}
	
	}

    /**
     * @see com.rennemex.com.ComResponse.
     * @param com Com request status.
     */
	public void response(Com com)
		{
    	if (com.getErrorCode() == 0)
			{
			// Only request 12 is handled. The first successful reply disposes the dialog, even
			// when several entries were posted.
			switch (com.getRequest())	{
				case 12:
					if (com.getErrorCode() == 0)
						{
						dispose();
						}
					else
						{
			    		JOptionPane.showMessageDialog(
							PersistentConfigurationEditorDialog.this,
			    			"Unable to Delete Adapter's " +
								"Persistent Data!",
			    			"Delete Error",
							JOptionPane.ERROR_MESSAGE );
						}
					break;

                default:
                    // Any other request code is only traced.
                    Trace.warn(m_Res.getString("Unhandled_Com"));
				}
			}
		else
			{
			// Failed requests are traced without telling the user, and the dialog stays open.
			Trace.warn("Com request " +
				com.getRequest() + " Failed with error code:  " +
				com.getErrorCode() + ".");
			}
		}
	}
