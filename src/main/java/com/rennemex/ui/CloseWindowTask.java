/*
 * Runnable that disposes the given dialog when run; response queues one with invokeLater after a
 * successful save or apply.
 */
package com.rennemex.ui;

import com.rennemex.qms.hba.ui.FibreConfigurationDialog;

class CloseWindowTask implements Runnable
{
    CloseWindowTask( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void run( )
    {
        base.dispose( );
    }
    private final FibreConfigurationDialog base;

}
