/*
 * Presents a caller-supplied Vector as a Swing list model. Size and elements are read live from
 * that same vector, which is held by reference and never copied. The model fires no change events
 * itself.
 */
package com.rennemex.qms.hba.ui;

import java.util.Vector;

import javax.swing.AbstractListModel;

public class PersistentConfigurationEditListModel extends AbstractListModel
{
	/** Vector containing objects to be displayed in the list */
	Vector m_WWNListVector = null;

	public PersistentConfigurationEditListModel(Vector WWNListVector)
	{
		m_WWNListVector = WWNListVector;
		return;
	}

	public int getSize()
	{
		return m_WWNListVector.size();
	}

	public Object getElementAt(int index)
	{
		return (Object)m_WWNListVector.elementAt(index);
	}

}
