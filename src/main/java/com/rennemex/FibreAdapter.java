/*
 * Models one Fibre Channel adapter on a host and keeps its NVRAM data and flash sequence number
 * current through asynchronous requests. The constructor and the two update methods post requests
 * through the host's COM object with this adapter as the receiver, and response() later stores
 * each reply. Registered UpdateFibreNVRAM listeners are handed the NVRAM object each time an NVRAM
 * reply arrives. Until then getNVRAM returns null and getFlashSequenceNumber returns 0. Node and
 * port names are kept as packed char arrays and formatted as dash-separated upper-case hex, and
 * status words are turned into a numeric level or a readable sentence.
 */
package com.rennemex;

import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.FibreNVRAM;
import com.rennemex.rpc.NVRAMRequest;
import com.rennemex.ui.UpdateFibreNVRAM;
import com.rennemex.util.Trace;

import java.util.Vector;

public class FibreAdapter extends Adapter implements ComResponse
{

	/**
	 * Stored as passed; the name getters read only the low byte of elements 0 to 7, so an array
	 * shorter than eight throws ArrayIndexOutOfBoundsException and a null one throws
	 * NullPointerException.
	 */
	char [] m_NodeName = null ;
	char [] m_PortName = null ;

	/**
	 * Stays null until a reply to request 14 arrives in response() or setNVRAM is called.
	 */
	FibreNVRAM nvram = null ;
	Host m_Host = null ;
	/**
	 * UpdateFibreNVRAM listeners, notified in registration order; register keeps each listener at
	 * most once.
	 */
	Vector clients = new Vector() ;
	int m_iFlashSequenceNumber = 0 ;

	/**
	 *
	 * Constructor for the FibreAdapter.
	 *
	 */

	public FibreAdapter(Host host, char [] NodeName, char [] PortName, int iHandle, int iAdapterNumber, int iPortNumber, int iInterruptLevel, int iBusCount, int iDeviceCount, int SCSIID, String HardwareType, String SerialNumber, String FirmwareVersion, String BIOSVersion, String DeviceDriverVersion)
	{

		super (iHandle, iAdapterNumber, iPortNumber, iInterruptLevel, iBusCount, iDeviceCount, SCSIID, HardwareType, SerialNumber, FirmwareVersion, BIOSVersion, DeviceDriverVersion) ;

		m_Host = host ;

		// There is only one bus per Fibre Channel Adapter...

		m_iBusCount = 1 ;
		m_NodeName = NodeName ;
		m_PortName = PortName ;

		// Request the NVRAM data (14) and the Flash Sequence Number (18) for this adapter...

		NVRAMRequest request = new NVRAMRequest () ;
		request.iAdapterNumber = getAdapterNumber() ;
		request.iMode = 1 ;

		// The reply does not come back here but through response(), so nvram is still null when
		// the constructor returns.
		Com com = new Com (this, 14, 1, request) ;
		m_Host.getCOM().postRequest (com) ;

		// The adapter number is boxed as an Integer because Com takes an Object payload.
		com = new Com (this, 18, 1, new Integer (getAdapterNumber())) ;
		m_Host.getCOM().postRequest (com) ;

	}

	/**
	 * Adding only when absent means a listener that registers twice is still notified once per
	 * NVRAM reply.
	 */
	public void register (UpdateFibreNVRAM update)
	{
		if (clients.contains (update) == false)
		{
			clients.add (update) ;
		}
	}

	/**
	 * Removing a listener that was never registered does nothing.
	 */
	public void deregister (UpdateFibreNVRAM update)
	{
		if (clients.contains (update) == true)
		{
			clients.remove (update) ;
		}
	}

	/**
	 * Re-posts request 18; the stored number changes only once response() handles the reply.
	 */
	public void updateFlash()
	{
		Com com = new Com (this, 18, 1, new Integer (getAdapterNumber())) ;
		m_Host.getCOM().postRequest (com) ;
	}

	/**
	 * Builds the same request as the constructor, so listeners get the fresh NVRAM when the reply
	 * arrives.
	 */
	public void updateNVRAM()
	{
		NVRAMRequest request = new NVRAMRequest () ;
		request.iAdapterNumber = getAdapterNumber() ;
		request.iMode = 1 ;

		Com com = new Com (this, 14, 1, request) ;
		m_Host.getCOM().postRequest (com) ;
	}

	public FibreNVRAM getNVRAM()
	{
		return nvram ;
	}

