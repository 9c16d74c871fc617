/*
 * Keeps the alarm log as one shared instance built on LogManager. It overrides LogManager's hooks
 * to turn an AlarmEntry into a delimited line, to parse such a line back, and to deliver each
 * added entry to an AlarmListener. getEntries retypes the stored entries as AlarmEntry objects.
 * removeFilteredEntries rewrites the log with the entries a filter leaves.
 */
package com.rennemex.util;

import com.rennemex.QConstants;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * The alarm log. A line reads "<date>, <host>, <device>, <type>, <severity>, <description>"; its
 * size limit is the setting the Options dialog writes.
 */
public class AlarmManager extends LogManager
{
    private static AlarmManager m_Instance = new AlarmManager();

    /**
     * This instance gets its own DateFormat copy because DateFormat is not thread-safe and
     * QConstants.DATE_FORMAT is shared with other code.
     */
    private DateFormat m_DateFormat = (DateFormat) QConstants.DATE_FORMAT.clone();

    private AlarmManager()
    {
        super(QConstants.ALARM_LOG_SIZE_KEY);
    }

    public static AlarmManager instance()
    {
        return m_Instance;
    }

    public void addEntry(Date timeStamp, String hostName, String deviceID, int applicationType,
                         String description, int severity)
    {
        addEntry(new AlarmEntry(timeStamp, hostName, deviceID, applicationType, description, severity));
    }

    public AlarmEntry[] getEntries()
    {
        // The stored entries come back as Object[] and are copied into an AlarmEntry[]; a null
        // result stays null.
        Object[] entries = getLogEntries();
        if (entries == null)
        {
            return null;
        }
        AlarmEntry[] alarms = new AlarmEntry[entries.length];
        System.arraycopy(entries, 0, alarms, 0, entries.length);
        return alarms;
    }

    /**
     * Keeps only the entries the filter does not match.
     */
    public synchronized void removeFilteredEntries(AlarmFilter filter)
    {
        try
        {
            // removeAlarms returns null when no entries are left. A failed rewrite only logs a
            // warning; the caller is not told.
            rewrite(filter.removeAlarms(getEntries()), 0);
        }
        catch (IOException e)
        {
            Trace.warn("AlarmManager: couldn't rewrite the alarm log.");
        }
    }

    public void addAlarmListener(AlarmListener listener)
    {
        addListener(listener);
    }

    public void removeAlarmListener(AlarmListener listener)
    {
        removeListener(listener);
    }

    /**
     * The cast holds because listeners reach this class only through addAlarmListener.
     */
    protected void entryAdded(Object listener, Object entry)
    {
        ((AlarmListener) listener).alarmDetected((AlarmEntry) entry);
    }

    protected String formatEntry(Object entry)
    {
        AlarmEntry alarm = (AlarmEntry) entry;
        // The description goes last so that it may itself contain the delimiter.
        return m_DateFormat.format(alarm.m_TimeStamp) + QConstants.LOG_DATA_DELIMETER
            + alarm.m_HostName + QConstants.LOG_DATA_DELIMETER
            + alarm.m_DeviceID + QConstants.LOG_DATA_DELIMETER
            + TypeConstants.getTypeString(alarm.m_ApplicationType) + QConstants.LOG_DATA_DELIMETER
            + SeverityConstants.getSeverityString(alarm.m_Severity) + QConstants.LOG_DATA_DELIMETER
            + alarm.m_Description;
    }

    protected Object parseEntry(String line)
    {
        // A limit of 6 keeps any delimiters in the description inside fields[5]. The constructor
        // takes the description before the severity, hence the indices 5 then 4.
        String[] fields = line.split(QConstants.LOG_DATA_DELIMETER, 6);
        try
        {
            return new AlarmEntry(m_DateFormat.parse(fields[0]), fields[1], fields[2],
                                  TypeConstants.getTypeValue(fields[3]), fields[5],
                                  SeverityConstants.getSeverityValue(fields[4]));
        }
        catch (Exception e)
        {
            // A line with too few fields, a date that fails to parse, or any other failure is
            // logged and yields null instead of an entry.
            Trace.warn("AlarmManager: bad log line " + line);
            return null;
        }
    }
}
