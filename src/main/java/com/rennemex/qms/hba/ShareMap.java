package com.rennemex.qms.hba;

import java.util.Hashtable;
import java.util.Vector;

/*
 * This is a mapping of which hosts can see which devices.
 */

public class ShareMap {
    /**
     * Maps a device key string to a Vector of the Hosts that see that device. Devices with equal
     * keys share one entry even when they are different objects.
     */
    private Hashtable m_DeviceHostMap = new Hashtable();
    /**
     * Maps a LUN key string to a Vector of the Devices that expose that LUN.
     */
    private Hashtable m_LunDeviceMap = new Hashtable();
    /**
     * Maps a device key string to a Vector of the Device instances that have that key.
     */
    private Hashtable m_DeviceMap = new Hashtable();

    /**
     * Constructor
     */
    public ShareMap() {
    }

    /**
     * Add a host and all the devices it can see to the map.
     *
     * @param host The host to add.
     */
    public void addHost(Host host) {
        Adapter adapters[] = host.getAdapterList();
        Device devices[] = null;
        String key = null;

        // add all the devices a host can see.
        for (int i = 0; i < adapters.length; i++) {
            devices = adapters[i].getDeviceList();

            for (int j = 0; j < devices.length; j++) {
                key = getDeviceKey(devices[j]);

                // The device's LUNs are registered on every call, even when this host is already
                // recorded for the device.
                addDevice(devices[j]);

                Vector instances = (Vector)m_DeviceMap.get(key);
                if (instances == null) {
                    instances = new Vector();
                    m_DeviceMap.put(key, instances);
                }
                instances.addElement(devices[j]);

                Vector hosts = (Vector)m_DeviceHostMap.get(key);

                if (hosts == null) {
                    hosts = new Vector();
                }

                // A host is added once per device key; the put stores a newly created Vector and
                // is harmless for an existing one.
                if (!hosts.contains(host)) {
                    hosts.addElement(host);
                    m_DeviceHostMap.put(key, hosts);
                }
            }
        }
    }

    /**
     * Add a device and all of its luns.
     *
     * @param dev The device to add.
     */
    private void addDevice(Device dev) {
        Object luns[] = dev.getLUNList();

        for (int i = 0; i < luns.length; i++) {
            String key = getLunKey((LUN)luns[i]);
            Vector devices = (Vector)m_LunDeviceMap.get(key);

            if (devices == null) {
                devices = new Vector();
            }

            if (!devices.contains(dev)) {
                devices.addElement(dev);
                m_LunDeviceMap.put(key, devices);
            }
        }
    }

    /**
     * Get a list of all the hosts which can see this device.
     *
     * @param device The device.
     *
     * @return An array of Host objects.
     */
    public Host[] getHostsForDevice(Device device) {
        String key = getDeviceKey(device);
        Vector vechosts = (Vector)m_DeviceHostMap.get(key);
        Host hosts[] = null;

        if (vechosts == null) {
            hosts = new Host[0];
        } else {
            hosts = new Host[vechosts.size()];
            // Callers get a new array, so changing it leaves the map untouched.
            vechosts.copyInto(hosts);
        }

        return hosts;
    }

    /**
     * Get a list of all the hosts which can see this lun.
     *
     * @param lun The LUN.
     *
     * @return An array of Host objects.
     */
    public Host[] getHostsForLun(LUN lun) {
        Device devices[] = getDevicesForLUN(lun);
        Vector vecHosts = new Vector();

        for (int i = 0; i < devices.length; i++) {
            Host hosts[] = getHostsForDevice(devices[i]);

            for (int j = 0; j < hosts.length; j++) {
                // A host that reaches the LUN through several devices is listed only once.
                if (!vecHosts.contains(hosts[j])) {
                    vecHosts.addElement(hosts[j]);
                }
            }
        }

        Host[] retHosts = new Host[vecHosts.size()];
        vecHosts.copyInto(retHosts);

        return retHosts;
    }

    /**
     * Get a list of all the devices which are connected to a LUN.
     *
     * @param lun The LUN.
     *
     * @return An array of the Device objects.
     */
    public Device[] getDevicesForLUN(LUN lun) {
        String key = getLunKey(lun);
        Vector vecDevices = (Vector)m_LunDeviceMap.get(key);
        Device[] devices = null;

        if (vecDevices == null) {
            devices = new Device[0];
        } else {
            devices = new Device[vecDevices.size()];
            vecDevices.copyInto(devices);
        }

        return devices;
    }

    /**
     * Check whether a host in the map sees this device.
     */
    public boolean isDeviceShared(Device device) {
        return m_DeviceHostMap.containsKey(getDeviceKey(device));
    }

    /**
     * Check whether a device in the map exposes this lun.
     */
    public boolean isLunShared(LUN lun) {
        return m_LunDeviceMap.containsKey(getLunKey(lun));
    }

    /**
     * Get the Device objects in the map that are the same device.
     */
    public Device[] getInstancesForDevice(Device device) {
        Vector vecDevices = (Vector)m_DeviceMap.get(getDeviceKey(device));
        Device[] devices = new Device[vecDevices == null ? 0 : vecDevices.size()];

        if (vecDevices != null) {
            vecDevices.copyInto(devices);
        }

        return devices;
    }

    /**
     * Get the LUN objects in the map that are the same lun.
     */
    public LUN[] getInstancesForLun(LUN lun) {
        Device devices[] = getDevicesForLUN(lun);
        LUN luns[] = new LUN[devices.length];

        for (int i = 0; i < devices.length; i++) {
            luns[i] = devices[i].getLunObject(lun.getLun());
        }

        return luns;
    }

    /**
     * Get a map key for the LUN object.
     *
     * @param lun The LUN to get a key for.
     *
     * @return The key.
     */
    private String getLunKey(LUN lun) {
        Device device = lun.getDevice();

        // The LUN number is appended after a separator: device key "0,1,2" with LUN 3 gives
        // "0,1,2/3".
        return getDeviceKey(device) + "/" + lun.getLun();
    }

    /**
     * Get a map key for the Device object.
     *
     * @param device The device to get a key for.
     *
     * @return The key.
     */
    private String getDeviceKey(Device device) {
        String key = null;

        // The device must have an adapter. SCSI devices are keyed by "bus,target,lun"; all others
        // by node name followed by target.
        if (device.getAdapter().isSCSIAdapter()) {
            key = device.getBus() +
                "," + device.getTarget() +
                "," + device.getLun();
        } else {
            key = device.getNodeName() + device.getTarget();
        }

        return key;
    }
}
