package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window Closing listener class
 */
class Options_this_windowAdapter extends WindowAdapter {
    /**
     * The dialog whose closing handler is called.
     */
    OptionsDialog adaptee;

    /**
     * Constructor
     *
     * @param adaptee OptionsDialog class where listener is needed
     */
    Options_this_windowAdapter(OptionsDialog adaptee) {
        Trace.traceAt(900, "In Options_this_windowAdapter.");
        this.adaptee = adaptee;
        Trace.traceAt(600, "Options_this_windowAdapter Created.");
        Trace.traceAt(900, "Out Options_this_windowAdapter.");
    }

    /**
     * Window Closing handler
     *
     * @param e Window Event
     */
    public void windowClosing(WindowEvent e) {
        Trace.traceAt(900, "In Options_this_windowAdapter.windowClosing.");
        adaptee.this_windowClosing(e);
        Trace.traceAt(900, "Out Options_this_windowAdapter.windowClosing.");
    }
}
