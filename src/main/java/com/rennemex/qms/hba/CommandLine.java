package com.rennemex.qms.hba;

import com.rennemex.util.Trace;

/**
 * Class representing information input on the command line
 * 
 */
public class CommandLine
{
    /**
     * String constant specifying a group parameter on the command line
     */
    public static String GROUP_PARAM_STRING = "-g";

    /**
     * String constant specifying a host parameter on the command line
     */
    public static String HOST_PARAM_STRING = "-h";

    /**
     * Flags telling which switch was given on the command line
     */
    private boolean m_IsGroupSpecified = false;
    /**
     * The flags are set in an if/else chain, so at most one of them is ever true.
     */
    private boolean m_IsHostSpecified = false;

    /**
     * String specifying the additional parameter used by the command line
     * switchs
     */
    private String m_ParamString = null;

    /**
     * Kept only for parseCommandLine. A null array makes the constructor throw
     * NullPointerException.
     */
    String[] m_Args = null;

    // ------------------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param args Command line arguments
     */
    public CommandLine(String[] args)
    {
        super();
        this.m_Args = args;
        // Parsing happens during construction, so the getters reflect the arguments as soon as the
        // object exists.
        this.parseCommandLine();
        Trace.traceAt(600, "CommandLine Created");
    }

    // ------------------------------------------------------------------------
    /**
     * isGroupSpecified
     * 
     * @return Returns true if the command line specified a group name to be
     *         focused on.
     */
    public boolean isGroupSpecified()
    {
        return m_IsGroupSpecified;
    }

    // ------------------------------------------------------------------------
    /**
     * isHostSpecified
     * 
     * @return Returns true if the command line specified a host name to be
     *         focused on.
     */
    public boolean isHostSpecified()
    {
        return m_IsHostSpecified;
    }

    // ------------------------------------------------------------------------
    /**
     * getParam
     * 
     * @return Returns the parameter given by command line arguments -g or -h
     */
    public String getParam()
    {
        return m_ParamString;
    }
    
    // ------------------------------------------------------------------------    
    /**
     * parseCommandLine()
     * 
     * Parse the command line parameters given to the constructor
     */
    public void parseCommandLine()
    {
        // iterator over command line arguments
        int i = 0;

        // Only the first argument is examined. An empty array leaves both flags false and the
        // parameter null.
        if ( i < m_Args.length)
        {
            // The group switch must start the argument, so a host name holding "-g" stays a host.
            // The host test below uses indexOf, which matches the switch anywhere.
            if(m_Args[i].startsWith(GROUP_PARAM_STRING)) {
                // An attached value starts at character 2, so "-gLab" gives "Lab".
                if(m_Args[i].length() > 2) {
                    m_IsGroupSpecified = true;
                    m_ParamString = m_Args[i].substring(2, m_Args[i].length());
                    Trace.traceAt(900, "Parsed Group Parameter: " + " "
                            + m_ParamString + ".");
                }
                else {
                    // A bare switch takes the next argument as its value. If there is no next
                    // argument, only a warning is logged and nothing is set.
                    if (m_Args.length < i + 2)
                    {
                        Trace.warn("Missing Parameter");
                    }
                    else
                    {
                        m_IsGroupSpecified = true;
                        m_ParamString = m_Args[i + 1];
                        Trace.traceAt(900, "Parsed Group Parameter: " + " "
                                + m_ParamString + ".");
                    }
                }
            }
            else if (m_Args[i].indexOf(HOST_PARAM_STRING) != -1)
            {
                if (m_Args[i].length() > 2)
                {
                    m_IsHostSpecified = true;
                    m_ParamString = m_Args[i].substring(2, m_Args[i].length());
                    Trace.traceAt(900, "Parsed Host Parameter: " + " "
                            + m_ParamString + ".");
                }
                else
                {
                    if (m_Args.length < i + 2)
                    {
                        Trace.warn("Missing Parameter");
                    }
                    else
                    {
                        m_IsHostSpecified = true;
                        m_ParamString = m_Args[i + 1];
                        Trace.traceAt(900, "Parsed Host Parameter: " + " "
                                + m_ParamString + ".");
                    }
                }
            }
            else
            {
                // An unrecognised first argument is only logged. Both flags stay false.
                Trace.warn("Invalid Command Line Parameter: " + " '"
                        + m_Args[i] + "'");
            }
        }
    }

    // ------------------------------------------------------------------------
    /**
     * finalize()
     * 
     * @throws Throwable If the superclass finalizer fails.
     */
    protected void finalize() throws Throwable
    {
        // Free up member variables.
        m_ParamString   = null;
        m_Args          = null;
        super.finalize();
        Trace.traceAt(600, "CommandLine freed");
    }

}
