/*
 * Sends each login scroll bar adjustment event to the panel, which owns all the handling.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class LoginScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    LoginScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        // The event is passed on as is, so the panel sees every adjustment.
        panel.loginjScrollBar_adjustmentValueChanged(e);
    }
}
