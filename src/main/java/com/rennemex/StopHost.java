package com.rennemex;

import com.rennemex.qms.hba.Host;

/*
 * This stops a host and runs as a thread.
 */

public class StopHost implements Runnable
{
    Host m_Host = null;

    /**
     * Constructor
     */
    public StopHost(Host host)
    {
        m_Host = host;
    }

    /**
     * Stop the host.
     */
    public void run()
    {
        // Runs on whichever thread starts this Runnable; m_Host must not be null.
        m_Host.stop();
    }

}
