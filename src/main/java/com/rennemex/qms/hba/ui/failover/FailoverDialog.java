/*
 * Builds and runs a window that shows, for each device of a host, its LUNs and, under each LUN,
 * one row per port whose columns hold that LUN as reached through each fibre adapter. The
 * constructor asks a FailoverMap for device names, LUN numbers, ports and per-adapter LUN slots,
 * turns them into a device, LUN and port node tree, wraps it in a FailoverModel and shows it in a
 * JTreeTable. A right-button release on a path cell that is not current remembers that LUN and
 * opens a popup, and choosing its item posts a request to the host whose reply comes back through
 * response. The window stays registered for the host's configuration and current-path events until
 * close, which the close button, the window's close box and any configuration change all reach.
 */
package com.rennemex.qms.hba.ui.failover;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConfigurationListener;
import com.rennemex.qms.hba.CurrentPathListener;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.CurrentPath;
import com.rennemex.ui.tools.treetable.JTreeTable;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;

/**
 * Failover window showing the paths of a host's devices and LUNs per adapter.
 * Controls change to current path via right click mouse menu item 'set current'.
 */

///////////////////////////////////////////////////////////////////////////////
public class FailoverDialog
    extends JFrame
    implements WindowListener,
               ConfigurationListener,
               CurrentPathListener,     // Current Path
               ActionListener,
               MouseListener,
               ComResponse
{

  /**
   * Built once in the constructor, with one name column plus one column per fibre adapter counted
   * by the map.
   */
  private FailoverModel   m_Model = null;
  private JTreeTable      m_Table = null;
  private Host            m_Host = null;
  private JButton         m_CloseButton = new JButton(HBAConstants.getString("close_text"));
  /**
   * Holds the single Set Current item and is shown only from mouseReleased.
   */
  private JPopupMenu      m_Popup = new JPopupMenu();
  private JMenuItem       m_SetMenuItem = new JMenuItem("Set Current");
  /**
   * LUN under the right-button release that last opened the popup; it is set only in mouseReleased
   * and read when the popup item fires, and stays null until the first such click.
   */
  private LUN             m_CurrentLun = null;

  // ==========================================================================
  // Methods for Controlling the Failover Window
  // ==========================================================================

  ///////////////////////////////////////////////////////////////////////////////
  public FailoverDialog(Host host)
  {
    super(HBAConstants.getString("HBAAppName") + "Failover - " + host.getHostName());

    m_Host = host;

    // The map groups every fibre adapter's devices by node name, and the whole tree below is built
    // from it once, here.
    FailoverMap map = new FailoverMap(host.getAdapterList());
    String[] deviceNames = map.getAllDeviceNames();
    FailoverDeviceNode[] deviceNodes = new FailoverDeviceNode[deviceNames.length];
    for (int i=0; i<deviceNodes.length; i++)
    {
      String deviceName = deviceNames[i];
      // LUN numbers are taken from the first device entry stored under this name, in that entry's
      // list order.
      int[] luns = map.getLunNumbersForDevice(deviceName);
      FailoverLunNode[] lunNodes = new FailoverLunNode[luns.length];
      for (int j=0; j<lunNodes.length; j++)
      {
        int lun = luns[j];
        FailoverLunNode lunNode = new FailoverLunNode("Lun "+Integer.toString(lun));
        // Every LUN of a device gets the same port rows, and each port row holds one LUN slot per
        // fibre adapter, null where that adapter has no such LUN through the port.
        String[] portNames = map.getPortsForDevice(deviceName);
        FailoverPortNode[] portNodes = new FailoverPortNode[portNames.length];
        for (int k=0; k<portNames.length; k++)
        {
          LUN[] pathLuns = map.getLunsForPort(deviceName, portNames[k], lun);
          FailoverPortNode portNode = new FailoverPortNode(portNames[k], pathLuns);
          portNodes[k] = portNode;
        }
        lunNode.setChildren(portNodes);
        lunNodes[j] = lunNode;
      }
      FailoverDeviceNode deviceNode = new FailoverDeviceNode("Device "+deviceName);
      deviceNode.setChildren(lunNodes);
      deviceNodes[i] = deviceNode;
    }
    FailoverNode root = FailoverModel.createRoot();
    root.setChildren(deviceNodes);
    // The map's path count sets the number of adapter columns in the model.
    m_Model = new FailoverModel(root, map.getPathCount());
    m_Table = new JTreeTable(m_Model);
    // Hiding the root while showing root handles makes each device a top-level expandable row.
    m_Table.getTree().setRootVisible(false);
    m_Table.getTree().setShowsRootHandles(true);
    m_Table.getTree().setCellRenderer(new FailoverNodeRenderer());
    m_Table.getTableHeader().setReorderingAllowed(false);
    // The model reports LUN.class for every adapter column, so this renderer draws all path cells.
    m_Table.setDefaultRenderer(LUN.class, new FailoverPathCellRenderer());
    JScrollPane scrollPane = new JScrollPane(m_Table);
    // The viewport takes the table's background so the empty area below the last row matches the
    // rows.
    scrollPane.getViewport().setBackground(m_Table.getBackground());
    scrollPane.setPreferredSize(new Dimension(500, 300));

    JPanel panel = new JPanel();
    panel.add(m_CloseButton);
    getContentPane().add(scrollPane, BorderLayout.CENTER);
    getContentPane().add(panel, BorderLayout.SOUTH);

    // The close box does nothing by itself; windowClosing calls close, which removes the host
    // listeners before dispose.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    m_Popup.add(m_SetMenuItem);

    // Expand rows
    FailoverNode[] devices = root.getChildren();
    for (int i=0; i<devices.length; i++)
    {
      FailoverNode[] luns = devices[i].getChildren();
      for (int j=0; j<luns.length; j++)
      {
        // Each path must start at the root even though it is hidden; expanding device and LUN
        // levels makes every port row visible when the window opens.
        Object[] path = new Object[]{root, devices[i], luns[j]};
        m_Table.getTree().expandPath(new TreePath(path));
      }
    }

    addWindowListener(this);
    m_SetMenuItem.addActionListener(this);
    m_CloseButton.addActionListener(this);
    m_Table.addMouseListener(this);

    // Both listeners are removed again in close.
    m_Host.addConfigurationListener(this);
    m_Host.addCurrentPathListener(this);

    TableColumnModel tcm = m_Table.getColumnModel();
    // The name column gets 230 pixels minimum and each adapter column 140.
    tcm.getColumn(0).setMinWidth(230);
    int cols = tcm.getColumnCount();
    for (int i=1; i<cols; i++)
    {
      tcm.getColumn(i).setMinWidth(140);
    }

    // Sizes the frame to the 500 by 300 scroll pane plus the button panel.
    pack();
  }

  ///////////////////////////////////////////////////////////////////////////////
  private void close()
  {
    // Listeners come off before dispose, so host events stop reaching this window once it is gone.
    m_Host.removeConfigurationListener(this);
    m_Host.removeCurrentPathListener(this);
    dispose();
  }

  ///////////////////////////////////////////////////////////////////////////////
  private void updateCurrentPath(LUN lun)
  {
    // The request is filled from the remembered LUN: its device's adapter number, the device's raw
    // node and port names copied into the request's buffers, and the LUN number.
    Device device = m_CurrentLun.getDevice();
    Adapter adapter = device.getAdapter();
    CurrentPath current = new CurrentPath();
    current.iAdapterNumber = adapter.getAdapterNumber();
    System.arraycopy(device.getRawNodeName(), 0, current.acNodeName, 0,
      device.getRawNodeName().length);
    System.arraycopy(device.getRawPortName(), 0, current.acPortName, 0,
      device.getRawNodeName().length);
    current.iLUN = m_CurrentLun.getLun();
    // The reply is handled in response under the same request code 24; the table itself is only
    // repainted when the host reports currentPathChanged.
    Com com = new Com(this, 24, 1, current, 1);
    m_Host.getCOM().postRequest(com);
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void response(Com com)
  {
    // A zero error code means the request went through; for request 24 the output object is a
    // second status, and any nonzero value there is reported as a failed change.
    if (com.getErrorCode() == 0)
    {
      switch (com.getRequest())
      {
        case 24:
          Integer current = (Integer)com.getOutputObject();
          if (current.intValue() != 0)
          {
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(this,
              "Current Path Change Failed!", "Change Current Path", 0);
          }
          break;
        default:
          Trace.warn("Unhandled Com Response!");
      }
    }
    else
    {
      // A nonzero error code on any request shows the configuration error dialog and logs the
      // request and code.
      JOptionPane.showMessageDialog(this, HBAConstants.getString("Configuration_Error"),
        HBAConstants.getString("Configure_Change"), 0);
      Trace.warn("Com request "+com.getRequest()+" Failed with error code: " +
        " "+com.getErrorCode()+".");
    }
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void currentPathChanged(int adapter, String nodeName, String portName, int lun)
  {
    // The renderer asks each LUN for its current-path state on every paint, so a repaint is enough
    // to show the new path; the arguments are not used.
    m_Table.repaint();
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void configurationChanged()
  {
    // The tree is built only in the constructor, so a configuration change closes the window
    // instead of rebuilding it.
    close();
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    // The set item acts only once a right click has stored a LUN.
    if (source == m_CloseButton)
    {
      close();
    }
    else if (source == m_SetMenuItem && m_CurrentLun != null)
    {
      updateCurrentPath(m_CurrentLun);
    }
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void windowActivated(WindowEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void windowClosed(WindowEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void windowClosing(WindowEvent e)
  {
    // Routes the close box to the same cleanup as the close button.
    close();
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void windowDeactivated(WindowEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void windowDeiconified(WindowEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void windowIconified(WindowEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void windowOpened(WindowEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void mouseClicked(MouseEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void mouseEntered(MouseEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void mouseExited(MouseEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void mousePressed(MouseEvent e)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  public void mouseReleased(MouseEvent e)
  {
    // Equality with META_MASK matches a right-button release with no modifier keys held; a release
    // with Shift also held does not match.
    if (e.getModifiers() == Event.META_MASK)
    {
      Point p = e.getPoint();
      int column = m_Table.columnAtPoint(p);
      int row = m_Table.rowAtPoint(p);
      // Column 0 reports the tree class, so only adapter columns can hold a LUN.
      if (m_Table.getColumnClass(column) == LUN.class)
      {
        LUN lun = (LUN)m_Table.getValueAt(row, column);
        // Empty slots and the path that is already current get no menu, so the menu only offers
        // switching to another path.
        if (lun != null && lun.hasCurrentPath() == false)
        {
          m_CurrentLun = lun;
          m_Popup.show(m_Table, p.x, p.y);
        }
      }
    }
  }

}
