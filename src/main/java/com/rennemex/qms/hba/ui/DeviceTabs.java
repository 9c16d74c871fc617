/*
 * Shows one device in a tabbed pane whose only tab, titled from the Information resource string,
 * scrolls a DeviceInfoTabPanel built for that device.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class DeviceTabs extends JTabbedPane {

  private DeviceInfoTabPanel				m_DeviceInfoTab;
  
  private JScrollPane								m_InfoPane;

  private Device											m_Device;

  public DeviceTabs(Device device) {

    m_Device = device;
  
    m_DeviceInfoTab = new DeviceInfoTabPanel(m_Device);
    
    // The scroll pane lets the panel's content scroll when the tab is smaller than the panel.
    m_InfoPane = new JScrollPane(m_DeviceInfoTab);
    
    add(HBAConstants.getString("Information"), m_InfoPane);

  }

  public void removeAll() {

     super.removeAll();

  }

  /**
  * finalize ()
  * 
  *	Desc:	We need to finalize our data fields.
  */
  protected void finalize() throws Throwable {

     // Tabs are removed first, so the pane stops holding the scroll pane before the fields are
     // cleared.
     removeAll();

     m_DeviceInfoTab = null;

     m_InfoPane = null;

     m_Device = null;

     super.finalize();

  }
}
