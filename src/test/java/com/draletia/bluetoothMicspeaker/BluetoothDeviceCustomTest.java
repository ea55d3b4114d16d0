/*
 * Checks the values BluetoothDeviceCustom derives from what it is given. These are the distance
 * band guessed from RSSI, the RSSI text, and the numbered names given to unnamed devices. They
 * also include the class, major class, service set and bond state names read from a device.
 */
package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.draletia.bluetoothMicspeaker.Helper.BluetoothDeviceCustom;
import com.draletia.bluetoothMicspeaker.Services.BluetoothService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceCustomTest {

    /**
     * Builds a device from a fixed name and address, the given RSSI and a trailing 0, and returns
     * only its range text.
     */
    private static String range(int rssi) {
        return new BluetoothDeviceCustom("Device", "00:11:22:33:44:01", rssi, 0).getRange();
    }

    @Test
    public void rangeBandsAndTheirEdges() {
        // The values come in pairs around each edge: -39 is still 0.5m but -40 is 1m, so an edge
        // value falls into the farther band, and -90 or below gives 6+ m.
        int[] rssi = {-39, -40, -59, -60, -69, -70, -74, -75, -79, -80, -84, -85, -89, -90};
        String[] range = {"0.5m", "1m", "1m", "2m", "2m", "3m", "3m", "4m", "4m", "5m", "5m",
                "6m", "6m", "6+ m"};
        for (int i = 0; i < rssi.length; i++) {
            assertEquals("rssi " + rssi[i], range[i], range(rssi[i]));
        }
        // Short.MIN_VALUE stands for no reading and prints as ---, while any other RSSI prints as
        // its number.
        assertEquals("---", new BluetoothDeviceCustom("D", "M", Short.MIN_VALUE, 0).getRssiString());
        assertEquals("-50", new BluetoothDeviceCustom("D", "M", -50, 0).getRssiString());
    }

    @Test
    public void unnamedDevicesAreNumberedOncePerMac() {
        // The starting number depends on unnamed devices made earlier in the run, so it is read
        // from the first name and the later names are checked against it.
        String first = new BluetoothDeviceCustom(Host.device("00:11:22:33:55:01", null, 0,
                BluetoothDevice.BOND_NONE), -50, false).getName();
        int n = Integer.parseInt(first.replaceAll("\\D", ""));
        assertEquals("Unknown Device (" + n + ")", first);
        // An empty name counts as unnamed too and takes the next number.
        assertEquals("Unknown Device (" + (n + 1) + ")", new BluetoothDeviceCustom(Host.device(
                "00:11:22:33:55:02", "", 0, BluetoothDevice.BOND_NONE), -50, false).getName());
        // The same MAC seen again gets its first number back instead of a new one.
        assertEquals(first, new BluetoothDeviceCustom(Host.device("00:11:22:33:55:01", null, 0,
                BluetoothDevice.BOND_NONE), -50, false).getName());
    }

    @Test
    public void classNamesServicesAndBondState() {
        // One class int carries the device class and the service bits together, so OR-ing in AUDIO
        // and RENDER adds two services without changing the device class.
        int headphones = BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                | BluetoothClass.Service.AUDIO | BluetoothClass.Service.RENDER;
        BluetoothDeviceCustom device = new BluetoothDeviceCustom(Host.device("00:11:22:33:44:01",
                "Headset", headphones, BluetoothDevice.BOND_BONDED), -50, false);
        assertEquals("Audio Video Headphones", device.getBluetoothDeviceClassName());
        assertEquals("Audio Video", device.getBluetoothDeviceMajorClassName());
        assertEquals(EnumSet.of(BluetoothService.AUDIO, BluetoothService.RENDER),
                device.getBluetoothDeviceKnownSupportedServices());
        assertEquals("Paired", device.getBluetoothDeviceBondState());

        // Class 0 has no known device class, so its name is Unknown, and its major class bits are
        // 0, which is MISC.
        BluetoothDeviceCustom unclassed = new BluetoothDeviceCustom(Host.device(
                "00:11:22:33:44:02", "Tag", 0, BluetoothDevice.BOND_BONDING), -50, false);
        assertEquals("Unknown", unclassed.getBluetoothDeviceClassName());
        assertEquals("Misc", unclassed.getBluetoothDeviceMajorClassName());
        assertEquals("Pairing", unclassed.getBluetoothDeviceBondState());

        // A device with no class at all reports Uncategorized and an empty service set, unlike
        // class 0, which reports Misc.
        BluetoothDeviceCustom classless = new BluetoothDeviceCustom(
                ShadowBluetoothDevice.newInstance("00:11:22:33:44:03"), -50, false);
        assertEquals("Unknown", classless.getBluetoothDeviceClassName());
        assertEquals("Uncategorized", classless.getBluetoothDeviceMajorClassName());
        assertEquals(EnumSet.noneOf(BluetoothService.class),
                classless.getBluetoothDeviceKnownSupportedServices());
    }
}
