package com.rennemex.util;

/**
 * Told of each alarm AlarmManager logs, on the thread that added it.
 */
public interface AlarmListener
{
    public void alarmDetected(AlarmEntry alarm);
}
