/*
 * Keeps a merged view of local.properties layered over the JVM system properties and installs it
 * as the system properties, so plain System.getProperty lookups see the file's keys. The getters
 * consult the system properties first and reload the file only on a miss. readPropertiesFile
 * reloads only when hasPropertiesFileChanged reports a different modification time. setProperty
 * adds one key to the cached set and rewrites the file. The remaining helpers start an
 * operating-system command and swap backslash and '?' path separators.
 */
package com.rennemex.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Helper methods for local properties file access, running commands
 * and converting path separators.
 *  
 */

public class Utilities {
	
	public static final String LOCAL_PROPERTIES = new String("local.properties");
	/**
	 * Starts at Trace.INVALID_MODIFY (-1), which differs from any lastModified result (0 for a
	 * missing file), so the first check always reports a change.
	 */
	private static long lLocalModified = Trace.INVALID_MODIFY;
	/**
	 * Stays null until the first successful reload; setProperty reads the file first in that case
	 * so the rewrite keeps the file's other keys.
	 */
	private static Properties localProperties = null;
	/**
	 * The set replaced by the latest reload, kept so hasSectionChanged can compare a key's earlier
	 * value with its current one.
	 */
	private static Properties oldLocalProperties = null;
	private static File localFile = new File(LOCAL_PROPERTIES);
	
	/**
	 * Access Method for Reading Local.Properties file.
     *
     * @param String key and default value.
     * @return String
     */

     public static String getProperty(String keyString, String defaultValue) 
     {
          Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.getProperty (key, default).");  
          // A value already present in the system properties wins without touching the file; only
          // a miss triggers a reload, after which defaultValue is returned if the key is still
          // absent.
          String valueString = System.getProperty(keyString);
          if (valueString == null)
          {
              readPropertiesFile();
              valueString = System.getProperty(keyString, defaultValue);
          }
         Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.getProperty (key, default).  Return:  " + valueString +".");  
         return valueString;
     }
     
     /**
	 * Access Method for Reading Local.Properties file.
     *
     * @param String key.
     * @return String
     */

     public static String getProperty(String keyString) {
          Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.getProperty.");  
          String valueString = System.getProperty(keyString);
          if (valueString == null) {
          	readPropertiesFile();
          	valueString = System.getProperty(keyString);
          	// Unlike the two-argument form, a key still missing after the reload returns null and
          	// also emits a warning.
          	if (valueString == null)
          		Trace.warn("Unable to Read Properties File for Key: " +keyString);
          }
          Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.getProperty.  Return:  " + valueString +".");  
          return valueString;
     }     
     
     /**
	 * Access Method for Setting Property value in Local.Properties file.
	 * Sets the PROPERTY to the VALUE provided
     *
     * @param String property key and String property value.
     * @return void
     * 
     */
     public static void setProperty(String keyString, String valueString) {
         Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.setLocalProperty.");     
         try {
         	if (localProperties != null) {
         		localProperties.put(keyString, valueString);
         		writePropertiesFile();
         	} else {
         		// If this read leaves localProperties null, the put below throws, and the catch
         		// reports it as a warning instead of propagating it.
         		readPropertiesFile();
         		localProperties.put(keyString, valueString);
         		writePropertiesFile();
         	} 
         } catch (Exception exception) {
	        Trace.warn( "Unable to update Local Properties File ");
            Trace.warn("Exception:  ".concat(exception.toString()));           
         }
	    Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.setLocalProperty.");
	}

	/**
	 * Access Method for Reading data from Local.Properties file.
	 *
	 * @return void
	 *  
	 */
	private static void readPropertiesFile() {
		 Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.readLocalPropertiesFile.");
		 try {
		 	if (hasPropertiesFileChanged()) {
		 	 	oldLocalProperties = localProperties;
		 		// Using the system properties as defaults lets lookups on this set fall back to
		 		// JVM settings for keys the file lacks.
		 		localProperties = new Properties(System.getProperties());
		 		BufferedInputStream inputStream = new BufferedInputStream( 
		 			new FileInputStream( LOCAL_PROPERTIES ) );
		 		try {
		 			localProperties.load( inputStream );
		 		} finally {
		 			// The finally block closes the stream even when load throws; the outer catch
		 			// then reports the failure, and the system properties are not replaced.
		 			inputStream.close();
		 		}
		 		// After this call every System.getProperty caller, Trace's settings included, sees
		 		// the file's values.
		 		System.setProperties( localProperties );
		 	}
		 } catch (Exception exception) {
	        Trace.warn( "Failed to Read Local Properties File.");
            Trace.warn("Exception:  ".concat(exception.toString()));
	    }
		Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.readLocalPropertiesFile.");	
	}
	
