/*
 * Tabbed pane for one LUN with a single tab, titled from the bundle's Information key, that
 * scrolls a LUNInfoTabPanel built from the LUN. finalize clears the tabs and drops its references
 * before the superclass finalizer runs.
 */
package com.rennemex.ui;

import com.rennemex.LUN;

import java.util.ResourceBundle;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class LUNTabs extends JTabbedPane
{
	ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.Res");

    private LUNInfoTabPanel m_LUNInfoTab;

    private JScrollPane m_InfoPane;

    private LUN m_LUN;

    public LUNTabs(LUN lun)
    {
        m_LUN = lun;

        m_LUNInfoTab = new LUNInfoTabPanel(m_LUN);

        m_InfoPane = new JScrollPane(m_LUNInfoTab);

        add(m_Res.getString("Information"), m_InfoPane);
    }

    public void removeAll()
    {
    	super.removeAll();
	}

	protected void finalize() throws Throwable
    {
    	removeAll();

        m_Res = null;

        m_LUNInfoTab = null;

        m_InfoPane = null;

		m_LUN = null;

		super.finalize();
    }
}
