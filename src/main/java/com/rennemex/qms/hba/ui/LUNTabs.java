package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * This class implements the storage object specified display
 * components.
 * <p>
 */
public class LUNTabs extends JTabbedPane {
    private LUNInfoTabPanel m_LUNInfoTab;
    private JScrollPane m_InfoPane;
    private LUN m_LUN;

    /**
     * Constructor for LUNTabs which builds the display components associated
     * with a LUN object.
     * @param lun LUN object which is to be displayed.
     */
    public LUNTabs (LUN lun) {
        // One "Information" tab wraps the LUN panel in a scroll pane.
        m_LUN = lun;
        m_LUNInfoTab = new LUNInfoTabPanel (m_LUN);
        m_InfoPane = new JScrollPane (m_LUNInfoTab);
        add ( HBAConstants.getString("Information"), m_InfoPane );
    }

    /**
     * Method which provides common functionality when removeAll is called.
     */
    public void removeAll() {
        super.removeAll();
    }

    /**
     * Releases the references held by this instance.
     */
    protected void finalize() throws Throwable {
        removeAll();

        m_LUNInfoTab = null;
        m_InfoPane = null;
        m_LUN = null;

        super.finalize();
    }
}
