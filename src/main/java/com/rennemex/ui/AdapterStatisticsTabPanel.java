/*
 * Shows one host adapter's statistics as a rolling chart of POINTS samples and a row of text
 * fields, using request 7 on the host's Com channel to fetch them and request 8 to reset them. A
 * fetch comes from the Swing Timer when auto plotting is checked, or from the Update button; both
 * go through issueStatsRequest, whose pending flag allows one fetch in flight at a time. response
 * passes each reply's STATEntry values to StatsRunnable on the event dispatch thread, which
 * appends a sample group and a time label, redraws, and clears the flag. SCSI adapters plot seven
 * series and other adapters six, so legends, zero fills and samples must all agree on that count
 * and order.
 */
package com.rennemex.ui;

import com.ibm.eou.swingchart.ChartDataAggregator;
import com.ibm.eou.swingchart.PlotChart;
import com.rennemex.Adapter;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.STATEntry;
import com.rennemex.rpc.StatisticsRequest;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;

public class AdapterStatisticsTabPanel extends JPanel implements ActionListener, ComResponse {

  private static final ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
  /**
   * Timer delay in milliseconds between automatic fetches.
   */
  private static final int DEFAULT_DELAY = 5000;

  private Host m_Host = null;
  private Adapter m_Adapter = null;
  private PlotChart m_Chart = null;
  private ChartDataAggregator m_Aggregator = null;
  private DateTracker m_DateTracker = null;
  private DateFormat m_Format = null;
  private JCheckBox m_PlotBox = null;
  private JButton m_SetRateButton = null;
  private JButton m_UpdateButton = null;
  private JButton m_ResetButton = null;

  private JTextField m_HostField = null;
  private JTextField m_AdapterField = null;
  private JTextField adapErrField = null;
  private JTextField ioField = null;
  private JTextField iopsField = null;
  private JTextField itrptField = null;
  private JTextField devErrField = null;
  private JTextField resetField = null;
  private JTextField bpsField = null;

  /**
   * Visible sample count; it sizes the DateTracker ring and the aggregator's roll point, and
   * clearStats writes this many zero groups so the chart starts at full width.
   */
  private static final int POINTS = 12;
  private Timer m_Timer = null;
  /**
   * True from posting a fetch until StatsRunnable runs or a failed fetch is reported; while it is
   * set, issueStatsRequest does nothing.
   */
  private boolean m_requestPending = false;

  public AdapterStatisticsTabPanel(Host host, Adapter adapter) {
    super(new BorderLayout());
    m_Host = host;
    m_Adapter = adapter;
    m_Chart = new PlotChart();
    m_Aggregator = new ChartDataAggregator();
    m_DateTracker = new DateTracker(POINTS);
    m_Format = DateFormat.getTimeInstance();
    m_PlotBox = new JCheckBox(res.getString("stat_auto"));
    m_SetRateButton = new JButton(res.getString("stat_rate"));
    m_UpdateButton = new JButton(res.getString("stat_update"));
    m_ResetButton = new JButton(res.getString("stat_reset"));
    m_HostField = new JTextField();
    m_AdapterField = new JTextField();
    adapErrField = new JTextField(8);
    ioField = new JTextField(8);
    iopsField = new JTextField(8);
    itrptField = new JTextField(8);
    devErrField = new JTextField(8);
    resetField = new JTextField(8);
    bpsField = new JTextField(8);
    // The panel itself is the timer's listener, so each tick calls actionPerformed and then
    // issueStatsRequest; the timer is only started from the auto plot checkbox.
    m_Timer = new Timer(DEFAULT_DELAY, this);
    String[] legends = null;
    // Legend order must match the order values are added per group in clearStats and
    // StatsRunnable: adapter errors, device errors, resets, IO count, IOPS, bytes per second, then
    // interrupts for SCSI only.
    if (m_Adapter.isSCSIAdapter())
      legends = new String[] { res.getString("stat_ad_err"),
          res.getString("stat_dev_err"), res.getString("stat_reset"),
          res.getString("stat_ioc"), res.getString("stat_iops"),
          res.getString("stat_bps"), res.getString("stat_itp")};
    else
      legends = new String[] { res.getString("stat_ad_err"),
          res.getString("stat_dev_err"), res.getString("stat_reset"),
          res.getString("stat_ioc"), res.getString("stat_iops"),
          res.getString("stat_bps")};
    // One colour per series position; a non-SCSI adapter has six series and uses only the first
    // six colours.
    Color[] colors = new Color[] { new Color(0, 0, 0), new Color(255, 30, 19),
        new Color(0, 0, 255), new Color(155, 72, 174), new Color(255, 255, 255),
        new Color(5, 171, 9), new Color(130, 130, 130)};
    m_Chart.setColors(colors);
    m_Chart.setLegends(legends);
    m_Chart.setYScaleAuto(true);
    m_Chart.setShowYAxisValues(true);
    m_Chart.setLabelInterval(2);
    m_Aggregator.setRollActive(true);
    // Rolling after POINTS groups keeps the value list the same length as the DateTracker's POINTS
    // labels.
    m_Aggregator.setRollAfter(POINTS);
    m_HostField.setText(m_Host.getHostName());
    if (m_Adapter.isSCSIAdapter()) {
      m_AdapterField.setText(m_Adapter.getAdapterNameString());
    } else {
      // Any adapter that is not SCSI is cast to FibreAdapter, so another adapter type would throw
      // ClassCastException here.
      m_AdapterField.setText(m_Adapter.getAdapterNameString() + " - "
          + ((FibreAdapter) m_Adapter).getNodeName());
    }
    m_Chart.setBorder(new EtchedBorder());
    this.add(createInfoLabels(), BorderLayout.NORTH);
    this.add(m_Chart, BorderLayout.CENTER);
    JPanel bottom = new JPanel(new BorderLayout());
    bottom.add(createDataFields(), BorderLayout.CENTER);
    bottom.add(createControls(), BorderLayout.SOUTH);
    this.add(bottom, BorderLayout.SOUTH);
    // Fills the chart with zero groups and blank labels without posting a reset to the host.
    clearStats(false);
  }

