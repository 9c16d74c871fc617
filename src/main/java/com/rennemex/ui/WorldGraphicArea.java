package com.rennemex.ui;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/*
   Displays the about graphic with the product information
*/

public class WorldGraphicArea
       extends GraphicArea
{
  public WorldGraphicArea( ImageIcon graphicImage)
  {
    super( graphicImage);
  } // WorldGraphicArea Constructor

  public void paint( Graphics g)
  {
    // Text goes at fixed pixel offsets over the image, then super.paint runs, so anything it draws
    // lands on top.
    g.drawImage( m_GraphicImage.getImage(), 0, 0, this);
    g.drawString( MainFrame_AboutBox.m_Product,274, 14);
    g.drawString( MainFrame_AboutBox.m_Version, 274, 52);
    g.drawString( MainFrame_AboutBox.m_Copyright, 320, 92);
    g.drawString( MainFrame_AboutBox.m_Comments1, 342, 134);
    g.drawString( MainFrame_AboutBox.m_Comments2, 360, 175);
    g.drawString( MainFrame_AboutBox.m_Comments3, 384, 216);
    super.paint( g);
  } // WorldGraphicArea Paint
} // WorldGraphicArea
