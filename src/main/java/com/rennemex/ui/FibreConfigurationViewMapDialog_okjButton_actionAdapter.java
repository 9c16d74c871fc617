/*
 * Forwards each OK button click to the dialog's okjButton_actionPerformed, which disposes the
 * dialog.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FibreConfigurationViewMapDialog_okjButton_actionAdapter
    implements ActionListener
{
    FibreConfigurationViewMapDialog adaptee;

    FibreConfigurationViewMapDialog_okjButton_actionAdapter(
        FibreConfigurationViewMapDialog adaptee)
    {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e)
    {
        adaptee.okjButton_actionPerformed(e);
    }

}
