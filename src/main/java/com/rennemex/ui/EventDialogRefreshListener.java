/*
 * Forwards each action event unchanged to the owning EventDialog's
 * m_RefreshjButton_actionPerformed, with the owner held in a final field set by the constructor.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventDialogRefreshListener implements ActionListener
{
  final EventDialog owner;

  public void actionPerformed(ActionEvent e)
  {
    owner.m_RefreshjButton_actionPerformed(e);
  }

  EventDialogRefreshListener(EventDialog owner)
  {
    this.owner = owner;
  }

}
