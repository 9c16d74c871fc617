package com.rennemex.qms.hba.com;

/**
 *	Response implementation whose response method gets invoked
 *	when a Com object is done.  In addition the actual Com is passed
 *      to the response method along with any associated data.
 */
public interface ComResponse
{
/**
 *	Response method that is called when a Com is done.   The Com
 * 	is passed to this method along with any associated data.
 *      The Com and any associated data will be threaded through
 *      the send to this method.
 *
 *	@param com	Comwith associated data
 */
    public void response (Com com);
    
}
