package com.rennemex.com;

import com.rennemex.util.Trace;

/**
 *	<p>
 *	The ComThread is a managed thread that send events.  This
 *	provides a mechanism to ensure that events are sent in the order they come requested.
 *	</p>
 *
 *	<p>
 *	@see Com
 *	@see ComQueue
 *	</p>
 */
public abstract class ComThread implements Runnable
{
    /**
     * Starts true, so a first setWork(true) does nothing. Only a change from false to true wakes
     * the worker.
     */
    protected boolean	    m_bWork = true;			  // Wait if someone is sending
    private int             	m_iLastErrorCode = 0;
    protected boolean	    m_bShouldRun = true;		  // Shut down receiver 	
    protected boolean	    m_bShouldConnect = false;
    protected Thread	    m_WorkerThread = null;
    /**
     * Created in the constructor and never replaced in this class.
     */
    protected ComQueue	    m_ComQueue = null;
    public final static int  MAX_THREAD_STATUS_WAIT_TIME = 500;
    /**
     * 120000 ms is two minutes.
     */
    public final static int  MAX_THREAD_STOP_WAIT	= 120000;	// 2M

/**
 *	ComThread Constructor.
 *
 * 	@see Com
 * 	@see ComQueue
 */
    protected ComThread()
    {
        Trace.traceAt(600, "In ComThread.ComThread");

        m_ComQueue = new ComQueue();

        Trace.traceAt(600, "Out ComThread.ComThread");
    }

/**	
 *	Posts request to the Communication FIFO passing a Com object
 * 	as the single method argument.  The request is executed asynchronously.
 *
 *	@param com
 *
 * 	@return boolean has the post completed
 */  
    public abstract boolean postRequest(Com com);

/**	
 *	Posts request to the Communication FIFO passing a Com object
 * 	as the single method argument.  The request is executed synchronously.  
 *	The com is returned when the request has been 
 *	processed.  If the function times out it returns the com to
 *      wake up the waiting thread; the com will be
 *	invalid and its error code will be set.  When the com
 *      is processed the response method is still
 *	called.   The response interface should check the status of the 
 *	the communication to determine if it should 
 *	update the connection obejct; the waiting thread may
 *      cause a duplicate invocation of the remote method.
 *
 *	@param com
 *
 * 	@return	the processed com
 */  
    public abstract Com postRequestAndWait(Com com, long timeout);

/**
 *	Returns the last error code
 *
 * 	@return	Error Code
 */
    public int getLastErrorCode()
    {
        Trace.traceAt(900, "In ComThread.getLastErrorCode");

        Trace.traceAt(900, "Out ComThread.getLastErrorCode Returns:  " +
                      m_iLastErrorCode + '.');
        return m_iLastErrorCode;
    }

/**
 *	Clears the Com Queue associated with this ComThread
 *
 */
    public void purgeQueue()
    {
        Trace.traceAt(900, "In ComThread.purgeQueue");

        // Drops every pending com; no response method is called for them.
        m_ComQueue.clear();

        Trace.traceAt(900, "Out ComThread.purgeQueue");
    }

/**	
 *	@return	Returns the number of Com Objects in the ComQueue
 */
    public int getCount()
    {
        Trace.traceAt(900, "In ComThread.getCount");

        int iCount = 0;

        iCount = m_ComQueue.getCount();

        Trace.traceAt(900, "Out ComThread.getCount Returns:  " +
                      iCount + '.');
        return iCount;

    }

/**
 *	<p>
 *	Starts the ComThread.  This method should be called after invoking the
 * 	Constructor, but before trying to send and events.
 *	</p>
 */
    public abstract void start();

/**
 *      <p>
*	Disconnects the respective connections, and then stops the ComThread.
*	</p>
 */
    public abstract void stop();

/**
 *	<p>
 *	This routine is invoked whenever the connection fails and it should
 *      attempt to connect again.
 *      </p>
 */
    public abstract void reconnect();


    /**
     * Notifies on the worker Thread object itself, so the worker must wait on that object's
     * monitor to be woken. m_WorkerThread must be set before any call that turns the flag from
     * false to true. A call with the current value changes nothing and notifies nobody.
     */
    public synchronized void setWork (boolean	bValue)
    {
        // Only do this if the value is different 
        if ( m_bWork != bValue )
        {
            m_bWork = bValue;
			
            if ( m_bWork )
            {
                synchronized(m_WorkerThread)
                {
                    m_WorkerThread.notify();
                }
            }
        }
    }
/**
  	isAlive will return whether the worker thread is current or dead.  
 *	This will allow any calling objects to determine whether they can send to a 
 * 	currently locked method (the request is queued up but not guaranteed to send successfully)
 *	or whether the caller must wait for the thread to become alive before request is queued.
 *
 * 	@return	Boolean indicating the status of the worker thread.  The request should only be queued if
 * 	the thread is alive
 */
    public boolean isAlive()
    {
        boolean bAlive = false;

        Trace.traceAt(900, "In ComThread.isAlive");
		
        // Before a worker thread is assigned, this reports not alive.
        if (m_WorkerThread != null)
        {
            bAlive = m_WorkerThread.isAlive();
        }
		
        Trace.traceAt(900, "Out ComThread.isAlive.  Returns:  " +
                      bAlive + '.');
        return bAlive;
    }

/**
 *	<p>
 *	Runs the ComThread.
 *	</p>
 * 	@see Com
*/
    public abstract void run();  

/**
 *	@exception Throwable Thrown if an exception is not handled
*/
    protected void finalize() throws Throwable
    {
        Trace.traceAt(600, "In ComThread.finalize");

        m_WorkerThread = null;

        m_ComQueue = null;

        super.finalize();
        Trace.traceAt(600, "Out ComThread.finalize");
    }
}
