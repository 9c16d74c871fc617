package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ProgramFixture;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JTable;

import org.junit.Test;

/**
 * Diagnostics runs the loopback and the read/write buffer tests on the agent and shows
 * its replies: the loopback result in one row, the read/write result in one row per loop id (the
 * stand-in agent passes each test, on the loop ids 129 and 130 of adapter 0's devices in the data
 * file).
 */
public class DiagnosticsJobTest
{
	@Test
	public void loopbackAndReadWriteBufferTestsShowResults() throws Exception
	{
		ProgramFixture.start();
		Adapter adapter = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[0];
		AdapterDiagnosticsPanel panel = (AdapterDiagnosticsPanel)ProgramFixture.tab(adapter, HBAConstants.getString("Diagnostics"));
		JTable table = panel.m_TestResultjTable;
		ProgramFixture.press(panel.m_LoopBackjButton);
		assertEquals(1, table.getRowCount());
		assertEquals(Arrays.asList("Passed", 0, 0, 0), Arrays.asList(table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(0, 2), table.getValueAt(0, 3)));

		ProgramFixture.press(panel.m_ReadWritejButton);
		assertEquals(2, table.getRowCount());
		assertEquals(new HashSet<Object>(Arrays.asList("129/Passed", "130/Passed")), new HashSet<Object>(Arrays.asList(table.getValueAt(0, 0), table.getValueAt(1, 0))));
		assertEquals(0, table.getValueAt(0, 1));
	}
}
