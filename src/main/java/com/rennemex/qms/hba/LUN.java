package com.rennemex.qms.hba;

import com.rennemex.util.Trace;

import java.io.Serializable;

/**
 * Holds one LUN's identity strings and two multipath control bytes: the committed value and a
 * pending edit, where 0xFF in the pending byte means no edit is pending.
 */
public class LUN implements Serializable
{
	static final long serialVersionUID = 1148094938962700300L;

	int m_iLun = 0;
	int m_iCurrentPath = 0;
	int m_iType = 0;
	String m_VendorIdString = null;
	String m_ProductIdString = null;
	String m_ProductRevisionString = null;
	Device m_Device = null;

	char m_cMultipathControl = 0;
	char m_cNewMultipathControl = FibreMultiPath.MC_MASK_NOTHING;

	public LUN(int iLun, int iType, String VendorIdString,
			   String ProductIdString, String ProductRevisionString,
		       char cMultipathControl, char cNewMultipathControl, int iCurrentPath)
	{
		m_iLun = iLun;
		m_iType = iType;
		// VendorIdString, ProductIdString and ProductRevisionString must be non-null; trim() on
		// null throws NullPointerException.
		m_VendorIdString = VendorIdString.trim();
		m_ProductIdString = ProductIdString.trim();
		m_ProductRevisionString = ProductRevisionString.trim();
		// Only the low 8 bits are kept, e.g. 0x1C0 is stored as 0xC0.
		m_cMultipathControl = (char) (cMultipathControl & 0xFF);
		// The pending value always starts as 0xFF (no edit), whatever cNewMultipathControl holds.
		m_cNewMultipathControl = FibreMultiPath.MC_MASK_NOTHING;
		m_iCurrentPath = iCurrentPath;
		Trace.traceAt(700,
				  "LUN Level Initial \nMultiPath for LUN:  ".concat(
				  String.valueOf(m_iLun)).concat(
                  ", \nMultiPath:  0x").concat(
								  Integer.toHexString(
                 m_cMultipathControl & 0xFF)).concat("."));
                                  	
		Trace.traceAt(700,
				  "LUN Level Initial \nnew MultiPath for LUN:  ".concat(
				  String.valueOf(m_iLun)).concat(
                  ", \nNew MultiPath:  0x").concat(
								  Integer.toHexString(
                 m_cNewMultipathControl & 0xFF)).concat("."));
	}

	public boolean hasCurrentPath()
	{
		boolean fCurrentPath = true;

		if (m_iCurrentPath == 0)
		{
			fCurrentPath = false;
		}

		return fCurrentPath;
	}

