package com.rennemex;

import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.Color;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.ImageIcon;

/**
 * Multipath state of one LUN on one device path. Bit 0x80 of the control byte means enabled and
 * 0x40 means preferred. A pending change is held apart from the current value until it is applied.
 */
public class LUN
{
	// LUN number.
	int m_iLun = 0;

	// LUN type.
	int m_iType = 0;

	// Vendor ID string of LUN.
	String m_VendorIdString = null;

	// Product ID string of LUN.
	String m_ProductIdString = null;

	// Product revision string of LUN.
	String m_ProductRevisionString = null;
	
	// Parent Device Object
	Device m_Device = null;

	// MultiPathControl current value...
	char m_cMultipathControl = (char) 0x00;
	
	// MultiPathControl value that has changed
	char m_cNewMultipathControl = (char) 0xFF;

	/**
	 * All three strings must be non-null, since each is trimmed. The pending value always starts
	 * at the 0xFF "no change" marker, whatever is passed in.
	 */
	public LUN( int iLun, int iType, String VendorIdString, String ProductIdString, String ProductRevisionString, char cMultipathControl, char cNewMultipathControl )
	{
		// Set the LUN number.
		m_iLun = iLun;

		// Set the type.
		m_iType = iType;

		// Set the VendorID string.
		m_VendorIdString = VendorIdString.trim();

		// Set the ProductID string.
		m_ProductIdString = ProductIdString.trim();

		// Set the revision string.
		m_ProductRevisionString = ProductRevisionString.trim();
		
		// Set the multipath control value
		m_cMultipathControl = (char)(cMultipathControl & 0xFF);
		
		// Initialise new multipath to inactive value
		m_cNewMultipathControl = (char)0xFF;
		
		Trace.traceAt( 700,
					   "LUN Level Initial \n"+
					   "MultiPath for LUN:  " + m_iLun + ", \n" +
					   "MultiPath:  0x" +
					   java.lang.Integer.toHexString( m_cMultipathControl & 0x00FF ) + "." );
	
		Trace.traceAt( 700,
					   "LUN Level Initial \n"+
					   "new MultiPath for LUN:  " + m_iLun + ", \n" +
					   "New MultiPath:  0x" +
					   java.lang.Integer.toHexString( m_cNewMultipathControl & 0x00FF ) + "." );
	
		return;
	}
	
	public char getRawMultiPath()
	{
		return m_cMultipathControl;
	}
	
	public char getRawNewMultiPath()
	{
		return m_cNewMultipathControl;
	}

	/**
	 * Get the latest new multipath value
	 */
	public char getLatestMultiPath()
	{
		// The pending value wins only while it differs from the current one.
		if ( isMultiPathChanged() )
			return m_cNewMultipathControl;				
		else
			return m_cMultipathControl;
	}
	
	/**
	 * Does this LUN have new multipath value?
	 */
	public boolean hasNewMultiPath()
	{
		// Unlike isMultiPathChanged, this is true even when the pending value equals the current
		// one.
		if ( m_cNewMultipathControl == (char)0xFF )
		{
			return false;
		}
		else
		{
			return true;	
		}
	}
	
		
	public boolean isEnabled()
	{
		// Reads bit 0x80 of the pending value while a change is pending, and of the current value
		// otherwise.
		if ( isMultiPathChanged() )
		{
			if( ( m_cNewMultipathControl & 0x80 ) > 0 )
				return true;
			else
				return false;
		} else
		{
			if( ( m_cMultipathControl & 0x80 ) > 0 )
				return true;
			else
				return false;
		}
	}
	
	/**
	 * This method determine if a lun is invalid or not.
	 * The lun is invalid if there is any invalid bit.
	 */
	public boolean isInvalid()
	{
		// Only bits 0x80, 0x40 and 0x20 are allowed, so a value such as 0x81 is invalid. Only the
		// current value is checked, not a pending one.
		char tempMask = 0xE0;
		
		if ( ( m_cMultipathControl  &  (~tempMask) ) > 0 )
			return true;
		else
			return false;
	}

	public boolean isPreferred()
	{
		if ( isMultiPathChanged() )
		{
			if( ( m_cNewMultipathControl & 0x40 ) > 0 )
				return true;
			else
				return false;
		} else
		{
			if( ( m_cMultipathControl & 0x40 ) > 0 )
				return true;
			else
				return false;
		}
	}
	
