package com.rennemex.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Properties;

/**
 * <p>
 *Summary</p> 
 * <p>This class defines trace message levels and allows client programs to
 *	create debugging statements that are output once a trace level flag 
 *	is set. Each trace message has a hierarchical level from zero
 *	to 1000.  The 
 *	"setLevel()" method will cause messages with a level at or 
 *	below that level to be traced.
 *</p> 
 * <p><code>&nbsp;&nbsp;Trace.setLevel( Trace.LEVEL_TRACE );</code></p>
 * <p>
 *Hierarchical levels are as follows:</p>
 * <ul>
 *   <li> LEVEL_NONE < LEVEL_WARN < LEVEL_EVENT < LEVEL_SPAWN 
 *	  < LEVEL_TRACE < LEVEL_COM < LEVEL_MEM < LEVEL_CONFIG 
 *	  < LEVEL_LOW < LEVEL_ALL
 *   </li>
 * </ul>
 * <p>
 *If "setLevel( Trace.LEVEL_MEM )" has been called, then for a statement
 *	that traces at a lower level, such as
 *	"traceAt( Trace.LEVEL_TRACE, "test buffer" )", the message will be
 *	traced.  If "setLevel( Trace.LEVEL_TRACE )" has been called, then for a 
 *	statement that traces at a higher level, such 
 *	as "traceAt( Trace.LEVEL_MEM, "test memory" )", the message will
 *	not be traced.<br>
 *  </p>
 * <p>Typical use:</p>
 * <p>When a significant warning occurs:</p>
 * <p><code>&nbsp;&nbsp;Trace.warn( "Warning here" );</code></p>
 *
 * <p>When a significant event occurs:</p>
 * <p><code>&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_EVENT, "Event here" );</code></p>
 *
 * <p>When a significant event by a spawned thread occurs:</p>
 * <p><code>&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_SPAWN, "spawned event here" );</code></p>
 *
 * <p>When general information is to be traced:</p>
 * <p><code>&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_TRACE, "trace here" );</code></p>
 *
 * <p>When significant configuration events occur:</p>
 * <p><code>&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_CONFIG, "configuration here" );</code></p>
 *
 * <p>When significant communications events occur:</p>
 * <p><code>&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_COM, "communication here" );</code></p>
 *
 * <p>When significant memory events occur:</p>
 * <p><code>&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_MEM, "memory buffer here" );</code></p>
 *
 * <p>When general low level events occur:</p>
 * <p><code>&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_LOW, "other low level information here" );</code></p>
 *
 * <p>When output is only to be done based on a certain dynamic condition:</p>
 * <p><code>&nbsp;&nbsp;if ( bDebugOn ) </code></p>
 * <p><code>&nbsp;&nbsp;&nbsp;&nbsp;Trace.traceAt( Trace.LEVEL_LOW, "other low level info here" );</code></p>
 * <p>
 *Trace is initiated by (for example):<br></p>
 * <p><code>&nbsp;&nbsp;System.setProperties( p );</code></p>
 * <p><code>&nbsp;&nbsp;Trace.begin( true );</code></p>
 * 
 * <p>Use the Trace.begin() parameter false if Trace is initiated without
 *	reading Local Properties.
 * </p>
 *<p>
 *The trace key and other options must be specified in the Properties file
 *    p at format like:</p>
 * <p><code>&nbsp;&nbsp;node.trace.key=valueHere</code></p>
 * <p>
 *A typical trace key and level would be (values for some keys are default values 
 * which would be used if no key is specified in the Properties (local.properties) file):</p>
 * <p><code>&nbsp;&nbsp;node.trace.level=500		(value from 0 to 1000, defaults to LEVEL_NONE - no tracing)</code><br>
 *	<code>&nbsp;&nbsp;node.trace.output.setlevelonly=false (true or false, defaults to false)</code><br>
 * <code>&nbsp;&nbsp;node.trace.output.console=true	(true or false, defaults to true)</code><br>
 * <code>&nbsp;&nbsp;node.trace.output.file=true	(true or false, defaults to false)</code><br>
 * <code>&nbsp;&nbsp;node.trace.output.file.filename=debug.txt	(filename, defaults to null)</code><br>
 * <code>&nbsp;&nbsp;node.trace.output.file.buffered=true (true or false, defaults to false)</code><br>
 * <code>&nbsp;&nbsp;node.trace.output.datetimeprefix=false	(true or false, defaults to false)</code><br> </p>
 * <p>
 * Options may also be changed at runtime, for example:<br></p>
 * <p><code>&nbsp;&nbsp;Trace.setTraceWithDateTimePrefix( true );</code><br>
 *<code>&nbsp;&nbsp;Trace.setLevel( 400 );</code> 
 *</p>
 *  
 *	 
 * @see WARN_HEADER
 * @see EVENT_HEADER
 * @see SPAWN_HEADER
 * @see LOW_HEADER
 * @see MEM_HEADER
 * @see COM_HEADER
 * @see CONFIG_HEADER
 * @see TRACE_HEADER
 * 
 */
