/*
 * Starts the program against the agent and walks the host's tabs in turn. The Information area is
 * painted offscreen and the host's OS type is checked. Topology's figure lists are counted,
 * Statistics is driven through a manual update, and Security changes the password and then changes
 * it back. Each tab is fetched through ProgramFixture.tab, and the last three tabs are looked up
 * by literal title.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.ProgramFixture;

import java.awt.image.BufferedImage;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The host's Information, Security, Topology and failover Statistics tabs, from the program's
 * start against the stand-in agent (a Windows host with QLdirect, two adapters sharing two disks).
 */
public class HostTabsJobTest
{
	@Test
	public void hostTabsShowInfoTopologyStatisticsAndChangePassword() throws Exception
	{
		ProgramFixture.start();
		Host host = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST);

		HostInfoTabPanel info = (HostInfoTabPanel)ProgramFixture.tab(host, HBAConstants.getString("Information"));
		HostGraphicArea area = (HostGraphicArea)ProgramFixture.find(info, HostGraphicArea.class);
		// Painting into an image runs the area's drawing code without showing it; only the absence
		// of an exception is tested here.
		area.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertTrue(host.getOSType().startsWith("Microsoft Windows"));

		HostTopologyTabPanel topology = (HostTopologyTabPanel)ProgramFixture.tab(host, "Topology");
		// Two adapters sharing two disks yield two adapter figures and three device figures.
		assertEquals(2, topology.adapterFigureVector.size());
		assertEquals(3, topology.deviceFigureVector.size());

		FibreAdapterFOStaticstics stats = (FibreAdapterFOStaticstics)ProgramFixture.tab(host, "Statistics");
		final FibreAdapterFOPanel adapter = (FibreAdapterFOPanel)ProgramFixture.find(stats, FibreAdapterFOPanel.class);
		// The first sample has arrived once getPrevReqIO leaves -1; more than a second then passes
		// before the update is pressed.
		ProgramFixture.waitFor(() -> adapter.getPrevReqIO() != -1);
		Thread.sleep(1100);
		ProgramFixture.click(ProgramFixture.button(stats, HBAConstants.getString("stat_update")));
		ProgramFixture.waitFor(() -> adapter.m_ReqActualIOjTextField.getText().length() > 0);
		assertTrue(Long.parseLong(adapter.m_ReqActualIOjTextField.getText()) > 0);

		HostSecurityTabPanel security = (HostSecurityTabPanel)ProgramFixture.tab(host, "Security");
		assertEquals("Password Update Complete!", apply(security, "secret", "changed"));
		// The old password is now "changed", so giving "secret" again must fail.
		assertEquals("Password Update Failed!", apply(security, "secret", "other"));
		// Changing back from "changed" to "secret" leaves the agent with the password the other
		// tests give.
		assertEquals("Password Update Complete!", apply(security, "changed", "secret"));
	}

	private static String apply(final HostSecurityTabPanel security, final String old, final String now) throws Exception
	{
		// All five fields are filled on the event thread and in one step, before Apply is clicked.
		SwingUtilities.invokeAndWait(() -> {
			security.sysLoginjTextField.setText("root");
			security.sysjPasswordField.setText("root");
			security.oldPasswordjPasswordField.setText(old);
			security.newPasswordjPasswordField.setText(now);
			security.verifyPasswordjPasswordField.setText(now);
		});
		ProgramFixture.click(security.ApplyjButton);
		// Returns the text of the message the program shows after Apply.
		return ProgramFixture.message();
	}
}
