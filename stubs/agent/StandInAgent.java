// Stand-in for the per-host agent (QLREMOTE 4397 v1): a plain simulation of one host read from a
// small data file, written from the program's callers (qms.hba.rpc.qlremote, RPCThread, the tab
// panels and AlarmServer). It commands no adapters; it only answers the way the program expects.
package agent;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;

import com.rennemex.qms.hba.rpc.*;
import com.rennemex.util.Encryption;

import org.acplt.oncrpc.server.OncRpcServerTransportRegistrationInfo;
import org.acplt.oncrpc.server.OncRpcUdpServerTransport;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stand-in agent. Start: java -cp target/classes:<deps> agent.StandInAgent [datafile]
 * (default datafile stubs/agent/host.properties). It serves QLREMOTE over TCP, registered with the
 * portmapper, answers the broadcast (procedure 0 over UDP on node.broadcast.port) and sends ALARMs
 * to the program's QLALARM at every address given by registerHost.
 */
public class StandInAgent extends JRPCServer
{
    public static final String DEFAULT_DATA_FILE = "stubs/agent/host.properties";

    HostInfo m_HostInfo = new HostInfo();
    // Master copy of the adapters, devices and LUNs; getAdapters sends it as it stands.
    AdapterEntry m_Adapters;
    String m_HostName;

    int m_iPollingInterval = 30;
    String m_Password;
    Hashtable m_NVRAM = new Hashtable();        // adapter number -> FibreNVRAM (current)
    Hashtable m_FlashSequence = new Hashtable(); // adapter number -> Integer
    Hashtable m_StatReset = new Hashtable();     // adapter number -> Long (time of last reset)
    Vector m_Persistence = new Vector();         // AdapterEntry kept in the persistence list
    Vector m_Registered = new Vector();          // GUI addresses (text) from registerHost
    Vector m_Shown = new Vector();               // device keys whose first path is already given
    long m_StartTime = System.currentTimeMillis();
    Random m_Random = new Random();

    public StandInAgent(String dataFile) throws Exception
    {
        super(qlremote.QLREMOTE, qlremote.QLREMOTEVERS, true);
        load(dataFile);
        Encryption encryption = new Encryption();
        if (encryption.isReady())
            m_Password = encryption.encrypt(m_Password);
    }

    public static void main(String[] args) throws Exception
    {
        StandInAgent agent = new StandInAgent(args.length > 0 ? args[0] : DEFAULT_DATA_FILE);
        agent.UnregisterServer();
        agent.RegisterServer(agent.StartTCP(0), 6);
        // The broadcast is answered on loopback only, at the port clnt_broadcast sends to.
        new OncRpcUdpServerTransport(new BroadcastListener(), InetAddress.getLoopbackAddress(),
            Integer.getInteger("node.broadcast.port", 4397).intValue(),
            new OncRpcServerTransportRegistrationInfo[] {
                new OncRpcServerTransportRegistrationInfo(qlremote.QLREMOTE, qlremote.QLREMOTEVERS) },
            8192).listen();
        System.out.println("Stand-in agent serving host " + agent.m_HostName + " (QLREMOTE 4397 v1).");
        Object forever = new Object();
        synchronized (forever) { forever.wait(); }
    }

    /** Answers only procedure 0 of the broadcast; it is never registered with the portmapper. */
    static class BroadcastListener extends JRPCServer
    {
        BroadcastListener() throws RPCError
        {
            super(qlremote.QLREMOTE, qlremote.QLREMOTEVERS, true);
        }

        public boolean DoCall(int proc, XDRStream in, XDRStream out)
        {
            return proc == 0;
        }
    }

