package com.rennemex.com;

import com.rennemex.util.Trace;

import java.util.Collections;
import java.util.LinkedList;

public class ComQueue
{
    /**
     * Only insert and insertAndWait check this cap; insertLast and insertFirst add without it.
     */
    public static final int MAX_QUEUE_SIZE = 256;
    /**
     * Length of each wait slice in insertAndWait, in milliseconds, so completion or timeout is
     * noticed up to about 50 ms late.
     */
    public static final int MAX_MSG_WAIT_TIME = 50;
    private LinkedList					m_ComLinkedList = null;
    private ComPriorityComparator		m_ComPriorityComparator = null;

    public ComQueue()
    {
        Trace.traceAt(900, "In ComQueue.ComQueue");

        m_ComLinkedList = new LinkedList();
        m_ComPriorityComparator = new ComPriorityComparator();

        Trace.traceAt(900, "Out ComQueue.ComQueue");
    }

    /**
     * The insertAndWait() method queues up a Com object with an
     * update thread and then waits for a message to be processed, it returns
     * the Com Object when the update has been completed.
     * This method should only be used for Com Objects that require an immediate response.
     *
     * @param comThread The thread to queue Com in.
     * @param com The com
     * @param iTime The expiration time for the com
     * @return The com
     */
    public Com insertAndWait(ComThread	comThread, Com	com, long iTime) throws InterruptedException
    {
        Trace.traceAt(900, "In ComQueue.insertAndWait");
        System.currentTimeMillis();
        long iEndTime = 0;
        if ( com != null )
        {
            synchronized(this){
            if ( getCount() < MAX_QUEUE_SIZE )
            {
                // A waiting com goes to the head at HIGH_PRIORITY (2), not MAX_PRIORITY. A later
                // insert() re-sorts the list and moves it behind MAX_PRIORITY entries, but still
                // ahead of priority 2 entries that were behind it.
                if ( com.getPriority() != Com.HIGH_PRIORITY )
                    com.setPriority(Com.HIGH_PRIORITY);
				
                if ( com.getSync() != true )
                    com.setSync(true);
                /*
                *	Put the update in the Queue
                */
                synchronized(m_ComLinkedList){
                    m_ComLinkedList.addFirst(com);
                    // The work flag is raised only after the com is already in the list.
                    comThread.setWork(true);
                }

                // Deadline in milliseconds. For example, iTime 1000 at a clock of 5000 gives 6000.
                iEndTime = System.currentTimeMillis() + iTime;
                /*
                *	Wait for Update processing to be completed
                */
                while ( com.getErrorCode() == 0
                        && com.getOutputObject() == null)
                {
                    // if time is zero wait forever
                    if ( iTime == 0 )
                    {
                        // A zero timeout never expires, so the loop waits until the com is
                        // completed.
                        iEndTime = 0;
                    }
                    /*
                    *	Verify that the update has not taken too long to process
                    */
                    else if (System.currentTimeMillis() > iEndTime)
                    {
                        Trace.warn("Timeout processing message!");
                        // A com still in the queue is removed here; one the worker has already
                        // taken may still complete after the caller has seen the timeout.
                        synchronized(m_ComLinkedList){
                            m_ComLinkedList.remove(com);
                        }
                        com.setErrorCode(Com.ERROR_TIMEOUT);
                        
                        break;
                    }
					
                    synchronized(this){
                        // Each slice lasts at most 50 ms even without a notify on this queue,
                        // after which the checks repeat.
                        this.wait(MAX_MSG_WAIT_TIME);
                    }
                }
                Trace.traceAt(900, "Out ComQueue.insertAndWait Returns:  " +
                              com + '.');
                return com;
            }
            else
            {
                Trace.warn("The Com Queue is Full, Unable to insert Com!");
                Trace.traceAt(900, "Out ComQueue.insertAndWait Returns:  " +
                              null + '.');
                // Null means the com was not queued at all.
                return null;
            }
            }
        }
        else
        {
            Trace.warn("Invalid Com, Unable to insert!");
            Trace.traceAt(900, "Out ComQueue.insertAndWait Returns:  " +
                          null + '.');
            return null;
        }
    }

/**
 *	The insert() method takes a com and stores it in a send queue to be sent
 *	ASAP.  The com is transferred to the managed queue, which may be emptied before
 *	the insert method is ready for another com.  The insert method returns
 *	true if the com was successfully inserted into the com queue.
 *
 *	@param com com object.
 */
    public synchronized boolean insert (Com	com)
    {
		
        boolean bInserted = false;

        Trace.traceAt(900, "In ComQueue.insert");

        if ( com != null )
        {
            if ( getCount() < MAX_QUEUE_SIZE )
            {
                // Async
                if ( com.getSync() )
                    com.setSync(false);
                /*
                *	Place the Com in the Queue
                */	
				
                synchronized(m_ComLinkedList){
                    m_ComLinkedList.addLast(com);
                    // The sort is stable, so the new com lands after every entry of equal or
                    // higher priority, which keeps FIFO order within one priority.
                    Collections.sort(m_ComLinkedList,m_ComPriorityComparator);
                    bInserted = true;
                }
            }
            else
            {
                Trace.warn("The Com Queue is Full, Unable to insert Com!");
            }
        }
        else
        {
            Trace.warn("Invalid Com, Unable to insert!");
        }

        Trace.traceAt(900, "Out ComQueue.insert Returns:  " +
                      bInserted + '.');

        return bInserted;
    }
   
