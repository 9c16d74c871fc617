/*
 * Each test opens the Configure dialog against the program and agent that ProgramFixture keeps
 * running for the whole run, so what one test leaves behind is seen by the next. The path test
 * therefore ends by applying the original layout again and waiting for the host to come back. The
 * helpers send synthetic mouse events on the event thread: rightClick raises a cell or header menu
 * and reads it from the menu selection path, pick fires an item later so a modal dialog can open,
 * and apply goes through the password dialog. agentPaths asks the agent over a connection of its
 * own, so it reports what the agent stores and not what the dialog shows.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.ProgramFixture;
import com.rennemex.qms.hba.rpc.AdapterEntry;
import com.rennemex.qms.hba.rpc.qlremote;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.Utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Configure from the toolbar with the host selected. The Standard edition's notice comes
 * first and Load Balance stays disabled; paths are set visible, unconfigured and hidden through the
 * cell menus; Apply refuses a wrong password and then the agent holds the change; the information,
 * LUN mask, path and persistent list dialogs; save to file, print and help.
 */
public class ConfigureJobTest
{
	/** The host, waited for: Apply's configuration alarm makes the program connect it anew. */
	static Host host() throws Exception
	{
		// existsConnectedHost can give null while the host is being connected again, so the lookup
		// repeats until it returns a host.
		ProgramFixture.start();
		ProgramFixture.waitFor(() -> ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST) != null);
		return ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST);
	}

	/** Configure as a user opens it: the edition notice, then the dialog. */
	static FibreConfigurationDialog open() throws Exception
	{
		final Host host = host();
		// select only selects a node that already holds the host, so it is retried until the tree
		// control reports the host as its selected node.
		ProgramFixture.waitFor(() -> {
			ProgramFixture.select(host);
			return ProgramFixture.start().getSelectedNode().getObject() == host;
		});
		// The edition notice and then the dialog open from this click, so it must not wait on the
		// event thread.
		ProgramFixture.click(ProgramFixture.button(MainFrame.instance().getContentPane(), "Configure"));
		String notice = ProgramFixture.message(); assertTrue(notice, notice.contains("High Availability Edition"));
		return ProgramFixture.showing(FibreConfigurationDialog.class);
	}

	/** Right-button release on the cell (row -1: on the header) and the menu it shows. */
	static JPopupMenu rightClick(final JTable t, int row, int col) throws Exception
	{
		// Header menus go to the table header at y 2 in its own coordinates. Cell menus go to the
		// table, 2 pixels into the cell. Row -1 uses row 0's rectangle only for its x.
		final JComponent c = row < 0 ? (JComponent)t.getTableHeader() : t;
		final Rectangle r = t.getCellRect(Math.max(row, 0), col, true);
		final int y = row < 0 ? 2 : r.y + 2;
		// invokeAndWait lets the event be handled before the menu selection path is read below.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED,
			0, InputEvent.BUTTON3_MASK, r.x + 5, y, 1, false, MouseEvent.BUTTON3)));
		// The menu that is showing is taken as the first element of the selection path.
		return (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
	}

	/** Picks the menu item: its items answer either a press or an action. */
	static void pick(JPopupMenu popup, String text)
	{
		for (final Component c : popup.getComponents())
			if (c instanceof JMenuItem && text.equals(((JMenuItem)c).getText()))
			{
				// On the event thread, in this order: the selection path is cleared, which closes
				// the popup, then the item gets a synthetic left press and a click. Running later
				// keeps the caller free if the item opens a modal dialog.
				SwingUtilities.invokeLater(() -> {
					MenuSelectionManager.defaultManager().clearSelectedPath();
					c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false, MouseEvent.BUTTON1));
					((JMenuItem)c).doClick();
				});
				// Only the first item with this text is used.
				return;
			}
		fail("no menu item " + text);
	}

	static String labels(Container c)
	{
		StringBuffer s = new StringBuffer();
		// Walks depth first and appends each JLabel's text followed by a space, so a test can
		// match labels in order, such as "Hidden " followed by a port name.
		for (Component x : c.getComponents())
			s.append(x instanceof JLabel ? ((JLabel)x).getText() + " " : x instanceof Container ? labels((Container)x) : "");
		return s.toString();
	}

	/** Apply or Save with the password: the message it gives, or null when Apply closed the dialog. */
	static String apply(final FibreConfigurationDialog d, javax.swing.AbstractButton b, String password) throws Exception
	{
		ProgramFixture.click(b);
		PasswordDialog p = ProgramFixture.showing(PasswordDialog.class);
		p.jPasswordField.setText(password);
		ProgramFixture.click(p.okjButton);
		// Only Apply with "secret" closes the dialog; every other case ends in a message box,
		// which message() closes and returns.
		if (b != d.applyjButton || !password.equals("secret"))
			return ProgramFixture.message();
		// The dialog closing is the sign that Apply went through.
		ProgramFixture.waitFor(() -> !d.isShowing());
		return null;
	}

	/** cMultipathControl of the first device of each adapter as the agent holds it. */
	static String agentPaths() throws Exception
	{
		String s = "";
		// A new client each call, straight to the agent. Each value is printed in hex without
		// padding, so 0 and 0x80 give "0 80".
		for (AdapterEntry a = new qlremote(InetAddress.getByName("localhost"), "tcp").getAdapters_1().value; a != null; a = a.next)
			s += Integer.toHexString(a.DeviceList.cMultipathControl) + " ";
		return s.trim();
	}

	@Test
	public void pathsVisibleUnconfiguredHiddenAppliedWithPassword() throws Exception
	{
		FibreConfigurationDialog d = open();
		assertFalse(d.jLoadBalance.isEnabled());
		// a0 and a1 are the devices in row 0 under columns 2 and 3; the test follows both as it
		// changes them.
		final Device a0 = (Device)d.jTable1.getValueAt(0, 2), a1 = (Device)d.jTable1.getValueAt(0, 3);
		pick(rightClick(d.jTable1, 0, 3), "Set Visible");
		// Making a1 visible also hides a0, which the wait checks together.
		ProgramFixture.waitFor(() -> a1.isVisible() && a0.isHidden());
		pick(rightClick(d.jTable1, 0, 2), HBAConstants.getString("set_Unconfigured"));
		// The warning about an invalid LUN configuration shows, yet the device is still marked
		// unconfigured.
		assertTrue(ProgramFixture.message().contains("invalid LUN configuration"));
		assertTrue(a0.isUnconfigured());
		// Set Hidden also clears the unconfigured mark.
		pick(rightClick(d.jTable1, 0, 2), "Set Hidden");
		ProgramFixture.waitFor(() -> a0.isHidden() && !a0.isUnconfigured());

		// After the refused Apply the agent still holds its first values, 0 for the first adapter
		// and 80 for the second.
		assertEquals("Unable to Apply Configuration, Invalid Password", apply(d, d.applyjButton, "wrong"));
		assertEquals("0 80", agentPaths());
		// Save only keeps it for the next start: the agent's paths and the shown ones stay
		assertEquals(HBAConstants.getString("Saved_Configuration"), apply(d, d.savejButton, "secret"));
		assertEquals("0 80", agentPaths());
		// After Save the shown states are back to a0 visible and a1 hidden, so a1 is made visible
		// again before Apply.
		assertTrue(a0.isVisible() && a1.isHidden());
		pick(rightClick(d.jTable1, 0, 3), "Set Visible");
		assertNull(apply(d, d.applyjButton, "secret"));
		// The Apply went through: the agent's two values are now swapped.
		assertEquals("80 0", agentPaths());

		// back as it was
		d = open();
		// The reopened dialog starts from the applied state, so making column 2 visible swaps the
		// paths back.
		pick(rightClick(d.jTable1, 0, 2), "Set Visible");
		assertNull(apply(d, d.applyjButton, "secret"));
		assertEquals("0 80", agentPaths());
		// The wait lasts until the reconnected host shows both adapters and its first device is
		// visible again, which is the state the other tests start from.
		ProgramFixture.waitFor(() -> host().getAdapterList().length == 2 && host().getAdapterList()[0].getDeviceList()[0].isVisible());
	}

	@Test
	public void informationLunMaskPathsAndPersistentList() throws Exception
	{
		FibreConfigurationDialog d = open();
		// Row -1 raises the header menu of column 2.
		pick(rightClick(d.jTable1, -1, 2), HBAConstants.getString("Adapter_Information_"));
		AdapterInformationDialog ai = ProgramFixture.showing(AdapterInformationDialog.class);
		assertTrue(labels(ai).contains("S10448"));
		ProgramFixture.click(ai.okbutton);
		pick(rightClick(d.jTable1, 0, 0), HBAConstants.getString("Device_Information_"));
		DeviceInformationDialog di = ProgramFixture.showing(DeviceInformationDialog.class);
		// The node name is given as hex bytes joined by hyphens.
		assertEquals("20-00-00-20-37-1B-2D-D8", ((DeviceInfoTabPanel)ProgramFixture.find(di, DeviceInfoTabPanel.class)).m_Device.getNodeName());
		ProgramFixture.click(di.okbutton);

		// Tools > Enable LUNs, then the LUN mask dialog of the first device
		final Device a0 = (Device)d.jTable1.getValueAt(0, 2);
		// press waits for the handler, so the LUN state can be checked at once: Disable All turns
		// LUN 1 off and Invert State turns it back on.
		ProgramFixture.press(d.jDisableAll);
		assertFalse(a0.isLUNEnabled(1));
		ProgramFixture.press(d.jInvertState);
		assertTrue(a0.isLUNEnabled(1));
		pick(rightClick(d.jTable1, 0, 0), "Configure LUN Mask...");
		final FibreLUNConfigurationDialog lun = ProgramFixture.showing(FibreLUNConfigurationDialog.class);
		assertEquals(3, lun.jTable1.getRowCount());
		Rectangle r = lun.jTable1.getCellRect(1, 1, true);
		// A left release on row 1, column 1 switches LUN 1 off, and a0 shows it at once.
		SwingUtilities.invokeAndWait(() -> lun.jTable1.dispatchEvent(new MouseEvent(lun.jTable1, MouseEvent.MOUSE_RELEASED,
			0, InputEvent.BUTTON1_MASK, r.x + 5, r.y + 2, 1, false, MouseEvent.BUTTON1)));
		assertFalse(a0.isLUNEnabled(1));
		pick(rightClick(lun.jTable1, 1, 4), HBAConstants.getString("Path_Information_"));
		PathDialog path = ProgramFixture.showing(PathDialog.class);
		// The path information lists the path as Hidden, with the port name after it.
		assertTrue(labels(path).matches(".*Hidden .*21-00-00-20-37-1B-2D-D8.*"));
		ProgramFixture.click(path.okbutton);
		ProgramFixture.click(lun.canceljButton);
		ProgramFixture.waitFor(() -> !lun.isShowing());

		// Edit > Persistent Configuration Data: delete the second adapter's entry
		ProgramFixture.click(d.persistjMenuItem);
		PersistentConfigurationEditorDialog p = ProgramFixture.showing(PersistentConfigurationEditorDialog.class);
		assertEquals(2, p.m_jList.getModel().getSize());
		SwingUtilities.invokeAndWait(() -> p.m_jList.setSelectedIndex(1));
		// Delete closes the editor; reopened, it lists one entry fewer, 2 then 1.
		ProgramFixture.click(p.m_DeletejButton);
		ProgramFixture.waitFor(() -> !p.isShowing());
		ProgramFixture.click(d.persistjMenuItem);
		PersistentConfigurationEditorDialog q = ProgramFixture.showing(PersistentConfigurationEditorDialog.class);
		assertEquals(1, q.m_jList.getModel().getSize());
		ProgramFixture.click(q.m_CanceljButton);
		ProgramFixture.click(d.canceljButton);
		ProgramFixture.waitFor(() -> !d.isShowing());
		// After both dialogs are cancelled, LUN 1 reads enabled again, without the change made in
		// the mask dialog.
		assertTrue(a0.isLUNEnabled(1));
	}

	@Test
	public void lunDialogCancelsOnCloseAndAutoConfiguresOnlyInvalidLunsAtExit() throws Exception
	{
		FibreConfigurationDialog d = open();
		pick(rightClick(d.jTable1, 0, 0), "Configure LUN Mask...");
		final FibreLUNConfigurationDialog lun = ProgramFixture.showing(FibreLUNConfigurationDialog.class);
		// l1 is the LUN in row 1, column 3; its pending value is kept so it can be compared after
		// the close.
		final LUN l1 = (LUN)lun.jTable1.getValueAt(1, 3);
		char before = l1.getRawNewMultiPath();
		Rectangle r = lun.jTable1.getCellRect(1, 1, true);
		SwingUtilities.invokeAndWait(() -> lun.jTable1.dispatchEvent(new MouseEvent(lun.jTable1, MouseEvent.MOUSE_RELEASED,
			0, InputEvent.BUTTON1_MASK, r.x + 5, r.y + 2, 1, false, MouseEvent.BUTTON1)));
		assertNotEquals(before, l1.getRawNewMultiPath());
		// the title-bar close button
		SwingUtilities.invokeAndWait(() -> lun.dispatchEvent(new WindowEvent(lun, WindowEvent.WINDOW_CLOSING)));
		ProgramFixture.waitFor(() -> !lun.isDisplayable());
		// Closing from the title bar put back the pending value, just as Cancel would.
		assertEquals(before, l1.getRawNewMultiPath());

		// LUN 0 preferred through the second adapter is valid; LUN 1 preferred through both is not
		pick(rightClick(d.jTable1, 0, 0), "Configure LUN Mask...");
		final FibreLUNConfigurationDialog again = ProgramFixture.showing(FibreLUNConfigurationDialog.class);
		final LUN a = (LUN)again.jTable1.getValueAt(0, 3), b = (LUN)again.jTable1.getValueAt(0, 4);
		final LUN c = (LUN)again.jTable1.getValueAt(1, 3), e = (LUN)again.jTable1.getValueAt(1, 4);
		a.setRawNewMultiPathControl((char)0x80);
		b.setRawNewMultiPathControl((char)0xC0);
		c.setRawNewMultiPathControl((char)0xC0);
		e.setRawNewMultiPathControl((char)0xC0);
		// OK gives two message boxes in turn, first the invalid configuration and then that
		// defaults were used; each message() call closes one.
		ProgramFixture.click(again.okjButton);
		assertTrue(ProgramFixture.message().contains("invalid configuration"));
		assertTrue(ProgramFixture.message().contains("configured with defaults"));
		ProgramFixture.waitFor(() -> !again.isShowing());
		// LUN 0 keeps what was set, b preferred and a not, while LUN 1 ends with exactly one of
		// its two paths preferred.
		assertTrue(b.isPreferred() && !a.isPreferred());
		assertTrue(c.isPreferred() != e.isPreferred());
		ProgramFixture.click(d.canceljButton);
		ProgramFixture.waitFor(() -> !d.isShowing());
	}

	@Test
	public void autoConfigureSaveToFilePrintAndHelp() throws Exception
	{
		FibreConfigurationDialog d = open();
		final Device a0 = (Device)d.jTable1.getValueAt(0, 2), a1 = (Device)d.jTable1.getValueAt(0, 3);
		pick(rightClick(d.jTable1, 0, 3), "Set Visible");
		// Making column 3 visible hides a0; Auto Configure then brings back a0 visible and a1
		// hidden.
		ProgramFixture.waitFor(() -> a0.isHidden());
		ProgramFixture.click(d.jAutoConfig);
		assertTrue(ProgramFixture.message().contains("default LUNs"));
		ProgramFixture.waitFor(() -> a0.isVisible() && a1.isHidden());

		ProgramFixture.click(d.saveConfigjMenuItem);
		String saved = ProgramFixture.message();
		// The file name is the text between the first and the last single quote of the message.
		File file = new File(saved.substring(saved.indexOf('\'') + 1, saved.lastIndexOf('\'')));
		assertTrue(file.length() > 0);
		file.delete();

		// the printed page, drawn into an image
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = page.createGraphics();
		g.fillRect(0, 0, 612, 792);
		g.setColor(java.awt.Color.black);
		Vector adapters = new Vector(java.util.Arrays.asList(host().getAdapterList()));
		// Page 0 must exist and is drawn straight into the image's graphics.
		assertEquals(Printable.PAGE_EXISTS, new FibreConfigurationPrintable(host(), adapters).print(g, new PageFormat(), 0));
		// The image is also written to the temp directory; nothing reads it back here.
		javax.imageio.ImageIO.write(page, "png", new File(System.getProperty("java.io.tmpdir"), "configure-page.png"));
		int ink = 0;
		for (int x = 0; x < 612; x++)
			for (int y = 0; y < 792; y++)
				ink += page.getRGB(x, y) != -1 ? 1 : 0;
		// getRGB gives -1 for opaque white, so more than 1000 pixels of any other colour count as
		// a drawn page.
		assertTrue(ink > 1000);

		// Help > Browse Contents runs the browser of the settings on the topic's page
		File browser = File.createTempFile("browser", ".sh"), out = new File(browser + ".out");
		// A shell script is set as the browser; it writes its arguments to out, and the check
		// reads the end of what it wrote.
		Files.write(browser.toPath(), ("#!/bin/sh\necho \"$@\" > " + out + "\n").getBytes());
		browser.setExecutable(true);
		// The old browser setting is put back in finally, even if the wait times out.
		String old = Utilities.getProperty("node.browser.location");
		Utilities.setProperty("node.browser.location", browser.getPath());
		try
		{
			ProgramFixture.click(d.contentsjMenuItem);
			ProgramFixture.waitFor(() -> out.length() > 0);
			assertTrue(new String(Files.readAllBytes(out.toPath())).trim().endsWith("/qms/hba/help/Lun_Device_Configuration.htm"));
		}
		finally
		{
			Utilities.setProperty("node.browser.location", old);
			browser.delete();
			out.delete();
		}
		ProgramFixture.click(d.canceljButton);
		// Cancel leaves the auto-configured states in place: a1 hidden and a0 visible.
		ProgramFixture.waitFor(() -> !d.isShowing() && a1.isHidden() && a0.isVisible());
	}
}
