/*
 * Prints a host's fibre configuration. Each page has a header, then for each adapter its node
 * name, for each device its node, port, path/target/loop and path control, and for each LUN its
 * state. The print system may call print more than once for the same page, so the adapter, device
 * and LUN cursors i, j and k live in fields. The first call for a page saves them as the page
 * start; a repeat call rewinds to that start. Each page that fills up on its first rendering adds
 * one to maxPages, which decides where NO_SUCH_PAGE begins.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.LUN;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Date;
import java.util.Vector;

class FibreConfigurationPrintable implements Printable {
	public static final double inch_1_4 = 18;	// a quarter inch in points
	public static final double inch_1_16 = 9;	// margin in points

	/**
	 * Cursors: i is the adapter index, j the device index within that adapter, k the LUN index
	 * within that device.
	 */
	int			i = 0;
	int			k = 0;
	int			j = 0;

	int			iStart = 0;
	int			kStart = 0;
	int			jStart = 0;

	/**
	 * maxPages starts at 0, so page 0 is always printed. pageProcessing starts at -1, so the first
	 * call counts as a new page.
	 */
	int				maxPages = 0;
	int				pageProcessing = -1;

	Host 			m_Host = null;
	Vector			m_AdapterVector = null;

	FibreConfigurationPrintable(Host host, Vector adapterVector)
	{
		m_Host = host;
		m_AdapterVector = adapterVector;
	}

	private double printHeader(Graphics2D g2, FontMetrics metrics, int pageIndex, double currentHeight)
	{

		StringBuffer	buffer = new StringBuffer("");
		// The page number printed counts from 1.
		buffer.append("QMSJ Configuration for Host:  " + m_Host.getHostName() + ", Date:  " + new Date() + ", Page:  " + (pageIndex + 1));
		g2.drawString(buffer.toString(), 27.0F, (float)currentHeight);
		currentHeight += metrics.getHeight();

		return currentHeight;
	}
	private void printOutline(Graphics2D g2, PageFormat pf)
	{
		Rectangle2D outline = new Rectangle2D.Double(pf.getImageableX(), pf.getImageableY(),
		  pf.getImageableWidth(), pf.getImageableHeight());
		g2.draw(outline);
	}

	private double printSeperator(Graphics g, PageFormat pf, FontMetrics metrics, double currentHeight)
	{
		g.drawLine((int)pf.getImageableX(), (int)currentHeight,
			(int)pf.getImageableX() + (int)pf.getImageableWidth(), (int)currentHeight);
		currentHeight += metrics.getHeight();

		return currentHeight;
	}

	private boolean checkPageBreak(PageFormat pf, double currentHeight)
	{
		if ( (currentHeight) > (pf.getImageableHeight()) )
			return true;

		return false;
	}
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		boolean	bNewPage = false;
		// Example: page 0 fills up, so maxPages becomes 1 and page 1 is rendered; if page 1 ends
		// the data, a request for page 2 returns NO_SUCH_PAGE.
		if (pageIndex > maxPages)
		{
			return NO_SUCH_PAGE;
		}

		// a new page remembers where it starts; a repeated call for the same page resumes from there
		if ( pageProcessing != pageIndex )
		{
			bNewPage = true;
			pageProcessing = pageIndex;

			iStart = i;
			jStart = j;
			kStart = k;
		}
		else
		{
			i = iStart;
			j = jStart;
			k = kStart;
		}

		double width = pf.getImageableWidth() - inch_1_16;
		double height = pf.getImageableHeight() - inch_1_16;
		double currentWidth = 0.0d;
		double currentHeight = 0.0d;

		StringBuffer	buffer = new StringBuffer("");

		// init variables
		FontMetrics metrics = g.getFontMetrics();
		Graphics2D g2 = (Graphics2D)g;
		g2.setPaint(Color.black);
		// The first line sits 27 points plus one line height below the top.
		currentHeight = 27.0 + metrics.getHeight();

		// print header
		g2.setFont(new Font("Courier", Font.BOLD, 10));
		currentHeight = printHeader(g2, metrics, pageIndex, currentHeight);
		g2.setFont(new Font("Courier", Font.PLAIN, 10));
		currentHeight = printSeperator(g, pf, metrics, currentHeight);

		while ( i<m_AdapterVector.size() )
		{
			Adapter adapter = (Adapter)m_AdapterVector.elementAt(i);
			// The cast assumes every adapter in the vector is a FibreAdapter.
			buffer.append("Adapter " + adapter.getAdapterNumber() + " Node:  " + ((FibreAdapter)adapter).getNodeName());
			g2.drawString(buffer.toString(), 27.0F, (float)currentHeight);
			currentWidth = metrics.stringWidth(buffer.toString());
			currentHeight += metrics.getHeight();
			// A break here leaves i unchanged, so the next page starts by drawing this adapter
			// line again.
			if ( checkPageBreak(pf, currentHeight) )
			{
				printOutline(g2, pf);
				if ( bNewPage )
				{
					maxPages++;
				}
				return PAGE_EXISTS;
			}
			buffer.delete(0, buffer.length());
			Device[] devices = adapter.getDeviceList();
			while ( j<devices.length )
			{
				Device device = devices[j];
				buffer.append("  Device " + j + " Node:  " + device.getNodeName() + ", Port:  " + device.getPortName());
				// Room for both device lines is checked before drawing either, so the pair never
				// splits across pages; j stays put, and the device is drawn again next page.
				if ( checkPageBreak(pf, currentHeight + 2 * metrics.getHeight()) )
				{
					printOutline(g2, pf);
					if ( bNewPage )
					{
						maxPages++;
					}
					return PAGE_EXISTS;
				}
				g2.drawString(buffer.toString(), 27.0F, (float)currentHeight);
				currentWidth = metrics.stringWidth(buffer.toString());
				currentHeight += metrics.getHeight();
				// The continuation line is indented to the node name: in "  Device 0 Node:  ..."
				// the colon sits at 15, so the indent is 18.
				int index = buffer.toString().indexOf(":") + 3;

				buffer.delete(0, buffer.length());
				for ( int l=0; l<index; l++ )
				{
					buffer.append(" ");
				}
				// The path control shows the first state that holds, in the order unconfigured,
				// visible, hidden, otherwise Invalid.
				buffer.append("(Path/Target/Loop)  (" + device.getBus() + "/" + device.getTarget() + "/" + device.getLoopId() + "), " + "Path Control:  " + (device.isUnconfigured() ? "Unconfigured" : (device.isVisible() ? "Visible" : (device.isHidden() ? "Hidden" : "Invalid"))));
				g2.drawString(buffer.toString(), 27.0F, (float)currentHeight);
				currentWidth = metrics.stringWidth(buffer.toString());
				currentHeight += metrics.getHeight();
				if ( checkPageBreak(pf, currentHeight) )
				{
					printOutline(g2, pf);
					if ( bNewPage )
					{
						maxPages++;
					}
					return PAGE_EXISTS;
				}
				buffer.delete(0, buffer.length());
				Object[]	luns = device.getLUNList();
				while ( k<luns.length )
				{
					LUN lun = (LUN)luns[k];
					buffer.append("    LUN " + lun.getLun() + " Path Control:  ");
					// An unconfigured device overrides each LUN's own enabled and preferred state.
					if ( device.isUnconfigured() )
					{
						buffer.append("Unconfigured");
					}
					else if ( lun.isEnabled() )
					{
						buffer.append("Enabled");
						if ( lun.isPreferred() )
						{
							buffer.append(", Preferred");
						}
						else
						{
							buffer.append(", Alternate");
						}
					}
					else
					{
						buffer.append("Disabled");
					}
					// A LUN break keeps k, so the next page redraws the adapter and device lines
					// and then continues at the same LUN.
					if ( checkPageBreak(pf, currentHeight + metrics.getHeight()) )
					{
						printOutline(g2, pf);
						if ( bNewPage )
						{
							maxPages++;
						}
						return PAGE_EXISTS;
					}
					g2.drawString(buffer.toString(), 27.0F, (float)currentHeight);
					currentWidth = metrics.stringWidth(buffer.toString());
					currentHeight += metrics.getHeight();
					buffer.delete(0, buffer.length());
					k++;
				}
				// Inner cursors reset so the next device, or the next adapter, starts from its
				// first entry.
				k = 0;
				j++;
			}
			currentHeight = printSeperator(g, pf, metrics, currentHeight);
			j = 0;
			i++;
			// i was already advanced, so a break here starts the next page with the next adapter.
			if ( checkPageBreak(pf, currentHeight) )
			{
				printOutline(g2, pf);
				if ( bNewPage )
				{
					maxPages++;
				}
				return PAGE_EXISTS;
			}
		}
		// After all output the cursors return to zero for a later job. This final page adds
		// nothing to maxPages, so the next page index gets NO_SUCH_PAGE.
		i = 0;
		j = 0;
		k = 0;
		printOutline(g2, pf);
		return PAGE_EXISTS;
	}
}
