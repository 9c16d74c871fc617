package com.rennemex.qms.hba;

import com.rennemex.util.Utilities;

/**
 * Singleton view over the shared-device and shared-LUN properties, which are stored as strings
 * through Utilities.
 */
public class ConfigPolicy
{
    /**
     * Created eagerly, so instance() never returns null.
     */
    private static ConfigPolicy INSTANCE = new ConfigPolicy();
    
    /*
     * Property Constants for Check Shared Devices.
     */
    public static final String CHECK_SHARED_DEVICES_KEY = 
        HBAConstants.getString("node_check_shared");
    public static final String CHECK_SHARED_DEVICES_TYPE_KEY =
        HBAConstants.getString("node_check_shared1");
    /*
     * Property Constants for Check Shared Luns.
     */
    public static final String CHECK_SHARED_LUNS_KEY =
        HBAConstants.getString("node_check_shared2");
    public static final String CHECK_SHARED_LUNS_TYPE_KEY =
        HBAConstants.getString("node_check_shared3");
    
	/**
	 * Do no not do any configuration action.
	 * @see ConfigPolicy#UNCONFIGURE_OTHERS
	 * @see ConfigPolicy#CONFIGURE_AND_WARN
	 * @see ConfigPolicy#ASK_USER
	 */
    public static final int NO_CONFIGURE = 0;
    /**
     * Unconfigure matching devices which are not configured on this host.
     * @see ConfigPolicy#NO_CONFIGURE
     * @see ConfigPolicy#CONFIGURE_AND_WARN
     * @see ConfigPolicy#ASK_USER
     */
    public static final int UNCONFIGURE_OTHERS = 1;
    /**
     * Finish the configuration process after providing a warning.
     * @see ConfigPolicy#NO_CONFIGURE
     * @see ConfigPolicy#UNCONFIGURE_OTHERS
     * @see ConfigPolicy#ASK_USER
     */
    public static final int CONFIGURE_AND_WARN = 2;
    /**
     * Ask the User what action to take.
     * @see ConfigPolicy#NO_CONFIGURE
     * @see ConfigPolicy#UNCONFIGURE_OTHERS
     * @see ConfigPolicy#CONFIGURE_AND_WARN
     */
    public static final int ASK_USER = 3;

    /**
     * Used whenever a type property is missing, unparsable or outside 0..3.
     */
    public static final int DEFAULT_TYPE = ASK_USER;

	/**
	 * Singleton Constructor.
	 */
	private ConfigPolicy()
	{
	}

	/**
	 * Instance Accessor, will always exist.
	 */
	public static ConfigPolicy instance()
	{
	    return INSTANCE;
	}
	
    /*
     * *******************************************
     * Shared Device Specific Methods
     */
    /**
     * Get state of devices being checked for locality.
	 * @return true, if Devices should be checked for locality at start of configure.
	 * @see ConfigPolicy#enableCheckingSharedDevices(boolean)
	 * @see ConfigPolicy#getDeviceCheckType()
	 * @see ConfigPolicy#setDeviceCheckType(int)
     */
    public boolean isCheckingSharedDevices()
    {
        String deviceCheck = Utilities.getProperty(CHECK_SHARED_DEVICES_KEY,
                                                    "false");
                                            
        // Any stored value other than the HBAConstants "true" string, ignoring case, reads as
        // false. This includes the literal default "false".
        return deviceCheck.equalsIgnoreCase(HBAConstants.getString("true"));
    }
   
    /**
     * Enable or Disable devices being checked for sharing.
	 * @param enable true enables devices to be checked for locality, false disables it.
	 * @see ConfigPolicy#isCheckingSharedDevices()
	 * @see ConfigPolicy#getDeviceCheckType()
	 * @see ConfigPolicy#setDeviceCheckType(int)
     */
    public void enableCheckingSharedDevices(boolean enable)
    {
        // Stores the same HBAConstants strings that isCheckingSharedDevices compares against, so a
        // value written here reads back the same way.
        if(enable)
            Utilities.setProperty(CHECK_SHARED_DEVICES_KEY,
							  HBAConstants.getString("true"));
		else
			Utilities.setProperty(CHECK_SHARED_DEVICES_KEY,
			  				  HBAConstants.getString("false"));
    }

