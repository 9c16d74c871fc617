/*
 * Forwards every action event, ignoring its details, to uiRequestHelp on the
 * FibreConfigurationDialog passed to its constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpAction implements ActionListener
{
    HelpAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.uiRequestHelp( );
    }
    private final FibreConfigurationDialog base;

}