public class Trace {

	/**
	 * All state in this class is static, so every caller in the process shares one level, one set
	 * of options and one output stream. The key names below are read by
	 * loadSettingsFromPropertiesFile.
	 */
	static final String TRACE_KEY = new String( "node.trace.level" );

	static final String ABORT_HEADER = new String( "ABORT: " );
	static final String WARN_HEADER = new String( "WARN : " );
	static final String EVENT_HEADER = new String( "Event: " );
	static final String SPAWN_HEADER = new String( "Spawn: " );
	static final String TRACE_HEADER = new String( "Trace: " );
	static final String COM_HEADER = new String( "Com: " );
	static final String CONFIG_HEADER = new String( "Config: " );
	static final String MEM_HEADER = new String( "Mem: " );
	static final String LOW_HEADER = new String( "Low: " );

	/**
	 * Levels are compared as plain numbers, so any int is accepted, not only these constants.
	 * traceAt gives the Low header to any value that matches none of the named levels.
	 */
	public static final int LEVEL_NONE = 0;
	public static final int LEVEL_WARN = 100;
	public static final int LEVEL_EVENT = 200;
	public static final int LEVEL_SPAWN = 300;
	public static final int LEVEL_TRACE = 400;
	public static final int LEVEL_COM = 500;
	public static final int LEVEL_MEM = 600;
	public static final int LEVEL_CONFIG = 700;
	public static final int LEVEL_LOW = 900;
	public static final int LEVEL_ALL = 1000;
	
	public static final int INVALID_MODIFY = -1;
	
	/**
	 * These are the return codes of warn, trace and traceAt. NOT_TRACED also covers tracing that
	 * has not begun and tracing that is paused.
	 */
	public static final int NOT_TRACED = 0;
	public static final int TRACED = 1;
	
	static int iLevel = LEVEL_NONE;
	static long lModified = INVALID_MODIFY;
	static boolean bLevelTranslated = false;

	static final String TRACE_OUTPUT_DATETIMEPREFIX_KEY = new String( "node.trace.output.datetimeprefix" );
	static final String TRACE_OUTPUT_CONSOLE_KEY = new String( "node.trace.output.console" );
	static final String TRACE_OUTPUT_FILE_KEY = new String( "node.trace.output.file" );
	static final String TRACE_OUTPUT_FILE_FILENAME_KEY = new String( "node.trace.output.file.filename" );
	/**
	 * These initial values match clearTraceOptionsSettings. Change both together so that first use
	 * and begin(true) agree.
	 */
	static boolean m_bTraceOutputDateTimePrefix = false;
	static boolean m_bTraceOutputConsole = true;
	static boolean m_bTraceOutputFile = false;
	static String m_strTraceOutputFilename = null;
	
