/*
 * Ignores the event's details and calls clear() for each action, so what clearing does is decided
 * by the concrete ConnectionDialog subclass.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Clear button clicks to the dialog's clear().
 */
class ConnectionDialog_clearButton_actionListener implements ActionListener {
    private final ConnectionDialog dialog;

    ConnectionDialog_clearButton_actionListener(ConnectionDialog dialog){
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e){
        dialog.clear();
    }
}
