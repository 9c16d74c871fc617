/*
 * Routes button action events into the dialog, so the dialog itself handles the OK click.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button's action to the dialog.
 */
class AdapterInformationDialog_okbutton_actionAdapter implements ActionListener {
  /**
   * Set by the constructor; if it is null when an event arrives, actionPerformed throws
   * NullPointerException.
   */
  AdapterInformationDialog adaptee;

  AdapterInformationDialog_okbutton_actionAdapter(AdapterInformationDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okbutton_actionPerformed(e);
  }
}
