/*
 * Extends WindowAdapter so only windowClosing needs overriding; the other window callbacks stay as
 * the inherited no-op methods.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window-closing event to the dialog.
 */
class AdapterInformationDialog_this_windowAdapter extends WindowAdapter {
    /**
     * The dialog that receives each closing event; only the constructor assigns it within this
     * class.
     */
    AdapterInformationDialog adaptee;

    AdapterInformationDialog_this_windowAdapter (AdapterInformationDialog adaptee)
  {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e)
  {
        adaptee.this_windowClosing(e);
    }
}
