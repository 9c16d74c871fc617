/*
 * Models one fibre channel adapter of a host. It keeps the adapter's node and port world wide
 * names, its NVRAM and its flash sequence number, and fetches the last two by posting Com requests
 * through the host's Com object, both at construction and on demand. Replies come back through
 * response(), which stores them and hands each new NVRAM to the UpdateFibreNVRAM clients added
 * with register(). Firmware status words are turned into either a small numeric code or a sentence
 * naming each set flag. Eight-element names are formatted as dash-separated hex.
 */
package com.rennemex.qms.hba;

import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.FibreNVRAM;
import com.rennemex.qms.hba.rpc.NVRAMRequest;
import com.rennemex.qms.hba.ui.UpdateFibreNVRAM;
import com.rennemex.util.Trace;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

/**********************************************************************/
/*                                                                    */
/* Name             :   FibreAdapter.java                             */
/*                                                                    */
/* Function         :   Represents a fibre channel adapter.           */
/*                                                                    */
/*                                                                    */
/**********************************************************************/

public class FibreAdapter extends Adapter implements ComResponse {

   //
   //  Serial version UID
   //
   static final long serialVersionUID = 1148094938962700110L;


   /**
    * Packed world wide names. The getters read only the first eight elements, each through its low
    * byte, and they fail if the array is null or shorter than eight.
    */
   char[] m_NodeName					= null;
   char[] m_PortName					= null;
   /**
    * Null until setNVRAM is called or a request 14 reply with error code 0 reaches response().
    */
   FibreNVRAM nvram					= null;
   /**
    * Supplies the Com object that every request in this class is posted through.
    */
   Host m_Host							= null;
   /**
    * Listeners that are given each new NVRAM. The field is transient, so it is not serialized and
    * readObject has to recreate it.
    */
   transient Vector clients			= new Vector();
   /**
    * Stays 0 until a successful request 18 reply arrives or setFlashSequenceNumber is called.
    */
   int m_iFlashSequenceNumber	= 0;

   /**
    * Transient fields are skipped by default deserialization, so clients would be null here. A
    * fresh empty Vector is assigned, which means listeners registered before serialization are not
    * restored.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      clients = new Vector();
   }

   public FibreAdapter(Host host,
                       char[]	NodeName,
                       char[]	PortName,				
                       int	iHandle,
                       int	iAdapterNumber,
                       int	iPortNumber,
                       int	iInterruptLevel,
                       int	iBusCount,
                       int	iDeviceCount,
                       int 	SCSIID,
                       String	HardwareType,
                       String	SerialNumber,
                       String FirmwareVersion,
                       String BIOSVersion,
                       String DeviceDriverVersion) {

      // Every argument except the host and the two names is passed to Adapter.
      super(iHandle,
            iAdapterNumber,
            iPortNumber,
            iInterruptLevel,
            iBusCount,
            iDeviceCount,
            SCSIID,
            HardwareType,
            SerialNumber,
            FirmwareVersion,
            BIOSVersion,				
            DeviceDriverVersion);

		m_Host = host;
      // Sets the bus count to 1 after super has received iBusCount, so the value passed in is
      // overridden.
      m_iBusCount = 1;
      m_NodeName = NodeName;
      m_PortName = PortName; 			

      //
      //  Request NVRAM from firmware for this adapter.
      //
      NVRAMRequest request = new NVRAMRequest();
      request.iAdapterNumber = getAdapterNumber();
      request.iMode = 1;
      Com com = new Com(this, 14, 1, request);
      // The request goes out before the constructor returns, but nvram and the flash sequence
      // number keep their initial values until response() handles the replies.
      m_Host.getCOM().postRequest(com);
      
      //
      //  Request the flash sequence number.
      //
      com = new Com(this, 18, 1, new Integer(getAdapterNumber()));
      // The adapter number is sent as an Integer, and response() reads the reply back as an
      // Integer.
      m_Host.getCOM().postRequest(com);

   }	

   public void register(UpdateFibreNVRAM c) {
      // The contains check keeps a listener from being added twice, so it gets one update call per
      // NVRAM reply.
      if (!clients.contains(c)) {
         clients.add(c);
      }
   }

   public void deregister(UpdateFibreNVRAM c) {
      // Removing a listener that was never registered does nothing.
      if (clients.contains(c)) {
         clients.remove(c);
      }
   }

   public void updateFlash() {
      // Posts the same request 18 as the constructor. The new number is visible through
      // getFlashSequenceNumber only after response() handles the reply.
      Com com = new Com(this, 18, 1, new Integer(getAdapterNumber()));
      m_Host.getCOM().postRequest(com);
   }

   public void updateNVRAM() {

      //
      //  "Regenerate" NVRAM from firmware for current device.
      //
      NVRAMRequest request = new NVRAMRequest();
      // Sends the same request as the constructor's first one. When the reply succeeds, every
      // registered listener receives the new NVRAM.
      request.iAdapterNumber = getAdapterNumber();
      request.iMode = 1;
      Com com = new Com(this, 14, 1, request);
      m_Host.getCOM().postRequest(com);
   }


   public FibreNVRAM getNVRAM() {
      return nvram;
   }

   public int getFlashSequenceNumber() {
      return m_iFlashSequenceNumber;
   }

   public void setFlashSequenceNumber(int iFlashSequenceNumber) {
      m_iFlashSequenceNumber = iFlashSequenceNumber;
   }

   /**
    * Replaces the NVRAM directly and, unlike a request 14 reply, notifies no listener.
    */
   public void setNVRAM(FibreNVRAM newNVRAM) {
      nvram = newNVRAM;
   }	

