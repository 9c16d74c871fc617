package com.rennemex.qms.hba.ui.wizard;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The values that the panels of a JWizard share, by key. Every setValue tells the listeners
 * (the WizardNavigator), so that Next is checked again after a panel stores a choice.
 */
public class DataCollectionModel
{
    private HashMap m_values = new HashMap();
    private Vector m_listeners = new Vector();

    public void setValue(String key, Object value)
    {
        m_values.put(key, value);
        ChangeEvent event = new ChangeEvent(this);
        for (int i = 0; i < m_listeners.size(); i++)
        {
            ((ChangeListener)m_listeners.elementAt(i)).stateChanged(event);
        }
    }

    public Object getValue(String key)
    {
        return m_values.get(key);
    }

    public Object getValue(String key, Object dflt)
    {
        return m_values.containsKey(key) ? m_values.get(key) : dflt;
    }

    public void addChangeListener(ChangeListener listener)
    {
        m_listeners.addElement(listener);
    }

    public String toString()
    {
        return m_values.toString();
    }
}
