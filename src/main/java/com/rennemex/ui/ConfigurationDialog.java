/*
 * Shows a dialog that edits the polling interval for one chosen host, plus the event and alarm log
 * settings, which are read from and written back to Utilities properties named by resource bundle
 * strings. The constructor stores the host list and builds the form in jbInit, which fills each
 * field from the current property values. Pressing OK checks each value against the MIN and MAX
 * ranges and saves only the values that changed. When a host is selected and the interval is
 * valid, OK also posts request code 3 to that host's COM object. The dialog closes on Cancel, on
 * window close, on OK when there are no hosts and no error, or when response gets a successful
 * request 3 while bError is clear.
 */
package com.rennemex.ui;

import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Class displays a configuration dialog to user.  Allows setting the polling
 * interval of a host and the event and alarm log options.
 */

public class ConfigurationDialog extends JDialog implements ComResponse
{
	/**
	 * Shared resource bundle that supplies every label, message and icon path, and the property
	 * key names below; it is loaded once when the class initializes.
	 */
	static ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.Res");
	/**
	 * The property keys are themselves read from the bundle, so the names stored through Utilities
	 * follow the bundle's entries rather than fixed literals.
	 */
	public static final String POLLING_INTERVAL_KEY = m_Res.getString("node_polling_interval");
	public static final String EVENT_LOG_SIZE_KEY = m_Res.getString("node_log_size");
	public static final String ALARM_LOG_SIZE_KEY = m_Res.getString("node_alarm_log_size");
	public static final String LOG_INFORMATIONAL_KEY = m_Res.getString("node_log");
	public static final String LOG_WARNING_KEY = m_Res.getString("node_log_warning");

	// Allowed ranges.
	public static final int MIN_LOG_SIZE = 20;
	/**
	 * Both log sizes are checked inclusively against 20..200: 20 and 200 pass, while 19 or 201
	 * raise the log size error.
	 */
	public static final int MAX_LOG_SIZE = 200;
	/**
	 * The polling interval is checked inclusively against 1..3600, so 0 or 3601 is rejected.
	 */
	public static final int MIN_POLLING_INTERVAL = 1;
	public static final int MAX_POLLING_INTERVAL = 3600;

	// COMPONENTS.

	// Panel components.
	JPanel m_MainjPanel = new JPanel();
	/**
	 * Holds the three section panels in a three-row grid, in the order they are added: polling,
	 * event log, alarm log.
	 */
	JPanel m_CenterjPanel = new JPanel();

	// Button Panel Components.
	JButton m_OKButton = new JButton();
	JButton m_CancelButton = new JButton();
	JPanel m_ButtonjPanel = new JPanel();
	GridBagLayout m_MainGridBagLayout = new GridBagLayout();
	GridLayout m_ButtonGridLayout = new GridLayout();

	// Text Panel Components.
	JPanel m_EventjPanel = new JPanel();
	JPanel m_PollingjPanel = new JPanel();
	GridLayout m_CenterGridLayout = new GridLayout();
	GridBagLayout m_PollingGridBagLayout = new GridBagLayout();
	GridBagLayout m_EventGridBagLayout = new GridBagLayout();

	JLabel m_IntervaljLabel = new JLabel();
	JTextField m_IntervaljTextField = new JTextField();

	JLabel m_PollingExplain1jLabel = new JLabel();
	JLabel m_EventExplain1jLabel = new JLabel();
	JLabel m_EventLogSizejLabel = new JLabel();
	JTextField m_EventLogSizejTextField = new JTextField();
	JCheckBox m_LogInfoEventsjCheckBox = new JCheckBox();
	JCheckBox m_LogWarnEventsjCheckBox = new JCheckBox();

	JLabel m_EventExplain2jLabel = new JLabel();
	JLabel m_PollingExplain2jLabel = new JLabel();
	JLabel m_PollingExplain3jLabel = new JLabel();

