package com.rennemex.acme;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.JPanel;

/**
 * One row of the Novell Netware host list: a check box to select the host, then its host name,
 * IP address and drive letter. A detected host shows them read-only; the custom row (the last
 * one) lets the user type them, and getHost then answers what is typed.
 */
class CustomNovellHostPanel extends JPanel
{
	/** Host shown in this row. */
	CustomNovellHost	m_Host = null;
	/** true for the editable custom row. */
	boolean				m_bCustom = false;
	JCheckBox			m_SelectjCheckBox = new JCheckBox();
	JTextField			m_HostNamejTextField = new JTextField();
	JTextField			m_HostIPjTextField = new JTextField();
	JTextField			m_DriveLetterjTextField = new JTextField();

	CustomNovellHostPanel(CustomNovellHost host, boolean bCustom)
	{
		m_Host = host;
		m_bCustom = bCustom;
		m_HostNamejTextField.setText(host.getHostName());
		m_HostIPjTextField.setText(host.getHostIP());
		m_DriveLetterjTextField.setText(host.getDriveLetter());
		m_HostNamejTextField.setEditable(bCustom);
		m_HostIPjTextField.setEditable(bCustom);
		m_DriveLetterjTextField.setEditable(bCustom);
		this.setLayout(new GridLayout(1, 4));
		this.add(m_SelectjCheckBox);
		this.add(m_HostNamejTextField);
		this.add(m_HostIPjTextField);
		this.add(m_DriveLetterjTextField);
	}

	CustomNovellHost getHost()
	{
		if (m_bCustom)
		{
			m_Host = new CustomNovellHost(m_HostNamejTextField.getText(), m_HostIPjTextField.getText(), m_DriveLetterjTextField.getText());
		}
		return m_Host;
	}

	boolean isSelected()
	{
		return m_SelectjCheckBox.isSelected();
	}

	boolean isCustom()
	{
		return m_bCustom;
	}
}