	static final String TRACE_OUTPUT_ONLY_SET_LEVEL_KEY = new String( "node.trace.output.setlevelonly" );
	static final String TRACE_OUTPUT_FILE_BUFFERED_KEY = new String( "node.trace.output.file.buffered" );
	static boolean m_bTracingBegan = false;
	static boolean m_bTracingPaused = false;
	static boolean m_bTracingOnlySetLevel = false;
	static boolean m_bTraceWithBufferedStream = false;
	/**
	 * This is only non-null while file tracing runs in buffered mode. In unbuffered mode each
	 * entry opens and closes its own stream.
	 */
	static PrintStream m_streamTraceOutput = null;
	
	/**
	 * Description:  Gets whether tracing has been initiated.
	 * 
	 * @return	boolean   true if tracing has been initiated via begin(), 
	 * 	false otherwise
	 */
	public static boolean isTracing()
	{
		return m_bTracingBegan;		
	}

	/**
	 * Description:  Gets whether tracing is paused (but can be started).
	 * 
	 * @return	boolean   true if tracing is paused, 
	 * 	false otherwise
	 */
	public static boolean isTracingPaused()
	{
		return m_bTracingPaused;		
	}

	/**
	 * Description:  Gets whether tracing is limited to only log statements 
	 *	setting a specific level and only that specific level's messages
	 *
	 * @return	boolean   true if only tracing for the set level, 
	 * 	false otherwise (trace up to and including that level)
	 */
	public static boolean isTracingOnlySetLevel()
	{
		return m_bTracingOnlySetLevel;		
	}

	/**
	 * Description:  Gets whether tracing output contains a date and time prefix
	 * 
	 * @return	boolean   true if tracing uses the date and time 
	 * 	as a prefix, 
	 * 	false otherwise
	 */
	public static boolean isTracingWithDateTimePrefix()
	{
		return m_bTraceOutputDateTimePrefix;		
	}

	/**
	 * Description:  Gets whether tracing output goes to the System.out
	 *	console
	 * 
	 * @return	boolean   true if tracing use is to the System.out
	 * 	console, 
	 * 	false otherwise
	 */
	public static boolean isTracingToConsole()
	{
		return m_bTraceOutputConsole; 
	}

	/**
	 * Description:  Gets whether tracing output goes to the a file
	 * 
	 * @return	boolean   true if tracing output is to a out
	 * 	file, 
	 * 	false otherwise
	 */
	public static boolean isTracingToFile()
	{
		return m_bTraceOutputFile; 
	}

	/**
	 * Description:  Gets whether tracing uses a buffered stream (versus an 
	 *	non-buffered, "every-print" stream)
	 * 
	 * @return	boolean   true if tracing is to output a buffered stream, 
	 * 	false otherwise
	 */
	public static boolean isTracingWithBufferedStream()
	{
		return m_bTraceWithBufferedStream;		
	}



	/**
	 * Description:  Gets the current trace level, LEVEL_NONE if no
	 *	other value has been set.
	 * 
	 * @return	int  the current trace level.
	 */
	public static int getLevel()
	{
		return iLevel;
	}


	/**
	 * Description:  Sets the current trace level, limited to the range
	 * 	LEVEL_NONE to LEVEL_ALL.
	 *
	 * @param  iNewLevel	integer value desired for new level
	 */
	public static void setLevel(int iNewLevel)
	{
		// Out-of-range values are clamped rather than rejected. For example, setLevel(-5) gives 0,
		// which still passes messages traced at level 0, and setLevel(1500) gives 1000.
		if ( iNewLevel < 0 )
			iNewLevel = LEVEL_NONE;
		if ( iNewLevel > LEVEL_ALL )
			iNewLevel = LEVEL_ALL;

		iLevel = iNewLevel;
		return;
	}


