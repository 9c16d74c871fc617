package com.rennemex.qms.hba;

import com.rennemex.util.Utilities;

import java.util.StringTokenizer;

/**
 * SupportedVersions class supports a list of supported Miniport and QLdirect
 * versions.
 */
public class SupportedVersions
{
	// Supported Miniport driver versions
	public static final String MINIPORT_KEY = "node.supported.miniport.versions";

	// Supported QLdirect versions
	public static final String QLDIRECT_KEY = "node.supported.qldirect.versions";

	/**
	 * Versions are compared by a leading part only. A version of this length or longer is cut to
	 * MAX_VERSION_LENGTH - 1 = 7 characters.
	 */
	public static final int MAX_VERSION_LENGTH = 8;

	/**
	 * checkDriverVersion:  This method is used to check a miniport driver
	 *					version and report back if it is supported.
	 *
	 * @param driverVersionString:  The driver version to check
	 *
	 * @return:  true if the version is supported
	 */
	public static boolean checkDriverVersion( String driverVersionString )
	{
		String 				supportedVersionsString = Utilities.getProperty( MINIPORT_KEY );
		String 				delims				    = new String( "," );
		StringTokenizer		tokenizer				= new StringTokenizer( supportedVersionsString, delims );
		String				supportedVersion	    = null;
		int					iLength					= 0;
		String				checkVersion			= null;
		boolean				bSupported				= false;

		// Only the leading part of the version is compared
		iLength = driverVersionString.length();

		if( iLength < SupportedVersions.MAX_VERSION_LENGTH )
		{
			checkVersion = driverVersionString.substring( 0, iLength );
		}
		else
		{
			checkVersion = driverVersionString.substring( 0, ( SupportedVersions.MAX_VERSION_LENGTH - 1 ) );
		}

		// If the property lists no entries, the loop never runs and the version is reported as
		// unsupported.
		while( tokenizer.hasMoreTokens() )
		{
			supportedVersion = tokenizer.nextToken( delims );

			// This is a containment test, not an equality test. The cut version only has to appear
			// somewhere inside an entry, so "2.1" matches an entry of "12.10".
			if( supportedVersion.indexOf( checkVersion ) != -1 )
			{
				bSupported = true;
				break;
			}
		}

		return( bSupported );
	}

	/**
	 * checkQLdirectVersion:  This method is used to check the host's
	 *					QLdirect version and report back if it is
	 *					supported.
	 *
	 * @param host:  The host to check versions
	 *
	 * @return:  true if the version is supported
	 */
	public static boolean checkQLdirectVersion( Host host )
	{
		String 				supportedVersionsString = null;
		String 				delims				    = null;
		StringTokenizer		tokenizer				= null;
		String				supportedVersion	    = null;
		int					iLength					= 0;
		String				checkVersion			= null;
		boolean				bSupported				= false;

		// Only Windows hosts have their QLdirect version checked
		if( host.getOSType().startsWith( "Microsoft Windows" ) )
		{
			supportedVersionsString = Utilities.getProperty( QLDIRECT_KEY );
			delims				    = new String( "," );
			tokenizer				= new StringTokenizer( supportedVersionsString, delims );
		
			// Only the leading part of the version is compared
			iLength = host.getQLdirectVersion().length();
	
			if( iLength < SupportedVersions.MAX_VERSION_LENGTH )
			{
				checkVersion = host.getQLdirectVersion().substring( 0, iLength );
			}
			else
			{
				checkVersion = host.getQLdirectVersion().substring( 0, ( SupportedVersions.MAX_VERSION_LENGTH - 1 ) );
			}
	
			while( tokenizer.hasMoreTokens() )
			{
				supportedVersion = tokenizer.nextToken( delims );
	
				// Unlike checkDriverVersion, this needs a whole-entry match, ignoring case. A long
				// version is cut to 7 characters first, so it only matches an entry that is
				// exactly those 7 characters.
				if( supportedVersion.equalsIgnoreCase( checkVersion ) )
				{
					bSupported = true;
					break;
				}
			}
		}
		else
		{
			// Non-Windows hosts are always supported
			bSupported = true;
		}

		return( bSupported );
	}
}
