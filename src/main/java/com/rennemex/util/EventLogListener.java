package com.rennemex.util;

/**
 * Told of each event EventManager logs, on the thread that added it.
 */
public interface EventLogListener
{
    public void eventLogged(EventEntry event);
}