	/**
	 * This method returns unconfigured status of this lun
	 * 
	 * @return boolean true - if this lun is unconfigured, 
	 * 				   false - if this lun is not unconfigured
	 */
	public boolean isUnConfigured()
	{
		// setDevice must have been called first, or this throws NullPointerException.
		return m_Device.isUnconfigured();
	}

	public void setEnabled( boolean bEnabled )
	{
		// Seed the pending value from the current one so that only bit 0x80 differs. Example:
		// current 0xC0, disabled, gives pending 0x40.
		if ( isMultiPathChanged() == false )
		{
			m_cNewMultipathControl = m_cMultipathControl;
		}
		
		if( bEnabled )
			m_cNewMultipathControl |= 0x80;
		else
			m_cNewMultipathControl &= ~0x80;
	
		// The trace dereferences m_Device, so setDevice must come before any setter.
		Trace.traceAt( 700,
					   "LUN Level \n"+
					   "Set Enable for Device \n" +
					   "WWUNN:  " + m_Device.getNodeName() + ", \n" +
					   "WWUPN:  " + m_Device.getPortName() + ", \n" +
					   "LUN:  " + m_iLun + ", \n" +
					   "New MultiPath:  0x" +
					   java.lang.Integer.toHexString( m_cNewMultipathControl & 0x00FF ) + "." );
		
		return;
	}

	/**
	 * Set MutliPathControl, this method assume the given multipath control is validated.
	 */
	public void setRawMultiPathControl( char multiPathControl )
	{
		// Only the low 8 bits are kept, and the 0xE0 rule is not checked here.
		m_cMultipathControl = (char) (multiPathControl & 0x00FF);

		Trace.traceAt( 700,
					   "LUN Level \n"+
					   "Set Raw Multipath for Device \n" +
					   "WWUNN:  " + m_Device.getNodeName() + ", \n" +
					   "WWUPN:  " + m_Device.getPortName() + ", \n" +
					   "LUN:  " + m_iLun + ", \n" +
					   "MultiPath:  0x" +
					   java.lang.Integer.toHexString( m_cMultipathControl & 0x00FF ) + "." );
		return;
	}

	/**
	 * Set new MutliPathControl, this method assume the given multipath control is validated.
	 */
	public void setRawNewMultiPathControl( char newMultiPathControl )
	{
		m_cNewMultipathControl = (char) (newMultiPathControl & 0x00FF);

		Trace.traceAt( 700,
					   "LUN Level \n"+
					   "Set Raw New Multipath for Device \n" +
					   "WWUNN:  " + m_Device.getNodeName() + ", \n" +
					   "WWUPN:  " + m_Device.getPortName() + ", \n" +
					   "LUN:  " + m_iLun + ", \n" +
					   "New MultiPath:  0x" +
					   java.lang.Integer.toHexString( m_cNewMultipathControl & 0x00FF ) + "." );
		return;
	}
	
	/**
	 * control must share a bit with 0xE0. For example, 0x40 passes, while 0x10 is rejected and
	 * only traced.
	 */
	public void setMultiPathControl( char control, boolean enable )
	{
		char validControl = (char)0xE0;
		
		// Control must contain at least one of the 0xE0 bits
		if ( ( control & validControl ) == 0  )
		{
			Trace.traceAt( 100, "setMutltiPathControl with invalid multipath control of " + String.valueOf( control ) );
			return;
		}
		
		if ( isMultiPathChanged() == false )
		{
			m_cNewMultipathControl = (char)0xFF;
		}

		// Unlike setNewMultiPathControl, the bits are applied to the current value.
		if( enable )
			m_cMultipathControl |= control;
		else
			m_cMultipathControl &= ~control;
		
		Trace.traceAt( 700,
					   "LUN Level \n"+
					   "Set MultiPath for Device \n" +
					   "WWUNN:  " + m_Device.getNodeName() + ", \n" +
					   "WWUPN:  " + m_Device.getPortName() + ", \n" +
					   "LUN:  " + m_iLun + ", \n" +
					   "MultiPath:  0x" +
					   java.lang.Integer.toHexString( m_cMultipathControl & 0x00FF ) + "." );
	
		return;	
	}

