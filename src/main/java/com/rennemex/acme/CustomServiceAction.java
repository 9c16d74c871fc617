/*
 * Windows-only installer action that registers the portmap service and, when the chosen install
 * set or one of its custom bundles names an NTA agent, replaces and restarts qlremote.exe. Every
 * command path is built from $USER_INSTALL_DIR$. Each command goes through the array-based run,
 * which blocks until the process exits. The bundle scan finishes and sets bCustom before the agent
 * step checks it.
 */
package com.rennemex.acme;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;


public class CustomServiceAction extends CustomCodeAction {

public void install (InstallerProxy ip){
	Object tempObject=null;
	Object userInstallDir=null;
	Object	userSelectedInstallSet=null;
	boolean bCustom=false;
	
	userSelectedInstallSet = ip.getVariable("$CHOSEN_INSTALL_SET$");
	userInstallDir = ip.getVariable("$USER_INSTALL_DIR$");
	
	if(System.getProperty("os.name").startsWith("Windows"))
		{
		// Registration runs on every Windows install, before any install set check.
		run(new String[]{userInstallDir+"\\portmap.exe","/registerservice"});
	
		String userSelectedInstallSetString=userSelectedInstallSet.toString();
		
		// Only custom sets keep the chosen bundles in numbered variables; a non-numeric count
		// makes parseInt throw, and nothing here catches it.
		if(userSelectedInstallSetString.indexOf("CUSTOMIZED_SET")!=-1)
			{	
			Object	numBundles = ip.getVariable("$CHOSEN_INSTALL_BUNDLE_NUM$");
				
			int iNumBundles=Integer.parseInt(numBundles.toString());
			System.out.println(iNumBundles+" selected bundles exist!");
				
			// Slot 0 stays unused: a count of 3 gives length 4 and reads $CHOSEN_INSTALL_BUNDLE_1$
			// to _3$, leaving a slot null if its variable is absent.
			String[] selectedBundles = new String[iNumBundles+1];
						
			for (int i=1;i<=iNumBundles;i++)
				{
				tempObject = ip.getVariable("$CHOSEN_INSTALL_BUNDLE_"+i+"$");
				if(tempObject!=null)
					{
					selectedBundles[i]=tempObject.toString();
					System.out.println("Found custom bundle:  "+selectedBundles[i]+".");
					}
				}
				
			for (int i=1;i<=iNumBundles;i++)
				{
				// Both names are tested because QMSJ_NTA is not a substring of QMSJ_G_NTA.
				if((selectedBundles[i]!=null)&&((selectedBundles[i].indexOf("QMSJ_G_NTA")!=-1)||(selectedBundles[i].indexOf("QMSJ_NTA")!=-1)))
					{
					bCustom=true;
					System.out.println("Found desired custom bundle:  "+selectedBundles[i]+".");
					}	
				}
		} 	
	
	if((userSelectedInstallSetString.indexOf("QMSJ_G_NTA")!=-1)||(userSelectedInstallSetString.indexOf("QMSJ_NTA")!=-1)||bCustom){
		run(new String[]{userInstallDir+"\\qlremote.exe","-u"});
		
		JFrame frame = null;
		try{
			frame = new JFrame("QMSJ agent shutdown");
			frame.getContentPane().setLayout(new BorderLayout());
			JLabel label = new JLabel("waiting 30 seconds for QMSJ agent to shutdown...");
			frame.getContentPane().add(label, BorderLayout.CENTER);
			frame.pack();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = frame.getSize();

			if (frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
			if (frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
				
			// Clamping keeps the offsets non-negative; a 400x60 frame on a 1920x1080 screen lands
			// at (760, 510).
			frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			frame.setVisible(true);
				
			frame.invalidate();
			frame.validate();
			// Painting directly with the frame's Graphics draws the label before this thread
			// blocks in the sleep below.
			frame.paintAll(frame.getGraphics());
		} catch (Exception e ) {System.out.println(e.toString());}
		try{
			// An interrupt here skips hiding and disposing the frame, but the commands after this
			// block still run.
			Thread.sleep(30000);
			if(frame != null){
				frame.setVisible(false);
				frame.dispose();
			}
		} catch (Exception e ) {}
		
		// copy is a cmd built-in, so it needs cmd /c; /y overwrites qlremote.exe with the staged
		// file without prompting.
		run(new String[]{"cmd","/c","copy","/y",userInstallDir+"\\qlremote_stage.exe",userInstallDir+"\\qlremote.exe"});
		run(new String[]{userInstallDir+"\\qlremote.exe","-i"});
		run(new String[]{userInstallDir+"\\qlremote.exe","-s"});	
	}
	}
}

public String getInstallStatusMessage(){return "Setting Up QMSJ Service Agent.";}

public void uninstall (UninstallerProxy up){}

public String getUninstallStatusMessage(){return null;}

/**
 * exec tokenizes the string on whitespace; the result is the process exit code, or -1 if exec or
 * the wait throws.
 */
public static int run(String commandLineString){
	Runtime rt=Runtime.getRuntime();
	Process process=null;
	int iExitCode=0;   
	
	try
		{
		process=rt.exec(commandLineString);
		process.waitFor();
		iExitCode=process.exitValue();
		}
	catch(Exception e)
		{
		System.out.println(e.toString());
		iExitCode=(-1);
		}
	return iExitCode;
}

/**
 * The array form keeps each install-directory path as one argument even when it contains spaces;
 * both streams go to CustomLinuxAction.drain before the wait.
 */
private static int run(String[] cmdArray){
	try
		{
		Process process=Runtime.getRuntime().exec(cmdArray);
		CustomLinuxAction.drain(process.getErrorStream());
		CustomLinuxAction.drain(process.getInputStream());
		process.waitFor();
		return process.exitValue();
		}
	catch(Exception e)
		{
		System.out.println(e.toString());
		return (-1);
		}
}
}
