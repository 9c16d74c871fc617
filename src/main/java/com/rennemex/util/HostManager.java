/*
 * Keeps the host name history as one shared instance on LogManager and passes the base no settings
 * key, where EventManager passes its size key. Each stored line becomes one HostEntry.
 */
package com.rennemex.util;

/**
 * The host name history behind the Connect dialog: one name a line, no duplicates, no limit.
 */
public class HostManager extends LogManager
{
    private static HostManager m_Instance = new HostManager();

    private HostManager()
    {
        super(null);
    }

    public static HostManager instance()
    {
        return m_Instance;
    }

    /**
     * A name already in the history is not added again.
     */
    public synchronized void addEntry(String hostName)
    {
        // Both methods lock this instance, so two concurrent calls with one name cannot both find
        // it absent and add it twice.
        if (!exists(hostName))
        {
            addEntry(new HostEntry(hostName));
        }
    }

    public synchronized boolean exists(String hostName)
    {
        HostEntry[] hosts = getEntries();
        for (int i = 0; hosts != null && i < hosts.length; i++)
        {
            // The comparison is exact and case-sensitive, so "Host" and "host" are kept as two
            // entries.
            if (hosts[i].getHost().equals(hostName))
            {
                return true;
            }
        }
        return false;
    }

    public HostEntry[] getEntries()
    {
        Object[] entries = getLogEntries();
        if (entries == null)
        {
            return null;
        }
        HostEntry[] hosts = new HostEntry[entries.length];
        System.arraycopy(entries, 0, hosts, 0, entries.length);
        return hosts;
    }

    protected String formatEntry(Object entry)
    {
        return ((HostEntry) entry).getHost();
    }

    protected Object parseEntry(String line)
    {
        return new HostEntry(line);
    }
}
