package com.rennemex;

import com.rennemex.util.SingleInstance;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

public class QMSSingleInstance {

	// class name for tracing
	private final static String CLASS_NAME = "QMSSingleInstance";

	// property keys
	static final String INSTANCE_PORTNUMBER_KEY = new String("node.instance.portnumber");

	// constants
	private final int DEFAULT_PORT_INT = 32022;

	// member variables
	private int m_iPortNumber = 0;
	
	// member objects
	static SingleInstance m_singleInstanceObject = null;

/**
 * QMSSingleInstance constructor
 * <p>
 * Extracts the port number for the single instance controller for the QMS 
 * java program, based upon the value in the properties file (or the default value).
 */
public QMSSingleInstance() {

	final String strTrace = CLASS_NAME;
	Trace.traceAt(900, "IN "+strTrace+".");

	// read in the settings from our properties file
	this.loadSettingsFromPropertiesFile();
	
	Trace.traceAt(900, "OUT "+strTrace+".");

}
/**
 * checkSingleInstance
 * <p>
 * function to create a single instance validator object, that can be used to make sure there isn't another
 * instance of the program already running.
 */
public void checkSingleInstance() {

	m_singleInstanceObject = new SingleInstance(m_iPortNumber);
	// When the controller is not valid, both checks are skipped and startup carries on.
	if (m_singleInstanceObject.isValid() == true) {

		// make sure this is, in fact, the single instance service
		if (m_singleInstanceObject.isSingleInstanceService() == false) {
			// This runs before the previous-instance check because that check relies on the port
			// belonging to the single instance service.
			JOptionPane.showMessageDialog(
				null,
				"There appears to be another process attached to \n" +
				"the validator port *"+m_iPortNumber+"*.  Cannot verify!!!\n" +
				"Consider changing the "+INSTANCE_PORTNUMBER_KEY+" field in the \n" +
				"properties file to another value.",
				"QMSJ Instance Alert",
				JOptionPane.ERROR_MESSAGE);
			Trace.warn("There appears to be another process attached to the validator port *"+m_iPortNumber+"*.  Cannot verify!!!  "+
				"Consider changing the "+INSTANCE_PORTNUMBER_KEY+" field in the properties file to another value.");
			// The modal dialog blocks, so the exit happens only after the user dismisses it.
			System.exit(1);
		}

		// check to see if we're the second QMSJ program launched
		if (m_singleInstanceObject.isPreviousInstanceRunning()) {
			JOptionPane.showMessageDialog(
				null,
				"It seems there's already an instance of QMSJ \n" +
				"running on your system.  Use the previous instance!",
				"QMSJ Previous Instance Alert",
				JOptionPane.ERROR_MESSAGE);
			Trace.warn("It seems there's already an instance of QMSJ running on your system.  Use the previous instance!");
			System.exit(1);
		}

	} // end if we're valid

}
/**
 * loadSettingsFromPropertiesFile
 * <p>
 * This function will load the proper values from the local properties file, so we can work with them as necessary.
 */
private void loadSettingsFromPropertiesFile() {

	final String strTrace = CLASS_NAME+".loadSettingsFromPropertiesFile";
	String strTempValue = null;
	Properties props = null;

	Trace.traceAt(900, "IN "+strTrace+".");

	// start with reasonable defaults
	m_iPortNumber = DEFAULT_PORT_INT;

	// try to load the setup properties up from file
	try {
		// The JVM system properties act as defaults, so a key missing from the file can still be
		// supplied by a system property of the same name.
		props = new Properties(System.getProperties());
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(Utilities.LOCAL_PROPERTIES));
		try {
			props.load(in);
		} finally {
			in.close();
		}

		// check for the single instance port number
		if ( (strTempValue = props.getProperty(INSTANCE_PORTNUMBER_KEY)) != null) {
			// A non-numeric value throws here and is caught below, leaving the port at the default
			// 32022 set before the try.
			m_iPortNumber = new Integer(strTempValue).intValue();
		}

	} // end try to read the proper properties from file
	catch (Exception e) {
		// Any failure, whether a missing or unreadable file or a bad number, keeps the default
		// port 32022.
		Trace.warn(strTrace+": cannot load setup values from properties file, using defaults");
	} // end catch trying to read the proper properties from file

	Trace.traceAt(900, strTrace+": m_iPortNumber:  *" + m_iPortNumber + "*");

	Trace.traceAt(900, "OUT "+strTrace+".");
	
}   

}
