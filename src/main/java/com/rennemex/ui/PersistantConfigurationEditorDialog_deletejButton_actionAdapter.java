/*
 * Forwards each action event to m_DeletejButton_actionPerformed on the editor dialog given at
 * construction, the same handler the m_DeletejButton adapter calls.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PersistantConfigurationEditorDialog_deletejButton_actionAdapter implements ActionListener
{
PersistantConfigurationEditorDialog adaptee;

PersistantConfigurationEditorDialog_deletejButton_actionAdapter(PersistantConfigurationEditorDialog adaptee)
{
	this.adaptee = adaptee;
	return;
}

public void actionPerformed(ActionEvent e)
{
	adaptee.m_DeletejButton_actionPerformed(e);
	return;
}
}