	public void setCurrrentPath(int iCurrentPath)
	{
		m_iCurrentPath = iCurrentPath;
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
	 * Returns the pending byte only when it differs from the committed one, so callers see the
	 * value that would be applied.
	 */
	public char getLatestMultiPath()
	{
		char cMultipathControl = FibreMultiPath.MC_MASK_NOTHING;

		if (isMultiPathChanged())
		{
			cMultipathControl = m_cNewMultipathControl;
		}
		else
		{
			cMultipathControl = m_cMultipathControl;
		}

		return cMultipathControl;
	}

	public boolean hasNewMultiPath()
	{
		boolean fNewMultiPath = true;

		if (m_cNewMultipathControl == FibreMultiPath.MC_MASK_NOTHING)
		{
			fNewMultiPath = false;
		}

		return fNewMultiPath;
	}
	
	/**
	 * Bit 0x80 is the enabled flag, read from the pending byte when it differs from the committed
	 * one.
	 */
	public boolean isEnabled()
	{
		boolean fEnabled = false;
		
	    if (isMultiPathChanged())
	    {
			fEnabled = ((m_cNewMultipathControl & FibreMultiPath.MC_MASK_ENABLED) > 0) ?
					   true:
						false;
	    }
	    else
	    {
			fEnabled = ((m_cMultipathControl & FibreMultiPath.MC_MASK_ENABLED) > 0) ?
					   true:
						false;
	    }

		return fEnabled;
		
	}

	/**
	 * Checks only the committed byte: any bit outside 0xE0 (the low five bits) makes it invalid,
	 * e.g. 0xC1 is invalid and 0xC0 is not.
	 */
	public boolean isInvalid()
	{
		boolean fIsInvalid = false;
		char tempMask = (char) 0xE0;

		if ((m_cMultipathControl & ~tempMask) > 0)
		{
		    fIsInvalid = true;
		}

		return fIsInvalid;
	}

	/**
	 * Bit 0x40 is the preferred flag; '@' is char 0x40, which is why callers pass '@' to set or
	 * clear it.
	 */
	public boolean isPreferred()
	{
		boolean fIsPreferred = false;

	    if (isMultiPathChanged())
	    {
	    	fIsPreferred = ((m_cNewMultipathControl & FibreMultiPath.MC_MASK_PREFERRED) > 0) ?
					   true:
						false;
	    }
	    else
        {
		    fIsPreferred = ((m_cMultipathControl & FibreMultiPath.MC_MASK_PREFERRED) > 0) ?
					   true :
						false;
		}

		return fIsPreferred;
	}
	public boolean isUnConfigured()
	{
		// Needs setDevice() first; a null device throws NullPointerException here and in the
		// traces of every setter below.
		return m_Device.isUnconfigured();
	}

	/*
	* This method sets or clears the enabled bit in the NewMultipathControl
	* member for a given LUN.
	* Note that the original value for the member value is cloned to the
	* NewMultipathControl member if the user has not already edited the value
	* (m_cNewMultipathControl = 0xFF);
	* This technique allows the user to edit the new value without affecting the
	* original value.
	*/
	public void setEnabled(boolean bEnabled)
	{
		// Copies the committed byte into the pending byte first, so only the enabled bit differs
		// from it.
		if (!isMultiPathChanged())
		{
			m_cNewMultipathControl = m_cMultipathControl;
		}

		if (bEnabled)
		{
			m_cNewMultipathControl |=  FibreMultiPath.MC_MASK_ENABLED;
		}
		else
		{
			m_cNewMultipathControl &= ~FibreMultiPath.MC_MASK_ENABLED;
		}
		Trace.traceAt(700,
					  "LUN Level \nSet Enable for Device \nWWUNN:  ".concat(
						String.valueOf(m_Device.getNodeName())).concat(
					  ", \nWWUPN:  ").concat(
						String.valueOf(m_Device.getPortName())).concat(
					  ", \nLUN:  ").concat(
						String.valueOf(m_iLun)).concat(
					  ", \nNew MultiPath:  0x").concat(
						Integer.toHexString(m_cNewMultipathControl & 0xFF)).concat("."));
	}
	/**
	* Discards any pending new multipath setting.
	*/
	public void cancelLunConfiguration()
	{
		setRawNewMultiPathControl(FibreMultiPath.MC_MASK_NOTHING);
	}
	/**
	* This is a Raw Set routine that will allow for the setting of the 
	* value as it needs to be set out in a driver configuration.
	* @param multiPathControl
	*/
	public void setRawMultiPathControl(char multiPathControl)
	{
		m_cMultipathControl = (char) (multiPathControl & 0xFF);
		Trace.traceAt(700,
		"LUN Level \nSet Raw Multipath for Device \nWWUNN:  ".concat(
			   String.valueOf(m_Device.getNodeName())).concat(
		   ", \nWWUPN:  ").concat(
			   String.valueOf(m_Device.getPortName())).concat(
		   ", \nLUN:  ").concat(
			   String.valueOf(m_iLun)).concat(
		   ", \nMultiPath:  0x").concat(
				 Integer.toHexString(
					m_cMultipathControl & 0xFF)).concat("."));
	}
	/**
	* This is a Raw Set routine that will allow for the setting of the 
	* value as it needs to be set out in a driver configuration.
	* 
	* @param newMultiPathControl
	*/
	public void setRawNewMultiPathControl(char newMultiPathControl)
	{
		m_cNewMultipathControl = (char) (newMultiPathControl & 0xFF);
		Trace.traceAt(700,
					  "LUN Level \nSet Raw New Multipath for Device \nWWUNN:  ".concat(
						String.valueOf(m_Device.getNodeName())).concat(
					  ", \nWWUPN:  ").concat(
						String.valueOf(m_Device.getPortName())).concat(
					  ", \nLUN:  ").concat(
						String.valueOf(m_iLun)).concat(
					  ", \nNew MultiPath:  0x").concat(
						Integer.toHexString(
						   m_cNewMultipathControl & 0xFF)).concat("."));
	}
	
	/*
	* This method sets and edits the MultipathControl member for a given LUN
	* and associated Device object.
	* Note that the NewMultipathControl member is reset to no edit
	* (m_cNewMultipathControl = 0xFF) if the user has not already edited the value;
	*/
	public void setMultiPathControl(char cMultipathControl, boolean enable)
	{
		// Masks with none of the top three bits set are rejected and change nothing, e.g. 0x01 is
		// rejected and 0x40 is accepted.
		char MultipathControl = (char) 0xE0;
		
		if ((cMultipathControl & MultipathControl) == 0)
		{
			Trace.traceAt(100,
					   "setMutltiPathControl with invalid multipath control of ".concat(
						String.valueOf(cMultipathControl)));
			return;
		}

		if (!isMultiPathChanged())
		{
			m_cNewMultipathControl = FibreMultiPath.MC_MASK_NOTHING;
		}

		if (enable)
		{
			m_cMultipathControl |= cMultipathControl;
		}
		else
		{
			m_cMultipathControl &= ~cMultipathControl;
		}

		Trace.traceAt(700,
					  "LUN Level \nSet MultiPath for Device \nWWUNN:  ".concat(
						String.valueOf(m_Device.getNodeName())).concat(
					  ", \nWWUPN:  ").concat(
						String.valueOf(m_Device.getPortName())).concat(
					  ", \nLUN:  ").concat(
						String.valueOf(m_iLun)).concat(
					  ", \nMultiPath:  0x").concat(
						Integer.toHexString(
						   m_cMultipathControl & 0xFF)).concat("."));
	}

	public void setNewMultiPathControl(char cMultipathControl, boolean enable)
	{
		char MultipathControl = (char) 0xE0;
		
		if ((cMultipathControl & MultipathControl) == 0)
		{
			Trace.traceAt(100,"setNewMutltiPathControl with invalid multipath control of ".concat(
						String.valueOf(cMultipathControl)));
			return;
		}

		if (!isMultiPathChanged())
		{
			m_cNewMultipathControl = m_cMultipathControl;
		}

		if (enable)
		{
			m_cNewMultipathControl |= cMultipathControl;
		}
		else
		{
			m_cNewMultipathControl &= ~cMultipathControl;
		}

		Trace.traceAt(700,
					  "LUN Level \nSet new MultiPath for Device \nWWUNN:  ".concat(
						String.valueOf(m_Device.getNodeName())).concat(
					  ", \nWWUPN:  ").concat(
						String.valueOf(m_Device.getPortName())).concat(
					  ", \nLUN:  ").concat(
						String.valueOf(m_iLun)).concat(
					  ", \nNew MultiPath:  0x").concat(
						Integer.toHexString(
						   m_cNewMultipathControl & 0xFF)).concat("."));		
	}
	
	public boolean isMultiPathChanged()
	{
		boolean fMultiPathChanged = true;

		// A pending byte equal to the committed byte also counts as unchanged, so clearing an edit
		// back to the committed value needs no reset to 0xFF.
		if (m_cNewMultipathControl == FibreMultiPath.MC_MASK_NOTHING)
		{
			fMultiPathChanged = false;
		}
		else if (m_cMultipathControl == m_cNewMultipathControl)
		{
			fMultiPathChanged = false;
		}

		return fMultiPathChanged;
	}

	/*
	* Commits the pending new multipath value to the current value and
	* clears the pending value.
	*/
	public void applyNewMultiPathControl()
	{
		// After commit the pending byte returns to 0xFF; nothing is written when there is no real
		// change.
		if (isMultiPathChanged())
		{
		m_cMultipathControl = m_cNewMultipathControl;
		m_cNewMultipathControl = FibreMultiPath.MC_MASK_NOTHING;
		}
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

	public void setDevice(Device device)
	{
		m_Device = device;
	}

	public void setPathToDefault()
	{
		// Clears only the committed byte; any pending edit is kept and still wins in isEnabled()
		// and isPreferred().
		m_cMultipathControl = '\0';
	}
}
