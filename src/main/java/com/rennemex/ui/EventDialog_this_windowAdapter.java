/*
 * Forwards only window-closing events to the adaptee's windowClosing, which runs okPressed;
 * WindowAdapter supplies empty bodies for the other window events.
 */
package com.rennemex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EventDialog_this_windowAdapter extends java.awt.event.WindowAdapter
{
  EventDialog adaptee;

  EventDialog_this_windowAdapter(EventDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e)
  {
    adaptee.windowClosing(e);
  }
}
