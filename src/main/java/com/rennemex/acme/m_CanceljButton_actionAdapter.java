package com.rennemex.acme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Cancel button of the Novell Netware uninstall dialog to
 * m_CanceljButton_actionPerformed, which closes the dialog.
 */
class m_CanceljButton_actionAdapter implements ActionListener
{
	CustomNovellUninstallAction adaptee;

	m_CanceljButton_actionAdapter(CustomNovellUninstallAction adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.m_CanceljButton_actionPerformed(e);
	}
}
