package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Comparator;

/**
 *	ComPriorityComparator orders Com objects by priority so that
 *	Com objects with a higher priority come first in the ComQueue.
 */

public class ComPriorityComparator implements Comparator
{

/**
 *	ComPriorityComparator Constructor.
 */
    public ComPriorityComparator ()
    {
        Trace.traceAt(600, "In ComPriorityComparator");

        Trace.traceAt(600, "Out ComPriorityComparator");
    }

/**
 *	Compares the priorities of its two Com arguments.  Returns a negative integer
 *	if the first has the higher priority, zero if both are equal, or a positive
 *	integer if the first has the lower priority.
 *
 * 	@return				int indicating the status of the compare
 */
    public int compare(Object object1,
                       Object object2)
    {
        Trace.traceAt(900, "In ComPriorityComparator.compare()");

        int iCompare = 0;

        // The order is reversed so that the higher priority sorts first. Priorities 3 and 1 give
        // -1, which puts the 3 ahead. Equal priorities give 0, so a stable sort keeps their
        // arrival order. A non-Com argument fails the cast.
        if ( ((Com)object1).getPriority ()  <  ((Com)object2).getPriority () )
        {
            iCompare = 1;
        }
        else if ( ((Com)object1).getPriority ()  >  ((Com)object2).getPriority () )
        {
            iCompare = -1;
        }
        else
        {
            iCompare = 0;
        }


        Trace.traceAt(900, "Out ComPriorityComparator.compare(), Returns:  " +
                      iCompare + '.');
        return iCompare;
    }
}
