package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The owner given to the constructor fixes which dialog's cancelPressed runs, so each dialog needs
 * its own instance.
 */
class FibreOptionsConfigurationDialog$2
    implements ActionListener
{
    public void actionPerformed (ActionEvent e)
    {
        owner.cancelPressed ();
    }

    FibreOptionsConfigurationDialog$2 (FibreOptionsConfigurationDialog fibreoptionsconfigurationdialog)
    {
        owner = fibreoptionsconfigurationdialog;
    }

    final FibreOptionsConfigurationDialog owner;
}
