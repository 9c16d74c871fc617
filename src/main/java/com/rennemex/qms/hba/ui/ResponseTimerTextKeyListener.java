/*
 * Hands each key release to the panel's responseTimerjTextField_keyReleased, while presses and
 * typed keys fall through to KeyAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ResponseTimerTextKeyListener extends KeyAdapter
{
    private final FibreNVRAMTabPanel panel;

    ResponseTimerTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.responseTimerjTextField_keyReleased(e);
    }
}