    //------------------------------------------------------------------------
    // data file
    //
    void load(String dataFile) throws Exception
    {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(dataFile);
        p.load(in);
        in.close();

        // The program holds a local host under the first label of its name, lower-cased; alarms
        // must carry that name.
        m_HostName = new StringTokenizer(InetAddress.getLocalHost().getHostName(), ".").nextToken().toLowerCase();
        m_HostInfo.acName = chars(m_HostName, 64);
        m_HostInfo.acType = chars(p.getProperty("host.os.type", ""), 64);
        m_HostInfo.acVersion = chars(p.getProperty("host.os.version", ""), 64);
        m_HostInfo.acAgentVer = chars(p.getProperty("host.agent.version", ""), 64);
        String qldirect = p.getProperty("host.qldirect.version", "");
        m_HostInfo.iQLdirectPresent = qldirect.length() > 0 ? 1 : 0;
        m_HostInfo.acQLdirectVersion = chars(qldirect, 64);
        m_HostInfo.iViewByPortName = Integer.parseInt(p.getProperty("host.viewByPortName", "0"));
        // The program refuses an empty old password, so a changeable one must not be empty.
        m_Password = p.getProperty("host.password", "");

        AdapterEntry last = null;
        for (int a = 0; p.getProperty("adapter." + a + ".type") != null; a++)
        {
            String key = "adapter." + a + ".";
            AdapterEntry adapter = new AdapterEntry();
            adapter.iHANDLE = a;
            adapter.iAdapterNumber = a;
            adapter.iPortNumber = a;
            adapter.InterruptLevel = 10 + a;
            adapter.iBusCount = 1;
            adapter.acHardwareType = chars(p.getProperty(key + "type"), 64);
            adapter.acSerialnumber = chars(p.getProperty(key + "serial", ""), 64);
            adapter.acFirmwareVersion = chars(p.getProperty(key + "firmware", ""), 64);
            adapter.acBIOSVersion = chars(p.getProperty(key + "bios", ""), 64);
            adapter.acDeviceDriverVersion = chars(p.getProperty(key + "driver", ""), 64);
            adapter.acNodeName = wwn(p.getProperty(key + "node"));
            adapter.acPortName = wwn(p.getProperty(key + "port"));

            DeviceEntry lastDevice = null;
            StringTokenizer devices = new StringTokenizer(p.getProperty(key + "devices", ""), ", ");
            while (devices.hasMoreTokens())
            {
                DeviceEntry device = device(p, "device." + devices.nextToken() + ".", adapter.iAdapterNumber);
                if (lastDevice == null)
                    adapter.DeviceList = device;
                else
                    lastDevice.next = device;
                lastDevice = device;
                adapter.iDeviceCount++;
            }

            if (last == null)
                m_Adapters = adapter;
            else
                last.next = adapter;
            last = adapter;
            m_Persistence.addElement(adapter);
            m_NVRAM.put(new Integer(a), defaultNVRAM(adapter, 1));
            m_FlashSequence.put(new Integer(a), new Integer(1));
            m_StatReset.put(new Integer(a), new Long(m_StartTime));
        }
    }

    DeviceEntry device(Properties p, String key, int iAdapterNumber)
    {
        DeviceEntry device = new DeviceEntry();
        // The first adapter listing a device holds its visible, preferred and current path.
        boolean bFirst = !m_Shown.contains(key);
        m_Shown.addElement(key);
        device.acVendorId = chars(p.getProperty(key + "vendor", ""), 64);
        device.acProductId = chars(p.getProperty(key + "product", ""), 64);
        device.acProductRevision = chars(p.getProperty(key + "revision", ""), 64);
        device.iTarget = Integer.parseInt(p.getProperty(key + "target", "0"));
        device.iLoopId = Integer.parseInt(p.getProperty(key + "loopid", "0"));
        device.wFlags = 0x0002;         // public device
        device.lDeviceFlags = (short) ("0".equals(p.getProperty(key + "present")) ? 0 : 0x0001); // present, unless a failed disk
        device.cMultipathControl = (char) (bFirst ? 0 : 0x80); // visible on the first path, else hidden
        device.cNewMultipathControl = 0xFF;
        device.acPortId = new char[] { 0, 0, (char) (device.iLoopId & 0xFF), 0 };
        device.acNodeName = wwn(p.getProperty(key + "node"));
        device.acPortName = wwn(p.getProperty(key + "port"));

        LUNEntry last = null;
        StringTokenizer luns = new StringTokenizer(p.getProperty(key + "luns", "0"), ", ");
        while (luns.hasMoreTokens())
        {
            LUNEntry lun = new LUNEntry();
            lun.acVendorId = device.acVendorId;
            lun.acProductId = device.acProductId;
            lun.acProductRevision = device.acProductRevision;
            lun.iLun = Integer.parseInt(luns.nextToken());
            // The first path is the current and preferred one: enabled 0x80, preferred 0x40.
            lun.iCurrentPath = bFirst ? 1 : 0;
            lun.cMultipathControl = (char) (bFirst ? 0xC0 : 0x80);
            lun.cNewMultipathControl = 0xFF;
            if (last == null)
                device.LUNList = lun;
            else
                last.next = lun;
            last = lun;
            device.iNumberLUNs++;
        }
        return device;
    }

