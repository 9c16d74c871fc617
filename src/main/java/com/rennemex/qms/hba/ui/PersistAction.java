/*
 * Forwards every action event, ignoring its details, to persistMenuItemPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PersistAction implements ActionListener
{
    PersistAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.persistMenuItemPressed( );
    }
    private final FibreConfigurationDialog base;

}
