/*
 * Relays every tree selection change event to the frame's m_HostTree_valueChanged method, so the
 * frame alone decides what a selection does.
 */
package com.rennemex.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class MainFrame$22 implements TreeSelectionListener {
    final MainFrame frame;

    public void valueChanged(TreeSelectionEvent e) {
        frame.m_HostTree_valueChanged(e);
    }

    MainFrame$22(MainFrame frame) {
        this.frame = frame;
    }
}
