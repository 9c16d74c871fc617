package com.rennemex.qms.hba.ui;

import com.rennemex.util.Trace;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The class <code>Options_this_windowAdapter</code>
 * extends the WindowAdapter to deal with closing of the main OptionsDialog
 * window via the title bar X action.
 *
 */
class Options_this_windowAdapter extends WindowAdapter
{
    /**
     * Receives title-bar close events. This adapter does not close anything itself; whether the
     * window goes away is decided by OptionsDialog.this_windowClosing.
     */
    OptionsDialog adaptee;

/**
 * The <code> Options_this_windowAdapter </code> constructor.
 *
 * @param adaptee OptionsDialog to access the main Options window from within
 * the <code> windowClosing </code> method
 *
 */
    Options_this_windowAdapter( OptionsDialog adaptee )
    {
        Trace.traceAt( 900, "In Options_this_windowAdapter." );

        this.adaptee = adaptee;

        Trace.traceAt( 600, "Options_this_windowAdapter Created." );
        Trace.traceAt( 900, "Out Options_this_windowAdapter." );
    } // Constructor


/**
 * Invoked when a window is in the process of being closed.
 *
 * The close operation can be overridden at this point.
 *
 * The <code> windowClosing </code> method in this class will:
 * <ul>
 * <li>Delegates to the <code> OptionsDialog.this_windowClosing </code>
 * method.
 * </ul>
 *
 * @param e WindowEvent triggered by the user clicking on the 'X' in the title
 *          bar.
 *
 */
    public
    void windowClosing( WindowEvent e )
    {
        Trace.traceAt( 900, "In Options_this_windowAdapter.windowClosing." );

        // Only windowClosing is overridden; every other window event keeps WindowAdapter's empty
        // handling.
        adaptee.this_windowClosing( e );

        Trace.traceAt( 900, "Out Options_this_windowAdapter.windowClosing." );
    } // windowClosing

} // Options_this_windowAdapter
