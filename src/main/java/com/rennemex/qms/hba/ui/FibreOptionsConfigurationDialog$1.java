/*
 * An action listener that, on any action event, calls okPressed on the
 * FibreOptionsConfigurationDialog passed to its constructor and held in owner.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The owner given to the constructor fixes which dialog's okPressed runs, so each dialog needs its
 * own instance.
 */
class FibreOptionsConfigurationDialog$1
    implements ActionListener
{
    public void actionPerformed (ActionEvent e)
    {
        owner.okPressed ();
    }

    FibreOptionsConfigurationDialog$1 (FibreOptionsConfigurationDialog fibreoptionsconfigurationdialog)
    {
        owner = fibreoptionsconfigurationdialog;
    }

    final FibreOptionsConfigurationDialog owner;
}
