/*
 * Forwards Cancel button clicks to OptionsDialog.m_CancelButton_actionPerformed, which closes the
 * dialog.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Options_m_CancelButton_actionAdapter implements ActionListener
{

    /**
     * The dialog whose cancel handler receives each click; set once in the constructor.
     */
    OptionsDialog adaptee;

    Options_m_CancelButton_actionAdapter(OptionsDialog adaptee)
    {

       Trace.traceAt(900, "In Options_m_CancelButton_actionAdapter.");

       this.adaptee = adaptee;

       Trace.traceAt( 600, "Options_m_CancelButton_actionAdapter Created." );

       Trace.traceAt(900, "Out Options_m_CancelButton_actionAdapter.");

    } // end of Options_m_CancelButton_actionAdapter constructor.

    public void actionPerformed(ActionEvent e)
    {

       Trace.traceAt(900, "In Options_m_CancelButton_actionAdapter.actionPerformed.");

        // The handler disposes the dialog without saving any entered values.
        adaptee.m_CancelButton_actionPerformed(e);

       Trace.traceAt(900, "Out Options_m_CancelButton_actionAdapter.actionPerformed.");

    }


} // end of Options_m_CancelButton_actionAdapter.
