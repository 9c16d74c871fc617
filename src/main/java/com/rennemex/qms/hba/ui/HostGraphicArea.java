/*
 * Paints a host panel: the vendor icon at the top-left corner, then four label and value text rows
 * for host name, OS type, OS version and agent version, taken from the Host. Row positions, the
 * background color and whether the values line up in one column come from vendor settings read
 * through HBAConstants. The positions and the column flag are static, so they are read once when
 * the class loads and shared by every instance. paint() measures each label with the current font
 * to place its value.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;

public class HostGraphicArea extends GraphicArea 
{
	private static final int HGAP 			= 10;
	/**
	 * Index 0 to 3 hold the host name, OS type, OS version and agent version rows; paint() uses
	 * each Point's x for the label and its y as the baseline for both label and value.
	 */
	private static final Point[] LOCATIONS 	= getPoints();
	private static final boolean COLUMN_FORMAT = useColumnFormat();
	
	private Host m_Host = null;
	
	public HostGraphicArea( Host host, Icon graphicImage ) 
	{
		super( graphicImage );
		m_Host = host;
		// The background comes from the vendor setting "host_background_color", which must hold a
		// Color; HostInfoTabPanel copies this color to itself.
		setBackground( (Color) HBAConstants.getVendorObject("host_background_color") );
	}
	
		/**
		 * Assign the proper locations to each of the host string elements depending
		 * on the vendor settings.  These elements include: 
		 * 	- host name 
		 *  - OS type 
		 *  - OS version 
		 *  - Agent version
		 */
	private static final Point[] getPoints()
	{
		Point[] points = new Point[4];
		
		points[0] = (Point) HBAConstants.getVendorObject("host_host_name_location");
		points[1] = (Point) HBAConstants.getVendorObject("host_os_type_location");
		points[2] = (Point) HBAConstants.getVendorObject("host_os_version_location");
		points[3] = (Point) HBAConstants.getVendorObject("host_agent_version_location");
			
		return points;
	}
	
		/**
		 * See if the values should be drawn aligned in a single column (true)
		 * or each directly after its own label (false).
		 */
	private static final boolean useColumnFormat()
	{
		Boolean bool = (Boolean) HBAConstants.getVendorObject("host_column_format");
		return bool;
	}
	
	
		/**
		 * Paint the host graphic and its string values.
		 */
	public void paint( Graphics g )
	{		
		m_GraphicImage.paintIcon( this, g, 0, 0 );	
		
		String vendorString 	= HBAConstants.getString("Host_Name");  
		String productIDString = HBAConstants.getString("OS_Type_");
		String productRevString = HBAConstants.getString("OS_Version_");
		String lunString 		= HBAConstants.getString("Agent_Version_");
		
		FontMetrics metrics = g.getFontMetrics();
		int vendorWidth 	= metrics.stringWidth( vendorString );
		int productIDWidth 	= metrics.stringWidth( productIDString );
		int productRevWidth = metrics.stringWidth( productRevString );
		int lunWidth 		= metrics.stringWidth( lunString );
	
		int maxWidth = Math.max( vendorWidth, productIDWidth );
		maxWidth = Math.max( maxWidth, productRevWidth );
		maxWidth = Math.max( maxWidth, lunWidth );
		
		// Column mode puts every value at one x: the host name label's x plus the widest label
		// plus HGAP. For example, label x 10 and widths 60, 50, 70 and 80 give offset 10+80+10 =
		// 100, while the host name value alone would start at 10+60+10 = 80.
		int offset 			= LOCATIONS[0].x + maxWidth + HGAP;
		int vendorOffset 	= LOCATIONS[0].x + vendorWidth + HGAP;
		int idOffset 		= LOCATIONS[1].x + productIDWidth + HGAP;
		int revOffset 		= LOCATIONS[2].x + productRevWidth + HGAP;
		int lunOffset 		= LOCATIONS[3].x + lunWidth + HGAP;
				
		if ( COLUMN_FORMAT )
		{
			vendorOffset 	= offset;
			idOffset 		= offset;
			revOffset 		= offset;
			lunOffset 		= offset;
		}
		
		g.drawString( vendorString, LOCATIONS[0].x, LOCATIONS[0].y );
		g.drawString( m_Host.getHostName(), vendorOffset, LOCATIONS[0].y );
		
		g.drawString( productIDString, LOCATIONS[1].x, LOCATIONS[1].y );
		g.drawString( m_Host.getOSType(), idOffset, LOCATIONS[1].y );
		
		g.drawString( productRevString, LOCATIONS[2].x, LOCATIONS[2].y );
		g.drawString( m_Host.getOSVersion(), revOffset, LOCATIONS[2].y );
		
		g.drawString( lunString, LOCATIONS[3].x, LOCATIONS[3].y );
		g.drawString( m_Host.getAgentVersion(), lunOffset, LOCATIONS[3].y );
		
		super.paint( g );
	}

	
}
