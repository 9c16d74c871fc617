/*
 * Appends the frame's m_HostNode as the last child of the host tree model's root, then selects,
 * scrolls to and expands its path and hands the node to selectHostNode.
 */
package com.rennemex.ui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class MainFrame$11 implements Runnable {
    private final MainFrame frame;

    MainFrame$11(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) frame.m_HostTreeModel.getRoot();
        // The insertion goes through the model so the tree hears of it before the path is
        // selected; index getChildCount() puts it after all existing children.
        frame.m_HostTreeModel.insertNodeInto(frame.m_HostNode, root, root.getChildCount());
        TreePath path = new TreePath(frame.m_HostNode.getPath());
        frame.m_HostTree.setSelectionPath(path);
        frame.m_HostTree.scrollPathToVisible(path);
        frame.m_HostTree.expandPath(path);
        MainFrame.selectHostNode(frame, frame.m_HostNode);
    }
}
