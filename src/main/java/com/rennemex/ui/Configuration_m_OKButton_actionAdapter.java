/*
 * Action listener that passes an OK button press to
 * ConfigurationDialog.m_OKButton_actionPerformed. It writes entry and exit trace messages around
 * both the constructor and the handler, and writes a creation message at a separate trace level.
 */
package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Configuration_m_OKButton_actionAdapter
    implements ActionListener
{
    ConfigurationDialog adaptee;

    Configuration_m_OKButton_actionAdapter(ConfigurationDialog adaptee)
    {
        Trace.traceAt(900, "In Configuration_m_OKButton_actionAdapter.");
        this.adaptee = adaptee;
        Trace.traceAt(600, "Configuration_m_OKButton_actionAdapter Created.");
        Trace.traceAt(900, "Out Configuration_m_OKButton_actionAdapter.");
    }

    public void actionPerformed(ActionEvent e)
    {
        Trace.traceAt(900, "In Configuration_m_OKButton_actionAdapter.actionPerformed.");
        adaptee.m_OKButton_actionPerformed(e);
        Trace.traceAt(900, "Out Configuration_m_OKButton_actionAdapter.actionPerformed.");
    }
}
