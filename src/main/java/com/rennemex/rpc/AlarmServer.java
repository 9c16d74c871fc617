/*
 * Handles alarm callbacks from agents. alarmNotify finds the sending host in the tree control's
 * host vector while holding that vector's lock, then acts on iType. Types 0, 2 and 3 find the
 * adapter by number, log an AlarmManager entry, and then update the status or reload NVRAM or
 * flash. Types 1 and 4 log or queue a Swing event-thread task that removes the host from the tree,
 * shows a dialog and disposes the main frame's owned windows; type 1 also recreates the host.
 * m_Host is shared between the RPC-thread search and those queued tasks.
 */
package com.rennemex.rpc;

import JRPC.RPCError;

import com.rennemex.Adapter;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.HostFactory;
import com.rennemex.hba.HBATreeControl;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.AlarmManager;
import com.rennemex.util.Trace;

import java.awt.Window;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
* Alarm Server  -- receives alarm events from agents and updates the
* host tree and the alarm log accordingly
*
*/

public class  AlarmServer extends qlalarmServer
{

    /**
     * Set by the host search in alarmNotify. The event-thread tasks for types 1 and 4 copy it when
     * queued, then set it to null when they run.
     */
    Host m_Host;

    /**
     * The throws clause also covers the implicit call to the superclass constructor.
     */
    public AlarmServer () throws RPCError
    {
        m_Host = null;
    }
/**
 * ping call back; only logs the call
 *
 */

