package com.rennemex.ui;

import com.rennemex.rpc.FibreNVRAM;

/**
 * Callback that receives a FibreNVRAM object; each implementer decides what update does with it.
 */
public interface UpdateFibreNVRAM
{
  public abstract void update( FibreNVRAM fibreNVRam);
}
