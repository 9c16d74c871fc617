package com.rennemex.acme;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class updates the lax files for the Linux install of QMSJ. It sets the
 * java vm path and class path of the launchers.
 */

public class CustomLinuxAction extends CustomCodeAction 
{
    public void install(InstallerProxy ip){
        Object userInstallDir = null;
        Object userSelectedInstallSet = null;
    	
        // Set when a customized install set includes a chosen bundle whose name contains "QMSJ_G".
        boolean bCustom = false;

		// get the users install set choice.
        userSelectedInstallSet = ip.getVariable("$CHOSEN_INSTALL_SET$");
        
		// get the installation directory          
		userInstallDir = ip.getVariable("$USER_INSTALL_DIR$");

		// make sure we are on Linux.
		if (System.getProperty("os.name").startsWith("Linux"))
		{
			// cast to string...
			String userSelectedInstallSetString = userSelectedInstallSet.toString();

			// check for customized install
   			if (userSelectedInstallSetString.indexOf("CUSTOMIZED_SET") != -1)
			{
				// get the chosen install bundle count.
				Object numBundles = ip.getVariable("$CHOSEN_INSTALL_BUNDLE_NUM$");
				// This runs outside any try block, so a missing or non-numeric bundle count throws
				// out of install.
				int	   iNumBundles = Integer.parseInt(numBundles.toString());
				System.out.println (iNumBundles + " selected bundles exist!");

				// create an array of strings to hold the chosen bundles if there are any.
				String[] selectedBundles = new String[iNumBundles + 1];
				// The array is sized one larger so bundles can be stored at their 1-based numbers;
				// slot 0 is never used.
				Object tempObject = null;
				
				// loop over all bundle choices and add to local array.
				for( int i = 1; i <= iNumBundles; i++)
				{
					tempObject = ip.getVariable
						("$CHOSEN_INSTALL_BUNDLE_" + i + "$");  
					// A missing bundle variable leaves its slot null, which the next loop skips.
					if (tempObject != null) {
						selectedBundles[i] = tempObject.toString();
						System.out.println 
							("Found custom bundle:  " + selectedBundles[i] + ".");
					}
					
				}
					
				for( int i = 1; i <= iNumBundles; i++)
				{
					if (selectedBundles[i] != null) {
						if (selectedBundles[i].indexOf("QMSJ_G") != -1) {
							bCustom = true;
							System.out.println 
								("Found desired custom bundle:  " + selectedBundles[i] + ".");
						}
					}
				}	
			}

			// check if QMSJ is to be installed. If not don't modify files.
   			if ((userSelectedInstallSetString.indexOf("QMSJ_G") == -1) && !bCustom) {
   				// Matching is by substring, so any set name containing "QMSJ_G" counts. When
   				// neither the set nor a chosen bundle matches, no lax file is touched.
   				return;
   			}

			// if there is an error in while handling the various lax files just print
			// error message.
       	    try 
       	    {
       			// Each lax file is updated in its own try block, so a failure on one file does not
       			// stop the other two.
       			System.out.println("Updating QMSJ.lax.");
       
				ThruProperties thruProps = new ThruProperties(System.getProperties());
				
				BufferedInputStream in = new BufferedInputStream (new FileInputStream (userInstallDir + "/" + "QMSJ.lax"));
				try { thruProps.load(in); } finally { in.close(); }
				// All three lax files point at the java binary in the jre directory under the
				// install dir.
				thruProps.setProperty ("lax.nl.current.vm", userInstallDir + "/jre/bin/java");
				thruProps.setProperty ("lax.nl.valid.vm.list", "JDK JRE MSJ MRJ");
				thruProps.setProperty ("lax.class.path", "rennemex.jar;lax.jar");
				FileOutputStream out = new FileOutputStream (userInstallDir + "/" + "QMSJ.lax");
				try { thruProps.store (out, "Properties File"); } finally { out.close(); }
			} 
			catch (Exception ex)
       	    {
				System.out.println("Unable to modfy QMSJ.lax, Exception:  " + ex.toString() + ".");
			}

            // Applies the same three settings as QMSJ.lax.
            try 
       	    {
       			System.out.println("Updating QMSJDebug.lax.");
       
				ThruProperties thruProps = new ThruProperties(System.getProperties());
				
				BufferedInputStream in = new BufferedInputStream (new FileInputStream (userInstallDir + "/" + "QMSJDebug.lax"));
				try { thruProps.load(in); } finally { in.close(); }
				thruProps.setProperty ("lax.nl.current.vm", userInstallDir + "/jre/bin/java");
				thruProps.setProperty ("lax.nl.valid.vm.list", "JDK JRE MSJ MRJ");
				thruProps.setProperty ("lax.class.path", "rennemex.jar;lax.jar");
				FileOutputStream out = new FileOutputStream (userInstallDir + "/" + "QMSJDebug.lax");
				try { thruProps.store (out, "Properties File"); } finally { out.close(); }
			} 
			catch (Exception ex)
       	    {
				System.out.println("Unable to modfy QMSJDebug.lax, Exception:  " + ex.toString() + ".");
			}

            // Applies the same three settings as QMSJ.lax.
            try 
       	    {
       			System.out.println("Updating QMSJUninstaller.lax.");
       
				ThruProperties thruProps = new ThruProperties(System.getProperties());
				
				BufferedInputStream in = new BufferedInputStream (new FileInputStream (userInstallDir + "/" + "QMSJUninstaller.lax"));
				try { thruProps.load(in); } finally { in.close(); }
				thruProps.setProperty ("lax.nl.current.vm", userInstallDir + "/jre/bin/java");
				thruProps.setProperty ("lax.nl.valid.vm.list", "JDK JRE MSJ MRJ");
				thruProps.setProperty ("lax.class.path", "rennemex.jar;lax.jar");
				FileOutputStream out = new FileOutputStream (userInstallDir + "/" + "QMSJUninstaller.lax");
				try { thruProps.store (out, "Properties File"); } finally { out.close(); }
			} 
			catch (Exception ex)
       	    {
				System.out.println("Unable to modfy QMSJUninstaller.lax, Exception:  " + ex.toString() + ".");
			}
       	}
	}

