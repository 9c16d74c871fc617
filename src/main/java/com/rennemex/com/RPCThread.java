/*
 * Runs a worker thread that drains a queue of Com requests and forwards each one as an RPC call to
 * a remote agent through a qlremote client. start() spawns the thread, and run() first connects
 * and queues a host registration, then loops: it takes a request, dispatches it by number in
 * issueRequest, and hands asynchronous requests back to their destination's response(). A failed
 * call marks the connection for rebuilding and requeues the request while its retry count lasts.
 * stop() queues a deregistration, ends the loop and waits for the thread. Any requests still
 * queued at exit are failed with an error code. The run, work and reconnect flags and the queue,
 * inherited from ComThread, are shared between the caller threads and the worker.
 */
package com.rennemex.com;

import JRPC.RPCError;
import JRPC.clnt_create;

import com.rennemex.Host;
import com.rennemex.hba.HBATreeControl;
import com.rennemex.rpc.DeviceReplacementRequest;
import com.rennemex.rpc.FibreNVRAM;
import com.rennemex.rpc.NVRAMRequest;
import com.rennemex.rpc.RawFibreNVRAM;
import com.rennemex.rpc.RawFlash;
import com.rennemex.rpc.RegEntry;
import com.rennemex.rpc.RemoteAdapterList;
import com.rennemex.rpc.SecurityUpdate;
import com.rennemex.rpc.StatisticsRequest;
import com.rennemex.rpc.qlremote;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.EventManager;
import com.rennemex.util.Trace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class RPCThread extends ComThread implements ComResponse
	{
	/**
	 * Reused for both registration and deregistration; connect() fills acHost with the local
	 * address before registering.
	 */
	RegEntry	m_RegEntry = null;
	/**
	 * Bounds the attempts made by a single connect() call, not across the thread's life.
	 */
	public static final int MAX_CONNECT_RETRY = 3;
	private clnt_create		m_Client = null;
	InetAddress				m_InetAddress = null;
	private int 			m_iRPCProgram = 0;
	/**
	 * Pause in milliseconds between loop passes, so at most about 20 requests are sent per second.
	 */
	private int				MAX_SLEEP_TIME = 50;
	private int				MAX_SLEEP_NO_WORK_TIME = 3000;
	EventManager			event = EventManager.instance();
	
	/**
	 * With no address, connect() cannot build a client, so each attempt only counts as a retry and
	 * the thread shuts itself down after three.
	 */
	public RPCThread(int iRPCProgram)
		{
		super();
		Trace.traceAt(900, "In RPCThread.RPCThread");
		m_iRPCProgram = iRPCProgram;
		m_RegEntry = new RegEntry();
		Trace.traceAt(900, "Out RPCThread.RPCThread");
		}
	public RPCThread(InetAddress address, int iRPCProgram) 
		{
		super();
		Trace.traceAt(900, "In RPCThread.RPCThread");
		m_InetAddress = address;
		m_iRPCProgram = iRPCProgram;
		m_RegEntry = new RegEntry();
		Trace.traceAt(900, "Out RPCThread.RPCThread");
		}
		
	/**
	 * Has no effect before a client exists, and connect() resets the timeout to 45000 on every
	 * reconnect, so it must be called again after one.
	 */
	public void setClientTimeout(int iTimeout)
		{
		Trace.traceAt(900, "In RPCThread.setClientTimeout");
		if (m_Client != null)
			m_Client.SetTimeout(iTimeout);
		Trace.traceAt(900, "Out RPCThread.setClientTimeout");
		}
					
	private synchronized void connect()
		{
		int	iRetry = 0;
		Com	com = null;
		// Dropping the old client first makes a failed reconnect leave m_Client null, which run()
		// and the final drain use to tell "never connected" apart.
		m_Client = null;		
		
		while ( (m_Client == null) && (m_bShouldRun == true) && (iRetry < MAX_CONNECT_RETRY) )
			{
			Trace.warn("Trying to Connect to Host IP:  " + m_InetAddress +".");						
			if ((m_InetAddress != null) && (m_Client == null))
				{			
				try
					{
					m_Client = new qlremote ( m_InetAddress, "tcp");					
					String localhostIP = java.net.InetAddress.getLocalHost().getHostAddress();
					// Copies as many chars as the address string holds, so acHost must be at least
					// that long; a 12-character dotted address fills acHost[0..11].
					System.arraycopy(localhostIP.toCharArray(), 0, m_RegEntry.acHost, 0, localhostIP.length());
							
					Trace.traceAt(900, "Sending Hostname '" + (new String(m_RegEntry.acHost)).trim() +"'.");
					m_RegEntry.lProgram = 0x112E;
					m_RegEntry.iVersion = 1;
					m_RegEntry.iCall = 1;
					// REGISTER REQUEST
					postRequest(new Com(this, 1, 2, m_RegEntry));
					}
				catch (Exception ex)
					{
					event.addEntry(3, "Can't create RPC Client for Host " + m_InetAddress+".");
					Trace.warn("Can't create RPC Client!  Exception:  " + ex.toString() +".");						
					m_Client = null;					
					iRetry++;
					ex.printStackTrace();
					}
				}
			else
				iRetry++;
			}
			
		// All retries failed: clearing the run flag and signalling work wakes a waiting worker so
		// the loop ends and pending requests are failed.
		if (m_Client == null)
			{
			m_bShouldRun = false;
			setWork(true);
			
			// Dialogs and tree changes must run on the Swing event thread, since connect() runs on
			// the worker.
			SwingUtilities.invokeLater
				(
				new Runnable()
					{
					public void run()
						{
						boolean	bFound = false;
						Vector	vect = HBATreeControl.instance().getRealHosts();
						Host	host = null;
						for (int i = 0; i < vect.size(); i++)
							{
							host = (Host)vect.elementAt(i);
							// A host already in the tree is reported as lost and removed from it;
							// a host not found is reported as never reached.
							if (host.getAddress().equals(m_InetAddress))
								{
								JOptionPane.showMessageDialog(MainFrame.instance(),
															"Lost connection to Host:  " + host.getHostName() +".",
															"Connection Lost", 
															JOptionPane.ERROR_MESSAGE);
								HBATreeControl.instance().removeHost(host);
								bFound = true;
								break;
								}
							}	
						if (bFound == false)
							JOptionPane.showMessageDialog(MainFrame.instance(),
														"Unable to Connect to Host:  " + m_InetAddress.toString() +".",
														"Connection Error", 
														JOptionPane.ERROR_MESSAGE);				
						}
					}
				);			
			}
		else
			{
			m_Client.SetTimeout(45000);
			}			
		}
		
	public void run()
		{
		int		iSize = 0;
		Com		com = null;
		Trace.traceAt(900, "In RPCThread.run");

		connect();
		while (m_bShouldRun == true)
			{
			if (m_bWork == true)
				{
				iSize = m_ComQueue.getCount();
				if (iSize > 0)			// IF ANY Com REQUESTS ARE WAITING
					{
					com = m_ComQueue.getCom();
					// A request whose date lies in the future is moved to the end of the queue, so
					// later requests are not held up behind it.
					if ((com.getDate() != null) && (new Date()).before(com.getDate()))
						{
						if ((new Date()).before(com.getDate()))
							{
							// PUT IT BACK AND TRY THE NEXT REQUEST
							m_ComQueue.insertLast(com);
							iSize--;
							}
						}
					else
						{
						try
							{
							// A missing client is turned into an exception so it takes the same
							// retry and reconnect path as a failed call.
							if (m_Client == null)
								throw new Exception("Client connection not present!");		// FORCE THE ERROR HANDLING
							issueRequest(m_Client, com);
							// Only asynchronous requests get a callback here.
							if (com.getSync() == false)
								((ComResponse)com.getDestObject()).response(com);							
							}
						catch (SocketException ex)
							{
							m_bShouldConnect = true;
							event.addEntry(3, "RPC request " + com.getRequest() + 
											" for Host " + m_InetAddress + " failed.");
							Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + ex.toString() +"."); 
							int iRetryCount = com.getRetryCount();
							// With a retry count of 2 the request is put back at the front twice;
							// the third failure sets error 501 and returns it to its destination.
							if (iRetryCount > 0)	
								{
								event.addEntry(3, "Retrying RPC request " + com.getRequest() +
												" for Host " + m_InetAddress + ".");
								Trace.warn("Retrying Message: " + com.toString() +".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);
								m_ComQueue.insertFirst(com);								
								}
							else
								{
								ex.printStackTrace();
								com.setErrorCode(501);	
								if (com.getSync() == false)
									((ComResponse)com.getDestObject()).response(com);
								}
							}
						catch (IOException ex)
							{
							m_bShouldConnect = true;
							event.addEntry(3, "RPC request " + com.getRequest() + 
									" for Host " + m_InetAddress + " failed.");
							Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + ex.toString() +"."); 
							int iRetryCount = com.getRetryCount();
							if (iRetryCount > 0)	
								{
								event.addEntry(3, "Retrying RPC request " + com.getRequest() +
												" for Host " + m_InetAddress + ".");
								Trace.warn("Retrying Message: " + com.toString() +".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);
								m_ComQueue.insertFirst(com);								
								}
							else
								{
								ex.printStackTrace();
								com.setErrorCode(501);	
								if (com.getSync() == false)
									((ComResponse)com.getDestObject()).response(com);
								}
							}
						catch (Exception ex)
							{
							m_bShouldConnect = true;
							event.addEntry(3, "RPC request " + com.getRequest() + 
											" for Host " + m_InetAddress + " failed.");
							Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + ex.toString() +"."); 
							int iRetryCount = com.getRetryCount();
							if (iRetryCount > 0)
								{
								event.addEntry(3, "Retrying RPC request " + com.getRequest() +
												" for Host " + (new String(m_RegEntry.acHost)).trim() + ".");
								Trace.warn("Retrying Message: " + com.toString() +".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);										
								m_ComQueue.insertFirst(com);
								}															
							else
								{
								ex.printStackTrace();
								com.setErrorCode(501);	
								if (com.getSync() == false)
									((ComResponse)com.getDestObject()).response(com);
								}
							}										
						}						
		
					// Also picks up a reconnect() call from another thread, but only after a
					// request has been processed on this pass.
					if (m_bShouldConnect == true)
						{
						connect();
						m_bShouldConnect = false;
						}
					}
				else if (iSize == 0)	// NO WORK REQUESTS ON THE QUEUE, LET'S WAIT	
					{
					// Clearing the work flag makes the next pass block in wait() instead of
					// polling an empty queue.
					setWork(false);
					}
				}
			else
				{
				// WAIT UNTIL NEW WORK IS SIGNALLED
				try
					{
					// Blocks on the worker thread object until new work is signalled; an
					// interruption is ignored and the loop rechecks its flags.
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
			try
				{
				Thread.sleep(MAX_SLEEP_TIME);
				}
			catch (Exception ex)
				{
				// An interrupted sleep ends the loop, which then fails whatever is still queued.
				break;
				}
			}		// WHILE LOOP
		
		// Error 504 marks requests stopped while a client existed, 500 those that never had a
		// connection.
		iSize = m_ComQueue.getCount();
		while (iSize-- > 0)			// IF ANY Com REQUESTS ARE WAITING
			{
			Trace.traceAt(900, "Failing Outstanding Com requests!");
			com = m_ComQueue.getCom();
			if (m_Client != null)
				com.setErrorCode(504);
			else
				com.setErrorCode(500);				
					
			if (com.getSync() == false)
				((ComResponse)com.getDestObject()).response(com);			
			}
		
		Trace.traceAt(900, "Stopping RPC Message Processing");
		Trace.traceAt(900, "Out RPCThread.run");
		} 

	/**
	 * Maps request numbers 1 to 21 onto qlremote calls and stores the result as the request's
	 * output, boxing int results as Integer; request 8 sets no output. The input object must be of
	 * the type its case casts to, otherwise the ClassCastException reaches run()'s generic handler
	 * and is retried.
	 */
	private void issueRequest(clnt_create client, Com com) throws IOException, RPCError
		{
		Trace.traceAt(900, "In RPCThread.issueRequest");
		
		switch (com.getRequest())
			{
			case 1:
					com.setOutputObject(new Integer(((qlremote)m_Client).registerHost_1((RegEntry)com.getInputObject())));
					break;
			case 2:
					com.setOutputObject(new Integer(((qlremote)m_Client).deregisterHost_1((RegEntry)com.getInputObject())));
					break;
			case 3:
					com.setOutputObject(new Integer(((qlremote)m_Client).getPollingInterval_1()));
					break;
			case 4:
					com.setOutputObject(new Integer(((qlremote)m_Client).setPollingInterval_1(
																((Integer)(com.getInputObject())).intValue())));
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
					com.setOutputObject(new Integer(((qlremote)m_Client).saveConfiguration_1(
																(RemoteAdapterList)com.getInputObject())));
					break;
			case 10:
					com.setOutputObject(new Integer(((qlremote)m_Client).applyConfiguration_1(
																(RemoteAdapterList)com.getInputObject())));
					break;						
			case 11:
					com.setOutputObject(((qlremote)m_Client).getAdapterPersistenanceList_1());
					break;
			case 12:
					com.setOutputObject(new Integer(((qlremote)m_Client).deleteAdapterFromPersistenanceList_1(
																((Integer)com.getInputObject()).intValue())));
					break;						
			case 13:
					com.setOutputObject(((qlremote)m_Client).getLinkStatus_1((Integer)com.getInputObject()));
					break;
			case 14:
					com.setOutputObject(((qlremote)m_Client).getFibreNVRAM_1((NVRAMRequest)com.getInputObject()));
					break;
			case 15:
					com.setOutputObject(new Integer(((qlremote)m_Client).setFibreNVRAM_1(
																(FibreNVRAM)com.getInputObject())));
					break;
			case 16:
					com.setOutputObject(new Integer(((qlremote)m_Client).setRawFibreNVRAM_1(
																(RawFibreNVRAM)com.getInputObject())));
					break;
			case 17:
					com.setOutputObject(new Integer(((qlremote)m_Client).setRawFlash_1(
																(RawFlash)com.getInputObject())));
					break;
			case 18:
					com.setOutputObject(new Integer(((qlremote)m_Client).getFlashSequence_1(
																((Integer)com.getInputObject()).intValue())));
					break;
			case 19:
					com.setOutputObject(new Integer(((qlremote)m_Client).replaceDevice_1(
																(DeviceReplacementRequest)com.getInputObject())));
					break;
			case 20:
					com.setOutputObject(new Integer(((qlremote)m_Client).setPassword_1(
																(SecurityUpdate)com.getInputObject())));
					break;
			case 21:
					com.setOutputObject(((qlremote)m_Client).getFOStatData_1());
					break;						
			default:
					// An unknown number is only logged; the request then counts as a success with
					// no output.
					Trace.warn("Invalid RPC request!");															
			};			
		Trace.traceAt(900, "Out RPCThread.issueRequest");
		};
				
	/**
	 * Blocks the caller for up to ms while the worker handles the request; on interruption the
	 * same Com is returned with error 504.
	 */
	public Com postRequestAndWait(Com com, long ms)
		{
		Com retCom = null;
		Trace.traceAt(900, "In RPCThread.postRequestAndWait");
		try
			{			
			retCom = m_ComQueue.insertAndWait(this, com, ms);
			}
		catch (InterruptedException ex)
			{
			Trace.warn("Com "+ com.getRequest() + "got interrupted during processing.");
			retCom = com;
			retCom.setErrorCode(504);
			} 	
		Trace.traceAt(900,"Out RPCThread.postRequestAndWait Returns:  " +retCom+".");
		return retCom;		
		}
	
	/**
	 * Sets the work flag even when insertion fails, so a waiting worker always takes another pass.
	 */
	public boolean postRequest(Com com)
		{
		boolean bInserted = false;		
		Trace.traceAt(900, "In RPCThread.postRequest");
		bInserted = m_ComQueue.insert(com);
		setWork(true);
		Trace.traceAt(900, "Out RPCThread.postRequest Returns:  " +bInserted+".");
		return bInserted;		
		}
				
					
	/**
	 * A new Thread is built on every call; the run flag must be set before it starts or run()
	 * would leave its loop at once.
	 */
	public synchronized void start()
		{ 
		Trace.traceAt(900, "In RPCThread.start");  
		m_WorkerThread = new Thread(this);
		if (m_WorkerThread.isAlive() == false)
			{
			m_bShouldRun = true;
			Trace.traceAt(900, "Starting Message Queue Processing Thread.");
			m_WorkerThread.start();
			}
		Trace.traceAt(900, "Out RPCThread.start.");
		}	
		
	public synchronized void reconnect()
		{
		m_bShouldConnect = true;
		}
		
	/**
	 * Deregistration goes through the queue, so it must be posted and awaited while the worker is
	 * still running, before the run flag is cleared. The worker is then given up to 120 seconds to
	 * finish, checked every 500 ms; this.wait() releases this object's lock during each pause.
	 */
	public synchronized void stop()
		{
		long	end = 0;
		Trace.traceAt(900, "In RPCThread.stop");
		// DEREGISTER REQUEST
		postRequestAndWait(new Com(this, 2, 2, m_RegEntry, 1), 5000);
		if (m_WorkerThread.isAlive())
			{
			m_bShouldRun = false;
			}
		setWork(true);
		end = (System.currentTimeMillis() + 120000);		// 120 sec
		while (m_WorkerThread.isAlive() == true)
			{
			if (System.currentTimeMillis() <= end)
				{
				try
					{
					this.wait(500);
					}
				catch (InterruptedException ex)
					{ 
					Trace.warn("Interrupted the Stopping of the Message Queue!");
					} 
				}
			else
				{
				Trace.warn("Timeout waiting for Message Queue to Stop!");
				break;
				}
			}
		
		m_Client = null;
		// Leaves a fresh, unstarted Thread so the object can be started again.
		m_WorkerThread = new Thread(this);
		Trace.traceAt(900, "Out RPCThread.stop.");
		}

	/**
	 * Receives the results of this thread's own registration and deregistration requests and only
	 * logs them.
	 */
	public void response(Com com)
		{
		if (com.getErrorCode() == 0)
			{
			switch (com.getRequest())
				{
				case 1:
						Trace.traceAt(900, "Registered with Agent.");
						break;
				case 2:
						Trace.traceAt(900, "Unregistered from Agent.");
						break;
				default:
						Trace.warn("Got Unhandled COM response!");
				}
			}
		else
			{
			Trace.warn("Failed Com Request!");
			}
		}
				
	protected void finalize() throws Throwable
		{
		Trace.traceAt(600, "In RPCThread.finalize");
		m_Client = null;
		m_InetAddress = null;
		super.finalize();
		Trace.traceAt(600,"Out RPCThread.finalize");
		}		
	}