    /**
     * Adds at the tail without the size cap, without sorting and without touching the sync flag or
     * priority.
     */
    public void insertLast(Com com)
    {

        boolean bInserted = false;

        Trace.traceAt(900, "In ComQueue.insertLast");

        if ( com != null )
        {
            synchronized(m_ComLinkedList){
                m_ComLinkedList.addLast(com);
            }
        }
        else
        {
            Trace.warn("Invalid Com, Unable to insert!");
        }

        Trace.traceAt(900, "Out ComQueue.insertLast");

    }
   
    /**
     * Adds at the head without the size cap, without sorting and without touching the sync flag or
     * priority.
     */
    public void insertFirst(Com com)
    {

        boolean bInserted = false;

        Trace.traceAt(900, "In ComQueue.insertFirst");

        if ( com != null )
        {
            synchronized(m_ComLinkedList){
                m_ComLinkedList.addFirst(com);
            }
        }
        else
        {
            Trace.warn("Invalid Com, Unable to insert!");
        }

        Trace.traceAt(900, "Out ComQueue.insertFirst");

    }
   
/*********************************************************		
*	@return The command object at the head of the queue
******************************************************/
    public Com peek()
    {
        Com com = null;

        Trace.traceAt(900, "In ComQueue.peek");

        synchronized(m_ComLinkedList){
            // Throws NoSuchElementException when the queue is empty; check getCount first.
            com = (Com)m_ComLinkedList.getFirst();
        }

        Trace.traceAt(900, "Out ComQueue.peek Returns:  " +
                      com + '.');

        return com;
    }

/**
 *	@return The number of commands in the the queue
 */
    public int getCount()
    {
        int iSize = 0;

        Trace.traceAt(900, "In ComQueue.getCount");

        synchronized(m_ComLinkedList){
            iSize = m_ComLinkedList.size();
        }

        Trace.traceAt(900, "Out ComQueue.getCount Returns:  " +
                      iSize + '.');

        return iSize;
    }

/**
 *	@return the command object at the head of the queue
 */
    public Com getCom()
    {
        Com com = null;

        Trace.traceAt(900, "In ComQueue.getCom");

        synchronized(m_ComLinkedList){
            // Throws NoSuchElementException when the queue is empty; check getCount first.
            com = (Com)m_ComLinkedList.removeFirst();
        }

        Trace.traceAt(900, "Out ComQueue.getCom Returns:  " +
                      com + '.');

        return com;
    }

/**
 *      Clears all elements from the queue
 */
    public void clear()
    {
        Trace.traceAt(900, "In ComQueue.clear");

        synchronized(m_ComLinkedList){
            // Removing the list from itself leaves it empty.
            m_ComLinkedList.removeAll(m_ComLinkedList);
        }

        Trace.traceAt(900, "Out ComQueue.clear");
    }
/**
 *	@exception Throwable Thrown if there is a problem with finalizing
 */
    protected void finalize() throws Throwable  {
        Trace.traceAt(600, "In ComQueue.finalize");

        m_ComLinkedList = null;

        /*
         *	Finalize the Superclass
         */
        super.finalize();
        Trace.traceAt(600, "Out ComQueue.finalize");

    }
}
