package com.rennemex.qms.hba;

import static org.junit.Assert.*;

import com.rennemex.ui.MainFrame;

import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * The program starts to the main window with the HBA tab and the World node's About
 * tab, and "-h localhost" connects the host named on the command line.
 */
public class StartJobTest
{
	@Test
	public void startsWithHbaTabWorldAboutAndCommandLineHost() throws Exception
	{
		HBATreeControl control = ProgramFixture.start();
		MainFrame frame = MainFrame.instance();
		assertTrue(frame.isShowing());
		assertTrue(frame.getTitle().endsWith("HBA View"));
		JTabbedPane tabs = (JTabbedPane)ProgramFixture.find(frame.getContentPane(), JTabbedPane.class);
		assertEquals("HBA", tabs.getTitleAt(0));
		assertEquals("World", control.getTree().getModel().getRoot().toString());
		Host host = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST);
		assertEquals(2, host.getAdapterList().length);
	}

	@Test
	public void hostNameHoldingTheGroupSwitchStaysAHost()
	{
		CommandLine line = new CommandLine(new String[] {"-hsan-gw1"});
		assertTrue(line.isHostSpecified());
		assertFalse(line.isGroupSpecified());
		assertEquals("san-gw1", line.getParam());
	}
}
