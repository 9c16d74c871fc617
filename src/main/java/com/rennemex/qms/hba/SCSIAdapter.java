package com.rennemex.qms.hba;

import com.rennemex.util.Trace;

/**
 * Adapter class extension for handling specific data for a SCSI adapter.
 */
public class SCSIAdapter extends Adapter
{
	/**
     * Serial Version UID
     *
     */
    static final long serialVersionUID = 1148094938962700120L;

	////////////////////////////////////////////////////////////////////////////
	//
	// Data Members
	//
	////////////////////////////////////////////////////////////////////////////

	int		m_BusMode[] = new int[2]; 

	////////////////////////////////////////////////////////////////////////////
	//
	// Constructor
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	* SCSIAdapter:  This constructor is used to create a specific Adapter class
	* 				extension for handling information specific (i.e SCSI
	*				bus modes) to a SCSI adapter.
	*
	* @param iHandle:  The Adapter's handle where the Adapter information can be
	*					read or manipulated by the DLL.
	* @param iAdapterNumber:  The adapter's instance number.
	* @param iPortNumber:  The adapter's port number.
	* @param iInterruptLevel:  The interrupt level that should be received by
	*							the adapter.
	* @param iBusCount:  The number of busses associated with the adapter.
	* @param iDeviceCount:  The number of devices associated with the adapter.
	* @param SCSIID:  The SCSI ID assigned to the adapter.
	* @param iBusMode: The adapter's current bus mode.
	* @param HardwareType:  The adapter's hardware type.
	* @param SerialNumber:  The adapters serial number.
	* @param FirmwareVersion:  The adapter's firmware version.
	* @param BIOSVersion:  The adapter's BIOS version.
	* @param DeviceDriverVersion:  The adapter's device driver version.
	*/
	public SCSIAdapter(
		int iHandle,
		int iAdapterNumber,
		int iPortNumber,
		int iInterruptLevel,
		int iBusCount,
		int iDeviceCount,
		int SCSIID,
		int iBusMode,
		String HardwareType,
		String SerialNumber,
		String FirmwareVersion,
		String BIOSVersion,
		String DeviceDriverVersion )
   {
		super( iHandle, iAdapterNumber, iPortNumber, iInterruptLevel,
				iBusCount, iDeviceCount, SCSIID, HardwareType, SerialNumber,
				FirmwareVersion, BIOSVersion, DeviceDriverVersion );

		// The low byte of iBusMode holds bus 1's mode. For example, 0x0302 gives bus 1 a mode of
		// 0x02.
		m_BusMode[0] = iBusMode & 0x00FF;	// get Bus 1 Mode
		// Everything above the low byte holds bus 2's mode, so 0x0302 gives bus 2 a mode of 3.
		m_BusMode[1] = iBusMode >> 8;		// get Bus 2 Mode
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * getBusMode():  This method is used to get the specified Bus's current 
	 * 					bus mode.
	 * 
	 * @param iBus:  The specified bus.
	 *
	 * @return:  The bus's current bus mode
	 */
	public int getBusMode( int iBus )
	{
		// iBus is zero-based: 0 selects bus 1 and 1 selects bus 2. Any other value throws
		// ArrayIndexOutOfBoundsException.
		return ( m_BusMode[iBus] );
	}

	/**
	 * This always returns false for this class, and isSCSIAdapter always returns true.
	 */
	public boolean isFibreAdapter()
	{
		return ( false );
	}

	public boolean isSCSIAdapter()
	{
		return ( true );
	}

	/**
	 * translateStatus():  This method is used to translate an adapter specific
	 * 						status to an Adapter state value.
	 *
	 * @param iStatus:  The adapter specific status.
	 *
	 * @return:  The Adapter status value
	 */
	public int translateStatus( int iStatus )
    {
		// Each case matches a single status bit exactly, so a status with two bits set, such as 3,
		// falls to default. The results are 2 for status 0, 0 for 2 and 1024, 1 for every other
		// listed bit, and 3 for anything else. The starting value is overwritten on every path.
		int iNewStatus = 2;

        switch( iStatus )
        {
            case 0: 	iNewStatus = 2;
                    	break;
            case 1: 	iNewStatus = 1;
                    	break;
            case 2: 	iNewStatus = 0;
                    	break;
            case 4: 	iNewStatus = 1;
                    	break;
            case 8: 	iNewStatus = 1;
                    	break;
            case 16: 	iNewStatus = 1;
                    	break;
            case 32: 	iNewStatus = 1;
                    	break;
            case 64: 	iNewStatus = 1;
                    	break;
            case 128: 	iNewStatus = 1;
                    	break;
            case 256: 	iNewStatus = 1;
                    	break;
            case 512: 	iNewStatus = 1;
                    	break;
            case 1024: 	iNewStatus = 0;
                    	break;
            case 2048: 	iNewStatus = 1;
                    	break;
            default: 	iNewStatus = 3;
						// This warning is logged on every call that passes an unlisted status.
						Trace.warn( "Unknown Adapter Status!" );
                    	break;
        }

		return( iNewStatus );
	}

	/**
	 * translateStatusString():  This method is used to translate an adapter 
	 * 							specific status to an Adapter state string
	 * 
	 * @param iStatus:  The adapter specific status.
	 *
	 * @return:  The Adapter status string
	 */
	public String translateStatusString( int iStatus )
    {
		// These codes must stay in step with translateStatus, so add any new status to both
		// switches. A combined value such as 5 matches no case here and returns the unknown string
		// with a warning.
		String statusString = "Good Status.";

        switch( iStatus )
        {
            case 0: 	statusString = "Good Status.";
                    	break;
            case 1: 	statusString = "SCSI Bus Reset Detected.";
                    	break;
            case 2: 	statusString = "System Error.";
                    	break;
            case 4: 	statusString = "Request Transfer Error.";
                    	break;
            case 8: 	statusString = "Response Transfer Error.";
                    	break;
            case 16: 	statusString = "Request Queue Wakeup.";
                    	break;
            case 32: 	statusString = "Timeout Reset Detected.";
                    	break;
            case 64: 	statusString = "Data Overrun, SCSI Bus Hang.";
                    	break;
            case 128: 	statusString = "Data Overrun, SCSI Bus Rest.";
                    	break;
            case 256: 	statusString = "Generated SCSI Bus Reset.";
                    	break;
            case 512: 	statusString = "Chip Reset Detected.";
                    	break;
            case 1024: 	statusString = "The Adapter is Bad.";
                    	break;
            case 2048: 	statusString = "The Adapter is Offline.";
                    	break;
            default: 	statusString = "Unknown Adapter Status.";
						Trace.warn( "Unknown Adapter Status!" );
                    	break;
        }

		return( statusString );
	}

}
