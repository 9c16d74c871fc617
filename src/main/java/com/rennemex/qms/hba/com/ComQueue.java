package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Collections;
import java.util.LinkedList;

/**
 * ComQueue class is used for inserting the commands used by management API's
 * to communicate to the adapter manager thread.   ComQueue class contains
 * many different methods to insert, remove and retrieve commands in the queue.
 */
public class ComQueue {

	////////////////////////////////////////////////////////////////////////////
	//
	// Data Members
	//
	////////////////////////////////////////////////////////////////////////////

	// Maximum size of the queue
	public final static	int	MAX_QUEUE_SIZE                                  = 256;
	// Polling interval while waiting for a message to complete (in milli-secs)
	public final static	int		MAX_MSG_WAIT_TIME = 50;

	// The queue of commands
	private LinkedList	m_ComLinkedList			= null;
	// This object compares two Coms by their priority
	private ComPriorityComparator m_ComPriorityComparator = null;


	////////////////////////////////////////////////////////////////////////////
	//
	// Constructor/Finalize
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * ComQueue():  This constructor is used to create a queue of commands.
	 */
	public ComQueue()
	{
		Trace.traceAt( 900, "In ComQueue.ComQueue" );

		// LinkedList does no locking of its own, so every access in this class synchronizes on
		// m_ComLinkedList.
		m_ComLinkedList  = new LinkedList();

		// Create sorter for sorting Coms by priority
		m_ComPriorityComparator = new ComPriorityComparator();

		Trace.traceAt( 900, "Out ComQueue.ComQueue" );
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * insertAndWait:  This method is used to insert a Command into the queue.
	 *			After the Com has been inserted, the method will wait for a
	 *			response or the Com will get timed-out.
	 *
	 * @param comThread:  The thread that processes the queue.
	 * @param com:  Class that contains the specific command to be inserted into
	 *				the queue and other data associated with the command.
	 * @param timeoutWait:  Time to wait in milli-secs, 0 waits forever.
	 *
	 * @return:  The Com if it was inserted,
	 *			 null if Com was not inserted
	 */
	public Com insertAndWait( ComThread comThread, Com com, long timeoutWait )
						 throws InterruptedException
	{
		Trace.traceAt( 900, "In ComQueue.insertAndWait" );

		if( com != null )
		{
			// When the queue already holds 256 Coms, the Com is rejected and null is returned
			// without waiting.
			synchronized( this )
			{
			if( getCount() < ComQueue.MAX_QUEUE_SIZE )
			{
				// Set the Com priority
				if( com.getPriority() != Com.HIGH_PRIORITY )
				{
					// Sync requests are always forced to HIGH_PRIORITY and put at the front of the
					// list without a sort, so they run ahead of queued async Coms.
					com.setPriority( Com.HIGH_PRIORITY );
				}
	
				// Mark the Com as a sync request
				if( com.getSync() == false )
				{
					com.setSync( true );
				}
	
				// setWork is called while the list is still locked, so the worker is woken only
				// after the Com is in the list.
				synchronized( m_ComLinkedList )
				{
					// Put on front
					m_ComLinkedList.addFirst( com );
					
					// Set the Adapter Manager Thread to work
					comThread.setWork( true );
				}

				// For example, a timeoutWait of 2000 sets a deadline 2 s ahead. With 0 the
				// deadline is never checked. Because polling happens every 50 ms, a timeout can
				// overrun by about one interval.
				long	end		= System.currentTimeMillis() + timeoutWait;
			
				// The loop ends once the worker sets an error code or an output object. The Com is
				// returned either way, so callers must check getErrorCode.
				while(  ( com.getErrorCode() == 0 ) &&
						( com.getOutputObject() == null ) )
				{
					if( timeoutWait == 0 )
					{
						// A zero timeout waits forever
					}
					else if( System.currentTimeMillis() > end )
					{
						Trace.warn( "Timeout processing message!" );
						// A Com still in the queue is removed; one the worker has already taken
						// may still complete after the caller has seen the timeout.
						synchronized( m_ComLinkedList )
						{
							m_ComLinkedList.remove( com );
						}
						com.setErrorCode( Com.ERROR_TIMEOUT );
						break;
					}

					// Wait the polling interval then loop to see if we
					// have timed-out
					synchronized( this )
					{
						// This waits on the ComQueue's own monitor for at most 50 ms, then checks
						// again. A notify on this queue would end the wait early.
						wait( MAX_MSG_WAIT_TIME );
					}
				}
			}
			else
			{
				Trace.warn( "The Com Queue is Full, Unable to insert Com!" );
				com = null;
			}
			}
		}
		else
		{
			Trace.warn( "Invalid Com, Unable to insert!" );
			com = null;
		}

		Trace.traceAt( 900, "Out ComQueue.insertAndWait Returns:  " + com + "." );

		return( com );
	}

	/**
	 * insert:  This method is used to insert a Command into the queue.
	 *
	 * @param com:  Class that contains the specific command to be inserted into
	 *				the queue and other data associated with the command.
	 *
	 * @return:  true if Com inserted,
	 *			 false if Com was not inserted
	 */
	public synchronized boolean insert( Com com )
	{
		// The locks are taken in this order: first the ComQueue, then the list.
		boolean	bInserted = false;

		Trace.traceAt( 900, "In ComQueue.insert" );

		if( com != null )
		{
			if( getCount() < ComQueue.MAX_QUEUE_SIZE )
			{
				// Coms inserted here are always marked async, whatever the caller set.
				if( com.getSync() == true )
				{
					com.setSync( false );
				}

				synchronized( m_ComLinkedList )
				{
					m_ComLinkedList.addLast( com );
					// The list is sorted after every add. Collections.sort is stable, so Coms of
					// equal priority keep their insertion order. The sort also moves Coms that
					// were placed with addFirst or insertLast.
					Collections.sort( m_ComLinkedList, m_ComPriorityComparator );
	
					bInserted = true;
				}
			}
			else
			{
				Trace.warn( "The Com Queue is Full, Unable to insert Com!" );
			}
		}
		else
		{
			Trace.warn( "Invalid Com, Unable to insert!" );
		}

		Trace.traceAt( 900, "Out ComQueue.insert Returns:  " + bInserted + "." );

		return( bInserted );
	}

	/**
	 * insertLast:  This method is used to insert a Command at the end of
	 *				the queue.
	 *
	 * @param com:  Class that contains the specific command to be inserted into
	 *				the queue and other data associated with the command.
	 */
	public void insertLast( Com com )
	{
		boolean	bInserted = false;

		Trace.traceAt( 900, "In ComQueue.insertLast" );

		if( com != null )
		{

			synchronized( m_ComLinkedList )
			{
				// insertLast and insertFirst skip the size limit, the sort and the sync flag, and
				// place the Com exactly where asked.
				m_ComLinkedList.addLast( com );
			}

		}
		else
		{
			Trace.warn( "Invalid Com, Unable to insert!" );
		}

		Trace.traceAt( 900, "Out ComQueue.insertLast" );
	}

	/**
	 * insertFirst:  This method is used to insert a Command at the front of
	 *				the queue.
	 *
	 * @param com:  Class that contains the specific command to be inserted into
	 *				the queue and other data associated with the command.
	 */
	public void insertFirst( Com com )
	{
		boolean	bInserted = false;

		Trace.traceAt( 900, "In ComQueue.insertFirst" );

		if( com != null )
		{

			synchronized( m_ComLinkedList )
			{
				m_ComLinkedList.addFirst( com );
			}

		}
		else
		{
			Trace.warn( "Invalid Com, Unable to insert!" );
		}

		Trace.traceAt( 900, "Out ComQueue.insertFirst" );
	}

	/**
	 * peek:  This method is used to get the first Command in the queue but
	 *        not remove it.
	 *
	 * @return:  The Com in the queue
	 */
	public Com peek()
	{
		Com com = null;

		Trace.traceAt( 900, "In ComQueue.peek" );

		synchronized( m_ComLinkedList )
		{
			// On an empty queue, getFirst throws NoSuchElementException instead of returning null,
			// so check getCount first.
			com = (Com)m_ComLinkedList.getFirst();
		}

		Trace.traceAt( 900, "Out ComQueue.peek Returns:  " + com + "." );

		return( com );
	}

	/**
	* getCount():  A method used to return the number of commands in the
	*				queue
	*
	* @return:  Queue size
	*/
	public int getCount()
	{
		int iSize = 0;

		Trace.traceAt( 900, "In ComQueue.getCount" );

		synchronized( m_ComLinkedList )
		{
			iSize = m_ComLinkedList.size();
		}

		Trace.traceAt( 900, "Out ComQueue.getCount Returns:  " + iSize + "." );

		return( iSize );
	}

	/**
	* getCom():  A method used to return the first command in the
	*				queue and then remove it from the queue.
	*
	* @return:  Com command
	*/
	public Com getCom()
	{
		Com com = null;

		Trace.traceAt( 900, "In ComQueue.getCom" );

		synchronized( m_ComLinkedList )
		{
			// On an empty queue, removeFirst throws NoSuchElementException.
			com = (Com)m_ComLinkedList.removeFirst();
		}

		Trace.traceAt( 900, "Out ComQueue.getCom Returns:  " + com + "." );

		return( com );
	}

	/**
	* clear():  This method will remove all the commands currently in the queue.
	*/
	public void clear()
	{
		Trace.traceAt( 900, "In ComQueue.clear" );

		synchronized( m_ComLinkedList )
		{
			// Removing every element of the list from itself leaves it empty.
			m_ComLinkedList.removeAll( m_ComLinkedList );
		}

		Trace.traceAt( 900, "Out ComQueue.clear" );
	}

	/**
     * The finalize method is from the base class, java.lang.Object.  Override
     * the method and add proper clean up code for this class.
     *
     */
    protected void finalize() throws Throwable
    {
		Trace.traceAt( 600, "In ComQueue.finalize" );

		// Release the queue
		m_ComLinkedList = null;

		super.finalize();

		Trace.traceAt( 600, "Out ComQueue.finalize" );
    }
}
