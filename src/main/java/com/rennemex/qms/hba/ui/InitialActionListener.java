/*
 * Passes each action event it receives, unchanged, to the panel's initialjButton_actionPerformed;
 * the listener keeps no state beyond the panel reference.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InitialActionListener implements ActionListener
{
    private final FibreNVRAMTabPanel panel;

    InitialActionListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        panel.initialjButton_actionPerformed(e);
    }
}
