/*
 * Handles completed Com requests for one Host, updating each device on each of the host's adapters
 * when the remote side reports RemoteStatus.GOOD. Request 9 resets each device's multipath setting
 * and cancels its LUN mask, and request 10 applies the new multipath setting and LUN mask. A
 * non-zero error code or any other status leaves devices unchanged, and other request codes with a
 * zero error code only log a warning.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.RemoteStatus;
import com.rennemex.util.Trace;

import java.util.Vector;

class ComTracker implements ComResponse
{
	Host host = null;
	public ComTracker( Host h )
	{
		super();

		host = h;
	}

	protected void finalize() throws Throwable
	{
		host = null;

		super.finalize();
	}

	public void response( Com com )
	{
		// A null host, from the constructor or after finalize, makes every response a no-op.
		if((host == null)){
			return;
		}
		
		// failed requests are ignored
		if (com.getErrorCode() == 0)
		{
			switch (com.getRequest())
			{
				// For both handled codes the output object must be an Integer; anything else makes
				// the cast throw ClassCastException.
				case 9:
					// request succeeded: drop the pending changes on every device
					if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.GOOD)
					{
						Adapter[] adapters = host.getAdapterList(); 
						for (int i = 0; i < adapters.length; i++)
						{
							Adapter adapter = adapters[i];
							Vector devicesList = adapter.getRealDeviceList();
							Device device = null;
							
							for (int j = 0; j < devicesList.size(); j++)
							{
								device = (Device)devicesList.elementAt(j);
								
								device.setNewMultiPathControl('\u00ff');
								device.cancelLUNMask();
							}
						}
					}
					else if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD)
					{
					}
					break;

				case 10:
					// request succeeded: apply the pending changes on every device
					if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.GOOD)
					{
						Adapter[] adapters = host.getAdapterList(); 
						for (int i = 0; i < adapters.length; i++)
						{
							Adapter adapter = adapters[i];
							Vector devicesList = adapter.getRealDeviceList();
							Device device = null;
							
							for (int j = 0; j < devicesList.size(); j++)
							{
								device = (Device)devicesList.elementAt(j);
								
								device.applyNewMultiPathControl();
								device.applyLUNMask();
							}
						}
					}
					else if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD)
					{
					}
					break;

				default:
					Trace.warn("Unhandled Com Response!");
			}
		}
	}

}
