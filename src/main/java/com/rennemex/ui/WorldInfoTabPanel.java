/*
 * White panel that shows the about graphic on its west side, using an image path looked up in the
 * com.rennemex.Res bundle. Construction runs jbInit, which sets the layout, adds the graphic and
 * calls updateInformation; any exception there is printed rather than thrown, leaving a partly
 * built panel. A nested LogoArea can paint the enclosing panel's m_LogoImage with fixed text
 * beside it, sizing itself to that image.
 */
package com.rennemex.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class WorldInfoTabPanel extends JPanel
{
  // Class Variables
  static ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

  BorderLayout m_BorderLayout = new BorderLayout();
  /**
   * Built during field initialisation, before the constructor body, so a missing bundle key throws
   * out of construction itself rather than inside jbInit's try block.
   */
  WorldGraphicArea m_GraphicArea = new WorldGraphicArea( new ImageIcon( res.getString( "about_gif")));

  // Logo image painted by LogoArea
  ImageIcon m_LogoImage;

  public WorldInfoTabPanel()
  {
    try
    {
      jbInit();
    } // try  Block
    catch( Exception e)
    {
      e.printStackTrace();
    } // catch Block
  } // Constructor


  private void jbInit() throws Exception
  {
    this.setLayout( m_BorderLayout);

    TitledBorder settingsTitle = new TitledBorder(res.getString( "General_Information"));
    EmptyBorder spaceBorder = new EmptyBorder( 5, 5, 5, 5);
    CompoundBorder informationBorder = new CompoundBorder( settingsTitle, spaceBorder);

    this.add( m_GraphicArea, BorderLayout.WEST);

    // Set background to white
    this.setBackground( Color.white);

    // Update information
    updateInformation();
  } // JbInit

  private static class LogoArea
          extends JPanel
  {
    private final WorldInfoTabPanel outer;

    public LogoArea( final WorldInfoTabPanel outer)
    {
      super( new FlowLayout( FlowLayout.LEFT));
      this.outer= outer;
      // Transparent to show window background
      setOpaque( false);
    } // Constructor

    public void paint( Graphics g)
    {
      // Reads m_LogoImage from the enclosing panel at paint time, so it has to be set before this
      // area is shown.
      g.drawImage( outer.m_LogoImage.getImage(), 0, 0, this);
      g.drawString( "Storage Admin Console", 274, 14);
      g.drawString( "1.0.8", 274, 52);
      g.drawString( "Copyright (c) 2000", 320, 92);
      g.drawString( "Remote Command and", 342, 134);
      g.drawString( "Control Adapter", 360, 175);
      g.drawString( "Utility.", 384, 216);
      super.paint( g);
    } // Paint

    public Dimension getPreferredSize()
    {
      return( new Dimension( outer.m_LogoImage.getIconWidth(), outer.m_LogoImage.getIconHeight()));
    } // GetPreferredSize
  } // LogoArea

  public void updateInformation()
  {
    // No information to update
  } // updateInformation
} // WorldInfoTabPanel
