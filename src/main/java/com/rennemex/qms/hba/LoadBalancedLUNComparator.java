/*
 * Orders load-balanced LUN groups by device count, then by the anchor LUN's device node name
 * ignoring case, then by LUN number.
 */
package com.rennemex.qms.hba;

import com.rennemex.util.Trace;

import java.util.Comparator;

public class LoadBalancedLUNComparator implements Comparator
{
	public LoadBalancedLUNComparator()
	{
		Trace.traceAt( 600, "In LoadBalancedLUNComparator" );
		Trace.traceAt( 600, "Out LoadBalancedLUNComparator" );
		return;
	}

	public int compare( Object o1, Object o2 )
	{
		Trace.traceAt( 900, "In LoadBalancedLUNComparator.compare()" );
		int iCompare = 0;
		LoadBalancedLUN tmp1 = (LoadBalancedLUN)o1;
		LoadBalancedLUN tmp2 = (LoadBalancedLUN)o2;
		
		// Ascending by count: groups with 2 and 3 devices give -1, so the 2-device group sorts
		// first.
		iCompare = tmp1.getCount() - tmp2.getCount();

		if ( iCompare == 0 )
			iCompare = tmp1.getLunObject().getDevice().getNodeName().compareToIgnoreCase(
					tmp2.getLunObject().getDevice().getNodeName() );
		
		if ( iCompare == 0 )	
			iCompare = tmp1.getLun() - tmp2.getLun();

		Trace.traceAt( 900, "Out LoadBalancedLUNComparator.compare(), Returns:  " + iCompare + "." );
		return iCompare;
	}
}