	/**
	 * Description:  Gets a flag which determines whether the message should 
	 * 	be output for trace at the specified level.
	 * 
	 * @param  iSpecifiedLevel	designated level at which to trace the message 
	 * @return boolean  true or false
	 * @see    #warn( String )
	 * @see    #traceAt( int, String ) 
	 * 
	 */
	private static boolean shouldOutput(int iSpecifiedLevel)
	{
		boolean okToOutput = false;

		// only output if started
		if ( isTracing() && ! isTracingPaused() )
		{	
			// if required to only set levels AND
			//	set to the specific level, then okay
			if ( isTracingOnlySetLevel() )
			{
				// With the only-set-level option, setLevel(500) passes traceAt(LEVEL_COM, ...) but
				// no longer passes LEVEL_WARN messages.
				if ( iSpecifiedLevel == iLevel )
					okToOutput = true;
			}
			// else (default), ... 
			//	if set level is greater than or equal, then okay 
			else 
			{
				// Worked example: with iLevel at LEVEL_COM (500), levels 100 to 500 pass, as does
				// anything at 0 or below, but LEVEL_MEM (600) does not.
				if ( iLevel >= iSpecifiedLevel )
					okToOutput = true;
			}
		}
		return okToOutput;
	}

	/**
	 * Description:  Begins tracing.
	 * 
	 * @param  bReadLocalProperties	if true, load the trace settings from
	 * 	the local Properties file first
	 *   
	 * @return boolean  true if tracing was begun
	 */
	public static boolean begin( boolean bReadLocalProperties )
	{
			boolean ok = false;
			
			// A second begin() while already tracing changes nothing and returns false.
			if ( ! isTracing() )
			{
				ok = true;

				// begin(true) first resets every option to its default, discarding values set
				// through the setters. begin(false) keeps them.
				if ( bReadLocalProperties == true )
				 	ok = loadSettingsFromPropertiesFile();

				// Settings must be in place before the stream starts, since they decide whether,
				// where and how the file is opened. If the file cannot be opened, tracing stays
				// off.
				if ( ok )
					ok = startFileStream();

				if ( ok )
				{
					m_bTracingBegan = true;
					m_bTracingPaused = false;
				}
			}
			
		return ok;
	}


	/**
	 * Description:  End trace processing in an orderly fashion.
	 * 
	 * @return boolean  true if tracing was ended and the file stream stopped
	 */
	public static boolean end()
	{
			boolean ok = false;

			// Returns false when tracing had not begun, or when closing the buffered stream
			// reported an error.
			if ( isTracing() )
			{
				m_bTracingBegan = false;
				m_bTracingPaused = false;
				
				// stopFileStream also turns file output off. A later begin(false) therefore traces
				// to the console only, unless setTraceToFile is called again.
				ok = stopFileStream();
			}

		return ok;
	}


	/**
	 * Description:  Pause, but don't end, tracing.
	 * 
	 * @return boolean  true if tracing was paused
	 */
	public static boolean pause()
	{
			boolean ok = false;

			// Pausing keeps the file stream open and all settings intact; only shouldOutput is
			// affected. Returns false when not tracing or when already paused.
			if ( isTracing() && ! isTracingPaused() )
			{
				m_bTracingPaused = true;
				ok = true;
			}

		return ok;
	}


	/**
	 * Description:  Resumes previously paused tracing.
	 * 
	 * @return boolean  true if tracing was resumed
	 */
	public static boolean resume()
	{
			boolean ok = false;

			if ( isTracing() && isTracingPaused() )
			{
				m_bTracingPaused = false;
				ok = true;
			}

		return ok;
	}



	/**
	 * Description:  Sets whether to trace only the specified set trace 
	 *	level, or all levels lower than or equal.
	 * 
	 * @param  bOnLevelOnly	if true, only trace if level was set to this 
	 * 	trace level (unlike default of tracing all "lesser flagged" items)
	 */
	public static void setTraceOnlySetLevel( boolean bOnLevelOnly )
	{
		m_bTracingOnlySetLevel = bOnLevelOnly;		
		return;
	}


