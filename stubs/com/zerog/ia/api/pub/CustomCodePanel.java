/*
 * Stand-in for the installer program's API (com.zerog.ia.api.pub, which can't be had): only the
 * members this project's custom panel overrides, written from its callers.
 */
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

/**
 * A panel the installer shows among its own steps. setupUI is called before it is shown (false:
 * the panel is skipped), okToContinue when the user moves on (false: the user stays on it).
 */
public abstract class CustomCodePanel extends JPanel
{
	public abstract boolean setupUI(CustomCodePanelProxy customCodePanelProxy);

	public abstract boolean okToContinue();

	public abstract String getTitle();
}
