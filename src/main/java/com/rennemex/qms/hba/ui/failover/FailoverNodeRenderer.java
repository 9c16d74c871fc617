/*
 * Renders rows of a tree whose nodes are all FailoverNode objects, replacing the default icon with
 * the node's own icon.
 */
package com.rennemex.qms.hba.ui.failover;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a failover tree row with its node's icon.
 */
public class FailoverNodeRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
    boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    // The default renderer sets the text, colors and leaf or folder icon first.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    // When a node has no icon, the default icon is kept.
    if (((FailoverNode)value).getIcon() != null)
    {
      setIcon(((FailoverNode)value).getIcon());
    }
    return this;
  }
}
