/*
 * Forwards every action event, ignoring its details, to enableAllPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableAllAction implements ActionListener
{
    EnableAllAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.enableAllPressed( );
    }
    private final FibreConfigurationDialog base;

}
