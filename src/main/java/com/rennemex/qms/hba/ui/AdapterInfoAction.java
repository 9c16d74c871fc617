/*
 * Forwards every action event, whose details it ignores, to infoPressed on the
 * FibreConfigurationDialog held in a final field set by the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdapterInfoAction implements ActionListener
{
    AdapterInfoAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.infoPressed( );
    }
    private final FibreConfigurationDialog base;

}
