/*
 * Draws a host's image at the top-left corner, then four labelled lines of text: name, OS type, OS
 * version and agent version. The lines start at x=225 and sit 30 pixels apart, from y=20 down to
 * y=110.
 */
package com.rennemex.ui;

import com.rennemex.Host;

import java.awt.Font;
import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class HostGraphicArea extends GraphicArea
{

	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
	
	Host m_Host = null;
	
	public HostGraphicArea(Host host, ImageIcon graphicImage)
	{
			super(graphicImage);
			
			m_Host = host;
	}
	
	public void paint(Graphics g)
	{
			g.setFont( new Font("Courier", Font.PLAIN, 12) );
			
			g.drawImage(m_GraphicImage.getImage(), 0, 0, this);
			g.drawString(res.getString("Host_Name") + m_Host.getHostName(), 225, 20);
			g.drawString(res.getString("OS_Type_") + m_Host.getOSType(), 225, 50);
			g.drawString(res.getString("OS_Version_") + m_Host.getOSVersion(), 225, 80);
			g.drawString(res.getString("Agent_Version_") + m_Host.getAgentVersion(), 225, 110);
			// Called last so child components paint over the image and text. Because the panel is
			// non-opaque, the super call does not clear what was drawn.
			super.paint(g);
	}

}
