package com.rennemex.qms.hba;

import static com.rennemex.qms.hba.ProgramFixture.*;
import static org.junit.Assert.*;

import com.rennemex.qms.hba.com.Com;
import com.rennemex.ui.EventDialog;
import com.rennemex.ui.tools.DetailsDialog;
import com.rennemex.util.EventManager;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The event log shows what the program logs while it is open, details on double-click, Clear. */
public class EventLogJobTest
{
	@Test
	public void openEventLogShowsAFailedRequestLiveWithDetailsAndClears() throws Exception
	{
		start();
		click(menu("View", "Event Log..."));
		final EventDialog dlg = showing(EventDialog.class);
		final JTable table = (JTable)find(dlg, JTable.class);
		final int rows = table.getRowCount();
		// A request the host's RPC thread can't send fails there, and the thread logs it.
		ConnectionManager.instance().existsConnectedHost(HOST).getCOM().postRequest(new Com(c -> {}, 4, 1, "x", 0));
		// The log tells the dialog on the RPC thread, so the sorted view may lag a moment behind.
		waitFor(() -> {
			try { return table.getRowCount() > rows && table.getValueAt(table.getRowCount() - 1, 2).toString().startsWith("RPC request 4 for Host"); }
			catch (RuntimeException e) { return false; }
		});
		final int row = table.getRowCount() - 1;

		SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
			0, 0, 5, table.getCellRect(row, 2, true).y + 2, 2, false)));
		DetailsDialog details = showing(DetailsDialog.class);
		assertTrue(((JTextArea)find(details, JTextArea.class)).getText().contains("RPC request 4 for Host"));
		SwingUtilities.invokeAndWait(details::dispose);

		click(button(dlg, "Clear"));
		waitFor(() -> table.getRowCount() == 0);
		assertNull(EventManager.instance().getEntries());
		click(button(dlg, "OK"));
		waitFor(() -> !dlg.isShowing());
	}
}
