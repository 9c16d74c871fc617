/*
 * Relays every action event to the frame's m_AutoDisablejCheckBoxMenuItem_actionPerformed method,
 * passing the event on unchanged so the frame does the work.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame$17 implements ActionListener {
    final MainFrame frame;

    public void actionPerformed(ActionEvent e) {
        frame.m_AutoDisablejCheckBoxMenuItem_actionPerformed(e);
    }

    MainFrame$17(MainFrame frame) {
        this.frame = frame;
    }
}
