/*
 * Checks the alarm, event and host history managers, each obtained through instance() and opened
 * on a temporary file. The alarm and event tests set the size limits and logging options they need
 * as system properties before opening. Listeners hear the entries as they are logged, and opening
 * the same path again reads back what was stored.
 */
package com.rennemex.util;

import static org.junit.Assert.*;

import com.rennemex.QConstants;
import com.rennemex.qms.hba.HBAAlarmFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogManagerTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void keepsNewestUpToLimitAndTellsListeners() throws Exception {
    // The limit is 3 and four entries are added, so only the newest three are kept.
    System.setProperty(QConstants.ALARM_LOG_SIZE_KEY, "3");
    String path = tmp.newFile().getPath();
    AlarmManager m = AlarmManager.instance();
    m.open(path);
    List<AlarmEntry> heard = new ArrayList<>();
    // The method reference stores every AlarmEntry passed to it. All four additions are heard,
    // although only three are kept.
    AlarmListener l = heard::add;
    m.addAlarmListener(l);
    for (int i = 0; i < 4; i++) m.addEntry(new Date(), "h", "a" + i, 0, "d, " + i, 2);
    m.removeAlarmListener(l);
    assertEquals(4, heard.size());
    // Opening the same path again before reading checks the entries that were stored, not only
    // those in memory.
    m.open(path);
    AlarmEntry[] e = m.getEntries();
    assertEquals(3, e.length);
    assertEquals("a1", e[0].getDeviceID());
    // The description contains a comma and must come back whole.
    assertEquals("d, 3", e[2].toString());
    assertEquals(0, e[2].getStatus()); // severity bad is adapter status bad
  }

  @Test public void clearRemovesFilteredOrAll() throws Exception {
    System.setProperty(QConstants.ALARM_LOG_SIZE_KEY, "20");
    AlarmManager m = AlarmManager.instance();
    m.open(tmp.newFile().getPath());
    m.addEntry(new Date(), "h1", "a1", 0, "x", 0);
    m.addEntry(new Date(), "h1", "a2", 0, "y", 1);
    // The filter names host h1 and device a1, so only the first entry is removed.
    m.removeFilteredEntries(new HBAAlarmFilter("h1", "a1"));
    AlarmEntry[] e = m.getEntries();
    assertEquals(1, e.length);
    assertEquals("a2", e[0].getDeviceID());
    m.truncate();
    // After truncate, getEntries gives null rather than an empty array.
    assertNull(m.getEntries());
  }

  @Test public void optionsFlagsDecideWhatIsLogged() throws Exception {
    System.setProperty(QConstants.EVENT_LOG_SIZE_KEY, "20");
    // Informational logging is off and warning logging is on. Of the entries at severity 0 and 1
    // below, only the severity-1 entry is heard.
    System.setProperty(QConstants.LOG_INFORMATIONAL_KEY, "false");
    System.setProperty(QConstants.LOG_WARNING_KEY, "true");
    String path = tmp.newFile().getPath();
    EventManager m = EventManager.instance();
    m.open(path);
    List<EventEntry> heard = new ArrayList<>();
    EventLogListener l = heard::add;
    m.addEventLogListener(l);
    m.addEntry(new Date(), 4, 0, "info");
    m.addEntry(new Date(), 4, 1, "warn");
    m.removeEventLogListener(l);
    assertEquals(1, heard.size());
    m.close();
    // An entry added after close is still found after the next open, as the second entry with
    // severity 2.
    m.addEntry(new Date(), 4, 2, "before open");
    m.open(path);
    EventEntry[] e = m.getEntries();
    assertEquals(2, e.length);
    assertEquals("warn", e[0].getDescription());
    assertEquals(2, e[1].getSeverity());
    m.truncate();
    assertNull(m.getEntries());
  }

  @Test public void hostHistoryHasNoDuplicates() throws Exception {
    HostManager m = HostManager.instance();
    String path = tmp.newFile().getPath();
    m.open(path);
    m.addEntry("localhost");
    // A repeated host name is stored once.
    m.addEntry("localhost");
    m.open(path);
    assertEquals(1, m.getEntries().length);
  }
}
