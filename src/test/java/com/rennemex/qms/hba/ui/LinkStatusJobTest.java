package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ProgramFixture;

import org.junit.Test;

/**
 * Link Status shows the agent's totals (the adapter row first, then its devices), Reset
 * Current zeroes them, Refresh Current shows the change since the reset, Refresh Total the totals
 * again (never below that change; the agent's adapter row starts at two losses of sync).
 */
public class LinkStatusJobTest
{
	@Test
	public void linkStatusRefreshesCurrentAndTotalAndResets() throws Exception
	{
		ProgramFixture.start();
		Adapter adapter = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[0];
		final FibreAdapterLinkStatusTabPanel panel = (FibreAdapterLinkStatusTabPanel)ProgramFixture.tab(adapter, HBAConstants.getString("Link_Status"));
		assertEquals(3, panel.linkjTable.getRowCount());
		ProgramFixture.waitFor(() -> lossOfSync(panel) > 0);

		ProgramFixture.press(panel.resetCurrentjButton);
		assertEquals(0, lossOfSync(panel));
		ProgramFixture.press(panel.refreshCurrentjButton);
		final int current = lossOfSync(panel);
		assertTrue(current >= 0);
		ProgramFixture.press(panel.refreshTotaljButton);
		ProgramFixture.waitFor(() -> lossOfSync(panel) > current);
	}

	/** The adapter row's loss of sync count as shown, or -1 before a reply. */
	private static int lossOfSync(FibreAdapterLinkStatusTabPanel panel)
	{
		try { return Integer.parseInt(String.valueOf(panel.linkjTable.getValueAt(0, 2))); }
		catch (NumberFormatException e) { return -1; }
	}
}
