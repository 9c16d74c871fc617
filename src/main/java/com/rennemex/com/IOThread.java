package com.rennemex.com;

import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComQueue;
import com.rennemex.util.Trace;

/**
 *	<p>
 *	The IOThread is a managed thread that send events.  This
 *	provides a mechanism to ensure that events are sent in the order they come requested.
 *	</p>
 *
 *	<p>
 *	@see Com
 *	@see ComQueue
 *	</p>
 */
public abstract class IOThread implements Runnable
{
    private int             	m_iLastErrorCode = 0;
    protected boolean		m_bShouldRun = true;
    protected boolean		m_bShouldConnect = false;
    protected Thread		m_WorkerThread = null;
    /**
     * Same queue type as ComThread, but this class has no work flag and no setWork.
     */
    protected ComQueue	    m_ComQueue = null;
    public final static int  MAX_THREAD_STATUS_WAIT_TIME = 500;
    /**
     * 120000 ms is two minutes.
     */
    public final static int  MAX_THREAD_STOP_WAIT	= 120000;	// 2M

/**
 *	IOThread Constructor.
 *
 * 	@see Com
 * 	@see ComQueue
 */
    protected IOThread()
    {
        Trace.traceAt(900, "In IOThread.IOThread");

        // Each IOThread owns its own queue, capped at ComQueue.MAX_QUEUE_SIZE for insert and
        // insertAndWait.
        m_ComQueue = new ComQueue();

        Trace.traceAt(900, "Out IOThread.IOThread");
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
        Trace.traceAt(900, "In IOThread.getLastErrorCode");

        Trace.traceAt(900, "Out IOThread.getLastErrorCode Returns:  " +
                      m_iLastErrorCode + '.');
        return m_iLastErrorCode;
    }

/**
 *	Clears the Com Queue associated with this IOThread
 *
 */
    public void purgeQueue()
    {
        Trace.traceAt(900, "In IOThread.purgeQueue");

        // Drops every pending com; no response method is called for them.
        m_ComQueue.clear();

        Trace.traceAt(900, "Out IOThread.purgeQueue");
    }

/**	
 *	@return	Returns the number of Com Objects in the ComQueue
 */
    public int getCount()
    {
        Trace.traceAt(900, "In IOThread.getCount");

        int iCount = 0;

        iCount = m_ComQueue.getCount();

        Trace.traceAt(900, "Out IOThread.getCount Returns:  " +
                      iCount + '.');
        return iCount;

    }

/**
 *	<p>
 *	Starts the IOThread.  This method should be called after invoking the
 * 	Constructor, but before trying to send and events.
 *	</p>
 */
    public abstract void start();

/**
 *      <p>
*	Disconnects the respective connections, and then stops the IOThread.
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

        Trace.traceAt(900, "In IOThread.isAlive");
		
        // Before a worker thread is assigned, this reports not alive.
        if (m_WorkerThread != null)
        {
            bAlive = m_WorkerThread.isAlive();
        }
		
        Trace.traceAt(900, "Out IOThread.isAlive.  Returns:  " +
                      bAlive + '.');
        return bAlive;
    }

/**
 *	<p>
 *	Runs the IOThread.
 *	</p>
 * 	@see Com
*/
    public abstract void run();  


    /**
     * Unlike ComThread.finalize, this declares no Throwable and does not call super.finalize.
     */
    protected void finalize()
    {
        Trace.traceAt(900, "In IOThread.finalize");

        m_WorkerThread = null;

        m_ComQueue = null;

        Trace.traceAt(900, "Out IOThread.finalize");
    }
}
