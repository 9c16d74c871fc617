package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Date;

/**
 * Com class defines a interface command and defines lower priority message
 * commands that will be inserted into the interface queue.
 */
public class Com {

	////////////////////////////////////////////////////////////////////////////
	//
	// Data Members
	//
	////////////////////////////////////////////////////////////////////////////

	// The com
	private int		m_iCom			= 0;
	// Sync or Async Request
	private boolean	m_bSync			= false;
	// Priority of Com
	private int		m_iPriority		= 0;
	// Priority definitions
	public static final int	LOW_PRIORITY               	= 0;
	/**
	 * Priorities run from 0 (low) to 3 (high). setPriority ignores values outside this range.
	 */
	public static final int	MEDIUM_PRIORITY            	= 1;
	public static final int	HIGH_PRIORITY              	= 2;
	public static final int	MAX_PRIORITY               	= 3;
	// Com's input buffer object
	private Object	m_InputObject 	= null;
	// Com's destination targeter
	private ComResponse	m_DestObject	= null;
	// Com's output buffer object
	private Object	m_OutputObject 	= null;
	// Com's date of insertion
	private Date	m_Date			= null;
	// Com's error code
	private int		m_iErrorCode	= 0;
	// Retry count
	private int		m_iRetryCount	= 0;
	/**
	 * This is the retry count used by the constructors that take no iRetryCount.
	 */
	public static final int	DEFAULT_RETRY_COUNT			= 2;

	// Com error codes
	public static final int	ERROR_INVALID_CONNECTION			= 500;
	/**
	 * Error codes start at 500, and 0 means no error yet. ComQueue.insertAndWait stops waiting as
	 * soon as any non-zero code is set.
	 */
	public static final int	ERROR_IO							= 501;
	public static final int	ERROR_GENERAL						= 502;
	public static final int ERROR_TIMEOUT						= 503;
	public static final int	ERROR_INTERRUPTED					= 504;
	

	////////////////////////////////////////////////////////////////////////////
	//
	// Constructor/Finalize
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Com:  This constructor is used to create a command class which will
	 *			go into the interface queue.
	 * 
	 * @param destObject:  The target the command's response belongs to.
	 * @param iCom:  The command the DMCR should execute.
	 * @param iPriority:  The priority of the command (range = 0 - 3), low-high
	 * @param inputObject:  Any preallocated object for input to the command.
	 */
	public Com( ComResponse destObject, int iCom, int iPriority, Object inputObject )
	{
		Trace.traceAt( 600, "In Com.Com" );

		m_DestObject = destObject;
		m_iCom = iCom;
		m_iPriority  = iPriority ;
		m_InputObject = inputObject;
		// The constructors store iPriority without checking it; only setPriority enforces the
		// range 0 to 3. The date stays null with this constructor.
		m_iRetryCount	= Com.DEFAULT_RETRY_COUNT ;

		Trace.traceAt( 600, "Out Com.Com" );
	}

	/**
	 * Com:  This constructor is used to create a command class which will
	 *			go into the interface queue with retries.
	 * 
	 * @param destObject:  The target the command's response belongs to.
	 * @param iCom:  The command the DMCR should execute.
	 * @param iPriority:  The priority of the command (range = 0 - 3), low-high
	 * @param inputObject:  Any preallocated object for input to the command.
	 * @param iRetryCount:  Max. # of retries.
	 */
	public Com( ComResponse destObject, int iCom, int iPriority, Object inputObject, int iRetryCount )
	{
		Trace.traceAt( 600, "In Com.Com w/ retries" );

		m_DestObject = destObject;
		m_iCom = iCom;
		m_iPriority  = iPriority ;
		m_InputObject = inputObject;
		// The retry count is stored as given, with no range check.
		m_iRetryCount	= iRetryCount ;

		Trace.traceAt( 600, "Out Com.Com w/ retries" );
	}