    /**
     * Every NVRAM here is built from these fixed values plus the adapter's node name, and nothing
     * is read from or written to an adapter. The setFibreNVRAM procedure stores the received
     * structure, and only getFibreNVRAM with REMOTE_MODE_INITIAL falls back to these values. That
     * fallback keeps the current sequence number.
     */
    FibreNVRAM defaultNVRAM(AdapterEntry adapter, int iSequenceNumber)
    {
        FibreNVRAM nvram = new FibreNVRAM();
        nvram.iSequenceNumber = iSequenceNumber;
        nvram.iAdapterNumber = adapter.iAdapterNumber;
        nvram.risc.acVersion[0] = 1;
        nvram.risc.iEnableFairness = 1;
        nvram.risc.iEnableFastPosting = 1;
        nvram.risc.iEnableFullLoginOnLip = 1;
        nvram.risc.iMaxFrameLength = 2048;
        nvram.risc.iMaxIocbAllocation = 256;
        nvram.risc.iExecutionThrottle = 16;
        nvram.risc.iRetryCount = 8;
        nvram.risc.iRetryDelay = 1;
        nvram.risc.acNodeName = adapter.acNodeName;
        nvram.risc.iLoginTimeout = 4;
        nvram.host.iEnableLipReset = 0;
        nvram.host.iEnableLipFullLogin = 1;
        nvram.host.iEnableTargetReset = 1;
        nvram.host.iResetDelay = 5;
        nvram.host.iPortDownRetryCount = 8;
        nvram.host.iMaxLunsPerTarget = 8;
        nvram.ext.iP2P = 2;
        return nvram;
    }

