/*
 * Forwards key releases in the throttle text field to the panel, so each completed keystroke,
 * Backspace included, reaches its handler.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ThrottleTextKeyListener extends KeyAdapter
{
    private final FibreNVRAMTabPanel panel;

    ThrottleTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.throttlejTextField_keyReleased(e);
    }
}
