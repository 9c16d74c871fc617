package com.rennemex.acme;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Custom QMSJ Action to allow removal of files from a Novell Netware Server from an Installer when it is being uninstalled.  This CustomAction will
 *	using a Java Swing Dialog that allows the selection of a Novell Netware drive and then the files will be removed.
 */
public class CustomNovellUninstallAction extends CustomCodeAction
{

	/** Host List for uninstalling the Novell Netware files. */
	Vector									m_HostList = null;
	/** Layout Manager used by the inner panel for showing host and drive information. */
	BorderLayout							borderLayout1 = new BorderLayout();
	/** Inner panel of the dialog box. */
	JPanel									m_NovelljPanel = new JPanel();
	/** Dialog Box frame for letting you constomize the Novell Netware Server Host and Drive to be uninstalled from. */
	JFrame									m_Frame = new JFrame("Novell Netware Custom Uninstaller");
	/** OK and Cancel button panel of the dialog box. */
	JPanel									m_ButtonPanel = new JPanel();
	/** OK Button of the dialog box. */
	JButton									m_OKjButton = new JButton("OK");
	/** Cancel Button of the dialog box. */
	JButton									m_CanceljButton = new JButton("Cancel");
	/** Uninstaller Proxy object. */
	UninstallerProxy						m_Up = null;
	/** possible drive letters to search for Novell Netware on. */
	public static final String []			letters = {"C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","R","S","T","U","V","W","X","Y","Z"};


	/**
	 *	This method will install the CustomAction.  It will not be used.
	 *
	 *	@exception InstallException
	 */
	public void install(InstallerProxy ip) throws InstallException
	{

	}



