/*
 * Forwards the window-closing event to the dialog's this_windowClosing, which disposes it; the
 * other window events keep WindowAdapter's empty handlers.
 */
package com.rennemex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FibreConfigurationViewMapDialog_this_windowAdapter
    extends WindowAdapter
{
    FibreConfigurationViewMapDialog adaptee;

    FibreConfigurationViewMapDialog_this_windowAdapter(
        FibreConfigurationViewMapDialog adaptee)
    {
        this.adaptee = adaptee;
    }


    public void windowClosing(WindowEvent e)
    {
        adaptee.this_windowClosing(e);
    }

}
