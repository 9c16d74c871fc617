/*
 * Forwards every action event, ignoring its details, to allLunsPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AllLunsAction implements ActionListener
{
    AllLunsAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.allLunsPressed( );
    }
    private final FibreConfigurationDialog base;

}