	/**
	 *	This method will setup the MSJ CustomAction for being uninstalled.  It will first make sure
	 *	it is running on a Windows Platform before proceding.  Themn a Dialog Box will allow you
	 *	to select which Novell Netware Servers to uninstall the QMSJ Services from.
	 *
	 *	@exception		InstallException
	 */
	public void uninstall(UninstallerProxy up) throws InstallException
	{
		
		//save off the UninstallProxy
		m_Up = up;
		
		//check if running using Windows operating system
		if (System.getProperty("os.name").startsWith("Windows"))
		{
			//setup Dialog Box for MSJ Uninstall Program
			m_Frame.getContentPane().setLayout(new BorderLayout());
			m_Frame.getContentPane().add(m_NovelljPanel, BorderLayout.CENTER);
			// The panel and frame are fields, so rows from an earlier call are cleared here before
			// the list is rebuilt.
			m_NovelljPanel.removeAll();
			//look for all netware drives host letters and add to host list to process
			m_HostList = new Vector();	
			// Must run after m_HostList is created, because the scan appends to it and checks each
			// new host against what is already there.
			findNovellDisks();
			// Appended after the scan so this placeholder row is always last; the GridLayout below
			// is sized after this add, so it gets a row of its own.
			m_HostList.add(new CustomNovellHostPanel(new CustomNovellHost("UNKNOWN", "UNKNOWN", "C"), true));
			//setup the Dialog Box panel panel
			m_NovelljPanel.setLayout(new GridLayout(m_HostList.size(),1));
			//iterate through all the hosts and add a panel for each one
			for (int i = 0; i < m_HostList.size(); i++)
			{
				m_NovelljPanel.add((CustomNovellHostPanel) m_HostList.elementAt(i));
			}
			//add OK and Cancel buttons to the panel
			m_ButtonPanel.add(m_OKjButton);
			m_ButtonPanel.add(m_CanceljButton);
			m_Frame.getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);
			//add the acction listener to the buttons
			m_OKjButton.addActionListener(new m_OKjButton_actionAdapter(this));
			m_CanceljButton.addActionListener(new m_CanceljButton_actionAdapter(this));
			//now place the dialog box in the middle of the screen and sizet to fill
			m_Frame.pack();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = m_Frame.getSize();
			if (frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
			if (frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
				
			m_Frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			m_Frame.pack();
		
			//be done, show the dialog box now
			m_Frame.setVisible(true);
	
		}//endif operating system is windows
		
	}



	/**
	 *	This method assign the action performed when the OK Button is pressed.  Basically, it calls the delete Files
	 *	 method to uninstall the QMSJ Services and then disposes of the Dialog Box.
	 *
	 *	@param	e		Action Event
	 */
	public void m_OKjButton_actionPerformed(ActionEvent e)
	{
		
		//delete the files
		if(!deleteFiles())
		{
			// On failure the frame stays open so the user can press OK again or Cancel; hosts
			// processed before the failing one have already been changed.
			JOptionPane.showMessageDialog(m_Frame, "Unable to delete Novell Netware Files.", "QMSJ Novel Netware", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			//close the dialog box
			m_Frame.setVisible(false);
			m_Frame.dispose();
		}
		
	}



	/**
	 *	This method assign the action performed when the CANCEL Button is pressed.  Basically, it disposes of the Dialog Box.
	 *
	 *	@param	e		Action Event
	 */
	public void m_CanceljButton_actionPerformed(ActionEvent e)
	{
		
		//close the dialog box
		m_Frame.setVisible(false);
		// Cancel changes nothing on any server.
		m_Frame.dispose();
		
	}



	/**
	 *	This method actually finds out how many Novell Netware Servers are attached to mapped drives with CLIB.NLM and AUTOEXEC.NCF and discovers the
	 *	host names.  It then instantiates the CustomNovellHost and CustomNovellHostPanel objects to display the information and saves of teh list of
	 *	mapped drives and hosts.
	 */
	private void findNovellDisks()
	{

		//setup the local variables used
		File fileCLIB = null;
		File fileAUTOEXEC = null;
		File fileHOSTNAME = null;
		
		//iterate through each letter and tally up the ones with a Novell Netware Server mapped at the drive
		for (int i = 0; i < letters.length; i++)
		{
			//get the respective files
			fileCLIB = new File(String.valueOf(letters[i]).concat(":\\SYSTEM\\CLIB.NLM"));
			fileAUTOEXEC = new File(String.valueOf(letters[i]).concat(":\\SYSTEM\\AUTOEXEC.NCF"));
			System.out.println("Trying drive letter:  " + letters[i] + ".");
			// A drive counts as a Netware server only when both files exist; deleteFiles applies
			// the same two-file test to custom entries.
			if (fileCLIB.exists() && fileAUTOEXEC.exists())
			{
				System.out.println("Found Netware Drive:  " + letters[i] + "!");
				fileHOSTNAME = new File(String.valueOf(letters[i]).concat(":\\ETC\\HOSTNAME"));
				CustomNovellHost host = null;
				//figure out the Host Name and IP
				if (fileHOSTNAME.exists())
				{
					//parse for host name and IP address
					FileInputStream fis = null;
			         try {
			             //read out the HOSTNAME file out to see what the Host Name and IP address are
			             fis = new FileInputStream(fileHOSTNAME);
			             BufferedInputStream bfis = new BufferedInputStream(fis);
			             int           iLocation = 0;
			             int           iSize = bfis.available();
			             byte []       buffer = new byte[iSize];
			             //read out the contents of the file from input stream to buffer
			             bfis.read(buffer, 0, iSize);
			             //now that we have the file in the string, split it into the IP address and the host name
			             String                 delims = "\n\r\t ";
			             // These defaults survive when the file is empty or has a single token.
			             String                 hostName = new String("UNKNOWN Host");
			             String                 hostIP = new String("UNKNOWN IP");
			             StringTokenizer        tokenizer = new StringTokenizer(new String(buffer), delims);
			             //get the IP address from the first token
			             if (tokenizer.hasMoreTokens())
			             {
			             	hostIP = tokenizer.nextToken(delims);
			             	//get the Host Name
			                if (tokenizer.hasMoreTokens())
			                {
			                    hostName = tokenizer.nextToken(delims);
			                }
			             }
			             host = new CustomNovellHost(hostName, hostIP, letters[i]);
			         }//try
			         catch (Exception ex)
			         {
			         	System.out.println("Unable to read HOSTNAME file!");
			         	// A read failure still records the drive, only with placeholder names, so
			         	// the server can still be selected.
			         	host = new CustomNovellHost("UNKNOWN Host", "UNKNOWN IP", letters[i]);
			         }
			         finally
			         {
			         	if (fis != null)
			         	{
			         		try { fis.close(); } catch (Exception exc) { }
			         	}
			         }
				}
				else
				{
					host = new CustomNovellHost("UNKNOWN Host", "UNKNOWN IP", letters[i]);
				}
				//now make sure that this host is not already specified as one to be uninstalled from
				boolean bFound = false;
				for (int j = 0; j < m_HostList.size(); j++)
				{
					CustomNovellHostPanel compareHostPanel = (CustomNovellHostPanel) m_HostList.elementAt(j);
					CustomNovellHost compareHost = compareHostPanel.getHost();
					// Two drive letters mapping the same host are kept once, the earlier letter
					// winning, as judged by CustomNovellHost.equals; the placeholder row is added
					// after the scan, so it is never compared here.
					if (compareHost.equals(host))
					{
						System.out.println("Host:  " + host.getHostName() + " at Letter:  " + letters[i] + " is a duplicate!");
						bFound = true;
						break;
					}
				}
				
				//add in a check to see if this is a 5x or 6x platform
				//if there is a JAVA folder at the top level then it is a 5x machine
				File javaFile = new File(String.valueOf(letters[i]).concat(":\\JAVA"));
				// A top-level JAVA directory marks the host as 5x; the flag is set even on a
				// duplicate, which is then dropped.
				if (javaFile.exists() && javaFile.isDirectory())
				{
					//found the file, therefore set host is 5x system
					host.set5xSystem(true);
				}//endif found the 5x directory
				else
				{
					host.set5xSystem(false);
				}
				
				
				// Scanned hosts are added with false, unlike the placeholder row added with true.
				if (!bFound)
				{
					//now add the host to the Host List
					m_HostList.add(new CustomNovellHostPanel(host, false));
				}
				
			}//endif exists CLIB.NLM and AUTOEXEC.NCF
		
		}//for letters

	}
	
	
	
	/**
	 *	This method reads a file into memory and looks for a search string.  It is modeled after the UNIX shell
	 *	command grep.  It works by reading the file into memory and then looking for the search string.
	 *	@param	letter			the netware drive letter to read from
	 *	@param	look			the string to look for
	 *	@return	if found the grep statement true or false
	 */	
	public boolean fileGrep(String letter, String look)
	{
		
		//local variables
		boolean				bFound = false;
		FileInputStream		fs = null;
		BufferedInputStream	bfs = null;
		
		//make sure the AUTOEXEC.NCF exists and can be read
		File autoexec = new File(String.valueOf(letter).concat(":\\SYSTEM\\AUTOEXEC.NCF"));
		if (autoexec.exists() && autoexec.canRead())
		{
	         try {
	             //read in the AUTOEXEC.NCF so that we can search it
	             fs = new FileInputStream(autoexec);
	             bfs = new BufferedInputStream(fs);
	             int           iSize = 0;
	             int           iLocation = 0;
	             // The buffer is sized from File.length(), and each chunk lands at the running
	             // offset, e.g. 300 bytes read in one chunk fill buffer[0..299].
	             byte []       buffer = new byte[(int) autoexec.length()];
	             //read out the contents of the file from input stream to buffer
	             while ((iSize = bfs.available()) > 0)
	             {
	        		 bfs.read(buffer, iLocation, iSize);
	        		 iLocation += iSize;
	             }
	             //now close off the input streams
	             if (bfs != null)
	             {
	             	bfs.close();
	             }
	             if (fs != null)
	             {
	             	fs.close();
	             }
	             bfs = null;
	             fs = null;
	             //now that we have the file in the string, look for the text that QMSJ needs
				 //look for the RPCSTART and LOAD QLREMOTE statements
				 String search = new String(buffer);
				 // Plain case-sensitive substring match, so a line such as "load qlremote.nlm" is
				 // not found, and text inside a REM line is.
				 if (search.indexOf(look) != -1)
				 {
				 	bFound = true;
				 }
	         }//try
	         catch (Exception ex)
	         {
	         	System.out.println("Unable to process AUTOEXEC.NCF.  Exception:  " + ex.toString() + ".");
	         	try {
	        		if (bfs != null)
	            	{
	            		bfs.close();
	            	}
	            	if (fs != null)
	            	{
	            		fs.close();
	            	}
	         	}
	         	catch (Exception exc)
	         	{
	         		System.out.println("Unable to close input streams.  Exception:  " + exc.toString() + ".");
	         		bfs = null;
	         		fs = null;
				}
				bfs = null;
				fs = null;
	         }
		}
		
		// False both when the file is missing or unreadable and when the text is absent; callers
		// cannot tell these apart.
		return bFound;
    
	}



	/**
	 *	This method copies the source file over the destination file, unless the destination is not older and has the same length.
	 *	@param	source			the source file to copy
	 *	@param	dest			the new created file
	 *	@return	if no problems with file stats and writing then true, false if there was an problem
	 */	
	public boolean copyFile(File source, File dest)
	{
	
		//set up local variables
		boolean					bStatus = true;
		FileInputStream			fis = null;
		FileOutputStream		fos = null;
		BufferedInputStream		bis = null;
		BufferedOutputStream	bos = null;
		
		//check to see if the source file exists
		if (source.exists() && source.canRead() && !source.isDirectory())
		{
			//check to see if the destination file exists
			if (dest.exists())
			{
				//destination file exists, if it is not older and has the same length then do not replace
				if (source.lastModified() > dest.lastModified() || source.length() != dest.length())
				{
					//try to  create a new empty file that we will at least be able to write
					try
					{
						// createNewFile does nothing when the file already exists; the
						// FileOutputStream below truncates it before writing.
						dest.createNewFile();
						
						//make sure the file is writable
						if (dest.canWrite())
						{
							//open for reading the source file
							fis = new FileInputStream(source);
							//open for writing the dest file
							fos = new FileOutputStream(dest);
							//setup buffered readers and writers
							bis = new BufferedInputStream(fis);
							bos = new BufferedOutputStream(fos);
							//start copy
							byte []buffer = new byte[512];
							int    iSize = 0;
							int    iLocation = 0;
							// Copies in chunks of at most 512 bytes, e.g. 1300 available bytes go
							// as 512, 512, 276.
							while (bis.available() > 0)
							{
								iSize = bis.available();
								if (iSize > 512)
								{
									iSize = 512;
								}
								System.out.println("The read and write buffer size is:  " + iSize + ".");
								System.out.println("The file location is:  " + iLocation + ".");
								bis.read(buffer, 0, iSize);
								bos.write(buffer, 0, iSize);
								iLocation += iSize;
							}
							//close off all the streams
							bis.close();
							bos.close();
							fos.close();
							fis.close();						
						}//endif destination writeable
						else
						{
							System.out.println("The destination file:  " + dest + " is not writable.");
							return false;
						}
					}
					catch (Exception ex)
					{
						System.out.println("Unable to copy file:  " + dest + ", Exception:  " + ex.toString() + ".");
						try { if (fis != null) fis.close(); } catch (Exception exc) { }
						try { if (fos != null) fos.close(); } catch (Exception exc) { }
						return false;
					}
				}//endif file length or date is different
				else
				{
					// Skipping the copy is not a failure; bStatus stays true.
					System.out.println("The destination file:  " + dest + " is newer.  No copy needed");
				}
			}//File exists
			else
			{

				//try to  create a new empty file that we will at least be able to write
				try
				{
					dest.createNewFile();
					//make sure the file is writable
					if (dest.canWrite())
					{
						//open for reading the source file
						fis = new FileInputStream(source);
						//open for writing the dest file
						fos = new FileOutputStream(dest);
						//setup buffered readers and writers
						bis = new BufferedInputStream(fis);
						bos = new BufferedOutputStream(fos);
						//start copy
						byte []buffer = new byte[512];
						int    iSize = 0;
						int    iLocation = 0;
						while (bis.available() > 0)
						{
							iSize = bis.available();
							if (iSize > 512)
							{
								iSize = 512;
							}
							System.out.println("The read and write buffer size is:  " + iSize + ".");
							System.out.println("The file location is:  " + iLocation + ".");
							bis.read(buffer, 0, iSize);
							bos.write(buffer, 0, iSize);
							iLocation += iSize;
						}
						//close off all the streams
						bis.close();
						bos.close();
						fos.close();
						fis.close();
					}//endif destination writeable
					else
					{
						System.out.println("The destination file:  " + dest + " is not writable.");
						return false;
					}
				}
				catch (Exception ex)
				{
					System.out.println("Unable to copy file:  " + dest + ", Exception:  " + ex.toString() + ".");
					try { if (fis != null) fis.close(); } catch (Exception exc) { }
					try { if (fos != null) fos.close(); } catch (Exception exc) { }
					return false;
				}
				
			}//end else file does not exist
		}//endif source file exists or is a directory
		else
		{
			// A missing, unreadable or directory source makes the method return false without
			// touching the destination.
			System.out.println("Source file:  " + source + " not found, not readable, or a directory specified.");
			return false;
		}
		
		
		return bStatus;

	}



	/**
	 *	This method rewrites AUTOEXEC.NCF without the QMSJ statements, keeping a backup copy in AUTOEXEC.QMS.
	 *	@param	letter			the netware drive letter to read from
	 *	@param	bDMIAgentExist	if true the DMI Agent exists otherwise not
	 *	@param	bRPC			if true (and no DMI Agent exists) then the RPCStart statement is removed from AUTOEXEC.NCF
	 *	@param	bAgent			if true then the Agent statement is removed from AUTOEXEC.NCF
	 *	@return	true if AUTOEXEC.NCF was rewritten, false if there was a problem
	 */	
	public boolean fileRemove(String letter, boolean bDMIAgentExist, boolean bRPC, boolean bAgent)
	{
		
		//get the autoexec file
		File f = new File(String.valueOf(letter).concat(":\\SYSTEM\\AUTOEXEC.NCF"));
		File bf = new File(String.valueOf(letter).concat(":\\SYSTEM\\AUTOEXEC.QMS"));
		File tf = null;
		FileReader fr = null;
		FileWriter fw = null;
		LineNumberReader lnr = null;
		//make sure te files exists
		if (f.exists() && f.canRead() && f.canWrite())
		{
	         try {
				// The temp file is created in the same SYSTEM directory as AUTOEXEC.NCF, with a
				// name starting and ending in "qms".
				tf = File.createTempFile("qms", "qms", new File(String.valueOf(letter).concat(":\\SYSTEM\\")));
				fr = new FileReader(f);
				fw = new FileWriter(tf);
				lnr = new LineNumberReader(fr);
				
				// read the autoexec.ncf file in line-by-line looking for the RPCStart and/or the QMS Agent entry
				String line = null;
				int    iSize = 0;
				while ((line = lnr.readLine()) != null)
				{
					boolean writeLine = true;
					// With a DMI agent present the RPCSTART.NCF lines stay, matching removeFiles,
					// which then keeps the RPC files.
					if (bRPC && !bDMIAgentExist)
					{
						// look for the RPCSTART entry in the AutoExec.NCF file
						String header = new String("REM *** Begin QMSJ Agent Section ***");
						String rpc = new String("RPCSTART.NCF");
						String footer = new String("REM *** End QMSJ Agent Section ***");
						
						//compare the line
						if(line.indexOf(header) != -1)
						{
							System.out.println("Not writing out line:  " + line + ".");
							writeLine = false;
						}
						if(line.indexOf(rpc) != -1)
						{
							System.out.println("Not writing out line:  " + line + ".");
							writeLine = false;
						}
						if(line.indexOf(footer) != -1)
						{
							System.out.println("Not writing out line:  " + line + ".");
							writeLine = false;
						}
					}//endif bRPC
					if (bAgent)
					{
						// look for the QMSJ Agent entry in the AutoExec.NCF file
						String header = new String("REM *** Begin QMSJ Agent Section ***");
						String agent = new String("LOAD QLREMOTE.NLM");
						String footer = new String("REM *** End QMSJ Agent Section ***");
						
						//compare the line
						if(line.indexOf(header) != -1)
						{
							System.out.println("Not writing out line:  " + line + ".");
							writeLine = false;
						}
						if(line.indexOf(agent) != -1)
						{
							System.out.println("Not writing out line:  " + line + ".");
							writeLine = false;
						}
						if(line.indexOf(footer) != -1)
						{
							System.out.println("Not writing out line:  " + line + ".");
							writeLine = false;
						}
					}//endif bAgent
					
					if (writeLine)
					{
						System.out.println("Writing out line:  " + line + ".");
						fw.write(line);
						// Every kept line is written with CRLF whatever its original ending.
						fw.write("\r\n");
						// Flushing each line makes the temp file complete on disk before copyFile
						// reads it below, while fw is still open.
						fw.flush();
					}
				}//end while
				
				//back up the original AUTOEXEC.NCF file
				System.out.println("creating backup AUTOEXEC.NCF file:  copying " + tf + " to " + f + ".");
				// The backup is made before overwriting, so if it fails AUTOEXEC.NCF is still
				// unchanged; an existing AUTOEXEC.QMS of the same length and not older is kept as
				// is.
				if(!copyFile(f, bf))
				{
					fr.close();
					fw.close();
					lnr.close();
					tf.delete();
					return false;
				}				
					
				// copy the temp file to the AUTOEXEC.NCF file
				System.out.println("overwriting AUTOEXEC.NCF file copying " + tf + " to " + f + ".");
				// The temp file was just written, so it is normally newer than AUTOEXEC.NCF and
				// copyFile replaces it.
				if(!copyFile(tf, f))
				{
					fr.close();
					fw.close();
					lnr.close();
					tf.delete();
					return false;
				}
				
				//close off all the streams
				fr.close();
				fw.close();
				lnr.close();

				if(tf != null && tf.exists())
				{
					//delete the temp file now, and again when the VM exits in case that did not work
					tf.delete();
					// deleteOnExit covers the case where the immediate delete fails.
					tf.deleteOnExit();
				}
				
				return true;
	         }//try
	         catch (Exception ex)
	         {
	         	System.out.println("Unable to process AUTOEXEC.NCF.  Exception:  " + ex.toString() + ".");
				try {
					fr.close();
					fw.close();
					lnr.close();
					
					if(tf != null && tf.exists())
					{
						//delete the temp file now, and again when the VM exits in case that did not work
						tf.delete();
						tf.deleteOnExit();
					}
				}
				catch (Exception exc)
				{
					System.out.println("Unable to close input streams.  Exception:  " + exc.toString() + ".");
					fr = null;
					fw = null;
					lnr = null;
				}
				
				return false;
	         }
		}
		else
		{
			System.out.println("Permission Problem with AUTOEXEC.NCF");
			return false;
		}
	
	}



	/**
	 *	This method deletes files from a Novell Netware Server.  Deleted files include OPTIONS.TXT and QLREMOTE.NLM and, if no DMI Agent
	 *	exists, the RPC files and directories as well.  It is assumed that the drive is already mapped.
	 *	@param	driveLetter		the mapped Novell Netware drive letter
	 *	@param	bDMIAgentExist	if true the DMI Agent exists otherwise not
	 *
	 *	@return	if no problems with file removal then true, false if there was an problem
	 */	
	public boolean removeFiles(String driveLetter, boolean bDMIAgentExist)
	{

		//setup local variables
		boolean		bStatus = true;
		File		dest = null;

		//files to delete for each platform
		if (!bDMIAgentExist)
		{
			
			//delete OPTIONS.TXT
			dest = new File(String.valueOf(driveLetter).concat(":\\options.txt"));
			System.out.println("deleteing file " + dest + ".");
			// A file that does not exist counts as removed; the first failed delete returns false
			// and leaves all later files in place.
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete QLReamte.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\qlremote.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete rpcstart.ncf
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\rpcstart.ncf"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete rpcstop.ncf
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\rpcstop.ncf"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete tirpc.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\tirpc.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete netdir.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\netdir.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete local_nd.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\local_nd.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete tcp_nd.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\tcp_nd.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete spx_nd.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\spx_nd.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete rpcbstub.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\rpcbstub.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete rpc file
			dest = new File(String.valueOf(driveLetter).concat(":\\etc\\rpc"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete rpcnet.cfg file
			dest = new File(String.valueOf(driveLetter).concat(":\\etc\\rpcnet.cfg"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete services file
			dest = new File(String.valueOf(driveLetter).concat(":\\etc\\net\\netware\\services"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//remove the directory netware
			File netware = new File(String.valueOf(driveLetter).concat(":\\etc\\net\\netware"));
			// Directories are removed after their files and innermost first, because File.delete
			// fails on a directory that is not empty.
			if (netware.exists() && !netware.delete())
			{
				netware.deleteOnExit();
				System.out.println("Could not delete directory " + driveLetter + ":\\etc\\net\\netware.");
				return false;
			}
			//remove the directory net
			File net = new File(String.valueOf(driveLetter).concat(":\\etc\\net"));
			if (net.exists() && !net.delete())
			{
				net.deleteOnExit();
				System.out.println("Could not delete directory " + driveLetter + ":\\etc\\net.");
				return false;
			}		
		}
		else
		{
			
			//delete OPTIONS.TXT
			dest = new File(String.valueOf(driveLetter).concat(":\\options.txt"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
			//delete QLReamte.nlm
			dest = new File(String.valueOf(driveLetter).concat(":\\system\\qlremote.nlm"));
			System.out.println("deleteing file " + dest + ".");
			if (dest.exists() && !dest.delete())
			{
				return false;
			}		
		}
	
		return bStatus;
		
	}



	/**
	 *	This method goes through all the selected hosts and removes the QMSJ statements and files from each of them.
	 *	@return	if no problems with removing files then true, false if there was an problem
	 */	
	public boolean deleteFiles()
	{
		
		//local variables
		boolean bCustom = false;
		boolean bDMIAgentExists = false;
		boolean bRPCExists = false;
		boolean bAgentExists = false;

		//go through all the hosts and if they are selected then uninstall
		for (int i = 0; i < m_HostList.size(); i++)
		{
			
			//get the host panel and if it is "checke" then uninstall
			CustomNovellHostPanel hostPanel = (CustomNovellHostPanel) m_HostList.elementAt(i);
			CustomNovellHost host = hostPanel.getHost();
			if (hostPanel.isSelected())
			{
				//determine if the host panel is custom
				bCustom = false;
				boolean bValid = true;
				bCustom = hostPanel.isCustom();
				//reverify the host and drive letter, if it is custom
				if (bCustom)
				{
					//make sure CLIB.NLM and AUTOEXEC.NCF exist on the custom drive letter
					File fileCLIB = new File(String.valueOf(host.getDriveLetter()).concat(":\\SYSTEM\\CLIB.NLM"));
					File fileAUTOEXEC = new File(String.valueOf(host.getDriveLetter()).concat(":\\SYSTEM\\AUTOEXEC.NCF"));
					// Entries found by the scan already passed this test; only custom entries are
					// checked here.
					if (!fileCLIB.exists() || !fileAUTOEXEC.exists())
					{
						// An invalid custom entry is skipped, not reported as failure, so
						// deleteFiles can still return true.
						bValid = false;
						System.out.println("The custom Novell Netware entry specified is invalid!");
					}
				}//endif the host is custom
				
				if (bValid)
				{
	
					// Each fileGrep call reads AUTOEXEC.NCF again from disk.
					bRPCExists = fileGrep(host.getDriveLetter(), "RPCSTART.NCF");
					bAgentExists = fileGrep(host.getDriveLetter(), "LOAD QLREMOTE.NLM");
					bDMIAgentExists = false;
					File ConfigAgent = new File(String.valueOf(host.getDriveLetter()).concat(":\\system\\qlcagent.nlm"));
					File ViewAgent = new File(String.valueOf(host.getDriveLetter()).concat(":\\system\\qlfvagent.nlm"));

					// Either agent NLM counts as a DMI agent, which keeps the RPC statements and
					// RPC files in place.
					if (ConfigAgent.exists() || ViewAgent.exists())
					{
						bDMIAgentExists = true;
					}

					System.out.println("Host:  " + host.getHostName() + ", RPCSTART.NCF Statement exists:  " + bRPCExists + ", Agent Statement Exists:  " + bAgentExists + ".");
					//remove the QMSJ statements from AUTOEXEC.NCF if any were found
					if (bRPCExists || bAgentExists)
					{
						if(!fileRemove(host.getDriveLetter(), bDMIAgentExists, bRPCExists, bAgentExists))
						{
							// The first failing host stops the loop; hosts before it are already
							// changed and later ones are not touched.
							return false;
						}
					}
					
					// delete the files for the agent
					System.out.println("Starting to remove files to driver letter:  " + host.getDriveLetter() + "!");
					if(!removeFiles(host.getDriveLetter(), bDMIAgentExists))
					{
						return false;
					}
						
				}//endif the host is valid
	
			}//endif host is selected
			
		}//for hosts
	
		return true;
	
	}



	
	/**
	 *	This method returns the message to be displayed for the status panel during the install process.
	 *	@return					returns the string message
	 */
	public String getInstallStatusMessage()
	{
		return "adding custom Novell Netware uninstaller of QMSJ Services...";
	}


	
	/**
	 *	This method returns the message to be displayed for the status panel during the uninstall process.
	 *	@return					returns the string message
	 */
	public String getUninstallStatusMessage()
	{
		return "removing QMSJ Novell Netware Files...";
	}
	
}
