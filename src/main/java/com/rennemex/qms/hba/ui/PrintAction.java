/*
 * Forwards every action event, ignoring its details, to printMenuItemPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintAction implements ActionListener
{
    PrintAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.printMenuItemPressed( );
    }
    private final FibreConfigurationDialog base;

}
