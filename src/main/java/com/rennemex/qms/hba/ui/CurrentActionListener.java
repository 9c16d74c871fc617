/*
 * Forwards each action event it receives, unchanged, to the panel's
 * currentjButton_actionPerformed, so the reaction lives in FibreNVRAMTabPanel, not here.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CurrentActionListener implements ActionListener
{
    private final FibreNVRAMTabPanel panel;

    CurrentActionListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        panel.currentjButton_actionPerformed(e);
    }
}
