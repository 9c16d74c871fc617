/*
 * Defines what a tree tool must supply: its tree, name, toolbar, menu bar, status bar, title and
 * command interpreter, plus a split-pane target and shutdown calls.
 */
package com.rennemex.ui.tools;

import com.rennemex.util.CommandInterpreter;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;

public interface TreeControl {
	JTree getTree();
	String getTreeName();
	JToolBar getToolBar();
	JMenuBar getMenuBar();
	JComponent getStatusBar();
	void setTarget(JSplitPane pane);
	void updateTarget();
	String getApplicationTitle();
	void shutdown();
	boolean isShutdownReady();
	CommandInterpreter getCommandInterpreter();
    
}
