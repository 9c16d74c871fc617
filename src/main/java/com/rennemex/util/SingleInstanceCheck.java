package com.rennemex.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Client side of SingleInstance, used when its port is already bound.
 */
public class SingleInstanceCheck
{
    /**
     * Connects to the port on localhost. If the first line read is the greeting, another copy is
     * running: the arguments are sent to it as one line, joined by spaces, and false is returned.
     * Otherwise (another program, or no answer) true is returned.
     */
    public static boolean isSingleInstance(String greeting, int port, String[] args)
    {
        try
        {
            Socket socket = new Socket("localhost", port);
            try
            {
                socket.setSoTimeout(1000);
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                if (!greeting.equals(reader.readLine()))
                {
                    return true;
                }
                PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);
                writer.println(String.join(" ", args));
                return false;
            }
            finally
            {
                socket.close();
            }
        }
        catch (IOException ioe)
        {
            Trace.warn("SingleInstanceCheck: " + ioe);
            return true;
        }
    }
}
