/*
 * Forwards each action event unchanged to button2_actionPerformed on the EventDialog passed to its
 * constructor.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventDialog_button2_actionAdapter implements ActionListener
{
  EventDialog adaptee;

  EventDialog_button2_actionAdapter(EventDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.button2_actionPerformed(e);
  }
}