	/**
	 * Description:  Sets whether tracing output contains a date 
	 *	and time prefix, so that successive trace messages (perhaps to a 
	 *	trace log file) can be identified in time.
	 * 
	 * @param  bUseDateTimePrefix	if true, use date and time prefix as part 
	 *	of the message (e.g. useful when tracing to an output log)
	 */
	public static void setTraceWithDateTimePrefix( boolean bUseDateTimePrefix )
	{
		m_bTraceOutputDateTimePrefix = bUseDateTimePrefix;		
		return;
	}


	/**
	 * Description:  Sets whether tracing output is sent to the System.out
	 *	console stream.
	 * 
	 * @param  bUseConsole	if true, use the console as the trace stream
	 */
	public static void setTraceToConsole( boolean bUseConsole )
	{
		m_bTraceOutputConsole = bUseConsole;		
		return;
	}

	/**
	 * Description:  Sets whether a trace output file is to be used.
	 *	
	 * @param  bUseTraceToFile	if true, trace to a file
	 * @param  strFileName	name of the trace file
	 * @param  bUseBufferedStream	if true, keep a buffered stream open
	 */
	public static void setTraceToFile( boolean bUseTraceToFile, String strFileName, 
			boolean bUseBufferedStream )
	{
		boolean ok = true;
		
		// The current stream is closed before the name or mode changes. Otherwise startFileStream
		// would replace an open buffered stream without closing it.
		if ( isTracing() && isTracingToFile() )
			ok = stopFileStream();
		
		// if trying to reset filestream (i.e. set buffered stream 
		//	from not or vice-versa)
		m_bTraceOutputFile = bUseTraceToFile;
		m_strTraceOutputFilename = strFileName;
		m_bTraceWithBufferedStream = bUseBufferedStream;		

		// When not tracing, the settings are only stored, and begin(false) opens the file later;
		// begin(true) would reset them. A failed restart leaves file output off, with no return
		// value to report it.
		if ( ok && isTracing() )
			ok = startFileStream();

		return;
	}


	/**
	 * Description:  Write the specified message as a WARNING to the trace 
	 *	destination.  Warning messages are traced at LEVEL_WARN.
	 *	This is equivalent to calling traceAt( Trace.LEVEL_WARN, msgString ). 
	 * 
	 * @param  msgString	message String to trace
	 * @return int	TRACED for success, NOT_TRACED for failure
	 * @see    #traceAt( int, String )
	 */
	public static int warn( String msgString )
	{
		int iTraced = NOT_TRACED;

		if ( shouldOutput( LEVEL_WARN ) )
		{
			iTraced = TRACED;
			traceOutput( WARN_HEADER + msgString );
		}
		
		return iTraced;		
	}


	/**
	 * Description:  Write the specified message to the trace destination
	 *	at LEVEL_TRACE.  This is equivalent to calling
	 *	traceAt( Trace.LEVEL_TRACE, msgString ). 
	 * 
	 * @param  msgString	message String to trace
	 * @return int	TRACED for success, NOT_TRACED for failure
	 * @see    #traceAt( int, String )
	 */
	public static int trace( String msgString )
	{
		int iTraced = NOT_TRACED;

		if ( shouldOutput( LEVEL_TRACE ) )
		{
			iTraced = TRACED;
			traceOutput( TRACE_HEADER + msgString );
		}
		
		return iTraced;		
	}


