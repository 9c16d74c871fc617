package com.rennemex.qms.hba;

import com.rennemex.util.Trace;

import java.util.Comparator;

/**
 * Orders LUNs by number, breaking ties by the device port name.
 */
public class FibreLUNWWUNComparator implements Comparator
{

	public FibreLUNWWUNComparator()
	{
		Trace.traceAt (600, "In FibreLUNWWUNComparator") ;
		Trace.traceAt (600, "Out FibreLUNWWUNComparator") ;
	}

	public int compare (Object object1, Object object2)
	{

		Trace.traceAt (900, "In FibreLUNWWUNComparator.compare()") ;

		int iCompare = 0 ;

		// Perform the comparison by comparing the LUN number...

		iCompare = ((LUN) object1).getLun() ;

		// The result is negative when the first LUN number is lower.
		iCompare -= ((LUN) object2).getLun() ;

		// Now, if they are at the same LUN, we break the tie by comparing the port name of the
		// device...

		if (iCompare == 0)
		{

			// Port names are compared ignoring case.
			iCompare = ((LUN) object1).getDevice().getPortName().compareToIgnoreCase(((LUN) object2).getDevice().getPortName()) ;

		}

		Trace.traceAt (900, "Out FibreLUNWWUNComparator.compare(), Returns:  " + iCompare + ".") ;

		return (iCompare) ;

	}

}
