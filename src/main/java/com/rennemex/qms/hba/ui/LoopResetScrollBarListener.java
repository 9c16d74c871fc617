/*
 * Relays each loop reset scroll bar adjustment to the panel's handler, holding just the panel
 * reference given to the constructor and nothing else.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class LoopResetScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    LoopResetScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        panel.loopResetjScrollBar_adjustmentValueChanged(e);
    }
}