	/**
	 * Access Method for Writing data to Local.Properties file.
	 *
	 * @return void
	 *  
	 */
	private static void writePropertiesFile() {
		 Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.writeLocalPropertiesFile.");
		 try {
		 	FileOutputStream outputStream = new FileOutputStream(LOCAL_PROPERTIES);
		 	try {
		 		// store writes only entries held directly in localProperties, not the
		 		// system-property defaults it was built over, so the file does not fill up with
		 		// JVM settings.
		 		localProperties.store(outputStream, "Properties File");
		 	} finally {
		 		outputStream.close();
		 	}
		 } catch (Exception exception) {
	        Trace.warn( "Failed to write Local Properties File.");
            Trace.warn("Exception:  ".concat(exception.toString()));
	    }
		Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.writeLocalPropertiesFile.");
	}
	
	
	
	/**
	 * Checks whether Local.Properties file has changed.	 
	 *
     * @return boolean
     *  
	 */
	private static boolean hasPropertiesFileChanged() {
		 boolean bHasLocalPropertiesFileChanged = false;
		 Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.hasLocalPropertiesFileChanged.");
		 long lLocalCheckModified = localFile.lastModified();
		 // Any difference, older or newer, counts as a change.
		 bHasLocalPropertiesFileChanged = (lLocalModified != lLocalCheckModified) ;
		 Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.hasLocalPropertiesFileChanged.  Return:  " + bHasLocalPropertiesFileChanged +".");
         return bHasLocalPropertiesFileChanged;
	}
	
	/**
	 * Accesses whether particular section within local file changed.
	 *
     * @return boolean
     * 
	 */ 
	private static boolean hasSectionChanged(String sectionNameString) {
		 String oldSectionValueString = null;
		 String sectionValueString = null;
		 boolean bLocalSectionChanged = false;
		 Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.hasLocalSectionChanged.");
		 sectionValueString = System.getProperty(sectionNameString);
		 oldSectionValueString = (oldLocalProperties != null) ? oldLocalProperties.getProperty(sectionNameString) : null;
		 // The comparison ignores case, so "True" and "true" count as unchanged. With no earlier
		 // set loaded, the result is false.
		 if ((oldLocalProperties != null) && (!sectionValueString.equalsIgnoreCase(oldSectionValueString)))
		 {
		 	bLocalSectionChanged = true;
		 	Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.hasLocalSectionChanged.  Return:  " + bLocalSectionChanged +".");
		 	return bLocalSectionChanged;
		 }
		 bLocalSectionChanged = false;
		 Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.hasLocalSectionChanged.  Return:  " + bLocalSectionChanged +".");
		 return bLocalSectionChanged;

	}
	
	/**
	 * Run the particular command sent to operating system.
	 *
	 * @return void
	 * 
	 */ 
	public static void run( String commandLineString )
    {

        Runtime rt = Runtime.getRuntime();
        Process process = null;

         Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.run.");
         try {
         	Trace.traceAt(Trace.LEVEL_LOW, "Starting Command Line:  " + commandLineString + ".");
            // Starts the command and returns without waiting for it to finish. A failure to start
            // is printed to System.out rather than thrown to the caller.
            process = rt.exec( commandLineString );
         }
         catch ( Exception e )
         {
             System.out.println( e.toString() );
         }
        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.run.");  
    } //	end. run	

	/**
	 * Replaces each backslash path separator with a '?'
	 * 
	 * @param		String original path
	 * @return 		String converted path
	 */ 
	public static String removePathSeperator(String pathString)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.removePathSeperator.");  
		StringBuffer buffer = new StringBuffer("");
		// The Java literal holds two backslash characters, so the tokenizer splits on single
		// backslashes. "C:\dir\file" becomes "C:?dir?file", while doubled, leading or trailing
		// backslashes collapse or vanish because empty tokens are skipped.
		String delims = new String("\\\\");	
		
		StringTokenizer tokenizer = new StringTokenizer(pathString, delims);
		
		while (tokenizer.hasMoreTokens()) {
			buffer.append(tokenizer.nextToken());
			// countTokens counts the tokens still left, so '?' goes between tokens but never after
			// the last one.
			if (tokenizer.countTokens() >= 1)
				buffer.append("?");
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.removePathSeperator.  Returns:  " + buffer.toString() + ".");
		return buffer.toString();

	}
	/**
	 * Replaces each '?' with a backslash path separator
	 * 
	 * @param		String path with '?' separators
	 * @return 		String converted path
	 */ 
	public static String addPathSeperator(String pathString)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.addPathSeperator.");
		StringBuffer buffer = new StringBuffer("");
		String delims = new String("?");	
		
		// This reverses removePathSeperator: "C:?dir?file" becomes "C:\dir\file". A run such as
		// "a??b" collapses to a single backslash, so the two conversions round-trip only when
		// separators are single and interior.
		StringTokenizer tokenizer = new StringTokenizer(pathString, delims);
		
		while (tokenizer.hasMoreTokens()) {
			buffer.append(tokenizer.nextToken());
			if (tokenizer.countTokens() >= 1)
				buffer.append("\\");
		}
		 Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.addPathSeperator.  Returns:  " + buffer.toString() + ".");
		return buffer.toString();
	}
}
