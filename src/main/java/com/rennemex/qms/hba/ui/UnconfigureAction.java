/*
 * Forwards every action event, ignoring its details, to unconfigurePressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnconfigureAction implements ActionListener
{
    UnconfigureAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.unconfigurePressed( );
    }
    private final FibreConfigurationDialog base;

}
