package com.rennemex.qms.hba;

import agent.StandInAgent;

import com.rennemex.Application;
import com.rennemex.qms.hba.rpc.qlremote;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.Utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Starts the stand-in agent and the program once per test run, the way the README does
 * ("-h localhost"), and finds what a user would click. local.properties, which the program
 * writes, is put back when the run ends.
 */
public class ProgramFixture
{
	/** The name the program gives "localhost" (HostFactory): this machine's first label, lower-cased. */
	public static final String HOST = localName();
	private static HBATreeControl s_Control = null;

	public static synchronized HBATreeControl start() throws Exception
	{
		if (s_Control != null)
			return s_Control;
		final Path props = Paths.get("local.properties");
		final byte[] saved = Files.readAllBytes(props);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try { Files.write(props, saved); } catch (Exception e) {}
		}));
		Thread agent = new Thread(() -> {
			try { StandInAgent.main(new String[0]); } catch (Exception e) { e.printStackTrace(); }
		});
		agent.setDaemon(true);
		agent.start();
		for (int i = 0; ; i++)
		{
			try { new qlremote(InetAddress.getByName("localhost"), "tcp"); break; }
			catch (Exception e) { if (i > 100) throw e; Thread.sleep(200); }
		}
		// A free single-instance port, set once local.properties is read, so the file doesn't override it.
		Utilities.getProperty("control0.name");
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("node.instance.portnumber", String.valueOf(s.getLocalPort()));
		}
		Application.main(new String[] { "-h", "localhost" });
		waitFor(() -> ConnectionManager.instance().existsConnected(HOST));
		JTree tree = (JTree)find(MainFrame.instance(), JTree.class);
		for (Object l : tree.getTreeSelectionListeners())
			if (l instanceof HBATreeControl)
				s_Control = (HBATreeControl)l;
		return s_Control;
	}

	private static String localName()
	{
		try { return new StringTokenizer(InetAddress.getLocalHost().getHostName(), ".").nextToken().toLowerCase(); }
		catch (Exception e) { throw new ExceptionInInitializerError(e); }
	}

	public interface Check { boolean ok() throws Exception; }

	public static void waitFor(Check check) throws Exception
	{
		for (int i = 0; !check.ok(); i++)
		{
			if (i > 150) throw new AssertionError("timed out");
			Thread.sleep(100);
		}
	}

	/** The menu item reached through the main window's menu bar, e.g. menu("Host", "Polling..."). */
	public static JMenuItem menu(String... path)
	{
		Container c = MainFrame.instance().getJMenuBar();
		JMenuItem item = null;
		for (String name : path)
		{
			item = null;
			Component[] items = c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents();
			for (Component k : items)
				if (k instanceof JMenuItem && name.equals(((JMenuItem)k).getText()))
					item = (JMenuItem)k;
			if (item == null) throw new AssertionError("no menu item " + name);
			c = item;
		}
		return item;
	}

	/** Clicks on the event thread without waiting, so a modal dialog may open. */
	public static void click(final AbstractButton b)
	{
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Clicks on the event thread and waits for the click's handler (not for a reply it asks for). */
	public static void press(final AbstractButton b) throws Exception
	{
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/** The first showing window of the class, waited for. */
	public static <T extends Window> T showing(final Class<T> c) throws Exception
	{
		final Window[] found = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (c.isInstance(w) && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return c.cast(found[0]);
	}

	/** The first component of the class below c, or null. */
	public static Component find(Container c, Class<?> k)
	{
		for (Component x : c.getComponents())
		{
			if (k.isInstance(x)) return x;
			if (x instanceof Container)
			{
				Component y = find((Container)x, k);
				if (y != null) return y;
			}
		}
		return null;
	}

	/** The button with this text below c, or null. */
	public static AbstractButton button(Container c, String text)
	{
		for (Component x : c.getComponents())
		{
			if (x instanceof AbstractButton && text.equals(((AbstractButton)x).getText())) return (AbstractButton)x;
			if (x instanceof Container)
			{
				AbstractButton y = button((Container)x, text);
				if (y != null) return y;
			}
		}
		return null;
	}

	/** Waits for a message box (JOptionPane), closes it and gives its message. */
	public static String message() throws Exception
	{
		final javax.swing.JOptionPane[] pane = new javax.swing.JOptionPane[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof javax.swing.JDialog)
					pane[0] = (javax.swing.JOptionPane)find((Container)w, javax.swing.JOptionPane.class);
			return pane[0] != null;
		});
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane[0]).dispose());
		return String.valueOf(pane[0].getMessage());
	}

	/** Selects the node of obj and gives the view in its tab titled title, from the main window's right side. */
	public static Component tab(Object obj, final String title) throws Exception
	{
		// A fibre adapter's NVRAM panel is built from the NVRAM the adapter asks for when it is made.
		if (obj instanceof FibreAdapter)
			waitFor(() -> ((FibreAdapter)obj).getNVRAM() != null);
		select(obj);
		final Component[] view = new Component[1];
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane)((javax.swing.JSplitPane)find(
				MainFrame.instance().getContentPane(), javax.swing.JSplitPane.class)).getRightComponent();
			tabs.setSelectedIndex(tabs.indexOfTab(title));
			view[0] = ((javax.swing.JScrollPane)tabs.getSelectedComponent()).getViewport().getView();
		});
		return view[0];
	}

	/** Selects the tree node that holds obj (a Host, Adapter, Device or LUN), as a click would. */
	public static void select(final Object obj) throws Exception
	{
		final JTree tree = s_Control.getTree();
		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
			for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements(); )
			{
				DefaultMutableTreeNode n = (DefaultMutableTreeNode)e.nextElement();
				if (n instanceof com.rennemex.qms.hba.ui.QMSTreeNode && ((com.rennemex.qms.hba.ui.QMSTreeNode)n).getObject() == obj)
					tree.setSelectionPath(new TreePath(n.getPath()));
			}
		});
	}
}
