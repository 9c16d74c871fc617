/*
 * Shows an image loaded from a file path as a lowered-bevel label inside a UnitLayout panel whose
 * preferred size is 140 by 280 pixels.
 */
package com.rennemex.qms.hba.ui.wizard;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class WizardImage extends JPanel
{
	public WizardImage(String filename)
	{
		super();
		setLayout( new UnitLayout( ) );
		JLabel image = new JLabel( new ImageIcon( filename ) );
		setPreferredSize( new Dimension( 140, 280 ) );
		image.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
		add( image );
	}
}
