/*
 * Window listener that calls the dialog's exitPressed when the window is closing, using the dialog
 * given to its constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FibreConfigurationDialog$1
    extends WindowAdapter {
  final FibreConfigurationDialog dialog;

  public void windowClosing(WindowEvent e) {
    dialog.exitPressed();
  }

  FibreConfigurationDialog$1(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
