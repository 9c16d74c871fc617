package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.ProgramFixture;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Job 12: a device's and a LUN's Information tabs draw their graphic areas.
 */
public class DeviceLunTabsJobTest
{
	@Test
	public void deviceAndLunInformationTabsDraw() throws Exception
	{
		ProgramFixture.start();
		Device device = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[0].getDeviceList()[0];
		DeviceInfoTabPanel info = (DeviceInfoTabPanel)ProgramFixture.tab(device, HBAConstants.getString("Information"));
		((DeviceGraphicArea)ProgramFixture.find(info, DeviceGraphicArea.class)).paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());

		LUN lun = (LUN)device.getLUNList()[1];
		LUNInfoTabPanel lunInfo = (LUNInfoTabPanel)ProgramFixture.tab(lun, HBAConstants.getString("Information"));
		((LUNGraphicArea)ProgramFixture.find(lunInfo, LUNGraphicArea.class)).paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
	}
}
