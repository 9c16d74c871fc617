/*
 * Passes every throttle scroll bar adjustment event straight to the panel, which is supplied at
 * construction and never changes.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ThrottleScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    ThrottleScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        panel.throttlejScrollBar_adjustmentValueChanged(e);
    }
}
