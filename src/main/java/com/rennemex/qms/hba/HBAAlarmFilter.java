package com.rennemex.qms.hba;

import com.rennemex.util.AlarmEntry;
import com.rennemex.util.AlarmFilter;

import java.util.Vector;

/**
 * The adapter name is compared with getDeviceID() and only applies when a host name is set.
 * Without a host name, filterAlarms returns its input unchanged and removeAlarms returns null.
 */
public class HBAAlarmFilter implements AlarmFilter {

   private String m_HostName     = null;
   private String m_AdapterName  = null;
   
   public HBAAlarmFilter(String hostName, String adapterName) {
      
      m_HostName     = hostName;
      m_AdapterName  = adapterName;
      
   }
   
   /**
    * Keeps the entries whose host, and adapter if set, match. Returns a new array, possibly empty,
    * or the same array when no host name is set. A null input gives null.
    */
   public AlarmEntry[] filterAlarms(AlarmEntry entries[]) {
      
      //
      //  If the incoming entry list is null, just return
      //  null.
      //
      if (entries == null) {
         return null;
         
      }
      
      //
      //  A local vector object to contain any 
      //  filtered entries.
      //
      Vector alarmVec = null;      
  		AlarmEntry filteredEntries[] = null;
		AlarmEntry alarm = null;
			
      //
      //  If the Host Name has been set, filter out anything that 
      //  is not on the specified host.
      //
      if (m_HostName != null) {
         
         //
         //  If the Adapter Name has been set, further filter the 
         //  list by Adapter.
         //
         alarmVec = new Vector();
         if (m_AdapterName != null) {
	
            for (int i = 0; i < entries.length; i++) {
					alarm = entries[i];
					// equals is called on the filter's name, so an entry with a null host name
					// simply does not match.
					if (m_HostName.equals(alarm.getHostName())) {
						//
						//  Add only the alarms from 
						//  the specified adapter.
						//
						if (m_AdapterName.equals(alarm.getDeviceID())) {
							alarmVec.addElement(alarm);
						}
					}
            }
         }
         else {
            //
            //  All we are filtering on is the host...
            //
            for (int i = 0; i < entries.length; i++) {
					alarm = entries[i];
					if (m_HostName.equals(alarm.getHostName())) {						
						alarmVec.addElement(alarm);
					}
            }
         }
         
         //
         //  Rebuild the AlarmEntry array from the
         //  filtered Vector.
         //
			filteredEntries = new AlarmEntry[alarmVec.size()];
			alarmVec.copyInto(filteredEntries);
         
      }
      else {
      
         //
         //  There was no Host Name set for the filter.  
         //  Return the incoming list.
         //
         filteredEntries = entries;
         
      }
      
      return filteredEntries;
          
   }
   
   /**
    * Complement of filterAlarms: keeps the entries that do not match. With no host name it returns
    * null, not the input.
    */
   public AlarmEntry[] removeAlarms(AlarmEntry entries[]) {
   
   	//
      //  If the incoming entry list is null, just return
      //  null.
      //
      if (entries == null) {
         return null;
         
      }
      
      //
      //  A local vector object to contain any 
      //  remaining entries.
      //
      Vector alarmVec = null;      
  		AlarmEntry filteredEntries[] = null;
		AlarmEntry alarm = null;
			
      //
      //  If the Host Name has been set, remove anything that 
      //  is on the specified host.
      //
      if (m_HostName != null) {
         
         //
         //  If the Adapter Name has been set, only remove
         //  the alarms of that Adapter.
         //
         alarmVec = new Vector();
         if (m_AdapterName != null) {
	
            for (int i = 0; i < entries.length; i++) {
					// An entry is dropped only when both host and device ID match. The same host
					// with another adapter is kept.
					alarm = entries[i];
					//
					//  Add all alarms except for the
					//  specified adapter.
					//
					if (!(m_HostName.equals(alarm.getHostName())) || !m_AdapterName.equals(alarm.getDeviceID())) {
						alarmVec.addElement(alarm);
					}
            }
         }
         else {
            //
            //  All we are filtering on is the host...
            //
            for (int i = 0; i < entries.length; i++) {
					alarm = entries[i];
					if (!(m_HostName.equals(alarm.getHostName()))) {						
						alarmVec.addElement(alarm);
					}
            }
         }
         
         //
         //  Rebuild the AlarmEntry array from the
         //  filtered Vector.
         //
			filteredEntries = new AlarmEntry[alarmVec.size()];
			alarmVec.copyInto(filteredEntries);
         
      }
      else {
      
         //
         //  There was no Host Name set for the filter.  
         //  Return null.
         //
         filteredEntries = null;
         
      }
      
      return filteredEntries;
      
   }
   
   /**
    * For a single entry it gives the same result as filterAlarms: without a host name every entry
    * matches.
    */
   public boolean alarmMatchesFilter( AlarmEntry entry ) {
      
      boolean match = false;
      
      if (m_HostName == null) {
         return true;
      }
      match = m_HostName.equals(entry.getHostName());
      if (m_AdapterName != null) {
         match = match && m_AdapterName.equals(entry.getDeviceID());
      }
      
      return match;
      
   }
   
   
}
