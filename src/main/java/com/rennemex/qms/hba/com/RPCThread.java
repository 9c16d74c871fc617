/*
 * Runs a worker thread that connects to a host's HBA agent over RPC on TCP, then drains a queue of
 * Com requests, sending each to the remote call that matches its request code and storing the
 * result in the Com. start() launches the worker, which first calls connect(). connect() builds
 * the client and queues a registration request (code 1) carrying this machine's IP. stop() first
 * sends a deregistration (code 2), then ends the loop and waits for the worker. Failed calls set a
 * reconnect flag and go back to the queue head while their retry count lasts. Asynchronous Coms
 * are answered through their destination's response().
 */
package com.rennemex.qms.hba.com;

import JRPC.RPCError;
import JRPC.clnt_create;

import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.rpc.CurrentPath;
import com.rennemex.qms.hba.rpc.DeviceReplacementRequest;
import com.rennemex.qms.hba.rpc.DiagnosticsParameter;
import com.rennemex.qms.hba.rpc.FibreNVRAM;
import com.rennemex.qms.hba.rpc.NVRAMRequest;
import com.rennemex.qms.hba.rpc.RawFibreNVRAM;
import com.rennemex.qms.hba.rpc.RawFlash;
import com.rennemex.qms.hba.rpc.RegEntry;
import com.rennemex.qms.hba.rpc.RemoteAdapterList;
import com.rennemex.qms.hba.rpc.SecurityUpdate;
import com.rennemex.qms.hba.rpc.StatisticsRequest;
import com.rennemex.qms.hba.rpc.qlalarm;
import com.rennemex.qms.hba.rpc.qlremote;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.EventManager;
import com.rennemex.util.SeverityConstants;
import com.rennemex.util.Trace;
import com.rennemex.util.TypeConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Acts both as the queue worker and as the destination of its own registration Coms, so response()
 * below receives their results.
 */
public class RPCThread extends ComThread implements ComResponse
{
	/**
	 * Registration record sent with both register (code 1) and deregister (code 2); connect()
	 * rewrites its host and alarm callback fields before each registration.
	 */
	RegEntry m_RegEntry			= null;
	/**
	 * Attempts at creating the client within one connect() call before the worker gives up and
	 * stops.
	 */
	public final static int MAX_CONNECT_RETRY = 3;
	
	/**
	 * Null until connect() succeeds and again after stop(); run() treats a null client as a failed
	 * request, and the final cleanup uses it to choose the error code.
	 */
	private clnt_create m_Client = null;
	
	/**
	 * Set only by the two-argument constructor; while null, connect() uses up its attempts without
	 * creating a client and the worker stops.
	 */
	InetAddress m_InetAddress = null;
	
	private int m_iRPCProgram = 0;
	
	/**
	 * Pause in milliseconds after every loop pass, including passes that only rotate a
	 * future-dated Com.
	 */
	private int MAX_SLEEP_TIME = 50;
	private int MAX_SLEEP_NO_WORK_TIME = 3000;
	
	EventManager event = EventManager.instance();
	
	/**
	 * Used by the failure dialog to tell a dropped session from a connection that never existed.
	 */
	ConnectionManager m_Connections = ConnectionManager.instance();
	
