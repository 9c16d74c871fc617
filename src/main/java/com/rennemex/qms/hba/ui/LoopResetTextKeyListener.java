/*
 * Hands each key release to the panel's loopResetjTextField_keyReleased, while presses and typed
 * keys fall through to KeyAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LoopResetTextKeyListener extends KeyAdapter
{
    private final FibreNVRAMTabPanel panel;

    LoopResetTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.loopResetjTextField_keyReleased(e);
    }
}
