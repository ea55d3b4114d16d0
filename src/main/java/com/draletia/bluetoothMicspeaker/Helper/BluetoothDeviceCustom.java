/*
 * Wraps a discovered Bluetooth device with a snapshot of its address, type, bond state, major
 * class, signal strength and discovery time. It adds readable text for bond state, class, range
 * and RSSI. A device found without a name gets a generated label, and a static map holds that
 * label per MAC address, so the same device found again keeps it. A name set later through setName
 * replaces the label for every later instance. Equality and hash use the MAC alone, so instances
 * deduplicate in sets and maps.
 */
package com.draletia.bluetoothMicspeaker.Helper;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.draletia.bluetoothMicspeaker.Services.BluetoothService;

import dev.alt236.bluetoothlelib.resolvers.BluetoothClassResolver;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class BluetoothDeviceCustom
{

    private BluetoothDevice bluetooth_device;
    private String name;
    /**
     * Guards the counter and the name map while a generated name is looked up or created.
     */
    private final static Object lock = new Object();
    /**
     * Counts generated names across all instances and is never reset, so labels keep rising.
     */
    private static volatile int deviceNum = 0;
    private boolean Is_LE_Device;
    private int bondState;
    /**
     * Per-MAC display names shared by every instance, filled by getNewName and setName.
     */
    private static volatile HashMap<String, String> deviceNames = new HashMap<>();
    private int type;
    private int deviceClass;
    private String mac;
    private int rssi;
    private long lastDiscovered;
    /**
     * Filled on first use; transient, so Java serialization leaves it out.
     */
    private transient Set<BluetoothService> mServiceSet;


    /**
     * The values read here are a snapshot. getBluetoothDeviceBondState asks the device again, so
     * it shows later bond changes, while getBondState keeps the value taken here.
     */
    public BluetoothDeviceCustom(BluetoothDevice bluetooth_device, int rssi, boolean Is_LE_Device){
        this.mac = bluetooth_device.getAddress();
        this.type = bluetooth_device.getType();
        this.bondState = bluetooth_device.getBondState();
        this.bluetooth_device = bluetooth_device;
        this.Is_LE_Device = Is_LE_Device;
        // Stores only the major class; a device with no class is recorded as uncategorized.
        this.deviceClass = (bluetooth_device.getBluetoothClass() != null) ?
                bluetooth_device.getBluetoothClass().getMajorDeviceClass() :  BluetoothClass.Device.Major.UNCATEGORIZED;
        this.rssi = rssi;
        this.lastDiscovered = new Date().getTime();
        // A missing or empty platform name is replaced by a generated or remembered one.
        if (bluetooth_device.getName() == null || bluetooth_device.getName().isEmpty())
        {
            getNewName();
        }
        else
        {
            this.name = bluetooth_device.getName();
        }
    }

    /**
     * Example: the first two unnamed MACs found get Unknown Device (1) and Unknown Device (2). If
     * the first MAC is seen again, it reuses (1) without raising the counter.
     */
    private void getNewName(){
        synchronized (lock){
            if(deviceNames.containsKey(mac)){
                 name = deviceNames.get(mac);
            } else{
                deviceNum++;
                  name = "Unknown Device (" + deviceNum + ")";
                deviceNames.put(mac, name);
            }
        }
    }
    /**
     * Builds an entry without a platform device, so bluetooth_device stays null until
     * setBluetoothDevice is called. Bond state and class stay 0, and the name is used as given
     * without being stored in the shared map.
     */
    public BluetoothDeviceCustom(String name, String mac, int rssi, int type){
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
        this.type = type;
        this.lastDiscovered = new Date().getTime();
    }

    public int getType() {     return type;  }

    public void setType(int type){ this.type = type;  }

    /**
     * Equality and the hash depend only on the MAC address.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BluetoothDeviceCustom)) {
            return false;
        }

        BluetoothDeviceCustom device = (BluetoothDeviceCustom) obj;
        return (mac.equals(device.mac));
    }

    @Override
    public int hashCode() {
        return mac.hashCode();
    }

    public BluetoothDevice getBluetoothDevice()
    {
        return bluetooth_device;
    }

    public String getBluetoothDeviceBondState()
    {
        return resolveBondingState(bluetooth_device.getBondState());
    }

    /**
     * A device with no class, or a device class of 0, is reported as "Unknown" without calling
     * the resolver.
     */
    public String getBluetoothDeviceClassName()
    {
        return (bluetooth_device.getBluetoothClass() != null && bluetooth_device.getBluetoothClass().getDeviceClass() != 0) ?  BluetoothClassResolver.resolveDeviceClass(bluetooth_device.getBluetoothClass().getDeviceClass()) :
                "Unknown";
    }
    /**
     * Resolves the stored major-class snapshot, not the device's current class.
     */
    public String getBluetoothDeviceMajorClassName()
    {
        return BluetoothClassResolver.resolveMajorDeviceClass(deviceClass);
    }

    /**
     * Built once, on first call, from the services the device class advertises, then returned
     * unmodifiable. A device with no class advertises none.
     */
    public Set<BluetoothService> getBluetoothDeviceKnownSupportedServices()
    {
        // The second check inside the lock stops two callers from both building the set.
        if (mServiceSet == null)
        {
            synchronized (this)
            {
                if (mServiceSet == null)
                {
                    final Set<BluetoothService> serviceSet = new HashSet<BluetoothService>();
                    for (BluetoothService knownService : BluetoothService.values())
                    {
                        if (bluetooth_device.getBluetoothClass() != null && bluetooth_device.getBluetoothClass().hasService(knownService.getAndroidConstant()))
                        {
                            serviceSet.add(knownService);
                        }
                    }
                    mServiceSet = Collections.unmodifiableSet(serviceSet);
                }
            }
        }
        return mServiceSet;
    }

    public int getBondState()
    {
        return bondState;
    }
    public int getDeviceClass()
    {
        return deviceClass;
    }
    public long getLastDiscovered()
    {
        return lastDiscovered;
    }
    public String getMac()
    {
        return mac;
    }
    public String getName()
    {
        return name;
    }

    public String getRange() {
        try {
            // Maps signal strength to a rough distance, first threshold wins. For example, -55 is
            // not above -40 but is above -60, giving 1m; -90 or lower, including Short.MIN_VALUE,
            // gives 6+ m.
            return rssi > -40 ? "0.5m" : rssi > -60 ? "1m" : rssi > -70 ? "2m" : rssi > -75 ? "3m" : rssi > -80 ? "4m" : rssi > -85 ? "5m" : rssi > -90 ? "6m" : "6+ m";
        }catch (Exception e){
            return null;
        }
    }

    public int getRssi(){return rssi;}
    public String getRssiString(){
        // Short.MIN_VALUE, the "no signal" value, displays as "---".
        if (rssi == Short.MIN_VALUE){ return "---";}
        return String.valueOf(rssi);
    }
    /**
     * Turns platform bond constants into labels; any other value reads Unknown.
     */
    private static String resolveBondingState(final int state)
    {
        switch (state)
        {
            case BluetoothDevice.BOND_BONDED:
            {
                return "Paired";
            }
            case BluetoothDevice.BOND_BONDING:
            {
                return "Pairing";
            }
            case BluetoothDevice.BOND_NONE:
            {
                return "Unbonded";
            }
            default:
            {
                return "Unknown";
            }
        }
    }
    public boolean is_LE_Device()
    {
        return Is_LE_Device;
    }
    public void setBluetoothDevice(BluetoothDevice dev)
    {
        this.bluetooth_device = dev;
    }
    public void setBondState(int bondState)
    {
        this.bondState = bondState;
    }
    public void setDeviceClass(int deviceClass)
    {
        this.deviceClass = deviceClass;
    }
    public void setLastDiscovered(long lastDiscovered)
    {
        this.lastDiscovered = lastDiscovered;
    }
    /**
     * The MAC drives equality and hash, so changing it on an instance already held in a hash-based
     * set or map leaves that instance under its old hash.
     */
    public void setMac(String mac)
    {
        this.mac = mac;
    }

    /**
     * Also records the name for this MAC, so a later discovery of the same address without a
     * platform name picks it up instead of a generated label.
     */
    public void setName(String name)
    {
        this.name = name;
        deviceNames.put(mac, name);
    }
    public void setRssi(int rssi)
    {
        this.rssi = rssi;
    }
    public void set_LE_Device(boolean is_LE_Device)
    {
        Is_LE_Device = is_LE_Device;
    }
}
