package com.rennemex.qms.hba;

/**
 * Told by a Host when its configuration changed on the agent.
 */
public interface ConfigurationListener {
    void configurationChanged();
}
