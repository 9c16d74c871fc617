/*
 * Tabbed pane with a single tab, titled from the Information resource key, that shows a scrollable
 * DeviceInfoTabPanel for the given device. A finalizer empties the tabs and clears the held
 * references when the pane is garbage collected.
 */
package com.rennemex.ui;

import com.rennemex.Device;

import java.util.ResourceBundle;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * A customized TabbedPane that contains
 * Device tab panels.
 */
public class DeviceTabs extends JTabbedPane {

    ResourceBundle m_Res = ResourceBundle.getBundle("com.rennemex.Res");

    private DeviceInfoTabPanel m_DeviceInfoTab;
    private JScrollPane m_InfoPane;

    private Device m_Device;

    public DeviceTabs(Device device) {
        super();

        //set the device reference
        m_Device = device;
        m_DeviceInfoTab = new DeviceInfoTabPanel(m_Device);
        m_InfoPane = new JScrollPane(m_DeviceInfoTab);
        this.add(m_Res.getString("Information"), m_InfoPane);

    }

    public void removeAll() {
        super.removeAll();
    }

    /**
     * This runs only if the collector finalizes the pane; it removes the tab before dropping the
     * references and then lets the superclass finalizer finish.
     */
    protected void finalize() throws Throwable {

        removeAll();
        m_Res = null;
        m_DeviceInfoTab = null;
        m_InfoPane = null;
        m_Device = null;
        super.finalize();

    }

}
