/*
 * Supplies the English text of the user interface through Java's ListResourceBundle lookup:
 * labels, menu items, messages, log file names and the property key names under which node
 * settings are stored. Two rows hold objects rather than strings, a date formatter and a Date, so
 * readers of those keys fetch them with getObject and cast, since getString on them would fail
 * with a ClassCastException.
 */
package com.rennemex;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.ListResourceBundle;

/**
 * Resources read through QConstants by the framework classes. The string rows are copied from
 * com.rennemex.Res; "date_formatter" formats log time stamps and "long_date" is the date whose
 * text is widest, used to size the time stamp columns.
 */
public class QResource extends ListResourceBundle {

  /**
   * Each row is a key and its value. The pattern yields 19 characters for every time stamp, since
   * each field is zero-padded and hours use the 24-hour clock. The GregorianCalendar arguments are
   * year, zero-based month, day, hour, minute and second, and the Date is built once when the
   * class loads, in the default time zone.
   */
  static final Object[][] contents = new Object[][]{

         { "Alarm_Log", " Alarm Log" },
         { "Alarm_Log1", "Alarm Log" },
         { "Alarms_", "Alarm Log..." },
         { "Cancel", "Cancel" },
         { "Clear", "Clear" },
         { "Connect", "Connect" },
         { "Connect_", "Connect..." },
         { "Connect_to_Host", "Connect to Host" },
         { "Enter_Host_Name_or_IP", "Enter Host Name or IP Address:" },
         { "Event_Log", "Event Log" },
         { "Event_Log_", "Event Log..." },
         { "Event_Log_Name", " Event Log" },
         { "Invalid_Event", "Invalid Event Severity '" },
         { "Invalid_Log_Size", "Invalid Log Size Entered" },
         { "Invalid_Log_Size1", "Invalid Log Size Entered!" },
         { "Log_Informational", "Log Informational Events" },
         { "Log_Size", "Log Size" },
         { "Log_Size_", "Log Size:  " },
         { "Log_Warning_Events", "Log Warning Events" },
         { "OK", "OK" },
         { "RenneMex_Management", "RenneMex Management Suite Java" },
         { "RenneMex_home", "http://www.vendor.example" },
         { "The_size_of_the_alarm", "The size of the alarm log can be" },
         { "The_size_of_the_event", "The size of the event log can be" },
         { "View_Application", "View Application Event Log" },
         { "View_Application1", "View Application Alarms" },
         { "alarm", "Alarms"},
         { "alarms_txt", "alarms.txt" },
         { "bad_alarm", "Bad" },
         { "event", "Events"},
         { "events_txt", "events.txt" },
         { "false", "false" },
         { "hosts_txt", "hosts.txt" },
         { "iexplore_exe", "iexplore.exe" },
         { "info_alarm", "Informational" },
         { "node_alarm_log_size", "node.alarm.log.size" },
         { "node_browser_location", "node.browser.location" },
         { "node_log", "node.event.log.informational" },
         { "node_log_size", "node.event.log.size" },
         { "node_log_warning", "node.event.log.warning" },
         { "set_from_20_to_200", " set from 20 to 200 events." },
         { "set_from_20_to_2001", "set from 20 to 200 alarms." },
         { "true", "true" },
         { "unknown_alarm", "Unknown" },
         { "warning_alarm", "Warning" },
         { "Configuration_", "Options..." },
         { "Options", "Options" },
         { "date_formatter", new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" ) },
         { "long_date", new GregorianCalendar( 2000, 11, 28, 23, 58, 58 ).getTime() } };

  /**
   * ListResourceBundle calls this when it first builds its key table; the static array is handed
   * over as it is, not copied.
   */
  public Object[][] getContents() {
    return contents;
  }
}
