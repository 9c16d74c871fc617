/*
 * Client stub for one remote procedure call program: each method ending in _1 sends one numbered
 * procedure to the server with an XDR-encodable argument and returns the decoded reply. The
 * constructors pass the host, the program constant QLREMOTE (or a port) and the version
 * QLREMOTEVERS to clnt_create. Every call then goes through the client object returned by
 * GetClient(). Procedures without input send an XDRvoid, int inputs are wrapped in an XDRint, and
 * int replies are read from an XDRint's value after Call returns. Structured replies are decoded
 * into a new object of the result type, created for each call.
 */
package com.rennemex.qms.hba.rpc;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.XDRvoid;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Holds no state of its own. The procedure numbers 1 to 24 below are the first argument of Call,
 * so each stub method is tied to its server procedure only by that number, and changing a constant
 * redirects its stub.
 */
public class qlremote extends clnt_create {

	// Data member: REMOTE_DEFAULT_SIZE
	public final static int REMOTE_DEFAULT_SIZE = 64;

	// Data member: REMOTE_MAX_DRIVE_LETTER
	public final static int REMOTE_MAX_DRIVE_LETTER = 32;

	// Data member: REMOTE_IOCTL_PORT_ID_SIZE
	public final static int REMOTE_IOCTL_PORT_ID_SIZE = 4;

	// Data member: REMOTE_IOCTL_NODE_NAME_SIZE
	public final static int REMOTE_IOCTL_NODE_NAME_SIZE = 8;

	// Data member: REMOTE_IOCTL_PORT_NAME_SIZE
	public final static int REMOTE_IOCTL_PORT_NAME_SIZE = 8;

	// Data member: REMOTE_MAX_LUNS_SUPPORTED
	public final static int REMOTE_MAX_LUNS_SUPPORTED = 256;

	// Data member: REMOTE_LUN_ARRAY_BYTE_SIZE
	public final static int REMOTE_LUN_ARRAY_BYTE_SIZE = 1;

	// Data member: REMOTE_ADAPTER_REGISTRY_WWN_SIZE
	public final static int REMOTE_ADAPTER_REGISTRY_WWN_SIZE = 8;

	// Data member: REMOTE_MODE_INITIAL
	public final static int REMOTE_MODE_INITIAL = 0;

	// Data member: REMOTE_MODE_CURRENT
	public final static int REMOTE_MODE_CURRENT = 1;

	// Data member: REMOTE_BIOS_FILE_SIZE
	public final static int REMOTE_BIOS_FILE_SIZE = (128 * 1024);

	// Data member: REMOTE_NVRAM_FILE_SIZE
	public final static int REMOTE_NVRAM_FILE_SIZE = 256; 

	// Data member: REMOTE_MAX_PASSWORD_SIZE
	public final static int REMOTE_MAX_PASSWORD_SIZE = 128;

	// Data member: DIAGNOSTICS_TEST_PATTERN_SIZE
	public final static int DIAGNOSTICS_TEST_PATTERN_SIZE = 8;

	// Data member: DIAGNOSTICS_RESULT_MESSAGE_SIZE
	public final static int DIAGNOSTICS_RESULT_MESSAGE_SIZE = 16;

	// Data member: QLREMOTE
	public final static int QLREMOTE = 4397;

	// Data member: QLREMOTEVERS
	public final static int QLREMOTEVERS = 1;

	// Data member: registerHost
	public final static int registerHost = 1;

	// Data member: deregisterHost
	public final static int deregisterHost = 2;

	// Data member: getPollingInterval
	public final static int getPollingInterval = 3;

	// Data member: setPollingInterval
	public final static int setPollingInterval = 4;

	// Data member: getHostInfo
	public final static int getHostInfo = 5;

	// Data member: getAdapters
	public final static int getAdapters = 6;

	// Data member: getStatData
	public final static int getStatData = 7;

	// Data member: resetStatData
	public final static int resetStatData = 8;

	// Data member: saveConfiguration
	public final static int saveConfiguration = 9;

	// Data member: applyConfiguration
	public final static int applyConfiguration = 10;

	// Data member: getAdapterPersistenanceList
	public final static int getAdapterPersistenanceList = 11;

	// Data member: deleteAdapterFromPersistenanceList
	public final static int deleteAdapterFromPersistenanceList = 12;

	// Data member: getLinkStatus
	public final static int getLinkStatus = 13;

	// Data member: getFibreNVRAM
	public final static int getFibreNVRAM = 14;

	// Data member: setFibreNVRAM
	public final static int setFibreNVRAM = 15;

