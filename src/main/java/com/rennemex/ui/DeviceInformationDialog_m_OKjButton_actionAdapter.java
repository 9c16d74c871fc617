package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button clicks to the DeviceInformationDialog's m_OKjButton_actionPerformed handler.
 */
class DeviceInformationDialog_m_OKjButton_actionAdapter implements ActionListener {
  DeviceInformationDialog adaptee;

  DeviceInformationDialog_m_OKjButton_actionAdapter(DeviceInformationDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.m_OKjButton_actionPerformed(e);
  }
}
