/*
 * Opens the Information tab of the first device on the host's first adapter, then that of the
 * device's second LUN. It paints each tab's graphic area into an offscreen image through a logging
 * DebugGraphics and searches the logged text for the values the agent reported. The helper drawn
 * turns one paint into a string of everything the area drew.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.ProgramFixture;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.DebugGraphics;

import org.junit.Test;

/**
 * A device's and a LUN's Information tabs draw what the agent reports of them (the default
 * data file's device.0: SEAGATE ST336752FC 0005, LUNs 0,1,2).
 */
public class DeviceLunTabsJobTest
{
	@Test
	public void deviceAndLunInformationTabsDraw() throws Exception
	{
		ProgramFixture.start();
		Device device = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[0].getDeviceList()[0];
		DeviceInfoTabPanel info = (DeviceInfoTabPanel)ProgramFixture.tab(device, HBAConstants.getString("Information"));
		String drawn = drawn(ProgramFixture.find(info, DeviceGraphicArea.class));
		assertTrue(drawn, drawn.contains("\"SEAGATE\"") && drawn.contains("\"ST336752FC\"") && drawn.contains("\"0005\""));

		// The LUN at index 1 of the list is expected to draw the number "1" along with the
		// device's vendor.
		LUN lun = (LUN)device.getLUNList()[1];
		LUNInfoTabPanel lunInfo = (LUNInfoTabPanel)ProgramFixture.tab(lun, HBAConstants.getString("Information"));
		drawn = drawn(ProgramFixture.find(lunInfo, LUNGraphicArea.class));
		assertTrue(drawn, drawn.contains("\"1\"") && drawn.contains("\"SEAGATE\""));
	}

	/** The strings the area draws when painted. */
	private static String drawn(Component area)
	{
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The log stream is static on DebugGraphics, so it is set before painting, and each call
		// of drawn points it at a fresh buffer.
		DebugGraphics.setLogStream(new PrintStream(log, true));
		// An offscreen image gives the area a graphics target without putting anything on screen.
		DebugGraphics g = new DebugGraphics(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
		// LOG_OPTION makes each drawing call, drawString included, write a line with its arguments
		// and strings in quotes, which is what the asserts look for.
		g.setDebugOptions(DebugGraphics.LOG_OPTION);
		area.paint(g);
		return log.toString();
	}
}
