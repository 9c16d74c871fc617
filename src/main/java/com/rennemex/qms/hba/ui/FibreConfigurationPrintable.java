/*
 * Prints the host's adapters, their devices and each device's LUNs as text lines over as many
 * pages as needed. The cursors i, j and k persist between print calls, so each page continues
 * where the last stopped. The Start copies let a repeat call for the same index redraw identical
 * lines. maxPages rises once per overflowing page to admit the next index, so pages must be
 * requested in order from 0.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.LUN;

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

class FibreConfigurationPrintable implements Printable
{

	/**
	 * Cursors kept across calls: i over adapters, j over devices of adapter i, k over LUNs of
	 * device j.
	 */
	int i;
	int k;
	int j;
	int iStart;
	int kStart;
	int jStart;
	int maxPages;
	/**
	 * Index of the page last begun; -1 makes the first call count as a new page.
	 */
	int pageProcessing;
	/**
	 * In points; 18 is a quarter inch, and with inch_1_16 it sets the text's left and top offset
	 * of 27.
	 */
	public static final double inch_1_4 = 18.0D;
	public static final double inch_1_16 = 9D;
	Host m_Host;
	Vector m_AdapterVector;


	FibreConfigurationPrintable(Host host, Vector adapterVector)
	{
		i = 0;
		k = 0;
		j = 0;
		iStart = 0;
		kStart = 0;
		jStart = 0;
		maxPages = 0;
		pageProcessing = -1;
		m_Host = null;
		m_AdapterVector = null;
		m_Host = host;
		m_AdapterVector = adapterVector;
	}

	/**
	 * Draws host name, current date and the 1-based page number, then returns y moved down one
	 * line.
	 */
	private double printHeader(Graphics2D g2, FontMetrics fm, int pageIndex, double currentHeight)
	{
		StringBuffer buffer = new StringBuffer("");
		String hostName = m_Host.getHostName();
		buffer.append("QMSJ Configuration for Host:  " + hostName + ", Date:  " + new Date() + ", Page:  " + (pageIndex + 1));
		g2.drawString(buffer.toString(), (float)(inch_1_4 + 9D), (float)currentHeight);
		currentHeight += fm.getHeight();
		return currentHeight;
	}

	private void printOutline(Graphics2D g2d, PageFormat pf)
	{
		Rectangle2D pageOutline = new Rectangle2D.Double(pf.getImageableX(), pf.getImageableY(), pf.getImageableWidth(), pf.getImageableHeight());
		g2d.draw(pageOutline);
	}

	private double printSeperator(Graphics g, PageFormat pf, FontMetrics fm, double h)
	{
		g.drawLine((int)pf.getImageableX(), (int)h, (int)pf.getImageableX() + (int)pf.getImageableWidth(), (int)h);
		h += fm.getHeight();
		return h;
	}

	private boolean checkPageBreak(PageFormat pf, double h)
	{
		return h > pf.getImageableHeight();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		boolean pageAdd = false;
		// Only indexes up to maxPages exist; with no overflow yet maxPages is 0, so index 1
		// returns NO_SUCH_PAGE.
		if(pageIndex > maxPages)
			return NO_SUCH_PAGE;
		// A new index saves the cursors as this page's start and lets this rendering raise
		// maxPages. A repeat restores them, since one page may be rendered more than once.
		if(pageProcessing != pageIndex)
		{
			pageAdd = true;
			pageProcessing = pageIndex;
			iStart = i;
			jStart = j;
			kStart = k;
		} else
		{
			i = iStart;
			j = jStart;
			k = kStart;
		}
		double currentWidth = pf.getImageableWidth() - inch_1_16;
		double height = pf.getImageableHeight() - inch_1_16;
		double offValue = inch_1_4 + inch_1_16;
		double currentHeight = 0.0D;
		StringBuffer buffer = new StringBuffer();
		FontMetrics fm = g.getFontMetrics();
		Graphics2D g2 = (Graphics2D)g;
		g2.setPaint(Color.black);
		currentHeight = offValue + (double)fm.getHeight();
		g2.setFont(new Font("Courier", Font.BOLD, 10));
		currentHeight = printHeader(g2, fm, pageIndex, currentHeight);
		g2.setFont(new Font("Courier", Font.PLAIN, 10));
		currentHeight = printSeperator(g, pf, fm, currentHeight);
		while(i < m_AdapterVector.size()) 
		{
			Adapter adapter = (Adapter)m_AdapterVector.elementAt(i);
			// Each adapter must be a FibreAdapter or this cast throws.
			buffer.append("Adapter " + adapter.getAdapterNumber() + " Node:  " + ((FibreAdapter)adapter).getNodeName());
			g2.drawString(buffer.toString(), (float)offValue, (float)currentHeight);
			currentWidth = fm.stringWidth(buffer.toString());
			currentHeight += fm.getHeight();
			// Breaking here leaves i and j unchanged, so the next page reprints this adapter line
			// before continuing.
			if(checkPageBreak(pf, currentHeight))
			{
				printOutline(g2, pf);
				if(pageAdd)
					maxPages++;
				return PAGE_EXISTS;
			}
			buffer.delete(0, buffer.length());
			Device deviceList[] = adapter.getDeviceList();
			while(j < deviceList.length) 
			{
				Device device = deviceList[j];
				buffer.append("  Device " + j + " Node:  " + device.getNodeName() + ", " + "Port:  " + device.getPortName());
				// Checks room for both the device line and its path line before drawing either, so
				// the two stay on one page.
				if(checkPageBreak(pf, currentHeight + 2 * fm.getHeight()))
				{
					printOutline(g2, pf);
					if(pageAdd)
						maxPages++;
					return PAGE_EXISTS;
				}
				g2.drawString(buffer.toString(), (float)offValue, (float)currentHeight);
				currentWidth = fm.stringWidth(buffer.toString());
				currentHeight += fm.getHeight();
				// Indents the path line under the node name. For Device 0 the first colon is at
				// index 15, giving 18 spaces.
				int indentValue = buffer.toString().indexOf(":") + 3;
				buffer.delete(0, buffer.length());
				for(int z = 0; z < indentValue; z++)
					buffer.append(" ");

				buffer.append("(Path/Target/Loop)  (" + device.getBus() + "/" + device.getTarget() + "/" + device.getLoopId() + "), " + "Path Control:  ");
				// Unconfigured takes precedence over visible and hidden; none of the three prints
				// Invalid.
				if(device.isUnconfigured())
					buffer.append("Unconfigured");
				else
				if(device.isVisible())
					buffer.append("Visible");
				else
				if(device.isHidden())
					buffer.append("Hidden");
				else
					buffer.append("Invalid");
				g2.drawString(buffer.toString(), (float)offValue, (float)currentHeight);
				currentWidth = fm.stringWidth(buffer.toString());
				currentHeight += fm.getHeight();
				// The next page repeats the adapter and device lines, then resumes LUNs at k.
				if(checkPageBreak(pf, currentHeight))
				{
					printOutline(g2, pf);
					if(pageAdd)
						maxPages++;
					return PAGE_EXISTS;
				}
				buffer.delete(0, buffer.length());
				Object lunList[] = device.getLUNList();
				while(k < lunList.length) 
				{
					LUN lun = (LUN)lunList[k];
					buffer.append("    LUN " + lun.getLun() + " Path Control:  ");
					// The device's flag, not the LUN's, decides Unconfigured for each LUN line.
					if(device.isUnconfigured())
						buffer.append("Unconfigured");
					else
					if(lun.isEnabled())
					{
						buffer.append("Enabled");
						if(lun.isPreferred())
							buffer.append(", Preferred");
						else
							buffer.append(", Alternate");
					} else
					{
						buffer.append("Disabled");
					}
					if(checkPageBreak(pf, currentHeight + fm.getHeight()))
					{
						printOutline(g2, pf);
						if(pageAdd)
							maxPages++;
						return PAGE_EXISTS;
					}
					g2.drawString(buffer.toString(), (float)offValue, (float)currentHeight);
					currentWidth = fm.stringWidth(buffer.toString());
					currentHeight += fm.getHeight();
					buffer.delete(0, buffer.length());
					k++;
				}
				k = 0;
				j++;
			}
			currentHeight = printSeperator(g, pf, fm, currentHeight);
			j = 0;
			i++;
			// i is already advanced here, so the next page starts at the next adapter without
			// repeating this one.
			if(checkPageBreak(pf, currentHeight))
			{
				printOutline(g2, pf);
				if(pageAdd)
					maxPages++;
				return PAGE_EXISTS;
			}
		}
		// Everything is printed, so the cursors reset and maxPages stays put; the next index then
		// gets NO_SUCH_PAGE.
		i = j = k = 0;
		printOutline(g2, pf);
		return PAGE_EXISTS;
	}
}
