/*
 * Shows a dialog that edits four stored settings: the event log size, the alarm log size, and two
 * flags for logging informational and warning events. The constructor builds the controls in
 * jbInit, which fills them from Utilities.getProperty, and then packs the window. Three adapter
 * objects route OK clicks, Cancel clicks and window closing back into this dialog's handlers. OK
 * checks both sizes against MIN_LOG_SIZE and MAX_LOG_SIZE, writes only changed values through
 * Utilities.setProperty, and closes the dialog. Cancel and window closing dispose the dialog
 * without writing anything.
 */
package com.rennemex.ui;

import com.rennemex.QConstants;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Controls are created as field initialisers at construction; jbInit only fills and places them,
 * so every field is non-null until finalize clears them.
 */
public class OptionsDialog extends JDialog {

    /**
     * These are inclusive bounds for both log sizes, checked in the OK handler: 20 and 200 are
     * accepted, while 19 and 201 are rejected.
     */
    public static final int MIN_LOG_SIZE = 20;
    public static final int MAX_LOG_SIZE = 200;
    // Dialog Controls
    JPanel m_MainjPanel = new JPanel(new BorderLayout());
    JPanel m_CenterjPanel = new JPanel(new BorderLayout());
    JButton m_OKButton = new JButton();
    JButton m_CancelButton = new JButton();
    JPanel m_ButtonjPanel = new JPanel();
    JPanel m_EventjPanel = new JPanel(new GridBagLayout());
    JLabel m_EventExplain1jLabel = new JLabel();
    JLabel m_EventLogSizejLabel = new JLabel();
    /**
     * The event log size is held as free text and is parsed only when OK is pressed.
     */
    JTextField m_EventLogSizejTextField = new JTextField();
    JCheckBox m_LogInfoEventsjCheckBox = new JCheckBox();
    JCheckBox m_LogWarnEventsjCheckBox = new JCheckBox();
    JLabel m_EventExplain2jLabel = new JLabel();
    JLabel m_EventIconjLabel = new JLabel();
    JPanel m_AlarmjPanel = new JPanel(new GridBagLayout());
    JLabel m_AlarmExplain1jLabel = new JLabel();
    JLabel m_AlarmExplain2jLabel = new JLabel();
    JLabel m_AlarmLogSizejLabel = new JLabel();
    JTextField m_AlarmLogSizejTextField = new JTextField();
    JLabel m_AlarmIconjLabel = new JLabel();

    /**
     * ctor
     *
     * @param frame Parent Frame
     * @param title Dialog Title text
     * @param modal flag if the dialog should be modal
     */
    public OptionsDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        Trace.traceAt(900, "In OptionsDialog.");
        try {
            // Any exception while building the controls is printed and swallowed, so the dialog is
            // still packed and returned, possibly only partly built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pack sizes the window to the preferred sizes of the laid-out controls, including the
        // equalised buttons.
        pack();
        Trace.traceAt(600, "OptionsDialog Created.");
        Trace.traceAt(900, "Out OptionsDialog.");
    }

