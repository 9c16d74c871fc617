/*
 * Uninstall action that follows the same sequence as CustomUninstallAction without the on-screen
 * notice. On Windows it stops the agent, waits 30 seconds, unregisters portmap, waits 5 more
 * seconds and deletes the agent files. The three text files are deleted on every platform. Paths
 * are relative to the working directory, and install does nothing.
 */
package com.rennemex.acme;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class QMSJCustomCodeAction extends CustomCodeAction
{
   public QMSJCustomCodeAction() {;}
   public void install(InstallerProxy ip) throws InstallException {;}
   public void uninstall(UninstallerProxy up) throws InstallException
   {
   	  if(System.getProperty("os.name").startsWith("Windows"))
   	  {
   	     run("qlremote.exe -u");
   	     // Interrupting the first sleep skips unregistering and the second wait, but not the
   	     // deletions below.
   	     try {
   	        Thread.sleep(30000);
   	        run("portmap -unregisterservice");
   	        Thread.sleep(5000);
   	     }
   	     catch(Exception e ) {;}
   
   	     File file=new File("agent.properties");
   	     if(file.exists()) {
   	        file.delete();
   	     }
   	     file=new File("qlremote.exe");
   	     if(file.exists()) {
   	        file.delete();
   	     }
   	     file=new File("portmap.srg");
   	     if(file.exists()) {
   	        file.delete();
   	     }
   	     file=new File("oncrpc.dll");
   	     if(file.exists()) {
   	        file.delete();
   	     }
   	     file=new File("portmap.exe");
   	     if(file.exists()) {
   	        file.delete();
   	     }
   	  }
   
   	  // This runs regardless of operating system.
   	  File file = new File("hosts.txt");
   	  if(file.exists()) {
   	     file.delete();
   	  }
   	  file = new File("alarms.txt");
   	  if(file.exists()) {
   	     file.delete();
   	  }
   	  file = new File("events.txt");
   	  if(file.exists()) {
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
    * Closes the child's stdin and passes stdout, then stderr, to CustomLinuxAction.drain. It never
    * waits for exit, so callers rely on their sleeps; exec failures are only printed.
    */
   public static void run(String commandLineString)
   {
      Runtime rt=Runtime.getRuntime();
      Process process=null;
      try {
         process=rt.exec(commandLineString);
         process.getOutputStream().close();
         CustomLinuxAction.drain(process.getInputStream());
         CustomLinuxAction.drain(process.getErrorStream());
      }
      catch(Exception e) {
         System.out.println(e.toString());
      }
   }
}
