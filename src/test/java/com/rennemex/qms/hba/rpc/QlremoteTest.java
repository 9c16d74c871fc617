/*
 * Runs an RPC server inside the test JVM under a program number of its own, on a free TCP port,
 * and points a qlremote client at it over loopback. The server answers two procedures with fixed
 * nested replies: host info, and a linked list of two adapters, the first holding one device with
 * two LUNs. The first test checks that every field the server sets reads back the same through the
 * client, and that each next link ends in null. The second test checks that connecting to a
 * program nobody serves throws RPCError.
 */
package com.rennemex.qms.hba.rpc;

import static org.junit.Assert.*;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.clnt_create;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** qlremote calls over loopback TCP to a small test server that encodes with the project's XDR classes. */
public class QlremoteTest
{
	/** A transient program number, so an agent serving QLREMOTE on this machine is left alone. */
	static final int PROGRAM = 0x40000000 + qlremote.QLREMOTE;
	static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	/**
	 * Copies s into exactly n chars, cutting it or padding it with NUL chars to fit a fixed-width
	 * field.
	 */
	static char[] chars(String s, int n)
	{
		return Arrays.copyOf(s.toCharArray(), n);
	}

	/**
	 * String.trim drops every char at or below a space, NUL included, so "agenthost" padded to 64
	 * chars comes back as "agenthost".
	 */
	static String str(char[] c)
	{
		return new String(c).trim();
	}

	static class Agent extends JRPCServer
	{
		Agent() throws RPCError
		{
			// Clears any earlier mapping for this program and version, then registers the port
			// that StartTCP(0) gives under protocol 6, the IP protocol number of TCP.
			super(PROGRAM, qlremote.QLREMOTEVERS, true);
			UnregisterServer();
			RegisterServer(StartTCP(0), 6);
		}

		/**
		 * Encodes the reply for proc into out and returns true; for any other procedure it returns
		 * false without writing anything.
		 */
		public boolean DoCall(int proc, XDRStream in, XDRStream out)
		{
			if (proc == qlremote.getHostInfo)
			{
				HostInfo info = new HostInfo();
				info.acName = chars("agenthost", 64);
				info.acType = chars("Microsoft Windows 2000", 64);
				info.acVersion = chars("5.0", 64);
				info.acAgentVer = chars("2.1", 64);
				info.iQLdirectPresent = 1;
				info.acQLdirectVersion = chars("8.1.3", 64);
				info.iViewByPortName = 1;
				info.xdr_encode(out);
			}
			else if (proc == qlremote.getAdapters)
			{
				// The reply is built from the leaves up, so each next or list field points at an
				// object that is already filled: LUN 1, then LUN 0, the device, the second
				// adapter, and last the first adapter that heads the list. Fields that are not set
				// keep their defaults.
				LUNEntry lun1 = new LUNEntry();
				lun1.iLun = 1;
				lun1.acDriveLetterList = chars("EF", 32);
				LUNEntry lun0 = new LUNEntry();
				lun0.acProductId = chars("RAID5", 64);
				lun0.iCurrentPath = 1;
				lun0.bHasPhysicalPath = true;
				lun0.wPhysicalPath = 3;
				lun0.cMultipathControl = 0xC0;
				lun0.next = lun1;
				DeviceEntry device = new DeviceEntry();
				device.acVendorId = chars("ACME", 64);
				device.iTarget = 5;
				device.iNumberLUNs = 2;
				// 0x8001 sets the top bit of the short, and the test below compares the decoded
				// value as (short) 0x8001.
				device.wFlags = (short) 0x8001;
				device.acNodeName = new char[] { 0x20, 0, 0, 0xE0, 0x8B, 1, 2, 0xFF };
				device.LUNList = lun0;
				AdapterEntry second = new AdapterEntry();
				second.iAdapterNumber = 1;
				second.acHardwareType = chars("2300", 64);
				AdapterEntry first = new AdapterEntry();
				first.iDeviceCount = 1;
				first.acHardwareType = chars("2200", 64);
				first.acDeviceDriverVersion = chars("8.00.08", 64);
				first.security.acPassword = chars("secret", 128);
				first.DeviceList = device;
				first.next = second;
				RemoteAdapterList list = new RemoteAdapterList();
				list.value = first;
				list.xdr_encode(out);
			}
			else
			{
				return false;
			}
			return true;
		}
	}

	/**
	 * Made once in serve; the decode test uses it.
	 */
	static qlremote client;

	@BeforeClass
	public static void serve() throws Exception
	{
		// The constructor alone registers the server; no reference to the Agent is kept.
		new Agent();
		client = new qlremote(new clnt_create(LOOPBACK, PROGRAM, qlremote.QLREMOTEVERS, "tcp").GetClient());
	}

	@Test
	public void structuredRepliesDecodeInFull() throws Exception
	{
		HostInfo info = client.getHostInfo_1();
		assertEquals("agenthost", str(info.acName));
		assertEquals("Microsoft Windows 2000", str(info.acType));
		assertEquals("5.0", str(info.acVersion));
		assertEquals("2.1", str(info.acAgentVer));
		assertEquals(1, info.iQLdirectPresent);
		assertEquals("8.1.3", str(info.acQLdirectVersion));
		assertEquals(1, info.iViewByPortName);

		// getAdapters_1 returns a wrapper whose value is the head of the adapter list.
		AdapterEntry first = client.getAdapters_1().value;
		assertEquals(1, first.iDeviceCount);
		assertEquals("2200", str(first.acHardwareType));
		assertEquals("8.00.08", str(first.acDeviceDriverVersion));
		assertEquals("secret", str(first.security.acPassword));
		DeviceEntry device = first.DeviceList;
		assertEquals("ACME", str(device.acVendorId));
		assertEquals(5, device.iTarget);
		assertEquals(2, device.iNumberLUNs);
		assertEquals((short) 0x8001, device.wFlags);
		assertArrayEquals(new char[] { 0x20, 0, 0, 0xE0, 0x8B, 1, 2, 0xFF }, device.acNodeName);
		assertNull(device.next);
		LUNEntry lun = device.LUNList;
		assertEquals("RAID5", str(lun.acProductId));
		assertEquals(1, lun.iCurrentPath);
		assertTrue(lun.bHasPhysicalPath);
		assertEquals(3, lun.wPhysicalPath);
		assertEquals(0xC0, lun.cMultipathControl);
		// LUN 1 carries only its number and drive letters, and its next is null, which ends the
		// device's LUN chain.
		assertEquals(1, lun.next.iLun);
		assertEquals("EF", str(lun.next.acDriveLetterList));
		assertNull(lun.next.next);
		assertEquals(1, first.next.iAdapterNumber);
		assertEquals("2300", str(first.next.acHardwareType));
		// The second adapter had no devices set and no next, so it ends the list.
		assertNull(first.next.DeviceList);
		assertNull(first.next.next);
	}

	@Test(expected = RPCError.class)
	public void connectWhereNothingListensFails() throws Exception
	{
		// This overload passes its number where the program number goes; nothing serves PROGRAM + 1.
		new qlremote(LOOPBACK, PROGRAM + 1, "tcp");
	}
}
