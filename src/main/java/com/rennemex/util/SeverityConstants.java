/*
 * Maps event severity codes 0 to 3 to their display strings and back again. Any value or string
 * that matches no known level becomes the Unknown level.
 */
package com.rennemex.util;

public class SeverityConstants
{
    public final static int INFORMATION_EVENT = 0;
    public final static int WARNING_EVENT     = 1;
    public final static int BAD_EVENT         = 2;
    public final static int UNKNOWN_EVENT     = 3;

    public static final String INFORMATION_EVENT_STR = "Informational";
    public static final String WARNING_EVENT_STR     = "Warning";
    public static final String BAD_EVENT_STR         = "Bad";
    public static final String UNKNOWN_EVENT_STR     = "Unknown";

    /**
     * Code 3 and any out-of-range value, such as -1 or 7, both fall through to "Unknown".
     */
    public static String getSeverityString(int severity)
    {
        switch(severity)
        {
        case INFORMATION_EVENT:
            return INFORMATION_EVENT_STR;

        case WARNING_EVENT:
            return WARNING_EVENT_STR;

        case BAD_EVENT:
            return BAD_EVENT_STR;

        case UNKNOWN_EVENT:
        default:
            return UNKNOWN_EVENT_STR;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "warning" or null gives UNKNOWN_EVENT; a null is
     * never dereferenced because equals is called on the constant.
     */
    public static int getSeverityValue(String severity)
    {
        if(INFORMATION_EVENT_STR.equals(severity))
            return INFORMATION_EVENT;

        if(WARNING_EVENT_STR.equals(severity))
            return WARNING_EVENT;

        if(BAD_EVENT_STR.equals(severity))
            return BAD_EVENT;

        return UNKNOWN_EVENT;
    }
}
