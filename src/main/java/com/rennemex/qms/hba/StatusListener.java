package com.rennemex.qms.hba;

/**
 * Told by the AlarmServer when an adapter's status changed.
 */
public interface StatusListener {
    void statusChanged(Adapter adapter);
}
