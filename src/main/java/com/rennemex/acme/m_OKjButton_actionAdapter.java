package com.rennemex.acme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button of the Novell Netware uninstall dialog to m_OKjButton_actionPerformed,
 * which removes the files from the selected servers.
 */
class m_OKjButton_actionAdapter implements ActionListener
{
	CustomNovellUninstallAction adaptee;

	m_OKjButton_actionAdapter(CustomNovellUninstallAction adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.m_OKjButton_actionPerformed(e);
	}
}
