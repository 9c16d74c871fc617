package com.rennemex.qms.hba;

/**
 * Told by the ConnectionManager when a host joins or leaves the connected list.
 */
public interface ConnectionListener {
    void hostConnected(Host host);
    void hostDisconnected(Host host);
}
