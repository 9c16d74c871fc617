/*
 * Relays each adjustment value change to the panel's
 * responseTimerjScrollBar_adjustmentValueChanged, keeping the reaction inside FibreNVRAMTabPanel;
 * only the panel reference is held here.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ResponseTimerScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    ResponseTimerScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        panel.responseTimerjScrollBar_adjustmentValueChanged(e);
    }
}
