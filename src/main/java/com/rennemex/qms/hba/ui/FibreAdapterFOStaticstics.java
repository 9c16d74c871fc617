/*
 * Shows live Fibre Channel I/O statistics for every adapter of one host, one FibreAdapterFOPanel
 * per adapter, keyed by adapter number in m_PanelHash. A statistics request (COM request 21) is
 * posted at construction, when the Update button is pressed, and on each tick of a Swing timer
 * while the auto checkbox is selected. The timer is stopped when the panel leaves the display and
 * restarted on display if the box is still checked. Replies reach response, which hands the linked
 * list of FOSTATEntry records to a StatsRunnable on the event thread. That runnable first finds
 * the largest per-second I/O and KB rates over all adapters, then gives every panel its entry plus
 * those shared maxima and the elapsed seconds, so all panels use one common scale.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.FOSTATEntry;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;

public class FibreAdapterFOStaticstics extends JPanel
	implements ActionListener, ComResponse {

	/**
	 * Timer interval in milliseconds, so 5000 means one tick every 5 seconds until the poll
	 * interval dialog changes the timer.
	 */
	private static final int	DEFAULT_DELAY       = 5000;
	private static final int	POINTS              = 12;
	private Host				m_Host              = null;

	private JButton				m_SetRateButton     = new JButton(
															HBAConstants
																	.getString("stat_rate"));
	private JButton				m_UpdateButton      = new JButton(
															HBAConstants
																	.getString("stat_update"));
	private JCheckBox			m_PlotBox           = new JCheckBox(
															HBAConstants
																	.getString("stat_auto"));
	private JTextField			m_HostField         = new JTextField();

	/**
	 * Each tick calls this class's actionPerformed; the timer is created stopped and only runs
	 * after addNotify or the auto checkbox starts it.
	 */
	private Timer				m_Timer             = new Timer(DEFAULT_DELAY,
																	this);
	BorderLayout				borderLayout1       = new BorderLayout();
	JPanel                      m_AdapterjPanel     = new JPanel();
	GridLayout gridLayout1 = null;
	/**
	 * Maps an Integer adapter number to its FibreAdapterFOPanel; it is filled once in jbInit and
	 * then read by StatsRunnable to route each reply entry.
	 */
	HashMap m_PanelHash = new HashMap();
	/**
	 * Set only by a timer tick and cleared in StatsRunnable.run after a successful reply, or in
	 * response when the request fails.
	 * While it is set, further ticks post nothing, so slow replies do not pile up requests.
	 */
	boolean issuedRequest = false;
	/**
	 * Time the previous successful reply was processed; it stays null until the first reply, so
	 * the first interval is counted as one second.
	 */
	Date start;
	Date ioStart;
	Date end;

	/**
	 * Constructor
	 */
	public FibreAdapterFOStaticstics(Host host) {
		super(new BorderLayout());
		m_Host = host;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resumes timed polling whenever the panel becomes displayable again, but only if the auto box
	 * is still checked.
	 */
	public void addNotify() {
		super.addNotify();
		if (m_PlotBox.isSelected()) {
			m_Timer.start();
		}
	}

	public void removeNotify() {
		// Stopping the timer before detaching means no further ticks post requests for a panel
		// that is no longer shown.
		m_Timer.stop();
		super.removeNotify();
	}

	/**
	 * @throws java.lang.Exception
	 */
	private void jbInit() throws Exception
	{
	    // Create panels
        int iAdapters = 0;
        Adapter[] adapters = m_Host.getAdapterList();
        
        // One panel per adapter; iAdapters ends equal to adapters.length and becomes the grid's
        // row count.
        for (int i=0; i < adapters.length; i++) 
        {
        	Adapter adapter = adapters[i];
        	FibreAdapterFOPanel panel = new FibreAdapterFOPanel(adapter, true);
        	// The key is the adapter number, which is the same number each FOSTATEntry carries in
        	// iAdapterNumber, so replies can find their panel.
        	m_PanelHash.put(new Integer(adapter.getAdapterNumber()), panel);
        	// Add panel to table
        	this.m_AdapterjPanel.add(panel);
        	iAdapters++;
        }

		m_HostField.setText(m_Host.getHostName());
		
		// With zero adapters this is GridLayout(0, 1); GridLayout treats a zero row count as any
		// number of rows in one column.
		gridLayout1 = new GridLayout(iAdapters, 1);
		this.setLayout(borderLayout1);
		m_AdapterjPanel.setLayout(gridLayout1);
		
		add(createInfoLabels(), BorderLayout.NORTH);
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(createControls(), BorderLayout.SOUTH);
		add(bottomPanel, BorderLayout.SOUTH);
		add(m_AdapterjPanel, BorderLayout.CENTER);

     // Initiate issuance of Statistics request
	    issueStatsRequest();
    }


	//---------------------------------------------------------
	// createInfoLabels
	//---------------------------------------------------------
	private JPanel createInfoLabels() {

		JPanel panel = new JPanel(new GridBagLayout());
		JLabel tmpLabel;

		m_HostField.setBorder(null);
		m_HostField.setEditable(false);
		m_HostField.setColumns(10);
		GridBagConstraints gbc = new GridBagConstraints();
		tmpLabel = new JLabel(HBAConstants.getString("Host_"));
		panel.add(tmpLabel, gbc);
		gbc.gridx = 1;
		panel.add(m_HostField, gbc);

		return panel;
	}

	//---------------------------------------------------------
	// createControls
	//---------------------------------------------------------
	private JPanel createControls() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel controls = new JPanel(new GridLayout(1, 3, 5, 0));
		controls.add(m_SetRateButton);
		controls.add(m_UpdateButton);
		JPanel tmp = new JPanel();
		tmp.add(controls);
		panel.add(m_PlotBox, BorderLayout.EAST);
		panel.add(tmp, BorderLayout.CENTER);

		ControlListener cl = new ControlListener();
		m_PlotBox.addActionListener(cl);
		m_SetRateButton.addActionListener(cl);
		m_UpdateButton.addActionListener(cl);

		// The rate button starts disabled because the auto box starts unchecked; ControlListener
		// enables it only while timed polling is on.
		m_SetRateButton.setEnabled(false);
		panel.setBorder(new EtchedBorder());
		return panel;
	}

	/*----------------------------------------------------------
	 * void actionPerformed(ActionEvent e)
	 * 
	 * Sends COM request to Host to get latest statistics
	 *----------------------------------------------------------*/
	public void actionPerformed(ActionEvent e) {
		// Only the timer reaches this method, so the flag gates timed requests alone.
		if(!issuedRequest) {
			issuedRequest = true;
			issueStatsRequest();
		}
	}

	/*----------------------------------------------------------
	 * void issueStatsRequest()
	 * 
	 * Sends COM request to Host to get latest statistics
	 *----------------------------------------------------------*/
	public void issueStatsRequest() {
		// Create COM request to get Fibre Channel Statistics
		Com com = new Com(this, 21, 1, null);		
	    // The request is posted with this object as the handler, so its result comes back later
	    // through response.
	    m_Host.getCOM().postRequest(com);		
	}

	/*----------------------------------------------------------
	 * void response(Com com)
	 * 
	 * Processes COM response from requesting Host
	 *----------------------------------------------------------*/
	public void response(Com com) {

		// Did the request succeed?
		if (com.getErrorCode() == 0) {

			// What type of response is this?
			switch (com.getRequest()) {
			// On success, the output object is the head of a linked list of per-adapter entries.
			// Panel updates are queued with invokeLater so that Swing components are only touched
			// on the event dispatch thread.
			case 21:
				// Fetch returned statistics
				FOSTATEntry stat = (FOSTATEntry) com.getOutputObject();
				Runnable statUpdate = new StatsRunnable(m_PanelHash, stat);
				SwingUtilities.invokeLater(statUpdate);
				break;
			default:
				// Programming error
				Trace.warn("Got Unhandled COM response!");
				break;
			}

		}

		// Com request failed
		else {
			Trace.warn("Failed Com Request!");
			// Clearing the flag on failure lets the next timer tick try again.
			issuedRequest = false;
		}
	}

	//---------------------------------------------------------
	// Display the poll interval setting dialog box
	//---------------------------------------------------------
	private void displayPollSettings() {

		PollIntervalDialog dlg;

		// Create and display the Poll Interval Dialog box
		dlg = new PollIntervalDialog(null, HBAConstants
				.getString("Statistics_Sampling"), true, m_Timer, 1, 30);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}

	//======================================================================
	// Listeners
	//======================================================================

	private class ControlListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object src = e.getSource();

			// Checking the box switches to timed polling: the rate button is enabled, manual
			// update is disabled and the timer starts. Unchecking does the reverse.
			if (src == m_PlotBox) {
				if (m_PlotBox.isSelected()) {
					m_SetRateButton.setEnabled(true);
					m_UpdateButton.setEnabled(false);
					m_Timer.start();
				} else {
					m_SetRateButton.setEnabled(false);
					m_UpdateButton.setEnabled(true);
					m_Timer.stop();
				}
			} else if (src == m_SetRateButton) {
				displayPollSettings();
			} else if (src == m_UpdateButton) {
				// Manual updates post directly and do not touch issuedRequest.
				issueStatsRequest();
			}
		}
	}

	/**
	 * Runs on the event thread with one reply; it reads and writes the outer start/end fields and
	 * clears issuedRequest.
	 */
	private class StatsRunnable implements Runnable
	{
		FOSTATEntry m_Stat = null;
		HashMap m_Panels = null;
		public StatsRunnable(HashMap panels, FOSTATEntry stat)
		{
			m_Panels = panels;
			m_Stat = stat;
		}

		public void run()
		{	
			FOSTATEntry tmpStat = null;
			FibreAdapterFOPanel panel = null;
			long lMaxIO = 0;
			long lMaxKB = 0;
			long seconds = 0;
			long tmp = 0;
			long tmpIO = 0;
			
			end = new Date();
			if(start != null)
			{
				// Elapsed whole seconds by integer division, with a floor of 1 so the rate
				// divisions never divide by zero. For example, replies 5400 ms apart give 5, and
				// 800 ms apart gives 0, which becomes 1.
				seconds = (end.getTime() - start.getTime())/1000;
				if(seconds <= 0)
					seconds = 1;
			}
			else
				seconds = 1;
			
			// The next interval is measured from this reply; clearing the flag here lets the next
			// tick post a new request.
			start = end;
			issuedRequest = false;
			
			tmpStat = m_Stat;

			// The first pass only computes the maxima and updates no panel, so every panel in the
			// second pass receives the same lMaxIO and lMaxKB.
			while (tmpStat != null) {

				panel = (FibreAdapterFOPanel) m_Panels.get(new Integer(
						tmpStat.iAdapterNumber));

				if (panel != null) {

					tmp = tmpStat.lIosRequestedHigh;
					// Builds a 64-bit count from the high and low halves. For example, high 1 and
					// low 5 gives 4294967296 + 5 = 4294967301.
					tmpIO = tmp << 32;
					tmpIO |= tmpStat.lIosRequestedLow;
					// A rate is computed only when the panel holds a previous value. It is
					// (current - previous) / seconds, run through calcMax, and kept if it exceeds
					// the running max. For example, 6000 - 1000 over 5 s gives 1000 per second
					// before calcMax. Requested and executed I/O both feed lMaxIO.
					if (panel.getPrevReqIO() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE
							&& panel.calcMax((tmpIO - panel.getPrevReqIO())
									/ seconds) > lMaxIO) {
						lMaxIO = panel.calcMax((tmpIO - panel.getPrevReqIO())
								/ seconds);
					}

					tmp = tmpStat.lIosExecutedHigh;
					tmpIO = tmp << 32;
					tmpIO |= tmpStat.lIosExecutedLow;
					if (panel.getPrevExecIO() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE
							&& panel.calcMax((tmpIO - panel.getPrevExecIO())
									/ seconds) > lMaxIO) {
						lMaxIO = panel.calcMax((tmpIO - panel.getPrevExecIO())
								/ seconds);
					}

					tmp = tmpStat.lBytesRequestedHigh;
					tmpIO = tmp << 32;
					tmpIO |= tmpStat.lBytesRequestedLow;
					// Byte deltas are turned into KB before dividing by time. For example,
					// 10485760 bytes over 5 s gives 10240 KB / 5 = 2048 KB per second. Both byte
					// counters feed lMaxKB.
					if (panel.getPrevReqKB() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE
							&& panel.calcMax((tmpIO - panel.getPrevReqKB())
									/ 1024 / seconds) > lMaxKB) {
						lMaxKB = panel.calcMax((tmpIO - panel.getPrevReqKB())
								/ 1024 / seconds);
					}

					tmp = tmpStat.lBytesExecutedHigh;
					tmpIO = tmp << 32;
					tmpIO |= tmpStat.lBytesExecutedLow;
					if (panel.getPrevExecKB() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE
							&& panel.calcMax((tmpIO - panel.getPrevExecKB())
									/ 1024 / seconds) > lMaxKB) {
						lMaxKB = panel.calcMax((tmpIO - panel.getPrevExecKB())
								/ 1024 / seconds);
					}
				} else {
					// Entries whose adapter has no panel are logged and skipped in both passes.
					Trace.warn("Unable to find panel for Adapter:  "
							+ tmpStat.iAdapterNumber + ".");
				}

				tmpStat = tmpStat.next;
			}

    	    // Second pass: each panel gets its own entry plus the shared maxima and the same
    	    // interval used above.
    	    tmpStat = m_Stat;

    	    while (tmpStat != null) {

        	    // Get the panel to update
        	    panel =
    	    		(FibreAdapterFOPanel) m_Panels.get(
        		        new Integer(tmpStat.iAdapterNumber));

    	    	if (panel != null) {
    	    		panel.updateStat(tmpStat, lMaxIO, lMaxKB, seconds);
    	    	}
    	    	else {
    	    		Trace.warn("Unable to find panel for Adapter:  " +
    	    				tmpStat.iAdapterNumber + ".");
    	    	}
    	    	
    	    	tmpStat = tmpStat.next;
    	    }
        }
    }
}