  private JPanel createInfoLabels() {
    JPanel tmp = new JPanel(new GridBagLayout());
    m_HostField.setBorder(null);
    m_HostField.setEditable(false);
    m_AdapterField.setBorder(null);
    m_AdapterField.setEditable(false);
    m_HostField.setColumns(10);
    // The fibre field is wider because it also shows the node name.
    if (m_Adapter.isSCSIAdapter())
      m_AdapterField.setColumns(10);
    else
      m_AdapterField.setColumns(25);
    GridBagConstraints gbc = new GridBagConstraints();
    tmp.add(new JLabel(res.getString("Host_")), gbc);
    gbc.gridx = 1;
    tmp.add(m_HostField, gbc);
    gbc.gridx = 2;
    tmp.add(new JLabel(res.getString("Adapter_")), gbc);
    gbc.gridx = 3;
    tmp.add(m_AdapterField, gbc);
    return tmp;
  }

  private JPanel createDataFields() {
    JLabel adapErrLabel = new JLabel(res.getString("stat_ad_err"), SwingConstants.LEFT);
    JLabel ioLabel = new JLabel(res.getString("stat_ioc"), SwingConstants.LEFT);
    JLabel iopsLabel = new JLabel(res.getString("stat_iops"), SwingConstants.LEFT);
    JLabel itrptLabel = new JLabel(res.getString("stat_itp"), SwingConstants.LEFT);
    JLabel devErrLabel = new JLabel(res.getString("stat_dev_err"), SwingConstants.LEFT);
    JLabel resetLabel = new JLabel(res.getString("stat_reset"), SwingConstants.LEFT);
    JLabel bpsLabel = new JLabel(res.getString("stat_bps"), SwingConstants.LEFT);
    adapErrField.setEditable(false);
    ioField.setEditable(false);
    iopsField.setEditable(false);
    itrptField.setEditable(false);
    devErrField.setEditable(false);
    resetField.setEditable(false);
    bpsField.setEditable(false);
    JPanel p= new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor=GridBagConstraints.WEST;
    gbc.insets.top=1;
    gbc.insets.bottom=1;
    p.add(adapErrLabel, gbc);
    gbc.gridx = 1;
    p.add(adapErrField, gbc);
    gbc.insets.left=10;
    gbc.gridx = 2;
    p.add(ioLabel, gbc);
    gbc.insets.left=0;
    gbc.gridx = 3;
    p.add(ioField, gbc);
    gbc.insets.left=10;
    gbc.gridx = 4;
    p.add(iopsLabel, gbc);
    gbc.insets.left=0;
    gbc.gridx = 5;
    p.add(iopsField, gbc);
    gbc.gridy=1;
    gbc.gridx = 0;
    p.add(devErrLabel, gbc);
    gbc.gridx = 1;
    p.add(devErrField, gbc);
    gbc.insets.left=10;
    gbc.gridx = 2;
    p.add(resetLabel, gbc);
    gbc.insets.left=0;
    gbc.gridx = 3;
    p.add(resetField, gbc);
    gbc.gridx = 4 ;
    gbc.insets.left=10;
    p.add(bpsLabel, gbc);
    gbc.insets.left=0;
    gbc.gridx = 5;
    p.add(bpsField, gbc);
    // The interrupt row is added only for SCSI; for other adapters itrptField is still written but
    // never placed in the panel.
    if (m_Adapter.isSCSIAdapter()) {
      gbc.gridy = 2;
      gbc.gridx = 0;
      p.add(itrptLabel, gbc);
      gbc.gridx = 1;
      p.add(itrptField, gbc);
    }
    return p;
  }

