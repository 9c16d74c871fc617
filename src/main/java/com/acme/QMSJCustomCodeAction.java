/*
 * Removes helper services and leftover files at uninstall time, while install does nothing. On
 * Windows, uninstall runs two command lines through run, pausing after each, then deletes five
 * program files. On every platform it then deletes three text files. All paths are relative, so
 * they resolve against the process's working directory. run starts each process, closes its
 * standard input and gives both output streams to drain, which reads them to the end on daemon
 * threads.
 */
package com.acme;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class QMSJCustomCodeAction extends CustomCodeAction {
  public void uninstall(UninstallerProxy up) throws InstallException {
		if (System.getProperty("os.name").startsWith("Windows")) {
			run("qlremote.exe -u");
			// run returns without waiting for the process to finish, so these fixed sleeps are the
			// only time the commands get before their files are deleted. An interrupt during the
			// first sleep skips the second command.
			try {
		    // sleep 30 seconds
		    Thread.sleep(30000);
		    run("portmap -unregisterservice");
		    // sleep 5 seconds
		    Thread.sleep(5000);
			} catch (Exception e) {
			}
			File file = new File("agent.properties");
			if (file.exists()) {
        file.delete();
			}
			file = new File("qlremote.exe");
			if (file.exists()) {
        file.delete();
			}
			file = new File("portmap.srg");
			if (file.exists()) {
        file.delete();
			}
			file = new File("oncrpc.dll");
			if (file.exists()) {
        file.delete();
			}
			file = new File("portmap.exe");
			if (file.exists()) {
        file.delete();
			}
		}
		
		File file = new File("hosts.txt");
		if (file.exists()) {
      file.delete();
		}
		file = new File("alarms.txt");
		if (file.exists()) {
      file.delete();
		}
		file = new File("events.txt");
		if (file.exists()) {
      file.delete();
		}
  }

  public void install(InstallerProxy ip) throws InstallException {
  }

  public String getInstallStatusMessage() {
    return "adding custom uninstaller of QMSJ Services...";
  }

  public String getUninstallStatusMessage() {
    return "removing QMSJ Services...";
  }

	public static void run(String commandLineString) {
		Runtime rt = Runtime.getRuntime();
		Process process = null;
		try {
			process = rt.exec(commandLineString);
		} catch (Exception e) {
			// return failed
			System.out.println(e.toString());
			return;
		}
		try {
			process.getOutputStream().close();
		} catch (IOException e) {
		}
		// Both streams are read so the child cannot stall on a full pipe. The threads are daemons,
		// so they do not keep the JVM alive.
		drain(process.getInputStream());
		drain(process.getErrorStream());
	}

	private static void drain(final InputStream in) {
		Thread t = new Thread() {
			public void run() {
				try {
					byte[] buf = new byte[1024];
					while (in.read(buf) != -1) {
					}
				} catch (IOException e) {
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
