/*
 * Forwards every item state change, selection and deselection events alike, to the panel's
 * selectjComboBox_itemStateChanged, so that handler sees both kinds.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectItemListener implements ItemListener
{
    private final FibreNVRAMTabPanel panel;

    SelectItemListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(final ItemEvent e)
    {
        panel.selectjComboBox_itemStateChanged(e);
    }
}
