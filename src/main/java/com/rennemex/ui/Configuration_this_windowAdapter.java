/*
 * Window listener that passes only the window-closing event to
 * ConfigurationDialog.this_windowClosing. It traces entry to and exit from the constructor and the
 * handler, and traces creation at a separate level.
 */
package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Configuration_this_windowAdapter
    extends WindowAdapter
{
    ConfigurationDialog adaptee;

    Configuration_this_windowAdapter(ConfigurationDialog adaptee)
    {
        Trace.traceAt(900, "In Configuration_this_windowAdapter.");
        this.adaptee = adaptee;
        Trace.traceAt(600, "Configuration_this_windowAdapter Created.");
        Trace.traceAt(900, "Out Configuration_this_windowAdapter.");
    }

    public void windowClosing(WindowEvent e)
    {
        Trace.traceAt(900, "In Configuration_this_windowAdapter.windowClosing.");
        adaptee.this_windowClosing(e);
        Trace.traceAt(900, "Out Configuration_this_windowAdapter.windowClosing.");
    }
}
