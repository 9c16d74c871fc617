/*
 * Forwards every action event, ignoring its details, to autoConfigPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoConfigAction implements ActionListener
{
    AutoConfigAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.autoConfigPressed( );
    }
    private final FibreConfigurationDialog base;

}
