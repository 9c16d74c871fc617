package com.rennemex.qms.hba;

import com.rennemex.util.Trace;

import java.util.Comparator;

/**
 * Orders devices by node name, then port name, both ignoring case.
 */
public class FibreWWUNComparator implements Comparator
{

	public FibreWWUNComparator()
	{
		Trace.traceAt (600, "In FibreWWUNComparator") ;
		Trace.traceAt (600, "Out FibreWWUNComparator") ;
	}

	public int compare (Object object1, Object object2)
	{

		Trace.traceAt (900, "In FibreWWUNComparator.compare()") ;

		int iCompare = 0 ;

		// Compare the Node names as strings...

		iCompare = ((Device) object1).getNodeName().compareToIgnoreCase(((Device) object2).getNodeName()) ;

		// If the Node names are the same, we will use the Port name as the sort criteria...

		if (iCompare == 0)
		{

			iCompare = ((Device) object1).getPortName().compareToIgnoreCase(((Device) object2).getPortName()) ;

		}

		Trace.traceAt (900, "Out FibreWWUNComparator.compare(), Returns:  " + iCompare + ".") ;

		return (iCompare) ;

	}

}
