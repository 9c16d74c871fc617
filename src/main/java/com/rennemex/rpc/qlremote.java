/*
 * RPC client for remote program QLREMOTE, version QLREMOTEVERS. Each public method takes a typed
 * argument (an int, a request object, or none), wraps it in an XDR object, and calls
 * GetClient().Call with the procedure number of the same name. It then returns the reply decoded
 * into a freshly created result object. Apart from whatever the clnt_create superclass keeps, the
 * class holds no state, so calls may be made in any order. IOException and RPCError from Call pass
 * straight to the caller without retry.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.XDRvoid;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.io.IOException;
import java.net.InetAddress;

public class qlremote extends clnt_create 
{
  public qlremote(InetAddress ipaddr, String stream) throws RPCError
  {
    // Identifies the service by program number QLREMOTE and version QLREMOTEVERS; ipaddr and
    // stream are handed to clnt_create unchanged.
    super(ipaddr, qlremote.QLREMOTE, qlremote.QLREMOTEVERS, stream);
  }
  
  public qlremote(InetAddress ipaddr, int port, String stream) throws RPCError
  {
    // Takes an explicit port in place of the program number; only the version constant is passed
    // along with it.
    super(ipaddr,port,qlremote.QLREMOTEVERS, stream);
  }
  
  public qlremote(clnt_generic client)
  {
    // Builds on an existing clnt_generic rather than an address, so this constructor declares no
    // RPCError.
    super(client);
  }
  
    /**
     * Size and limit constants for the remote data layouts; REMOTE_BIOS_FILE_SIZE works out to 128
     * * 1024 = 131072.
     */
    public final static int REMOTE_DEFAULT_SIZE = 64;
    public final static int REMOTE_MAX_DRIVE_LETTER = 32;
    public final static int REMOTE_IOCTL_PORT_ID_SIZE = 4;
    public final static int REMOTE_IOCTL_NODE_NAME_SIZE = 8;
    public final static int REMOTE_IOCTL_PORT_NAME_SIZE = 8;
    public final static int REMOTE_MAX_LUNS_SUPPORTED = 256;
    public final static int REMOTE_LUN_ARRAY_BYTE_SIZE = 1;
    public final static int REMOTE_ADAPTER_REGISTRY_WWN_SIZE = 8;
    /**
     * The two mode values 0 and 1 are the only ones defined here.
     */
    public final static int REMOTE_MODE_INITIAL = 0;
    public final static int REMOTE_MODE_CURRENT = 1;
    public final static int REMOTE_BIOS_FILE_SIZE = 128 * 1024;
    public final static int REMOTE_NVRAM_FILE_SIZE = 256;
    public final static int REMOTE_MAX_PASSWORD_SIZE = 128;
    /**
     * Program number and version that the first constructor sends with every client it creates.
     */
    public final static int QLREMOTE = 0x112D;
    public final static int QLREMOTEVERS = 1;

   
  /**
   * Sends the RegEntry as the argument of procedure registerHost and returns the int the reply
   * decodes into.
   */
  public  int registerHost_1(RegEntry arg_ref) throws IOException, RPCError
  {
    // A new XDRint per call is filled in place by Call, so no result is shared between concurrent
    // or successive calls.
    XDRint retval = new XDRint();
    GetClient().Call(registerHost, arg_ref, retval);
    return retval.value;
  }
  
  /**
   * Same shape as registerHost_1 but with procedure number deregisterHost; the caller supplies the
   * RegEntry.
   */
  public  int deregisterHost_1(RegEntry arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(deregisterHost, arg_ref, retval);
    return retval.value;
  }
  
  public  int getPollingInterval_1() throws IOException, RPCError
  {
    // The procedure takes no argument, but Call still needs an XDR object to encode, hence the
    // empty XDRvoid.
    XDRvoid arg_ref = new XDRvoid();
    XDRint retval = new XDRint();
    GetClient().Call(getPollingInterval, arg_ref, retval);
    return retval.value;
  }
  
  public  int setPollingInterval_1(int arg) throws IOException, RPCError
  {
    // Call accepts XDR objects only, so the plain int is boxed into an XDRint before sending.
    XDRint arg_ref = new XDRint();
    arg_ref.value = arg;
    XDRint retval = new XDRint();
    GetClient().Call(setPollingInterval, arg_ref, retval);
    return retval.value;
  }
  
  /**
   * Returns the HostInfo object that Call filled; a new instance is made on every call.
   */
  public  HostInfo getHostInfo_1() throws IOException, RPCError
  {
    XDRvoid arg_ref = new XDRvoid();
    HostInfo retval = new HostInfo();
    GetClient().Call(getHostInfo, arg_ref, retval);
    return retval;
  }
  
  public  RemoteAdapterList getAdapters_1() throws IOException, RPCError
  {
    XDRvoid arg_ref = new XDRvoid();
    RemoteAdapterList retval = new RemoteAdapterList();
    GetClient().Call(getAdapters, arg_ref, retval);
    return retval;
  }
  
  /**
   * The same StatisticsRequest type selects what to read here and what to clear in
   * resetStatData_1.
   */
  public  STATEntry getStatData_1(StatisticsRequest arg_ref) throws IOException, RPCError
  {
    STATEntry retval = new STATEntry();
    GetClient().Call(getStatData, arg_ref, retval);
    return retval;
  }
  
  public  int resetStatData_1(StatisticsRequest arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(resetStatData, arg_ref, retval);
    return retval.value;
  }
  
  
  /**
   * saveConfiguration_1 and applyConfiguration_1 send the same RemoteAdapterList type and differ
   * only in procedure number.
   */
  public  int saveConfiguration_1(RemoteAdapterList arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(saveConfiguration, arg_ref, retval);
    return retval.value;
  }

  public  int applyConfiguration_1(RemoteAdapterList arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(applyConfiguration, arg_ref, retval);
    return retval.value;
  }
  
  
  public  RemoteWWNList getAdapterPersistenanceList_1() throws IOException, RPCError
  {
    XDRvoid arg_ref = new XDRvoid();
    RemoteWWNList retval = new RemoteWWNList();
    GetClient().Call(getAdapterPersistenanceList, arg_ref, retval);
    return retval;
  }
    
  
  /**
   * The int argument is sent as-is; which entry it selects is decided by the server.
   */
  public  int deleteAdapterFromPersistenanceList_1(int arg) throws IOException, RPCError
  {
    XDRint arg_ref = new XDRint();
    arg_ref.value = arg;
    XDRint retval = new XDRint();
    GetClient().Call(deleteAdapterFromPersistenanceList, arg_ref, retval);
    return retval.value;
  }
  
  
  /**
   * The int argument travels in an XDRint and the reply decodes into a RemoteLinkStatusList.
   */
  public  RemoteLinkStatusList getLinkStatus_1(int arg) throws IOException, RPCError
  {
    XDRint arg_ref = new XDRint();
    arg_ref.value = arg;
    RemoteLinkStatusList retval = new RemoteLinkStatusList();
    GetClient().Call(getLinkStatus, arg_ref, retval);
    return retval;
  }
  
  
  /**
   * Reads with an NVRAMRequest but writes back through setFibreNVRAM_1 with a whole FibreNVRAM.
   */
  public  FibreNVRAM getFibreNVRAM_1(NVRAMRequest arg_ref) throws IOException, RPCError
  {
    FibreNVRAM retval = new FibreNVRAM();
    GetClient().Call(getFibreNVRAM, arg_ref, retval);
    return retval;
  }
  
  
  public  int setFibreNVRAM_1(FibreNVRAM arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(setFibreNVRAM, arg_ref, retval);
    return retval.value;
  }
  
  
  
  public  int setRawFibreNVRAM_1(RawFibreNVRAM arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(setRawFibreNVRAM, arg_ref, retval);
    return retval.value;
  }
  
  
  /**
   * The RawFlash object is encoded by Call; its size limits are not checked in this method.
   */
  public  int setRawFlash_1(RawFlash arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(setRawFlash, arg_ref, retval);
    return retval.value;
  }
  
  
  public  int getFlashSequence_1(int arg) throws IOException, RPCError
  {
    XDRint arg_ref = new XDRint();
    arg_ref.value = arg;
    XDRint retval = new XDRint();
    GetClient().Call(getFlashSequence, arg_ref, retval);
    return retval.value;
  }
  
  
  public  int replaceDevice_1(DeviceReplacementRequest arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(replaceDevice, arg_ref, retval);
    return retval.value;
  }
  
  
  public  int setPassword_1(SecurityUpdate arg_ref) throws IOException, RPCError
  {
    XDRint retval = new XDRint();
    GetClient().Call(setPassword, arg_ref, retval);
    return retval.value;
  }
  
  /**
   * No argument; returns a new FOSTATEntry decoded from the reply.
   */
  public  FOSTATEntry getFOStatData_1() throws IOException, RPCError
  {
    XDRvoid arg_ref = new XDRvoid();
    FOSTATEntry retval = new FOSTATEntry();
    GetClient().Call(getFOStatData, arg_ref, retval);
    return retval;
  }


    /**
     * Procedure numbers 1 to 21, one per method above, passed as the first argument of Call; they
     * must match the server's numbering or calls reach the wrong procedure.
     */
    public static  final int registerHost = 1;
    public static  final int deregisterHost = 2;
    public static  final int getPollingInterval = 3;
    public static  final int setPollingInterval = 4;
    public static  final int getHostInfo = 5;
    public static  final int getAdapters = 6;
    public static  final int getStatData = 7;
    public static  final int resetStatData = 8;
    public static  final int saveConfiguration = 9;
    public static  final int applyConfiguration = 10;
    public static  final int getAdapterPersistenanceList = 11;
    public static  final int deleteAdapterFromPersistenanceList = 12;
    public static  final int getLinkStatus = 13;
    public static  final int getFibreNVRAM = 14;
    public static  final int setFibreNVRAM = 15;
    public static  final int setRawFibreNVRAM = 16;
    public static  final int setRawFlash = 17;
    public static  final int getFlashSequence = 18;
    public static  final int replaceDevice = 19;
    public static  final int setPassword = 20;
    public static  final int getFOStatData = 21;
 
}