	// Data member: setRawFibreNVRAM
	public final static int setRawFibreNVRAM = 16;

	// Data member: setRawFlash
	public final static int setRawFlash = 17;

	// Data member: getFlashSequence
	public final static int getFlashSequence = 18;

	// Data member: replaceDevice
	public final static int replaceDevice = 19;
	
	// Data members: setPassword         
	public final static int setPassword = 20;          

    // Data members: getFOStatData 
    public final static int getFOStatData = 21;
    
	// Data member: diagnosticsLoopbackTest
	public final static int diagnosticsLoopbackTest = 22;

	// Data member: diagnosticsReadWriteBufferTest
	public final static int diagnosticsReadWriteBufferTest = 23;

	// Data member: FOSetCurrentPath
	public final static int FOSetCurrentPath = 24;
	// constructors
	public qlremote(InetAddress host, String strHostType) throws RPCError {
		// Binds to program QLREMOTE, version QLREMOTEVERS, on the given host. strHostType is
		// passed through to clnt_create unchanged, and an RPCError from the superclass propagates
		// to the caller.
		super(host, QLREMOTE, QLREMOTEVERS, strHostType);
	}
	public qlremote(InetAddress host, int port, String strHostType) throws RPCError {
		// Makes the same superclass call as the constructor above, except that the caller's port
		// fills the argument position where that constructor passes QLREMOTE.
		super(host, port, QLREMOTEVERS, strHostType);
	}
	public qlremote(clnt_generic CL) {
		// Builds the stub over an existing clnt_generic instead of a host address.
		super(CL);
	}
	// ========================================
	public int registerHost_1(RegEntry arg_ref) throws IOException, RPCError {
		XDRint retval=new XDRint();
		// Call sends arg_ref and decodes the reply into retval. IOException and RPCError are not
		// caught in any stub, so a failed call throws instead of returning a status.
		GetClient().Call(registerHost, arg_ref,retval);
		// The int status comes from the server, and the stub passes it back without interpreting
		// it.
		return retval.value;
	}
	// ========================================
	public int deregisterHost_1(RegEntry arg_ref) throws IOException, RPCError {
		XDRint retval=new XDRint();
		GetClient().Call(deregisterHost, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int getPollingInterval_1() throws IOException, RPCError {
		// A procedure without input still needs an argument object, so an empty XDRvoid is sent.
		XDRvoid    arg_ref = new XDRvoid();
		XDRint 	   retval=new XDRint();
		GetClient().Call(getPollingInterval, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int setPollingInterval_1(int arg) throws IOException, RPCError {
		// The plain int is wrapped so it can be encoded; for example, arg 30 is sent as an XDRint
		// whose value is 30.
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		XDRint retval=new XDRint();
		GetClient().Call(setPollingInterval, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public HostInfo getHostInfo_1() throws IOException, RPCError {
		XDRvoid    arg_ref = new XDRvoid();
		// A new HostInfo is created for each call and returned once Call has decoded the reply
		// into it, so separate calls never share a result object.
		HostInfo   retval=new HostInfo();
		GetClient().Call(getHostInfo, arg_ref,retval);
		return retval;
	}
	// ========================================
	public RemoteAdapterList getAdapters_1() throws IOException, RPCError {
		XDRvoid    arg_ref = new XDRvoid();
		RemoteAdapterList retval=new RemoteAdapterList();
		GetClient().Call(getAdapters, arg_ref,retval);
		return retval;
	}
	// ========================================
	public STATEntry getStatData_1(StatisticsRequest stEntry) throws IOException, RPCError {
		STATEntry retval=new STATEntry();
		// The request object is sent as given; resetStatData_1 sends the same StatisticsRequest
		// type under procedure 8.
		GetClient().Call(getStatData, stEntry,retval);
		return retval;
	}
	
	public FOSTATEntry getFOStatData_1() throws IOException, RPCError {
	    // Unlike getStatData_1, this takes no request and sends an XDRvoid.
	    XDRvoid arg_ref = new XDRvoid();
		FOSTATEntry retval=new FOSTATEntry();
		GetClient().Call(getFOStatData, arg_ref,retval);
		return retval;
	}	
	
	// ========================================
	public int resetStatData_1(StatisticsRequest stEntry) throws IOException, RPCError {
		XDRint retval=new XDRint();
		GetClient().Call(resetStatData, stEntry,retval);
		return retval.value;
	}
	// ========================================
	public int saveConfiguration_1(RemoteAdapterList arg_ref) throws IOException, RPCError {
		// saveConfiguration and applyConfiguration send the same RemoteAdapterList type but are
		// distinct procedures, 9 and 10. The stub performs no checks on the list.
		XDRint retval=new XDRint();
		GetClient().Call(saveConfiguration, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int applyConfiguration_1(RemoteAdapterList arg_ref) throws IOException, RPCError {
		XDRint retval=new XDRint();
		GetClient().Call(applyConfiguration, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public RemoteWWNList getAdapterPersistenanceList_1() throws IOException, RPCError {
		XDRvoid        arg_ref = new XDRvoid();
		RemoteWWNList  retval=new RemoteWWNList ();
		GetClient().Call(getAdapterPersistenanceList, arg_ref,retval);
		return retval;
	}
	// ========================================
	public int deleteAdapterFromPersistenanceList_1(int adapterNumber) throws IOException, RPCError {
		// The adapter number travels as an XDRint, and the server's int reply is returned as is.
		XDRint arg_ref = new XDRint();
		arg_ref.value = adapterNumber;
		XDRint  retval=new XDRint();
		GetClient().Call(deleteAdapterFromPersistenanceList, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public RemoteLinkStatusList getLinkStatus_1(int arg) throws IOException, RPCError {
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		// The int argument is sent as an XDRint, and the reply is decoded into a new
		// RemoteLinkStatusList.
		RemoteLinkStatusList  retval=new RemoteLinkStatusList();
		GetClient().Call(getLinkStatus, arg_ref,retval);
		return retval;
	}
	// ========================================
	public FibreNVRAM getFibreNVRAM_1(NVRAMRequest arg_ref) throws IOException, RPCError {
		// The NVRAMRequest is sent as given. The returned FibreNVRAM has the same type that
		// setFibreNVRAM_1 sends under procedure 15.
		FibreNVRAM  retval=new FibreNVRAM();
		GetClient().Call(getFibreNVRAM, arg_ref,retval);
		return retval;
	}
	// ========================================
	public int setFibreNVRAM_1(FibreNVRAM arg_ref) throws IOException, RPCError {
		XDRint  retval=new XDRint();
		GetClient().Call(setFibreNVRAM, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int setRawFibreNVRAM_1(RawFibreNVRAM arg_ref) throws IOException, RPCError {
		XDRint  retval=new XDRint();
		// Sends a RawFibreNVRAM instead of a FibreNVRAM, under procedure 16 instead of 15.
		GetClient().Call(setRawFibreNVRAM, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int setRawFlash_1(RawFlash arg_ref) throws IOException, RPCError {
		XDRint  retval=new XDRint();
		GetClient().Call(setRawFlash, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int getFlashSequence_1(int arg) throws IOException, RPCError {
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		XDRint  retval=new XDRint();
		// Both the argument and the result are plain ints, each carried in its own XDRint wrapper.
		GetClient().Call(getFlashSequence, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int replaceDevice_1(DeviceReplacementRequest arg_ref) throws IOException, RPCError {
		XDRint  retval=new XDRint();
		GetClient().Call(replaceDevice, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public int FOSetCurrentPath_1(CurrentPath arg_ref) throws IOException, RPCError {
		XDRint  retval=new XDRint();
		GetClient().Call(FOSetCurrentPath, arg_ref,retval);
		return retval.value;
	}
	// ========================================
	public LoopbackTestResult diagnosticsLoopbackTest_1(DiagnosticsParameter arg_ref) throws IOException,
			RPCError {
		LoopbackTestResult  retval=new LoopbackTestResult();
		// The two diagnostics stubs both take a DiagnosticsParameter. They differ only in
		// procedure number (22 or 23) and in result type.
		GetClient().Call(diagnosticsLoopbackTest, arg_ref, retval);
		return retval;
	}
	// ========================================
	public ReadWriteBufferTestResult diagnosticsReadWriteBufferTest_1(DiagnosticsParameter arg_ref)
			throws IOException, RPCError {
		ReadWriteBufferTestResult retval = new ReadWriteBufferTestResult();
		GetClient().Call(diagnosticsReadWriteBufferTest, arg_ref, retval);
		return retval;
	}
	// ========================================
	public int setPassword_1(SecurityUpdate arg_ref) throws IOException, RPCError {
		XDRint  retval=new XDRint();
		// The SecurityUpdate is sent as given under procedure 20, and the server's int reply is
		// returned unchanged.
		GetClient().Call(setPassword, arg_ref,retval);
		return retval.value;
	}
	// ========================================
} // qlremote