  private JPanel createControls() {
    JPanel tmp = new JPanel(new BorderLayout());
    JPanel in = new JPanel(new GridLayout(1, 3, 5, 0));
    in.add(m_SetRateButton);
    in.add(m_UpdateButton);
    in.add(m_ResetButton);
    JPanel f = new JPanel();
    f.add(in);
    tmp.add(m_PlotBox, BorderLayout.EAST);
    tmp.add(f, BorderLayout.CENTER);
    ControlListener cl = new ControlListener();
    m_PlotBox.addActionListener(cl);
    m_SetRateButton.addActionListener(cl);
    m_UpdateButton.addActionListener(cl);
    m_ResetButton.addActionListener(cl);
    // Disabled until auto plotting is checked, since the rate only matters while the timer runs.
    m_SetRateButton.setEnabled(false);
    tmp.setBorder(new EtchedBorder());
    return tmp;
  }

  public void actionPerformed(ActionEvent foo) {
    issueStatsRequest();
  }

  /**
   * Pushes POINTS zero groups so earlier samples roll out of view, blanks the time labels and
   * zeroes the fields; only with resetAdapterStats is request 8 posted so the host resets its
   * counters too.
   */
  public void clearStats(boolean resetAdapterStats) {
    for (int i = 0; i < POINTS; i++) {
      m_Aggregator.addGroupAndValue(0.0d);
      m_Aggregator.addValue(0.0d);
      m_Aggregator.addValue(0.0d);
      m_Aggregator.addValue(0.0d);
      m_Aggregator.addValue(0.0d);
      m_Aggregator.addValue(0.0d);
      if (m_Adapter.isSCSIAdapter()) {
        m_Aggregator.addValue(0.0d);
      }
    }
    m_DateTracker.clearDates();
    m_Chart.setValues(m_Aggregator.getValues());
    m_Chart.setLabels(m_DateTracker.getDates());
    adapErrField.setText("0");
    ioField.setText("0");
    iopsField.setText("0");
    itrptField.setText("0");
    devErrField.setText("0");
    resetField.setText("0");
    bpsField.setText("0");
    if (resetAdapterStats) {
      StatisticsRequest request = new StatisticsRequest();
      request.iAdapterNumber = m_Adapter.getAdapterNumber();
      try {
        // Copies the local IP address text into the start of acName; any exception from the lookup
        // or the copy is logged and no reset is posted.
        System.arraycopy(InetAddress.getLocalHost().getHostAddress().toCharArray(), 0, request.acName, 0,
        InetAddress.getLocalHost().getHostAddress().length());
        // request 8: reset the adapter statistics
        Com com = new Com(this, 8, 1, request);
        m_Host.getCOM().postRequest(com);
      } catch (Exception e) {
        Trace.warn("Unable to get Local Host Address!  Exception:  " + e.toString() + ".");
      }
    }
  }

  public void issueStatsRequest() {
    if (m_requestPending == false) {
      try {
        StatisticsRequest request = new StatisticsRequest();
        request.iAdapterNumber = m_Adapter.getAdapterNumber();
        System.arraycopy(InetAddress.getLocalHost().getHostAddress().toCharArray(), 0, request.acName, 0,
        InetAddress.getLocalHost().getHostAddress().length());
        // request 7: fetch the adapter statistics
        Com com = new Com(this, 7, 1, request);
        // Set before posting so that a fast reply, which clears the flag, cannot be overwritten
        // afterwards; if an exception occurs earlier, the flag stays false and the next tick
        // retries.
        m_requestPending = true;
        m_Host.getCOM().postRequest(com);
      } catch (Exception e) {
        Trace.warn("Unable to get Local Host Address!  Exception:  " + e.toString() + ".");
      }
    }
  }

  /**
   * Com callback for both requests; successful fetch results go to the event dispatch thread
   * instead of touching Swing state here.
   */
  public void response(Com com) {
    // A nonzero error code is logged. No fields change, and a failed fetch clears the pending flag.
    if (com.getErrorCode() == 0) {
      switch (com.getRequest()) {
      case 7:
        STATEntry stat = (STATEntry)com.getOutputObject();
        Runnable statUpdate =
          new StatsRunnable(stat.lControllerError,
              stat.lIOCount, stat.lDeviceError,
              stat.lIOPerSec, stat.lReset, stat.lBytesPerSec,
              stat.lInterrupt);
        // invokeLater keeps the aggregator, chart and fields on the event dispatch thread, the
        // same thread on which the Reset button runs clearStats.
        SwingUtilities.invokeLater(statUpdate);
        break;
      case 8:
        // The display was already cleared in clearStats, so a successful reset only needs a trace.
        Trace.traceAt(900, "GraphPanel Stats reset");
        break;
      default:
        Trace.warn("Got Unhandled COM response!");
        break;
          }
    } else {
      Trace.warn("Failed Com Request!");
      if (com.getRequest() == 7)
        m_requestPending = false;
    }
  }

