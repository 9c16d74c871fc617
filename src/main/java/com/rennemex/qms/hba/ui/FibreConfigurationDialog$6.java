/*
 * Mouse listener that passes each mouse-release event unchanged to the dialog's
 * jTable1_mouseReleased; other mouse events do nothing.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FibreConfigurationDialog$6
    extends MouseAdapter {
  final FibreConfigurationDialog dialog;

  public void mouseReleased(MouseEvent e) {
    dialog.jTable1_mouseReleased(e);
  }

  FibreConfigurationDialog$6(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
