/*
 * Answers a window-closing request by calling exitPressed on the given dialog; all other window
 * events keep WindowAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
    WindowCloseListener( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void windowClosing( WindowEvent event ) {
        base.exitPressed( );
    }
    private final FibreConfigurationDialog base;

}
