/*
 * Hands each key release to the panel's interruptDelayjTextField_keyReleased, while key presses
 * and typed keys fall through to KeyAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InterruptDelayTextKeyListener extends KeyAdapter
{
    private final FibreNVRAMTabPanel panel;

    InterruptDelayTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.interruptDelayjTextField_keyReleased(e);
    }
}
