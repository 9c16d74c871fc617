package com.rennemex.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Log writer backed by a single RandomAccessFile, the base of the alarm, event and host logs. Each
 * record is one line, written by formatEntry and read back by parseEntry of the subclass. All file
 * access goes through synchronized methods.
 */
public abstract class LogManager
{
    public final static int SEVERITY_INFO = 1;
    public final static int SEVERITY_WARNING = 2;
    public final static int SEVERITY_ERROR = 3;
    public static final String SEVERITY_INFO_STR = "Information";
    public static final String SEVERITY_WARNING_STR = "Warning";
    public static final String SEVERITY_ERROR_STR = "Error";
    public static final String SEVERITY_UNKNOWN_STR = "Unknown";
    public static final String LOG_FILENAME_PATH = "logs.txt";

    private String m_filePath;
    private RandomAccessFile m_file;
    private boolean m_enabled = true;
    private boolean m_open = false;

    private Vector eventEntryVector;
    /**
     * Property holding the entry limit; null means no limit.
     */
    private String m_SizeKey;
    /**
     * Entries added before open; open writes them to the file.
     */
    private Vector m_Pending = new Vector();
    private Vector m_Listeners = new Vector();


    // **************************************************************************
    // constructor
    // **************************************************************************
    protected LogManager(String sizeKey)
    {
        m_filePath = "";
        m_SizeKey = sizeKey;
        eventEntryVector = new Vector();
    }

    public void open(String filePath)
    {
        open(filePath, false);
    }

    /**
     * Reopening closes the current file first, so only one handle is held at a time. IOExceptions
     * are swallowed; if the new file cannot be opened, m_open stays false and entries stay in
     * memory. Entries added before open are written to the file here.
     */
    public synchronized void open(String filePath, boolean overwrite)
    {
        Trace.traceAt(400, "LogManager.open()");
        try
        {
           if (m_open)
            {
                close(); // close current one to not leak handle
                m_open = false;
            }

            m_file = new RandomAccessFile(filePath, "rw");
            m_filePath = filePath;
            m_open = true;

            // Append mode seeks to the end. Overwrite mode cuts the file to zero length.
            if (overwrite == false)
            {
                // position file to append new entries
                m_file.seek(m_file.length());
            }
            else
            {
                truncate();
            }
            Object[] pending = m_Pending.toArray();
            m_Pending.removeAllElements();
            for (int i = 0; i < pending.length; i++)
            {
                writeEntry(pending[i]);
            }
        }
        catch (IOException e1)
        {
        }
    }

    public synchronized void close()
    {
        Trace.traceAt(400, "LogManager.close()");
        if (m_open)
        {
            try
            {
                m_file.close();
            }
            catch (IOException e1)
            {
            }
            m_filePath = "";
            m_open = false;
        }
    }


    /**
     * Logs an entry and tells the listeners of it, outside the lock.
     */
    protected void addEntry(Object entry)
    {
        if (writeEntry(entry))
        {
            Object[] listeners = m_Listeners.toArray();
            for (int i = 0; i < listeners.length; i++)
            {
                entryAdded(listeners[i], entry);
            }
        }
    }

    /**
     * Appends an entry to the log, dropping the oldest entries when the
     * configured size limit is reached. Before open the entry is kept for open to write.
     */
    protected synchronized boolean writeEntry(Object entry)
    {
        Trace.traceAt(400, "LogManager.addEntry()");

        if (m_enabled && !m_open)
        {
            m_Pending.addElement(entry);
        }
        else if (m_enabled)
        {
            try
            {
                // The limit is re-read from its property on every call; a missing or non-integer
                // value means no limit.
                int iEventLimit = Integer.MAX_VALUE;
                if (m_SizeKey != null)
                {
                    try
                    {
                        iEventLimit = Integer.parseInt(Utilities.getProperty(m_SizeKey));
                    }
                    catch (NumberFormatException e)
                    {
                        Trace.warn("LogManager: no valid " + m_SizeKey);
                    }
                }
                int iEventCount = 0;
                // Reading every entry back gives the count. It also leaves the file pointer at the
                // end, so the new record is appended after the existing ones.
                Object[] events = getLogEntries();
                if (events != null)
                {
                    iEventCount = events.length;
                }

                // Example: limit 100 and 100 entries gives diff 1. Entries 1..99 (99 lines) are
                // rewritten, and the new one brings the total to 100.
                if (iEventCount >= iEventLimit)
                {
                    rewrite(events, iEventCount - iEventLimit + 1);
                }

                writeLine(entry);
            }
            catch (IOException e)
            {
                Trace.warn("LogManager: couldn't write the log entry.");
            }
        }
        return m_enabled;
    }

