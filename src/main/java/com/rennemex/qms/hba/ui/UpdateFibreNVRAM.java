/*
 * Callback contract through which an updated FibreNVRAM value is handed over.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.rpc.FibreNVRAM;

public interface UpdateFibreNVRAM
{
  public abstract void update( FibreNVRAM fibreNVRam);
}
