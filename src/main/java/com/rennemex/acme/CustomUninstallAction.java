/*
 * Uninstall action with a Windows part and a shared part. On Windows it stops the agent, shows a
 * 30-second notice, unregisters portmap and deletes the agent's program files. On every platform
 * it then deletes three text files. All file names are relative, so they resolve against the
 * process working directory. Commands are started without waiting, so the fixed sleeps are the
 * only spacing between steps; install does nothing.
 */
package com.rennemex.acme;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class CustomUninstallAction extends CustomCodeAction{

public CustomUninstallAction(){;}
public void install(InstallerProxy ip) throws InstallException{;}
public void uninstall(UninstallerProxy up) throws InstallException{

	if(System.getProperty("os.name").startsWith("Windows"))
		{

		// run returns once the process has launched, so the 30-second sleep below is the only wait
		// for qlremote -u.
		run("qlremote.exe -u");
		JFrame frame = null;
		try 
			{
			frame = new JFrame("QMSJ agent shutdown");
			frame.getContentPane().setLayout(new BorderLayout());
			JLabel label = new JLabel("waiting 30 seconds for QMSJ agent to shutdown...");
			frame.getContentPane().add(label, BorderLayout.CENTER);
			frame.pack();
		
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = frame.getSize();

			if (frameSize.height > screenSize.height)
				{
				frameSize.height = screenSize.height;
				}
			if (frameSize.width > screenSize.width)
				{
				frameSize.width = screenSize.width;
				}
				
			frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			frame.setVisible(true);
			}
		catch(Exception e ){System.out.println(e.toString());}
		try 
			{
			// An interrupt during either sleep skips the remaining steps of this block, including
			// unregistering, but the deletions below still run.
			Thread.sleep(30000);
			if(frame != null)
				{
				frame.setVisible(false);
				}
			run("portmap -unregisterservice");
			// This pause gives the unregister command time before its files are deleted.
			Thread.sleep(5000);
			}
		catch(Exception e ){;}

		// Each delete is guarded by exists, so absent files are skipped.
		File file=new File("agent.properties");
		if(file.exists())
			{
			file.delete();
			}
		file=new File("qlremote.exe");
		if(file.exists())
			{
			file.delete();
			}
		file=new File("portmap.srg");
		if(file.exists())
			{
			file.delete();
			}
		file=new File("oncrpc.dll");
		if(file.exists())
			{
			file.delete();
			}
		file=new File("portmap.exe");
		if(file.exists())
			{
			file.delete();
			}
		}
	
		// These text files are removed on every platform, outside the Windows block.
		File file=new File("hosts.txt");
		if(file.exists())
			{
			file.delete();
			}
		file=new File("alarms.txt");
		if(file.exists())
			{
			file.delete();
			}
		file=new File("events.txt");
		if(file.exists())
			{
			file.delete();
			}
	}
public String getInstallStatusMessage()
	{
	return "adding custom uninstaller of QMSJ Services...";
	}
public String getUninstallStatusMessage()
	{
	return "removing QMSJ Services...";
	}

/**
 * There is no waitFor and no stream handling, and exec failures are only printed.
 */
public static void run(String commandLineString)
	{
	Runtime rt=Runtime.getRuntime();
	Process process=null;
		
	try
		{
		process=rt.exec(commandLineString);
		}
	catch(Exception e)
		{
		System.out.println(e.toString());
		}
    }
}
