package com.rennemex.qms.hba;

/**
 * The constant is a property name used as a lookup key.
 */
public class License
{
	// License key property value. 

	public static final String LICENSE_KEY = new String( "node.application.build" );

}