   /**
    * Formats the first eight elements as two-digit uppercase hex joined by dashes. For example,
    * 0x20, 0x0A, 0, 0x5, 0xE0, 0x8B, 0x1, 0xFF give 20-0A-00-05-E0-8B-01-FF.
    */
   public static String getWWNString(char[] packedWWN) {
      String s 			= null;
      String octet0 	= null;
      String octet1 	= null;
      String octet2 	= null;
      String octet3 	= null;
      String octet4 	= null;
      String octet5 	= null;
      String octet6 	= null;
      String octet7 	= null;

      // Masking with 0xFF keeps only the low byte of each char, so 0x1234 prints as 34 and
      // toHexString never returns more than two digits.
      octet0 = Integer.toHexString(packedWWN[0] & 0xFF);
      octet1 = Integer.toHexString(packedWWN[1] & 0xFF);
      octet2 = Integer.toHexString(packedWWN[2] & 0xFF);
      octet3 = Integer.toHexString(packedWWN[3] & 0xFF);
      octet4 = Integer.toHexString(packedWWN[4] & 0xFF);
      octet5 = Integer.toHexString(packedWWN[5] & 0xFF);
      octet6 = Integer.toHexString(packedWWN[6] & 0xFF);
      octet7 = Integer.toHexString(packedWWN[7] & 0xFF);

      //
      //  All octets must be 2 digits.
      //
      if (octet0.length() == 1) {
         octet0 = "0" + octet0;
      }
      if (octet1.length() == 1) {
         octet1 = "0" + octet1;
      }
      if (octet2.length() == 1) {
         octet2 = "0" + octet2;
      }
      if (octet3.length() == 1) {
         octet3 = "0" + octet3;
      }
      if (octet4.length() == 1) {
         octet4 = "0" + octet4;
      }
      if (octet5.length() == 1) {
         octet5 = "0" + octet5;
      }
      if (octet6.length() == 1) {
         octet6 = "0" + octet6;
      }
      if (octet7.length() == 1) {
         octet7 = "0" + octet7;
      }


      s = octet0 + "-" +
                         octet1 + "-" +
                         octet2 + "-" +
                         octet3 + "-" +
                         octet4 + "-" +
                         octet5 + "-" +
                         octet6 + "-" +
                         octet7;
      // toHexString emits lowercase letters, so the joined string is upper-cased once at the end.
      s = s.toUpperCase();

      return s;

   }

