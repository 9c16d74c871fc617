/*
 * Opens View > Options..., sets the event log size to 20, turns informational events off and
 * confirms with OK. It then checks that both settings are stored as properties and that the event
 * log honours them. Twenty-five error events and one informational event are added, and only the
 * last 20 errors may remain. The finally block writes the properties back so later tests see the
 * earlier size and informational logging on.
 */
package com.rennemex.qms.hba.ui;

import static com.rennemex.qms.hba.ProgramFixture.*;
import static org.junit.Assert.*;

import com.rennemex.QConstants;
import com.rennemex.util.EventManager;
import com.rennemex.util.SeverityConstants;
import com.rennemex.util.Utilities;

import java.util.Date;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Options saves the log size and flags, and the event log obeys them. */
public class OptionsJobTest
{
	@Test
	public void optionsOkWritesLogSettingsThatTheEventLogObeys() throws Exception
	{
		start();
		// The stored size is saved first so that finally can write it back whatever the test does.
		String size = Utilities.getProperty(QConstants.EVENT_LOG_SIZE_KEY);
		try
		{
			click(menu("View", "Options..."));
			final OptionsDialog dlg = showing(OptionsDialog.class);
			// The host's polling interval arrives first; OK closes once the host has taken it back.
			waitFor(() -> dlg.m_IntervaljTextField.getText().length() > 0);
			// Both fields are changed on the event thread before OK is clicked.
			SwingUtilities.invokeAndWait(() -> {
				dlg.m_EventLogSizejTextField.setText("20");
				dlg.m_LogInfoEventsjCheckBox.setSelected(false);
			});
			click(button(dlg, "OK"));
			waitFor(() -> !dlg.isShowing());
			assertEquals("20", Utilities.getProperty(QConstants.EVENT_LOG_SIZE_KEY));
			assertEquals("false", Utilities.getProperty(QConstants.LOG_INFORMATIONAL_KEY));

			EventManager events = EventManager.instance();
			// 25 errors overflow a log of 20, so the first five are expected to be dropped.
			for (int i = 0; i < 25; i++)
				events.addEntry(new Date(), 4, SeverityConstants.BAD_EVENT, "error " + i);
			events.addEntry(new Date(), 4, SeverityConstants.INFORMATION_EVENT, "info");
			// The informational entry adds nothing, since it was turned off, so the count stays 20
			// and index 19 holds the newest error, "error 24".
			assertEquals(20, events.getEntries().length);
			assertEquals("error 24", events.getEntries()[19].getDescription());
		}
		finally
		{
			Utilities.setProperty(QConstants.EVENT_LOG_SIZE_KEY, size);
			Utilities.setProperty(QConstants.LOG_INFORMATIONAL_KEY, "true");
		}
	}
}
