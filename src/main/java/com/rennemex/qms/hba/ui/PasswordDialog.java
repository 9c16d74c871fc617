package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.rpc.Security;
import com.rennemex.util.Encryption;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The class <code>PasswordDialog</code> extends JDialog and  implements
 * the JDialog password entry.
 *
 */
public class PasswordDialog extends JDialog
{
    JPanel buttonjPanel          = new JPanel();
    JPanel buttonContainerjPanel = new JPanel();
    JPanel dialogPanel           = new JPanel();
    JPanel passwordBevelPanel    = new JPanel();
    JButton okjButton            = new JButton();
    JLabel enterStaticPasswordjLabel = new JLabel();
    JPasswordField jPasswordField    = new JPasswordField();

    BorderLayout dialogBorderLayout    = new BorderLayout();
    GridLayout   buttonContainerGridLayout = new GridLayout();
    FlowLayout   buttonFlowLayout      = new FlowLayout();
    /**
     * Set by init from the constructor argument. processPassword and the cancel handler write into
     * its acPassword buffer in place.
     */
    Security     m_Security            = null;

    GridBagLayout passwordGridBagLayout = new GridBagLayout();

/**
 * The <code> PasswordDialog </code> constructor.
 *
 * @param frame     Frame calling the <code> PasswordDialog </code>.
 * @param title     String title for this <code> PasswordDialog </code>.
 * @param modal     Boolean true if this dialog is to be modal.
 * @param security  Security object to store password in.
 *
 */
    public PasswordDialog( Frame frame, String title, boolean modal, Security security )
    {
        super( frame, title, modal );

        init( security );
    } // Constructor

/**
 * The alternate <code> PasswordDialog </code> constructor.
 *
 * @param dialog    Dialog calling the <code> PasswordDialog </code>.
 * @param title     String title for this <code> PasswordDialog </code>.
 * @param modal     Boolean true if this dialog is to be modal.
 * @param security  Security object to store password in.
 *
 */
    public PasswordDialog( Dialog dialog, String title, boolean modal, Security security )
    {
        super( dialog, title, modal );

        init( security );
    } // Constructor

/**
 * Internal <code> PasswordDialog </code> initializer method.
 *
 * @param security  Security object to store password in.
 *
 */
    private void init( Security security )
    {
        m_Security = security;

        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            // A layout failure is only printed, so construction still completes.
            e.printStackTrace();
        } // catch

        // pack runs even if jbInit threw, so a partly built dialog still gets a size.
        pack();
    } // init

