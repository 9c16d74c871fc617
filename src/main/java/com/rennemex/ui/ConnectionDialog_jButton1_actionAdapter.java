/*
 * Action listener that hands each action event unchanged to the dialog's jButton1_actionPerformed
 * method.
 */
package com.rennemex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionDialog_jButton1_actionAdapter implements ActionListener {
    ConnectionDialog adaptee;

    ConnectionDialog_jButton1_actionAdapter(ConnectionDialog adaptee) {
    this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
    }
}
