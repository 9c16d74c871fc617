package com.rennemex.qms.hba;

import java.util.Vector;

/**
 * A host re-created from a saved .qlc file. It has no agent behind it, so it is shown read-only.
 */
public class ProtoHost extends Host {

    /**
     * Copies the restored host. The listener lists are not saved with a host, so they are made
     * anew; the RPC thread stays null.
     */
    public ProtoHost(Host host) {
        m_hostInetAddress = host.m_hostInetAddress;
        m_hostNameString = host.m_hostNameString;
        m_adapterList = host.m_adapterList;
        m_configListeners = new Vector();
        m_currentListeners = new Vector();
        m_OS_Type = host.m_OS_Type;
        m_OS_Version = host.m_OS_Version;
        m_Agent_Version = host.m_Agent_Version;
        m_bQLDirectPresent = host.m_bQLDirectPresent;
        m_iStatus = host.m_iStatus;
        m_bViewByPortName = host.m_bViewByPortName;
        m_QLdirectVersionString = host.m_QLdirectVersionString;
    }
}