	/**
	 * Description:  Write the specified message to the trace if a trace 
	 *		of the specified level is currently enabled.
	 * 
	 * @param  iSpecifiedLevel  designated level at which to trace the message
	 * @param  msgString	String to write to the trace.
	 * @return int    TRACED for success, NOT_TRACED for failure	
	 * @see    #trace( String )
	 * @see    #warn( String )   
	 *
	 */
	public static int traceAt( int iSpecifiedLevel, String msgString )
	{
		int iTraced = NOT_TRACED;
		
		if ( shouldOutput( iSpecifiedLevel ) )
		{
			String strTraceOutput;
		
			// Only exact matches get their own header. For example, with level 500, traceAt(450,
			// "x") prints "Low: x", as do LEVEL_LOW, LEVEL_ALL and level 0.
			if ( iSpecifiedLevel == LEVEL_WARN )
			{
				strTraceOutput = WARN_HEADER + msgString;
				iTraced = TRACED;
			}
			else if ( iSpecifiedLevel == LEVEL_EVENT )
			{
				strTraceOutput = EVENT_HEADER + msgString;
				iTraced = TRACED;
			}
			else if ( iSpecifiedLevel == LEVEL_SPAWN )
			{
				strTraceOutput= SPAWN_HEADER + msgString;
				iTraced = TRACED;
			}
			else if ( iSpecifiedLevel == LEVEL_TRACE )
			{
				strTraceOutput = TRACE_HEADER + msgString;
				iTraced = TRACED;
			}
			else if ( iSpecifiedLevel == LEVEL_COM )
			{
				strTraceOutput = COM_HEADER + msgString;
				iTraced = TRACED;
			}
			else if ( iSpecifiedLevel == LEVEL_MEM )
			{
				strTraceOutput = MEM_HEADER + msgString;
				iTraced = TRACED;
			}
			else if ( iSpecifiedLevel == LEVEL_CONFIG )
			{
				strTraceOutput = CONFIG_HEADER + msgString;
				iTraced = TRACED;
			}
			else 
			{
				strTraceOutput = LOW_HEADER + msgString;
				iTraced = TRACED;
			}
		
			if ( iTraced == TRACED )
				traceOutput( strTraceOutput );			
		}
		
		return iTraced;		
    }		


	/**
	 * Description:  Routine to do the trace output.
	 * 
	 * @param  msgString	message String to trace
	 * @see    #warn( String )
	 * @see    #traceAt( int, String )   
	 */
	static private void traceOutput( String msgString )
	{
		// The time is taken once per entry, so the console and file copies carry the same prefix.
		Date entryDate = new Date( System.currentTimeMillis() );
		String strTraceEntry;

		//
		//	1.	Format with date and time prefix
		//

		if ( isTracingWithDateTimePrefix() )
			strTraceEntry = new StringBuffer( entryDate.toString() ).
				append( " - " ).append( msgString ).toString();
		else
			strTraceEntry = msgString;


		//
		//	2.	Output, depending on desired stream(s)
		//


		// output to console if required
		if ( isTracingToConsole() )
			System.out.println( strTraceEntry );

		// output to file if required
		if ( isTracingToFile() )
		{
			// if writing to buffered stream, send output to established stream
			if ( isTracingWithBufferedStream() )
			{
				// The stream has no autoflush, but checkError below also flushes it, so each entry
				// reaches the file right after it is printed. A write error is reported on the
				// console only, and file output stays on.
				m_streamTraceOutput.println( strTraceEntry );

				if ( m_streamTraceOutput.checkError() )
					System.out.println( "Error: (traceOutput) cannot write to buffered Trace file stream: " 
							+ m_strTraceOutputFilename );
			}
			// else, opens / appends / closes the file with each entry
			else
			{
				// Opening in append mode relies on startFileStream having truncated the file when
				// tracing began. close() flushes the entry; each message costs one open and one
				// close.
				try
				{
					// open Trace output file, appending if it exists
					PrintStream localTraceOutput = 
						new PrintStream( new BufferedOutputStream( 
							new FileOutputStream( m_strTraceOutputFilename, true ) ) );

					localTraceOutput.println( strTraceEntry );

					localTraceOutput.close();
			
				} 
				catch ( Exception exception )
				{
					// This is printed to System.out even when console tracing is off, and the
					// entry is missing from the file.
					System.out.println( "Error: (traceOutput) cannot write to unbuffered Trace file stream: " 
						 	+ m_strTraceOutputFilename );
					System.out.println( "Exception:  " + exception.toString() );
				}
			}
		}
	}


