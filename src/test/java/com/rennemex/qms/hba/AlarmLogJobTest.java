/*
 * Tests alarm handling end to end. send() posts an ALARM for HOST over TCP to the qlalarm program
 * on the loopback, and each test waits for the visible effect: a new row in the open AlarmDialog,
 * an adapter's status and new-alarm flag, a re-read NVRAM, or a reconnected or removed host.
 */
package com.rennemex.qms.hba;

import static com.rennemex.qms.hba.ProgramFixture.*;
import static org.junit.Assert.*;

import com.rennemex.qms.hba.rpc.ALARM;
import com.rennemex.qms.hba.rpc.FibreNVRAM;
import com.rennemex.qms.hba.rpc.qlalarm;
import com.rennemex.qms.hba.ui.OptionsDialog;
import com.rennemex.qms.hba.ui.UpdateFibreNVRAM;
import com.rennemex.ui.AlarmDialog;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.AlarmEntry;
import com.rennemex.util.AlarmManager;

import java.awt.Window;
import java.net.InetAddress;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Alarms an agent sends (here with the project's qlalarm client) reach the program: the
 * open alarm log, filtered to the selection, the adapter blink until viewed, Clear, and the
 * handling of each alarm type (5, the current path, is in CurrentPathJobTest).
 */
public class AlarmLogJobTest
{
	static void send(int type, int adapter, int param) throws Exception
	{
		ALARM alarm = new ALARM();
		HOST.getChars(0, HOST.length(), alarm.host, 0);
		alarm.iType = type;
		alarm.iAdapterNumber = adapter;
		alarm.iParam = param;
		// HOST's characters are copied into the start of alarm.host, and 0 is the only result from
		// alarmNotify_1 that is accepted.
		assertEquals(0, new qlalarm(InetAddress.getLoopbackAddress(), "tcp").alarmNotify_1(alarm));
	}

	/**
	 * Null when HOST is not connected, as after a shutdown alarm.
	 */
	static Host host() { return ConnectionManager.instance().existsConnectedHost(HOST); }

	static AlarmDialog openAlarmLog() throws Exception
	{
		click(button(MainFrame.instance().getContentPane(), "Alarms"));
		return showing(AlarmDialog.class);
	}

	static void close(AlarmDialog dlg) throws Exception
	{
		click(button(dlg, "OK"));
		waitFor(() -> !dlg.isShowing());
	}

	@Test
	public void alarmShowsLiveInTheAdaptersLogBlinksUntilViewedAndClears() throws Exception
	{
		start();
		Adapter shown = host().getAdapterList()[0], other = host().getAdapterList()[1];
		select(shown);
		AlarmDialog dlg = openAlarmLog();
		JTable table = (JTable)find(dlg, JTable.class);
		// The row count is taken before sending, so the wait below needs exactly one new row.
		int rows = table.getRowCount();
		send(qlalarm.ALARM_TYPE_ADAPTER_STATUS, shown.getAdapterNumber(), 1);  // loop down
		send(qlalarm.ALARM_TYPE_ADAPTER_STATUS, other.getAdapterNumber(), 1);
		// Only the shown adapter's alarm adds a row; the other adapter's alarm changes that
		// adapter's status and sets its new-alarm flag instead.
		waitFor(() -> table.getRowCount() == rows + 1);
		assertEquals(shown.getAdapterNameString(), table.getValueAt(rows, 2));
		assertEquals(1, other.getStatus());
		assertTrue(other.newAlarmsExist());

		click(button(dlg, "Clear"));
		waitFor(() -> table.getRowCount() == 0);
		// Clear drops the shown adapter's alarms only (the log may also hold other hosts' alarms).
		String devices = "";
		// Collects the device IDs of this host's entries that are still in AlarmManager after
		// Clear.
		for (AlarmEntry e : AlarmManager.instance().getEntries())
			if (HOST.equals(e.getHostName()))
				devices += e.getDeviceID() + ";";
		assertTrue(devices.contains(other.getAdapterNameString()));
		assertFalse(devices.contains(shown.getAdapterNameString()));
		close(dlg);

		select(other);
		dlg = openAlarmLog();
		// Opening the log with the other adapter selected clears its new-alarm flag and moves its
		// status from 1 to 2.
		assertFalse(other.newAlarmsExist());
		assertEquals(2, other.getStatus());
		close(dlg);
		// Acknowledges the shown adapter's alarms so later tests do not start with them
		// outstanding.
		shown.acknowledgeAlarms();
	}

	@Test
	public void alarmWithTheWorldSelectedShowsInTheOpenLog() throws Exception
	{
		HBATreeControl control = start();
		// Row 0 of the tree is the root, so no host or adapter narrows the log, and the alarm for
		// adapter 1 must still appear.
		SwingUtilities.invokeAndWait(() -> control.getTree().setSelectionRow(0));
		AlarmDialog dlg = openAlarmLog();
		JTable table = (JTable)find(dlg, JTable.class);
		int rows = table.getRowCount();
		send(qlalarm.ALARM_TYPE_ADAPTER_STATUS, host().getAdapterList()[1].getAdapterNumber(), 0);
		waitFor(() -> table.getRowCount() == rows + 1);
		close(dlg);
	}

	@Test
	public void nvramAndFlashAlarmsReReadTheAdapter() throws Exception
	{
		start();
		final FibreAdapter adapter = (FibreAdapter)host().getAdapterList()[0];
		final FibreNVRAM[] read = new FibreNVRAM[1];
		// The client records the NVRAM handed to it; the flash sequence number is set to -1 so the
		// wait can tell when it has been read again.
		UpdateFibreNVRAM client = n -> read[0] = n;
		adapter.register(client);
		adapter.setFlashSequenceNumber(-1);
		send(qlalarm.ALARM_TYPE_ADAPTER_NVRAM_CHANGE, adapter.getAdapterNumber(), 1);
		send(qlalarm.ALARM_TYPE_ADAPTER_FLASH_CHANGE, adapter.getAdapterNumber(), 0);
		waitFor(() -> read[0] != null && adapter.getFlashSequenceNumber() != -1);
		adapter.deregister(client);
	}

	@Test
	public void configurationChangeReconnectsTheHost() throws Exception
	{
		start();
		final Host before = host();
		send(qlalarm.ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE, 0, 0);
		// The wait needs a new Host object, not the one taken before the alarm, with both adapters
		// back.
		waitFor(() -> host() != null && host() != before && host().getAdapterList().length == 2);
	}

	@Test
	public void hostShutdownRemovesTheHost() throws Exception
	{
		start();
		send(qlalarm.ALARM_TYPE_HOST_SHUTDOWN, 0, 0);
		waitFor(() -> host() == null);
		final JDialog[] box = new JDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && find(w, JOptionPane.class) != null)
					box[0] = (JDialog)w;
			return box[0] != null;
		});
		assertEquals("Host shutting down...", box[0].getTitle());
		click(button(box[0], "OK"));
		// With no host left, Options has no polling interval to check and closes on OK.
		click(menu("View", "Options..."));
		OptionsDialog options = showing(OptionsDialog.class);
		click(button(options, "OK"));
		waitFor(() -> !options.isShowing());
		// Connects again so later tests find HOST with its two adapters.
		HostFactory.createHost("localhost");
		waitFor(() -> host() != null && host().getAdapterList().length == 2);
	}
}