    /**
     * Cuts the file and writes the entries from index first on.
     */
    protected synchronized void rewrite(Object[] events, int first) throws IOException
    {
        // setLength(0) also pulls the file pointer back to 0, so the kept entries are
        // rewritten from the start of the file.
        truncate();
        for (int i = first; events != null && i < events.length; i++)
        {
            if (m_open)
            {
                writeLine(events[i]);
            }
            else
            {
                m_Pending.addElement(events[i]);
            }
        }
    }

    private void writeLine(Object entry) throws IOException
    {
        m_file.write(formatEntry(entry).getBytes());
        m_file.write(System.getProperty("line.separator").getBytes());
    }

    /**
     * One line of text for the entry, without the line separator.
     */
    protected abstract String formatEntry(Object entry);

    /**
     * The entry of one line, or null if the line cannot be read.
     */
    protected abstract Object parseEntry(String line);

    /**
     * Tells one listener of a new entry.
     */
    protected void entryAdded(Object listener, Object entry)
    {
    }

    protected void addListener(Object listener)
    {
        m_Listeners.addElement(listener);
    }

    protected void removeListener(Object listener)
    {
        m_Listeners.removeElement(listener);
    }

    /**
     * Returns null when disabled or the log is empty. Otherwise returns the entries rebuilt from
     * the file, or before open the entries kept for it. The shared vector is cleared on every call.
     */
    public synchronized Object[] getLogEntries()
    {

        String lineString = null;
        Object entry = null;

        // this resets the event entry vector
        eventEntryVector.removeAllElements();

        if (m_enabled && !m_open)
        {
            return m_Pending.isEmpty() ? null : m_Pending.toArray();
        }
        if ((m_enabled) && m_open)
        {
            try
            {
                if (m_file.length() == 0)
                {
                    return null;

                }

                // rewind the file...

                m_file.seek(0);

                while ((lineString = m_file.readLine()) != null)
                {
                    // read a line from the file
                    // parse it out to an entry and place it in a
                    // Vector; unreadable lines are skipped
                    entry = parseEntry(new String(lineString.getBytes("ISO-8859-1")));
                    if (entry != null)
                    {
                        eventEntryVector.add(entry);
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            Trace.traceAt(900, "Returning " + eventEntryVector.size() + " Events.");
            return eventEntryVector.toArray();
        }
        else
            return null;
    }

    /**
     * Not synchronized, and it only gates addEntry and getLogEntries. The file stays open while
     * disabled.
     */
    public void enable(boolean flag)
    {
        Trace.traceAt(400, "LogManager.enable()" + flag);
        m_enabled = flag;
    }

    public boolean isEnabled()
    {
        return m_enabled;
    }

    public String getFile()
    {
        return m_filePath;
    }

    /**
     * Before open it drops the entries kept for open.
     */
    public synchronized void truncate()
    {
        Trace.traceAt(400, "LogManager.truncate()");
        if (!m_open)
        {
            m_Pending.removeAllElements();
        }
        if (m_open && m_file != null)
        {
            try
            {
                m_file.setLength(0);
            }
            catch (IOException ex)
            {
                Trace.warn("Couldn't set the log file length to zero.");
            }
        }
    }

    public boolean isOpen()
    {
        return m_open;
    }

    protected void finalize() throws Throwable
    {
        Trace.traceAt(600, "LogManager.finalize()");
        Trace.traceAt(600, "This should not be called when the application is running.");
        m_filePath = null;
        m_file = null;
        super.finalize();
    }

}