/**
 * Internal <code> PasswordDialog </code> GUI initializer method.
 *
 */
    private void jbInit() throws Exception
    {
        dialogPanel.setLayout( dialogBorderLayout );
        passwordBevelPanel.setLayout( passwordGridBagLayout );
        okjButton.setText( "OK" );
        okjButton.addActionListener( new java.awt.event.ActionListener()
                                     {
            public void actionPerformed(ActionEvent e)
            {
                String strTrace = "PasswordDialog.okjButton_actionPerformed";

                Trace.traceAt( 900, "IN " + strTrace + "." );

                processPassword(); 

                Trace.traceAt( 900, "OUT " + strTrace + "." );
                dispose();
            } // actionPerformed
        } );


        enterStaticPasswordjLabel.setText( "Enter Password:  " );
        buttonContainerGridLayout.setVgap( 4 );
        buttonContainerGridLayout.setHgap( 6 );
        this.addWindowListener(new PasswordDialog_this_windowAdapter(this));
        jPasswordField.addKeyListener(new java.awt.event.KeyAdapter()
                                      {
            public void keyPressed(KeyEvent e)
            {
                String strTrace = "PasswordDialog.jPasswordField_keyPressed";

                Trace.traceAt( 900, "IN " + strTrace + "." );

                // Only Enter submits; other keys get the field's normal handling.
                if( e.getKeyCode() == KeyEvent.VK_ENTER )
                {
                    processPassword();
                } // if

                Trace.traceAt( 900, "OUT " + strTrace + "." );
            } // keyPressed
        } );
        jPasswordField.setColumns(10);
        buttonjPanel.add( buttonContainerjPanel );
        buttonContainerjPanel.setLayout( buttonContainerGridLayout );
        buttonjPanel.setLayout( buttonFlowLayout );
        dialogPanel.setSize( new Dimension( 286, 125 ) );
        passwordBevelPanel.add( enterStaticPasswordjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        passwordBevelPanel.add( jPasswordField,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        dialogPanel.add( passwordBevelPanel, BorderLayout.CENTER );
        buttonContainerjPanel.add( okjButton );
        dialogPanel.add( buttonjPanel, BorderLayout.SOUTH );
        this.getContentPane().add( dialogPanel );

        pack();

        // This comes after pack, which makes the dialog displayable, so the user can type without
        // first clicking the field.
        jPasswordField.requestFocus();
    } // jbInit

/**
 * Event handler for the okjButton <code> actionPerformed <code> event.
 *
 * @param e ActionEvenet passed in by triggered action.
 *
 */
    void okjButton_actionPerformed(ActionEvent e)
    {
        String strTrace = "PasswordDialog.okjButton_actionPerformed";

        Trace.traceAt( 900, "IN " + strTrace + "." );

        processPassword();

        Trace.traceAt( 900, "OUT " + strTrace + "." );
        dispose();
    } // okjButton_actionPerformed

/**
 * Event handler for the canceljButton <code> actionPerformed <code> event.
 *
 * @param e ActionEvenet passed in by triggered action.
 *
 */
    void canceljButton_actionPerformed(ActionEvent e)
    {
        // A '\0' in slot 0 leaves a terminated, zero-length password in the buffer.
        m_Security.acPassword[0] = '\0';
        dispose();
    } // canceljButton_actionPerformed

/**
 * Event handler for the window closing event.
 *
 * @param e WindowEvent triggered by the closing of this <code> PasswordDialog </code>.
 *
 */
     void this_windowClosing(WindowEvent e)
     {
        dispose();
     } // this_windowClosing

/**
 * Internal password processer method for encryption of the entered password.
 *
 */
    private void processPassword()
    {
        String strTrace = "PasswordDialog.processPassword";

        Trace.traceAt( 900, "IN " + strTrace + "." );

        String strPasswordEncrypted = null;
        Encryption qmsjEncryption   = new Encryption();

        // Without a ready Encryption object nothing is encrypted. The buffer is cleared and an
        // error is shown instead.
        if( qmsjEncryption.isReady() )
        {
            strPasswordEncrypted = qmsjEncryption.encrypt( new String(jPasswordField.getPassword()) );
            // acPassword must hold the encrypted length plus one slot for the terminator. For
            // example, a 24-char result fills slots 0-23 and puts '\0' at 24; a shorter buffer
            // throws ArrayIndexOutOfBoundsException.
            System.arraycopy( strPasswordEncrypted.toCharArray(), 0, m_Security.acPassword, 0,
                strPasswordEncrypted.toCharArray().length );
            m_Security.acPassword[strPasswordEncrypted.toCharArray().length] = '\0';

            // The trace masks the value itself.
            Trace.traceAt( 900, strTrace + ": strPasswordEncrypted:  *****" );
        } // if
        else
        {
            m_Security.acPassword[0] = '\0';
            JOptionPane.showMessageDialog( this,
                                           "Encryption object not ready to perform encryption (JCE not loaded)!",
                                           "Internal Error",
                                           JOptionPane.ERROR_MESSAGE );
            Trace.warn( strTrace + ": encryption object not ready to perform encryption (JCE not loaded)" );
        } // else

        Trace.traceAt( 900, "Out " + strTrace + "." );

        // Both Enter and OK end here, so the dialog closes after any submission, including one
        // where encryption was not ready.
        dispose();
    } // processPassword

/**
 * Event handler for the enter key event.
 *
 * @param e KeyEvent for a key press occuring on the jPasswordField.
 *
 */
    void jPasswordField_keyPressed(KeyEvent e)
    {
        String strTrace = "PasswordDialog.jPasswordField_keyPressed";

        Trace.traceAt( 900, "IN " + strTrace + "." );

        if( e.getKeyCode() == KeyEvent.VK_ENTER )
        {
            processPassword();
        } // if

        Trace.traceAt( 900, "OUT " + strTrace + "." );
    } // jPasswordField_keyPressed
} // PasswordDialog
