/*
 * Forwards every action event, ignoring its details, to enabledLunsPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnabledLunsAction implements ActionListener
{
    EnabledLunsAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.enabledLunsPressed( );
    }
    private final FibreConfigurationDialog base;

}
