/*
 * Shows one adapter's statistics as a rolling line chart of POINTS samples, with one trace per
 * counter: seven for SCSI adapters, six otherwise. A statistics request (code 7) is posted through
 * the host's COM object by the Swing timer, by the update button or by a direct call to
 * issueStatsRequest. The reply comes back through response, which passes the counters to
 * StatsRunnable via invokeLater, so the chart and fields change on the event dispatch thread. The
 * reset button zeroes the chart and also posts a reset request (code 8). The timer runs only while
 * the panel is displayable and the auto checkbox is ticked.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.STATEntry;
import com.rennemex.qms.hba.rpc.StatisticsRequest;
import com.rennemex.ui.tools.chart.ChartData;
import com.rennemex.ui.tools.chart.ChartKey;
import com.rennemex.ui.tools.chart.ChartTrace;
import com.rennemex.ui.tools.chart.LineChart;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;

public class AdapterStatisticsTabPanel
	extends JPanel
	implements ActionListener, ComResponse
{


	// ------------------------------------------------------------------------
	// INSTANCE CONSTANTS & VARIABLES
	// ------------------------------------------------------------------------

	private static final int DEFAULT_DELAY = 5000;		// in milliseconds (i.e. 5 seconds)
	/**
	 * This is also the number of zero samples clearStats rolls in, so that every visible point is
	 * blanked.
	 */
	private static final int POINTS = 8;			// chart data points in memory


	private Host			m_Host		= null;
	private Adapter			m_Adapter	= null;
	private LineChart		m_Chart;
	private ChartData		m_Aggregator;
	private JLabel			m_DateLabel	= new JLabel(" ", SwingConstants.CENTER);
	private DateFormat		m_DateFormat	= DateFormat.getDateInstance();
	private DateFormat		m_TimeFormat	= DateFormat.getTimeInstance();
	private JCheckBox		m_PlotBox	= new JCheckBox(HBAConstants.getString("stat_auto"));
	private JButton			m_SetRateButton	= new JButton(HBAConstants.getString("stat_rate"));
	private JButton			m_UpdateButton	= new JButton(HBAConstants.getString("stat_update"));
	private JButton			m_ResetButton 	= new JButton(HBAConstants.getString("stat_reset"));
	private JTextField		m_HostField	= new JTextField();
	private JTextField		m_AdapterField	= new JTextField();
	private JTextField		adapErrField	= new JTextField(8);
	private JTextField		ioField			= new JTextField(8);
	private JTextField		iopsField		= new JTextField(8);
	private JTextField 		itrptField		= new JTextField(8);
	private JTextField		devErrField 	= new JTextField(8);
	private JTextField		resetField	= new JTextField(8);
	private JTextField		bpsField		= new JTextField(8);
	/**
	 * The timer calls actionPerformed on this panel at each tick. displayPollSettings passes it to
	 * PollIntervalDialog, so the interval can differ from DEFAULT_DELAY.
	 */
	private Timer			m_Timer		= new Timer(DEFAULT_DELAY, this);
	/**
	 * At most one statistics request in flight. Set before posting and cleared in
	 * StatsRunnable.run or on a failed statistics reply.
	 */
	private boolean		m_requestPending = false; 



	/**
	 * Polling restarts on re-display only when auto plotting is ticked, and removeNotify stops it,
	 * so a panel that is not displayable never polls.
	 */
	public void addNotify() {
		super.addNotify();
		if (m_PlotBox.isSelected()) {
			m_Timer.start();
		}
	}

	public void removeNotify() {
		m_Timer.stop();
		super.removeNotify();
	}

	public AdapterStatisticsTabPanel(Host host, Adapter adapter)
	{
		super(new BorderLayout());

		m_Host = host;
		m_Adapter = adapter;

		// The legend order fixes the trace indices that StatsRunnable.run writes: 0 adapter
		// errors, 1 device errors, 2 resets, 3 I/O count, 4 I/O per second, 5 bytes per second,
		// and 6 interrupts for SCSI adapters only.
		String[] legends;
		if (m_Adapter.isSCSIAdapter()) {
			legends = new String[] {	
						HBAConstants.getString("stat_ad_err"),
						HBAConstants.getString("stat_dev_err"),
						HBAConstants.getString("stat_reset"),
						HBAConstants.getString("stat_ioc"),	
						HBAConstants.getString("stat_iops"), 
						HBAConstants.getString("stat_bps"),
						HBAConstants.getString("stat_itp")
					};
		}
		else {
			legends = new String[] {
						HBAConstants.getString("stat_ad_err"),
						HBAConstants.getString("stat_dev_err"),
						HBAConstants.getString("stat_reset"),
						HBAConstants.getString("stat_ioc"),
						HBAConstants.getString("stat_iops"),
						HBAConstants.getString("stat_bps")
					};
		}
		// Sizing the data by legends.length gives a fibre adapter no trace 6.
		m_Aggregator = new ChartData(legends.length, POINTS);
		m_Chart = new LineChart(m_Aggregator);
		// The seven colours cover the largest trace count. The loop below indexes them by trace
		// number, so an added legend needs an added colour.
		Color[] colors = 	new Color[] {
						new Color(0, 255, 0), 		// bright green
						new Color(255, 30, 19), 	// default red
						new Color(0, 0, 255),		// default blue
						new Color(155, 72, 174), 	// purple 
						new Color(255, 255, 255),	// white
						new Color(5, 171, 9),		// dark green
						new Color(130, 130, 130) 	// dark grey
					};

		m_Chart.setChartColor(new Color(220, 220, 220));
		m_Chart.setGridColor(new Color(180, 180, 180));
		for (int i = 0; i < m_Aggregator.getTraceCount(); i++)
		{
			ChartTrace trace = m_Aggregator.getTrace(i);
			trace.setColor(colors[i]);
			trace.setName(legends[i]);
		}

		m_HostField.setText(m_Host.getHostName());
		// The else branch casts to FibreAdapter, so any adapter that is not SCSI must be a
		// FibreAdapter for the node name to be appended.
		if (m_Adapter.isSCSIAdapter())
			m_AdapterField.setText(m_Adapter.getAdapterNameString());
		else
			m_AdapterField.setText(m_Adapter.getAdapterNameString()+" - "+((FibreAdapter)m_Adapter).getNodeName());

		JPanel chartPanel = new JPanel(new BorderLayout());
		chartPanel.setBorder(new EtchedBorder());
		chartPanel.add(m_DateLabel, BorderLayout.NORTH);
		chartPanel.add(m_Chart, BorderLayout.CENTER);
		chartPanel.add(createDataFields(), BorderLayout.SOUTH);

		add(createInfoLabels(), BorderLayout.NORTH);
		add(new JScrollPane(chartPanel), BorderLayout.CENTER);
		add(createControls(), BorderLayout.SOUTH);

		// Registering the chart makes Swing ask it for tooltips while the pointer hovers over it.
		ToolTipManager.sharedInstance().registerComponent(m_Chart);
	}


	private JPanel createInfoLabels()
	{
		JPanel	panel = new JPanel(new GridBagLayout());

		m_HostField.setBorder(null);
		m_HostField.setEditable(false);
		m_AdapterField.setBorder(null);
		m_AdapterField.setEditable(false);
		m_HostField.setColumns(10);
		if (m_Adapter.isSCSIAdapter())
			m_AdapterField.setColumns(10);
		else
			m_AdapterField.setColumns(25);

		GridBagConstraints	gbc = new GridBagConstraints();
		panel.add(new JLabel(HBAConstants.getString("Host_")), gbc);
		gbc.gridx = 1;
		panel.add(m_HostField, gbc);
		gbc.gridx = 2;
		panel.add(new JLabel(HBAConstants.getString("Adapter_")), gbc);
		gbc.gridx = 3;
		panel.add(m_AdapterField, gbc);

		return panel;
	}


	private JPanel createDataFields()
	{
		ChartKey	panel = new ChartKey(m_Aggregator);
		return panel;
	}


	private JPanel createControls()
	{
		JPanel	controls = new JPanel(new GridBagLayout());

		Insets		margin = new Insets(0,0,0,0);
		m_SetRateButton.setMargin(margin);
		m_UpdateButton.setMargin(margin);
		m_ResetButton.setMargin(margin);

		// All three buttons get the largest preferred width and height among them, so they line up
		// at equal size.
		Dimension	dim = m_SetRateButton.getPreferredSize();
		Dimension	temp = m_UpdateButton.getPreferredSize();
		dim.width = Math.max(dim.width, temp.width);
		dim.height = Math.max(dim.height, temp.height);
		temp = m_ResetButton.getPreferredSize();
		dim.width = Math.max(dim.width, temp.width);
		dim.height = Math.max(dim.height, temp.height);
		m_SetRateButton.setPreferredSize(dim);
		m_UpdateButton.setPreferredSize(dim);
		m_ResetButton.setPreferredSize(dim);

		GridBagConstraints	gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 2.0;
		gbc.anchor = GridBagConstraints.EAST;
		controls.add(m_SetRateButton, gbc);
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		controls.add(m_UpdateButton, gbc);
		gbc.weightx = 1.0;
		gbc.gridx = 2;
		controls.add(m_ResetButton, gbc);
		gbc.gridx = 3;
		gbc.anchor = GridBagConstraints.EAST;
		controls.add(m_PlotBox, gbc);

		ControlListener	controlListener = new ControlListener();
		m_PlotBox.addActionListener(controlListener);
		m_SetRateButton.addActionListener(controlListener);
		m_UpdateButton.addActionListener(controlListener);
		m_ResetButton.addActionListener(controlListener);
		// The checkbox starts unticked, so the rate button starts disabled. ControlListener
		// enables it only while auto plotting is on.
		m_SetRateButton.setEnabled(false);

		controls.setBorder(new EtchedBorder());
		return controls;
	}


	/**
	 * Each timer tick tries a request, and issueStatsRequest drops it while an earlier one is
	 * still pending.
	 */
	public void actionPerformed(ActionEvent e)
	{
		issueStatsRequest();
	}

	
	/**
	 * Pushing POINTS zero samples with null labels overwrites the whole chart history, and the
	 * text fields are then reset to "0". The reset request, if sent, does not touch
	 * m_requestPending.
	 */
	public void clearStats(boolean resetAdapterStats)
	{
		for (int i = 0; i < POINTS; i++)
		{
			for (int j = 0; j < m_Aggregator.getTraceCount(); j++)
			{
				m_Aggregator.setData(j, 0.0);
			}

			m_Aggregator.addLabel(null);
			m_Aggregator.rollData();
		}

		m_DateLabel.setText(" ");	
		adapErrField.setText("0");
		ioField.setText("0");
		iopsField.setText("0");
		itrptField.setText("0");
		devErrField.setText("0");
		resetField.setText("0");
		bpsField.setText("0");

		if (resetAdapterStats == true)
		{
			// Clear Statistics on QMIS
			StatisticsRequest	request = new StatisticsRequest();
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			try {
				// The local host's textual address is copied into acName up to its own length. Any
				// exception here is logged as an address failure, and nothing is posted.
				System.arraycopy (InetAddress.getLocalHost().getHostAddress().toCharArray(), 0,
					request.acName, 0,
					InetAddress.getLocalHost().getHostAddress().length());
				// This panel is the callback for the reply, and response matches request code 8 to
				// it.
				Com com = new Com(this, 8, 1, request);
				m_Host.getCOM().postRequest(com);
			} catch ( Exception ex) {
				Trace.warn("Unable to get Local Host Address!  Exception:  " + ex.toString() + ".");
			}
		}
	}
	

	public void issueStatsRequest()
	{
		// Requests are dropped rather than queued while one is pending.
		if (m_requestPending == false)
		{
			try 
			{
				StatisticsRequest	request = new StatisticsRequest();
				request.iAdapterNumber = m_Adapter.getAdapterNumber();
				System.arraycopy (InetAddress.getLocalHost().getHostAddress().toCharArray(), 0,
					request.acName, 0,
					InetAddress.getLocalHost().getHostAddress().length());
				Com com = 
					new Com(this, 7, 1, request);
				// The flag is set only after the request has been built, so a failed address
				// lookup leaves it false and a later tick can retry.
				m_requestPending = true;
				m_Host.getCOM().postRequest(com);
			} catch ( Exception ex) {
				Trace.warn("Unable to get Local Host Address!  Exception:  " + ex.toString() + ".");
			}
		}
	}

	
	/**
	 * Statistics are handed to the event dispatch thread through invokeLater. Failed or unknown
	 * replies are logged, and a failed statistics reply also clears the pending flag.
	 */
	public void response(Com com)
	{
		if (com.getErrorCode() == 0)
		{
			// The request code given when the Com was built picks the handling, so 7 and 8 must
			// match the values in issueStatsRequest and clearStats.
			switch (com.getRequest())
			{
				case 7:		// statistics request
					{
						STATEntry stat = (STATEntry)com.getOutputObject();
						// STATEntry fields map onto StatsRunnable parameters in this order. The
						// controller error count becomes the adapter-error trace.
						Runnable statUpdate = new StatsRunnable(stat.lControllerError, stat.lIOCount, 
							stat.lDeviceError, stat.lIOPerSec, stat.lReset, stat.lBytesPerSec, stat.lInterrupt);
						SwingUtilities.invokeLater(statUpdate);
					}
					break;
	
				case 8:		// reset statistics request
					Trace.traceAt(900, "GraphPanel Stats reset");
					break;

				default:
					Trace.warn("Got Unhandled COM response!");
					break;
			}
		}
		else
		{
			Trace.warn("Failed Com Request!");
			// Only a failed statistics reply re-enables polling. A failed reset reply is just
			// logged.
			if (com.getRequest() == 7)
				m_requestPending = false;
		}
	}

	
	/**
	 * Holds copies of one reply's counters for the event dispatch thread.
	 */
	private class StatsRunnable implements Runnable
	{
		private int m_adapterErrors;
		private int m_ioCount;
		private int m_deviceErrors;	
		private int m_iops;
		private int m_resets;
		private int m_bps;
		private int m_interruptCount;

		public StatsRunnable(int ade, int ioc, int dve, int iop, int r, int bp, int itc)
		{
			m_adapterErrors = ade;
			m_ioCount = ioc;
			m_deviceErrors = dve;
			m_iops = iop;
			m_resets = r;
			m_bps = bp;
			m_interruptCount = itc;
		}

		public void run()
		{				
			// Each current sample is written before rollData advances the chart, the same order
			// clearStats uses.
			m_Aggregator.setData(0, m_adapterErrors);
			m_Aggregator.setData(1, m_deviceErrors);
			m_Aggregator.setData(2, m_resets);
			m_Aggregator.setData(3, m_ioCount);
			m_Aggregator.setData(4, m_iops);
			m_Aggregator.setData(5, m_bps);
			// Trace 6 exists only for SCSI adapters, because ChartData was built with six traces
			// otherwise.
			if (m_Adapter.isSCSIAdapter())
				m_Aggregator.setData(6, m_interruptCount); 

			Date time = new Date();
			m_Aggregator.addLabel(m_TimeFormat.format(time));
			m_DateLabel.setText(m_DateFormat.format(time));
			m_Aggregator.rollData();

			adapErrField.setText(Integer.toString(m_adapterErrors));
			ioField.setText(Integer.toString(m_ioCount));
			iopsField.setText(Integer.toString(m_iops));
			itrptField.setText(Integer.toString(m_interruptCount));
			devErrField.setText(Integer.toString(m_deviceErrors));
			resetField.setText(Integer.toString(m_resets));
			bpsField.setText(Integer.toString(m_bps));

			// The flag is cleared last, after the chart and fields are updated, so the next tick
			// or update click can post again.
			m_requestPending = false;
		}
	}


	private void displayPollSettings()
	{
		// The dialog receives the timer itself, so the sampling interval it sets applies to the
		// running poll.
		PollIntervalDialog dlg = new PollIntervalDialog(null, HBAConstants.getString("Statistics_Sampling"), true, m_Timer);

		dlg.setLocationRelativeTo(this);

		dlg.setVisible(true);
	}


	private class ControlListener implements ActionListener
	{
		public void  actionPerformed(ActionEvent e)
		{
			Object	src = e.getSource();

			// Ticking the box switches to automatic mode: the timer runs, the rate button is
			// enabled and manual update is disabled. Unticking reverses all three.
			if (src == m_PlotBox) {
				if (m_PlotBox.isSelected()) {
					m_SetRateButton.setEnabled(true);	
					m_UpdateButton.setEnabled(false);	
					m_Timer.start();
				}
				else {
					m_SetRateButton.setEnabled(false);	
					m_UpdateButton.setEnabled(true);	
					m_Timer.stop();
				}
			} else if (src == m_SetRateButton) {
				displayPollSettings();
			} else if (src == m_UpdateButton) {
				issueStatsRequest();
			} else if (src == m_ResetButton) {
				clearStats(true);
			}
		}
	}


	/**
	 * Fixed-size ring of strings. addDate overwrites the oldest slot and advances m_Oldest, and
	 * getDates returns entries from oldest to newest. For example, with size 3, adding a, b, c, d
	 * leaves m_Data [d,b,c] and m_Oldest 1, so getDates gives b, c, d.
	 */
	private class DateTracker 
	{
		public DateTracker(int size) 
		{
			m_Size = size;
			m_Data = new String[m_Size];
			for (int i = 0; i < m_Data.length; i++)
				m_Data[i] = "";
		}

		public void addDate(String date) 
		{
			m_Data[m_Oldest] = date;
			// A size of zero makes this modulo throw ArithmeticException.
			m_Oldest = ((m_Oldest + 1) % m_Size);
		}

		/**
		 * Blanks the entries but keeps m_Oldest, so the next addDate continues from the current
		 * position.
		 */
		public void clearDates()
		{
			for (int i = 0; i < m_Data.length; i++)
				m_Data[i] = "";
		}

		public int getSize() {
			return m_Size;
		}

		public String[] getDates() {
			String[] dates = new String[m_Data.length];
			for (int i = 0; i < m_Data.length; i++) {
				dates[i] = m_Data[(m_Oldest + i) % m_Size];
			}
			return dates;
		}

		private int m_Size = 0; 
		private String[] m_Data = null;
		private int m_Oldest = 0;

	}

}
