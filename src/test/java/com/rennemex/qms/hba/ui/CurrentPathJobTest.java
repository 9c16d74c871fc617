package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.ProgramFixture;
import com.rennemex.qms.hba.ui.failover.FailoverDialog;
import com.rennemex.ui.tools.treetable.JTreeTable;
import com.rennemex.util.AlarmEntry;
import com.rennemex.util.AlarmManager;

import org.junit.Test;

/**
 * Host > Current Path... shows every LUN's paths; Set Current on the alternate path asks
 * the agent, and the view follows the agent's current-path alarm, which the alarm log names
 * after the adapter of the new current path (here not the host's last adapter).
 */
public class CurrentPathJobTest
{
	@Test
	public void setCurrentFollowsAgentAlarm() throws Exception
	{
		ProgramFixture.select(ConfigureJobTest.host());
		ProgramFixture.click(ProgramFixture.menu("Host", "Current Path..."));
		FailoverDialog d = ProgramFixture.showing(FailoverDialog.class);
		JTreeTable t = (JTreeTable)ProgramFixture.find(d.getContentPane(), JTreeTable.class);
		assertEquals("Lun 0", t.getValueAt(1, 0));
		final LUN a0 = (LUN)t.getValueAt(2, 1), a1 = (LUN)t.getValueAt(2, 2);
		assertTrue(a0.hasCurrentPath() && !a1.hasCurrentPath());

		ConfigureJobTest.pick(ConfigureJobTest.rightClick(t, 2, 2), "Set Current");
		ProgramFixture.waitFor(() -> a1.hasCurrentPath() && !a0.hasCurrentPath());
		ConfigureJobTest.pick(ConfigureJobTest.rightClick(t, 2, 1), "Set Current");
		ProgramFixture.waitFor(() -> a0.hasCurrentPath() && !a1.hasCurrentPath());
		ProgramFixture.waitFor(() -> {
			AlarmEntry[] alarms = AlarmManager.instance().getEntries();
			return a0.getDevice().getAdapter().getAdapterNameString().equals(alarms[alarms.length - 1].getDeviceID());
		});
		ProgramFixture.click(ProgramFixture.button(d.getContentPane(), "Close"));
		ProgramFixture.waitFor(() -> !d.isShowing());
	}
}
