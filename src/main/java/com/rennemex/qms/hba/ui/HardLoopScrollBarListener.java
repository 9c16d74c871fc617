/*
 * Relays each hard loop scroll bar adjustment event to the panel's handler, keeping only the panel
 * reference and no state of its own.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class HardLoopScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    HardLoopScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        panel.hardLoopjScrollBar_adjustmentValueChanged(e);
    }
}
