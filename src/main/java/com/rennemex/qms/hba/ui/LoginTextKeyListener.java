/*
 * Forwards only key releases in the login text field to the panel; presses and typed keys fall to
 * KeyAdapter's empty defaults.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LoginTextKeyListener extends KeyAdapter
{
    private final FibreNVRAMTabPanel panel;

    LoginTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.loginjTextField_keyReleased(e);
    }
}
