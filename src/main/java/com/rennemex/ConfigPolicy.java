/*
 * Reads and writes shared-device and shared-LUN checking settings through Utilities' property
 * store, using key names loaded from the com.rennemex.Res resource bundle. A single instance is
 * shared through instance(). Each boolean setting is a property string compared, ignoring case,
 * with the bundle's "true" entry. Each check-type setting is an integer from 0 to 3, and any other
 * number is turned into DEFAULT_TYPE both on read and on write.
 */
package com.rennemex;

import com.rennemex.util.Utilities;

import java.util.ResourceBundle;

public class ConfigPolicy {

    /**
     * BUNDLE must be declared before the key constants, because static fields initialize in
     * textual order and each key reads from it.
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle("com.rennemex.Res");

    private static ConfigPolicy INSTANCE = new ConfigPolicy();

    public static final String CHECK_SHARED_DEVICES_KEY
            = BUNDLE.getString("node_check_shared");
    public static final String CHECK_SHARED_DEVICES_TYPE_KEY
            = BUNDLE.getString("node_check_shared1");
    public static final String CHECK_SHARED_LUNS_KEY
            = BUNDLE.getString("node_check_shared2");
    public static final String CHECK_SHARED_LUNS_TYPE_KEY
            = BUNDLE.getString("node_check_shared3");

    public static final int NO_CONFIGURE = 0;
    public static final int UNCONFIGURE_OTHERS = 1;
    public static final int CONFIGURE_AND_WARN = 2;
    public static final int ASK_USER = 3;
    /**
     * DEFAULT_TYPE has the same value as ASK_USER, so a missing or invalid type reads back as
     * ASK_USER.
     */
    public static final int DEFAULT_TYPE = 3;

    private ConfigPolicy() {
    }

    public static ConfigPolicy instance() {
        return INSTANCE;
    }

    public boolean isCheckingSharedDevices() {
        // "false" is passed as the second argument, so the result is true only when the stored
        // text equals the bundle's "true" entry, ignoring case.
        String deviceCheck = Utilities.getProperty(
                CHECK_SHARED_DEVICES_KEY, "false");
        return deviceCheck.equalsIgnoreCase(
                BUNDLE.getString("true"));
    }

    public void enableCheckingSharedDevices(boolean enable) {
        if (enable) {
            // Writes the bundle's own "true" and "false" strings so that isCheckingSharedDevices
            // compares against the same text.
            Utilities.setProperty(CHECK_SHARED_DEVICES_KEY,
                    BUNDLE.getString("true"));
        } else {
            Utilities.setProperty(CHECK_SHARED_DEVICES_KEY,
                    BUNDLE.getString("false"));
        }
    }

    public boolean isCheckingSharedLuns() {
        String lunCheck = Utilities.getProperty(
                CHECK_SHARED_LUNS_KEY, "false");
        // Uses the same comparison as isCheckingSharedDevices, but with the LUN key.
        return lunCheck.equalsIgnoreCase(BUNDLE.getString("true"));
    }

    public void enableCheckingSharedLuns(boolean enable) {
        if (enable) {
            Utilities.setProperty(CHECK_SHARED_LUNS_KEY,
                    BUNDLE.getString("true"));
        } else {
            Utilities.setProperty(CHECK_SHARED_LUNS_KEY,
                    BUNDLE.getString("false"));
        }
    }

    public int getDeviceCheckType() {
        int retValue = DEFAULT_TYPE;
        try {
            // If the stored text is not a number, parseInt throws and retValue keeps DEFAULT_TYPE.
            retValue = Integer.parseInt(Utilities.getProperty(
                    CHECK_SHARED_DEVICES_TYPE_KEY,
                    Integer.toString(DEFAULT_TYPE)));
        } catch (NumberFormatException numEx) {
            //no action needed
        }
        // Any parsed value outside 0..3 is replaced, so a stored "7" reads back as 3.
        switch (retValue) {
            case NO_CONFIGURE:
            case UNCONFIGURE_OTHERS:
            case CONFIGURE_AND_WARN:
            case ASK_USER:
                break;
            default:
                retValue = DEFAULT_TYPE;
        }
        return retValue;
    }

    public void setDeviceCheckType(int type) {
        // An out-of-range argument is still written, but as DEFAULT_TYPE; for example, -1 is
        // stored as "3".
        switch (type) {
            case NO_CONFIGURE:
            case UNCONFIGURE_OTHERS:
            case CONFIGURE_AND_WARN:
            case ASK_USER:
                Utilities.setProperty(CHECK_SHARED_DEVICES_TYPE_KEY, 
                        Integer.toString(type));
                break;
            default:
                Utilities.setProperty(CHECK_SHARED_DEVICES_TYPE_KEY,
                        Integer.toString(DEFAULT_TYPE));
        }
    }

    /**
     * Follows the same rules as getDeviceCheckType, applied to the LUN type key.
     */
    public int getLunCheckType() {
        int retValue = DEFAULT_TYPE;
        try {
            retValue = Integer.parseInt(Utilities.getProperty(
                    CHECK_SHARED_LUNS_TYPE_KEY,
                    Integer.toString(DEFAULT_TYPE)));
        } catch (NumberFormatException numEx) {
            //no action needed
        }
        switch (retValue) {
            case NO_CONFIGURE:
            case UNCONFIGURE_OTHERS:
            case CONFIGURE_AND_WARN:
            case ASK_USER:
                break;
            default:
                retValue = DEFAULT_TYPE;
        }
        return retValue;
    }

    /**
     * Follows the same rules as setDeviceCheckType, applied to the LUN type key.
     */
    public void setLunCheckType(int type) {
        switch (type) {
            case NO_CONFIGURE:
            case UNCONFIGURE_OTHERS:
            case CONFIGURE_AND_WARN:
            case ASK_USER:
                Utilities.setProperty(CHECK_SHARED_LUNS_TYPE_KEY,
                        Integer.toString(type));
                break;
            default:
                Utilities.setProperty(CHECK_SHARED_LUNS_TYPE_KEY,
                        Integer.toString(DEFAULT_TYPE));
        }
    }

}
