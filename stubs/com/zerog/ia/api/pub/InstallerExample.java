/*
 * Example of the installer program's part (the host that loads this project's custom code, which
 * can't be had): it is no part of the installer API nor of the project. Run it in the folder the
 * action is to work in, since the actions name their files relative to the working directory.
 */
package com.zerog.ia.api.pub;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

/**
 * java com.zerog.ia.api.pub.InstallerExample install|uninstall|panel CLASS [VAR=value ...]
 *      [os.name=Windows] [check=0,1] [press=OK]
 * Sets the installer variables, then calls the action's install or uninstall, or the panel's
 * setupUI and (when it is shown) okToContinue. check= ticks the check boxes of that number (from 0)
 * in the panel, or in the windows the action opened; press= then presses their button of that text.
 * os.name= names the OS the installer runs on (-Dos.name=Windows would stop the JDK's own process
 * launcher and fonts on Linux).
 */
public class InstallerExample
{
	public static void main(String[] args) throws Exception
	{
		Object code = Class.forName(args[1]).getDeclaredConstructor().newInstance();
		InstallerProxy ip = new InstallerProxy();
		CustomCodePanelProxy pp = new CustomCodePanelProxy();
		String check = "", press = null;
		for (int i = 2; i < args.length; i++)
		{
			String name = args[i].substring(0, args[i].indexOf('='));
			String value = args[i].substring(args[i].indexOf('=') + 1);
			if (name.equals("check"))
				check = value;
			else if (name.equals("press"))
				press = value;
			else if (name.equals("os.name"))
			{
				// The OS the installer runs on, for the actions that check os.name. The JDK picks
				// its process launcher and fonts by os.name when first used: set them up first.
				Class.forName("java.lang.ProcessImpl");
				if (!GraphicsEnvironment.isHeadless())
					new JFrame().getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
				System.setProperty("os.name", value);
			}
			else
			{
				ip.setVariable(name, value);
				pp.setVariable(name, value);
			}
		}
		if (args[0].equals("panel"))
		{
			CustomCodePanel panel = (CustomCodePanel) code;
			System.out.println("panel: " + panel.getTitle());
			boolean bShown = panel.setupUI(pp);
			System.out.println("setupUI: " + bShown);
			if (bShown)
			{
				user(panel, check, null);
				System.out.println("okToContinue: " + panel.okToContinue());
			}
			return;
		}
		CustomCodeAction action = (CustomCodeAction) code;
		if (args[0].equals("install"))
		{
			System.out.println("status: " + action.getInstallStatusMessage());
			action.install(ip);
		}
		else
		{
			System.out.println("status: " + action.getUninstallStatusMessage());
			action.uninstall(new UninstallerProxy());
		}
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
		{
			if (windows[i].isShowing())
				user(windows[i], check, press);
		}
	}

	/** Does what the user would: ticks the numbered check boxes, then presses the button. */
	static void user(Container c, String check, String press)
	{
		Vector buttons = new Vector();
		find(c, buttons);
		Vector boxes = new Vector();
		for (int i = 0; i < buttons.size(); i++)
		{
			if (buttons.elementAt(i) instanceof JCheckBox)
				boxes.add(buttons.elementAt(i));
		}
		String[] numbers = check.split(",");
		for (int i = 0; i < numbers.length; i++)
		{
			if (numbers[i].length() > 0)
				((JCheckBox) boxes.elementAt(Integer.parseInt(numbers[i]))).setSelected(true);
		}
		for (int i = 0; i < buttons.size(); i++)
		{
			AbstractButton b = (AbstractButton) buttons.elementAt(i);
			if (b.getText().equals(press))
			{
				System.out.println("pressing " + press);
				b.doClick();
			}
		}
	}

	static void find(Container c, Vector buttons)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof AbstractButton)
				buttons.add(children[i]);
			if (children[i] instanceof Container)
				find((Container) children[i], buttons);
		}
	}
}