    /**
     * Get state of LUNs being checked for locality.
	 * @return true, if LUNs should be checked for locality at start of configure.
	 * @see ConfigPolicy#enableCheckingSharedLuns(boolean)
	 * @see ConfigPolicy#getLunCheckType()
	 * @see ConfigPolicy#setLunCheckType(int)
     */
    public boolean isCheckingSharedLuns()
    {
        String lunCheck = Utilities.getProperty(CHECK_SHARED_LUNS_KEY,
                                                    "false");
        return (lunCheck.equalsIgnoreCase(HBAConstants.getString("true")));
    }
    /**
     * Enable or Disable LUNs being checked for sharing.
	 * @param enable true enables LUNs to be checked for locality, false disables it.
	 * @see ConfigPolicy#isCheckingSharedLuns()
	 * @see ConfigPolicy#getLunCheckType()
	 * @see ConfigPolicy#setLunCheckType(int)
     */
    public void enableCheckingSharedLuns(boolean enable)
    {
        if(enable)
            Utilities.setProperty(CHECK_SHARED_LUNS_KEY,
							  HBAConstants.getString("true"));
		else
			Utilities.setProperty(CHECK_SHARED_LUNS_KEY,
			  				  HBAConstants.getString("false"));
    }

    /**
     * Get method to checking for shared devices.
     * @return int representing the configuration policy to be taken.
	 * @see ConfigPolicy#setDeviceCheckType(int)
     */
    public int getDeviceCheckType()
    {
    	int retValue = DEFAULT_TYPE;
    	try
    	{
    		// An unparsable value keeps DEFAULT_TYPE instead of throwing.
    		retValue = Integer.parseInt(
							Utilities.getProperty(CHECK_SHARED_DEVICES_TYPE_KEY,
							                      Integer.toString(DEFAULT_TYPE)));
    	}catch(NumberFormatException e)
    	{
    	    // Ignore, we already have a default.
    	}
		
		// Out-of-range stored values are clamped. For example, a stored "7" reads back as 3
		// (ASK_USER).
		switch(retValue)
		{
			case NO_CONFIGURE:
			case UNCONFIGURE_OTHERS:
			case CONFIGURE_AND_WARN:
			case ASK_USER:
				break;
			default:
				retValue = DEFAULT_TYPE;
				break;
		}

		return retValue;
    }
    
    /**
     * Set method to checking for shared devices.
	 * @param type Integer representing what type of response should be taken.
	 * @see ConfigPolicy#getDeviceCheckType()
     */
    public void setDeviceCheckType(int type)
    {
		// An invalid type is stored as DEFAULT_TYPE, so setDeviceCheckType(9) writes "3". The
		// property therefore only holds 0..3 when written through this method.
		switch(type)
		{
			case NO_CONFIGURE:
			case UNCONFIGURE_OTHERS:
			case CONFIGURE_AND_WARN:
			case ASK_USER:
				Utilities.setProperty(CHECK_SHARED_DEVICES_TYPE_KEY, Integer.toString(type));
				break;
			default:
				Utilities.setProperty(CHECK_SHARED_DEVICES_TYPE_KEY, Integer.toString(DEFAULT_TYPE));
				break;
		}

    }
    /**
     * Get method to checking for shared LUNs.
     * @return int representing the configuration policy to be taken.
	 * @see ConfigPolicy#setLunCheckType(int)
     */
    public int getLunCheckType()
    {
    	int retValue = DEFAULT_TYPE;
    	try
    	{
    		// Same parsing rule as getDeviceCheckType: an unparsable value keeps DEFAULT_TYPE.
    		retValue = Integer.parseInt(
							Utilities.getProperty(CHECK_SHARED_LUNS_TYPE_KEY,
							                      Integer.toString(DEFAULT_TYPE)));
    	}catch(NumberFormatException e)
    	{
    	    // Ignore, we already have a default.
    	}
    	
		
		// Same clamp as for devices: values outside 0..3 become DEFAULT_TYPE.
		switch(retValue)
		{
			case NO_CONFIGURE:
			case UNCONFIGURE_OTHERS:
			case CONFIGURE_AND_WARN:
			case ASK_USER:
				break;
			default:
				retValue = DEFAULT_TYPE;
				break;
		}

		return retValue;
    }
    
    /**
     * Set method to checking for shared LUNs.
	 * @param type Integer representing what type of response should be taken.
	 * @see ConfigPolicy#getLunCheckType()
     */
    public void setLunCheckType(int type)
    {
		// An invalid type is stored as DEFAULT_TYPE, matching setDeviceCheckType.
		switch(type)
		{
			case NO_CONFIGURE:
			case UNCONFIGURE_OTHERS:
			case CONFIGURE_AND_WARN:
			case ASK_USER:
				Utilities.setProperty(CHECK_SHARED_LUNS_TYPE_KEY, Integer.toString(type));
				break;
			default:
				Utilities.setProperty(CHECK_SHARED_LUNS_TYPE_KEY, Integer.toString(DEFAULT_TYPE));
				break;
		}

    }
}
