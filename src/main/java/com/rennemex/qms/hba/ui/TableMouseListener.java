/*
 * Passes each mouse-release event, event included, to jTable1_mouseReleased on the given dialog;
 * other mouse events keep MouseAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseListener extends MouseAdapter
{
    TableMouseListener( FibreConfigurationDialog base )
    {
        this.base = base;
    }
    public void mouseReleased( MouseEvent event )
    {
        base.jTable1_mouseReleased( event );
    }
    private final FibreConfigurationDialog base;

}
