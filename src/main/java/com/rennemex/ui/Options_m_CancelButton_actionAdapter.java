/*
 * Forwards Cancel button clicks to the dialog's cancel handler, which disposes the dialog without
 * writing any property.
 */
package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel Button action listener class
 */
class Options_m_CancelButton_actionAdapter implements ActionListener {
    /**
     * The dialog passes itself here from jbInit, and each click is routed to it.
     */
    OptionsDialog adaptee;

    Options_m_CancelButton_actionAdapter(OptionsDialog adaptee) {
        Trace.traceAt(900, "In Options_m_CancelButton_actionAdapter.");
        this.adaptee = adaptee;
        Trace.traceAt(600, "Options_m_CancelButton_actionAdapter Created.");
        Trace.traceAt(900, "Out Options_m_CancelButton_actionAdapter.");
    }

    public void actionPerformed(ActionEvent e) {
        Trace.traceAt(900, "In Options_m_CancelButton_actionAdapter.actionPerformed.");
        adaptee.m_CancelButton_actionPerformed(e);
        Trace.traceAt(900, "Out Options_m_CancelButton_actionAdapter.actionPerformed.");
    }
}
