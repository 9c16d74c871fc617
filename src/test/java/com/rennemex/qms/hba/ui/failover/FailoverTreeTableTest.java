/*
 * Builds a small failover tree of one device with two LUNs, the second holding a port node with
 * two paths, and checks that a JTreeTable over a FailoverModel shows one row per visible tree row,
 * gives the expected cell values, and collapses the device on a double click in the tree column.
 */
package com.rennemex.qms.hba.ui.failover;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.LUN;
import com.rennemex.ui.tools.treetable.JTreeTable;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import org.junit.Test;

public class FailoverTreeTableTest
{
	@Test
	public void rowsFollowTreeExpansion()
	{
		LUN path1 = new LUN(1, 0, "v", "p", "r", (char)0xC0, (char)0xFF, 1);
		// The port's path array has null in slot 0 and path1 in slot 1, and the assertions below
		// read these back as columns 1 and 2.
		FailoverNode port = new FailoverPortNode("P", new LUN[] {null, path1});
		FailoverNode lun0 = new FailoverLunNode("Lun 0");
		FailoverNode lun1 = new FailoverLunNode("Lun 1");
		lun1.setChildren(new FailoverNode[] {port});
		FailoverNode device = new FailoverDeviceNode("Device D");
		device.setChildren(new FailoverNode[] {lun0, lun1});
		FailoverNode root = FailoverModel.createRoot();
		root.setChildren(new FailoverNode[] {device});

		JTreeTable table = new JTreeTable(new FailoverModel(root, 2));
		table.getTree().setRootVisible(false);
		table.getTree().setShowsRootHandles(true);
		// With the root hidden and nothing expanded, only the device row is visible.
		assertEquals(1, table.getRowCount());

		table.getTree().expandPath(new TreePath(new Object[] {root, device, lun1}));
		// expandPath also expands every ancestor, so the rows are device, Lun 0, Lun 1 and the
		// port node, which makes four.
		assertEquals(4, table.getRowCount());
		assertEquals("Lun 1", table.getValueAt(2, 0));
		assertNull(table.getValueAt(3, 1));
		assertSame(path1, table.getValueAt(3, 2));

		// A double click on the tree column reaches the tree and closes the device row.
		table.setSize(400, 200);
		Rectangle cell = table.getCellRect(0, 0, false);
		// The event has a click count of 2 and is placed inside row 0's tree cell, so the toggle
		// applies to the device, which leaves one row.
		table.editCellAt(0, 0, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0,
			InputEvent.BUTTON1_MASK, cell.x + 60, cell.y + 5, 2, false));
		assertEquals(1, table.getRowCount());
	}
}
