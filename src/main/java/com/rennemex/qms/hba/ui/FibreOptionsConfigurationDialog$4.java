/*
 * An action listener that, on any action event, calls deviceCheckSelected on the
 * FibreOptionsConfigurationDialog passed to its constructor and held in owner.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The owner given to the constructor fixes which dialog's deviceCheckSelected runs, so each dialog
 * needs its own instance.
 */
class FibreOptionsConfigurationDialog$4
    implements ActionListener
{
    public void actionPerformed (ActionEvent e)
    {
        owner.deviceCheckSelected ();
    }

    FibreOptionsConfigurationDialog$4 (FibreOptionsConfigurationDialog fibreoptionsconfigurationdialog)
    {
        owner = fibreoptionsconfigurationdialog;
    }

    final FibreOptionsConfigurationDialog owner;
}
