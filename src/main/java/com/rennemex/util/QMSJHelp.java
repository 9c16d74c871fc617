package com.rennemex.util;

import com.rennemex.QConstants;

/**
 * Description: QMSJHelp This class creates a utility that will allow the user
 * to display Help Topics without having a Help Application on the System
 * "CLASSPATH".
 * 
 */
public class QMSJHelp
{
    private static final String CLASS_NAME = "QMSJHelp";

    private boolean m_bQMSJHelpReady = false;
    private String m_strPathToBrowser = null;

    // Constructor
    public QMSJHelp()
    {
        String strTrace = CLASS_NAME;

        Trace.traceAt(900, "IN " + strTrace + ".");

        m_bQMSJHelpReady = false;

        // Path of the browser executable, passed through Utilities.addPathSeperator. The helper is
        // ready only if the result is non-null.
        m_strPathToBrowser = Utilities.addPathSeperator(Utilities.getProperty(QConstants.BROWSER_LOCATION_KEY));

        if (m_strPathToBrowser != null)
            m_bQMSJHelpReady = true;

        Trace.traceAt(900, "OUT " + strTrace + ".");

    }

    public boolean isReady()
    {
        return m_bQMSJHelpReady;
    }

    /**
     * Launches the configured browser on the given help topic.
     */
    public boolean displayTopic(String strHelpTopic)
    {
        String strTrace = "QMSJHelp.displayTopic";
        boolean bRetVal = false;
        StringBuffer strBufferCmdLine = new StringBuffer();

        Trace.traceAt(900, "IN " + strTrace + ".");

        if (m_bQMSJHelpReady)
        {
            // quote the browser path if it contains spaces
            if (m_strPathToBrowser.indexOf(" ") > 0)
            {
                strBufferCmdLine.append("\"");
            }
            strBufferCmdLine.append(m_strPathToBrowser);
            // The same test is repeated, so a closing quote is added only when an opening one was.
            if (m_strPathToBrowser.indexOf(" ") > 0)
            {
                strBufferCmdLine.append("\"");
            }
            strBufferCmdLine.append(" file://" + System.getProperty("user.dir") + "/qms/hba/help/");
            strBufferCmdLine.append(strHelpTopic);

            Trace.traceAt(900, strTrace + ": strBufferCmdLine:  *" + strBufferCmdLine.toString() + "*");
            Utilities.run(strBufferCmdLine.toString());
            // true means only that a command was handed to Utilities.run.
            bRetVal = true;
        }
        Trace.traceAt(900, "OUT " + strTrace + ".");

        return bRetVal;
    } // end: displayTopic()

} // end: QMSJHelp Class
