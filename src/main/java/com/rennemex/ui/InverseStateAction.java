package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inverse State item; calls inverseLunsState on the dialog's last all-LUNs list.
 */
class InverseStateAction implements ActionListener
{
    InverseStateAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.inverseStatePressed( );
    }
    private final FibreConfigurationDialog base;

}