    //------------------------------------------------------------------------
    // QLREMOTE procedures
    //
    public synchronized boolean DoCall(int proc, XDRStream in, XDRStream out)
    {
        try
        {
            switch (proc)
            {
                case 0:
                    return true;
                case qlremote.registerHost:
                {
                    RegEntry entry = new RegEntry();
                    entry.xdr_decode(in);
                    if (!m_Registered.contains(text(entry.acHost)))
                        m_Registered.addElement(text(entry.acHost));
                    out.xdr_encode_int(0);
                    return true;
                }
                case qlremote.deregisterHost:
                {
                    RegEntry entry = new RegEntry();
                    entry.xdr_decode(in);
                    m_Registered.removeElement(text(entry.acHost));
                    out.xdr_encode_int(0);
                    return true;
                }
                case qlremote.getPollingInterval:
                    out.xdr_encode_int(m_iPollingInterval);
                    return true;
                case qlremote.setPollingInterval:
                    m_iPollingInterval = in.xdr_decode_int();
                    out.xdr_encode_int(0);
                    return true;
                case qlremote.getHostInfo:
                    m_HostInfo.xdr_encode(out);
                    return true;
                case qlremote.getAdapters:
                {
                    RemoteAdapterList list = new RemoteAdapterList();
                    list.value = m_Adapters;
                    list.xdr_encode(out);
                    return true;
                }
                case qlremote.getStatData:
                {
                    StatisticsRequest request = new StatisticsRequest();
                    request.xdr_decode(in);
                    statistics(request.iAdapterNumber).xdr_encode(out);
                    return true;
                }
                case qlremote.resetStatData:
                {
                    StatisticsRequest request = new StatisticsRequest();
                    request.xdr_decode(in);
                    m_StatReset.put(new Integer(request.iAdapterNumber), new Long(System.currentTimeMillis()));
                    out.xdr_encode_int(0);
                    return true;
                }
                case qlremote.saveConfiguration:
                case qlremote.applyConfiguration:
                {
                    RemoteAdapterList list = new RemoteAdapterList();
                    list.xdr_decode(in);
                    if (list.value == null || !passwordOk(list.value.security))
                    {
                        out.xdr_encode_int(RemoteStatus.INVALID_PASSWORD);
                        return true;
                    }
                    out.xdr_encode_int(0);
                    // Save checks the password and keeps nothing (the stand-in has no next start);
                    // only Apply changes what the agent answers.
                    if (proc == qlremote.applyConfiguration)
                    {
                        configure(list.value);
                        sendAlarm(m_Adapters.iAdapterNumber, qlalarm.ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE, 0, "");
                    }
                    return true;
                }
                case qlremote.getAdapterPersistenanceList:
                {
                    RemoteWWNList list = new RemoteWWNList();
                    for (int i = m_Persistence.size() - 1; i >= 0; i--)
                    {
                        WWNEntry entry = new WWNEntry();
                        entry.acWWN = ((AdapterEntry) m_Persistence.elementAt(i)).acNodeName;
                        entry.iNumber = ((AdapterEntry) m_Persistence.elementAt(i)).iAdapterNumber;
                        entry.next = list.value;
                        list.value = entry;
                    }
                    list.xdr_encode(out);
                    return true;
                }
                case qlremote.deleteAdapterFromPersistenanceList:
                    m_Persistence.removeElement(adapter(in.xdr_decode_int()));
                    out.xdr_encode_int(0);
                    return true;
                case qlremote.getLinkStatus:
                    linkStatus(adapter(in.xdr_decode_int())).xdr_encode(out);
                    return true;
                case qlremote.getFibreNVRAM:
                {
                    NVRAMRequest request = new NVRAMRequest();
                    request.xdr_decode(in);
                    FibreNVRAM nvram = (FibreNVRAM) m_NVRAM.get(new Integer(request.iAdapterNumber));
                    if (request.iMode == qlremote.REMOTE_MODE_INITIAL)
                        nvram = defaultNVRAM(adapter(request.iAdapterNumber), nvram.iSequenceNumber);
                    nvram.xdr_encode(out);
                    return true;
                }
                case qlremote.setFibreNVRAM:
                {
                    FibreNVRAM nvram = new FibreNVRAM();
                    nvram.xdr_decode(in);
                    int status = nextNVRAMSequence(nvram.iAdapterNumber, nvram.iSequenceNumber, nvram.security);
                    if (status >= 0)
                    {
                        nvram.iSequenceNumber = status;
                        nvram.security = new Security();
                        m_NVRAM.put(new Integer(nvram.iAdapterNumber), nvram);
                    }
                    out.xdr_encode_int(status);
                    return true;
                }
                case qlremote.setRawFibreNVRAM:
                {
                    RawFibreNVRAM raw = new RawFibreNVRAM();
                    raw.xdr_decode(in);
                    int status = nextNVRAMSequence(raw.iAdapterNumber, raw.iSequenceNumber, raw.security);
                    if (status >= 0)
                        ((FibreNVRAM) m_NVRAM.get(new Integer(raw.iAdapterNumber))).iSequenceNumber = status;
                    out.xdr_encode_int(status);
                    return true;
                }
                case qlremote.setRawFlash:
                {
                    RawFlash flash = new RawFlash();
                    flash.xdr_decode(in);
                    Integer key = new Integer(flash.iAdapterNumber);
                    int status = RemoteStatus.INVALID_PASSWORD;
                    if (passwordOk(flash.security))
                        status = flash.iSequenceNumber == ((Integer) m_FlashSequence.get(key)).intValue()
                            ? flash.iSequenceNumber + 1 : RemoteStatus.INVALID_SEQUENCE;
                    if (status >= 0)
                    {
                        m_FlashSequence.put(key, new Integer(status));
                        sendAlarm(flash.iAdapterNumber, qlalarm.ALARM_TYPE_ADAPTER_FLASH_CHANGE, status, "");
                    }
                    out.xdr_encode_int(status);
                    return true;
                }
                case qlremote.getFlashSequence:
                    out.xdr_encode_int(((Integer) m_FlashSequence.get(new Integer(in.xdr_decode_int()))).intValue());
                    return true;
                case qlremote.replaceDevice:
                {
                    DeviceReplacementRequest request = new DeviceReplacementRequest();
                    request.xdr_decode(in);
                    // Replacing a device here only checks the password and answers 0 or
                    // INVALID_PASSWORD. The adapter and device lists stay as they were.
                    out.xdr_encode_int(passwordOk(request.security) ? 0 : RemoteStatus.INVALID_PASSWORD);
                    return true;
                }
                case qlremote.setPassword:
                {
                    SecurityUpdate update = new SecurityUpdate();
                    update.xdr_decode(in);
                    int status = RemoteStatus.INVALID_PASSWORD;
                    if (!text(update.acNewPassword).equals(text(update.acVerifyPassword)))
                        status = RemoteStatus.INVALID_SEQUENCE;
                    else if (text(update.acOldPassword).equals(m_Password))
                    {
                        m_Password = text(update.acNewPassword);
                        status = 0;
                    }
                    out.xdr_encode_int(status);
                    return true;
                }
                case qlremote.getFOStatData:
                    foStatistics().xdr_encode(out);
                    return true;
                case qlremote.diagnosticsLoopbackTest:
                {
                    DiagnosticsParameter parameter = new DiagnosticsParameter();
                    parameter.xdr_decode(in);
                    // The loopback test reports "Passed" for any parameters without testing
                    // anything. The decoded parameter is read and then ignored.
                    LoopbackTestResult result = new LoopbackTestResult();
                    result.acLoopbackTestMessage = chars("Passed", 16);
                    result.xdr_encode(out);
                    return true;
                }
                case qlremote.diagnosticsReadWriteBufferTest:
                {
                    DiagnosticsParameter parameter = new DiagnosticsParameter();
                    parameter.xdr_decode(in);
                    // Each device of the adapter gets a "Passed" result tagged with its loop ID,
                    // built by prepending, so the list comes out in reverse device order; no
                    // buffer is written or read. An adapter with no devices still answers one
                    // empty result. An unknown adapter number makes adapter() give null, the loop
                    // throws, and the catch below turns that into a false return.
                    ReadWriteBufferTestResult first = null;
                    for (DeviceEntry d = adapter(parameter.iAdapterNumber).DeviceList; d != null; d = d.next)
                    {
                        ReadWriteBufferTestResult result = new ReadWriteBufferTestResult();
                        result.acReadWriteBufferTestMessage = chars("Passed", 16);
                        result.iLoopID = d.iLoopId;
                        result.next = first;
                        first = result;
                    }
                    if (first == null)
                        first = new ReadWriteBufferTestResult();
                    first.xdr_encode(out);
                    return true;
                }
                case qlremote.FOSetCurrentPath:
                {
                    CurrentPath path = new CurrentPath();
                    path.xdr_decode(in);
                    out.xdr_encode_int(setCurrentPath(path));
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("Stand-in agent: procedure " + proc + " failed: " + e);
        }
        return false;
    }

    //------------------------------------------------------------------------
    // state helpers
    //
    AdapterEntry adapter(int iAdapterNumber)
    {
        for (AdapterEntry a = m_Adapters; a != null; a = a.next)
            if (a.iAdapterNumber == iAdapterNumber)
                return a;
        return null;
    }

    boolean passwordOk(Security security)
    {
        return text(security.acPassword).equals(m_Password);
    }

    /** -3 for a wrong password, -2 for a stale number, else the new number (and an alarm). */
    int nextNVRAMSequence(int iAdapterNumber, int iSequenceNumber, Security security)
    {
        if (!passwordOk(security))
            return RemoteStatus.INVALID_PASSWORD;
        FibreNVRAM current = (FibreNVRAM) m_NVRAM.get(new Integer(iAdapterNumber));
        if (current.iSequenceNumber != iSequenceNumber)
            return RemoteStatus.INVALID_SEQUENCE;
        sendAlarm(iAdapterNumber, qlalarm.ALARM_TYPE_ADAPTER_NVRAM_CHANGE, iSequenceNumber + 1, "");
        return iSequenceNumber + 1;
    }

    /** Keeps the multipath control and LUN mask values the program sends. */
    void configure(AdapterEntry received)
    {
        for (; received != null; received = received.next)
        {
            AdapterEntry adapter = adapter(received.iAdapterNumber);
            for (DeviceEntry r = received.DeviceList; adapter != null && r != null; r = r.next)
            {
                for (DeviceEntry d = adapter.DeviceList; d != null; d = d.next)
                {
                    if (!same(d.acNodeName, r.acNodeName) || !same(d.acPortName, r.acPortName))
                        continue;
                    d.cMultipathControl = (char) (r.cNewMultipathControl & 0xFF);
                    for (LUNEntry rl = r.LUNList; rl != null; rl = rl.next)
                        for (LUNEntry l = d.LUNList; l != null; l = l.next)
                            if (l.iLun == rl.iLun)
                                l.cMultipathControl = (char) (rl.cNewMultipathControl & 0xFF);
                }
            }
        }
    }

    int setCurrentPath(CurrentPath path)
    {
        boolean bFound = false;
        for (AdapterEntry a = m_Adapters; a != null; a = a.next)
            for (DeviceEntry d = a.DeviceList; d != null; d = d.next)
                if (same(d.acNodeName, path.acNodeName))
                    for (LUNEntry l = d.LUNList; l != null; l = l.next)
                        if (l.iLun == path.iLUN)
                        {
                            boolean bCurrent = a.iAdapterNumber == path.iAdapterNumber
                                && same(d.acPortName, path.acPortName);
                            l.iCurrentPath = bCurrent ? 1 : 0;
                            bFound |= bCurrent;
                        }
        if (!bFound)
            return RemoteStatus.BAD;
        sendAlarm(path.iAdapterNumber, qlalarm.ALARM_TYPE_CURRENT_PATH_CHANGE, 0,
            wwnString(path.acNodeName) + "," + wwnString(path.acPortName) + "," + path.iLUN);
        return 0;
    }

    /**
     * Statistics are made up, not read from an adapter, and grow with the seconds since the last
     * reset. The IO rate is random from 900 to 1199 per second, and the byte rate is that times
     * 4096. For example, 120 s after a reset gives lIOCount 120000, lInterrupt 132000, and zero
     * controller errors (120/600), device errors (120/900) and resets (120/3600).
     */
    STATEntry statistics(int iAdapterNumber)
    {
        long seconds = (System.currentTimeMillis()
            - ((Long) m_StatReset.get(new Integer(iAdapterNumber))).longValue()) / 1000;
        STATEntry stat = new STATEntry();
        stat.lIOPerSec = 900 + m_Random.nextInt(300);
        stat.lBytesPerSec = stat.lIOPerSec * 4096;
        stat.lIOCount = (int) (seconds * 1000);
        stat.lInterrupt = (int) (seconds * 1100);
        stat.lControllerError = (int) (seconds / 600);
        stat.lDeviceError = (int) (seconds / 900);
        stat.lReset = (int) (seconds / 3600);
        return stat;
    }

    /**
     * Failover counts are derived from uptime instead of real traffic. Each adapter gets seconds ×
     * (1000 + 100 × its number) plus a random 0 to 499 IOs, split into low and high 32-bit words,
     * with bytes taken as IOs × 4096. Entries are prepended, so the last adapter comes first.
     */
    FOSTATEntry foStatistics()
    {
        long seconds = (System.currentTimeMillis() - m_StartTime) / 1000;
        FOSTATEntry first = null;
        for (AdapterEntry a = m_Adapters; a != null; a = a.next)
        {
            long io = seconds * (1000 + 100 * a.iAdapterNumber) + m_Random.nextInt(500);
            FOSTATEntry stat = new FOSTATEntry();
            stat.cScsiPortNumber = (char) a.iPortNumber;
            stat.iAdapterNumber = a.iAdapterNumber;
            stat.lIosRequestedLow = (int) io;
            stat.lIosRequestedHigh = (int) (io >>> 32);
            stat.lIosExecutedLow = (int) io;
            stat.lIosExecutedHigh = (int) (io >>> 32);
            stat.lBytesRequestedLow = (int) (io * 4096);
            stat.lBytesRequestedHigh = (int) ((io * 4096) >>> 32);
            stat.lBytesExecutedLow = (int) (io * 4096);
            stat.lBytesExecutedHigh = (int) ((io * 4096) >>> 32);
            stat.next = first;
            first = stat;
        }
        return first;
    }

    /** One entry for the adapter, then one per device, as the link status table reads them. */
    RemoteLinkStatusList linkStatus(AdapterEntry adapter)
    {
        // Link error counts are derived from minutes since start, not read from the link. The
        // adapter entry has minutes + 2 losses of sync. Each device has minutes/30 link failures,
        // minutes/10 losses of sync and minutes/20 CRC errors; for example, 60 minutes gives 2, 6
        // and 3.
        long minutes = (System.currentTimeMillis() - m_StartTime) / 60000;
        RemoteLinkStatusList list = new RemoteLinkStatusList();
        LinkStatusEntry last = new LinkStatusEntry();
        // The adapter's link came up with two losses of sync, so totals are not all zero.
        last.lLossOfSyncCount = (int) minutes + 2;
        list.value = last;
        for (DeviceEntry d = adapter.DeviceList; d != null; d = d.next)
        {
            last.next = new LinkStatusEntry();
            last = last.next;
            last.wLoopID = (short) d.iLoopId;
            last.lLinkFailureCount = (int) (minutes / 30);
            last.lLossOfSyncCount = (int) (minutes / 10);
            last.lInvalidCrcCount = (int) (minutes / 20);
        }
        return list;
    }

    /** Sends an ALARM to every registered program, on its own thread after the reply. */
    void sendAlarm(final int iAdapterNumber, final int iType, final int iParam, final String param)
    {
        final Object[] hosts = m_Registered.toArray();
        new Thread() {
            public void run()
            {
                // The 300 ms pause lets the reply to the procedure that caused the alarm go out
                // first. The address list is copied beforehand, so a registerHost or
                // deregisterHost call during the pause does not change who gets this alarm.
                try { Thread.sleep(300); } catch (InterruptedException e) {}
                ALARM alarm = new ALARM();
                alarm.host = chars(m_HostName, qlalarm.MAX_HOSTNAME_LENGTH);
                alarm.iAdapterNumber = iAdapterNumber;
                alarm.iType = iType;
                alarm.iParam = iParam;
                alarm.param = chars(param, qlalarm.MAX_PARAM_LENGTH);
                for (int i = 0; i < hosts.length; i++)
                {
                    try
                    {
                        new qlalarm(InetAddress.getByName((String) hosts[i]), "tcp").alarmNotify_1(alarm);
                    }
                    catch (Exception e)
                    {
                        System.out.println("Stand-in agent: alarm to " + hosts[i] + " failed: " + e);
                    }
                }
            }
        }.start();
    }

    //------------------------------------------------------------------------
    // text helpers
    //
    static char[] chars(String s, int n)
    {
        char[] c = new char[n];
        s.getChars(0, Math.min(s.length(), n - 1), c, 0);
        return c;
    }

    /** Text up to the first NUL. */
    static String text(char[] c)
    {
        int n = 0;
        while (n < c.length && c[n] != 0)
            n++;
        return new String(c, 0, n);
    }

    /** "20-00-00-E0-8B-04-2A-10" to 8 raw bytes. */
    static char[] wwn(String s)
    {
        char[] c = new char[8];
        StringTokenizer t = new StringTokenizer(s, "-:");
        for (int i = 0; i < 8; i++)
            c[i] = (char) Integer.parseInt(t.nextToken(), 16);
        return c;
    }

    static String wwnString(char[] c)
    {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < 8; i++)
        {
            String hex = Integer.toHexString(c[i] & 0xFF).toUpperCase();
            s.append(i > 0 ? "-" : "").append(hex.length() == 1 ? "0" : "").append(hex);
        }
        return s.toString();
    }

    static boolean same(char[] a, char[] b)
    {
        for (int i = 0; i < 8; i++)
            if ((a[i] & 0xFF) != (b[i] & 0xFF))
                return false;
        return true;
    }
}
