/*
 * Builds adapter trees in memory and checks two things: LoadBalancedList spreads preferred paths
 * across adapters, and a device's applyLUNMask changes only the LUNs that have a new control byte
 * waiting.
 */
package com.rennemex.qms.hba;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/** Load Balance (High Availability edition), tested on the list behind the edition check. */
public class LoadBalancedListTest
{
	/**
	 * Adds one SCSI adapter to adapters, with a single device holding LUNs 0 and 1, both set to
	 * lunControl, and returns those two LUNs. The adapter, the device and the last byte of the
	 * port name all take number, so each call gives a separate path.
	 */
	private static LUN[] addAdapter(Vector adapters, int number, char lunControl)
	{
		Adapter adapter = new SCSIAdapter(number, number, 0, 0, 1, 1, 7, 0, "t", "s", "f", "b", "d");
		char[] port = {0x21, 0, 0, 0, 0, 0, 0, (char)number};
		Device device = new Device(0, number, 0, number, 0, "v", "p", "r", new char[8],
			new char[] {0x20, 0, 0, 0, 0, 0, 0, 1}, port, (char)0, (char)0xFF, (short)0, (short)0);
		adapter.addDevice(device);
		LUN[] luns = {new LUN(0, 0, "v", "p", "r", lunControl, (char)0xFF, 0),
			new LUN(1, 0, "v", "p", "r", lunControl, (char)0xFF, 0)};
		device.addLUN(luns[0]);
		device.addLUN(luns[1]);
		adapters.add(adapter);
		return luns;
	}

	@Test
	public void balanceSpreadsPreferredPathsOverAdapters()
	{
		Vector adapters = new Vector();
		LUN[] viaA = addAdapter(adapters, 0, (char)0xC0);
		LUN[] viaB = addAdapter(adapters, 1, (char)0xC0);
		// A new list reports itself invalid until balanceList has run.
		LoadBalancedList list = new LoadBalancedList(adapters, null, true, true);
		assertTrue(list.isInvalid());

		list.balanceList();

		assertFalse(list.isInvalid());
		// With two adapters and two LUNs, LUN 0 is preferred only through adapter 0 and LUN 1 only
		// through adapter 1, so each adapter carries one preferred path.
		assertTrue(viaA[0].isPreferred());
		assertFalse(viaB[0].isPreferred());
		assertFalse(viaA[1].isPreferred());
		assertTrue(viaB[1].isPreferred());
	}

	/** What Apply does on success: a LUN without a pending change keeps its control byte. */
	@Test
	public void applyLUNMaskKeepsLunsWithoutAPendingChange()
	{
		LUN[] luns = addAdapter(new Vector(), 0, (char)0x80);
		// Only LUN 0 gets a pending value, so after the apply it reads 0xC0 while LUN 1 still
		// reads the 0x80 it was built with.
		luns[0].setRawNewMultiPathControl((char)0xC0);
		luns[0].getDevice().applyLUNMask();
		assertEquals(0xC0, luns[0].getRawMultiPath());
		assertEquals(0x80, luns[1].getRawMultiPath());
	}
}
