package com.rennemex.util;

/**
 * Handles a command line forwarded by SingleInstance; the line is null when the client sent none.
 */
public interface CommandInterpreter
{
    public boolean processCommand(String line);
}
