/*
 * Action listener that calls enabledLunsPressed on the dialog passed to its constructor; the
 * event's contents are not examined.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FibreConfigurationDialog$13
    implements ActionListener {
  final FibreConfigurationDialog dialog;

  public void actionPerformed(ActionEvent e) {
    dialog.enabledLunsPressed();
  }

  FibreConfigurationDialog$13(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
