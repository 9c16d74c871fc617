/*
 * Runnable whose run method disposes the dialog handed to its constructor; the caller chooses when
 * it runs.
 */
package com.rennemex.qms.hba.ui;

class FibreConfigurationDialog$25
    implements Runnable {
  final FibreConfigurationDialog dialog;

  public void run() {
    dialog.dispose();
  }

  FibreConfigurationDialog$25(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
