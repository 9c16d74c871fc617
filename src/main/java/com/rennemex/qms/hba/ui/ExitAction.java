/*
 * Forwards every action event, ignoring its details, to exitPressed on the
 * FibreConfigurationDialog passed to its constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitAction implements ActionListener
{
    ExitAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.exitPressed( );
    }
    private final FibreConfigurationDialog base;

}
