/*
 * Relays every action event to the frame's m_LicensejMenuItem_actionPerformed method, so all
 * handling for it stays in the frame.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame$10 implements ActionListener {
    private final MainFrame frame;

    MainFrame$10(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.m_LicensejMenuItem_actionPerformed(e);
    }
}
