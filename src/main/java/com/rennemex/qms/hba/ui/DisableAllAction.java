/*
 * Forwards every action event, ignoring its details, to disableAllPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableAllAction implements ActionListener
{
    DisableAllAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.disableAllPressed( );
    }
    private final FibreConfigurationDialog base;

}
