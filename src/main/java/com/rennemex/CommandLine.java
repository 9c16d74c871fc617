/*
 * Reads a group or host parameter from the first command-line argument before the GUI starts. The
 * constructor stores the arguments and parses them at once. The value can be attached to the flag
 * or given as the next argument. Both flags share the single parameter string read by getParam.
 */
package com.rennemex;

import com.rennemex.util.Trace;

/**Command line class:  parses the command line for values to set before
 initializing the GUI.*/
public class CommandLine {
  /**
   * These are public and not final, so reassigning them changes matching. The group flag must lead
   * the argument, while the host flag may appear anywhere in it.
   */
  public static String GROUP_PARAM_STRING = "-g";
  public static String HOST_PARAM_STRING = "-h";

  private boolean m_IsGroupSpecified = false;
  private boolean m_IsHostSpecified = false;
  private String m_ParamString = null;
  String[] m_Args = null;

  //@param args command line arguments passed to the application.
  public CommandLine( String args[] ){
    m_Args = args;

    parseCommandLine();

    Trace.traceAt( 600, "CommandLine Created" );
  }

  public boolean isGroupSpecified() { return m_IsGroupSpecified;}
  public boolean isHostSpecified() { return m_IsHostSpecified;}
  public String getParam() { return m_ParamString;}

  // Only the first argument is examined.
  public void parseCommandLine(){
    int i = 0;
    // An empty array sets nothing. A null array throws NullPointerException.
    if( i < m_Args.length ){
      if( m_Args[ i ].startsWith( GROUP_PARAM_STRING ) ){
        // For example, "-gLab" gives the parameter "Lab", while a bare "-g" takes the next
        // argument instead.
        if( m_Args[ i ].length() > 2 ){
          m_IsGroupSpecified = true;
          // This always drops the first two characters, which hold the flag text.
          m_ParamString = m_Args[i].substring( 2, m_Args[i].length() );

          Trace.traceAt( 900, "Parsed Group Parameter:  " + m_ParamString + "." );
        }
        else{
          // A bare "-g" with no argument after it only warns, leaving both flags false and the
          // parameter null.
          if( m_Args.length < i + 2 ){
            Trace.warn( "Missing Parameter" );
          }
          else{
            m_IsGroupSpecified = true;
            m_ParamString = m_Args[i + 1];

            Trace.traceAt( 900, "Parsed Group Parameter:  " + m_ParamString + "." );
          }
        }
      }
      else if( m_Args[ i ].indexOf( HOST_PARAM_STRING ) != -1 ){
        if( m_Args[ i ].length() > 2 ){
          m_IsHostSpecified = true;
          // For example, "-hnode1" gives "node1".
          m_ParamString = m_Args[i].substring( 2, m_Args[i].length() );

          Trace.traceAt( 900, "Parsed Host Parameter:  " + m_ParamString + "." );
        }
        else{
          if( m_Args.length < i + 2 ){
            Trace.warn( "Missing Parameter" );
          }
          else{
            m_IsHostSpecified = true;
            m_ParamString = m_Args[i + 1];

            Trace.traceAt( 900, "Parsed Host Parameter:  " + m_ParamString + "." );
          }
        }
      }
      else{
        Trace.warn( "Invalid Command Line Parameter:  '" + m_Args[i] + "'" );
      }
    }
  }

  protected void finalize() throws Throwable {
    // The references are cleared before the superclass finalizer runs. The trace message comes
    // last.
    m_ParamString = null;
    m_Args = null;
    super.finalize();
    Trace.traceAt( 600, "CommandLine freed" );
  }
}
