package com.rennemex.com;

import com.rennemex.util.Trace;

import java.util.Date;

/**
 *	This Com object is used when submitting a Com to
 *	the Com Thread.
 */
public class Com {
    /**
     * Command code returned unchanged by getRequest; this class gives it no meaning of its own.
     */
    private int	    m_iCom = 0;				// Command to be sent.
    /**
     * True when the submitter blocks until the com is done. ComQueue.insertAndWait forces it true
     * and ComQueue.insert forces it false, so it reflects the last of those two calls.
     */
    private boolean m_bSync = false;
    /**
     * Constructors store any value without a range check; only setPriority keeps the value within
     * LOW_PRIORITY..MAX_PRIORITY.
     */
    private int     m_iPriority = 0;			    // 0 - Lowest, 3 - Highest
    public final static int LOW_PRIORITY = 0;
    public final static int MEDIUM_PRIORITY = 1;
    public final static int HIGH_PRIORITY = 2;
    public final static int MAX_PRIORITY = 3;	
    private Object  m_InputObject = null;	// Command Input actual
    private ComResponse m_DestObject = null;	// Command Destination
    /**
     * A waiter in ComQueue.insertAndWait stops waiting once this is non-null. A null result
     * therefore cannot signal completion; a nonzero error code must be set instead.
     */
    private Object  m_OutputObject = null;
    /**
     * Stays null unless a constructor taking a Date is used; nothing in this class sets it later.
     */
    private Date    m_Date=null;			// Time stamp the Com Object
    /**
     * Zero means no error. Any nonzero value, such as ERROR_TIMEOUT, also ends a wait in
     * ComQueue.insertAndWait.
     */
    private int     m_iErrorCode = 0;
    private int     m_iRetryCount = 0;			// the number of reties
    /**
     * Used by the two constructors that take no retry argument.
     */
    public final static int DEFAULT_RETRY_COUNT = 2;

    /**
     * All error codes are nonzero, because the wait loop in ComQueue reads zero as no error.
     */
    public final static int ERROR_INVALID_CONNECTION	    = 500;
    public final static int ERROR_IO		            	= 501;
    public final static int ERROR_GENERAL		        = 502;
    public final static int ERROR_TIMEOUT		        = 503;
    public final static int ERROR_INTERRUPTED		        = 504;

