package com.rennemex.qms.hba.ui.failover;

import javax.swing.Icon;

/**
 * LUN row of the failover tree; it has no path cells of its own.
 */
public class FailoverLunNode extends FailoverNode
{
  public FailoverLunNode(String name)
  {
    super(name);
  }

  public Icon getIcon()
  {
    return LUN;
  }

  public Object getValueForPath(int pathIndex)
  {
    return null;
  }
}