	public int getFlashSequenceNumber()
	{
		return m_iFlashSequenceNumber ;
	}

	public void setFlashSequenceNumber (int iFlashSequenceNumber)
	{
		m_iFlashSequenceNumber = iFlashSequenceNumber ;
	}

	/**
	 * Replaces the stored NVRAM without notifying the registered listeners.
	 */
	public void setNVRAM (FibreNVRAM newNVRAM)
	{
		nvram = newNVRAM ;
	}

	/**
	 * Formats the first eight elements as two-digit hex groups joined by dashes; for example
	 * {0x05, 0xAB, 0x10, 0x00, 0x7F, 0xC3, 0x0E, 0x21} gives "05-AB-10-00-7F-C3-0E-21", and
	 * elements past index 7 are ignored.
	 */
	public static String getWWNString (char [] packedWWN)
	{

		String formattedString = null ;

		String octet0 = null ;
		String octet1 = null ;
		String octet2 = null ;
		String octet3 = null ;
		String octet4 = null ;
		String octet5 = null ;
		String octet6 = null ;
		String octet7 = null ;

		// Masking with 0x00FF drops the upper byte of each 16-bit char, so every group is at most
		// two hex digits.
		octet0 = Integer.toHexString (packedWWN [0] & 0x00FF) ;
		octet1 = Integer.toHexString (packedWWN [1] & 0x00FF) ;
		octet2 = Integer.toHexString (packedWWN [2] & 0x00FF) ;
		octet3 = Integer.toHexString (packedWWN [3] & 0x00FF) ;
		octet4 = Integer.toHexString (packedWWN [4] & 0x00FF) ;
		octet5 = Integer.toHexString (packedWWN [5] & 0x00FF) ;
		octet6 = Integer.toHexString (packedWWN [6] & 0x00FF) ;
		octet7 = Integer.toHexString (packedWWN [7] & 0x00FF) ;

		// toHexString writes no leading zero, so 0x0E becomes "e"; padding it to "0e" keeps every
		// group two characters wide.
		if (octet0.length() == 1)
		{
			octet0 = "0" + octet0 ;
		}

		if (octet1.length() == 1)
		{
			octet1 = "0" + octet1 ;
		}

		if (octet2.length() == 1)
		{
			octet2 = "0" + octet2 ;
		}

		if (octet3.length() == 1)
		{
			octet3 = "0" + octet3 ;
		}

		if (octet4.length() == 1)
		{
			octet4 = "0" + octet4 ;
		}

		if (octet5.length() == 1)
		{
			octet5 = "0" + octet5 ;
		}

		if (octet6.length() == 1)
		{
			octet6 = "0" + octet6 ;
		}

		if (octet7.length() == 1)
		{
			octet7 = "0" + octet7 ;
		}

		formattedString = octet0 + "-" +
					octet1 + "-" +
					octet2 + "-" +
					octet3 + "-" +
					octet4 + "-" +
					octet5 + "-" +
					octet6 + "-" +
					octet7 ;

		// toHexString emits lower-case digits, so the upper-case form is made only after padding
		// and joining.
		formattedString = formattedString.toUpperCase() ;

		return (formattedString) ;
	}

	/**
	 * Applies the same formatting as getWWNString to m_NodeName.
	 */
	public String getNodeName()
	{

		String formattedString = null ;

		String octet0 = null ;
		String octet1 = null ;
		String octet2 = null ;
		String octet3 = null ;
		String octet4 = null ;
		String octet5 = null ;
		String octet6 = null ;
		String octet7 = null ;

		octet0 = Integer.toHexString (m_NodeName[0] & 0x00FF) ;
		octet1 = Integer.toHexString (m_NodeName[1] & 0x00FF) ;
		octet2 = Integer.toHexString (m_NodeName[2] & 0x00FF) ;
		octet3 = Integer.toHexString (m_NodeName[3] & 0x00FF) ;
		octet4 = Integer.toHexString (m_NodeName[4] & 0x00FF) ;
		octet5 = Integer.toHexString (m_NodeName[5] & 0x00FF) ;
		octet6 = Integer.toHexString (m_NodeName[6] & 0x00FF) ;
		octet7 = Integer.toHexString (m_NodeName[7] & 0x00FF) ;

		if (octet0.length() == 1)
		{
			octet0 = "0" + octet0 ;
		}

		if (octet1.length() == 1)
		{
			octet1 = "0" + octet1 ;
		}

		if (octet2.length() == 1)
		{
			octet2 = "0" + octet2 ;
		}

		if (octet3.length() == 1)
		{
			octet3 = "0" + octet3 ;
		}

		if (octet4.length() == 1)
		{
			octet4 = "0" + octet4 ;
		}

		if (octet5.length() == 1)
		{
			octet5 = "0" + octet5 ;
		}

		if (octet6.length() == 1)
		{
			octet6 = "0" + octet6 ;
		}

		if (octet7.length() == 1)
		{
			octet7 = "0" + octet7 ;
		}

		formattedString = octet0 + "-" +
					octet1 + "-" +
					octet2 + "-" +
					octet3 + "-" +
					octet4 + "-" +
					octet5 + "-" +
					octet6 + "-" +
					octet7 ;

		formattedString = formattedString.toUpperCase() ;

		return (formattedString) ;

	}