	/**
	 * Leaves m_InetAddress null, and with it unset connect() creates no client.
	 */
	public RPCThread(int iRPCProgram)
	{
		Trace.traceAt(900, "In RPCThread.RPCThread");
		
		m_iRPCProgram = iRPCProgram;
		
		m_RegEntry = new RegEntry();
		
		Trace.traceAt(900, "Out RPCThread.RPCThread");
	}

	
	public RPCThread(InetAddress address, int iRPCProgram)
	{
		Trace.traceAt(900, "In RPCThread.RPCThread");

		//Store the address for later re-use during reconnection
		m_InetAddress = address;

		//Store the RPC Program
		m_iRPCProgram = iRPCProgram;
		
		//Create registration Structure
		m_RegEntry = new RegEntry();

		Trace.traceAt(900, "Out RPCThread.RPCThread");
	}
	
	
	/**
	 * Affects only an existing client; connect() sets 45000 ms on every new client, so a value set
	 * here is lost after a reconnect, and a call made before connecting does nothing.
	 */
	public void setClientTimeout(int iTimeout)
	{	
		Trace.traceAt(900, "In RPCThread.setClientTimeout");

		//Set new timeout value
		if(m_Client != null)
			m_Client.SetTimeout(iTimeout);
		
		Trace.traceAt(900, "Out RPCThread.setClientTimeout");
	}
	
	
	/**
	 * Called by the worker at startup and after failures; it discards any old client first, then
	 * loops until a client exists, m_bShouldRun is cleared, or MAX_CONNECT_RETRY attempts have
	 * failed. Being synchronized on this, it can run while stop() holds the monitor only during
	 * stop()'s wait(500) calls.
	 */
	private synchronized void connect()
	{
		int iRetry = 0;
		Com com = null;
		
		m_Client = null;
		
		//Try to create the RPC client
		while((m_Client == null) && (m_bShouldRun == true) && (iRetry < MAX_CONNECT_RETRY))
		{
			Trace.warn("Trying to Connect to Host IP:  " + m_InetAddress + ".");
			
			if(m_InetAddress != null)
			{
				if(m_Client == null)
				{
					try
					{
						//Create the RPC Client
						m_Client = new qlremote(m_InetAddress,"tcp");
						
						// set the client hostname information
						String localhostIP = InetAddress.getLocalHost().getHostAddress();
						
						// Copies the address characters into the front of acHost; an address
						// longer than the array throws, and the catch below counts that as a
						// failed attempt. Characters past the address length are not cleared.
						System.arraycopy(localhostIP.toCharArray(), 0, m_RegEntry.acHost, 0, localhostIP.length());
						
						Trace.traceAt(900, "Sending Hostname '" + (new String(m_RegEntry.acHost)).trim() + "'.");
						
						//Register with the HBA Agent
						m_RegEntry.lProgram = qlalarm.QLALARM;
						m_RegEntry.iVersion = qlalarm.QLALARMVERS;
						m_RegEntry.iCall = qlalarm.alarmNotify;
						
						// Request code 1 maps to registerHost_1 in issueRequest; it is only queued
						// here and sent by run()'s loop after connect() returns, with the reply
						// going to this object's response().
						com = new Com(this, 1, 2, m_RegEntry);
						
						postRequest(com);
						
					}
					catch(Exception ex)
					{
						createEntry(SeverityConstants.BAD_EVENT,"Can't create RPC Client for Host " + 
								m_InetAddress + ".");
						
						Trace.warn("Can't create RPC Client!  Exception:  " + ex.toString() + ".");
						
						// Also drops a client that was created before a later step in the try
						// failed, so the loop condition tries again.
						m_Client = null;
						
						//Increment Retry Counter
						iRetry++;
						ex.printStackTrace();
					}
				}
			}
			else
			{
				// Without an address each pass only counts, so the loop ends after
				// MAX_CONNECT_RETRY passes.
				iRetry++;
			}
		}
		
		//Could not create RPC Client, tell the user
		if(m_Client == null)
		{
			// Clearing m_bShouldRun ends run()'s loop, and setWork(true) keeps the worker from
			// waiting, so queued Coms reach the cleanup that fails them with
			// ERROR_INVALID_CONNECTION.
			m_bShouldRun = false;
			setWork(true);
			
			// connect() runs on the worker thread, so the dialogs are handed to the Swing event
			// thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					boolean bFound = false;
					Host    host   = null;
					
					// A host still listed as connected means an existing session dropped, so the
					// user is told and the host is removed; otherwise the connection was never
					// made.
					if((host = m_Connections.existsConnectedInetAddess(m_InetAddress)) != null)
					{
						//Notify user that connection was lost
						JOptionPane.showMessageDialog(MainFrame.instance(), 
								"Lost connection to Host:  " + host.getHostName() + ".",
								"Connection Lost",
								JOptionPane.ERROR_MESSAGE);
						
						//Remove disconnected host
						m_Connections.removeConnected(host);
						
						bFound = true;
					}
					
					if(bFound == false)
					{
						
						JOptionPane.showMessageDialog(MainFrame.instance(),
								"Unable to Connect to Host:  " + m_InetAddress + ".",
								"Connection Error",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		else		//No need to retry
		{
			//Set default RPC timeout value (i.e. 45 seconds)
			m_Client.SetTimeout(45000);
		}
		
	}
	
	public void run() 
	{
		int iSize = 0;
		Com com = null;
		
		Trace.traceAt(900, "In RPCThread.run");
		
		//Run Client RPC Client Connection Loop
		connect();
		
		while (m_bShouldRun) 
		{
			// While idle the worker blocks on m_WorkerThread's monitor until woken; continue
			// re-checks m_bShouldRun, so a stop request that wakes it makes it exit.
			if (!m_bWork) 
			{
				try 
				{
					// The ComThread is now in the wait() state
					synchronized (m_WorkerThread) 
					{
						m_WorkerThread.wait();
					}
				} 
				catch (Exception e) 
				{
				}
				continue;
			}
			
			iSize = m_ComQueue.getCount();
			
			if (iSize > 0) 
			{
				//Get Com packet from work queue
				com = m_ComQueue.getCom();
				
				//Requeue packets that are scheduled for later
				if ((com.getDate() != null) && new Date().before(com.getDate())) 
				{
					m_ComQueue.insertLast(com);
					iSize--;
				}
				else 
				{
					// All three catch blocks handle failures alike. Each schedules a reconnect,
					// logs the failure, and either requeues the Com at the head or, once retries
					// are used up, sets ERROR_IO. Example: a Com with retry count 2 that fails
					// every time is sent three times; 2 becomes 1 and 1 becomes 0 with a requeue
					// each time, and the third failure sets ERROR_IO and answers it.
					try
					{
						if(m_Client != null)
						{
							issueRequest(m_Client, com);
						}
						else
						{
							throw(new Exception("Client connection not present!"));
						}
						
						// Synchronous Coms get no callback from this thread.
						if(com.getSync() == false)
						{
							com.getDestObject().response(com);
						}
					}
					catch(SocketException ex)
					{
						//Automatically attempt reconnection
						m_bShouldConnect = true;
						
						//Log the failed request
						createEntry(SeverityConstants.BAD_EVENT,"RPC request " + com.getRequest() + " for Host " + 
								m_InetAddress + " failed.");
						
						//Output to Screen
						Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + 
									ex.toString() + ".");
						
						//Retry the request (if possible)
						int iRetryCount = com.getRetryCount();
						
						if(iRetryCount > 0)
						{
							createEntry(SeverityConstants.BAD_EVENT,"Retrying RPC request " + com.getRequest() + " for Host " + 
									m_InetAddress + ".");
							
							//Output to Screen
							Trace.warn("Retrying Message: " + com.toString() + ".");
							
							//Decrement retry counter
							iRetryCount--;

							com.setRetryCount(iRetryCount);
							
							//Put Command at top of queue..
							m_ComQueue.insertFirst(com);
						}
						else
						{
							ex.printStackTrace();
							com.setErrorCode(Com.ERROR_IO);
						
							if(com.getSync() == false)
							{
								com.getDestObject().response(com);
							}
						}
						
					}
					catch(IOException ex)
					{
						//Automatically attempt reconnection
						m_bShouldConnect = true;
						
						//Log the failed request
						createEntry(SeverityConstants.BAD_EVENT,"RPC request " + com.getRequest() + " for Host " + 
								m_InetAddress + " failed.");
						
						//Output to Screen
						Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + 
									ex.toString() + ".");
						
						//Retry the request (if possible)
						int iRetryCount = com.getRetryCount();
						
						if(iRetryCount > 0)
						{
							createEntry(SeverityConstants.BAD_EVENT,"Retrying RPC request " + com.getRequest() + " for Host " + 
									m_InetAddress + ".");
							
							//Output to Screen
							Trace.warn("Retrying Message: " + com.toString() + ".");
							
							//Decrement retry counter
							iRetryCount--;
							
							com.setRetryCount(iRetryCount);

							//Put Command at top of queue..
							m_ComQueue.insertFirst(com);
						}
						else
						{
							ex.printStackTrace();
							com.setErrorCode(Com.ERROR_IO);
						
							if(com.getSync() == false)
							{
								com.getDestObject().response(com);
							}
						}					
					}
					catch(Exception ex)
					{
						//Automatically attempt reconnection
						m_bShouldConnect = true;

						//Log the failed request
						createEntry(SeverityConstants.BAD_EVENT,"RPC request " + com.getRequest() + " for Host " + 
								m_InetAddress + " failed.");
						
						//Output to Screen
						Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + 
									ex.toString() + ".");
						
						//Retry the request (if possible)
						int iRetryCount = com.getRetryCount();
						
						if(iRetryCount > 0)
						{
							createEntry(SeverityConstants.BAD_EVENT,"Retrying RPC request " + com.getRequest() + " for Host " + 
									m_InetAddress + ".");
							
							//Output to Screen
							Trace.warn("Retrying Message: " + com.toString() + ".");
							
							//Decrement retry counter
							iRetryCount--;

							com.setRetryCount(iRetryCount);
							
							//Put Command at top of queue..
							m_ComQueue.insertFirst(com);
						}
						else
						{
							ex.printStackTrace();
							com.setErrorCode(Com.ERROR_IO);
						
							if(com.getSync() == false)
							{
								com.getDestObject().response(com);
							}
						}					
					}
				}

				// Reconnecting is checked only after an item was taken, so a reconnect() call
				// while the queue is empty takes effect after the next request; connect() also
				// queues a fresh registration.
				if(m_bShouldConnect == true)
				{
					//Perform reconnect synchronously
					connect();
					
					m_bShouldConnect = false;
				}
			}
			else if (iSize == 0) 
			{
				//No commands to process we should pause
				setWork(false);
			}

			try 
			{
				// An interrupt during this sleep leaves the loop and goes straight to the cleanup
				// below.
				Thread.sleep(MAX_SLEEP_TIME);
			} 
			catch (Exception e) 
			{
				break;
			}
		}
		
		//Check if there is outstanding traffic to be cleaned up
		iSize = m_ComQueue.getCount();
		
		// Every queued request is taken here. Each gets 504 if a client exists and 500 if none
		// was ever created.
		while(m_ComQueue.getCount() > 0)
		{
			Trace.traceAt(900,"Failing Outstanding Com requests!");
			
			com = m_ComQueue.getCom();
			
			if(m_Client != null)
			{
				com.setErrorCode(Com.ERROR_INTERRUPTED);
			}
			else
			{
				com.setErrorCode(Com.ERROR_INVALID_CONNECTION);				
			}
			
			if(com.getSync() == false)
			{
				com.getDestObject().response(com);
			}
		}
		
		Trace.traceAt(900,"Stopping RPC Message Processing");
		
		Trace.traceAt(900, "Out RPCThread.run");
	}

	
	/**
	 * Switches on com.getRequest(); codes 1 to 24 each map to one qlremote call, with int results
	 * boxed as Integer. Code 8 sets no output, and an unknown code only traces a warning and
	 * returns normally, so run() treats it as success. IOException and RPCError from the call
	 * propagate to run()'s retry handling.
	 */
	private void issueRequest(clnt_create client, Com com) throws IOException, RPCError
	{
		Trace.traceAt(900, "In RPCThread.issueRequest");

		switch(com.getRequest())
		{
			case 1:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	                    .registerHost_1((RegEntry)com.getInputObject())));
		    	break;
		    case 2:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	                    .deregisterHost_1((RegEntry)com.getInputObject())));
		    	break;
		    case 3:
		    	com.setOutputObject(new Integer(((qlremote)m_Client).getPollingInterval_1()));
		    	break;
		    case 4:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	                    .setPollingInterval_1(((Integer)com.getInputObject()).intValue())));
		    	break;
		    case 5:
		    	com.setOutputObject(((qlremote)m_Client).getHostInfo_1());
		    	break;
		    case 6:
		    	com.setOutputObject(((qlremote)m_Client).getAdapters_1());
		    	break;
		    case 7:
		    	com.setOutputObject(((qlremote)m_Client).getStatData_1((StatisticsRequest)com.getInputObject()));
		    	break;
		    case 8:
		    	((qlremote)m_Client).resetStatData_1((StatisticsRequest)com.getInputObject());
		    	break;
		    case 9:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .saveConfiguration_1((RemoteAdapterList)com.getInputObject())));
		    	break;
		    case 10:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .applyConfiguration_1((RemoteAdapterList)com.getInputObject())));
		    	break;
		    case 11:
		    	com.setOutputObject(((qlremote)m_Client).getAdapterPersistenanceList_1());
		    	break;
		    case 12:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .deleteAdapterFromPersistenanceList_1(((Integer)com.getInputObject()).intValue())));
		    	break;
		    case 13:
		    	com.setOutputObject(((qlremote)m_Client).getLinkStatus_1((Integer)com.getInputObject()));
		    	break;
		    case 14:
		    	com.setOutputObject(((qlremote)m_Client).getFibreNVRAM_1((NVRAMRequest)com.getInputObject()));
		    	break;
		    case 15:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .setFibreNVRAM_1((FibreNVRAM)com.getInputObject())));
		    	break;
		    case 16:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .setRawFibreNVRAM_1((RawFibreNVRAM)com.getInputObject())));
		    	break;
		    case 17:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .setRawFlash_1((RawFlash)com.getInputObject())));
		    	break;
		    case 18:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .getFlashSequence_1(((Integer)com.getInputObject()).intValue())));
		    	break;
		    case 19:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .replaceDevice_1((DeviceReplacementRequest)com.getInputObject())));
		    	break;
		    case 20:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .setPassword_1((SecurityUpdate)com.getInputObject())));
		    	break;
		    case 21:
		    	com.setOutputObject(((qlremote)m_Client).getFOStatData_1());
		    	break;
		    case 22:
		    	com.setOutputObject(((qlremote)m_Client).diagnosticsLoopbackTest_1((DiagnosticsParameter)com.getInputObject()));
		    	break;
		    case 23:
		    	com.setOutputObject(((qlremote)m_Client).diagnosticsReadWriteBufferTest_1((DiagnosticsParameter)com.getInputObject()));
		    	break;
		    case 24:
		    	com.setOutputObject(new Integer(((qlremote)m_Client)
		    	            .FOSetCurrentPath_1((CurrentPath)com.getInputObject())));
		    	break;

		    default:
		    	Trace.warn("Invalid RPC request!");
		    	break;
		}
		
		Trace.traceAt(900, "Out RPCThread.issueRequest");
		
		return;
	}
	
	/**
	 * Hands the Com and the wait limit to the queue's insertAndWait; if the wait is interrupted,
	 * the caller gets its own Com back marked ERROR_INTERRUPTED instead of a result.
	 */
	public Com postRequestAndWait(Com com, long ms)
	{
		Com retCom = null;
		
		Trace.traceAt(900, "In RPCThread.postRequestAndWait");

		try
		{
			//This will block until response is received from RPC
			retCom = m_ComQueue.insertAndWait(this,com,ms);
		}
		catch(InterruptedException ex)
		{
			//The return com will not be set, but let's at least process something
			Trace.warn("Com " + com.getRequest() + "got interrupted during processing.");
			
			retCom = com;
			retCom.setErrorCode(Com.ERROR_INTERRUPTED);
		}

		Trace.traceAt(900, "Out RPCThread.postRequestAndWait Returns:  " + retCom + ".");

		//Return the Com object
		return(retCom);
	}
	
	/**
	 * Returns the queue's insert result, but wakes the worker whether or not the insert succeeded.
	 */
	public boolean postRequest(Com com)
	{
		boolean bInserted = false;
		
		Trace.traceAt(900, "In RPCThread.postRequest");

		//Insert the request in the processing queue
		bInserted = m_ComQueue.insert(com);
		
		//Wake the RPC processing Thread
		setWork(true);
		
		Trace.traceAt(900, "Out RPCThread.postRequest Returns:  " + bInserted + ".");

		return(bInserted);
	}
	
	/**
	 * m_bShouldRun must be true before the thread starts, because run() and connect() check it at
	 * once; a newly created Thread is not alive, so the check passes on every call.
	 */
	public synchronized void start() 
	{
		Trace.traceAt(900, "In RPCThread.start");
	
		m_WorkerThread = new Thread(this);

		if (!m_WorkerThread.isAlive()) 
		{
			m_bShouldRun = true;
			
			Trace.traceAt(900,"Starting Message Queue Processing Thread.");

			m_WorkerThread.start();
		}
	
		Trace.traceAt(900, "Out RPCThread.start.");
	}


	public synchronized void reconnect()
	{
		//Set the shouldConnect flag to allow reconnection
		m_bShouldConnect = true;
	}

	
	/**
	 * Order matters: the deregistration goes out while the worker still runs, and only then is
	 * m_bShouldRun cleared; setWork(true) then wakes an idle worker so it can see the flag and
	 * exit.
	 */
	public synchronized void stop() 
	{	
		Trace.traceAt(900, "In RPCThread.stop");
		
		Com com = new Com(this, 2, 2, m_RegEntry, 0);
		
		//Deregister from agent - 5 second timeout
		com = postRequestAndWait(com, 5000);

		//Tell the thread to stop
		if (m_WorkerThread.isAlive()) 
		{
			m_bShouldRun = false;
		}
		
		//Force the Worker Queue to Process (so we can stop)
		setWork(true);

		//Force a time so deadlock does not result
		long end = System.currentTimeMillis() + 120000;	
		
		//Wait up to 120 seconds
		while (m_WorkerThread.isAlive()) 
		{
			
			// Example: the 120000 ms limit polled in 500 ms steps gives about 240 checks before
			// stop() gives up and leaves the thread running.
			if (System.currentTimeMillis() > end) 
			{
				Trace.warn("Timeout waiting for Message Queue to Stop!");			
				break;
			}
			
			// wait(500) releases this object's monitor, so the worker can enter the synchronized
			// connect() while stop() is waiting.
			try 
			{
				// Wait for threads to stop
				wait(500);
			} 
			catch (InterruptedException e) 
			{
				Trace.warn("Interrupted the Stopping of the Message Queue!");
			}
		}
		
		//Clear out the client
		m_Client = null;
		
		//Reset the ComThread to prepare for next Start() call
		m_WorkerThread = new Thread(this);
		
		Trace.traceAt(900, "Out RPCThread.stop.");
		
		return;
	}

	/**
	 * Receives asynchronous Coms that name this object as destination, such as the registration
	 * from connect(). Error code 0 means success; any other code only logs a warning, with no
	 * retry or reconnect started here.
	 */
	public void response(Com com)
	{
		if(com.getErrorCode() == 0)
		{
			switch(com.getRequest())
			{
				case 1:
					Trace.traceAt(900,"Registered with Agent.");
					break;
				case 2:
					Trace.traceAt(900,"Unregistered from Agent.");
					break;
				default:
					Trace.warn("Got Unhandled COM response!");
					break;
			}

		}
		else	//Unable to send RPC request
		{
			//Handle failed requests
			Trace.warn("Failed Com Request!");
		}		
	}
	
	
	/**
	 * Timestamps the entry with the current time and files it as an application event.
	 */
	private void createEntry(int severity, String description)
	{
		EventManager.instance().addEntry(new Date(),
				TypeConstants.APPLICATION_TYPE,
				severity,
				description);

	}


	/**
	 * Drops the client and address references before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable
	{
		Trace.traceAt(600, "In RPCThread.finalize");
		
		m_Client = null;
		m_InetAddress = null;
		
		super.finalize();

		Trace.traceAt(600, "Out RPCThread.finalize");
	}
}
