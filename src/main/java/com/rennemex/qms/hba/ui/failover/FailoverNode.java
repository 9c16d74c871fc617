/*
 * Base node of the failover tree: it holds a display name and a children array and leaves each
 * subclass to supply the value shown in an adapter column through getValueForPath.
 */
package com.rennemex.qms.hba.ui.failover;

import com.rennemex.qms.hba.ui.QMSIconFactory;

import javax.swing.Icon;

public abstract class FailoverNode
{

  /**
   * Shared icons loaded once when the class initialises.
   */
  public static final Icon DEVICE = QMSIconFactory.getIcon("disk_device_gif");
  public static final Icon LUN = QMSIconFactory.getIcon("lun_gif");
  public static final Icon PORT = QMSIconFactory.getIcon("portmap_gif");

  private String m_Name = null;
  private FailoverNode[] m_Children = null;

  public FailoverNode(String name)
  {
    m_Name = name;
  }

  public boolean isLeaf()
  {
    // Null or empty children both make a leaf.
    return (m_Children == null || m_Children.length < 1);
  }

  public FailoverNode[] getChildren()
  {
    return m_Children;
  }

  public void setChildren(FailoverNode[] children)
  {
    m_Children = children;
  }

  public String toString()
  {
    return m_Name;
  }

  public Icon getIcon()
  {
    return null;
  }

  public abstract Object getValueForPath(int pathIndex);

}
