package com.rennemex.qms.hba;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.rpc.ALARM;
import com.rennemex.qms.hba.rpc.AlarmServer;
import com.rennemex.qms.hba.rpc.qlalarm;

import java.net.InetAddress;
import java.util.Vector;

import org.junit.Test;

/** The program's AlarmServer receives ALARMs that the project's qlalarm client sends over loopback UDP. */
public class AlarmServerTest
{
	@Test
	public void alarmFromQlalarmReachesTheProgram() throws Exception
	{
		// A connected host as the program holds it, without an agent behind it.
		Host host = new Host();
		host.m_hostNameString = "localhost";
		host.m_hostInetAddress = InetAddress.getByName("localhost");
		host.m_adapterList = new Vector();
		host.m_currentListeners = new Vector();
		SCSIAdapter other = new SCSIAdapter(0, 0, 0, 0, 1, 0, 7, 0, "1040", "S0", "1", "1", "1");
		SCSIAdapter adapter = new SCSIAdapter(1, 1, 0, 0, 1, 1, 7, 0, "1040", "S1", "1", "1", "1");
		Device device = new Device(0, 0, 0, 1, 0, "ACME", "RAID", "1", new char[4],
			new char[] { 0x20, 0, 0, 0xE0, 0x8B, 1, 2, 3 }, new char[] { 0x21, 0, 0, 0xE0, 0x8B, 1, 2, 3 },
			(char) 0, (char) 0xFF, (short) 0, (short) 0);
		device.addLUN(new LUN(3, 0, "ACME", "RAID", "1", (char) 0, (char) 0xFF, 0));
		adapter.addDevice(device);
		host.m_adapterList.add(other);
		host.m_adapterList.add(adapter);
		ConnectionManager.instance().addConnected(host);

		final Vector seen = new Vector();
		AlarmServer server = new AlarmServer();
		server.addStatusListener(a -> seen.add(a));
		host.addCurrentPathListener((n, node, port, lun) -> seen.add(n + " " + node + " " + port + " " + lun));

		qlalarm client = new qlalarm(InetAddress.getLoopbackAddress(), "udp");
		ALARM alarm = new ALARM();
		"LocalHost".getChars(0, 9, alarm.host, 0);
		alarm.iAdapterNumber = 1;
		alarm.iType = qlalarm.ALARM_TYPE_ADAPTER_STATUS;
		alarm.iParam = 2;
		assertEquals(0, client.alarmNotify_1(alarm));
		assertSame(adapter, seen.get(0));
		assertEquals(0, adapter.getStatus());

		alarm.iType = qlalarm.ALARM_TYPE_CURRENT_PATH_CHANGE;
		String param = device.getNodeName() + "," + device.getPortName() + ",3";
		param.getChars(0, param.length(), alarm.param, 0);
		assertEquals(0, client.alarmNotify_1(alarm));
		assertEquals("1 " + param.replace(',', ' '), seen.get(1));
		assertEquals(2, seen.size());
		ConnectionManager.instance().removeConnected(host);
	}
}
