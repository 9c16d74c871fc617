/*
 * Forwards each action event to m_CanceljButton_actionPerformed on the editor dialog given at
 * construction; jbInit registers it on Cancel, whose handler disposes the dialog.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PersistantConfigurationEditorDialog_canceljButton_actionAdapter implements ActionListener
{
PersistantConfigurationEditorDialog adaptee;

PersistantConfigurationEditorDialog_canceljButton_actionAdapter(PersistantConfigurationEditorDialog adaptee)
{
	this.adaptee = adaptee;
	return;
}

public void actionPerformed(ActionEvent e)
{
	adaptee.m_CanceljButton_actionPerformed(e);
	return;
}
}
