package com.rennemex.qms.hba.ui.tools;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;

/**
 * Interface to implement by plug in trees that may participate in the browser
 * Each tree plug in is expected to provide a main tree, toolbar, menubar and 
 * statusbar that can be placed into the browser application.
 *
 */


public interface TreeControl
{
	/**
	 * get the tree for display on the left side of the split pane.
	 */
	public JTree getTree();

	/**
	 * get the name of the tree
	 */
	public String getTreeName();

	/**
	 * get the toolbar for the application
	 */
	public JToolBar getToolBar();
	
	/**
	 * get the menubar for the application
	 */
	public JMenuBar getMenuBar();
	
	/**
	 * get the status bar for the application
	 */
	public JComponent getStatusBar();
	
	/**
	 * set the target component to exist on the right side of the split pane
	 */
	public void setTarget(JSplitPane pane);

	/**
	 * update the target panel's components with new data
	 */
	public void updateTarget( );
	
	/**
	 * get the string title of the tree for use on the title bar of the app
	 */
	public String getApplicationTitle();
	
	
	/**
	 * request that the implementor perform a clean shutdown
	 */
	public void shutdown();
	
	/**
	 * return true if the shutdown can occur immediately
	 */
	public boolean isShutdownReady();
}
