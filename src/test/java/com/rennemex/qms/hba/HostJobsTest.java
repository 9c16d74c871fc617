/*
 * Drives host jobs through the menus of one running program, which is started once for the class
 * and shared by every test. Each test that disconnects or changes a setting puts it back in
 * finally, using reconnect() and the saved values, so the next test finds HOST connected with two
 * adapters. The exit and second-start tests run extra copies in child JVMs through child(), whose
 * exit status tells how each copy ended.
 */
package com.rennemex.qms.hba;

import static com.rennemex.qms.hba.ProgramFixture.*;
import static org.junit.Assert.*;

import com.rennemex.Application;
import com.rennemex.QConstants;
import com.rennemex.qms.hba.rpc.qlalarmServer;
import com.rennemex.qms.hba.ui.BroadcastIntervalDialog;
import com.rennemex.qms.hba.ui.BrowserLocationDialog;
import com.rennemex.qms.hba.ui.LicenseDialog;
import com.rennemex.qms.hba.ui.PollingDialog;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.HostManager;
import com.rennemex.util.Utilities;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.acplt.oncrpc.OncRpcPortmapClient;
import org.acplt.oncrpc.OncRpcProtocols;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Host-level jobs driven through the menus: exit, a second start forwarding -g, connect,
 * disconnect, polling, groups, host file, broadcast, Help and the logo.
 */
public class HostJobsTest
{
	/**
	 * Shared by all tests and set once by start() before any test runs.
	 */
	static HBATreeControl control;

	@BeforeClass
	public static void start() throws Exception
	{
		control = ProgramFixture.start();
	}

	static Host host()
	{
		return ConnectionManager.instance().existsConnectedHost(HOST);
	}

	static void disconnect() throws Exception
	{
		select(host());
		click(menu("Host", "Disconnect"));
		waitFor(() -> !ConnectionManager.instance().existsConnected(HOST));
	}

	static void reconnect() throws Exception
	{
		// Creates the host only when it is missing, then waits for both adapters, so it can also
		// follow a test that already reconnected.
		if (host() == null)
			HostFactory.createHost("localhost");
		waitFor(() -> host() != null && host().getAdapterList().length == 2);
	}

