package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inverse State item; calls invertLunsState on the dialog's last all-LUNs list.
 */
class InverseStateAction implements ActionListener
{
    InverseStateAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.invertStatePressed( );
    }
    private final FibreConfigurationDialog base;

}
