/*
 * Relays every action event to the frame's m_Browserm_SavejMenuItem_actionPerformed method, so the
 * handling itself lives in the frame.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame$19 implements ActionListener {
    final MainFrame frame;

    public void actionPerformed(ActionEvent e) {
        frame.m_Browserm_SavejMenuItem_actionPerformed(e);
    }

    MainFrame$19(MainFrame frame) {
        this.frame = frame;
    }
}
