/*
 * Relays each action event from the dialog's delete button to the dialog's delete handler, which
 * posts one request per selected list entry; the target dialog is fixed at construction.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PersistentConfigurationEditorDialog_m_DeletejButton_actionAdapter
implements ActionListener
{
	PersistentConfigurationEditorDialog adaptee;

	PersistentConfigurationEditorDialog_m_DeletejButton_actionAdapter(PersistentConfigurationEditorDialog adaptee)
		{
		this.adaptee = adaptee;
		}

	public void actionPerformed(ActionEvent e)
		{
		adaptee.m_DeletejButton_actionPerformed(e);
		}
	}