   /**
    * Applies the same formatting as getWWNString to m_NodeName.
    */
   public String getNodeName() {
      String s 			= null;
      String octet0 	= null;
      String octet1 	= null;
      String octet2 	= null;
      String octet3 	= null;
      String octet4 	= null;
      String octet5 	= null;
      String octet6 	= null;
      String octet7 	= null;

      octet0 = Integer.toHexString(m_NodeName[0] & 0xFF);
      octet1 = Integer.toHexString(m_NodeName[1] & 0xFF);
      octet2 = Integer.toHexString(m_NodeName[2] & 0xFF);
      octet3 = Integer.toHexString(m_NodeName[3] & 0xFF);
      octet4 = Integer.toHexString(m_NodeName[4] & 0xFF);
      octet5 = Integer.toHexString(m_NodeName[5] & 0xFF);
      octet6 = Integer.toHexString(m_NodeName[6] & 0xFF);
      octet7 = Integer.toHexString(m_NodeName[7] & 0xFF);

      //
      //  All octets must be 2 digits.
      //
      if (octet0.length() == 1) {
         octet0 = "0" + octet0;
      }
      if (octet1.length() == 1) {
         octet1 = "0" + octet1;
      }
      if (octet2.length() == 1) {
         octet2 = "0" + octet2;
      }
      if (octet3.length() == 1) {
         octet3 = "0" + octet3;
      }
      if (octet4.length() == 1) {
         octet4 = "0" + octet4;
      }
      if (octet5.length() == 1) {
         octet5 = "0" + octet5;
      }
      if (octet6.length() == 1) {
         octet6 = "0" + octet6;
      }
      if (octet7.length() == 1) {
         octet7 = "0" + octet7;
      }


      s = octet0 + "-" +
                         octet1 + "-" +
                         octet2 + "-" +
                         octet3 + "-" +
                         octet4 + "-" +
                         octet5 + "-" +
                         octet6 + "-" +
                         octet7;
      s = s.toUpperCase();

      return s;

   }

   /**
    * Applies the same formatting as getWWNString to m_PortName.
    */
   public String getPortName() {
      String s 			= null;
      String octet0 	= null;
      String octet1 	= null;
      String octet2 	= null;
      String octet3 	= null;
      String octet4 	= null;
      String octet5 	= null;
      String octet6 	= null;
      String octet7 	= null;

      octet0 = Integer.toHexString(m_PortName[0] & 0xFF);
      octet1 = Integer.toHexString(m_PortName[1] & 0xFF);
      octet2 = Integer.toHexString(m_PortName[2] & 0xFF);
      octet3 = Integer.toHexString(m_PortName[3] & 0xFF);
      octet4 = Integer.toHexString(m_PortName[4] & 0xFF);
      octet5 = Integer.toHexString(m_PortName[5] & 0xFF);
      octet6 = Integer.toHexString(m_PortName[6] & 0xFF);
      octet7 = Integer.toHexString(m_PortName[7] & 0xFF);

      //
      //  All octets must be 2 digits.
      //
      if (octet0.length() == 1) {
         octet0 = "0" + octet0;
      }
      if (octet1.length() == 1) {
         octet1 = "0" + octet1;
      }
      if (octet2.length() == 1) {
         octet2 = "0" + octet2;
      }
      if (octet3.length() == 1) {
         octet3 = "0" + octet3;
      }
      if (octet4.length() == 1) {
         octet4 = "0" + octet4;
      }
      if (octet5.length() == 1) {
         octet5 = "0" + octet5;
      }
      if (octet6.length() == 1) {
         octet6 = "0" + octet6;
      }
      if (octet7.length() == 1) {
         octet7 = "0" + octet7;
      }


      s = octet0 + "-" +
                         octet1 + "-" +
                         octet2 + "-" +
                         octet3 + "-" +
                         octet4 + "-" +
                         octet5 + "-" +
                         octet6 + "-" +
                         octet7;
      s = s.toUpperCase();

      return s;
   }

   /**
    * Checks bits in a fixed order, and each later match overwrites the earlier one. 0x8000 gives
    * 2; 0x2000, 0x0010, 0x0008, 0x0004 and 0x0001 give 1; 0x0002 and 0x4000 give 0. So 0 outranks
    * 1, which outranks 2: 0x8008 gives 1 and 0x800A gives 0.
    */
   public int translateStatus(int iStatus) {
      // 3 survives only for a nonzero word with none of the tested bits set, for example 0x0100,
      // and that case also logs a warning.
      int iNewStatus = 3;

      if (iStatus == 0) {
         iNewStatus = 2;
      }
      else {
         if ((iStatus & 0x8000) > 0) { //  Good status
            iNewStatus = 2;
         }

         if ((iStatus & 0x2000) > 0) { //  Alternate WWPN active.
            iNewStatus = 1;
         }

         if ((iStatus & 0x0010) > 0) { //  Port update
            iNewStatus = 1;
         }

         if ((iStatus & 0x0008) > 0) { //  Loop UP.
            iNewStatus = 1;
         }

         if ((iStatus & 0x0004) > 0) { //  LIP Detected
            iNewStatus = 1;
         }

			if ((iStatus & 0x0001) > 0) { //  Loop DOWN.
            iNewStatus = 1;
         }

         if ((iStatus & 0x0002) > 0) { //  System Error.
            iNewStatus = 0;
         }

         if ((iStatus & 0x4000) > 0) { //  Adapter disabled
            iNewStatus = 0;
         }

         if (iNewStatus == 3) {
            Trace.warn("Unknown Adapter Status:  0x" + Integer.toHexString(iStatus) + "!");
         }
      }

      return iNewStatus;
   }

