/*
 * Forwards every action event, ignoring its details, to cancelPressed on the
 * FibreConfigurationDialog passed to its constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener
{
    CancelAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.cancelPressed( );
    }
    private final FibreConfigurationDialog base;

}
