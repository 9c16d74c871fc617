/*
 * Passes each action event it receives, unchanged, to the panel's savejButton_actionPerformed; the
 * listener keeps no state beyond the panel reference.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener
{
    private final FibreNVRAMTabPanel panel;

    SaveActionListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        panel.savejButton_actionPerformed(e);
    }
}
