/*
 * Forwards every action event, ignoring its details, to saveConfigPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveConfigAction implements ActionListener
{
    SaveConfigAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.saveConfigPressed( );
    }
    private final FibreConfigurationDialog base;

}
