/*
 * Hands every adjustment event from the iocb scroll bar to the panel unchanged; the panel, fixed
 * at construction, does the work.
 */
package com.rennemex.qms.hba.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class IocbScrollBarListener implements AdjustmentListener
{
    private final FibreNVRAMTabPanel panel;

    IocbScrollBarListener(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent e)
    {
        panel.iocbjScrollBar_adjustmentValueChanged(e);
    }
}
