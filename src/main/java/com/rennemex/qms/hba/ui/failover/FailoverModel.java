/*
 * Adapts the FailoverNode tree to the tree-table: column 0 shows each node's name, and every
 * further column asks the node for its value at path index column minus one. Children and leaf
 * status come straight from the nodes.
 */
package com.rennemex.qms.hba.ui.failover;

import com.rennemex.qms.hba.LUN;
import com.rennemex.ui.tools.treetable.AbstractTreeTableModel;
import com.rennemex.ui.tools.treetable.TreeTableModel;

///////////////////////////////////////////////////////////////////////////////
public class FailoverModel
  extends AbstractTreeTableModel
{

  private String[] m_Headers = null;

  public FailoverModel(FailoverNode root, int paths)
  {
    super(root);
    if (paths >= 0)
    {
      // Three paths give headers Node Name, Adapter 0, Adapter 1, Adapter 2.
      m_Headers = new String[paths+1];
      int adapter = 0;
      for (int i=1; i<m_Headers.length; i++)
      {
        m_Headers[i] = "Adapter " + adapter++;
      }
    }
    else
    {
      // A negative count leaves only the name column.
      m_Headers = new String[1];
    }
    m_Headers[0] = "Node Name";
  }

  public int getChildCount(Object node)
  {
    Object[] children = getChildren(node);
    // A node with null children counts as having none.
    return (children == null ? 0 : children.length);
  }

  public Object getChild(Object node, int i)
  {
    return getChildren(node)[i];
  }

  protected FailoverNode[] getChildren(Object node)
  {
    return ((FailoverNode)node).getChildren();
  }

  public boolean isLeaf(Object node)
  {
    return ((FailoverNode)node).isLeaf();
  }

  /**
   * Returns the number of columns in this model.
   */
  public int getColumnCount()
  {
    return m_Headers.length;
  }

  /**
   * Returns the name of the specified column.
   */
  public String getColumnName(int column)
  {
    if (column > -1 && column < getColumnCount())
    {
      return m_Headers[column];
    }
    else
    {
      return "";
    }
  }

  /**
   * Returns the type of the data in the specified column.
   */
  public Class getColumnClass(int column)
  {
    // Column 0 is the name column; all others report LUN.class, which the dialog maps to its path
    // renderer.
    if (column == 0)
    {
      return TreeTableModel.class;
    }
    else
    {
      return LUN.class;
    }
  }

  /**
   * Returns the value for the given node and column.
   */
  public Object getValueAt(Object node, int column)
  {
    switch (column)
    {
      case 0:
        return node.toString();
      default:
        // Column 1 reads path index 0, the first fibre adapter.
        return ((FailoverNode)node).getValueForPath(column-1);
    }
  }

  ///////////////////////////////////////////////////////////////////////////////
  public static FailoverNode createRoot()
  {
    FailoverNode root = (new FailoverNode("ROOT")
    {
      // The hidden root has no path values, so every adapter column is null.
      public Object getValueForPath(int column)
      {
        return null;
      }
    });
    return root;
  }

}
