package com.rennemex.qms.hba.ui.failover;

import javax.swing.Icon;

/**
 * Device row of the failover tree; it has no path cells of its own.
 */
public class FailoverDeviceNode extends FailoverNode
{
  public FailoverDeviceNode(String name)
  {
    super(name);
  }

  public Icon getIcon()
  {
    return DEVICE;
  }

  public Object getValueForPath(int pathIndex)
  {
    return null;
  }
}
