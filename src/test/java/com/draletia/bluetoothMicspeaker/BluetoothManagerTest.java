/*
 * Tests BluetoothManager's scan cycles against Robolectric's shadow adapter and main looper.
 * Caller stands in for a listening activity, broadcasts stand in for the radio, and idling the
 * looper makes time pass. The checks cover classic, LE and paired scans, one entry per MAC in each
 * report, MAC filters, and a watched MAC that ends a cycle early. They also cover RSSI reset for a
 * stale device, adapter on and off callbacks, and when playSound may play.
 */
package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ContextWrapper;
import android.content.Intent;

import com.draletia.bluetoothMicspeaker.Helper.BluetoothDeviceCustom;
import com.draletia.bluetoothMicspeaker.Helper.BluetoothManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {
    private static final String A = "00:11:22:33:44:0A";
    private static final String B = "00:11:22:33:44:0B";

    /** A caller's context that listens, as an activity of the caller would. */
    static class Caller extends ContextWrapper implements BluetoothManager.BluetoothScanListener,
            BluetoothManager.BluetoothStateListener {
        /**
         * One string per device, made of name, MAC and RSSI, so a whole report compares as a list.
         */
        final List<List<String>> reports = new ArrayList<>();
        int on;
        int off;

        /**
         * registerReceiver on a ContextWrapper goes to its base, here the application, which is
         * why the tests look for receivers on the application.
         */
        Caller() {
            super(Host.app());
        }

        @Override
        public void onScanFinished(ArrayList<BluetoothDeviceCustom> devices) {
            List<String> report = new ArrayList<>();
            for (BluetoothDeviceCustom device : devices) {
                report.add(device.getName() + " " + device.getMac() + " " + device.getRssi());
            }
            reports.add(report);
        }

        @Override
        public void bluetoothOn() {
            on++;
        }

        @Override
        public void bluetoothOff() {
            off++;
        }
    }

    private BluetoothAdapter adapter;
    private BluetoothManager manager;
    private Caller caller;

    @Before
    public void setUp() {
        adapter = Host.adapter(true);
        manager = new BluetoothManager();
        caller = new Caller();
    }

    /**
     * Sends ACTION_FOUND for a headphones-class device, putting the RSSI in as a short, the type
     * that extra uses.
     */
    private static void found(String mac, String name, int rssi) {
        Host.broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, Host.device(mac, name,
                        BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES, BluetoothDevice.BOND_NONE))
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi));
    }

    /**
     * Runs every main-looper post that falls due within the given time, such as the end of a scan
     * cycle.
     */
    private static void pass(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void classicScanCyclesReportOneEntryPerMacUntilStopped() {
        manager.setScanningClassic(true);
        manager.onResume(caller);
        manager.startScan();
        assertTrue(adapter.isDiscovering());
        found(A, "Speaker", -50);
        found(B, "Phone", -80);
        found(A, "Speaker", -60);
        // Found devices are gathered, not reported one by one, so nothing reaches the caller
        // before the cycle ends.
        assertTrue(caller.reports.isEmpty());

        // After 5 s one report arrives: A's second reading, -60, replaced its first, so A appears
        // once with the newest RSSI and keeps its first-seen place.
        pass(5000);
        assertEquals(Collections.singletonList(List.of("Speaker " + A + " -60", "Phone " + B + " -80")),
                caller.reports);
        assertFalse(adapter.isDiscovering());
        // Discovery restarts only after a one-second pause between cycles.
        pass(1000);
        assertTrue("the next cycle starts after the pause", adapter.isDiscovering());

        manager.stopScan();
        assertFalse(adapter.isDiscovering());
        // After stopScan, neither 20 s of time nor a new cycle produces another report.
        pass(20000);
        assertEquals(1, caller.reports.size());
        assertFalse(adapter.isDiscovering());

        assertTrue(shadowOf(Host.app()).hasReceiverForIntent(new Intent(BluetoothDevice.ACTION_FOUND)));
        // onPause unregisters the receiver that onResume registered, so the two calls go in pairs.
        manager.onPause(caller);
        assertFalse(shadowOf(Host.app()).hasReceiverForIntent(new Intent(BluetoothDevice.ACTION_FOUND)));
    }

    @Test
    public void leAndPairedScansReportTheirDevices() {
        manager.setScanningLE(true);
        manager.onResume(caller);
        manager.startScan();
        BluetoothDevice watch = Host.device(A, "Watch", BluetoothClass.Device.WEARABLE_WRIST_WATCH,
                BluetoothDevice.BOND_NONE);
        // Calling the adapter's single LE callback directly stands in for a received
        // advertisement.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(watch, -45, new byte[0]);
        pass(1000);
        assertEquals(List.of("Watch " + A + " -45"), caller.reports.get(0));
        manager.stopScan();

        BluetoothManager paired = new BluetoothManager();
        Caller pairedCaller = new Caller();
        shadowOf(adapter).setBondedDevices(Collections.singleton(Host.device(B, "Speaker",
                BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER, BluetoothDevice.BOND_BONDED)));
        paired.setScanningPaired(true);
        paired.onResume(pairedCaller);
        paired.startScan();
        // A paired scan reports bonded devices without waiting, adding (paired) to the name and
        // leaving the RSSI at Short.MIN_VALUE.
        assertEquals(List.of("Speaker (paired) " + B + " " + Short.MIN_VALUE),
                pairedCaller.reports.get(0));
        paired.stopScan();
    }

    @Test
    public void macFiltersKeepOnlyListedAddresses() {
        manager.setScanningClassic(true);
        manager.addMacFilter(A);
        manager.onResume(caller);
        manager.startScan();
        found(A, "Speaker", -50);
        found(B, "Phone", -50);
        pass(5000);
        // B was found but dropped, as only A is in the filter list.
        assertEquals(List.of("Speaker " + A + " -50"), caller.reports.get(0));

        // With its only filter removed the list is empty, so B is kept. setFiltersMac then
        // replaces the list, so D is dropped, while A and B stay because filters act only as
        // devices are found.
        manager.removeMacFilter(A);
        found(B, "Phone", -50);
        manager.setFiltersMac(new ArrayList<>(List.of("00:11:22:33:44:0C")));
        found("00:11:22:33:44:0D", "Other", -50);
        // refreshResults reports the current list at once, without waiting for the cycle to end.
        manager.refreshResults();
        assertEquals(List.of("Speaker " + A + " -50", "Phone " + B + " -50"), caller.reports.get(1));
        manager.stopScan();
    }

    @Test
    public void aWatchedMacEndsTheCycleAndReportsAtOnce() {
        manager.setScanningClassic(true);
        manager.setWatchMac(A);
        manager.onResume(caller);
        manager.startScan();
        found(B, "Phone", -50);
        assertTrue(caller.reports.isEmpty());
        // Finding the watched A ends the cycle early: one report holding only A, though B was
        // found first, and discovery stops.
        found(A, "Speaker", -55);
        assertEquals(Collections.singletonList(List.of("Speaker " + A + " -55")), caller.reports);
        assertFalse(adapter.isDiscovering());
        manager.stopScan();
    }

    @Test
    public void rssiIsResetPastTheDiscoveryDeadline() {
        BluetoothDeviceCustom old = new BluetoothDeviceCustom("Old", A, -50, 0);
        // Last seen 13 s ago, past the deadline processResults applies, while New, just made, is
        // within it.
        old.setLastDiscovered(System.currentTimeMillis() - 13000);
        manager.addDevice(old);
        manager.addDevice(new BluetoothDeviceCustom("New", B, -60, 0));
        manager.onResume(caller);
        manager.processResults();
        manager.refreshResults();
        // Old keeps its place but its RSSI is reset to Short.MIN_VALUE, and New keeps -60.
        assertEquals(List.of("Old " + A + " " + Short.MIN_VALUE, "New " + B + " -60"),
                caller.reports.get(0));
    }

    @Test
    public void theStateListenerHearsFullyOnAndFullyOff() {
        manager.onResume(caller);
        // Only STATE_ON and STATE_OFF reach the listener; the two transitional states are ignored,
        // so each count ends at 1.
        int[] states = {BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON,
                BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF};
        for (int state : states) {
            Host.broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, state));
        }
        assertEquals(1, caller.on);
        assertEquals(1, caller.off);
    }

    @Test
    public void theSirenPlaysOnlyOnceA2dpIsConnectedAndNothingPlays() {
        // The device's media engine: every source plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        manager.onResume(caller);
        Host.broadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        // While A2DP is disconnected, playSound refuses and returns false.
        assertFalse(manager.playSound());

        Host.broadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        // Once A2DP is connected the sound starts and playSound returns true; a second call while
        // that one-second sound still plays returns false.
        assertTrue(manager.playSound());
        assertFalse("already playing", manager.playSound());
        // Unregisters the receivers registered by onResume above.
        manager.onPause(caller);
    }
}
