/*
 * Drives adapter 1's Utilities tab through three jobs, each confirmed by giving the password in a
 * PasswordDialog. The flash is updated from a file of zero bytes and the NVRAM from a minimal
 * NVRAM text file, each picked in the file chooser its button opens. The device replacement wizard
 * is stepped through its pages, selecting the first row of the old-device table and then of the
 * new-device table, and finished. Each job is checked by the message the program shows once the
 * password is accepted.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ProgramFixture;
import com.rennemex.qms.hba.ui.wizard.DeckPanel;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Utilities updates the flash and the NVRAM from files and replaces the agent's failed disk
 * through the device replacement wizard, each confirmed with the password.
 */
public class UtilitiesJobTest
{
	@Test
	public void updatesFlashAndNvramFromFilesAndReplacesDevice() throws Exception
	{
		ProgramFixture.start();
		Adapter adapter = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[1];
		AdapterUtilitiesTabPanel panel = (AdapterUtilitiesTabPanel)ProgramFixture.tab(adapter, HBAConstants.getString("Utilities"));
		// The flash and NVRAM files are written into a new temporary directory.
		File dir = Files.createTempDirectory("utilities").toFile();

		File flash = new File(dir, "ql23rom.bin");
		// The flash image is 131072 zero bytes.
		Files.write(flash.toPath(), new byte[131072]);
		open(panel.updateFlashjButton, flash);
		assertEquals(HBAConstants.getString("Flash_update_complete"), password());

		File nvram = new File(dir, "nvramfc.dat");
		// The NVRAM file has the fields NVRAMFileToByte reads: version, a 4-char id, two serial
		// number bytes and a checksum.
		Files.write(nvram.toPath(), ("version [0-255] = 1\nid [\" 4 \"] = \"ISP2\"\nserial number [0-255] = 0\n"
			+ "serial number [0-255] = 0\nchecksum [0-255] = 0\n").getBytes("US-ASCII"));
		open(panel.updateNVRAMjButton, nvram);
		assertEquals(HBAConstants.getString("NVRAM_save_complete"), password());

		ProgramFixture.click(panel.doDeviceReplacementButton);
		DeviceReplacementDialog wizard = ProgramFixture.showing(DeviceReplacementDialog.class);
		DeckPanel deck = (DeckPanel)ProgramFixture.find(wizard, DeckPanel.class);
		// The wizard's page order is the first page, oldDeviceSelection, newDeviceSelection and
		// then confirm; each Next is expected to land on the page named in the following pick.
		next(wizard, "Next");
		pick(deck, "oldDeviceSelection");
		next(wizard, "Next");
		pick(deck, "newDeviceSelection");
		next(wizard, "Next");
		assertEquals("confirm", deck.getCurrent());
		ProgramFixture.click(ProgramFixture.button(wizard, "Finish"));
		assertEquals("Device Replacement Complete", password());
	}

	/** Chooses the file in the file dialog the button opens. */
	private static void open(AbstractButton button, final File file) throws Exception
	{
		ProgramFixture.click(button);
		// A one-element array holds the chooser, because the lambda cannot assign a local
		// variable.
		final JFileChooser[] chooser = new JFileChooser[1];
		// Polls every showing JDialog for a JFileChooser until one is found.
		ProgramFixture.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog)
					chooser[0] = (JFileChooser)ProgramFixture.find((JDialog)w, JFileChooser.class);
			return chooser[0] != null;
		});
		// Selecting and approving on the event thread acts as if the user had chosen the file and
		// pressed the approve button.
		SwingUtilities.invokeAndWait(() -> { chooser[0].setSelectedFile(file); chooser[0].approveSelection(); });
	}

	/** Gives the password in the Security Check and returns the answer shown. */
	private static String password() throws Exception
	{
		PasswordDialog dialog = ProgramFixture.showing(PasswordDialog.class);
		dialog.jPasswordField.setText("secret");
		ProgramFixture.click(dialog.okjButton);
		return ProgramFixture.message();
	}

	private static void next(JDialog wizard, String text) throws Exception
	{
		// Presses the wizard button whose text is given.
		ProgramFixture.press(ProgramFixture.button(wizard, text));
	}

	private static void pick(DeckPanel deck, String page) throws Exception
	{
		// Fails if the wizard is not on the expected page, which catches a wrong page order.
		assertEquals(page, deck.getCurrent());
		final JTable table = (JTable)ProgramFixture.find((java.awt.Container)deck.getComponent(page), JTable.class);
		// The table fills in later, so the test waits for its first row before selecting it.
		ProgramFixture.waitFor(() -> table.getRowCount() > 0);
		// The page shows whole: the wizard is as wide as its widest page, so no column is cut off.
		ProgramFixture.waitFor(() -> table.getWidth() > 0 && table.getColumnModel().getTotalColumnWidth() <= table.getParent().getWidth());
		// Selecting row 0 on the event thread gives the page a device to pass to the next step.
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
	}
}
