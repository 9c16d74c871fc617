/*
 * On SunOS or Solaris hosts, install rewrites three launcher property files in the install
 * directory to use the bundled JRE. This happens when the chosen set contains QMSJ_G, or, for a
 * custom set, when any chosen bundle does. Numbered bundle variables are collected first and then
 * scanned to set bCustom. Each file is read, given the same three lax.* values and written back in
 * place. Each file has its own try, so a failure is logged and the other files are still
 * processed.
 */
package com.rennemex.acme;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CustomSolarisAction extends CustomCodeAction {

public void install (InstallerProxy ip){
	Object tempObject=null;
	Object	userInstallDir=null;
	Object	userSelectedInstallSet=null;
	boolean bCustom=false;
	
	userSelectedInstallSet = ip.getVariable("$CHOSEN_INSTALL_SET$");
	userInstallDir = ip.getVariable("$USER_INSTALL_DIR$");
	
	// Either os.name prefix qualifies the host.
	if(System.getProperty("os.name").startsWith("SunOS")||System.getProperty("os.name").startsWith("Solaris"))
		{
		String userSelectedInstallSetString=userSelectedInstallSet.toString();
		
		if(userSelectedInstallSetString.indexOf("CUSTOMIZED_SET")!=-1)
			{	
			Object	numBundles = ip.getVariable("$CHOSEN_INSTALL_BUNDLE_NUM$");
				
			int iNumBundles=Integer.parseInt(numBundles.toString());
			System.out.println(iNumBundles+" selected bundles exist!");
				
			// Slot 0 is unused; a count of 2 reads bundle variables 1 and 2 into slots 1 and 2.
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
				// This is a substring test, so a bundle named QMSJ_G_NTA also matches.
				if((selectedBundles[i]!=null)&&(selectedBundles[i].indexOf("QMSJ_G")!=-1))
					{
					bCustom=true;
					System.out.println("Found desired custom bundle:  "+selectedBundles[i]+".");
					}	
				}
		} 	
	
		if((userSelectedInstallSetString.indexOf("QMSJ_G")!=-1)||bCustom){
		
			try 
				{
				System.out.println("Updating QMSJ.lax.");
				// The object is built from System.getProperties() before the file's entries are
				// loaded into it.
				ThruProperties properties = new ThruProperties(System.getProperties());
   
				FileInputStream in = new FileInputStream(userInstallDir+"/"+"QMSJ.lax");
				// The finally closes the input even when load throws; that exception reaches the
				// outer catch before any write, so the file is left as it was.
				try { properties.load(new BufferedInputStream(in)); } finally { in.close(); }
    
				// The VM path follows the install directory, so /opt/app gives
				// /opt/app/jre/bin/java.
				properties.setProperty("lax.nl.current.vm",userInstallDir+"/jre/bin/java");
				properties.setProperty("lax.nl.valid.vm.list","JDK JRE MSJ MRJ");
				properties.setProperty("lax.class.path","rennemex.jar;lax.jar");
                       
				// Opening the same path for output truncates it, which is why the load above must
				// complete first.
				FileOutputStream out = new FileOutputStream(userInstallDir+"/"+"QMSJ.lax");
				try { properties.store(out, "Properties File"); } finally { out.close(); }
				}
                                
			catch(Exception ex)
				{
				System.out.println("Unable to modfy QMSJ.lax, Exception:  "+ex.toString()+".");
				}
				
			try 
				{
				System.out.println("Updating QMSJDebug.lax.");
				ThruProperties properties = new ThruProperties(System.getProperties());
   
				FileInputStream in = new FileInputStream(userInstallDir+"/"+"QMSJDebug.lax");
				try { properties.load(new BufferedInputStream(in)); } finally { in.close(); }
    
				properties.setProperty("lax.nl.current.vm",userInstallDir+"/jre/bin/java");
				properties.setProperty("lax.nl.valid.vm.list","JDK JRE MSJ MRJ");
				properties.setProperty("lax.class.path","rennemex.jar;lax.jar");
                       
				FileOutputStream out = new FileOutputStream(userInstallDir+"/"+"QMSJDebug.lax");
				try { properties.store(out, "Properties File"); } finally { out.close(); }
				}
                                
			catch(Exception ex)
				{
				System.out.println("Unable to modfy QMSJDebug.lax, Exception:  "+ex.toString()+".");
				}
				
			try 
				{
				System.out.println("Updating QMSJUninstaller.lax.");
				ThruProperties properties = new ThruProperties(System.getProperties());
   
				FileInputStream in = new FileInputStream(userInstallDir+"/"+"QMSJUninstaller.lax");
				try { properties.load(new BufferedInputStream(in)); } finally { in.close(); }
    
				properties.setProperty("lax.nl.current.vm",userInstallDir+"/jre/bin/java");
				properties.setProperty("lax.nl.valid.vm.list","JDK JRE MSJ MRJ");
				properties.setProperty("lax.class.path","rennemex.jar;lax.jar");
                       
				FileOutputStream out = new FileOutputStream(userInstallDir+"/"+"QMSJUninstaller.lax");
				try { properties.store(out, "Properties File"); } finally { out.close(); }
				}
                                
			catch(Exception ex)
				{
				System.out.println("Unable to modfy QMSJUninstaller.lax, Exception:  "+ex.toString()+".");
				}
		}
	}
}

public void uninstall (UninstallerProxy up){}

public String getInstallStatusMessage(){return "Setting Up QMSJ Solaris Agent.";}

public String getUninstallStatusMessage(){return null;}

/**
 * Both streams are handed to CustomLinuxAction.drain before waiting, and the child's stdin is
 * closed after the wait. The method returns the exit code, or -1 on any exception.
 */
public static int run(String commandLineString){
int iExitCode=0;
Runtime rt=Runtime.getRuntime();
Process process=null;

try{
process=rt.exec(commandLineString);
CustomLinuxAction.drain(process.getErrorStream());
CustomLinuxAction.drain(process.getInputStream());
process.waitFor();
process.getOutputStream().close();
iExitCode=process.exitValue();
}
catch(Exception e){
	System.out.println(e.toString());
    iExitCode=(-1);}
return iExitCode;}
}
