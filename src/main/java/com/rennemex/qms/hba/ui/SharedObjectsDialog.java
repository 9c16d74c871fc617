/*
 * Modal dialog with two side-by-side lists: shared items, either LUNs or devices, and the hosts
 * sharing the selected item. Callers set the labels with setSharesType, empty the dialog with
 * clearContents, then call addShare once per item. addShare stores the host array in a Hashtable
 * keyed by item name and appends the name to the left list. Selecting an item refills the right
 * list from that table.
 */
package com.rennemex.qms.hba.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SharedObjectsDialog extends JDialog implements ListSelectionListener, ActionListener
{
	public static final int LUN_SHARES		= 0;
	public static final int DEVICE_SHARES	= 1;

	private DefaultListModel m_HostModel 		= new DefaultListModel();
	private DefaultListModel m_SharesModel		= new DefaultListModel();
	
	private JList			m_HostList			= new JList(m_HostModel);
	private JList			m_SharesList		= new JList(m_SharesModel);
	private JLabel			m_SharesLabel		= new JLabel();
	private JLabel			m_SelectLabel		= new JLabel();

	/**
	 * Maps each share name to its String[] of host names. Hashtable rejects null keys and values.
	 */
	private Hashtable 		m_SharesTable		= new Hashtable();
	private JButton			m_OKButton			= new JButton("OK");
	
	public SharedObjectsDialog(JDialog parent)
	{
		super(parent, "Shared Components", true);

		JLabel label = new JLabel("Sharing Hosts");
		label.setBorder(new EtchedBorder());
		m_SharesLabel.setBorder(new EtchedBorder());
		
		JScrollPane p1 = new JScrollPane(m_HostList);
		JScrollPane p2 = new JScrollPane(m_SharesList);
		
		p1.setColumnHeaderView(label);
		p2.setColumnHeaderView(m_SharesLabel);

		// The shares pane is added first, so it sits in the left column and the hosts pane in the
		// right.
		JPanel listPanel = new JPanel(new GridLayout(1,2));
		listPanel.add(p2);
		listPanel.add(p1);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(m_OKButton);
				
		this.getContentPane().setLayout(new BorderLayout(5,5));
		this.getContentPane().add(m_SelectLabel,		"North");
		this.getContentPane().add(listPanel,			"Center");
		this.getContentPane().add(buttonPanel,			"South");

		// Closing the window disposes it, the same as pressing OK.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Single selection means getSelectedValue names the one item whose hosts are shown.
		m_SharesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_SharesList.addListSelectionListener(this);
		
		m_OKButton.addActionListener(this);
	}

	public void addShare(String share, String hosts[])
	{
		// A repeated share name replaces the stored hosts but appends a second list entry, so both
		// entries then show the latest hosts.
		m_SharesTable.put(share,hosts);
		m_SharesModel.addElement(share);
	}

	public void clearContents()
	{
		m_SharesTable.clear();
		m_HostModel.removeAllElements();
		m_SharesModel.removeAllElements();
	}
	
	public void setSharesType(int type)
	{
		// Any value other than LUN_SHARES gets the device wording.
		if(type == LUN_SHARES)
		{
			m_SharesLabel.setText("Shared Luns");
			m_SelectLabel.setText("Select a Lun to view sharing Hosts:");
		}
		else	// device shares
		{
			m_SharesLabel.setText("Shared Devices");
			m_SelectLabel.setText("Select a Device to view sharing Hosts:");			
		}
	}

	public void valueChanged(ListSelectionEvent e)
	{
		Object key = m_SharesList.getSelectedValue();

		// The host list is cleared first, so it stays empty when the selection is cleared or the
		// share has no entry.
		m_HostModel.removeAllElements();

		if(key != null)
		{
			String shares[] = (String[])m_SharesTable.get(key);

			if(shares != null)
			{
				for(int i=0; i<shares.length; i++)
				{
					m_HostModel.addElement(shares[i]);
				}
			}
		}
	}

	public void actionPerformed(ActionEvent e)		// for the OK button only
	{
		this.dispose();
	}
}