   /**
    *  This method translates the status word returned from firmware into a readable format.
    */
   public String translateStatusString(int iStatus) {
      // s stays null until the first matching flag, so the first phrase gets no leading space.
      // Phrases follow the order of the checks below, so 0x8009 yields Good Status. Loop Up. Loop
      // Down.
      String s = null;

      if (iStatus == 0) {
         s =  "Good Status.";
      }
      else {

         if ((iStatus & 0x8000) > 0) { //  Good status
            s = "Good Status.";
         }

         if ((iStatus & 0x4000) > 0) { //  Adapter disabled
            if (s == null) {
               s = "Adapter Disabled.";
            }
            else {
               s += " Adapter Disabled.";
            }
         }

         if ((iStatus & 0x2000) > 0) { //  Alternate World Wide Unique Name Active
            if (s == null) {
               s = "Alternate World Wide Unique Name Active.";
            }
            else { 
               s += " Alternate World Wide Unique Name Active.";
            }
         }

         if ((iStatus & 0x0010) > 0) { //  Port Update
            if (s == null) {
               s = "Port Update.";
            }
            else { 
               s += " Port Update.";
            }
         }
      
			if ((iStatus & 0x0008) > 0) { //  Loop up.
            if (s == null) {
               s = "Loop Up.";
            }
            else { 
               s += " Loop Up.";
            }
			}

	   	if ((iStatus & 0x0004) > 0) { //  LIP Detected.
            if (s == null) {
               s = "LIP Detected.";
            }
            else { 
               s += " LIP Detected.";
            }
			}

         if ((iStatus & 0x0002) > 0) { //  System Error
            if (s == null) {
               s = "System Error.";
            }
            else { 
               s += " System Error.";
            }
         }

			if ((iStatus & 0x0001) > 0) { //  Loop Down.
            if (s == null) {
               s = "Loop Down.";
            }
            else { 
               s += " Loop Down.";
            }
			}

         // s is still null only when no tested bit is set, the same words that give 3 in
         // translateStatus.
         if (s == null) {
            s = "Unknown Adapter Status.";
            Trace.warn("Unknown Adapter Status:  0x" + Integer.toHexString(iStatus) + "!");
         }
      }

		
      return s;

   }


   public boolean isFibreAdapter() {
      return true;
   }

   public boolean isSCSIAdapter() {
      return false;
   }

   /**
    * The adapter has no bus mode to report, so iBusNumber is ignored and -1 is returned after a
    * warning.
    */
   public int getBusMode(int iBusNumber) {
      Trace.warn("Invalid call for Fibre Channel Adapter!");
      return -1;
   }

   /**********************************************************************/
   /*                                                                    */
   /* Function   :                                                       */
   /*                                                                    */
   /* Description:   This method is called in response to QMS "Com"      */
   /*                requests.                                           */
   /*                                                                    */
   /**********************************************************************/       
   public void response(Com com) {
      // A nonzero error code only logs a warning, so nvram and the flash sequence number keep
      // their previous values.
      if (com.getErrorCode() == 0) {
         switch (com.getRequest()) {
            case 14:
               {
               	Trace.traceAt(900, "****Got NVRAM Data from adapter.****");
						
						// The output is cast, stored and then passed to each listener in
						// registration order. An output of another type throws ClassCastException
						// before anything is stored.
						nvram = (FibreNVRAM)com.getOutputObject();
						for (int i = 0; i < clients.size(); i++) {
							((UpdateFibreNVRAM)clients.elementAt(i)).update(nvram);
						}
		  			}
               break;
            case 18:
		  				{
               	Trace.traceAt(900, "****Got Flash Sequence Number from adapter.****");
						// The Integer result is unboxed, and no listener is told of this change.
						m_iFlashSequenceNumber = ((Integer)com.getOutputObject()).intValue();
						
		  				}
		  				break;
            default:
               {
                  Trace.warn("Unhandled Com Response!");
               }
         }    
      }
      else {
         Trace.warn("Com request " + com.getRequest() + " Failed with error code:  " + com.getErrorCode() + ".");
      }


   } 

}