	JLabel m_EventIconjLabel = new JLabel();
	JLabel m_PollingIconjLabel = new JLabel();
	/**
	 * Icons are created in jbInit from bundle image paths: the arrow goes on the polling section,
	 * the event icon on the event section and the clock on the alarm section.
	 */
	ImageIcon m_ArrowIcon = null;
	ImageIcon m_EventIcon = null;
	ImageIcon m_ClockIcon = null;
	JLabel m_EventFilerjLabel = new JLabel();
	JLabel m_HostjLabel = new JLabel();
	JComboBox m_HostjComboBox = new JComboBox();
	/**
	 * Vector of Host objects supplied by the caller; its order matches the combo box entries, and
	 * the OK handler searches it by name.
	 */
	Vector m_HostList = null;

	/**
	 * Set when the latest OK press found an invalid value; response reads it so that a successful
	 * request does not close a dialog that is still showing errors.
	 */
	boolean bError = false;

	// Alarm Panel Components.
	JPanel m_AlarmjPanel = new JPanel();
	GridBagLayout m_AlarmGridBagLayout = new GridBagLayout();
	JLabel m_AlarmExplain1jLabel = new JLabel();
	JLabel m_AlarmExplain2jLabel = new JLabel();
	JLabel m_AlarmLogSizejLabel = new JLabel();
	JTextField m_AlarmLogSizejTextField = new JTextField();
	JLabel m_AlarmIconjLabel = new JLabel();
	JLabel m_AlarmFilerjLabel = new JLabel();


