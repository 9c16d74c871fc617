/*
 * Sends each key release to the panel's portjTextField_keyReleased; every other key event keeps
 * KeyAdapter's empty default handler.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PortTextKeyListener extends KeyAdapter
{
    private final FibreNVRAMTabPanel panel;

    PortTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.portjTextField_keyReleased(e);
    }
}
