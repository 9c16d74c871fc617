/*
 * Mouse listener that passes each mouse-release event unchanged to the dialog's
 * header_mouseReleased; other mouse events do nothing.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FibreConfigurationDialog$5
    extends MouseAdapter {
  final FibreConfigurationDialog dialog;

  public void mouseReleased(MouseEvent e) {
    dialog.header_mouseReleased(e);
  }

  FibreConfigurationDialog$5(FibreConfigurationDialog fibreconfigurationdialog) {
    dialog = fibreconfigurationdialog;
  }
}
