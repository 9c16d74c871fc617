/*
 * Relays each adjustment value change to the panel's portjScrollBar_adjustmentValueChanged,
 * keeping the reaction inside FibreNVRAMTabPanel; only the panel reference is held here.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class PortScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    PortScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        panel.portjScrollBar_adjustmentValueChanged(e);
    }
}
