/*
 * Appends the frame's m_HostNode after the root's existing children in the host tree model, then
 * selects, scrolls to and expands it and passes it to selectHostNode.
 */
package com.rennemex.ui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class MainFrame$16 implements Runnable {
    MainFrame$16(MainFrame frame) {
        this.frame = frame;
    }

    final MainFrame frame;

    public void run() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) frame.m_HostTreeModel.getRoot();
        frame.m_HostTreeModel.insertNodeInto(frame.m_HostNode, root, root.getChildCount());
        // Each of these three calls builds its own TreePath from the node's path; all three
        // describe the same node.
        frame.m_HostTree.setSelectionPath(new TreePath(frame.m_HostNode.getPath()));
        frame.m_HostTree.scrollPathToVisible(new TreePath(frame.m_HostNode.getPath()));
        frame.m_HostTree.expandPath(new TreePath(frame.m_HostNode.getPath()));
        MainFrame.selectHostNode(frame, frame.m_HostNode);
    }
}