	/** Waits for a dialog showing a button with this text, and presses it. */
	static void answer(String text) throws Exception
	{
		final JDialog[] d = new JDialog[1];
		// Looks over every window, so it also finds a dialog that is not focused; when several
		// match, the last one found is pressed.
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && button((JDialog)w, text) != null)
					d[0] = (JDialog)w;
			return d[0] != null;
		});
		press(button(d[0], text));
	}

	/** Picks the file in the file chooser that is showing. */
	static void choose(final File file) throws Exception
	{
		final JFileChooser fc = (JFileChooser)find(showing(JDialog.class), JFileChooser.class);
		// Both calls run on the event dispatch thread in one task, so the approval sees the file
		// that was just set.
		SwingUtilities.invokeAndWait(() -> { fc.setSelectedFile(file); fc.approveSelection(); });
	}

	/** Types into the dialog of class c and presses its OK. */
	static void type(Class<? extends JDialog> c, String text) throws Exception
	{
		JDialog d = showing(c);
		final JTextField f = (JTextField)find(d, JTextField.class);
		SwingUtilities.invokeAndWait(() -> f.setText(text));
		press(button(d, "OK"));
	}

	static int alarmPort(int proto) throws Exception
	{
		// Asks the portmapper on the loopback for the port the qlalarm program is registered on
		// for the given protocol.
		OncRpcPortmapClient pm = new OncRpcPortmapClient(InetAddress.getLoopbackAddress());
		try { return pm.getPort(qlalarmServer.QLALARM, qlalarmServer.QLALARMVERS, proto); }
		finally { pm.close(); }
	}

	/** Runs main of this class (or Application) in a second JVM in dir; gives its exit status. */
	static int child(File dir, String... args) throws Exception
	{
		StringBuilder cp = new StringBuilder();
		// Entries are made absolute because the child runs in another working folder, where
		// relative entries would point elsewhere.
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
			cp.append(new File(e).getAbsolutePath()).append(File.pathSeparator);
		String[] cmd = new String[3 + args.length];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		cmd[2] = cp.toString();
		System.arraycopy(args, 0, cmd, 3, args.length);
		Process p = new ProcessBuilder(cmd).directory(dir).inheritIO().start();
		// The child must end within 60 seconds, or the assertion fails before exitValue is read.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return p.exitValue();
	}

	/** In the second JVM: starts the program and leaves by File > Exit or by closing the window. */
	public static void main(String[] args) throws Exception
	{
		Application.main(new String[0]);
		waitFor(() -> MainFrame.instance().isShowing());
		if (args[0].equals("menu"))
			click(menu("File", "Exit"));
		else
			SwingUtilities.invokeLater(() -> MainFrame.instance().dispatchEvent(
				new WindowEvent(MainFrame.instance(), WindowEvent.WINDOW_CLOSING)));
		// If the exit request has not ended the JVM within 30 seconds, status 3 is returned, so
		// the expected 0 can only come from the program exiting by itself.
		Thread.sleep(30000);
		System.exit(3);
	}

	@Test
	public void exitByMenuAndWindowClose() throws Exception
	{
		// Records the alarm program's current UDP and TCP ports so finally can register it on them
		// again.
		int udp = alarmPort(OncRpcProtocols.ONCRPC_UDP), tcp = alarmPort(OncRpcProtocols.ONCRPC_TCP);
		// Its own folder, whose local.properties names another single-instance port.
		File dir = Files.createTempDirectory("exit").toFile();
		String props = new String(Files.readAllBytes(new File("local.properties").toPath()));
		// Binding port 0 gets a free port from the system; the socket closes at the end of try,
		// leaving that number for the child copies' instance port.
		try (ServerSocket s = new ServerSocket(0)) {
			props = props.replaceAll("node.instance.portnumber=\\d+", "node.instance.portnumber=" + s.getLocalPort());
		}
		Files.write(new File(dir, "local.properties").toPath(), props.getBytes());
		try
		{
			assertEquals(0, child(dir, HostJobsTest.class.getName(), "menu"));
			assertEquals(0, child(dir, HostJobsTest.class.getName(), "close"));
		}
		finally
		{
			// The second copies took the alarm program's registration: give it back.
			control.m_Server.UnregisterServer();
			// 17 and 6 are the IP protocol numbers of UDP and TCP, matching the two ports recorded
			// first.
			control.m_Server.RegisterServer(udp, 17);
			control.m_Server.RegisterServer(tcp, 6);
			for (File f : dir.listFiles()) f.delete();
			dir.delete();
		}
	}

	@Test
	public void secondStartForwardsGroupFile() throws Exception
	{
		int udp = alarmPort(OncRpcProtocols.ONCRPC_UDP);
		File group = File.createTempFile("group", ".hst");
		Files.write(group.toPath(), (HOST + "\n").getBytes());
		// The second copy reads the port from local.properties.
		Utilities.setProperty("node.instance.portnumber", System.getProperty("node.instance.portnumber"));
		// Disconnecting first means only the forwarded group file can bring HOST back.
		disconnect();
		try
		{
			// The second copy must end with status 1 and leave the alarm program's UDP port where
			// it was.
			assertEquals(1, child(new File("."), Application.class.getName(), "-g", group.getPath()));
			waitFor(() -> host() != null);
			assertEquals(udp, alarmPort(OncRpcProtocols.ONCRPC_UDP));
		}
		finally
		{
			reconnect();
			group.delete();
		}
	}

	@Test
	public void connectWithHistoryAndClearThenDisconnect() throws Exception
	{
		disconnect();
		assertTrue(control.getTree().getModel().getChildCount(control.getTree().getModel().getRoot()) == 0);
		try
		{
			click(menu("Host", "Connect..."));
			final JComboBox combo = (JComboBox)find(showing(JDialog.class), JComboBox.class);
			assertTrue(HostManager.instance().exists(HOST));
			press(button(showing(JDialog.class), "Clear"));
			assertEquals(1, combo.getItemCount());
			// Typed over the preselected entry, without Enter.
			SwingUtilities.invokeAndWait(() -> {
				// The selected item names a host that does not exist, so a connection proves the
				// editor's text was used.
				combo.setSelectedItem("nosuchhost-zz");
				((JTextField)combo.getEditor().getEditorComponent()).setText("localhost");
			});
			press(button(showing(JDialog.class), "Connect"));
			waitFor(() -> host() != null && host().getAdapterList().length == 2);
			// World > host > adapter > device > LUN
			final JTree tree = control.getTree();
			// Follows first children down from the root and succeeds once four levels exist, down
			// to the first LUN.
			waitFor(() -> {
				TreeNode n = (TreeNode)tree.getModel().getRoot();
				int depth = 0;
				for (; depth < 4 && n.getChildCount() > 0; depth++)
					n = n.getChildAt(0);
				return depth == 4;
			});
		}
		finally
		{
			reconnect();
		}
	}

	@Test
	public void pollingIntervalIsReadAndWritten() throws Exception
	{
		select(host());
		click(menu("Host", "Polling..."));
		final JTextField f = (JTextField)find(showing(JDialog.class), JTextField.class);
		waitFor(() -> f.isEditable());
		// old is read only after the field turns editable and is typed back at the end, leaving
		// the host's interval as it was.
		String old = f.getText();
		type(PollingDialog.class, "45");
		click(menu("Host", "Polling..."));
		final JTextField g = (JTextField)find(showing(JDialog.class), JTextField.class);
		waitFor(() -> g.isEditable());
		assertEquals("45", g.getText());
		type(PollingDialog.class, old);
		waitFor(() -> !g.isShowing());
	}

	@Test
	public void saveGroupThenOpenIt() throws Exception
	{
		File group = new File(System.getProperty("java.io.tmpdir"), "hostjobs" + System.nanoTime());
		click(menu("Host", "Save Group..."));
		choose(group);
		// The chooser got a name without an extension; the saved file has ".hst" appended, and the
		// wait ends once it has any content.
		File saved = new File(group.getPath() + ".hst");
		waitFor(() -> saved.length() > 0);
		disconnect();
		try
		{
			click(menu("Host", "Open Group..."));
			choose(saved);
			waitFor(() -> host() != null);
		}
		finally
		{
			reconnect();
			saved.delete();
		}
	}

	@Test
	public void saveHostToFileThenLoadIt() throws Exception
	{
		// Counted before, so the check after disconnect can require exactly one more name.
		int deleted = ConnectionManager.instance().getDeletedHostNames().length;
		select(host());
		click(menu("Host", "Save To File..."));
		answer("OK");
		File[] files = new File(System.getProperty("user.home")).listFiles((d, n) -> n.startsWith(HOST + "_") && n.endsWith(".qlc"));
		// Files from earlier saves may match too, so the newest by modification time is taken as
		// the one just saved.
		File newest = files[0];
		for (File f : files)
			if (f.lastModified() > newest.lastModified()) newest = f;
		disconnect();
		// Saving is not disconnecting: only the disconnect counts.
		assertEquals(deleted + 1, ConnectionManager.instance().getDeletedHostNames().length);
		try
		{
			click(menu("Host", "Load From File..."));
			choose(newest);
			answer("OK");
			waitFor(() -> host() != null);
		}
		finally
		{
			reconnect();
			newest.delete();
		}
	}

	@Test
	public void broadcastOnLoopbackAutoConnectsOnce() throws Exception
	{
		String sleep = Utilities.getProperty(Broadcast.BROADCAST_SLEEP_KEY);
		click(menu("Host", "Set Interval..."));
		final JDialog d = showing(BroadcastIntervalDialog.class);
		final JTextField f = (JTextField)find(d, JTextField.class);
		// Broadcast's limits, 30..600 s.
		SwingUtilities.invokeAndWait(() -> f.setText("20"));
		click(button(d, "OK"));
		assertEquals("Invalid broadcast interval entered!", message());
		type(BroadcastIntervalDialog.class, "30");
		// The dialog's seconds are stored as milliseconds: 30 becomes 30000.
		assertEquals("30000", Utilities.getProperty(Broadcast.BROADCAST_SLEEP_KEY));
		// A shorter pass for the broadcast that starts after Off and On, to keep the test short.
		Utilities.setProperty(Broadcast.BROADCAST_SLEEP_KEY, "5000");
		// Both items toggle, so each is pressed again in finally to turn it off.
		press(menu("Host", "Auto Connect"));
		press(menu("Host", "Broadcast"));
		try
		{
			// The host answering on the loopback is the one already connected.
			Thread.sleep(2000);
			// The answer adds no second connection, so the count stays 1.
			assertEquals(1, ConnectionManager.instance().sizeConnected());
			assertTrue(HostManager.instance().exists(HOST));
			// Off and on again: a new pass runs, then one every 5 s.
			press(menu("Host", "Broadcast"));
			press(menu("Host", "Broadcast"));
			disconnect();
			// 6 seconds covers at least one 5 second pass after the disconnect.
			Thread.sleep(6000);
			// A host the user disconnected is not connected again.
			assertFalse(ConnectionManager.instance().existsConnected(HOST));
		}
		finally
		{
			press(menu("Host", "Broadcast"));
			press(menu("Host", "Auto Connect"));
			Utilities.setProperty(Broadcast.BROADCAST_SLEEP_KEY, sleep);
			reconnect();
		}
	}

	@Test
	public void helpLaunchesBrowserAndShowsLicenseAndAbout() throws Exception
	{
		String browser = Utilities.getProperty(QConstants.BROWSER_LOCATION_KEY);
		String license = Utilities.getProperty(License.LICENSE_KEY);
		File log = File.createTempFile("browser", ".log");
		File script = File.createTempFile("browser", ".sh");
		// The fake browser appends its arguments to the log, so the waits can tell which page or
		// URL each Help action opened.
		Files.write(script.toPath(), ("#!/bin/sh\necho \"$*\" >> " + log + "\n").getBytes());
		script.setExecutable(true);
		try
		{
			click(menu("Help", "Set Browser Location..."));
			type(BrowserLocationDialog.class, script.getPath());
			click(menu("Help", "Browse Contents..."));
			waitFor(() -> new String(Files.readAllBytes(log.toPath())).contains("QMSJ.htm"));
			final com.rennemex.ui.tools.RenneMexLogo logo = (com.rennemex.ui.tools.RenneMexLogo)
				find(control.getToolBar(), com.rennemex.ui.tools.RenneMexLogo.class);
			SwingUtilities.invokeAndWait(() -> {
				// The logo's press and release handlers are called directly, with null events, to
				// act as one click.
				logo.mousePressed(null);
				logo.mouseReleased(null);
			});
			waitFor(() -> new String(Files.readAllBytes(log.toPath())).contains("http"));
			click(menu("Help", "License..."));
			type(LicenseDialog.class, "KEY-1");
			assertEquals("KEY-1", Utilities.getProperty(License.LICENSE_KEY));
			click(menu("Help", "About..."));
			answer("OK");
		}
		finally
		{
			Utilities.setProperty(QConstants.BROWSER_LOCATION_KEY, browser);
			// A license that was unset is written back as an empty string.
			Utilities.setProperty(License.LICENSE_KEY, license == null ? "" : license);
			script.delete();
			log.delete();
		}
	}
}