	/**
	 * Applies the same formatting as getWWNString to m_PortName.
	 */
	public String getPortName()
	{

		String formattedString = null ;

		String octet0 = null ;
		String octet1 = null ;
		String octet2 = null ;
		String octet3 = null ;
		String octet4 = null ;
		String octet5 = null ;
		String octet6 = null ;
		String octet7 = null ;

		octet0 = Integer.toHexString (m_PortName[0] & 0x00FF) ;
		octet1 = Integer.toHexString (m_PortName[1] & 0x00FF) ;
		octet2 = Integer.toHexString (m_PortName[2] & 0x00FF) ;
		octet3 = Integer.toHexString (m_PortName[3] & 0x00FF) ;
		octet4 = Integer.toHexString (m_PortName[4] & 0x00FF) ;
		octet5 = Integer.toHexString (m_PortName[5] & 0x00FF) ;
		octet6 = Integer.toHexString (m_PortName[6] & 0x00FF) ;
		octet7 = Integer.toHexString (m_PortName[7] & 0x00FF) ;

		if (octet0.length() == 1)
		{
			octet0 = "0" + octet0 ;
		}

		if (octet1.length() == 1)
		{
			octet1 = "0" + octet1 ;
		}

		if (octet2.length() == 1)
		{
			octet2 = "0" + octet2 ;
		}

		if (octet3.length() == 1)
		{
			octet3 = "0" + octet3 ;
		}

		if (octet4.length() == 1)
		{
			octet4 = "0" + octet4 ;
		}

		if (octet5.length() == 1)
		{
			octet5 = "0" + octet5 ;
		}

		if (octet6.length() == 1)
		{
			octet6 = "0" + octet6 ;
		}

		if (octet7.length() == 1)
		{
			octet7 = "0" + octet7 ;
		}

		formattedString = octet0 + "-" +
					octet1 + "-" +
					octet2 + "-" +
					octet3 + "-" +
					octet4 + "-" +
					octet5 + "-" +
					octet6 + "-" +
					octet7 ;

		formattedString = formattedString.toUpperCase() ;

		return (formattedString) ;

	}

	/**
	 * Later checks overwrite earlier ones, so the result follows a precedence: 0x4000 or 0x02
	 * gives 0, else any of 0x2000, 0x10, 0x08, 0x04 or 0x01 gives 1, else 0x8000 gives 2; for
	 * example 0x8008 gives 1 and 0x8002 gives 0.
	 */
	public int translateStatus (int iStatus)
	{

		// Status bits: 0x8000 enabled, 0x4000 disabled, 0x2000 alternate WWUN, 0x10 port update,
		// 0x08 loop up, 0x04 LIP detected, 0x02 system error, 0x01 loop down...

		int iNewStatus = 3 ;

		// A status of zero skips every bit test and counts as good.
		if (iStatus == 0)
		{
			iNewStatus = 2 ;
		}
		else
		{

			if ((iStatus & 0x8000) > 0)
			{
				iNewStatus = 2 ;
			}

			if ((iStatus & 0x2000) > 0)
			{
				iNewStatus = 1 ;
			}

			if ((iStatus & 0x10) > 0)
			{
				iNewStatus = 1 ;
			}

			if ((iStatus & 0x08) > 0)
			{
				iNewStatus = 1 ;
			}

			if ((iStatus & 0x04) > 0)
			{
				iNewStatus = 1 ;
			}

			if ((iStatus & 0x01) > 0)
			{
				iNewStatus = 1 ;
			}

			if ((iStatus & 0x02) > 0)
			{
				iNewStatus = 0 ;
			}

			if ((iStatus & 0x4000) > 0)
			{
				iNewStatus = 0 ;
			}

			// The value stays 3 only when none of the listed bits is set, such as 0x0100, and that
			// case is also traced.
			if (iNewStatus == 3)
			{
				Trace.warn ("Unknown Adapter Status:  0x" + Integer.toHexString (iStatus) + "!") ;
			}

		}

		return (iNewStatus) ;

	}

