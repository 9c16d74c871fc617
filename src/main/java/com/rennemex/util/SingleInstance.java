package com.rennemex.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class SingleInstance extends Thread
{
    private String                    m_Greeting     = null;
    private CommandInterpreter[]      m_Interpreters = null;
    private ServerSocket              m_ServerSocket = null;


    /**
     * Creates a new instance, ready to be run on its own thread, that
     * processes commands received on the given port. Commands are processed
     * by command interpreters that are passed in to the constructor.
     *
     * For single instance support, both the client (2nd instance) and the
     * server (1st instance) have the same port.
     *
     * @param  greeting          text to send to the client
     *                           upon initial connection
     * @param  port              port to listen to
     * @param  interpreters      array of command interpreters to handle
     *                           commands
     * @exception  IOException   If an error occured while creating this
     *                           instance
     */
    public SingleInstance(String greeting, int port,
                          CommandInterpreter[] interpreters)
        throws IOException
    {
        // Listens on loopback only. A backlog of 0 lets the platform pick its default. Throws
        // IOException if the port is already bound.
        m_ServerSocket = new ServerSocket(port, 0, InetAddress.getByName("localhost"));
        m_Interpreters = interpreters;
        m_Greeting     = greeting;
    }


    /**
     * Connections are served one at a time on this thread, so a client that never sends a line
     * blocks the ones after it. The loop ends only when accept throws; then the server socket is
     * closed and dropped.
     */
    public void run()
    {
        try {
            while (true) {
                handleRequest(m_ServerSocket.accept());
            }
        }
        catch (IOException ioe)
        {
            Trace.warn("SingleInstance: server terminated.");
            Trace.warn(ioe.toString());
            try {
                m_ServerSocket.close();
                m_ServerSocket = null;
            } catch ( IOException ioe1 ) {
              m_ServerSocket = null;
              Trace.warn("SingleInstance: error closing server socket.");
            }
        }
    }


    /**
     * Protocol: send the greeting line, read one request line, pass it to every interpreter, then
     * close the socket.
     */
    private void handleRequest(Socket socket)
    {
        PrintWriter    writer  = null;
        BufferedReader reader  = null;
        String         request = null;
        boolean        validCommand = false;

        try
        {
            // get a reader and a writer for talking to the socket
            writer = new PrintWriter(socket.getOutputStream(), true);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            // say hello to the client
            writer.println(m_Greeting);

            // read request command
            request = reader.readLine();

            // process command
            if ( m_Interpreters != null )
            {
                // Every interpreter sees the request, even after one has accepted it. The |=
                // records whether any accepted. The request is null if the client closed without
                // sending a line.
                for ( int i=0; i<m_Interpreters.length; i++ )
                {
                    validCommand |= m_Interpreters[i].processCommand(request);
                }
            }
        }
        catch (IOException ioe)
        {
            Trace.warn("SingleInstance: error reading/writing to client.");
        }

        // close socket
        try {
            // Reached on both the success path and the I/O error path.
            socket.close();
        }
        catch (IOException ioe)
        {
            Trace.warn("SingleInstance: error closing client socket.");
        }

        // Also fires after an I/O error, because validCommand stays false then.
        if ( !validCommand )
        {
            Trace.warn("SingleInstance: bad command " + request);
        }
    }


    /**
     * Main executor for the server thread that handles the interaction between
     * the client and the service.
     */
    public class SingleInstanceServerThread extends Thread
    {

        private Socket m_socket = null;


        /**
         * Constructor.
         *
         * Requires a socket connection with the client.
         *
         * @param socket - socket connection with the client
         */
        public SingleInstanceServerThread(Socket socket)
        {
            // One thread per connection. It answers the fixed query line with the fixed reply; any
            // other line gets no answer.
            super("SingleInstanceServerThread");
            m_socket = socket;
        }


        /**
         * Run's the server thread.
         *
         * Checks the queries received from the clients and verifies if the service
         * is there for those queries - this is the protocol for a client to
         * verify the existance of the single instance service.
         *
         *
         */
        public void run()
        {
            try
            {
                PrintWriter serviceOutWriter = new PrintWriter(m_socket.getOutputStream(), true);
                BufferedReader clientInReader = new BufferedReader( new InputStreamReader( m_socket.getInputStream() ) );


                // Section that gets and sets messages to the single instance client components...
                try
                {
                    String strClientQuery = clientInReader.readLine();

                    if( strClientQuery != null )
                    {
                        System.out.println( "Log: (SingleInstanceServerThread) - received: " + strClientQuery );
                        // The query and reply text must match SingleInstanceClient exactly, or the
                        // client reports no service.
                        if( strClientQuery.equals("Chi e' la?") )
                        {
                            serviceOutWriter.println("Sono io, il Signore...");
                            System.out.println( "Log: (SingleInstanceServerThread) - sent: Sono io, il Signore..." );
                        }
                    }
                }
                catch( IOException e )
                {
                    System.out.println("Error: (SingleInstanceServerThread) - I/O problems while reading/writing to socket.");
                }

                // final clean up...
                try
                {
                    serviceOutWriter.close();
                    clientInReader.close();
                    m_socket.close();
                }
                catch( IOException e )
                {
                    System.out.println("Error: (SingleInstanceServerThread) - unable to close streams/sockets.");
                }
           }
           catch (IOException e)
           {
                System.out.println("Error: (SingleInstanceServerThread) - error! - " +  e.toString() );
           }
        }
    }



    /**
     * This class represents the daemon that processes all the requests from the clients.
     */
    public class SingleInstanceDaemonThread implements Runnable
    {

        private ServerSocket m_serverSocket = null;

        /**
         * Class constructor.
         *
         * Receives as parameter the server socket where this daemon will run.
         *
         * @param serverSocket - server socket from where to grab the requests.
         *
         */
        public SingleInstanceDaemonThread( ServerSocket serverSocket )
        {
            m_serverSocket = serverSocket;
        }

        /**
         * Starts a new thread for each accepted connection, so clients are served concurrently.
         * The loop ends on the first accept failure.
         */
        public void run()
        {
            try
            {
                while( true )
                {
                    new SingleInstanceServerThread( m_serverSocket.accept() ).start();
                }
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Represents a client that tries to connect to a predefined single instance service.
     */
    public class SingleInstanceClient
    {
        private int m_iPortNumber;

        /**
         * Class Constructor.
         *
         * @param serverListinerPort - port where the service listens
         */
        public SingleInstanceClient( int serverListinerPort )
        {
            m_iPortNumber = serverListinerPort;
        }

        /**
         * Verifies if the single instance service is running or not.
         *
         * @return true - if the service is running
         * @return false - otherwise
         */
        public boolean isSingleInstanceService()
        {
            boolean isService = false;
            BufferedReader serviceInReader;
            PrintWriter clientOutWriter;
            Socket clientSocket;

            try
            {
                // A refused connection means nothing is listening on the port, and it is reported
                // as no service.
                clientSocket = new Socket( "localhost", m_iPortNumber );
                clientOutWriter = new PrintWriter( clientSocket.getOutputStream(), true );
                serviceInReader = new BufferedReader( new InputStreamReader( clientSocket.getInputStream() ) );
            }
            catch( UnknownHostException e )
            {
                System.out.println("Error: (isSingleInstanceService) - can't find *localhost* ???");
                return isService;
            }
            catch( IOException e )
            {
                System.out.println("Error: (isSingleInstanceService) - couldn't get I/O for the connection to: localhost." );
                return isService;
            }

            try
            {
                // set the socket timeout...
                clientSocket.setSoTimeout( (1000) ); // 1 second, is waited

                clientOutWriter.println("Chi e' la?");
                System.out.println( "Log: (isSingleInstanceService) - sent: Chi e' la?" );

                String strServiceResponse = serviceInReader.readLine();

                if( strServiceResponse != null )
                {
                    // Only the first line is read, so the server must send the reply as its first
                    // line. Any other text gives false.
                    if( strServiceResponse.equals("Sono io, il Signore...") )
                    {
                        isService = true;
                    }
                    System.out.println( "Log: (isSingleInstanceService) - received: " + strServiceResponse );
                }
            }
            catch( InterruptedIOException e )
            {
                System.out.println( "Error: (isSingleInstanceService) - service not responding fast enough." );
            }
            catch( IOException e )
            {
                System.out.println( "Error: (isSingleInstanceService) - I/O problems while reading/writing to socket." );
            }

            try
            {
                clientOutWriter.close();
                serviceInReader.close();
                clientSocket.close();
            }
            catch( IOException e )
            {
                System.out.println( "Error: (isSingleInstanceService) - unable to close streams/sockets." );
            }

            return isService;
        }
    }

}
