package com.rennemex.util;

/**
 * Selects the alarms a view shows; null arrays stand for no entries.
 */
public interface AlarmFilter
{
    public AlarmEntry[] filterAlarms(AlarmEntry[] entries);

    public boolean alarmMatchesFilter(AlarmEntry entry);

    /**
     * Returns the entries that do not match, or null when none are left.
     */
    public AlarmEntry[] removeAlarms(AlarmEntry[] entries);
}
