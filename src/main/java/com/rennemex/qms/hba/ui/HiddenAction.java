/*
 * Forwards every action event, ignoring its details, to hiddenPressed on the
 * FibreConfigurationDialog passed to its constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HiddenAction implements ActionListener
{
    HiddenAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.hiddenPressed( );
    }
    private final FibreConfigurationDialog base;

}
