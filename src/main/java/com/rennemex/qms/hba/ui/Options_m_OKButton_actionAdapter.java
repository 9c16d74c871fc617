package com.rennemex.qms.hba.ui;

import com.rennemex.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The class <code>Options_m_OKButton_actionAdapter</code>
 * is an ActionListener implementation (Adapter) for the OK JButton in
 * the Options dialog
 *
 */
class Options_m_OKButton_actionAdapter implements ActionListener
{
    /**
     * The dialog that handles OK presses. It is set once in the constructor and never
     * null-checked, so a null adaptee fails on the first press rather than here.
     */
    OptionsDialog adaptee;

/**
 * The <code> Options_m_OKButton_actionAdapter </code> constructor.
 *
 * @param adaptee OptionsDialog to access main Options Dialog methods from.
 *
 */
    Options_m_OKButton_actionAdapter( OptionsDialog adaptee )
    {
        // Level 900 brackets entry and exit; level 600 records only that the adapter was created.
        Trace.traceAt( 900, "In Options_m_OKButton_actionAdapter." );

        this.adaptee = adaptee;

        Trace.traceAt( 600, "Options_m_OKButton_actionAdapter Created." );
        Trace.traceAt( 900, "Out Options_m_OKButton_actionAdapter." );
    } // Constructor


/**
 * Processes action events occurring on this component by dispatching them to any
 * registered ActionListener objects.
 *
 * The <code> actionPerformed </code> method in this class will:
 * <ul>
 * <li>Delegates to the <code> OptionsDialog.m_OKButton_actionPerformed </code>
 * method.
 * </ul>
 *
 * @param e ActionEvent triggered by the pressing of the OK button on the main
 *          OptionsDialog.
 *
 */
    public
    void actionPerformed( ActionEvent e )
    {
        Trace.traceAt( 900, "In Options_m_OKButton_actionAdapter.actionPerformed." );

    // Delegate actionPerformed to OptionsDialog.m_OKButton_actionPerformed
        adaptee.m_OKButton_actionPerformed( e );

        Trace.traceAt( 900, "Out Options_m_OKButton_actionAdapter.actionPerformed." );
    } // actionPerformed

} // Options_m_OKButton_actionAdapter
