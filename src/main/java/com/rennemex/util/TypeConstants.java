/*
 * Maps the five resource type codes 0 to 4 to display names and back. Both conversions fall back
 * to the Application type for anything unrecognised, so they round-trip only for the five known
 * pairs.
 */
package com.rennemex.util;

/**
 * A set of static constants for 
 * valid resource types
 *  
 */

public class TypeConstants {
    public static final int HBA_TYPE = 0;
    public static final int FIBRE_SWITCH_TYPE = 1;
    public static final int IB_SWITCH_TYPE = 2;
    public static final int RAID_TYPE = 3;
    public static final int APPLICATION_TYPE = 4;

    public static final String HBA_TYPE_STR = "HBA";
    public static final String FIBRE_SWITCH_TYPE_STR = "Fibre-Switch";
    public static final String IB_SWITCH_TYPE_STR = "Infiniband";
    public static final String RAID_TYPE_STR = "RAID";
    public static final String APPLICATION_TYPE_STR = "Application";

    public static String getTypeString(int type)
    {
        switch(type)
        {
            case HBA_TYPE:
                return HBA_TYPE_STR;
            case FIBRE_SWITCH_TYPE:
                return FIBRE_SWITCH_TYPE_STR;
            case IB_SWITCH_TYPE:
                return IB_SWITCH_TYPE_STR;
            case RAID_TYPE:
                return RAID_TYPE_STR;
            // Any code outside 0 to 3, such as 7 or -1, yields "Application", the same name as
            // APPLICATION_TYPE itself.
            default:
                return APPLICATION_TYPE_STR;
        }
    }

    /**
     * Matching is exact and case-sensitive. "raid" or null returns APPLICATION_TYPE (4), because
     * equals is called on the constant rather than on the argument.
     */
    public static int getTypeValue(String type)
    {
        if (HBA_TYPE_STR.equals(type))
            return HBA_TYPE;
        else if (FIBRE_SWITCH_TYPE_STR.equals(type))
            return FIBRE_SWITCH_TYPE;
        else if (IB_SWITCH_TYPE_STR.equals(type))
            return IB_SWITCH_TYPE;
        else if (RAID_TYPE_STR.equals(type))
            return RAID_TYPE;
        else
            return APPLICATION_TYPE;
    }
}
