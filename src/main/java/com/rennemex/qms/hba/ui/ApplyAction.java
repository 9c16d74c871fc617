/*
 * Forwards every action event, ignoring its details, to applyPressed on the
 * FibreConfigurationDialog passed to its constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyAction implements ActionListener
{
    ApplyAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.applyPressed( );
    }
    private final FibreConfigurationDialog base;

}
