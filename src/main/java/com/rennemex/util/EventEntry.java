/*
 * Carries the four values of one event log line as EventManager writes and reads it. The fields
 * are package-private because EventManager's formatting reads the time stamp and application type
 * directly, and the type has no getter.
 */
package com.rennemex.util;

import java.util.Date;

/**
 * One entry of the event log; severity is numbered as in SeverityConstants.
 */
public class EventEntry
{
    Date   m_TimeStamp;
    int    m_ApplicationType;
    int    m_Severity;
    String m_Description;

    public EventEntry(Date timeStamp, int applicationType, int severity, String description)
    {
        m_TimeStamp = timeStamp;
        m_ApplicationType = applicationType;
        m_Severity = severity;
        m_Description = description;
    }

    public int getSeverity()
    {
        return m_Severity;
    }

    public Date getTimeStamp()
    {
        return m_TimeStamp;
    }

    public String getDescription()
    {
        return m_Description;
    }
}