    public void ping()
    {
        Trace.warn("Got Alarm Ping Call Back!");
    }

/**
 * called by agents to send events to the GUI
 * @param arg the alarm sent by the agent
 * @return always 0
 *
 */
    public int alarmNotify( ALARM arg)
    {

      // handle alarm

      String hostNameString =
          (new String(arg.host)).trim().toLowerCase();
      // hostNameString was trimmed, which strips the NUL padding of the 64-char host field as well
      // as spaces, because trim removes every char up to ' '. For example, "srv1" followed by 60
      // NULs becomes "srv1".
      Trace.warn("***From Host :  " + hostNameString + ".***");
      Trace.warn("***Adapter Number :  " + arg.iAdapterNumber + ".***");
      Trace.warn("***Type :  " + arg.iType + ".***");
      Trace.warn("***Param :  " + arg.iParam + ".***");

      AlarmManager mgr = AlarmManager.instance();

      // All handling below, including the AlarmManager entries and adapter updates, runs while
      // holding this vector's lock. The queued type 1 and type 4 tasks run later, outside it.
      Vector hosts = HBATreeControl.instance().getRealHosts();
      synchronized (hosts) {
         boolean bFound = false;
         // m_Host is assigned for every host examined, so when nothing matches it holds the last
         // host; with hosts "a" and "b" and an alarm from "c", it ends as "b". Only bFound records
         // a real match.
         for (int i = 0; i < hosts.size(); i++) {
            m_Host = (Host)hosts.elementAt(i);
            if (m_Host.getHostName().equalsIgnoreCase(hostNameString)) {
                bFound = true;
                break;
            }
         }

         if (bFound) {
             // ok we found the host, now it is time to look for the hba

             Vector adapters;
             Adapter adapter;

             // bFound is reused for the adapter search and must start false again.
             bFound = false;
			 // type 0: adapter status change
			 if (arg.iType == 0) {
				// The first adapter whose number matches wins.
				adapters = m_Host.getRealAdapterList();
				adapter = null;
					   for (int i = 0; i < adapters.size(); i++) {
						   adapter = (Adapter)adapters.elementAt(i);
						   if (adapter.getAdapterNumber()==arg.iAdapterNumber) {
							   bFound = true;
							   break;
						   }
					   }

					if (bFound) {
						int iNewStatus;
						if (arg.iType == 0) {
							// The status is stored before updateAdapterNode so that the tree node
							// shows the new value.
							iNewStatus = adapter.translateStatus(arg.iParam);
							adapter.setStatus(iNewStatus);
							HBATreeControl.instance().updateAdapterNode(adapter);
						} else {
																			Trace.warn("Got Other Alarm!");
						}
						// The entry records the text for the raw parameter and the status just
						// set.
						mgr.addEntry(arg.iType,
									adapter.translateStatusString(arg.iParam),
									adapter.getAdapterNameString(),
									hostNameString,
									new Date(),
									adapter.getStatus());
					} else {
						Trace.warn("Could not find Host:  " +
								   hostNameString +
								   " Adapter Number:  " +
								   arg.iAdapterNumber +
								   ".");
					}
		// type 2: reload the adapter's NVRAM
		} else if (arg.iType == 2) {
					 // Same adapter search as for type 0.
					 adapters = m_Host.getRealAdapterList();
					adapter = null;
					   for (int i = 0; i < adapters.size(); i++) {
						   adapter = (Adapter)adapters.elementAt(i);
						   if (adapter.getAdapterNumber()==arg.iAdapterNumber) {
							   bFound = true;
							   break;
						   }
					   }

					if (bFound) {
						// The log entry holds iParam as a decimal string, for example 5 becomes
						// "5", and is written before the NVRAM reload. The cast requires the
						// matched adapter to be a FibreAdapter, or a ClassCastException is thrown.
						mgr.addEntry(arg.iType,
										new java.lang.Integer(arg.iParam).toString(),
										adapter.getAdapterNameString(),
										hostNameString,
										new Date(),
										adapter.getStatus());

						((FibreAdapter)adapter).updateNVRAM();
					} else {
						Trace.warn("Could not find Host:  " +
								   hostNameString +
								   " Adapter Number:  " +
								   arg.iAdapterNumber +
								   ".");
					}

		// type 3: reload the adapter's flash
		} else if (arg.iType == 3) {
			adapters = m_Host.getRealAdapterList();
			adapter = null;
			   for (int i = 0; i < adapters.size(); i++) {
				   adapter = (Adapter)adapters.elementAt(i);
				   if (adapter.getAdapterNumber()==arg.iAdapterNumber) {
						   bFound = true;
						   break;
				   }
			   }

			if (bFound) {
				// As for type 2, the log entry is written first and then the flash is reloaded on
				// a FibreAdapter.
				mgr.addEntry(arg.iType,
								new java.lang.Integer(arg.iParam).toString(),
								adapter.getAdapterNameString(),
								hostNameString,
								new Date(),
								adapter.getStatus());

				((FibreAdapter)adapter).updateFlash();
			} else {
				Trace.warn("Could not find Host:  " +
						   hostNameString +
						   " Adapter Number:  " +
						   arg.iAdapterNumber +
						   ".");
			}
		// type 1: host configuration changed, reload the host
		} else if (arg.iType == 1) {
                        // This entry is logged at once on the calling thread, for every adapter
                        // ("All"), before the reload task runs.
                        mgr.addEntry(arg.iType,
                                         "",
                                         "All",
                                         hostNameString,
                                         new Date(),
                                         3);

						// The host is copied into a final local because the anonymous Runnable
						// needs one, and a later alarm may reassign m_Host before the task runs.
						final Host host = m_Host;
						Runnable updateConfig = new Runnable() {
							public void run() {
								// The name comes from the host matched for this alarm, not from
								// the alarm.
								String hostNameString = host.getHostName();

								// The old host is removed before a new one is created from the
								// same name.
								HBATreeControl.instance().removeHost(host);
								m_Host = null;

							Host newHost = null;

                                newHost  = HostFactory.createHost(hostNameString, null);

								// The message dialog is modal and blocks the event thread until it
								// is dismissed, so the windows below are disposed only afterwards.
								JOptionPane.showMessageDialog(MainFrame.instance(),
										  "Adapter Configuration Changed, " +
										  "Reloading",
										  "Configuration Change",
										  JOptionPane.INFORMATION_MESSAGE);

																			   // Disposes every window owned by the main frame.
																			   Window[] windows = MainFrame.instance().getOwnedWindows();
								Window window = null;
								for (int i = 0; i < windows.length; i++) {
									window = windows[i];
									window.dispose();
								}
							}
						};

						try {
							// invokeLater only queues the task and returns at once, so alarmNotify
							// finishes before the reload runs.
							SwingUtilities.invokeLater(updateConfig);
						} catch(Exception ex) {
							Trace.warn("Skipped Host Add for Host:  " + m_Host.getHostName() + ".");
						}

		// type 4: host shutting down, remove it from the tree
		} else if (arg.iType == 4) {
			// Captured for the same reason as in type 1.
			final Host host = m_Host;
			Runnable updateHostList = new Runnable() {
				  public void run() {
					String hostNameString = host.getHostName();

					// Removes the host first, so the tree no longer shows it while the modal
					// dialog is open.
					HBATreeControl.instance().removeHost(host);
					m_Host = null;
					JOptionPane.showMessageDialog(MainFrame.instance(),
						  "Removing " + hostNameString +
						  " from tree list.",
						  "Host shutting down...",
						  JOptionPane.INFORMATION_MESSAGE);

					Window[] windows = MainFrame.instance().getOwnedWindows();
					Window window = null;
					for (int i = 0; i < windows.length; i++) {
						window = windows[i];
						window.dispose();
					}
				  }
			  };

			  try {
				  // Only queues the removal; the catch logs the name of the host currently in
				  // m_Host.
				  SwingUtilities.invokeLater(updateHostList);
				} catch(Exception ex) {
					Trace.warn("Skipped Host Shutdown - " + m_Host.getHostName() + ".");
				}
			}
		  } else {
			// Reached when no host name matched; no entry is logged.
			Trace.warn("Could not find Host:  " +
						hostNameString +
						".");
		  }

	  // Returns 0 whatever the outcome, including unknown hosts, unknown adapters and unhandled
	  // types.
	  return 0;
	  }
   }
}
