package com.rennemex.util;

/**
 * Tells the product edition. This build is the Standard edition: High Availability is never
 * granted, by no key, setting or date.
 */
public class AppProperties
{
    public boolean isHighAvailability()
    {
        return false;
    }

    public boolean isStandardEdition()
    {
        return true;
    }
}
