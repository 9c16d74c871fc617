/*
 * Forwards each action event from the dialog's cancel button to the dialog's cancel handler, which
 * disposes the dialog; the target dialog is fixed at construction.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PersistentConfigurationEditorDialog_canceljButton_actionAdapter
implements ActionListener
{
	PersistentConfigurationEditorDialog adaptee;

	PersistentConfigurationEditorDialog_canceljButton_actionAdapter(PersistentConfigurationEditorDialog adaptee)
		{
		this.adaptee = adaptee;
		}

	public void actionPerformed(ActionEvent e)
		{
		adaptee.m_CanceljButton_actionPerformed(e);
		}
	}
