/*
 * Forwards every action event, ignoring its details, to deviceInfoPressed on the
 * FibreConfigurationDialog that was passed to the constructor.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceInfoAction implements ActionListener
{
    DeviceInfoAction( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void actionPerformed( ActionEvent e )
    {
        base.deviceInfoPressed( );
    }
    private final FibreConfigurationDialog base;

}
