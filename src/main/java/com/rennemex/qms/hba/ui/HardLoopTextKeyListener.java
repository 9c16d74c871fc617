package com.rennemex.qms.hba.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases in the hard loop ID text field to the panel.
 */
class HardLoopTextKeyListener extends KeyAdapter
{
    /**
     * Holds the panel for its lifetime and forwards each released key, so Backspace and arrow keys
     * reach it too.
     */
    private final FibreNVRAMTabPanel panel;

    HardLoopTextKeyListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        panel.hardLoopjTextField_keyReleased(e);
    }
}
