package com.rennemex.qms.hba;

/**
 * Told by a Host when the current path of a LUN changed on the agent.
 */
public interface CurrentPathListener {
    void currentPathChanged(int iAdapter, String NodeName, String PortName, int iLUN);
}
