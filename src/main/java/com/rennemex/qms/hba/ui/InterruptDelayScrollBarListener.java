/*
 * Relays each adjustment value change it hears to the panel's
 * interruptDealyjScrollBar_adjustmentValueChanged, keeping the reaction inside FibreNVRAMTabPanel;
 * only the panel reference is held here.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class InterruptDelayScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    InterruptDelayScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        panel.interruptDealyjScrollBar_adjustmentValueChanged(e);
    }
}
