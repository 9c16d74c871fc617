/*
 * Reads adapter 1's NVRAM on its NVRAM Settings tab, where the execution throttle is 16. The test
 * raises the throttle to 32, saves it with the password and reads 32 back from the agent. It then
 * loads the initial NVRAM, whose throttle is 16, and saves that, so the agent ends with the
 * throttle it started with. The read and save helpers each wait for the panel or the program's
 * message before returning.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.ProgramFixture;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * NVRAM Settings reads the current and the initial NVRAM, saves a changed execution
 * throttle with the password, and reads the saved value back from the agent.
 */
public class NVRAMSettingsJobTest
{
	@Test
	public void nvramSavedWithPasswordReadsBack() throws Exception
	{
		ProgramFixture.start();
		Adapter adapter = ConnectionManager.instance().existsConnectedHost(ProgramFixture.HOST).getAdapterList()[1];
		FibreNVRAMTabPanel panel = (FibreNVRAMTabPanel)ProgramFixture.tab(adapter, HBAConstants.getString("NVRAM_Settings"));
		assertEquals("16", read(panel, panel.currentjButton));

		// Setting the scroll bar is expected to carry the new throttle into the values that save
		// sends.
		panel.throttlejScrollBar.setValue(32);
		assertEquals(HBAConstants.getString("NVRAM_save_complete"), save(panel, "secret"));
		assertEquals("32", read(panel, panel.currentjButton));
		// The initial button loads the initial settings into the panel; the next save writes them
		// to the agent.
		assertEquals("16", read(panel, panel.initialjButton));
		assertEquals(HBAConstants.getString("NVRAM_save_complete"), save(panel, "secret"));
		assertEquals("16", read(panel, panel.currentjButton));
	}

	/**
	 * Presses a read button and returns the throttle text once the save button is enabled again.
	 */
	private static String read(final FibreNVRAMTabPanel panel, AbstractButton button) throws Exception
	{
		ProgramFixture.press(button);
		ProgramFixture.waitFor(() -> panel.savejButton.isEnabled());
		// A short pause after save is enabled, before the text field is read.
		Thread.sleep(200);
		return panel.throttlejTextField.getText();
	}

	/**
	 * Save asks for the password in a PasswordDialog; the returned string is the message shown
	 * after OK.
	 */
	private static String save(FibreNVRAMTabPanel panel, String password) throws Exception
	{
		ProgramFixture.click(panel.savejButton);
		PasswordDialog dialog = ProgramFixture.showing(PasswordDialog.class);
		dialog.jPasswordField.setText(password);
		ProgramFixture.click(dialog.okjButton);
		return ProgramFixture.message();
	}
}
