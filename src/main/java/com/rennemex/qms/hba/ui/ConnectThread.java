/*
 * Connects to a named host on its own thread, so a slow connection does not hold up the thread
 * that started it. If ConnectionManager reports no existing connection, HostFactory creates the
 * host and its name is saved as the last connected host; otherwise the user gets a warning, with a
 * separate message when the existing host is a ProtoHost. Any failure, including a null host from
 * the factory, ends in a generic error dialog parented to the given dialog.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.HostFactory;
import com.rennemex.qms.hba.ProtoHost;
import com.rennemex.util.Utilities;

import java.net.InetAddress;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
* This class connects to a Host on a separate thread to keep the main thread
* active.
*/
class ConnectThread extends Thread
{
    JDialog m_Dialog        = null;
    String m_HostNameString = null;
    
  /**
   * Constructs a ConnectThread object.
   * @param dlgParent
   * @param hName
   */
    public ConnectThread(JDialog dlgParent, String hName)
    {
        m_Dialog = dlgParent;
        m_HostNameString = hName;

        // Daemon status lets the application exit while an attempt is still running; it must be
        // set before start, or Thread throws IllegalThreadStateException.
        this.setDaemon(true);
    }

  /**
   * This thread attempts to connect to a Host. It also catches
   * any exceptions that may be thrown.
   */
    public void run()
	{
        Host host           = null;
        InetAddress localhost = null;
        
		try
		{
			localhost = InetAddress.getByName("");
			if (!ConnectionManager.instance().isHostAlreadyConnected(m_HostNameString))
			{
				host = HostFactory.createHost(m_HostNameString);
				// A null result becomes an exception so it reaches the same error dialog as other
				// failures; its message is never shown to the user.
				if (host == null)
					throw new Exception(HBAConstants.getString("Could_not_connect_to"));
				// Saves the created host's own getHostName value rather than the typed string.
				Utilities.setProperty("node.last.host.connected", host.getHostName());
			}
			else
			{
			    // Looked up only to choose the warning text; no new connection is made in this
			    // branch.
			    Object connectedHost = ConnectionManager.instance().existsConnectedHost(m_HostNameString);
                if (connectedHost instanceof ProtoHost)
                {
					JOptionPane.showMessageDialog(m_Dialog, "Currently connected host " + m_HostNameString + " was created\n"
                                 +  "from a file.  Disconnect this host, and try again", "Cannot Connect to " + m_HostNameString + " (From File)", JOptionPane.WARNING_MESSAGE);
                }
                else
    			   JOptionPane.showMessageDialog(m_Dialog, HBAConstants.getString("ALREADY_CONNECTED_TO"), 
    			                                                                  HBAConstants.getString("CANNOT_CONNECT_TO"), JOptionPane.WARNING_MESSAGE);
			}
		}
		catch (Exception ex)
		{
		    ex.printStackTrace();
			JOptionPane.showMessageDialog(m_Dialog, HBAConstants.getString("Unable_to_Connect_to"), 
                                                                  HBAConstants.getString("Connect_Error"), JOptionPane.ERROR_MESSAGE);
		}
    }
}
