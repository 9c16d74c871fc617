/*
 * Action listener that calls exitPressed on the dialog given to its constructor whenever its
 * source fires an action.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FibreConfigurationDialog$10
    implements ActionListener {
  final FibreConfigurationDialog dialog;

  public void actionPerformed(ActionEvent e) {
    dialog.exitPressed();
  }

  FibreConfigurationDialog$10(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
