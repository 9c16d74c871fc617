package com.rennemex;

import com.rennemex.util.Utilities;

import java.util.StringTokenizer;

/*
 * This is the SupportedVersions class which compares the driver version
 * and the QLdirect version of a node to the lists of supported versions.
 */

public class SupportedVersions 
{
    public static final String MINIPORT_KEY = "node.supported.miniport.versions";
    public static final String QLDIRECT_KEY = "node.supported.qldirect.versions";
	public static final int    MAX_VERSION_LENGTH = 8;

	/**
	 * checkDriverVersion - method to loop over the supported miniport versions and
	 * compare them to the supplied driver version.
	 * @param: String current miniport version of the adapter being monitored.
	 */
	public static boolean checkDriverVersion(String driverVersionString )
	{
	    // get list of supported miniport versions from properties file.
        String supportedVersionsString = Utilities.getProperty(MINIPORT_KEY);

        // create the tokenizer
        String delims = new String(",");
        // The property must be set. Entries are split on commas only, so spaces around a comma
        // stay in the token and that entry will not match.
        StringTokenizer tokenizer = new StringTokenizer(supportedVersionsString, delims);
        String supportedVersion = null;
        boolean	 bSupported = false;

		String checkVersion = null;
		
		// if the version string arg is less than the max size then use as is....
		// otherwise, only check the first 7 chars of the version string arg.
		int iLength = driverVersionString.length();
		if (iLength < MAX_VERSION_LENGTH) {
			checkVersion = driverVersionString.substring(0, iLength);
		} else {
			checkVersion = driverVersionString.substring(0, MAX_VERSION_LENGTH - 1);
		}
			
        // walk through tokenized list and compare with supplied string.
        while (tokenizer.hasMoreTokens()) {
            supportedVersion = tokenizer.nextToken(delims);
            // The comparison ignores case, and the first match ends the search.
            if (supportedVersion.equalsIgnoreCase(checkVersion)) {
                // found a match.
                bSupported = true;
                break;
            }
        }
        
        // return result of compare to caller.
        return (bSupported);
	}

	/**
	 * checkQLdirectVersion - method to get the version of QLdirect on a target
	 * node and compare it to the supported QLdirect versions.
	 * 
	 * @param Host representing the target node to check for the 
	 * values.
	 */
	public static boolean checkQLdirectVersion(Host node)
	{
		boolean bSupported = false;
  		
	  	// Only hosts whose OS type starts with "Microsoft Windows" are checked against the list.
	  	// All others are reported as supported without reading the property.
	  	if (node.getOSType().startsWith("Microsoft Windows")) {
		    String supportedVersionsString = Utilities.getProperty(QLDIRECT_KEY);
			String delims = new String(",");
			StringTokenizer tokenizer = new StringTokenizer(supportedVersionsString, delims);

        	String supportedVersion = null;

			String checkVersion = null;
			// The host must return a non-null QLdirect version; it is truncated by the same
			// 7-character rule as driver versions.
			int iLength = node.getQLdirectVersion().length();
		
			if (iLength < MAX_VERSION_LENGTH) {
				checkVersion = node.getQLdirectVersion().substring(0, iLength);
			} else {
				checkVersion = node.getQLdirectVersion().substring(0, MAX_VERSION_LENGTH - 1);
			}

			// Walk through tokenized list of QLdirect supported versions and compare
			// with the string obtained from the target node in question.
			while (tokenizer.hasMoreTokens()) {
                supportedVersion = tokenizer.nextToken(delims);
                if (supportedVersion.equalsIgnoreCase(checkVersion)) {
                	bSupported = true;
					break;
				}
			}
		} else {
			// always true for non-Windows nodes. QLdirect only installed on Windows nodes
			bSupported = true;
		}
		
		// return boolean value to caller
		return (bSupported);
	}
    
}
