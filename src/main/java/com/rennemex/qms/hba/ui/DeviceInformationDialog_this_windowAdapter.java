/*
 * Window listener that passes a DeviceInformationDialog's window-closing event to that dialog's
 * this_windowClosing method and ignores all other window events.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DeviceInformationDialog_this_windowAdapter extends WindowAdapter {
  DeviceInformationDialog adaptee;

  DeviceInformationDialog_this_windowAdapter(DeviceInformationDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
