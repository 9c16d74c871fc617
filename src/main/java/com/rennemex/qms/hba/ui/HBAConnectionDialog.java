/*
 * A host connection dialog built on ConnectionDialog. It fills an editable host combo box from
 * HostManager's entries, always adding localhost, and preselects the host saved under
 * LAST_CONNECTED_HOST. The list is rebuilt when the dialog is shown, when HostBroadcast calls
 * hostFound, and when clear is used. Connect starts a ConnectThread with the host name that was
 * typed or chosen, and both connect and cancel unregister the dialog from the broadcast and
 * dispose it.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.HostBroadcast;
import com.rennemex.qms.hba.HostListener;
import com.rennemex.ui.ConnectionDialog;
import com.rennemex.util.HostEntry;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.Frame;

public class HBAConnectionDialog extends ConnectionDialog
    implements HostListener
{
    /**
     * Property key whose value is selected in the combo box after each refill.
     */
    public static final String LAST_CONNECTED_HOST = "node.last.host.connected";
    HostBroadcast m_Broadcast = null;

    public HBAConnectionDialog (Frame frame, HostBroadcast broadcast)
    {
        super (frame, HBAConstants.getString ("Connect_to_Host"), true);
        m_Broadcast = broadcast;
        // The dialog stays registered as a listener until cancel or connect removes it.
        broadcast.addHostListener (this);
    }

    /**
     * Adds localhost to HostManager before reading the entries, so localhost is added as an entry.
     * If getEntries returns null, the list holds only localhost. Making the box editable first
     * lets a saved host that is not in the list still be selected.
     */
    public void hostFound ()
    {
        HostManager hostManager = HostManager.instance ();
        String host;
        HostEntry[] hosts;

        if (m_HostComboBox.getItemCount () > 0)
        {
            m_HostComboBox.removeAllItems ();
        }

        hostManager.addEntry (HBAConstants.getString ("localhost"));
        m_HostComboBox.setEditable (true);

        hosts = hostManager.getEntries ();
        if (hosts != null)
        {
            for (int i = 0; i < hosts.length; i++)
            {
                m_HostComboBox.addItem (hosts[i].getHost ());
            }
        }
        else
        {
            m_HostComboBox.addItem (HBAConstants.getString ("localhost"));
        }

        host = Utilities.getProperty (LAST_CONNECTED_HOST);
        m_HostComboBox.setSelectedItem (host);
    }

    /**
     * Reads the editor's text rather than the selected item, so a typed host name that was never
     * saved is used. Connecting runs on its own thread, so the dialog can unregister and close
     * right away.
     */
    private void connectToHost ()
    {
        String hostNameString = (String) m_HostComboBox.getEditor ().getItem ();
        ConnectThread thread = new ConnectThread (this, hostNameString);

        thread.start ();

        m_Broadcast.removeHostListener (this);
        dispose ();
    }

    /**
     * Trace messages at level 900 surround the connection step.
     */
    protected void connect ()
    {
        Trace.traceAt (900,
                 "in ConnectionDialog.connect ()");

        connectToHost ();

        Trace.traceAt (900,
                 "out ConnectionDialog.connect ()");
    }

    /**
     * Refills the list in the same way as hostFound, then registers the dialog again, since
     * connect and cancel unregister it. Removing first and then adding registers it again before
     * it is shown.
     */
    public void show ()
    {
        HostManager hostManager = HostManager.instance ();
        String host;
        HostEntry[] hosts;

        if (m_HostComboBox.getItemCount () > 0)
        {
            m_HostComboBox.removeAllItems ();
        }

        hostManager.addEntry (HBAConstants.getString ("localhost"));
        m_HostComboBox.setEditable (true);

        hosts = hostManager.getEntries ();
        if (hosts != null)
        {
            for (int i = 0; i < hosts.length; i++)
            {
                m_HostComboBox.addItem (hosts[i].getHost ());
            }
        }
        else
        {
            m_HostComboBox.addItem (HBAConstants.getString ("localhost"));
        }

        host = Utilities.getProperty (LAST_CONNECTED_HOST);
        m_HostComboBox.setSelectedItem (host);

        m_Broadcast.removeHostListener (this);
        m_Broadcast.addHostListener (this);

        // The dialog was created modal, so this call blocks until the dialog is closed.
        super.show ();

        return;
    }

    /**
     * Truncates HostManager's stored hosts and rebuilds the list. This does not select the last
     * connected host, so the box is left at whatever the refill picks.
     */
    protected void clear ()
    {
        HostManager hostManager = HostManager.instance ();
        HostEntry[] hosts;

        hostManager.truncate ();

        if (m_HostComboBox.getItemCount () > 0)
        {
            m_HostComboBox.removeAllItems ();
        }

        hostManager.addEntry (HBAConstants.getString ("localhost"));

        hosts = hostManager.getEntries ();
        if (hosts != null)
        {
            for (int i = 0; i < hosts.length; i++)
            {
                m_HostComboBox.addItem (hosts[i].getHost ());
            }
        }
        else
        {
            m_HostComboBox.addItem (HBAConstants.getString ("localhost"));
        }

    }

    /**
     * Unregisters the dialog so that a later broadcast does not refill the list of a closed
     * dialog.
     */
    protected void cancel ()
    {
        m_Broadcast.removeHostListener (this);
        dispose ();
    }
}
