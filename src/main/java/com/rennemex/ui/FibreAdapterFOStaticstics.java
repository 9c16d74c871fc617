/*
 * Polls a host for per-adapter statistics and shows them as a stack of FibreAdapterFOPanel rows,
 * one per adapter, kept in m_PanelHash under the adapter number. issueStatsRequest posts request
 * code 21 through the host's COM object. On success, response passes the returned FOSTATEntry list
 * to a StatsRunnable on the Swing event thread. That runnable measures the seconds since the
 * previous sample, finds a shared power-of-ten scale across all adapters, then calls updateStat on
 * each panel. Polling is manual through the Update button or driven by m_Timer while Auto is
 * checked, and issuedRequest stops timer ticks from posting while a request is outstanding.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.FOSTATEntry;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;

public class FibreAdapterFOStaticstics extends JPanel implements java.awt.event.ActionListener
                                                                    , ComResponse {



    private static final ResourceBundle res = ResourceBundle.getBundle( "com.rennemex.Res" );

    /**
     * Initial timer delay in milliseconds, so auto polling fires every five seconds by default.
     */
    private static final int DEFAULT_DELAY = 5000;
    private static final int POINTS = 12;
    private Host m_Host = null;

	private JButton m_SetRateButton
		= new JButton(res.getString("stat_rate"));
	private JButton m_UpdateButton
		= new JButton(res.getString("stat_update"));
	private JCheckBox m_PlotBox
		= new JCheckBox(res.getString("stat_auto"));
	private JTextField m_HostField = new JTextField();

    /**
     * The timer reports to this object's actionPerformed; it is created stopped and is started
     * only when the Auto box is checked.
     */
    private Timer m_Timer = new Timer(DEFAULT_DELAY, this);

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel m_AdapterjPanel = new JPanel();
	GridLayout gridLayout1 = null;
	/**
	 * Maps each Integer adapter number to its panel; response entries find their panel through
	 * this key.
	 */
	HashMap m_PanelHash = new HashMap();
	
	/**
	 * Set by a timer tick when it posts a request and cleared when the stats are applied or the
	 * request fails, so timer ticks do not stack requests.
	 */
	boolean issuedRequest = false;
	
	/**
	 * start holds the time of the previously applied sample and gives the interval used for rates.
	 */
	Date start;
	Date ioStart;
	Date end;
    
    /**
     * Constructor
     */
    public FibreAdapterFOStaticstics( Host host ) {
        super( new BorderLayout() );

        m_Host = host;

          // Exceptions from jbInit are only printed, leaving a partly built view.
          try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }

    private void jbInit () throws Exception 
    {
		
		int iAdapters=0;
        // iterate through the adapters and find out how many we have...
        // also use this as a chance to build the panels and put them
        // into the hash table...

        final Adapter[] adapters = m_Host.getAdapterList();

        // One panel per adapter, all starting in I/O view; if two adapters share a number, the map
        // keeps the later panel, though both appear in the grid.
        for( int i = 0; i < adapters.length; i++ ) {
            final Adapter adapter = adapters[ i ];

            // construct the panel...
            final FibreAdapterFOPanel panel = new FibreAdapterFOPanel( adapter, true );
            m_PanelHash.put( new Integer( adapter.getAdapterNumber() ), panel );
            m_AdapterjPanel.add( panel );

            iAdapters++;
        }
        
        m_HostField.setText(m_Host.getHostName());
        
        // One column with a row per adapter, so the panels stack vertically at equal height.
        gridLayout1 = new GridLayout( iAdapters, 1 );
        this.setLayout(borderLayout1);
		
        m_AdapterjPanel.setLayout( gridLayout1 );
        
        this.add( createInfoLabels(), BorderLayout.NORTH );

        final JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add( createControls(), BorderLayout.SOUTH);
        this.add( bottomPanel, BorderLayout.SOUTH );
        this.add( m_AdapterjPanel, BorderLayout.CENTER );
        
        // Posts a first request at once, so each panel stores a baseline before the first timed
        // sample can show a rate.
        issueStatsRequest();
    }

    private JPanel createInfoLabels(){
        final JPanel panel = new JPanel( new GridBagLayout() );
        // A borderless, non-editable field makes the host name read like a label.
        m_HostField.setBorder(null);
        m_HostField.setEditable(false);

        m_HostField.setColumns(10);
        GridBagConstraints gbc = new GridBagConstraints();

        panel.add( new JLabel( res.getString( "Host_" ) ), gbc );
        gbc.gridx = 1;
        panel.add( m_HostField, gbc );
        return ( panel );
    }

    private JPanel createControls(){
        final JPanel panel = new JPanel(new BorderLayout());
        final JPanel controls = new JPanel(new GridLayout(1,3,5,0));
        controls.add(m_SetRateButton);
        controls.add(m_UpdateButton);
        final JPanel flowPanel = new JPanel();
        flowPanel.add(controls);
        panel.add( m_PlotBox, BorderLayout.EAST );
        panel.add( flowPanel, BorderLayout.CENTER );
        final ControlListener cl = new ControlListener();
        m_PlotBox.addActionListener(cl);
        m_SetRateButton.addActionListener(cl);
        m_UpdateButton.addActionListener(cl);

        // Set Rate starts disabled because Auto starts unchecked; ControlListener flips both
        // buttons whenever Auto changes.
        m_SetRateButton.setEnabled(false);

        panel.setBorder(new EtchedBorder());

        return ( panel );
    }

	/**
	 * Timer ticks arrive here, and a tick is ignored while an earlier request is still pending.
	 */
	public void actionPerformed( ActionEvent e ) {
		if(!issuedRequest) {
			issuedRequest = true;
        	issueStatsRequest();
		}
	}


	/**
	 * Each call builds a new Com for request 21, passing this panel as the ComResponse that
	 * receives the result.
	 */
	public void issueStatsRequest() {
		final Com com = new Com( this, 21, 1, null );
		m_Host.getCOM().postRequest( com );
	}

    /**
     * Receive a response to a posted Com
     *
     * @param   com         The original COM object
     * @link    ComResponse
     */
    public void response( final Com com ) {
        // A non-zero error code only logs and clears issuedRequest, so the next tick can retry.
        if( com.getErrorCode() == 0 ) {

            switch( com.getRequest() ) {
                case 21:
                        final FOSTATEntry stat = ( FOSTATEntry ) com.getOutputObject();

                        // do the actual update with the invokeLater method
                        final Runnable statUpdate = new StatsRunnable( m_PanelHash, stat );
                        // The panels are Swing components, so the update is queued on the event
                        // dispatch thread instead of running in the caller.
                        SwingUtilities.invokeLater( statUpdate );
					break;
                default:
                    Trace.warn( "Got Unhandled COM response!" );
            }
        } else {
			Trace.warn( "Failed Com Request!" );
			issuedRequest = false;
        }
    }

	/**
	 * Hands the dialog the same m_Timer that drives polling, along with the bounds 1 and 30, and
	 * places it over this panel before showing it.
	 */
	private void displayPollSettings() {
        final PollIntervalDialog dlg = new PollIntervalDialog(null
                                        , res.getString( "Statistics_Sampling" )
                                        , true
                                        , m_Timer
                                        , 1
                                        , 30);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}

	/**
	 * One listener serves the Auto box and both buttons, telling them apart by event source.
	 */
	private class ControlListener implements ActionListener {

		public void actionPerformed(final ActionEvent e) {
			final Object src = e.getSource();
			if(src == m_PlotBox) {
				// Turning Auto on disables manual Update and starts the timer; turning it off
				// restores Update and stops the timer.
				if(m_PlotBox.isSelected()) {
					m_SetRateButton.setEnabled(true);
					m_UpdateButton.setEnabled(false);
					m_Timer.start();				
				} else {
					m_SetRateButton.setEnabled(false);
					m_UpdateButton.setEnabled(true);
					m_Timer.stop();				
				}
			} else if(src == m_SetRateButton) {
				displayPollSettings();								
			} else if(src == m_UpdateButton) {
                issueStatsRequest();
			}
		}
	}

    private class StatsRunnable implements Runnable {
        FOSTATEntry m_Stat = null;
        HashMap m_Panels = null;

        public StatsRunnable( final HashMap panels, final FOSTATEntry stat ) {
            m_Panels = panels;
            m_Stat = stat;
        }
        public void run() {

        	// Elapsed time between applied samples is taken in whole seconds and floored at 1:
        	// runs 5.8 seconds apart give 5, and the first run or a sub-second gap gives 1, which
        	// also keeps updateStat from dividing by zero.
        	end = new Date();

        	long seconds = 0; 
        	if(start != null) {
        		seconds = (end.getTime() - start.getTime()) / 1000;
        		if( seconds <= 0 ) { 
        			seconds = 1; 
        		}
        	} else {
        		seconds = 1; // first request
        	}
        	start = end;
        	
			// Cleared here, once the response is being applied, so the next timer tick may post.
			issuedRequest = false;
			
            FOSTATEntry tmpStat = m_Stat;
			FibreAdapterFOPanel panel = null;
            long lMaxIO = 0;
            long lMaxKB = 0;
            // calculate the maximums
            long tmp=0;
            long tmpIO=0;

            // The first pass over the linked entries finds the largest rounded rate across all
            // adapters from totals the panels still hold. It must finish before the second pass,
            // because updateStat overwrites those totals.
            while( tmpStat != null ) {

                panel = ( FibreAdapterFOPanel ) m_Panels.get( new Integer( tmpStat.iAdapterNumber ) );

                if( panel != null ) {

                    tmp=tmpStat.lIosRequestedHigh;
                    tmpIO=tmp << 32;
                    tmpIO |= ( long ) tmpStat.lIosRequestedLow;

                    // Only counters with a stored baseline count, and requested and executed share
                    // one maximum; rates of 350 and 4200 on two adapters give a shared IOPS scale
                    // of 10000.
                    if( ( panel.getPrevReqIO() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE ) &&
                        ( panel.calcMax( (tmpIO - panel.getPrevReqIO()) /seconds) ) > lMaxIO ) {
                        lMaxIO = panel.calcMax( (tmpIO - panel.getPrevReqIO()) /seconds);
                    }

                    tmp=tmpStat.lIosExecutedHigh;
                    tmpIO=tmp << 32;
                    tmpIO |= ( long ) tmpStat.lIosExecutedLow;

                    if( ( panel.getPrevExecIO() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE ) &&
                        ( panel.calcMax( (tmpIO - panel.getPrevExecIO()) /seconds ) > lMaxIO ) ) {
                        lMaxIO = panel.calcMax( (tmpIO - panel.getPrevExecIO()) /seconds );
                    }

                    tmp=tmpStat.lBytesRequestedHigh;
                    tmpIO=tmp << 32;
                    tmpIO |= ( long ) tmpStat.lBytesRequestedLow;

                    // The KB scale uses byte growth divided by 1024 and then by seconds, kept
                    // apart from the I/O scale; with no baseline anywhere it stays 0.
                    if( ( panel.getPrevReqKB() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE ) &&
                        ( panel.calcMax( (tmpIO - panel.getPrevReqKB()) /1024 /seconds ) ) > lMaxKB ) {
                        lMaxKB = panel.calcMax( (tmpIO - panel.getPrevReqKB()) /1024 /seconds );
                    }

                    tmp=tmpStat.lBytesExecutedHigh;
                    tmpIO=tmp << 32;
                    tmpIO |= ( long ) tmpStat.lBytesExecutedLow;
                    
                    if( ( panel.getPrevExecKB() != FibreAdapterFOPanel.INVALID_PREVIOUS_VALUE ) &&
                        ( panel.calcMax( (tmpIO - panel.getPrevExecKB() ) /1024 /seconds ) > lMaxKB ) ) {
                        lMaxKB = panel.calcMax( (tmpIO - panel.getPrevExecKB()) /1024 /seconds );
                    }
                }
                else {
                    Trace.warn( "Unable to find panel for Adapter:  " + tmpStat.iAdapterNumber + "." );
                }

                tmpStat=tmpStat.next;
            }

            // update the panels...
            tmpStat = m_Stat;
            // The second pass applies each entry with the shared scales; entries without a panel
            // are logged and skipped.
            while( tmpStat != null ) {

                panel = ( FibreAdapterFOPanel ) m_Panels.get( new Integer( tmpStat.iAdapterNumber ) );

                if( panel != null ) {
                    panel.updateStat( tmpStat, lMaxIO, lMaxKB, seconds );
                }
                else {

                    Trace.warn( "Unable to find panel for Adapter:  " + tmpStat.iAdapterNumber + "." );
                }

                tmpStat=tmpStat.next;
            }

        }
    }
}
