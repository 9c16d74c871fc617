package com.rennemex;

import com.rennemex.ui.MainFrame;
import com.rennemex.ui.SplashWindow;
import com.rennemex.ui.tools.TreeControl;
import com.rennemex.util.AlarmManager;
import com.rennemex.util.CommandInterpreter;
import com.rennemex.util.EventManager;
import com.rennemex.util.HostManager;
import com.rennemex.util.SingleInstance;
import com.rennemex.util.SingleInstanceCheck;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.UIManager;

/**
 * The application class starts up and initializes all the
 * resources used by the application and loads the different
 * components.
 */
public class Application {

  public static final int DEFAULT_PORT = 32022;
  private static final String CONTROL_STRING = "control";
  private static final String NAME_STRING = ".name";
  private static final String METHOD_STRING = ".method";
  private static final String APP_NAME = "RenneMex Management Suite";
  private static String[] m_CommandLine = null;

  /**
   * Initialize and open the needed resources for the application.
   */
  private static void init( TreeControl[] controls ) {
    //update the resources
    EventManager.instance().open( QConstants.EVENT_LOG_FILENAME_PATH );
    AlarmManager.instance().open( QConstants.ALARM_LOG_FILENAME_PATH );
    HostManager.instance().open( QConstants.HOST_LOG_FILENAME_PATH );
    MainFrame.instance().addControls( controls );
    }

  /**
   * Creates a new instance of the TreeControl class based on the property file setting
   * Reflect out the TreeControl classes to load from the property file.
   * @return a new instance of the TreeControls class
   */
  private static TreeControl[] loadTreeControls() {
    Vector vecControls = new Vector();
    Class c = null;
    boolean loadedMethod = false;
    Object obj = null;
    String name = null;
    String meth = null;
    int count = 0;
    while ( true ) {
      name = Utilities.getProperty( CONTROL_STRING + count + NAME_STRING );
      meth = Utilities.getProperty( CONTROL_STRING + count + METHOD_STRING );
      if ( name == null ) {
        break;
        }
      try {
        loadedMethod = false;
        c = Class.forName( name );
        obj = null;
        if ( c != null ) {
          // The optional method must be public and take no arguments. If calling it fails, the
          // class's no-argument constructor is used instead.
          if ( meth != null ) {
            try {
              Method m = c.getMethod( meth, null );
              // c is passed as the target, which a static method ignores.
              obj = m.invoke( c, null );
              loadedMethod = true;
            } catch ( Exception e ) {
              Trace.warn("Application: Failed to load a TreeControl using method: " + meth );
              }
            }
          if ( !loadedMethod ) {
            obj = c.newInstance();
            }
          }
        // Objects that are not TreeControls are dropped without a warning.
        if ( ( obj != null ) && ( obj instanceof TreeControl ) ) {
          vecControls.addElement( obj );
          }
        } catch ( Exception e ) {
          Trace.warn("Application: Failed to load a TreeControl class: " + name );
          }
      count++;
      }
    TreeControl[] controls = new TreeControl[vecControls.size()];
    vecControls.copyInto( controls );

    Trace.traceAt( 900, "Application: TreeControls loaded: " + controls.length );
    return controls;
    }

  /**
   * Returns the command line used in starting the application.
   */
  public static String[] getCommandLine() {
    return m_CommandLine;
    }

  /**
   * Main method entry point to the application.
   * @param args command line arguments passed to the application.
   */
  public static void main( String[] args ) {
    Trace.begin( true );
    SplashWindow splash = new SplashWindow( "splash.gif", MainFrame.instance(), 10000 );
    m_CommandLine = args;
    //get the socket port and check for a running copy first.
    int port;
    try {
      // A missing property also lands in the catch, because parseInt(null) throws
      // NumberFormatException.
      port = Integer.parseInt( Utilities.getProperty( "node.instance.portnumber" ) );
      } catch ( NumberFormatException nfe ) {
      Trace.warn( "Application: Read port property failed, using default: " + DEFAULT_PORT );
      port = DEFAULT_PORT;
      }

    // A running copy gets the arguments before this one builds its controls, which would connect
    // the hosts and take the alarm server's registration from the running copy.
    if ( !SingleInstanceCheck.isSingleInstance( APP_NAME, port, args ) ) {
      Trace.warn( "Application: Instance check failed.  Please use current instance." );
      System.exit( 1 );
      }

    TreeControl[] controls = loadTreeControls();
    Vector vecInterpreters = new Vector( controls.length );
    CommandInterpreter interpreter = null;
    for ( int i = 0; i < controls.length; i++ ) {
      interpreter = controls[ i ].getCommandInterpreter();
      if ( interpreter != null ) {
        vecInterpreters.addElement( interpreter );
        }
      }
    CommandInterpreter[] interpreters = new CommandInterpreter[ vecInterpreters.size() ];
    vecInterpreters.copyInto( interpreters );

    try {
      // Binding the port acts as the single-instance lock. Marking the thread as a daemon stops it
      // from keeping the JVM alive after the window closes.
      SingleInstance service = new SingleInstance( APP_NAME, port, interpreters );
      service.setDaemon( true );
      service.start();
      } catch (IOException ioe ) {
      //port already in use, determine if we should:
      // forward our parameters to existing node OR
      // drop out of load and exit.
      if ( !SingleInstanceCheck.isSingleInstance( APP_NAME, port, args ) ) {
        Trace.warn( "Application: Instance check failed.  Please use current instance." );
        System.exit( 1 );
        } else {
        Trace.traceAt( 900, "Application: is single instance, continuing with load...");
        }
      }

    //set look and feel
    try {
      // A failure here is only logged, and startup continues.
      UIManager.setLookAndFeel( UIManager.getCrossPlatformLookAndFeelClassName() );
    } catch ( Exception e ) {
      Trace.warn( "Unable to setup look and feel manager, exiting!" );
    }

    MainFrame mainFrame = MainFrame.instance();
    //Center the frame
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = mainFrame.getSize();

    // Clamping keeps the location from going negative. For example, an 800x600 frame on a 1024x768
    // screen is placed at (112, 84).
    if ( frameSize.height > screenSize.height ) {
        frameSize.height = screenSize.height;
    }

    if ( frameSize.width > screenSize.width ) {
        frameSize.width = screenSize.width;
    }

    mainFrame.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2 );

    init( controls );
    splash.close();
    mainFrame.setVisible( true );
    }
  }
