/*
 * An action listener that, on any action event, calls lunCheckSelected on the
 * FibreOptionsConfigurationDialog passed to its constructor and held in owner.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The owner given to the constructor fixes which dialog's lunCheckSelected runs, so each dialog
 * needs its own instance.
 */
class FibreOptionsConfigurationDialog$3
    implements ActionListener
{
    public void actionPerformed (ActionEvent e)
    {
        owner.lunCheckSelected ();
    }

    FibreOptionsConfigurationDialog$3 (FibreOptionsConfigurationDialog fibreoptionsconfigurationdialog)
    {
        owner = fibreoptionsconfigurationdialog;
    }

    final FibreOptionsConfigurationDialog owner;
}