	/**
	 * Description:  Clears out the trace options that might have been
	 *	set by properties, so that they don't leave over from one property
	 *	set to another.
	 */
	private static void clearTraceOptionsSettings()
	{
		// Keep these defaults equal to the field initialisers.
		iLevel = LEVEL_NONE;
		m_bTracingOnlySetLevel = false;
		m_bTraceOutputDateTimePrefix = false;
		m_bTraceOutputConsole = true;
		m_bTraceOutputFile = false;
		m_bTraceWithBufferedStream = false;
		m_strTraceOutputFilename = null;
	}


	/**
	 * Description: Loads some or all of the Trace options and settings by 
	 *	reading them from a local Properties file (local.properties).  
	 *	If specific option items are not found in the file, default values
	 *	are used.
	 * 
	 * @return		boolean success in loading selected settings	
	 */
	private static boolean loadSettingsFromPropertiesFile()
	{
		Properties localProperties = null; 
		String valueString = null;
		BufferedInputStream propertiesStream = null;

		// Settings are reset first, so an option missing from the file falls back to its default
		// rather than keeping a value from a setter or an earlier load.
		clearTraceOptionsSettings();

		//
		//	0.	Read in values from properties file on top of the
		//		system properties
		//

		try 
		{
			// The file's entries sit on top of the current system properties, which act as
			// defaults, and the merged set replaces them. The lookups below then see file values
			// first and system values otherwise. If the file cannot be read, the system properties
			// stay unchanged and are used alone.
			localProperties = new Properties( System.getProperties() );
			propertiesStream = new BufferedInputStream( 
				new FileInputStream( Utilities.LOCAL_PROPERTIES ) );
			localProperties.load( propertiesStream );
			System.setProperties( localProperties );
		}
		catch ( Exception ex )
		{
			System.out.println( "Error: (loadSettingsFromPropertiesFile) reading trace values from properties file" );
		}
		finally
		{
			if ( propertiesStream != null )
			{
				try
				{
					propertiesStream.close();
				}
				catch ( Exception ex )
				{
				}
			}
		}


		//
		//	1.	Get Local Trace Level or use Default
		//
		if ( (valueString = System.getProperty( TRACE_KEY )) != null ) 
		{
			// A non-numeric value throws NumberFormatException, which is not caught here and
			// propagates out of begin(true). Out-of-range values are clamped; for example, 1500
			// gives 1000.
			iLevel = (new Integer( valueString )).intValue();

			if ( iLevel < LEVEL_NONE )
				iLevel = LEVEL_NONE;
			if ( iLevel > LEVEL_ALL )
				iLevel = LEVEL_ALL;
		}
			
		
		//
		//	2.	Get Options
		//

		if ( (valueString = System.getProperty( TRACE_OUTPUT_ONLY_SET_LEVEL_KEY )) != null ) 
			m_bTracingOnlySetLevel = (new Boolean( valueString )).booleanValue();

		// Boolean parsing yields true only for "true" in any letter case. Any other value that is
		// present, such as "yes", turns the option off.
		if ( (valueString = System.getProperty( TRACE_OUTPUT_DATETIMEPREFIX_KEY )) != null ) 
			m_bTraceOutputDateTimePrefix = (new Boolean( valueString )).booleanValue();

		if ( (valueString = System.getProperty( TRACE_OUTPUT_CONSOLE_KEY )) != null ) 
			m_bTraceOutputConsole = (new Boolean( valueString )).booleanValue();

		if ( (valueString = System.getProperty( TRACE_OUTPUT_FILE_KEY )) != null ) 
			m_bTraceOutputFile = (new Boolean( valueString )).booleanValue();

		if ( (valueString = System.getProperty( TRACE_OUTPUT_FILE_BUFFERED_KEY )) != null ) 
			m_bTraceWithBufferedStream = (new Boolean( valueString )).booleanValue();

		if ( (valueString = System.getProperty( TRACE_OUTPUT_FILE_FILENAME_KEY )) != null ) 
			m_strTraceOutputFilename = new String( valueString );


		// Always true, even when the file could not be read. begin() then continues with defaults
		// and system properties.
		return true;
	}


