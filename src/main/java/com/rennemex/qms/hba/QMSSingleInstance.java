/*
 * Stops a second copy of the application from running by using a SingleInstance object built on a
 * configured port number. The constructor reads that port from the local properties file and falls
 * back to 32022. checkSingleInstance must be called afterwards: it creates the object and ends the
 * process with exit code 1 when another process holds the port or a previous instance is reported
 * running. Both failures show an error dialog and log a warning before exiting.
 */
package com.rennemex.qms.hba;

import com.rennemex.util.SingleInstance;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

public class QMSSingleInstance
{
    private static final String CLASS_NAME = "QMSSingleInstance";

    //
    //  key which designates a port number to use in validating a single 
    //  instance of QMSJ may be executing on a server.
    //
    final static String INSTANCE_PORTNUMBER_KEY = 
        new String("node.instance.portnumber"); 

    private int DEFAULT_PORT_INT;

    private int m_iPortNumber = 0; 		 // port number to validate instance of QMSJ
 
    /**
     * This field is static and shared by all instances, so each call to checkSingleInstance
     * replaces it.
     */
    static SingleInstance m_singleInstanceObject = null;

    /**
    * Creates a new QMSSingleInstance()
    * 
    */
    public QMSSingleInstance()
    {
        String strTrace = CLASS_NAME;

        Trace.traceAt(900, "IN ".concat(strTrace).concat("."));

       // initialize variables based on values in the local properties file
        loadSettingsFromPropertiesFile();

        Trace.traceAt(900, "OUT ".concat(strTrace).concat("."));
    }

    /**
    * checkSingleInstance()
    *
    * validate single instance of QMSJ.
    * exit application if another process holds the port or a previous
    * instance is already running
    */
    public void checkSingleInstance() 
    {
		// Uses whatever port the constructor loaded; when isValid reports false, the method
		// returns without checking or exiting.
		m_singleInstanceObject = 
            new SingleInstance(m_iPortNumber);

		if (m_singleInstanceObject.isValid())
		{

			// The service check comes first, so on failure the process exits before the
			// previous-instance check runs.
			if (!m_singleInstanceObject.isSingleInstanceService())
			{
                // showMessageDialog is modal, so the exit waits until the user dismisses the
                // dialog.
                JOptionPane.showMessageDialog(null,
                    "There appears to be another process attached to \n"
                    .concat("the validator port *")
                    .concat(String.valueOf(m_iPortNumber))
                    .concat("*.  Cannot verify!!!\n")
                    .concat("Consider changing the node.instance.portnumber field in the \n")
                    .concat("properties file to another value."),
                    "QMSJ Instance Alert", JOptionPane.ERROR_MESSAGE);

                Trace.warn("There appears to be another process attached to the validator port *"
                  .concat(String.valueOf(m_iPortNumber)).concat(
                  "*.  Cannot verify!!!  ")
                  .concat("Consider changing the node.instance.portnumber field in the ")
                  .concat(
                  "properties file to another value."));

                System.exit(1);
            }

			if(m_singleInstanceObject.isPreviousInstanceRunning())
			{
                JOptionPane.showMessageDialog(null, 
					"It seems there's already an instance of QMSJ \n" 
					.concat("running on your system.  Use the previous instance!"),
                    "QMSJ Previous Instance Alert", JOptionPane.ERROR_MESSAGE);
					Trace.warn("It seems there's already an instance of QMSJ running on your " +
                              "system.  Use the previous instance!");
                System.exit(1);
            }
		}
	}

    /**
    * loadSettingsFromPropertiesFile()
    *
    * method initializes variables based on values from the
    * local properties file
    */
    private void loadSettingsFromPropertiesFile() 
    {
        String strTrace = CLASS_NAME.concat(
                          ".loadSettingsFromPropertiesFile");

        String valueString = null;

        Properties localProperties = null;

        BufferedInputStream inStream = null;

        Trace.traceAt(900, "IN ".concat(strTrace).concat("."));

        // defaults
        m_iPortNumber = 32022;

        try
        {
            // System properties act as defaults, so a node.instance.portnumber system property is
            // used when the file opens but lacks that key.
            localProperties = new Properties(System.getProperties());
            inStream = new BufferedInputStream(
                                         new FileInputStream(
                                             Utilities.LOCAL_PROPERTIES));
            localProperties.load(inStream);

            if ((valueString = 
                    localProperties.getProperty(
                              INSTANCE_PORTNUMBER_KEY)) != null)
            {
                // A non-numeric value throws NumberFormatException, which the catch below absorbs,
                // leaving the 32022 default set above.
                m_iPortNumber = (new Integer(valueString)).intValue();
            }
        }

        catch (Exception ex)
        {
            // Any failure, including a missing file, keeps the default; if the file cannot be
            // opened, the system properties are not read either.
            Trace.warn(strTrace.concat(
                ": cannot load setup values from properties file, using defaults"));
        }
        finally
        {
            // Errors on close are ignored because the port has already been read or left at its
            // default.
            if (inStream != null)
            {
                try
                {
                    inStream.close();
                }
                catch (Exception closeEx)
                {
                }
            }
        }

        Trace.traceAt(900, 
                      strTrace.concat(
                      ": m_iPortNumber:  *").concat(
                                  String.valueOf(m_iPortNumber)).concat("*"));

        Trace.traceAt(900, "OUT ".concat(strTrace).concat("."));
    }
}