    /**
     * Create the Dialog
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        Trace.traceAt(900, "In OptionsDialog.jbInit.");
        // Create borders
        TitledBorder m_EventLogTitle = new TitledBorder(QConstants.getString("Event_Log"));
        TitledBorder m_AlarmLogTitle = new TitledBorder(QConstants.getString("Alarm_Log1"));
        EmptyBorder m_SpaceBorder = new EmptyBorder(5, 5, 5, 5);
        // Each compound border draws the title outside and a 5-pixel gap inside, so the grouped
        // controls do not touch the titled line.
        CompoundBorder m_EventLogBorder = new CompoundBorder(m_EventLogTitle, m_SpaceBorder);
        CompoundBorder m_AlarmLogBorder = new CompoundBorder(m_AlarmLogTitle, m_SpaceBorder);
        // Set icons and the current settings
        m_EventIconjLabel.setIcon(QImageResource.EVENT);
        m_AlarmIconjLabel.setIcon(QImageResource.CLOCK);
        // The fields start with the stored text exactly as saved, which matters because OK
        // compares this text to decide whether to write.
        m_EventLogSizejTextField.setText(Utilities.getProperty(QConstants.EVENT_LOG_SIZE_KEY));
        m_AlarmLogSizejTextField.setText(Utilities.getProperty(QConstants.ALARM_LOG_SIZE_KEY));
        // Only a stored value equal to the localized false string, ignoring case, clears the box;
        // any other value leaves it checked.
        if (Utilities.getProperty(QConstants.LOG_INFORMATIONAL_KEY).equalsIgnoreCase(QConstants.getString(
                "false"))) {
            m_LogInfoEventsjCheckBox.setSelected(false);
        } else {
            m_LogInfoEventsjCheckBox.setSelected(true);
        }
        if (Utilities.getProperty(QConstants.LOG_WARNING_KEY).equalsIgnoreCase(QConstants.getString(
                "false"))) {
            m_LogWarnEventsjCheckBox.setSelected(false);
        } else {
            m_LogWarnEventsjCheckBox.setSelected(true);
        }
        m_OKButton.setText(QConstants.getString("OK"));
        // The adapters hold this dialog and forward each event to its package-private handlers.
        m_OKButton.addActionListener(new Options_m_OKButton_actionAdapter(this));
        m_CancelButton.setText(QConstants.getString("Cancel"));
        m_CancelButton.addActionListener(new Options_m_CancelButton_actionAdapter(this));
        this.addWindowListener(new Options_this_windowAdapter(this));
        m_MainjPanel.setLayout(new BorderLayout());
        // Place all controls in dialog
        // =============================
        // Set up Event log area
        m_EventExplain1jLabel.setText(QConstants.getString("The_size_of_the_event"));
        m_EventLogSizejLabel.setText(QConstants.getString("Log_Size_"));
        m_EventLogSizejTextField.setColumns(5);
        m_LogInfoEventsjCheckBox.setText(QConstants.getString("Log_Informational"));
        m_LogWarnEventsjCheckBox.setText(QConstants.getString("Log_Warning_Events"));
        m_EventExplain2jLabel.setText(QConstants.getString("set_from_20_to_200"));
        // Set up Alarm log area
        m_AlarmjPanel.setBorder(m_AlarmLogBorder);
        m_AlarmExplain1jLabel.setText(QConstants.getString("The_size_of_the_alarm"));
        m_AlarmExplain2jLabel.setText(QConstants.getString("set_from_20_to_2001"));
        m_AlarmLogSizejLabel.setText(QConstants.getString("Log_Size_"));
        m_AlarmLogSizejTextField.setColumns(5);
        // Set up the Main Area sub-panels
        m_MainjPanel.add(m_CenterjPanel, BorderLayout.CENTER);
        //Event Area
        // The Icon should take up five rows
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 5;
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.anchor = GridBagConstraints.WEST;
        m_EventjPanel.add(m_EventIconjLabel, gbc);
        // The first explain line is on the first row, spanning two columns
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        m_EventjPanel.add(m_EventExplain1jLabel, gbc);
        // The second explain line goes on the next row
        gbc.gridy = 1;
        m_EventjPanel.add(m_EventExplain2jLabel, gbc);
        // The label then goes under the second explain
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(10, 0, 0, 0);
        m_EventjPanel.add(m_EventLogSizejLabel, gbc);
        // The informational check box takes two columns
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        m_EventjPanel.add(m_LogInfoEventsjCheckBox, gbc);
        // The warning check box also takes two columns
        gbc.gridy = 4;
        m_EventjPanel.add(m_LogWarnEventsjCheckBox, gbc);
        // The box goes next to the label
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        m_EventjPanel.add(m_EventLogSizejTextField, gbc);
        // Add an empty stretchy panel on the right
        gbc.gridx = 5;
        gbc.gridy = 0;
        // Only this filler has weightx, so all extra width goes to column 5 and the controls stay
        // against the left edge.
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        m_EventjPanel.add(new JPanel(), gbc);
        //Alarm Area
        // The Icon should take up four rows
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 4;
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.anchor = GridBagConstraints.WEST;
        m_AlarmjPanel.add(m_AlarmIconjLabel, gbc);
        // Explain 1 is on the second row
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        m_AlarmjPanel.add(m_AlarmExplain1jLabel, gbc);
        // Explain 2 is on the next row
        gbc.gridy = 2;
        m_AlarmjPanel.add(m_AlarmExplain2jLabel, gbc);
        // Log Size label is below that
        gbc.gridy = 3;
        gbc.insets = new Insets(10, 0, 0, 0);
        gbc.gridwidth = 1;
        m_AlarmjPanel.add(m_AlarmLogSizejLabel, gbc);
        // Textbox is next to label
        gbc.gridx = 2;
        gbc.gridy = 3;
        m_AlarmjPanel.add(m_AlarmLogSizejTextField, gbc);
        // Add an empty stretchy panel on the right
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = 1.0;
        m_AlarmjPanel.add(new JPanel(), gbc);
        // The OK and Cancel button go on the South
        m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
        // The Event Area goes in the center
        m_CenterjPanel.add(m_EventjPanel, BorderLayout.CENTER);
        // The Alarm Area goes on the South
        m_CenterjPanel.add(m_AlarmjPanel, BorderLayout.SOUTH);
        // Draw a box around the Event Area
        m_EventjPanel.setBorder(m_EventLogBorder);
        // Resize the buttons so they are obviously the same size
        Dimension dim = m_OKButton.getPreferredSize();
        dim.width = Math.max(dim.width, m_CancelButton.getPreferredSize().width);
        dim.height = Math.max(dim.height, m_CancelButton.getPreferredSize().height);
        m_OKButton.setPreferredSize(dim);
        m_CancelButton.setPreferredSize(dim);
        // Add the buttons to the button panel
        m_ButtonjPanel.add(m_OKButton);
        m_ButtonjPanel.add(m_CancelButton);
        // The entire main panel is the dialog content pane
        getContentPane().add(m_MainjPanel);
        Trace.traceAt(900, "Out OptionsDialog.jbInit.");
    }

    /**
     * OK Button action handler
     *
     * @param e
     */
    void m_OKButton_actionPerformed(ActionEvent e) {
        String eventLogSize = null;
        String alarmLogSize = null;
        boolean bFound = false;
        boolean bValid = true;
        Trace.traceAt(900, "In OptionsDialog.m_OKButton_actionPerformed.");
        // Read the entered sizes
        eventLogSize = m_EventLogSizejTextField.getText();
        alarmLogSize = m_AlarmLogSizejTextField.getText();
        // Check values
        try {
            int iEventValue = 0;
            int iAlarmValue = 0;
            // Integer.valueOf throws NumberFormatException for empty or non-numeric text, which
            // lands in the catch below just like a range failure.
            iEventValue = Integer.valueOf(eventLogSize);
            iAlarmValue = Integer.valueOf(alarmLogSize);
            // Save event size
            if (iEventValue < MIN_LOG_SIZE || iEventValue > MAX_LOG_SIZE
                    || iAlarmValue < MIN_LOG_SIZE || iAlarmValue > MAX_LOG_SIZE) {
                throw new Exception(QConstants.getString("Invalid_Log_Size"));
            } else {
                // The property is written only when the text differs from the stored value,
                // ignoring case.
                if (!eventLogSize.equalsIgnoreCase(Utilities.getProperty(QConstants.EVENT_LOG_SIZE_KEY))) {
                    Utilities.setProperty(QConstants.EVENT_LOG_SIZE_KEY, eventLogSize);
                }
            }
            // Save alarm size
            if (iAlarmValue < MIN_LOG_SIZE || iAlarmValue > MAX_LOG_SIZE) {
                throw new Exception(QConstants.getString("Invalid_Log_Size"));
            } else {
                if (!alarmLogSize.equalsIgnoreCase(Utilities.getProperty(QConstants.ALARM_LOG_SIZE_KEY))) {
                    Utilities.setProperty(QConstants.ALARM_LOG_SIZE_KEY, alarmLogSize);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, QConstants.getString("Invalid_Log_Size1"), QConstants.getString(
                    "Log_Size"), JOptionPane.ERROR_MESSAGE);
                bValid = false;
            Trace.traceAt(900, "Out OptionsDialog.m_OKButton_actionPerformed.");
            return;
        }
        // Set informational event selection
        if (Utilities.getProperty(QConstants.LOG_INFORMATIONAL_KEY).equalsIgnoreCase(QConstants.getString(
                "false")) && m_LogInfoEventsjCheckBox.isSelected()) {
            Utilities.setProperty(QConstants.LOG_INFORMATIONAL_KEY, QConstants.getString("true"));
        } else if (Utilities.getProperty(QConstants.LOG_INFORMATIONAL_KEY).equalsIgnoreCase(QConstants.getString(
                "true")) && !m_LogInfoEventsjCheckBox.isSelected()) {
            Utilities.setProperty(QConstants.LOG_INFORMATIONAL_KEY, QConstants.getString("false"));
        }
        // Set warning event selection
        if (Utilities.getProperty(QConstants.LOG_WARNING_KEY).equalsIgnoreCase(QConstants.getString(
                "false")) && m_LogWarnEventsjCheckBox.isSelected()) {
            Utilities.setProperty(QConstants.LOG_WARNING_KEY, QConstants.getString("true"));
        } else if (Utilities.getProperty(QConstants.LOG_WARNING_KEY).equalsIgnoreCase(QConstants.getString(
                "true")) && !m_LogWarnEventsjCheckBox.isSelected()) {
            Utilities.setProperty(QConstants.LOG_WARNING_KEY, QConstants.getString("false"));
        }
        if (bValid) {
            // The dialog closes only after all settings have been written.
            this.dispose();
        }
        Trace.traceAt(900, "Out OptionsDialog.m_OKButton_actionPerformed.");
    }

    /**
     * Cancel Button event handler
     *
     * @param e
     */
    void m_CancelButton_actionPerformed(ActionEvent e) {
        Trace.traceAt(900, "In OptionsDialog.m_CancelButton_actionPerformed.");
        Trace.traceAt(900, "Out OptionsDialog.m_CancelButton_actionPerformed.");
        // The dialog closes without writing, so edits in the fields and check boxes are dropped; a
        // newly built dialog reads the stored properties again.
        dispose();
    }

    /**
     * Frame Closing Handler
     *
     * @param e
     */
    void this_windowClosing(WindowEvent e) {
        Trace.traceAt(900, "In OptionsDialog.this_windowClosing.");
        Trace.traceAt(900, "Out OptionsDialog.this_windowClosing.");
        // Closing the window acts like Cancel, and nothing is written.
        dispose();
    }


    /**
     * References to every control are cleared before the superclass finalizer runs, and then the
     * dialog logs that it was freed.
     */
    protected void finalize() throws Throwable {
        Trace.traceAt(900, "In OptionsDialog.finalize.");
        m_MainjPanel = null;
        m_CenterjPanel = null;
        m_OKButton = null;
        m_CancelButton = null;
        m_ButtonjPanel = null;
        m_EventjPanel = null;
        m_EventExplain1jLabel = null;
        m_EventLogSizejLabel = null;
        m_EventLogSizejTextField = null;
        m_LogInfoEventsjCheckBox = null;
        m_LogWarnEventsjCheckBox = null;
        m_EventExplain2jLabel = null;
        m_EventIconjLabel = null;
        m_AlarmjPanel = null;
        m_AlarmExplain1jLabel = null;
        m_AlarmExplain2jLabel = null;
        m_AlarmLogSizejLabel = null;
        m_AlarmLogSizejTextField = null;
        m_AlarmIconjLabel = null;
        super.finalize();
        Trace.traceAt(600, "OptionsDialog Freed.");
        Trace.traceAt(900, "Out OptionsDialog.finalize.");
    }
}
