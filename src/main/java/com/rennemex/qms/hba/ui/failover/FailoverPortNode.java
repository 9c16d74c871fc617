package com.rennemex.qms.hba.ui.failover;

import com.rennemex.qms.hba.LUN;

import javax.swing.Icon;

/**
 * Port row of the failover tree: one LUN per path column (FailoverMap.getLunsForPort), null where
 * that adapter has no path.
 */
public class FailoverPortNode extends FailoverNode
{
  private LUN[] m_PathLuns = null;

  public FailoverPortNode(String portName, LUN[] pathLuns)
  {
    super(portName);
    m_PathLuns = pathLuns;
  }

  public Icon getIcon()
  {
    return PORT;
  }

  public Object getValueForPath(int pathIndex)
  {
    return m_PathLuns[pathIndex];
  }
}
