package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

/**
 * ComThread class is used for communicating to adapter instances.  This class
 * is the base class for any class attempting to communicate to the adapter.
 */
public abstract class ComThread implements Runnable {

	////////////////////////////////////////////////////////////////////////////
	//
	// Data Members
	//
	////////////////////////////////////////////////////////////////////////////

	// Is the there any work to process?
	protected boolean	m_bWork				= true;
	// The error code of the last message sent
	private int			m_iLastErrorCode	= 0;
	// Thread running flag for run()
	protected boolean	m_bShouldRun		= true;
	// Thread connected flag for "command" method posting
	protected boolean	m_bShouldConnect	= false;
	// Worker thread that processes Com's
	protected Thread	m_WorkerThread	 	= null;
	// Com queue
	protected ComQueue	m_ComQueue			= null;
	// Polling rate for waiting for thread status
	public static final int  MAX_THREAD_STATUS_WAIT_TIME = 500;
	// Max time allowed for thread to stop in absolute milli-secs
	public static final int	MAX_THREAD_STOP_WAIT = 120000;

	////////////////////////////////////////////////////////////////////////////
	//
	// Constructor/Finalize
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * ComThread():  This default constructor is used to create an instance
	 *		of a ComThread.
	 */
	protected ComThread( )
	{
		Trace.traceAt( 600, "In ComThread.ComThread" );

		// Each ComThread owns its own queue, created here; the worker thread is assigned later.
		m_ComQueue = new ComQueue();

		Trace.traceAt( 600, "Out ComThread.ComThread" );
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * postRequestAndWait:  This method is used to add the requested command
	 *						to the interface queue.
	 *
	 * @param com:  The requested command
	 *
	 * @param timeoutWait:  Absolute time to wait for Com to be inserted and
	 *	completed.
	 *
	 * @return:  The com
	 */
	public abstract Com postRequestAndWait( Com com, long timeoutWait );

	/**
	 * postRequest:  This method is used to add the requested command
	 *						to the interface queue.
	 *
	 * @param com:  The requested command
	 * 
	 *  @return:  The success of operation
	 */
	public abstract boolean postRequest( Com com );

	/**
	 * getLastErrorCode:  This method is used to get the last error code
	 * 					set by the communication interface for its last
	 * 					message sent
     *
     * @return:  The error code of the last message sent
     */
	public int getLastErrorCode()
	{
		Trace.traceAt( 900, "In ComThread.getLastErrorCode" );

		Trace.traceAt( 900, "Out ComThread.getLastErrorCode Returns:  " + m_iLastErrorCode + "." );

		return( m_iLastErrorCode );
	}

	/**
	 * purgeQueue():  This method is used to delete all the commands in the
	 *				interface queue.  This method is used where all commands
	 * 				should be removed to ensure that no commands will be run.
	 *				Usually this method should be only used before executing a
	 *				stop command.
	 */
	public void purgeQueue()
	{
		Trace.traceAt( 900, "In ComThread.purgeQueue" );

		// This clears only the Coms still queued. A caller already in insertAndWait whose Com is
		// cleared gets no error code or output, so it keeps polling until its timeout, or forever
		// with 0.
		m_ComQueue.clear();

		Trace.traceAt( 900, "Out ComThread.purgeQueue" );
	}

	/**
	 * getCount:  This method is used to get the interface's current
	 *					queue count.
	 *
	 * @return:  Number of Coms in the queue
	 */
	public int getCount()
	{
		Trace.traceAt( 900, "In ComThread.getCount" );

		int	iSize = 0;

		iSize = m_ComQueue.getCount();

		Trace.traceAt( 900, "Out ComThread.getCount Returns:  " + iSize + "." );

		return ( iSize  );
	}

	/**
	 * start:  This method is used to get the interface up and running
	 *			for normal communication.
	 */
    public abstract void start();

	/**
     * stop:  This method is used to stop running the interface
     *			and tear down connection.
     */
    public abstract void stop();

    /**
     * reconnect:  This method is used to reconnect the interface.
     */
    public abstract void reconnect();

	/**
     * setWork:  This method is used to set the interface
     *                  to do work
     *
     * @param bValue:  The value if there is work to do.
     */
	public synchronized void setWork( boolean bValue )
	{
		// Only a change from false to true sends a notify. The worker has to set m_bWork back to
		// false, or a later setWork(true) wakes nothing.
		if( m_bWork != bValue )
		{
			m_bWork = bValue;

			if( m_bWork == true )
			{
				// m_WorkerThread must be set before work arrives, and the worker has to wait on
				// that Thread object's monitor to receive this notify.
				synchronized( m_WorkerThread )
				{
					m_WorkerThread.notify();
				}
			}
		}
	}

	/**
	 * run:  This method should be overridden to contain the main run
	 *			loop for the interface.
	 */
	public abstract  void run();

	/**
	 * This reports whether the worker thread is running.
	 */
	public boolean isAlive()
	{
		boolean	bAlive = false;

		Trace.traceAt( 900, "In ComThread.isAlive" );

		// The result is false until a worker thread has been assigned.
		if( m_WorkerThread != null )
		{
			bAlive = m_WorkerThread.isAlive();
		}

		Trace.traceAt( 900, "Out ComThread.isAlive.  Returns:  " + bAlive + "." );

		return( bAlive );
	}

    /**
     * The finalize method is from the base class, java.lang.Object.  Override
     * the method and add proper clean up code for this class.
     *
     */
    protected void finalize() throws Throwable
    {
		Trace.traceAt( 600, "In ComThread.finalize" );

		// Worker thread
		m_WorkerThread = null;
		// clean up queue
		m_ComQueue = null;

		super.finalize();

		Trace.traceAt( 600, "Out ComThread.finalize" );
    }
}
