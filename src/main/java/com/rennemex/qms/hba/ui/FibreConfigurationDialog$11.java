/*
 * Action listener that forwards each action event to the dialog's printMenuItemPressed, ignoring
 * the event; the dialog comes from the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FibreConfigurationDialog$11
    implements ActionListener {
  final FibreConfigurationDialog dialog;

  public void actionPerformed(ActionEvent e) {
    dialog.printMenuItemPressed();
  }

  FibreConfigurationDialog$11(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