    /****************************************************************************************/
/**
 *	Constructor for Com Class
 */
    public Com ( ComResponse	        destObject, 
                 int			    iCom, 
                 int			    iPriority, 
                 Object			    inputObject, 
                 int                retries)
    {
        Trace.traceAt(600, "In Com.Com w/ retries");

        m_DestObject    = destObject;
        m_iCom	        = iCom;
        m_iPriority     = iPriority;
        m_InputObject   = inputObject;
        // Stored as given, so zero or negative counts pass through unchecked.
        m_iRetryCount   = retries;

        Trace.traceAt(600, "Out Com.Com w/ retries");
    }

/**
 *	Constructor for Com Class
 */
    public Com ( ComResponse 		    destObject, 
                 int			    iCom, 
                 int			    iPriority, 
                 Object			    inputObject)
    {
        Trace.traceAt(600, "In Com.Com");

        m_DestObject	= destObject;
        m_iCom		= iCom;
        m_iPriority	= iPriority;
        m_InputObject	= inputObject;
        m_iRetryCount   = DEFAULT_RETRY_COUNT;

        Trace.traceAt(600, "Out Com.Com");
    }

/**
 *	Constructor for Com Class
 */
    public Com (ComResponse 	destObject, 
                int			    iCom, 
                int			    iPriority, 
                Object			inputObject, 
                Date			comDate) 
    {
        Trace.traceAt(600, "In Com.Com w/ date");

        m_DestObject	= destObject;
        m_iCom		= iCom;
        m_iPriority	= iPriority;
        m_InputObject	= inputObject;
        m_Date		= comDate;
        m_iRetryCount       = DEFAULT_RETRY_COUNT;

        Trace.traceAt(600, "Out Com.Com w/ date");
    }

/**
 *	Constructor for Com Class
 */
    public Com (ComResponse 	destObject, 
                int			    iCom, 
                int			    iPriority, 
                Object			inputObject, 
                Date			comDate, 
                int			    iRetryCount) 
    {
        Trace.traceAt(600, "In Com.Com w/ date & retries");

        m_DestObject	= destObject;
        m_iCom		= iCom;
        m_iPriority	= iPriority;
        m_InputObject	= inputObject;
        m_Date		= comDate;
        m_iRetryCount	= iRetryCount;

        Trace.traceAt(600, "Out Com.Com w/ date & retries");
    }

/**
 *	Gets the request of the Com Class
 *
 *	@returns Com Object request
 */
    public int getRequest () {
        Trace.traceAt(900, "In Com.getRequest");

        Trace.traceAt(900, "Out.getRequest.  Returns:  " + m_iCom + '.');
        return m_iCom;
    }

/**
 *	Gets the input object
 */
    public Object getInputObject () {
        Trace.traceAt(900, "In Com.getInputObject");

        Trace.traceAt(900, "Out.getInputObject.  Returns:  " + m_InputObject + '.');
        return m_InputObject;
    }

/**
 *	Sets the input object
 */
    public void setInputObject (Object		input) {
        Trace.traceAt(900, "In Com.setInputObject");

        m_InputObject = input;

        Trace.traceAt(900, "Out.setInputObject");
    }

/**
 *	Gets the output object
 */
    public Object getOutputObject () {
        Trace.traceAt(900, "In Com.getOutputObject");

        Trace.traceAt(900, "Out.getOutputObject.  Returns:  " + m_OutputObject + '.');
        return m_OutputObject;
    }

/**
 *	Sets the output object
 */
    public void setOutputObject (Object		obj) {
        Trace.traceAt(900, "In Com.setOutputObject");

        m_OutputObject = obj;

        Trace.traceAt(900, "Out.setOutputObject");
    }
/**
 *	Gets the priority of the Com Class
 *
 *	@returns Com Object priority value
 */
    public int getPriority () {
        Trace.traceAt(900, "In Com.getPriority");

        Trace.traceAt(900, "Out.getPriority.  Returns:  " + m_iPriority + '.');
        return m_iPriority;
    }
/**
 *	Sets the priority of the com.
 *
 */
    public void setPriority (int iPriority) {
        Trace.traceAt(900, "In Com.setPriority");

        // Out-of-range values are ignored without notice. For example, setPriority(5) on a com
        // with priority 2 leaves it at 2.
        if ( iPriority >= LOW_PRIORITY && iPriority <= MAX_PRIORITY )
        m_iPriority = iPriority;

        Trace.traceAt(900, "Out.setPriority");
    }

/**
 *	Gets the error code
 *
 *	@returns Com Object error code
 */
    public int getErrorCode() {
        Trace.traceAt(900, "In Com.getErrorCode");

        Trace.traceAt(900, "Out.getErrorCode.  Returns:  " + m_iErrorCode + '.');
        return m_iErrorCode;
    }

/**
 *	Sets the error code for this com
 */
    public void setErrorCode(int     code) {
        Trace.traceAt(900, "In Com.setErrorCode");

        m_iErrorCode = code;

        Trace.traceAt(900, "Out Com.setErrorCode");
    }

/**
 *	Gets whether the caller will block while this com object is processed
 *
 *	@returns Boolean
 */
    public boolean getSync() {
        Trace.traceAt(900, "In Com.getSync");

        Trace.traceAt(900, "Out.getSync.  Returns:  " + m_bSync + '.');
        return m_bSync;
    }

/**
 *	Sets the sync flag for this com object
 */
    public void setSync(boolean     sync) {
        Trace.traceAt(900, "In Com.setSync");

        m_bSync = sync;

        Trace.traceAt(900, "Out.setSync");
    }

/**
 *	Gets the date of the Com Class
 *
 *	@returns Date Object that contains date when com
 *              was created
 */
    public Date getDate() {
        Trace.traceAt(900, "In Com.getDate");

        Trace.traceAt(900, "Out.getDate.  Returns:  " + m_Date + '.');
        return m_Date;
    }

/**
 *	Gets the retry count
 *
 *	@returns the retry count
 */
    public int getRetryCount() {
        Trace.traceAt(900, "In Com.getRetryCount");
    
        Trace.traceAt(900, "Out.getRetryCount.  Returns:  " + m_iRetryCount + '.');
        return m_iRetryCount;
    }

/**
 *	Sets the retry count
 */
    public void setRetryCount(int     iRetryCount) {
        Trace.traceAt(900, "In Com.setRetryCount");

        m_iRetryCount = iRetryCount;

        Trace.traceAt(900, "Out Com.setRetryCount");
    }

/**
 *	Gets the detination object
 *
 *	@returns Com Object dest object
 */
    public ComResponse getDestObject() {
        Trace.traceAt(900, "In Com.getDestObject");

        Trace.traceAt(900, "Out.getDestObject.  Returns:  " + m_DestObject + '.');
        return m_DestObject;
    }
/**
 *	@throws Throwable Exception thrown if failed
 */
    protected void finalize() throws Throwable {
        Trace.traceAt(600, "In Com.finalize()");

        // Drops references to the carried objects before the superclass finalizer runs.
        m_InputObject   = null;
        m_DestObject    = null;
        m_OutputObject  = null;
        m_Date          = null;
    

        /*
         *	Call the superclass's finalize()
        */
        super.finalize();

        Trace.traceAt(600, "Out Com.finalize()");
    }
}
