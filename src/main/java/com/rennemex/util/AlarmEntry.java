/*
 * Holds one alarm's fields in package-visible members, which AlarmManager reads directly when it
 * writes a log line. getStatus turns the stored severity into the status numbering used for
 * colouring.
 */
package com.rennemex.util;

import java.util.Date;

/**
 * One entry of the alarm log; severity is numbered as in SeverityConstants.
 */
public class AlarmEntry
{
    Date   m_TimeStamp;
    String m_HostName;
    String m_DeviceID;
    int    m_ApplicationType;
    String m_Description;
    int    m_Severity;

    public AlarmEntry(Date timeStamp, String hostName, String deviceID, int applicationType,
                      String description, int severity)
    {
        m_TimeStamp = timeStamp;
        m_HostName = hostName;
        m_DeviceID = deviceID;
        m_ApplicationType = applicationType;
        m_Description = description;
        m_Severity = severity;
    }

    public Date getTimeStamp()
    {
        return m_TimeStamp;
    }

    public String getHostName()
    {
        return m_HostName;
    }

    public String getDeviceID()
    {
        return m_DeviceID;
    }

    public int getApplicationType()
    {
        return m_ApplicationType;
    }

    /**
     * The severity in adapter status numbering, which AlarmRenderer colours by: 0 bad, 1 warning,
     * 2 good, 3 unknown.
     */
    public int getStatus()
    {
        // Severities from INFORMATION_EVENT to BAD_EVENT map in reverse: BAD_EVENT gives 0, and
        // each step down towards INFORMATION_EVENT adds one. Anything outside that range gives
        // UNKNOWN_EVENT.
        if (m_Severity >= SeverityConstants.INFORMATION_EVENT && m_Severity <= SeverityConstants.BAD_EVENT)
        {
            return SeverityConstants.BAD_EVENT - m_Severity;
        }
        return SeverityConstants.UNKNOWN_EVENT;
    }

    public String toString()
    {
        // Lists and combo boxes that show an entry directly display its description.
        return m_Description;
    }
}
