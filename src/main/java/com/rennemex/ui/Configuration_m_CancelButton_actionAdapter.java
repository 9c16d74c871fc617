/*
 * Action listener that passes a Cancel button press to
 * ConfigurationDialog.m_CancelButton_actionPerformed. It writes trace messages on entry to and
 * exit from both the constructor and the handler, and writes a creation message at a separate
 * trace level.
 */
package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Configuration_m_CancelButton_actionAdapter
    implements ActionListener
{
    ConfigurationDialog adaptee;

    Configuration_m_CancelButton_actionAdapter(ConfigurationDialog adaptee)
    {
        Trace.traceAt(900, "In Configuration_m_CancelButton_actionAdapter.");
        this.adaptee = adaptee;
        Trace.traceAt(600, "Configuration_m_CancelButton_actionAdapter Created.");
        Trace.traceAt(900, "Out Configuration_m_CancelButton_actionAdapter.");
    }

    public void actionPerformed(ActionEvent e)
    {
        Trace.traceAt(900, "In Configuration_m_CancelButton_actionAdapter.actionPerformed.");
        adaptee.m_CancelButton_actionPerformed(e);
        Trace.traceAt(900, "Out Configuration_m_CancelButton_actionAdapter.actionPerformed.");
    }
}
