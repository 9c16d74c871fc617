/*
 * Forwards every action event, ignoring its details, to visiblePressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisibleAction implements ActionListener
{
    VisibleAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.visiblePressed( );
    }
    private final FibreConfigurationDialog base;

}
