/*
 * Shows a dialog that edits two shared-storage checks kept by the ConfigPolicy singleton, one for
 * devices and one for LUNs. jbInit builds both panels, reads the current on/off flags and check
 * types from ConfigPolicy, and selects the matching radio buttons through selectType. Each check
 * box turns its own four radio buttons on or off through deviceCheckSelected or lunCheckSelected.
 * OK writes the flags, and the chosen button indexes found by getSelectType, back to ConfigPolicy
 * and then disposes the dialog. Cancel disposes it without writing anything.
 */
package com.rennemex.ui;

import com.rennemex.ConfigPolicy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class FibreOptionsConfigurationDialog extends JDialog {
	
	/**
	 * Shared by all instances, and every label and border title is looked up in it by key. A
	 * missing key throws MissingResourceException inside jbInit.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");	
	
	JPanel buttonjPanel = new JPanel();
	JButton okjButton = new JButton();
	JButton canceljButton = new JButton();
	JPanel deviceToHostjPanel = new JPanel();
	JPanel lunToHostjPanel = new JPanel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JCheckBox LUNCheckjCheckBox = new JCheckBox();
	JRadioButton LUNNoSharejRadioButton = new JRadioButton();
	JRadioButton LUNUnconfigurejRadioButton = new JRadioButton();
	JRadioButton LUNUnconfigureDisplayjRadioButton = new JRadioButton();
	JRadioButton LUNChoicejRadioButton = new JRadioButton();
	JCheckBox deviceCheckjCheckBox = new JCheckBox();
	JRadioButton deviceNoSharejRadioButton = new JRadioButton();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	JRadioButton deviceUnconfigurejRadioButton = new JRadioButton();
	JRadioButton deviceConfigureDisplayjRadioButton = new JRadioButton();
	JRadioButton deviceChoicejRadioButton = new JRadioButton();
	
	public FibreOptionsConfigurationDialog( Frame frame, String title, boolean modal )
	{
			super( frame, title, modal );
			// If jbInit throws, the exception is only printed and pack is skipped, so the dialog
			// is left partly built and unsized.
			try
			{
				jbInit();
				pack();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Builds the widgets first and then loads ConfigPolicy state into them. Whether the options
	 * are enabled depends only on the policy flags, while which option is selected depends only on
	 * the stored check types.
	 */
	void jbInit() throws Exception {

		EmptyBorder spaceBorder = new EmptyBorder(1,1,1,1);
		TitledBorder deviceHostTitle = new TitledBorder(res.getString("Options_for_sharing"));
		CompoundBorder deviceHostBorder = new CompoundBorder(deviceHostTitle, spaceBorder);
		TitledBorder lunHostTitle = new TitledBorder(res.getString("Options_for_sharing1"));
		CompoundBorder lunHostBorder = new CompoundBorder(lunHostTitle, spaceBorder);
		
		okjButton.setText(res.getString("OK"));
		okjButton.addActionListener(new java.awt.event.ActionListener()
		{ 
				public void actionPerformed(ActionEvent e) 
				{
					okPressed(); 
				} 
			}); 
		canceljButton.setText(res.getString("Cancel"));
		canceljButton.addActionListener(new java.awt.event.ActionListener()
		{ 
				public void actionPerformed(ActionEvent e) 
				{
					cancelPressed(); 
				} 
			}); 
		LUNCheckjCheckBox.setText(res.getString("Check_for_shared"));
		LUNCheckjCheckBox.addActionListener(new java.awt.event.ActionListener()
		{ 
				public void actionPerformed(ActionEvent e) 
				{
					lunCheckSelected(); 
				} 
			}); 
		LUNNoSharejRadioButton.setText(res.getString("Do_not_allow_selected"));
		LUNUnconfigurejRadioButton.setText(res.getString("Disable_the_LUN_on"));
		LUNUnconfigureDisplayjRadioButton.setText(res.getString("Enable_the_selected") + res.getString("enabled_on_another"));
		LUNChoicejRadioButton.setText(res.getString("Ask_these_options"));
		deviceCheckjCheckBox.setText(res.getString("Check_for_shared1"));
		deviceCheckjCheckBox.addActionListener(new java.awt.event.ActionListener()
		{ 
				public void actionPerformed(ActionEvent e) 
				{
					deviceCheckSelected(); 
				} 
			}); 
		deviceNoSharejRadioButton.setText(res.getString("Do_not_allow_selected1") + res.getString("allowed_"));
		deviceUnconfigurejRadioButton.setText(res.getString("Un_configure_the") + res.getString("select_device_"));
		deviceConfigureDisplayjRadioButton.setText(res.getString("Configure_the") + res.getString("is_already_configured"));
		deviceChoicejRadioButton.setText(res.getString("Ask_these_options1"));
		lunToHostjPanel.setBorder(lunHostBorder);
		deviceToHostjPanel.setBorder(deviceHostBorder);
		lunToHostjPanel.setLayout( gridBagLayout3 );
		deviceToHostjPanel.setLayout( gridBagLayout4 );

		// Buttons go SOUTH, the device panel NORTH and the LUN panel CENTER, so any extra height
		// from resizing goes to the LUN panel.
		this.getContentPane().add(buttonjPanel, BorderLayout.SOUTH);
		buttonjPanel.add(okjButton);
		buttonjPanel.add(canceljButton);

		// Row 0 holds the check box with the default CENTER anchor. From row 1 on, the anchor is
		// WEST so the four options line up at the left edge.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx =0;
		gbc.gridy =0;

		deviceToHostjPanel.add(deviceCheckjCheckBox, gbc);

		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		deviceToHostjPanel.add(deviceNoSharejRadioButton, gbc);
		gbc.gridy = 2;
		deviceToHostjPanel.add(deviceUnconfigurejRadioButton, gbc);
		gbc.gridy = 3;
		deviceToHostjPanel.add(deviceConfigureDisplayjRadioButton, gbc);
		gbc.gridy = 4;
		deviceToHostjPanel.add(deviceChoicejRadioButton, gbc);

		// A fresh constraints object resets the anchor to CENTER, so the LUN check box is centred
		// the same way as the device one.
		gbc = new GridBagConstraints();

		gbc.gridx =0;
		gbc.gridy =0;

		lunToHostjPanel.add(LUNCheckjCheckBox, gbc);

		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		lunToHostjPanel.add(LUNNoSharejRadioButton, gbc);
		gbc.gridy = 2;
		lunToHostjPanel.add(LUNUnconfigurejRadioButton, gbc);
		gbc.gridy = 3;
		lunToHostjPanel.add(LUNUnconfigureDisplayjRadioButton, gbc);
		gbc.gridy = 4;
		lunToHostjPanel.add(LUNChoicejRadioButton, gbc);

		this.getContentPane().add(deviceToHostjPanel, BorderLayout.NORTH);
		this.getContentPane().add(lunToHostjPanel, BorderLayout.CENTER);
		
		// Gives both buttons the larger of their preferred widths and heights. For example, 60x25
		// and 80x25 both become 80x25, so OK and Cancel are the same size.
		Dimension size = okjButton.getPreferredSize();
		size.width = Math.max( size.width, canceljButton.getPreferredSize().width );
		size.height = Math.max( size.height, canceljButton.getPreferredSize().height );
		okjButton.setPreferredSize( size );
		canceljButton.setPreferredSize( size );
		
		// Options start disabled when their check is off in the policy, matching what
		// deviceCheckSelected and lunCheckSelected do on later clicks.
		boolean bDeviceCheckEnabled = ConfigPolicy.instance().isCheckingSharedDevices();
		boolean bLUNCheckEnabled = ConfigPolicy.instance().isCheckingSharedLuns();
		
		deviceCheckjCheckBox.setSelected( bDeviceCheckEnabled );
		deviceNoSharejRadioButton.setEnabled( bDeviceCheckEnabled );
		deviceUnconfigurejRadioButton.setEnabled( bDeviceCheckEnabled );
		deviceConfigureDisplayjRadioButton.setEnabled( bDeviceCheckEnabled );
		deviceChoicejRadioButton.setEnabled( bDeviceCheckEnabled );
		
		LUNCheckjCheckBox.setSelected( bLUNCheckEnabled );
		LUNNoSharejRadioButton.setEnabled( bLUNCheckEnabled );
		LUNUnconfigurejRadioButton.setEnabled( bLUNCheckEnabled );
		LUNUnconfigureDisplayjRadioButton.setEnabled( bLUNCheckEnabled );
		LUNChoicejRadioButton.setEnabled( bLUNCheckEnabled );
		
		// Each group makes its four options mutually exclusive, so setSelected on one button
		// deselects the others.
		ButtonGroup deviceGroup = new ButtonGroup();
		deviceGroup.add(deviceNoSharejRadioButton);
		deviceGroup.add(deviceUnconfigurejRadioButton);
		deviceGroup.add(deviceConfigureDisplayjRadioButton);
		deviceGroup.add(deviceChoicejRadioButton);
		
		ButtonGroup lunGroup = new ButtonGroup();
		lunGroup.add(LUNNoSharejRadioButton);
		lunGroup.add(LUNUnconfigurejRadioButton);
		lunGroup.add(LUNUnconfigureDisplayjRadioButton);
		lunGroup.add(LUNChoicejRadioButton);
		
		// Array order maps ConfigPolicy's integer check type to a button: 0 is no-share, 1
		// unconfigure, 2 unconfigure-and-display, 3 ask. A stored LUN type of 2 therefore selects
		// LUNUnconfigureDisplayjRadioButton. okPressed builds the same order, so a change here
		// must be matched there.
		JRadioButton[] LUNButtons = new JRadioButton[]
		{
			LUNNoSharejRadioButton,
			LUNUnconfigurejRadioButton,
			LUNUnconfigureDisplayjRadioButton,
			LUNChoicejRadioButton
		};

		selectType( LUNButtons, ConfigPolicy.instance().getLunCheckType() );

		JRadioButton[] deviceButtons = new JRadioButton[]
		{
			deviceNoSharejRadioButton,
			deviceUnconfigurejRadioButton,
			deviceConfigureDisplayjRadioButton,
			deviceChoicejRadioButton
		};

		selectType( deviceButtons, ConfigPolicy.instance().getDeviceCheckType() );

	}
	
	/**
	 * Selects the button at index iType. A value outside 0 to buttons.length-1 throws
	 * ArrayIndexOutOfBoundsException, which leaves jbInit through the constructor's catch.
	 */
	private void selectType( JRadioButton[] buttons, int iType )
	{
		JRadioButton button = buttons[ iType ];
		button.setSelected( true );
	}
	
	/**
	 * Returns the index of the first selected button, or 0 when none is selected, so an empty
	 * selection is saved as the first option.
	 */
	private int getSelectType( JRadioButton[] buttons )
	{
		int iSelectedIndex = 0;
		JRadioButton button = null;
		
		for( int i = 0; i < buttons.length; i++ )
		{
			button = buttons[ i ];
			if( button.isSelected() )
			{
				iSelectedIndex = i;
				break;
			}
		}
		
		return iSelectedIndex;
	}
	
    /**
     * Closes without touching ConfigPolicy, so every change made in the dialog is dropped.
     */
    final void cancelPressed() 
    {
		setVisible(false);
		dispose();
    }
    
	/**
	 * Writes the types back even when a check is off, because disabled radio buttons keep their
	 * selection; the stored type is the last one chosen.
	 */
	final void okPressed() 
	{
		
		ConfigPolicy.instance().enableCheckingSharedDevices( deviceCheckjCheckBox.isSelected() );
		ConfigPolicy.instance().enableCheckingSharedLuns( LUNCheckjCheckBox.isSelected() );
		
		// Same index order as in jbInit, so a type that was loaded there and left alone is written
		// back with its original value.
		JRadioButton[] deviceButtons = new JRadioButton[]
		{
			deviceNoSharejRadioButton,
			deviceUnconfigurejRadioButton,
			deviceConfigureDisplayjRadioButton,
			deviceChoicejRadioButton
		};
		
		JRadioButton[] LUNButtons = new JRadioButton[]
		{
			LUNNoSharejRadioButton,
			LUNUnconfigurejRadioButton,
			LUNUnconfigureDisplayjRadioButton,
			LUNChoicejRadioButton
		};

		ConfigPolicy.instance().setDeviceCheckType( getSelectType( deviceButtons ) );
		 
		ConfigPolicy.instance().setLunCheckType( getSelectType( LUNButtons ) );
		
		setVisible(false);
		dispose();
	}

	/**
	 * Enables the four device options only while the check box is ticked; the selected option is
	 * kept either way.
	 */
	final void deviceCheckSelected()
	{
		boolean deviceCheckSelected = deviceCheckjCheckBox.isSelected();
		deviceCheckjCheckBox.setSelected( deviceCheckSelected );
		deviceNoSharejRadioButton.setEnabled( deviceCheckSelected );
		deviceUnconfigurejRadioButton.setEnabled( deviceCheckSelected );
		deviceConfigureDisplayjRadioButton.setEnabled( deviceCheckSelected );
		deviceChoicejRadioButton.setEnabled( deviceCheckSelected );
	}
	
	/**
	 * Enables the four LUN options only while the check box is ticked; the selected option is kept
	 * either way.
	 */
	final void lunCheckSelected()
	{
		boolean lunCheckSelected = LUNCheckjCheckBox.isSelected();
		LUNCheckjCheckBox.setSelected( lunCheckSelected );
		LUNNoSharejRadioButton.setEnabled( lunCheckSelected );
		LUNUnconfigurejRadioButton.setEnabled( lunCheckSelected );
		LUNUnconfigureDisplayjRadioButton.setEnabled( lunCheckSelected );
		LUNChoicejRadioButton.setEnabled( lunCheckSelected );
	}

}
