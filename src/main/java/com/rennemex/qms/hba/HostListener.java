package com.rennemex.qms.hba;

/**
 * Told by the HostBroadcast when a broadcast pass found hosts.
 */
public interface HostListener {
    void hostFound();
}
