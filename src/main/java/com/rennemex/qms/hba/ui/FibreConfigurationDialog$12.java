/*
 * Action listener that calls allLunsPressed on the dialog passed to its constructor; the event's
 * contents are not examined.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FibreConfigurationDialog$12
    implements ActionListener {
  final FibreConfigurationDialog dialog;

  public void actionPerformed(ActionEvent e) {
    dialog.allLunsPressed();
  }

  FibreConfigurationDialog$12(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
