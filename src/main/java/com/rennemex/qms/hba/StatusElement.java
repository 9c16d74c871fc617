package com.rennemex.qms.hba;

/**
 * The values rank BAD < WARN < GOOD; UNKNOWN is 3, so it falls outside that ordering.
 */
public interface StatusElement {
    static final int BAD = 0;
    static final int WARN = 1;
    static final int GOOD = 2;
    static final int UNKNOWN = 3;

    /*
     * Get the status of this element.
     *
     * @return The status.
     */
    int getStatus();

    /*
     * Check for any unacknowledged alarms.
     *
     * @return true if there are unacknowledged alarms.
     */
    boolean newAlarmsExist();

    /*
     * Acknowledge all alarms.
     */
    void acknowledgeAlarms();

}
