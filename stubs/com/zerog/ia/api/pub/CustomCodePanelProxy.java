/*
 * Stand-in for the installer program's API (com.zerog.ia.api.pub, which can't be had): only the
 * members this project calls, written from its callers, and setVariable for the example.
 */
package com.zerog.ia.api.pub;

import java.util.Hashtable;

/**
 * The installer variables a custom panel sees, e.g. $CHOSEN_INSTALL_SET$.
 */
public class CustomCodePanelProxy
{
	Hashtable m_Variables = new Hashtable();

	/** @return the value, or null when the variable is not set */
	public Object getVariable(String name)
	{
		return m_Variables.get(name);
	}

	public void setVariable(String name, Object value)
	{
		m_Variables.put(name, value);
	}
}
