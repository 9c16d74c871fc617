/*
 * Forwards each action event it receives to the frame's helpAbout_actionPerformed method, passing
 * the event through unchanged.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame$2 implements ActionListener {
    private final MainFrame frame;

    MainFrame$2(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.helpAbout_actionPerformed(e);
    }
}
