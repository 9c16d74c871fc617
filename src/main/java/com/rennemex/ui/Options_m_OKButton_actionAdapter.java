package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK Button action listener class
 */
class Options_m_OKButton_actionAdapter implements ActionListener {
    /**
     * The dialog whose handler receives the click.
     */
    OptionsDialog adaptee;

    /**
     * Constructor
     *
     * @param adaptee OptionsDialog class where the listener is needed
     */
    Options_m_OKButton_actionAdapter(OptionsDialog adaptee) {
        Trace.traceAt(900, "In Options_m_OKButton_actionAdapter.");
        this.adaptee = adaptee;
        Trace.traceAt(600, "Options_m_OKButton_actionAdapter Created.");
        Trace.traceAt(900, "Out Options_m_OKButton_actionAdapter.");
    }

    /**
     * Action Listener handler
     *
     * @param e Action Event
     */
    public void actionPerformed(ActionEvent e) {
        Trace.traceAt(900, "In Options_m_OKButton_actionAdapter.actionPerformed.");
        adaptee.m_OKButton_actionPerformed(e);
        Trace.traceAt(900, "Out Options_m_OKButton_actionAdapter.actionPerformed.");
    }
}
