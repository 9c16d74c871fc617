/*
 * Sends each key release to the panel's iocbjTextField_keyReleased; every other key event keeps
 * KeyAdapter's empty default handler.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IocbTextKeyListener extends KeyAdapter
{
    private final FibreNVRAMTabPanel panel;

    IocbTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.iocbjTextField_keyReleased(e);
    }
}
