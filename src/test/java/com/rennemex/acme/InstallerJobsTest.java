/*
 * Tests the custom installer actions against a fake install folder made of plain files. The .lax
 * and Solaris tests call the actions directly in this JVM. The other tests start the installer
 * example in a child JVM through java(), passing it the action class and name=value arguments,
 * then check which files were written, changed or removed. Windows-style paths such as
 * "D:\\SYSTEM\\AUTOEXEC.NCF" are written as single file names in the temporary folder, so on a
 * Unix file system the backslashes stay part of the name.
 */
package com.rennemex.acme;

import static org.junit.Assert.*;

import com.zerog.ia.api.pub.InstallerProxy;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installer jobs. The actions name their files relative to the working directory, so all but
 * the .lax job run the installer example in a JVM started in a temporary folder.
 */
public class InstallerJobsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static void put(File dir, String name, String text) throws Exception
	{
		Files.write(new File(dir, name).toPath(), text.getBytes());
	}

	static String read(File dir, String name) throws Exception
	{
		return new String(Files.readAllBytes(new File(dir, name).toPath()));
	}

	/** Runs java with the test class path in dir, for at most the given seconds; returns its output. */
	static String java(File dir, int seconds, String... args) throws Exception
	{
		// The child uses this JVM's java binary and class path. Its output and errors go together
		// into the file "out" in dir, which is read back even when the process had to be destroyed
		// at the time limit.
		List cmd = new ArrayList(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out")).start();
		if (!p.waitFor(seconds, TimeUnit.SECONDS))
			p.destroy();
		p.waitFor();
		return read(dir, "out");
	}

	static final String EXAMPLE = "com.zerog.ia.api.pub.InstallerExample";

	@Test
	public void laxFilesRewrittenForChosenSetOnly() throws Exception
	{
		File dir = tmp.getRoot();
		String[] lax = {"QMSJ.lax", "QMSJDebug.lax", "QMSJUninstaller.lax"};
		for (int i = 0; i < 3; i++)
			put(dir, lax[i], "lax.main.class=com.rennemex.Application\nlax.class.path=lax.jar\n");
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("$USER_INSTALL_DIR$", dir.getPath());
		ip.setVariable("$CHOSEN_INSTALL_SET$", "Minimal");
		new CustomLinuxAction().install(ip);
		// The Minimal set leaves the file unchanged, byte for byte.
		assertEquals("lax.main.class=com.rennemex.Application\nlax.class.path=lax.jar\n", read(dir, "QMSJ.lax"));

		ip.setVariable("$CHOSEN_INSTALL_SET$", "QMSJ_G_TYPICAL");
		new CustomLinuxAction().install(ip);
		// With the typical set, each of the three files gains rennemex.jar in front of lax.jar and
		// a VM path under the install folder's jre.
		for (int i = 0; i < 3; i++)
		{
			String text = read(dir, lax[i]);
			assertTrue(text.contains("lax.class.path=rennemex.jar;lax.jar"));
			assertTrue(text.contains("lax.nl.current.vm=" + dir.getPath() + "/jre/bin/java"));
			assertTrue(text.contains("lax.main.class=com.rennemex.Application"));
			assertFalse(text.contains("java.home"));
		}
	}

	@Test
	public void solarisActionFollowsChosenBundle() throws Exception
	{
		File dir = tmp.getRoot();
		put(dir, "QMSJ.lax", "lax.class.path=lax.jar\n");
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("$USER_INSTALL_DIR$", dir.getPath());
		ip.setVariable("$CHOSEN_INSTALL_SET$", "CUSTOMIZED_SET");
		// A customized set with two bundles, of which only bundle 2 is named; that bundle alone is
		// enough for the rewrite checked below.
		ip.setVariable("$CHOSEN_INSTALL_BUNDLE_NUM$", "2");
		ip.setVariable("$CHOSEN_INSTALL_BUNDLE_2$", "QMSJ_G_GUI");
		String os = System.getProperty("os.name");
		// The action runs as if on Solaris; the real os.name is restored in finally so later tests
		// in this JVM see it.
		System.setProperty("os.name", "SunOS");
		try
		{
			new CustomSolarisAction().install(ip);
		}
		finally
		{
			System.setProperty("os.name", os);
		}
		assertTrue(read(dir, "QMSJ.lax").contains("lax.class.path=rennemex.jar;lax.jar"));
	}

	@Test
	public void uninstallRemovesAgentAndProgramFiles() throws Exception
	{
		File dir = tmp.getRoot();
		String[] files = {"agent.properties", "qlremote.exe", "portmap.srg", "oncrpc.dll", "portmap.exe", "hosts.txt", "alarms.txt", "events.txt", "keep.txt"};
		for (int i = 0; i < files.length; i++)
			put(dir, files[i], "");
		java(dir, 60, "-Djava.awt.headless=true", EXAMPLE, "uninstall", "com.rennemex.acme.CustomUninstallAction", "os.name=Windows");
		// Only index 8, keep.txt, may survive the uninstall; every file listed before it must be
		// gone.
		for (int i = 0; i < files.length; i++)
			assertEquals(files[i], i == 8, new File(dir, files[i]).exists());

		put(dir, "hosts.txt", "");
		put(dir, "agent.properties", "");
		// The second action runs without the os.name or headless arguments; it must delete the
		// host history but leave agent.properties in place.
		java(dir, 60, EXAMPLE, "uninstall", "com.rennemex.acme.QMSJCustomCodeAction");
		assertFalse(new File(dir, "hosts.txt").exists());
		assertTrue(new File(dir, "agent.properties").exists());
	}

	@Test
	public void serviceActionRunsServiceCommands() throws Exception
	{
		File dir = tmp.getRoot();
		String[] exe = {"inst\\portmap.exe", "inst\\qlremote.exe"};
		for (int i = 0; i < 2; i++)
		{
			// Each fake executable is a shell script that appends its own path and arguments to
			// service.log, so the log records the order of the service commands.
			put(dir, exe[i], "#!/bin/sh\necho \"$0 $*\" >> service.log\n");
			new File(dir, exe[i]).setExecutable(true);
		}
		// With the install dir "./inst", the action's path "./inst\\portmap.exe" resolves to the
		// file named "inst\\portmap.exe" in the working folder.
		java(dir, 60, "-Djava.awt.headless=true", EXAMPLE, "install", "com.rennemex.acme.CustomServiceAction", "os.name=Windows", "$CHOSEN_INSTALL_SET$=QMSJ_NTA", "$USER_INSTALL_DIR$=./inst");
		assertEquals("./inst\\portmap.exe /registerservice\n./inst\\qlremote.exe -u\n./inst\\qlremote.exe -i\n./inst\\qlremote.exe -s\n", read(dir, "service.log"));
	}

	@Test
	public void netwarePanelInstallsOnceAndUninstallRemoves() throws Exception
	{
		File dir = tmp.getRoot();
		put(dir, "D:\\SYSTEM\\CLIB.NLM", "");
		put(dir, "D:\\SYSTEM\\AUTOEXEC.NCF", "LOAD X\r\n");
		put(dir, "D:\\ETC\\HOSTNAME", "10.0.0.5 nwhost\n");
		put(dir, "inst\\options.txt", "o");
		put(dir, "inst\\4.2\\system\\qlremote.nlm", "q");
		// The panel runs twice and both runs must allow continuing; the assertion below shows the
		// agent section was still appended only once.
		for (int i = 0; i < 2; i++)
			assertTrue(java(dir, 60, EXAMPLE, "panel", "com.rennemex.acme.CustomNovellInstallPanel", "$CHOSEN_INSTALL_SET$=QMSJ_42_NWA", "$USER_INSTALL_DIR$=inst", "check=0").contains("okToContinue: true"));
		String section = "REM *** Begin QMSJ Agent Section ***\r\nRPCSTART.NCF\r\nLOAD QLREMOTE.NLM\r\nREM *** End QMSJ Agent Section ***\r\n";
		assertEquals("LOAD X\r\n" + section, read(dir, "D:\\SYSTEM\\AUTOEXEC.NCF"));
		assertEquals("q", read(dir, "D:\\system\\qlremote.nlm"));
		assertTrue(new File(dir, "D:\\etc\\net\\netware").isDirectory());

		// The rest is skipped without a display; its uninstall is answered through press=OK.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		new File(dir, "D:\\SYSTEM\\").mkdir();
		java(dir, 60, EXAMPLE, "uninstall", "com.rennemex.acme.CustomNovellUninstallAction", "os.name=Windows", "check=0", "press=OK");
		// Uninstall takes the agent section out of AUTOEXEC.NCF, keeps the previous text in
		// AUTOEXEC.QMS, and deletes the module, the options file and the etc\\net folder.
		assertEquals("LOAD X\r\n", read(dir, "D:\\SYSTEM\\AUTOEXEC.NCF"));
		assertEquals("LOAD X\r\n" + section, read(dir, "D:\\SYSTEM\\AUTOEXEC.QMS"));
		assertFalse(new File(dir, "D:\\system\\qlremote.nlm").exists());
		assertFalse(new File(dir, "D:\\options.txt").exists());
		assertFalse(new File(dir, "D:\\etc\\net").exists());
	}

	@Test
	public void netwareInstallFrameListsVolumes() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File dir = tmp.getRoot();
		put(dir, "F:\\SYSTEM\\CLIB.NLM", "");
		put(dir, "F:\\SYSTEM\\AUTOEXEC.NCF", "");
		// The frame's main gets 5 seconds before it is destroyed; its output must report drive F,
		// found through the SYSTEM files written above.
		String out = java(dir, 5, "com.rennemex.acme.CustomNovellInstallFrame");
		assertTrue(out, out.contains("Found Netware Drive:  F!"));
		assertFalse(out, out.contains("Exception"));
	}
}
