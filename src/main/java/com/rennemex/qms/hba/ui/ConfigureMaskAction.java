/*
 * Forwards every action event, ignoring its details, to configureMaskPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureMaskAction implements ActionListener
{
    ConfigureMaskAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.configureMaskPressed( );
    }
    private final FibreConfigurationDialog base;

}
