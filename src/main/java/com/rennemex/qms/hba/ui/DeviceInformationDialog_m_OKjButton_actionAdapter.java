/*
 * Hands each action event unchanged to the dialog given at construction, adding no logic or state.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button clicks to the DeviceInformationDialog's okbutton_actionPerformed handler.
 */
class DeviceInformationDialog_m_OKjButton_actionAdapter implements ActionListener {
  /**
   * Not null-checked; a null dialog makes actionPerformed throw NullPointerException.
   */
  DeviceInformationDialog adaptee;

  DeviceInformationDialog_m_OKjButton_actionAdapter(DeviceInformationDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okbutton_actionPerformed(e);
  }
}
