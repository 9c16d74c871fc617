package com.rennemex.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Process-wide log writer backed by a single RandomAccessFile. Each record is one line in the form
 * "<date>, <severity>, <message>". All file access goes through synchronized methods.
 */
public class LogManager
{
    public final static int SEVERITY_INFO = 1;
    public final static int SEVERITY_WARNING = 2;
    public final static int SEVERITY_ERROR = 3;
    public static final String SEVERITY_INFO_STR = "Information";
    public static final String SEVERITY_WARNING_STR = "Warning";
    public static final String SEVERITY_ERROR_STR = "Error";
    public static final String SEVERITY_UNKNOWN_STR = "Unknown";
    public static final String LOG_FILENAME_PATH = "logs.txt";

    /**
     * Created eagerly when the class loads. With the constructor private, this is the only
     * instance.
     */
    private static LogManager m_instance = new LogManager();

    private String m_filePath;
    private RandomAccessFile m_file;
    private boolean m_enabled = true;
    private boolean m_open = false;

    private Vector eventEntryVector;


    // **************************************************************************
    // constructor
    // **************************************************************************
    private LogManager()
    {
        m_filePath = "";
        eventEntryVector = new Vector();
    }

    public static LogManager instance()
    {
        return m_instance;
    }

    public void open(String filePath)
    {
        open(filePath, false);
    }

    /**
     * Reopening closes the current file first, so only one handle is held at a time. IOExceptions
     * are swallowed; if the new file cannot be opened, m_open stays false and later calls do
     * nothing.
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
     * Appends an entry to the log, dropping the oldest entries when the
     * configured size limit is exceeded.
     */
    public synchronized void addEntry(int severity, String message) 
    {
        Trace.traceAt(400, "LogManager.addEntry()");
        boolean bShouldWrite;

        if ((m_enabled) && m_open)
        {
            try
            {
                // The limit is re-read from "node.log.size" on every call. A value that is not an
                // integer throws NumberFormatException, which the IOException handler below does
                // not catch.
                int iEventLimit = new Integer(Utilities.getProperty("node.log.size")).intValue();
                int iEventCount = 0;
                int iEventDiff = 0;
                // Reading every entry back gives the count. It also leaves the file pointer at the
                // end, so the new record is appended after the existing ones.
                Object[] events = getLogEntries();
                if (events == null)
                {
                    iEventCount = 0;
                }
                else
                {
                    iEventCount = events.length;
                }

                bShouldWrite = true;

                if (severity == SEVERITY_INFO)
                {
                    // Anything other than "true" (case ignored) suppresses informational entries.
                    // Errors and unknown severities are always written.
                    boolean bLogInfoMessages = new Boolean(Utilities.getProperty("node.log.informational.event")).booleanValue();
                    if (!bLogInfoMessages)
                    {
                        bShouldWrite = false;
                    }
                }
                else if (severity == SEVERITY_WARNING)
                {
                    boolean bLogWarnMessages = new Boolean(Utilities.getProperty("node.log.warning.event")).booleanValue();
                    if (!bLogWarnMessages)
                    {
                        bShouldWrite = false;
                    }
                }

                // Trimming starts only once the count exceeds the limit, not when it equals it.
                // Example: limit 100, 102 entries and a record to write gives diff 3. Entries
                // 3..101 (99 lines) are rewritten, and the new one brings the total to 100.
                if (iEventCount > iEventLimit)
                {
                    iEventDiff = iEventCount - iEventLimit;
                    if (bShouldWrite) // only increase offset if writing a
                                      // new one...
                    {
                        iEventDiff = iEventDiff + 1;

                    }
                    // setLength(0) also pulls the file pointer back to 0, so the kept entries are
                    // rewritten from the start of the file.
                    truncate(); // HACK: truncate log, and rewrite entries
                                // starting at end of array
                                // if we do this we don't have to keep track of
                                // file pointers too
                    for (int i = iEventDiff; i < iEventCount; i++)
                    {
                        // Kept entries are written in the same line format that getLogEntries
                        // parses, date first.
                        m_file.write(((EventEntry) events[i]).getDate().getBytes());
                        m_file.write(new String(", ").getBytes());
                        String sevStr = ((EventEntry) events[i]).getSeverity();
                        m_file.write(sevStr.getBytes());
                        m_file.write(new String(", ").getBytes());
                        m_file.write(((EventEntry) events[i]).getMessage().getBytes());
                        m_file.write(System.getProperty("line.separator").getBytes());
                    }
                } // end of if (iEventCount > iEventLimit) {

                // Date.toString() contains no commas, but a comma in the message is read back as
                // an extra token and shifts the fields of later entries.
                if (bShouldWrite)
                {
                    // write date
                    m_file.write(new Date().toString().getBytes());
                    // write separator
                    m_file.write(new String(", ").getBytes());
                    // write severity
                    String sevStr = getSeverityString(severity);
                    m_file.write(sevStr.getBytes());
                    // write separator
                    m_file.write(new String(", ").getBytes());
                    // write message
                    m_file.write(message.getBytes());
                    // end of record
                    m_file.write(System.getProperty("line.separator").getBytes());
                }

            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Returns null when disabled, closed or the file is empty. Otherwise returns an array of
     * EventEntry objects rebuilt from the file. The shared vector is cleared on every call.
     */
    public synchronized Object[] getLogEntries()
    {

        String lineString = null;
        String severity = null;
        String junk = null;
        String date = null;
        String message = null;

        // Commas and tab, CR and LF are delimiters. Spaces are not, hence the trim calls.
        String delims = "\t\n\r,";

        // this resets the event entry vector
        eventEntryVector.removeAllElements();
        // Line Format: <date>, <severity>, <message>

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
                    // parse it out to an eventEntry and place it in a
                    // Vector
                    StringTokenizer tokenizer = new StringTokenizer(lineString, delims);
                    // Tokens are consumed three at a time. A line with fewer left makes nextToken
                    // throw NoSuchElementException. The handler below catches it and stops
                    // reading, and the entries parsed so far are still returned.
                    while (tokenizer.hasMoreTokens())
                    {
                        date = tokenizer.nextToken().trim();
                        severity = tokenizer.nextToken().trim();
                        message = tokenizer.nextToken().trim();
                        // The constructor takes severity before date, unlike the order in the
                        // file.
                        eventEntryVector.add(new EventEntry(severity, date, message));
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
     * Does nothing while the log is closed.
     */
    public synchronized void truncate()
    {
        Trace.traceAt(400, "LogManager.truncate()");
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

    /**
     * Maps this class's SEVERITY_ values 1..3. These differ from the numbering in
     * SeverityConstants.
     */
    private String getSeverityString(int severity)
    {
        String str = "";
        switch (severity)
        {
        case 1:
            str = SEVERITY_INFO_STR;
            break;
        case 2:
            str = SEVERITY_WARNING_STR;
            break;
        case 3:
            str = SEVERITY_ERROR_STR;
            break;
        default:
            str = SEVERITY_UNKNOWN_STR;
            break;
        }

        return str;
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