	/**
	 * Constructor.
	 */
	public ConfigurationDialog(Frame owner, String title, boolean modal, Vector list)
	{
		super(owner, title, modal);
		Trace.traceAt(900, "In ConfigurationDialog.");
		// The host list must be stored before jbInit runs, because jbInit fills the combo box from
		// it.
		m_HostList = list;
		try
		{
			// Any exception while building components is printed and construction goes on, so pack
			// still sizes whatever was added.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		//Pack up the frame.
		pack();

		Trace.traceAt(600, "ConfigurationDialog Created.");
		Trace.traceAt(900, "Out ConfigurationDialog.");
	}

	/**
	 * Initialize components.
	 */
	private void jbInit() throws Exception
	{
		Trace.traceAt(900, "In ConfigurationDialog.jbInit.");

		// Create the titled and empty borders.
		TitledBorder m_PollingTitle = new TitledBorder(m_Res.getString("Polling_Interval"));
		TitledBorder m_EventLogTitle = new TitledBorder(m_Res.getString("Event_Log"));
		TitledBorder m_AlarmLogTitle = new TitledBorder(m_Res.getString("Alarm_Log1"));
		// Each titled border wraps a 5-pixel empty border, so section contents sit inset from the
		// title frame.
		EmptyBorder m_SpaceBorder = new EmptyBorder(5, 5, 5, 5);
		CompoundBorder m_PollingBorder = new CompoundBorder(m_PollingTitle, m_SpaceBorder);
		CompoundBorder m_EventLogBorder = new CompoundBorder(m_EventLogTitle, m_SpaceBorder);
		CompoundBorder m_AlarmLogBorder = new CompoundBorder(m_AlarmLogTitle, m_SpaceBorder);

		// Create the arrow, event and clock icons.
		m_ArrowIcon = new ImageIcon(m_Res.getString("arrow_gif"));
		m_EventIcon = new ImageIcon(m_Res.getString("event_gif"));
		m_ClockIcon = new ImageIcon(m_Res.getString("clock_gif"));
		m_EventIconjLabel.setIcon(m_EventIcon);
		m_PollingIconjLabel.setIcon(m_ArrowIcon);
		m_AlarmIconjLabel.setIcon(m_ClockIcon);

		//Populate the combo box
		if (m_HostList.size() != 0)
		{
			// Combo entries are added in list order, using each Host's name.
			for (int i = 0; i < m_HostList.size(); i++)
			{
				m_HostjComboBox.addItem(((Host)m_HostList.elementAt(i)).getHostName());
			}
		}
		else
		{
			// With no hosts, the host chooser and the interval field are disabled, though OK still
			// checks the interval text shown.
			m_HostjComboBox.setEnabled(false);
			m_IntervaljTextField.setEnabled(false);
		}

		// Setup default values.
		m_IntervaljTextField.setText(Utilities.getProperty(POLLING_INTERVAL_KEY));
		// Fields start from the stored property values, so OK can detect changes by comparing the
		// text against the same properties.
		m_EventLogSizejTextField.setText(Utilities.getProperty(EVENT_LOG_SIZE_KEY));
		m_AlarmLogSizejTextField.setText(Utilities.getProperty(ALARM_LOG_SIZE_KEY));


		// The box is cleared only when the stored value equals the bundle's false string, ignoring
		// case; any other stored text leaves it selected.
		if ((Utilities.getProperty(LOG_INFORMATIONAL_KEY)).equalsIgnoreCase(m_Res.getString("false")))
			m_LogInfoEventsjCheckBox.setSelected(false);
		else
			m_LogInfoEventsjCheckBox.setSelected(true);

		if ((Utilities.getProperty(LOG_WARNING_KEY)).equalsIgnoreCase(m_Res.getString("false")))
			m_LogWarnEventsjCheckBox.setSelected(false);
		else
			m_LogWarnEventsjCheckBox.setSelected(true);

		// Setup the local components.
		m_ButtonjPanel.setLayout(m_ButtonGridLayout);
		m_OKButton.setText(m_Res.getString("OK"));
		// OK clicks, Cancel clicks and window closing each go through a small adapter object that
		// calls back into the matching handler method here.
		m_OKButton.addActionListener(new Configuration_m_OKButton_actionAdapter(this));
		m_CancelButton.setText(m_Res.getString("Cancel"));
		m_ButtonGridLayout.setHgap(4);
		m_CancelButton.addActionListener(new Configuration_m_CancelButton_actionAdapter(this));
		addWindowListener(new Configuration_this_windowAdapter(this));
		m_MainjPanel.setLayout(m_MainGridBagLayout);
		m_CenterjPanel.setLayout(m_CenterGridLayout);
		// Three rows give the polling, event and alarm panels equal height, one panel per row.
		m_CenterGridLayout.setRows(3);
		m_PollingjPanel.setLayout(m_PollingGridBagLayout);
		m_EventjPanel.setLayout(m_EventGridBagLayout);
		m_IntervaljLabel.setText(m_Res.getString("Interval_"));
		m_IntervaljTextField.setColumns(5);
		m_PollingExplain1jLabel.setText(m_Res.getString("The_allowable"));
		m_EventExplain1jLabel.setText(m_Res.getString("The_size_of_the_event"));
		m_EventLogSizejLabel.setText(m_Res.getString("Log_Size_"));
		m_EventLogSizejTextField.setColumns(5);
		m_LogInfoEventsjCheckBox.setText(m_Res.getString("Log_Informational"));
		m_LogWarnEventsjCheckBox.setText(m_Res.getString("Log_Warning_Events"));
		m_EventExplain2jLabel.setText(m_Res.getString("set_from_20_to_200"));
		m_PollingExplain2jLabel.setText(m_Res.getString("Adapter_for"));
		m_PollingExplain3jLabel.setText(m_Res.getString("Second_to_3600"));
		m_HostjLabel.setText(m_Res.getString("Host_"));

		// Alarm panel setup.
		m_AlarmjPanel.setBorder(m_AlarmLogBorder);
		m_AlarmjPanel.setLayout(m_AlarmGridBagLayout);
		m_AlarmExplain1jLabel.setText(m_Res.getString("The_size_of_the_alarm"));
		m_AlarmExplain2jLabel.setText(m_Res.getString("set_from_20_to_2001"));
		m_AlarmLogSizejLabel.setText(m_Res.getString("Log_Size_"));
		m_AlarmLogSizejTextField.setColumns(5);

		// Add components.
		m_MainjPanel.add(m_CenterjPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// In the main panel, the center panel sits at row 0 with both weights 1.0, so it takes all
		// extra space; the button panel is added later at row 1 with no vertical weight.
		m_CenterjPanel.add(m_PollingjPanel, null);
		// Polling panel rows: explanation text in rows 0 to 2 of column 1, the host chooser in row
		// 3 and the interval field in row 4. The icon sits in column 0 of row 3, with a 20-pixel
		// right inset separating it from the labels.
		m_PollingjPanel.add(m_IntervaljLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_PollingjPanel.add(m_IntervaljTextField, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_PollingjPanel.add(m_PollingExplain1jLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_PollingjPanel.add(m_PollingExplain2jLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_PollingjPanel.add(m_PollingExplain3jLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_PollingjPanel.add(m_PollingIconjLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 20), 0, 0));
		m_PollingjPanel.add(m_HostjLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_PollingjPanel.add(m_HostjComboBox, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_CenterjPanel.add(m_EventjPanel, null);
		// Event panel rows: two explanation lines at rows 0 and 1, the size label and field at row
		// 2, then the two logging check boxes at rows 3 and 4, all in columns 3 and 4.
		m_EventjPanel.add(m_EventExplain1jLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_EventjPanel.add(m_EventLogSizejLabel, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_EventjPanel.add(m_EventLogSizejTextField, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_EventjPanel.add(m_LogInfoEventsjCheckBox, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_EventjPanel.add(m_LogWarnEventsjCheckBox, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_EventjPanel.add(m_EventExplain2jLabel, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_EventjPanel.add(m_EventIconjLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 20), 0, 0));
		m_EventjPanel.add(m_EventFilerjLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_CenterjPanel.add(m_AlarmjPanel, null);
		// The alarm panel uses the same columns 3 and 4 for its text and size field, with the icon
		// and filler label in columns 1 and 2 of the size row.
		m_AlarmjPanel.add(m_AlarmExplain1jLabel,  new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_AlarmjPanel.add(m_AlarmExplain2jLabel, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_AlarmjPanel.add(m_AlarmLogSizejLabel, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_AlarmjPanel.add(m_AlarmLogSizejTextField, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_AlarmjPanel.add(m_AlarmIconjLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		m_AlarmjPanel.add(m_AlarmFilerjLabel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// The button row has horizontal weight 1.0 but fill NONE, so the buttons keep their
		// preferred size and stay centered inside 4- and 8-pixel insets.
		m_MainjPanel.add(m_ButtonjPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
		m_EventjPanel.setBorder(m_EventLogBorder);
		m_PollingjPanel.setBorder(m_PollingBorder);
		m_ButtonjPanel.add(m_OKButton, null);
		m_ButtonjPanel.add(m_CancelButton, null);
		// The finished main panel is added to the content pane last; the constructor then packs
		// the dialog to its preferred size.
		getContentPane().add(m_MainjPanel);

		Trace.traceAt(900, "Out ConfigurationDialog.jbInit.");
	}

	/**
	 * OK button push.
	 */
	void m_OKButton_actionPerformed(ActionEvent e)
	{
		String pollingInterval = null;
		String eventLogSize = null;
		String alarmLogSize = null;
		// bFound records whether the selected name matched a Host; bPollingValid decides whether
		// the update request may be posted.
		boolean bFound = false;
		boolean bPollingValid = false;

		// Cleared on each press, so only this press's checks decide whether the dialog may close.
		bError = false;

		Trace.traceAt(900, "In ConfigurationDialog.m_OKButton_actionPerformed.");

		pollingInterval = m_IntervaljTextField.getText();
		eventLogSize = m_EventLogSizejTextField.getText();
		alarmLogSize = m_AlarmLogSizejTextField.getText();

		// Check Polling interval.
		try
		{
			int iValue = 0;
			// Empty or non-numeric text throws NumberFormatException, which the same catch handles
			// as a range failure; both "abc" and "0" end in the polling error message.
			iValue = Integer.valueOf(pollingInterval).intValue();
			if (iValue < MIN_POLLING_INTERVAL || iValue > MAX_POLLING_INTERVAL)
				throw new Exception(m_Res.getString("Invalid_Polling"));
			// Set only after the range check passes, so the host request below is posted only for
			// an interval in 1..3600.
			bPollingValid = true;
			// Only a changed value is written, compared ignoring case; the interval is saved even
			// if the log sizes fail later.
			if ((pollingInterval.equalsIgnoreCase(Utilities.getProperty(POLLING_INTERVAL_KEY))) == false)
				Utilities.setProperty(POLLING_INTERVAL_KEY, pollingInterval);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, m_Res.getString("Invalid_Polling_Value"), m_Res.getString("Polling_Interval"), JOptionPane.ERROR_MESSAGE);
			// The error is shown and remembered, but processing continues, so the log settings and
			// host steps still run.
			bError = true;
		}
		// Check event and alarm log sizes.
		try
		{
			int iEventValue = 0;
			int iAlarmValue = 0;
			// Both sizes are parsed before either is range-checked, so non-numeric alarm text
			// leaves the block before the event size is saved.
			iEventValue = Integer.valueOf(eventLogSize).intValue();
			iAlarmValue = Integer.valueOf(alarmLogSize).intValue();
			if (iEventValue < MIN_LOG_SIZE || iEventValue > MAX_LOG_SIZE)
				throw new Exception(m_Res.getString("Invalid_Log_Size"));
			// The event size is written before the alarm size is checked: with event 150 and alarm
			// 10, 150 is saved and then the alarm check raises the log size error.
			if ((eventLogSize.equalsIgnoreCase(Utilities.getProperty(EVENT_LOG_SIZE_KEY))) == false)
				Utilities.setProperty(EVENT_LOG_SIZE_KEY, eventLogSize);
			if (iAlarmValue < MIN_LOG_SIZE || iAlarmValue > MAX_LOG_SIZE)
				throw new Exception(m_Res.getString("Invalid_Log_Size"));
			if ((alarmLogSize.equalsIgnoreCase(Utilities.getProperty(ALARM_LOG_SIZE_KEY))) == false)
				Utilities.setProperty(ALARM_LOG_SIZE_KEY, alarmLogSize);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, m_Res.getString("Invalid_Log_Size1"), m_Res.getString("Log_Size"), JOptionPane.ERROR_MESSAGE);
			bError = true;
		}

		// Check Log values.
		if ((Utilities.getProperty(LOG_INFORMATIONAL_KEY)).equalsIgnoreCase(m_Res.getString("false")) == true)
		{
    		// A flag is written only when the check box disagrees with the stored value. A stored
    		// false with a ticked box writes the bundle's true string; any other stored value with
    		// a cleared box writes false.
    		if (m_LogInfoEventsjCheckBox.isSelected() == true)
    		{
    			Utilities.setProperty(LOG_INFORMATIONAL_KEY, m_Res.getString("true"));
    		}
    	}
    	else
    	{
    		if (m_LogInfoEventsjCheckBox.isSelected() == false)
    		{
    			Utilities.setProperty(LOG_INFORMATIONAL_KEY, m_Res.getString("false"));
    		}
    	}

		// The warning flag follows the same compare-then-write rule as the informational flag.
		if ((Utilities.getProperty(LOG_WARNING_KEY)).equalsIgnoreCase(m_Res.getString("false")) == true)
		{
			if (m_LogWarnEventsjCheckBox.isSelected() == true)
			{
				Utilities.setProperty(LOG_WARNING_KEY, m_Res.getString("true"));
			}
		}
		else
		{
			if (m_LogWarnEventsjCheckBox.isSelected() == false)
			{
				Utilities.setProperty(LOG_WARNING_KEY, m_Res.getString("false"));
			}
		}

		//Start the process to update the given host.
		if (m_HostjComboBox.getItemCount() != 0)
		{
			// The host list is searched for a case-insensitive name match with the selected combo
			// text; if no name matches, nothing is posted and the dialog stays open.
			Host host = null;
			for (int i = 0; i < m_HostList.size(); i++)
			{
				host = (Host)m_HostList.elementAt(i);
				if (host.getHostName().equalsIgnoreCase((String)m_HostjComboBox.getSelectedItem()))
				{
					bFound = true;
					break;
				}
			}
			// The request is posted only when a host matched and the interval was valid; the
			// dialog stays open here and closes in response once the request comes back.
			if (bFound && bPollingValid)
			{
				// Request code 3 is the value response checks for, and this dialog is passed as
				// the receiver of the result. Converting the interval text to an Integer again
				// cannot fail here, since bPollingValid shows it already parsed.
				Com com = new Com(this, 3, 1, new Integer(pollingInterval));
				host.getCOM().postRequest(com);
			}
		}
		else
		{
			// With no hosts there is no reply to wait for, so the dialog closes here, but only
			// when every value was valid.
			if (bError == false)
			{
				// No host to update, close the dialog.
				Trace.traceAt(900, "Out ConfigurationDialog.m_OKButton_actionPerformed.");
				this.dispose();
			}
		}
		Trace.traceAt(900, "Out ConfigurationDialog.m_OKButton_actionPerformed.");
	}

	/**
	 * Cancel button push.
	 */
	void m_CancelButton_actionPerformed(ActionEvent e)
	{
		Trace.traceAt(900, "In ConfigurationDialog.m_CancelButton_actionPerformed.");
		Trace.traceAt(900, "Out ConfigurationDialog.m_CancelButton_actionPerformed.");
		// Cancel closes without writing anything.
		this.dispose();
	}

	/**
	 * Window Closing.
	 */
	void this_windowClosing(WindowEvent e)
	{
		Trace.traceAt(900, "In ConfigurationDialog.this_windowClosing.");
		Trace.traceAt(900, "Out ConfigurationDialog.this_windowClosing.");
		// Closing the window acts like Cancel and disposes the dialog without saving.
		this.dispose();
	}

	/**
	 * Respond to COM calls.
	 */
	public void response(Com com)
	{
		Trace.traceAt(900, "In ConfigurationDialog.response.");

		// Check to see if request was successful.
		if (com.getErrorCode() == 0)
		{
			// Parse the response.
			switch (com.getRequest())
			{
				// Request 3 is the polling update posted by the OK handler. The dialog closes only
				// if the latest OK press had no validation error, so a form still showing error
				// messages stays open.
				case 3:
					if (bError == false)
					{
						// Finished the update, kill this dialog.
						this.dispose();
					}
					break;
				// Any other successful request code is not expected by this dialog and is only
				// logged.
				default:
					Trace.warn(m_Res.getString("Unhandled_Com"));
					break;
			}
		}
		else
		{
			Trace.warn(m_Res.getString("Com_request") + com.getRequest() + m_Res.getString("Failed_with_error") + com.getErrorCode() + m_Res.getString("KEY"));
		}
		Trace.traceAt(900, "Out ConfigurationDialog.response.");
	}

	/**
	 * Clean up.
	 */
	protected void finalize() throws Throwable
	{
		// Called by the garbage collector before the dialog is reclaimed; it drops every component
		// reference, then chains to the superclass finalizer.
		Trace.traceAt(900, "In ConfigurationDialog.finalize.");

		// Local component cleanup.
		m_MainjPanel = null;
		m_CenterjPanel = null;
		m_OKButton = null;
		m_CancelButton = null;
		m_ButtonjPanel = null;
		m_MainGridBagLayout = null;
		m_ButtonGridLayout = null;
		m_EventjPanel = null;
		m_PollingjPanel = null;
		m_CenterGridLayout = null;
		m_PollingGridBagLayout = null;
		m_EventGridBagLayout = null;
		m_IntervaljLabel = null;
		m_IntervaljTextField = null;
		m_PollingExplain1jLabel = null;
		m_EventExplain1jLabel = null;
		m_EventLogSizejLabel = null;
		m_EventLogSizejTextField = null;
		m_LogInfoEventsjCheckBox = null;
		m_LogWarnEventsjCheckBox = null;
		m_EventExplain2jLabel = null;
		m_PollingExplain2jLabel = null;
		m_PollingExplain3jLabel = null;
		m_EventIconjLabel = null;
		m_PollingIconjLabel = null;
		m_ArrowIcon = null;
		m_EventIcon = null;
		m_ClockIcon = null;
		m_EventFilerjLabel = null;
		m_HostjLabel = null;
		m_HostjComboBox = null;
		m_HostList = null;
		m_AlarmjPanel = null;
		m_AlarmGridBagLayout = null;
		m_AlarmExplain1jLabel = null;
		m_AlarmExplain2jLabel = null;
		m_AlarmLogSizejLabel = null;
		m_AlarmLogSizejTextField = null;
		m_AlarmIconjLabel = null;
		m_AlarmFilerjLabel = null;

		// The superclass finalizer runs after the fields are cleared, and then the release is
		// traced.
		super.finalize();
		Trace.traceAt(600, "ConfigurationDialog Freed.");
		Trace.traceAt(900, "Out ConfigurationDialog.finalize.");
	} // end finalize()
}
