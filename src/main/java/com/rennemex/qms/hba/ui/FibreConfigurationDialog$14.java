/*
 * Action listener that calls autoConfigPressed on the dialog passed to its constructor; the
 * event's contents are not examined.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FibreConfigurationDialog$14
    implements ActionListener {
  final FibreConfigurationDialog dialog;

  public void actionPerformed(ActionEvent e) {
    dialog.autoConfigPressed();
  }

  FibreConfigurationDialog$14(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
