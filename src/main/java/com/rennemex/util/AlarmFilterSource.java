/*
 * Supplies whichever AlarmFilter is in effect at the time of the call.
 */
package com.rennemex.util;

public interface AlarmFilterSource
{
    public AlarmFilter getCurrentFilter();
}