	/**
	 * Description: Starts the file stream, either as a buffered stream kept
	 * open for all entries, or by truncating the trace file for later appends
	 * 
	 * @return		boolean success in opening the stream	
	 */
	private static boolean startFileStream()
	{
		boolean ok = true;
		
		// With file output off, nothing is opened and the result is true.
		if ( m_bTraceOutputFile )
		{ 
			if ( m_bTraceWithBufferedStream )
			{
				try
				{
					// Opening without append truncates an existing file, so each begin starts a
					// fresh trace. A null or unusable name ends in the catch, which switches file
					// output off so that traceOutput never uses a null stream.
					m_streamTraceOutput = new PrintStream(
						new BufferedOutputStream( 
							new FileOutputStream( m_strTraceOutputFilename ) ) ); 
					// PrintStream does not throw on I/O errors; checkError is how a failure shows.
					if ( m_streamTraceOutput.checkError() )
					{
						ok = false;
						m_bTraceOutputFile = false;
						System.out.println( "Error: (startFileStream) cannot open Trace file stream: " 
							 	+ m_strTraceOutputFilename );
					}
				}
				catch ( Exception ex )
				{
					ok = false;
					m_bTraceOutputFile = false;
					System.out.println( "Error: (startFileStream) cannot open Trace file stream: " 
						 	+ m_strTraceOutputFilename );
						 	
				}
			}
			else 
			{
				// set stream to null since might not be previously null
				//	when switching stream type
				m_streamTraceOutput = null;

				try 
				{
					// The file is truncated by deleting and recreating it, so later per-entry
					// appends in traceOutput start from an empty file. A null name throws and
					// lands in the catch.
					File localTraceFile = new File( m_strTraceOutputFilename );

					if ( localTraceFile.exists() )
						localTraceFile.delete();
					
					localTraceFile.createNewFile();

				}
				catch ( Exception ex )
				{
					ok = false;
					m_bTraceOutputFile = false;
					System.out.println( "Error: (startFileStream) cannot truncate Trace file stream: " 
						 	+ m_strTraceOutputFilename );
				}
				
			}
		}

		return ok;
	}


	/**
	 * Description: Stops the file stream, with special handling of non-
	 * buffered streams (which do not need explicit closing).
	 * 
	 * @return		boolean success in closing the stream	
	 */
	private static boolean stopFileStream()
	{
		boolean ok = true;
		
		// only close if written to an open buffered stream
		if ( m_bTraceWithBufferedStream && m_streamTraceOutput != null )
		{
			// close() flushes any remaining buffered output. Errors show only through checkError.
			m_streamTraceOutput.close();

			if ( m_streamTraceOutput.checkError() )
			{
				ok = false;
				System.out.println( "Error: (stopFileStream) cannot close Trace file stream: " 
					 	+ m_strTraceOutputFilename );
			}

			// File output is switched off in both branches, so callers that want to continue
			// writing to the file must turn it on again.
			m_bTraceOutputFile = false;
			m_streamTraceOutput = null;
		}
		else
		{
			m_bTraceOutputFile = false;
		}

		return ok;
	}


	/**
	 * Description:  Stops the trace file stream when the object is
	 * finalized.
	 */
	protected void finalize()
			throws Throwable
	{
		// This acts on the static stream shared by all callers, not on any per-instance state.
		stopFileStream();

		System.out.println( "NOTE: (Trace.finalize) invoked" );
		
		super.finalize();
	}
}
