package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ProgramFixture;

import org.junit.Test;

/**
 * Job 8: Link Status shows the agent's totals (the adapter row first, then its devices), Reset
 * Current zeroes them, Refresh Current shows the change since the reset, Refresh Total the totals.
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
		ProgramFixture.waitFor(() -> "2".equals(panel.linkjTable.getValueAt(0, 2)));

		ProgramFixture.press(panel.resetCurrentjButton);
		assertEquals("0", panel.linkjTable.getValueAt(0, 2));
		ProgramFixture.press(panel.refreshCurrentjButton);
		assertEquals("0", panel.linkjTable.getValueAt(0, 2));
		ProgramFixture.press(panel.refreshTotaljButton);
		ProgramFixture.waitFor(() -> "2".equals(panel.linkjTable.getValueAt(0, 2)));
	}
}