	/**
	 * Com:  This constructor is used to create a command class which will
	 *			go into the interface queue with date stamp and the default
	 *			retry count.
	 * 
	 * @param destObject:  The target the command's response belongs to.
	 * @param iCom:  The command the DMCR should execute.
	 * @param iPriority:  The priority of the command (range = 0 - 3), low-high
	 * @param inputObject:  Any preallocated object for input to the command.
	 * @param date:  Date command was inserted in the queue.
	 */
	public Com( ComResponse destObject, int iCom, int iPriority, Object inputObject,
				Date date)
	{
		Trace.traceAt( 600, "In Com.Com w/ date" );

		m_DestObject = destObject;
		m_iCom = iCom;
		m_iPriority  = iPriority ;
		m_InputObject = inputObject;
		// This is the only way m_Date gets set, since there is no setter. Constructors without a
		// date leave it null.
		m_Date		  = date;
		m_iRetryCount	= Com.DEFAULT_RETRY_COUNT ;

		Trace.traceAt( 600, "Out Com.Com w/ date" );
	}

	/**
	 * Com:  This constructor is used to create a command class which will
	 *			go into the interface queue with date stamp and retry count.
	 * 
	 * @param destObject:  The target the command's response belongs to.
	 * @param iCom:  The command the DMCR should execute.
	 * @param iPriority:  The priority of the command (range = 0 - 3), low-high
	 * @param inputObject:  Any preallocated object for input to the command.
	 * @param date:  Date command was inserted in the queue.
	 * @param iRetryCount:  Max. # of retries.
	 */
	public Com( ComResponse destObject, int iCom, int iPriority, Object inputObject,
				Date date, int iRetryCount )
	{
		Trace.traceAt( 600, "In Com.Com w/ date & retries" );

		m_DestObject = destObject;
		m_iCom = iCom;
		m_iPriority  = iPriority ;
		m_InputObject = inputObject;
		m_Date		  = date;
		m_iRetryCount	= iRetryCount ;

		Trace.traceAt( 600, "Out Com.Com w/ date & retries" );
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * getRequest:  This method is used to get the command that is associated
	 *				with this class.
	 *  
	 * @return:  The command to be executed
	 */
	public int getRequest()
	{
		Trace.traceAt( 900, "In Com.getRequest" );
		Trace.traceAt( 900, "Out.getRequest.  Returns:  " + m_iCom + "." );

		return( m_iCom );
	}

	/**
	 * getInputObject:  This method is used to get the Com's input
	 * 					object, that should have already been intialized
	 * 					and set.
	 *  
	 * @return:  The Com's input object
	 */
	public Object getInputObject()
	{
		Trace.traceAt( 900, "In Com.getInputObject" );
		Trace.traceAt( 900, "Out.getInputObject.  Returns:  " + m_InputObject + "." );

		return( m_InputObject );
	}

	/**
     * setInputObject:  This method is used to set the Com's input
     *                  object.
     *
     * @param input:  The Com's input Object
     */
    public void setInputObject( Object input )
    {
		Trace.traceAt( 900, "In Com.setInputObject" );

		m_InputObject = input;

		Trace.traceAt( 900, "Out.setInputObject" );
    }

	/**
	 * getOutputObject:  This method is used to get the Com's output
	 * 					object, that should have already been intialized
	 * 					and set.
	 *  
	 * @return:  The Com's output object
	 */
	public Object getOutputObject()
	{
		Trace.traceAt( 900, "In Com.getOutputObject" );
		Trace.traceAt( 900, "Out.getOutputObject.  Returns:  " + m_OutputObject + "." );

		return( m_OutputObject );
	}

	/**
     * setOutputObject:  This method is used to set the Com's output
     *                  object.
     *
     * @param obj:  The Com's output Object
     */
    public void setOutputObject( Object obj )
    {
		Trace.traceAt( 900, "In Com.setOutputObject" );

		// A non-null output object also ends an insertAndWait poll. The worker must set either
		// this or an error code, or a caller that passed a zero timeout waits forever.
		m_OutputObject = obj;

		Trace.traceAt( 900, "Out.setOutputObject" );
    }

	/**
	 * getPriority:  This method is used to get the Com's current priority.
	 * 
	 * @return:  The Com's current priority.
	 */
	public int getPriority()
	{
		Trace.traceAt( 900, "In Com.getPriority" );
		Trace.traceAt( 900, "Out.getPriority.  Returns:  " + m_iPriority + "." );

		return( m_iPriority );
	}

	/**
	 * setPriority:  This method is used to set the Com's priority.
	 * 
	 * @param iPriority:  The priority for the com.
	 */
	public void setPriority( int iPriority )
	{
		Trace.traceAt( 900, "In Com.setPriority" );

		// A value outside the range is dropped silently, and the previous priority is kept.
		if( ( iPriority >= LOW_PRIORITY ) && ( iPriority <= MAX_PRIORITY ) )
		{
			m_iPriority = iPriority;
		}

		Trace.traceAt( 900, "Out.setPriority" );
	}

	/**
	 * getErrorCode:  This method is used to get the Com's error code.
	 * 
	 * @return:  Com's error code
	 */
	public int getErrorCode()
	{
		Trace.traceAt( 900, "In Com.getErrorCode" );
		Trace.traceAt( 900, "Out.getErrorCode.  Returns:  " + m_iErrorCode + "." );

		return( m_iErrorCode );
	}

	/**
	 * setErrorCode:  This method is used to set the Com's error code.
	 * 
	 * @param code: Com's error code
	 */
	public void setErrorCode( int code )
	{
		Trace.traceAt( 900, "In Com.setErrorCode" );
		// Any non-zero code ends the waiting loop in ComQueue.insertAndWait.
		m_iErrorCode = code;
		Trace.traceAt( 900, "Out Com.setErrorCode" );
	}

	/**
	 * getSync:  This method is used to get the Com's whether the com was
	 *				inserted from an sync or async request.
	 * 
	 * @return:  sync flag, true = sync, false = async
	 */
	public boolean getSync()
	{
		Trace.traceAt( 900, "In Com.getSync" );
		Trace.traceAt( 900, "Out.getSync.  Returns:  " + m_bSync + "." );

		return( m_bSync );
	}

	/**
	 * setSync:  This method is used to set the Com's sync flag.  True if
	 *				the command is inserted as a sync request and false
	 * 				if it is an async request.
	 * 
	 * @param sync: Com's sync flag
	 */
	public void setSync( boolean sync )
	{
		Trace.traceAt( 900, "In Com.setSync" );

		// The queue overrides this flag: insertAndWait sets it to true and insert sets it to
		// false.
		m_bSync = sync;

		Trace.traceAt( 900, "Out.setSync" );
	}

	/**
	 * getDate:  This method is used to get the Com's date of insertion into
	 *				the queue.
	 * 
	 * @return:  Com's date of insertion
	 */
	public Date getDate()
	{
		Trace.traceAt( 900, "In Com.getDate" );
		Trace.traceAt( 900, "Out.getDate.  Returns:  " + m_Date + "." );

		// This is null unless the Com was built with one of the date constructors.
		return( m_Date );
	}

	/**
	 * getRetryCount:  This method is used to get the Com's retry count.
	 * 
	 * @return:  retry count
	 */
	public int getRetryCount()
	{
		Trace.traceAt( 900, "In Com.getRetryCount" );
		Trace.traceAt( 900, "Out.getRetryCount.  Returns:  " + m_iRetryCount + "." );

		return( m_iRetryCount );
	}

	/**
	 * setRetryCount:  This method is used to set the Com's retry count.
	 * 
	 * @param iRetryCount:  retry count
	 */
	public void setRetryCount( int iRetryCount )
	{
		Trace.traceAt( 900, "In Com.setRetryCount" );

		m_iRetryCount = iRetryCount;

		Trace.traceAt( 900, "Out Com.setRetryCount" );
	}

	/**
	 * getDestObject:  This method is used to get the Com's target object.
	 * 
	 * @return:  Com's target object
	 */
	public ComResponse getDestObject()
	{
		Trace.traceAt( 900, "In Com.getDestObject" );
		Trace.traceAt( 900, "Out.getDestObject.  Returns:  " + m_DestObject + "." );

		return( m_DestObject );
	}

    /**
     * The finalize method is from the base class, java.lang.Object.  Override
     * the method and add proper clean up code for this class.
     *
     */
    protected void finalize() throws Throwable
    {
		Trace.traceAt( 600, "In Com.finalize()" );

		// These assignments only drop references; the superclass finalize still runs afterwards.
		m_InputObject = null;
		m_DestObject  = null;
		m_OutputObject  = null;
		m_Date = null;

		super.finalize();

		Trace.traceAt( 600, "Out Com.finalize()" );
    }
}
