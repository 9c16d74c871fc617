package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.util.Trace;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;

/**
 * The class <code>PersistentConfigurationEditorDialog </code> extends
 * JDialog and implements the Dialog box for deleting persistent data
 * associated with an Adapter.
 *
 */
public class PersistentConfigurationEditorDialog extends JDialog implements ComResponse
{
    JPanel m_MainjPanel    = new JPanel();
    JPanel m_ListjPanel    = new JPanel();
    JButton m_DeletejButton = new JButton();
    JButton m_CanceljButton = new JButton();
    Border  m_Border;

    JPanel m_ButtonjPanel         = new JPanel();
    GridBagLayout m_MaingridBagLayout = new GridBagLayout();
    GridLayout m_ButtongridLayout     = new GridLayout();
    JList m_jList                     = new JList();

    Host   m_Host           = null;
    /**
     * Replaced by the constructor's listVect. Its entries are the strings the Delete handler
     * parses for adapter numbers.
     */
    Vector m_WWNListVector  = new Vector();

/**
 * The <code> PersistentConfigurationEditorDialog </code> constructor.
 *
 */
    public PersistentConfigurationEditorDialog( Frame frame, String title,
        boolean modal, Host host, Vector listVect )
    {
        super( frame, title, modal );

        m_Host          = host;
        m_WWNListVector = listVect;

        try
        {
            jbInit();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        } // catch
    } // Constructor

/**
 * Internal <code> PersistentConfigurationEditorDialog </code> GUI initializer method.
 *
 */
    private void jbInit() throws Exception
    {
        // Disable 'Delete' button until something is selected.
        m_DeletejButton.setEnabled(false);

        // Each entry must be a String whose second token, when split on spaces and colons, is an
        // integer adapter number.
        m_jList.setModel( new PersistentConfigurationEditListModel( m_WWNListVector ) );
        m_jList.addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                m_jList_valueChanged(e);
            } // valueChanged
        });

        // Set tooltip text.
        String tooltipString = HBAConstants.getString( "Select_adapter_s_to" );

        m_jList.setToolTipText( tooltipString );

        m_Border = BorderFactory.createRaisedBevelBorder();
        m_ButtonjPanel.setLayout( m_ButtongridLayout );
        m_DeletejButton.setText( HBAConstants.getString( "Delete" ) );
        m_DeletejButton.addActionListener( new PersistentConfigurationEditorDialog_m_DeletejButton_actionAdapter( this ) );
        m_CanceljButton.setText( HBAConstants.getString( "Cancel" ) );
        m_ButtongridLayout.setHgap(4);
        m_CanceljButton.addActionListener( new PersistentConfigurationEditorDialog_canceljButton_actionAdapter( this ) );
        this.addWindowListener( new PersistentConfigurationEditorDialog_this_windowAdapter( this ) );
        m_MainjPanel.setLayout( m_MaingridBagLayout );
        m_MainjPanel.add( m_ListjPanel,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        m_ListjPanel.add( m_jList, null );
        m_MainjPanel.add( m_ButtonjPanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
             ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
        m_ButtonjPanel.add( m_DeletejButton, null );
        m_ButtonjPanel.add( m_CanceljButton, null );
        getContentPane().add( m_MainjPanel );
        pack();
        // After pack, the dialog is widened so the tooltip text fits with 75 px to spare. For
        // example, a 300 px tooltip and a 250 px packed width give a 375 px dialog. The height
        // stays as packed.
        FontMetrics metrics = getFontMetrics( getFont() );
        int iWidth = metrics.charsWidth( tooltipString.toCharArray(),0,
            tooltipString.length() );
        Dimension  dim      = getSize();
        if( dim.getWidth() < iWidth + 75 )
        {
            setSize( new Dimension( iWidth + 75, (int)dim.getHeight() ) );
        } // if
    } // jbInit

/**
 * Event handler for the <code>m_DeletejButton</code> <code> actionPerformed </code> event.
 *
 * @param e ActionEvent passed in by triggered action.
 *
 */
    void m_DeletejButton_actionPerformed(ActionEvent e)
    {
        if( m_jList.getSelectedValues().length > 0 )
        {
            Object[] strings;
            strings = m_jList.getSelectedValues();

            // Each selected entry is posted as its own request. A bad entry shows an error, and
            // the loop continues with the rest.
            for( int i=0; i<strings.length; i++ )
            {
                String delims = " :";
                StringTokenizer tokenizer = new StringTokenizer( (String)strings[i], delims );
                String junkString         = null;
                String adapterNumberString = null;
                int adapterNumber         = 0;

                try
                {
                    // The first token is discarded. For example, an entry "x:3" yields adapter 3.
                    junkString = tokenizer.nextToken( delims );
                    adapterNumberString = tokenizer.nextToken( delims );
                    // Too few tokens throw NoSuchElementException and a non-numeric token throws
                    // NumberFormatException; both end in the catch below.
                    adapterNumber = Integer.parseInt( adapterNumberString );

                    // The request is posted with this dialog as responder, so its outcome arrives
                    // through response.
                    Com com = new Com( this, 12, 1, new Integer( adapterNumber ) ); //the destroy persistent data
                    m_Host.getCOM().postRequest( com );
                } // try
                catch( Exception ex )
                {
                    Trace.warn( "Unable to delete Persistent Adapter Data, Exception:  " + ex.toString() + "." );
                    JOptionPane.showMessageDialog( this,
                                                   "Unable to Delete Adapter's Persistent Data!",
                                                   "Delete Error",
                                                   JOptionPane.ERROR_MESSAGE );
                } // catch
            } // for
        } // if
    } // m_DeletejButton_actionPerformed

/**
 * Event handler for the <code>m_CanceljButton</code> <code> actionPerformed </code> event.
 *
 * @param e ActionEvenet passed in by triggered action.
 *
 */
    void m_CanceljButton_actionPerformed(ActionEvent e)
    {
        dispose();
    } // m_CanceljButton_actionPerformed

/**
 * Event handler for the window closing event.
 *
 * @param e WindowEvent triggered by the closing of this <code> PersistentConfigurationEditorDialog </code>.
 *
 */
    void this_windowClosing(WindowEvent e)
    {
        dispose();
    } // this_windowClosing

/**
 * Event handler for the <code>m_jList</code> <code> ListSelectionEvent </code> event.
 *
 * @param e ListSelectionEvent triggered by selecting a Host/Adapter to Delete its persistent data.
 *
 */
    void m_jList_valueChanged(ListSelectionEvent e)
    {
        // Delete is enabled only while at least one entry is selected, matching the check in the
        // delete handler.
        if( m_jList.getSelectedValues().length > 0 )
        {
            m_DeletejButton.setEnabled(true);
        } // if
        else
        {
            m_DeletejButton.setEnabled(false);
        } // else
    } // m_jList_valueChanged

/**
 * Handles all the responses for this class.
 *
 * @param com The Com object from queue.
 *
 */
    public void response( Com com )
    {
        // Only a zero error code reaches the switch. Failed requests are traced and no message is
        // shown to the user.
        int inReq = com.getRequest();

        if( com.getErrorCode() == 0 )
        {
            switch( inReq )
            {
                case 12:
                {
                    if( com.getErrorCode() == 0 )
                    {
                        // The first successful request 12 closes the dialog, even if other
                        // selected entries are still pending.
                        dispose();
                    } // if
                    else
                    {
                        JOptionPane.showMessageDialog( this,
                                                       "Unable to Delete Adapter's Persistent Data!",
                                                       "Delete Error",
                                                       JOptionPane.ERROR_MESSAGE );
                    } // else
                    break;
                } // case
                // Any other request code is traced and ignored.
                default:
                {
                    Trace.warn( HBAConstants.getString( "Unhandled_Com" ) );
                    break;
                } // default
            } // switch
        } // if
        else
        {
            Trace.warn( "Com request " + com.getRequest() + " Failed with error code:  " +
                com.getErrorCode() + "." );
        } // else
    } // response
} // PersistentConfigurationEditorDialog