	/**
	 * Appends one sentence for each set bit in a fixed order, separated by spaces; for example
	 * 0x8008 gives "Good Status. Loop Up.", and the result is never null.
	 */
	public String translateStatusString (int iStatus)
	{

		String statusString = null ;

		if (iStatus == 0)
		{
			statusString = "Good Status." ;
		}
		else
		{

			if ((iStatus & 0x8000) > 0)
			{
				statusString = "Good Status." ;
			}

			if ((iStatus & 0x4000) > 0)
			{
				if (statusString == null)
				{
					statusString = "Adapter Disabled." ;
				}
				else
				{
					statusString += " Adapter Disabled." ;
				}
			}

			if ((iStatus & 0x2000) > 0)
			{
				if (statusString == null)
				{
			        	statusString = "Alternate World Wide Unique Name Active." ;
				}
				else
				{
					statusString += " Alternate World Wide Unique Name Active." ;
				}
			}

			if ((iStatus & 0x10) > 0)
			{
				if (statusString == null)
				{
			        	statusString = "Port Update." ;
				}
				else
				{
					statusString += " Port Update." ;
				}
			}

			if ((iStatus & 0x08) > 0)
			{
				if (statusString == null)
				{
					statusString = "Loop Up." ;
				}
				else
				{
					statusString += " Loop Up." ;
				}
			}

			if ((iStatus & 0x04) > 0)
			{
				if (statusString == null)
				{
			        	statusString = "LIP Detected." ;
				}
				else
				{
					statusString += " LIP Detected." ;
				}
			}

			if ((iStatus & 0x02) > 0)
			{
				if (statusString == null)
				{
			        	statusString = "System Error." ;
				}
				else
				{
					statusString += " System Error." ;
				}
			}

			if ((iStatus & 0x01) > 0)
			{
				if (statusString == null)
				{
			        	statusString = "Loop Down." ;
				}
				else
				{
					statusString += " Loop Down." ;
				}
			}

			// Reached only for a nonzero status with none of the listed bits set, matching the
			// case where translateStatus returns 3.
			if (statusString == null)
			{
			        statusString = "Unknown Adapter Status." ;
				Trace.warn ("Unknown Adapter Status:  0x" + Integer.toHexString (iStatus) + "!") ;
			}

		}

		return (statusString) ;

	}

	public boolean isFibreAdapter()
	{
		return (true) ;
	}

	public boolean isSCSIAdapter()
	{
		return (false) ;
	}

	/**
	 * Always returns -1 and logs a warning, whatever mode is passed.
	 */
	public int getBusMode (int iBusMode)
	{
		Trace.warn ("Invalid call for Fibre Channel Adapter!") ;

		return (-1) ;
	}

	/**
	 * Receives the replies to the requests posted above; on a nonzero error code only a warning is
	 * logged, and the stored NVRAM and sequence number keep their previous values.
	 */
	public void response (Com com)
	{

		if (com.getErrorCode() == 0)
		{

			switch (com.getRequest())
			{

				// NVRAM data...

				case 14:
				{

					Trace.traceAt (900, "****Got NVRAM Data from adapter.****") ;

					// The reply to request 14 is cast to FibreNVRAM, and every listener then
					// receives that same object.
					nvram = (FibreNVRAM) com.getOutputObject() ;

					for (int i=0; i<clients.size(); i++)
					{
						((UpdateFibreNVRAM) clients.elementAt(i)).update (nvram) ;
					}

					break ;
				}

				// Get the Flash sequence number...

				case 18:
				{

					Trace.traceAt (900, "****Got Flash Sequence Number from adapter.****") ;

					// The reply to request 18 is unboxed from an Integer.
					m_iFlashSequenceNumber = ((Integer) com.getOutputObject()).intValue() ;

					break ;
				}

				// Any other request code is only logged, and no state changes.
				default:
				{
					Trace.warn ("Unhandled Com Response!") ;
					break ;
				}

			}

		}
		else
		{
			Trace.warn ("Com request " + com.getRequest() + " Failed with error code:  " + com.getErrorCode() + ".") ;
		}

	}

}
