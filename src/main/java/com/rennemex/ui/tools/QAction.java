package com.rennemex.ui.tools;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * An action that builds its own toolbar button and menu item, both routed to actionPerformed.
 */
public interface QAction extends ActionListener
{
	JButton createButton();
	JMenuItem createMenuItem();
}
