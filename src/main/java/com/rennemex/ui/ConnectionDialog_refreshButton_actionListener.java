/*
 * Action listener that hands each action event unchanged to the dialog's
 * m_RefreshjButton_actionPerformed method; the dialog reference is final and is set once.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionDialog_refreshButton_actionListener implements ActionListener {
    private final ConnectionDialog dialog;

    ConnectionDialog_refreshButton_actionListener(ConnectionDialog dialog){
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e){
        dialog.m_RefreshjButton_actionPerformed(e);
    }
}
