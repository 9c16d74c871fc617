/*
 * Forwards every action event, ignoring its details, to displayPopups on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayPopupsAction implements ActionListener
{
    DisplayPopupsAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.displayPopups( );
    }
    private final FibreConfigurationDialog base;

}
