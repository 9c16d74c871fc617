/*
 * Forwards each action event to the frame's m_OpenjMenuItem_actionPerformed method, passing the
 * event through unchanged to the frame.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame$20 implements ActionListener {
    final MainFrame frame;

    public void actionPerformed(ActionEvent e) {
        frame.m_OpenjMenuItem_actionPerformed(e);
    }

    MainFrame$20(MainFrame frame) {
        this.frame = frame;
    }
}
