/*
 * Forwards each action event unchanged to m_ClearjButton_actionPerformed on the EventDialog passed
 * to its constructor.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventDialog_m_ClearjButton_actionAdapter implements java.awt.event.ActionListener
{
  EventDialog adaptee;

  EventDialog_m_ClearjButton_actionAdapter(EventDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.m_ClearjButton_actionPerformed(e);
  }
}