  /**
   * Hands the panel's Timer to PollIntervalDialog and shows it centred over this panel.
   */
  private void displayPollSettings() {
    PollIntervalDialog dlg = new PollIntervalDialog(null, res.getString("Statistics_Sampling"), true, m_Timer);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  /**
   * Dispatches by event source for the checkbox and the three buttons.
   */
  private class ControlListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      Object src = ae.getSource();
      if (src == m_PlotBox) {
        // Checked means auto mode: the rate button is enabled, Update is disabled and the timer
        // runs; unchecked reverses all three, leaving fetches to the Update button.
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
        issueStatsRequest();
      } else if (src == m_ResetButton) {
        clearStats(true);
      }
    }
  }

  /**
   * Carries one fetch's counters onto the event dispatch thread; run must add exactly as many
   * values per group as clearStats does for the same adapter type.
   */
  private class StatsRunnable implements Runnable {
    private int m_adapterErrors;
    private int m_ioCount;
    private int m_deviceErrors;
    private int m_iops;
    private int m_resets;
    private int m_bps;
    private int m_interruptCount;

    public StatsRunnable(int adapterErrors, int ioCount,
        int deviceErrors, int iops,
        int resets, int bps, int interruptCount) {
      m_adapterErrors = adapterErrors;
      m_ioCount = ioCount;
      m_deviceErrors = deviceErrors;
      m_iops = iops;
      m_resets = resets;
      m_bps = bps;
      m_interruptCount = interruptCount;
    }

    public void run() {
      // addGroupAndValue opens a new sample group with the first series; each addValue appends the
      // next series in legend order.
      m_Aggregator.addGroupAndValue(m_adapterErrors);
      m_Aggregator.addValue(m_deviceErrors);
      m_Aggregator.addValue(m_resets);
      m_Aggregator.addValue(m_ioCount);
      m_Aggregator.addValue(m_iops);
      m_Aggregator.addValue(m_bps);
      if (m_Adapter.isSCSIAdapter())
        m_Aggregator.addValue(m_interruptCount);
      Date now = new Date();
      // The label is the local time the reply was handled, not when the host sampled it.
      m_DateTracker.addDate(m_Format.format(now));
      String[] dates = m_DateTracker.getDates();
      m_Chart.setLabels(dates);
      m_Chart.setValues(m_Aggregator.getValues());
      adapErrField.setText(Integer.toString(m_adapterErrors));
      ioField.setText(Integer.toString(m_ioCount));
      iopsField.setText(Integer.toString(m_iops));
      // Written for every adapter type, although the field is shown only for SCSI.
      itrptField.setText(Integer.toString(m_interruptCount));
      devErrField.setText(Integer.toString(m_deviceErrors));
      resetField.setText(Integer.toString(m_resets));
      bpsField.setText(Integer.toString(m_bps));
      // The pending flag is cleared here or on a failed fetch, so an unanswered fetch leaves
      // later fetches, timed or manual, suppressed.
      m_requestPending = false;
    }
  }

  /**
   * Fixed ring of time labels in which m_Oldest is both the next slot to write and the oldest
   * entry kept.
   */
  private class DateTracker {
    private int m_Size = 0;
    private String[] m_Data = null;
    private int m_Oldest = 0;

    public DateTracker(int size) {
      m_Size = size;
      m_Data = new String[m_Size];
      for (int i = 0; i < m_Data.length; i++)
        m_Data[i] = "";
    }

    public void addDate(String value) {
      m_Data[m_Oldest] = value;
      // With size 12, after 13 adds m_Oldest is 1 and slot 0 holds the newest label, having
      // overwritten the first.
      m_Oldest = (m_Oldest + 1) % m_Size;
    }

    /**
     * m_Oldest is left where it is, which causes no problem because every slot is blank
     * afterwards.
     */
    public void clearDates() {
      for (int i = 0; i < m_Data.length; i++)
        m_Data[i] = "";
    }

    public int getSize() {
      return m_Size;
    }

    /**
     * Returns a new array ordered oldest to newest by reading from m_Oldest; with size 12 and
     * m_Oldest 1, tmp[0] is m_Data[1] and tmp[11] is m_Data[0], the newest.
     */
    public String[] getDates() {
      String[] tmp = new String[m_Data.length];
      for (int i = 0; i < m_Data.length; i++)
        tmp[i] = m_Data[(m_Oldest + i) % m_Size];
      return tmp;
    }
  }
}
