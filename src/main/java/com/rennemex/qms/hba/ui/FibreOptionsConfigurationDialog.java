/*
 * Edits the shared-device and shared-LUN checking settings held by the ConfigPolicy singleton. The
 * dialog has two titled panels, each with a check box and four radio buttons in a ButtonGroup, and
 * the constructor sets them from the policy's current values. Each check box enables or disables
 * its four radio buttons. OK writes both flags and the index of each selected radio button back to
 * ConfigPolicy, while Cancel only closes. The dialog registers itself as the listener, and
 * actionPerformed routes each event by its source.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.ConfigPolicy;
import com.rennemex.qms.hba.HBAConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class FibreOptionsConfigurationDialog extends JDialog
    implements ActionListener
{
    JButton okjButton = new JButton (HBAConstants.getString ("OK"));
    JButton       canceljButton = new JButton (HBAConstants.getString ("Cancel"));

    JCheckBox   m_LunShareCheckBox = new JCheckBox (HBAConstants.getString ("Check_for_shared"));
    JRadioButton  LUNNoShareRadioButton = new JRadioButton (HBAConstants.getString ("Do_not_allow_selected"));
    JRadioButton  LUNUnconfigureRadioButton = new JRadioButton (HBAConstants.getString ("policy_unconfig_lun"));
    /**
     * This label, and the labels of the other buttons built without text, are set in the
     * constructor by joining two resource strings.
     */
    JRadioButton  LUNConfigureWarnRadioButton = new JRadioButton ();
    JRadioButton  LUNChoiceRadioButton = new JRadioButton (HBAConstants.getString ("Ask_these_options"));

    JCheckBox   deviceCheckCheckBox = new JCheckBox (HBAConstants.getString ("Check_for_shared1"));
    JRadioButton  deviceNoShareRadioButton = new JRadioButton ();
    JRadioButton  deviceUnconfigureRadioButton = new JRadioButton (HBAConstants.getString ("policy_unconfig_device"));
    JRadioButton  deviceConfigureWarnRadioButton = new JRadioButton ();
    JRadioButton  deviceChoiceRadioButton = new JRadioButton (HBAConstants.getString ("Ask_these_options1"));


    /**
     * Layout comes first, then the initial state from ConfigPolicy, so each button is placed
     * before it is enabled or selected.
     */
    public FibreOptionsConfigurationDialog (Frame frame, String title, boolean modal)
    {
        super (frame, title, modal);

        JPanel buttonjPanel = new JPanel ();
        JPanel deviceToHostjPanel = new JPanel (new GridBagLayout ());
        JPanel lunToHostjPanel = new JPanel (new GridBagLayout ());

        // The one-pixel empty border sits inside each titled border and keeps the controls off the
        // title line.
        EmptyBorder spaceBorder = new EmptyBorder (1, 1, 1, 1);
        TitledBorder deviceHostTitle = new TitledBorder (HBAConstants.getString ("Options_for_sharing"));
        CompoundBorder deviceHostBorder = new CompoundBorder (deviceHostTitle, spaceBorder);
        TitledBorder lunHostTitle = new TitledBorder (HBAConstants.getString ("Options_for_sharing1"));
        CompoundBorder lunHostBorder = new CompoundBorder (lunHostTitle, spaceBorder);

        // The dialog handles all four controls itself, so actionPerformed must check the source of
        // each event.
        okjButton.addActionListener (this);
        canceljButton.addActionListener (this);
        m_LunShareCheckBox.addActionListener (this);
        deviceCheckCheckBox.addActionListener (this);

        LUNConfigureWarnRadioButton.setText (HBAConstants.getString ("Enable_the_selected")
            + HBAConstants.getString ("enabled_on_another"));
        deviceNoShareRadioButton.setText (HBAConstants.getString ("Do_not_allow_selected1")
            + HBAConstants.getString ("allowed_"));
        deviceConfigureWarnRadioButton.setText (HBAConstants.getString ("Configure_the")
            + HBAConstants.getString ("is_already_configured"));
        lunToHostjPanel.setBorder (lunHostBorder);
        deviceToHostjPanel.setBorder (deviceHostBorder);

        getContentPane ().add (buttonjPanel, BorderLayout.SOUTH);
        {
            buttonjPanel.add (okjButton);
            buttonjPanel.add (canceljButton);
        }

        // Each panel uses one column in rows 0 to 4, with the check box at a left inset of 5 and
        // the radio buttons indented to 20 beneath it. A weightx of 1 with a WEST anchor keeps
        // them left-aligned when the panel grows wider.
        GridBagConstraints gbc = new GridBagConstraints ();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;

        gbc.insets.left = 5;
        gbc.anchor = GridBagConstraints.WEST;
        deviceToHostjPanel.add (deviceCheckCheckBox, gbc);

        gbc.gridy = 1;
        gbc.insets.left = 20;
        deviceToHostjPanel.add (deviceNoShareRadioButton, gbc);

        gbc.gridy = 2;
        deviceToHostjPanel.add (deviceUnconfigureRadioButton, gbc);

        gbc.gridy = 3;
        deviceToHostjPanel.add (deviceConfigureWarnRadioButton, gbc);

        gbc.gridy = 4;
        deviceToHostjPanel.add (deviceChoiceRadioButton, gbc);

        // New constraints keep the LUN panel's check box from taking the inset of 20 that was left
        // over from the device radio buttons.
        gbc = new GridBagConstraints ();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.left = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        lunToHostjPanel.add (m_LunShareCheckBox, gbc);

        gbc.gridy = 1;
        gbc.insets.left = 20;
        lunToHostjPanel.add (LUNNoShareRadioButton, gbc);

        gbc.gridy = 2;
        lunToHostjPanel.add (LUNUnconfigureRadioButton, gbc);

        gbc.gridy = 3;
        lunToHostjPanel.add (LUNConfigureWarnRadioButton, gbc);

        gbc.gridy = 4;
        lunToHostjPanel.add (LUNChoiceRadioButton, gbc);

        // layout the panels in content pane
        {
            // BorderLayout gives any extra height to CENTER, so the LUN panel grows on resize
            // while the device panel keeps its preferred height.
            getContentPane ().add (deviceToHostjPanel, BorderLayout.NORTH);
            getContentPane ().add (lunToHostjPanel, BorderLayout.CENTER);
        }

        // Both buttons get the larger width and the larger height of the two. For example, OK at
        // 60x25 and Cancel at 80x25 both become 80x25.
        Dimension size = okjButton.getPreferredSize ();
        size.width = Math.max (size.width, canceljButton.getPreferredSize ().width);
        size.height = Math.max (size.height, canceljButton.getPreferredSize ().height);
        okjButton.setPreferredSize (size);
        canceljButton.setPreferredSize (size);

        // A radio button can be clicked only while its panel's check is enabled in the policy, but
        // its selection is still set below either way.
        boolean bDeviceCheckEnabled = ConfigPolicy.instance ().isCheckingSharedDevices ();
        boolean bLUNCheckEnabled = ConfigPolicy.instance ().isCheckingSharedLuns ();

        deviceCheckCheckBox.setSelected (bDeviceCheckEnabled);
        deviceNoShareRadioButton.setEnabled (bDeviceCheckEnabled);
        deviceUnconfigureRadioButton.setEnabled (bDeviceCheckEnabled);
        deviceConfigureWarnRadioButton.setEnabled (bDeviceCheckEnabled);
        deviceChoiceRadioButton.setEnabled (bDeviceCheckEnabled);

        m_LunShareCheckBox.setSelected (bLUNCheckEnabled);
        LUNNoShareRadioButton.setEnabled (bLUNCheckEnabled);
        LUNUnconfigureRadioButton.setEnabled (bLUNCheckEnabled);
        LUNConfigureWarnRadioButton.setEnabled (bLUNCheckEnabled);
        LUNChoiceRadioButton.setEnabled (bLUNCheckEnabled);

        // put the radio buttons in a logic group.
        ButtonGroup deviceGroup = new ButtonGroup ();
        // In a group, selecting one button clears the others, so getSelectType finds at most one
        // selected button.
        deviceGroup.add (deviceNoShareRadioButton);
        deviceGroup.add (deviceUnconfigureRadioButton);
        deviceGroup.add (deviceConfigureWarnRadioButton);
        deviceGroup.add (deviceChoiceRadioButton);

        ButtonGroup lunGroup = new ButtonGroup ();
        lunGroup.add (LUNNoShareRadioButton);
        lunGroup.add (LUNUnconfigureRadioButton);
        lunGroup.add (LUNConfigureWarnRadioButton);
        lunGroup.add (LUNChoiceRadioButton);

        // A button's position in this array is the LUN check type as an int, read from and written
        // to ConfigPolicy. This order must match the array in okPressed.
        JRadioButton[] LUNButtons =
        {
            LUNNoShareRadioButton, LUNUnconfigureRadioButton,
            LUNConfigureWarnRadioButton, LUNChoiceRadioButton
        };

        // set initial state
        selectType (LUNButtons, ConfigPolicy.instance ().getLunCheckType ());

        // The device check type uses the same index scheme, and its order must match the device
        // array in okPressed.
        JRadioButton[] deviceButtons =
        {
            deviceNoShareRadioButton, deviceUnconfigureRadioButton,
            deviceConfigureWarnRadioButton, deviceChoiceRadioButton
        };

        // set initial state
        selectType (deviceButtons, ConfigPolicy.instance ().getDeviceCheckType ());

        // Sizes the dialog to the preferred sizes of both panels and the button row.
        pack ();
    }

    /**
     * Uses iType directly as an array index, so a type of 2 selects the third button. A type below
     * 0 or above 3 throws ArrayIndexOutOfBoundsException.
     */
    private void selectType (JRadioButton[] buttons, int iType)
    {
        JRadioButton button = buttons[iType];

        button.setSelected (true);
    }

    /**
     * Returns the index of the first selected button. If no button is selected it returns 0, so
     * the first option is what gets stored.
     */
    private int getSelectType (JRadioButton[] buttons)
    {
        int iSelectedIndex = 0;
        JRadioButton button = null;

        for (int i = 0; i < buttons.length; i++)
        {
            button = buttons[i];
            if (button.isSelected ())
            {
                iSelectedIndex = i;
                break;
            }
        }

        return iSelectedIndex;
    }

    /**
     * Closes without writing anything, so the policy keeps its earlier values.
     */
    void cancelPressed ()
    {
        setVisible (false);
        dispose ();
    }

    /**
     * Stores each selected type even when its check box is cleared, because disabling a button
     * keeps its selection.
     */
    void okPressed ()
    {
        ConfigPolicy.instance ().enableCheckingSharedDevices (deviceCheckCheckBox.isSelected ());
        ConfigPolicy.instance ().enableCheckingSharedLuns (m_LunShareCheckBox.isSelected ());
        // These arrays must list the buttons in the same order as the constructor's arrays, or the
        // stored index would stand for a different option.
        JRadioButton[] deviceButtons =
        {
            deviceNoShareRadioButton, deviceUnconfigureRadioButton,
            deviceConfigureWarnRadioButton, deviceChoiceRadioButton
        };

        JRadioButton[] LUNButtons =
        {
            LUNNoShareRadioButton, LUNUnconfigureRadioButton,
            LUNConfigureWarnRadioButton, LUNChoiceRadioButton
        };

        ConfigPolicy.instance ().setDeviceCheckType (getSelectType (deviceButtons));
        ConfigPolicy.instance ().setLunCheckType (getSelectType (LUNButtons));

        setVisible (false);
        dispose ();
    }

    /**
     * Makes the four device radio buttons follow the check box's enabled state and leaves their
     * selection unchanged.
     */
    void deviceCheckSelected ()
    {
        boolean deviceCheckSelected = deviceCheckCheckBox.isSelected ();

        deviceCheckCheckBox.setSelected (deviceCheckSelected);
        deviceNoShareRadioButton.setEnabled (deviceCheckSelected);
        deviceUnconfigureRadioButton.setEnabled (deviceCheckSelected);
        deviceConfigureWarnRadioButton.setEnabled (deviceCheckSelected);
        deviceChoiceRadioButton.setEnabled (deviceCheckSelected);
    }

    /**
     * Makes the four LUN radio buttons follow the check box's enabled state and leaves their
     * selection unchanged.
     */
    void lunCheckSelected ()
    {
        boolean lunCheckSelected = m_LunShareCheckBox.isSelected ();

        m_LunShareCheckBox.setSelected (lunCheckSelected);
        LUNNoShareRadioButton.setEnabled (lunCheckSelected);
        LUNUnconfigureRadioButton.setEnabled (lunCheckSelected);
        LUNConfigureWarnRadioButton.setEnabled (lunCheckSelected);
        LUNChoiceRadioButton.setEnabled (lunCheckSelected);
    }

    /**
     * Compares the source by identity against the four registered controls, and events from any
     * other source are ignored.
     */
    public void actionPerformed (ActionEvent e)
    {
        Object src = e.getSource ();

        if (src == deviceCheckCheckBox)
        {
            deviceCheckSelected ();
        }
        else if (src == m_LunShareCheckBox)
        {
            lunCheckSelected ();
        }
        else if (src == canceljButton)
        {
            cancelPressed ();
        }
        else if (src == okjButton)
        {
            okPressed ();
        }
    }
}
