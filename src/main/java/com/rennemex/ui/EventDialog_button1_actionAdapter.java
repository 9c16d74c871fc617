/*
 * Forwards each action event unchanged to button1_actionPerformed on the EventDialog passed to its
 * constructor.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventDialog_button1_actionAdapter implements ActionListener
{
  EventDialog adaptee;

  EventDialog_button1_actionAdapter(EventDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.button1_actionPerformed(e);
  }
}