	public void setNewMultiPathControl( char control, boolean enable )
	{
		char validControl = (char)0xE0;
		
		// Control must contain at least one of the 0xE0 bits
		if ( ( control & validControl ) == 0  )
		{
			Trace.traceAt( 100, "setNewMutltiPathControl with invalid multipath control of " + String.valueOf( control ) );
			return;
		}
		
		// Seeding first means bits not named in control keep their current values in the pending
		// copy.
		if ( isMultiPathChanged() == false )
		{
			m_cNewMultipathControl = m_cMultipathControl;
		}

		if( enable )
		{
			m_cNewMultipathControl |= control;
		}
		else
		{
			m_cNewMultipathControl &= ~control;
		}
		
		Trace.traceAt( 700,
					   "LUN Level \n"+
					   "Set new MultiPath for Device \n" +
					   "WWUNN:  " + m_Device.getNodeName() + ", \n" +
					   "WWUPN:  " + m_Device.getPortName() + ", \n" +
					   "LUN:  " + m_iLun + ", \n" +
					   "New MultiPath:  0x" +
					   java.lang.Integer.toHexString( m_cNewMultipathControl & 0x00FF ) + "." );

		return;	
	}
	
	public boolean isMultiPathChanged()
	{
		// 0xFF marks "no pending change". A pending value equal to the current one also counts as
		// no change.
		if ( m_cNewMultipathControl == (char)0xFF )
		{
			return false;
		}
		if ( m_cMultipathControl == m_cNewMultipathControl )
			return false;
		else	
			return true;
	}
	
	// Apply the new multipath to current multipath
	// And set new mutipath to inactive value.
	public void applyNewMultiPathControl()
	{
		// Once applied, the pending value goes back to 0xFF. With nothing pending, both values
		// stay as they are.
		if ( isMultiPathChanged() )
		{
			m_cMultipathControl = m_cNewMultipathControl;
			// set new value to inactive.
			m_cNewMultipathControl = (char)0xFF;
		}
	}

	public ImageIcon getMultiPathIcon()
	{ 
		// The icon follows bit 0x40 of the latest value, the same rule isPreferred uses.
		if ( isMultiPathChanged() )
		{
		
		if( ( m_cNewMultipathControl & 0x40 ) > 0 )
		{
			return FibreMultiPath.PREFERRED_ICON;
		} else
			return FibreMultiPath.ALTERNATE_ICON;
		}
		else if( ( m_cMultipathControl & 0x40 ) > 0 )
		{
			return FibreMultiPath.PREFERRED_ICON;
		} else
			return FibreMultiPath.ALTERNATE_ICON;
	}

	public Color getMultiPathColor()
	{ 
		if ( isMultiPathChanged() )
		{
	
		if( ( m_cNewMultipathControl & 0x40 ) > 0 )
		{
			return FibreMultiPath.PREFERRED_COLOR;
		} else
			return FibreMultiPath.ALTERNATE_COLOR;
		}
		else if( ( m_cMultipathControl & 0x40 ) > 0 )
		{
			return FibreMultiPath.PREFERRED_COLOR;
		} else
			return FibreMultiPath.ALTERNATE_COLOR;
	}

	public int getLun()
	{
		return m_iLun;
	}

	public int getType()
	{
		return m_iType;
	}

	public String getProductId()
	{
		return m_ProductIdString;
	}

	public String getVendorId()
	{
		return m_VendorIdString;
	}

	public String getProductRevision()
	{
		return m_ProductRevisionString;
	}

	public Device getDevice()
	{
		return m_Device;
	}

	public void setDevice( Device device )
	{
		m_Device = device;
		
		return;
	}	
	
	public void setPathToDefault()
	{
		// Only the current value is cleared. A kept pending value that differs from 0x00 now
		// counts as a change.
		m_cMultipathControl = (char)0x00;
		return;
	}
	
	public void WriteData( FileWriter file )
	{
		try
		{
			// Writes one line such as "      LUN3 : 0xc0". Write errors are only logged, never
			// thrown.
			java.lang.String sLineSep = new Utilities().getProperty( "line.separator" );

			file.write( "      LUN" + m_iLun + " : 0x" + Integer.toHexString( m_cMultipathControl & 0x00FF ) + sLineSep );
		} catch( Exception ex )
		{
			Trace.warn( "Unable to write LUN data to file." );
		}

		return;
	}

	public void ReadData( FileReader file )
	{
	    return;

	}

}
