package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ProgramFixture;

import org.junit.Test;

/**
 * Job 11: Diagnostics runs the loopback and the read/write buffer tests on the agent and shows
 * their result tables (built from the adapter, as the panel does).
 */
public class DiagnosticsJobTest
{
	@Test
	public void loopbackAndReadWriteBufferTestsShowResults() throws Exception
	{
		ProgramFixture.start();
		Adapter adapter = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[0];
		AdapterDiagnosticsPanel panel = (AdapterDiagnosticsPanel)ProgramFixture.tab(adapter, HBAConstants.getString("Diagnostics"));
		ProgramFixture.press(panel.m_LoopBackjButton);
		assertTrue(panel.m_TestResultjTable.getModel() instanceof FibreLoopbackTestResultTableModel);
		ProgramFixture.press(panel.m_ReadWritejButton);
		assertTrue(panel.m_TestResultjTable.getModel() instanceof FibreReadWriteBufferTestResultTableModel);
		assertEquals(2, panel.m_TestResultjTable.getRowCount());
	}
}