	/**
	 * Method returns a little overall status message while QMSJ install takes place
	 * @returns A String with the message shown while QMSJ looks at properties
	 */
	public String getInstallStatusMessage() {
		return ("Setting Up QMSJ Linux Agent.");
	}   

	/**
	 * Method returns the status message while QMSJ uninstall takes place
	 * @returns null, no message is shown
	 */
	public String getUninstallStatusMessage() {
		return (null);
	}   
  
	/**
	 * This method runs during uninstall of the QMSJ. It is empty, but is inherited from the CustomCodeAction.
	 */
	public void uninstall (UninstallerProxy up)
	{
	}

	/**
	 * This function executes a command line and waits for it to finish.
	 * @returns The exit code of the process, or -1 on error.
	 */
	public static int run (String commandLineString) {
	  	// Runtime.exec(String) splits the command on whitespace, so an argument cannot contain
	  	// spaces.
	  	Runtime rt = Runtime.getRuntime();
		Process process = null;
		int iExitCode = 0;
		
		try {
	    	process = rt.exec (commandLineString);
	    	drain (process.getErrorStream());
	    	drain (process.getInputStream());
	    	// Blocks until the process ends; an interrupt is caught below and reported as -1.
	    	process.waitFor();
	    	process.getOutputStream().close();
	    	iExitCode = process.exitValue();
    	}
    	catch (Exception e)
    	{
			System.out.println (e.toString());
	    	// -1 stands for a failure to start or wait for the process, not an exit code the
	    	// process returned.
	    	iExitCode = -1;
    	}
    
		return (iExitCode);
	}

	/** Reads the stream to its end on a thread of its own, then closes it. */
	static void drain (final InputStream in) {
		new Thread() {
			public void run() {
				try {
					byte[] buf = new byte[4096];
					while (in.read(buf) != -1) { }
				} catch (IOException e) {
				} finally {
					try { in.close(); } catch (IOException e) { }
				}
			}
		}.start();
	}
}
