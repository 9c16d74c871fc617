/*
 * Drives the running program through the first adapter of the connected host. It opens three of
 * that adapter's tabs by their localized titles and reads the serial number and the device row
 * count. It then works the Statistics buttons while watching the chart's ChartData at its newest
 * point, index getDataPoints() - 1. The Set Rate helpers open the dialog without waiting for it,
 * because it may be modal, and close it with OK or Cancel.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ProgramFixture;
import com.rennemex.ui.tools.chart.ChartData;
import com.rennemex.ui.tools.chart.LineChart;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The adapter's Information, Statistics (the chart moves on Update, Set Rate, Reset) and
 * Device List tabs.
 */
public class AdapterTabsJobTest
{
	@Test
	public void adapterTabsShowInfoDevicesAndStatistics() throws Exception
	{
		ProgramFixture.start();
		Adapter adapter = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[0];

		AdapterInfoTabPanel info = (AdapterInfoTabPanel)ProgramFixture.tab(adapter, HBAConstants.getString("Information"));
		assertEquals("S10448", info.serialNumberjTextField.getText());
		AdapterDeviceListTabPanel list = (AdapterDeviceListTabPanel)ProgramFixture.tab(adapter, HBAConstants.getString("Device_List"));
		assertEquals(2, list.devicejTable.getRowCount());

		AdapterStatisticsTabPanel stats = (AdapterStatisticsTabPanel)ProgramFixture.tab(adapter, HBAConstants.getString("Statistics"));
		final ChartData chart = ((LineChart)ProgramFixture.find(stats, LineChart.class)).getChartData();
		final int last = chart.getDataPoints() - 1;
		final AbstractButton update = ProgramFixture.button(stats, HBAConstants.getString("stat_update"));
		// Update moves the chart: the newest point gets a time label and the I/O count.
		ProgramFixture.waitFor(() -> { update.doClick(); Thread.sleep(300); return chart.getData(3, last) > 0; });
		assertNotNull(chart.getLabel(last));
		double before = chart.getData(3, last);

		// Reset clears the newest point's label. After the next Update the label is back, and the
		// value must be lower than the one read before Reset.
		ProgramFixture.button(stats, HBAConstants.getString("stat_reset")).doClick();
		assertNull(chart.getLabel(last));
		update.doClick();
		ProgramFixture.waitFor(() -> chart.getLabel(last) != null);
		assertTrue(chart.getData(3, last) < before);

		// Auto is clicked once here and once at the end, so it finishes in the state it started
		// in.
		AbstractButton auto = ProgramFixture.button(stats, HBAConstants.getString("stat_auto"));
		auto.doClick();
		// Each call sets the rate and reads it back from a fresh dialog, first 7 and then 5, so
		// the second check cannot pass on a stale value.
		assertEquals("7", rate(stats, "7"));
		assertEquals("5", rate(stats, "5"));
		auto.doClick();
	}

	/** Sets the sampling rate through Set Rate and gives what the dialog then shows. */
	private static String rate(AdapterStatisticsTabPanel stats, String seconds) throws Exception
	{
		// The first dialog takes the new value and OK. The second is only read and then cancelled,
		// so reading changes nothing.
		close(open(stats).m_PolljTextField, seconds, true);
		return close(open(stats).m_PolljTextField, null, false);
	}

	private static PollIntervalDialog open(AdapterStatisticsTabPanel stats) throws Exception
	{
		// click rather than press, because invokeAndWait would block here until a modal dialog
		// closed.
		ProgramFixture.click(ProgramFixture.button(stats, HBAConstants.getString("stat_rate")));
		return ProgramFixture.showing(PollIntervalDialog.class);
	}

	private static String close(JTextField field, String seconds, boolean ok) throws Exception
	{
		// The dialog is found from its field, so the caller passes only the field.
		final PollIntervalDialog dialog = (PollIntervalDialog)javax.swing.SwingUtilities.getWindowAncestor(field);
		String shown = field.getText();
		if (seconds != null)
			field.setText(seconds);
		ProgramFixture.click(ok ? dialog.m_OKjButton : dialog.m_CanceljButton);
		// Waiting for the close keeps showing() on the next open from finding this dialog again.
		ProgramFixture.waitFor(() -> !dialog.isShowing());
		return shown;
	}
}
