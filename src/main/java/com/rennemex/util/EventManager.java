/*
 * Keeps the event log as one shared instance on top of LogManager. addEntry filters by severity
 * against the settings before handing an EventEntry to the base. formatEntry and parseEntry must
 * stay inverse to each other, since the line one writes is the line the other turns back into an
 * entry. entryAdded passes each new entry to the listeners registered through addEventLogListener.
 */
package com.rennemex.util;

import com.rennemex.QConstants;

import java.text.DateFormat;
import java.util.Date;

/**
 * The application event log. A line reads "<date>, <type>, <severity>, <description>"; the size
 * limit and the informational and warning flags are the settings the Options dialog writes.
 */
public class EventManager extends LogManager
{
    private static EventManager m_Instance = new EventManager();

    /**
     * A private clone, so formatting and parsing here use their own DateFormat state rather than
     * the instance held in QConstants.
     */
    private DateFormat m_DateFormat = (DateFormat) QConstants.DATE_FORMAT.clone();

    private EventManager()
    {
        super(QConstants.EVENT_LOG_SIZE_KEY);
    }

    public static EventManager instance()
    {
        return m_Instance;
    }

    /**
     * Informational and warning events are dropped while their setting is "false".
     */
    public void addEntry(Date timeStamp, int applicationType, int severity, String description)
    {
        String key = null;
        if (severity == SeverityConstants.INFORMATION_EVENT)
        {
            key = QConstants.LOG_INFORMATIONAL_KEY;
        }
        else if (severity == SeverityConstants.WARNING_EVENT)
        {
            key = QConstants.LOG_WARNING_KEY;
        }
        // Errors and any other severity leave key null and are always logged. If the setting reads
        // null, equalsIgnoreCase returns false and the entry is kept, so only a value matching the
        // text QConstants gives for "false" drops it.
        if (key == null || !QConstants.getString("false").equalsIgnoreCase(Utilities.getProperty(key)))
        {
            addEntry(new EventEntry(timeStamp, applicationType, severity, description));
        }
    }

    public EventEntry[] getEntries()
    {
        Object[] entries = getLogEntries();
        if (entries == null)
        {
            return null;
        }
        // The base returns Object[]; copying into an EventEntry[] gives callers a typed array, and
        // null passes through when the log holds nothing.
        EventEntry[] events = new EventEntry[entries.length];
        System.arraycopy(entries, 0, events, 0, entries.length);
        return events;
    }

    public void addEventLogListener(EventLogListener listener)
    {
        addListener(listener);
    }

    public void removeEventLogListener(EventLogListener listener)
    {
        removeListener(listener);
    }

    protected void entryAdded(Object listener, Object entry)
    {
        ((EventLogListener) listener).eventLogged((EventEntry) entry);
    }

    protected String formatEntry(Object entry)
    {
        EventEntry event = (EventEntry) entry;
        return m_DateFormat.format(event.m_TimeStamp) + QConstants.LOG_DATA_DELIMETER
            + TypeConstants.getTypeString(event.m_ApplicationType) + QConstants.LOG_DATA_DELIMETER
            + SeverityConstants.getSeverityString(event.m_Severity) + QConstants.LOG_DATA_DELIMETER
            + event.m_Description;
    }

    protected Object parseEntry(String line)
    {
        // With a limit of 4, any later delimiter inside the description stays in fields[3]; a line
        // with fewer than four fields throws on the index and is caught below.
        String[] fields = line.split(QConstants.LOG_DATA_DELIMETER, 4);
        try
        {
            return new EventEntry(m_DateFormat.parse(fields[0]), TypeConstants.getTypeValue(fields[1]),
                                  SeverityConstants.getSeverityValue(fields[2]), fields[3]);
        }
        catch (Exception e)
        {
            Trace.warn("EventManager: bad log line " + line);
            return null;
        }
    }
}
