/*
 * Drives BlueToothFindingScreen under Robolectric, with permissions and an adapter set up through
 * Host before each test. The tests then feed the screen found-device and bond-state broadcasts.
 * They check that opening starts discovery behind a search dialog, and that each address shows
 * once with its pair label and icon. They also check that cancel stops discovery, and that a
 * completed bond either saves the device to the history or refreshes the date of a saved name.
 * Results are read back through MyDevicesViewModel, so the same database is seen by the screen and
 * the checks.
 */
package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletia.bluetoothMicspeaker.UI.BlueToothFindingScreen;
import com.draletia.bluetoothMicspeaker.interfaces.Devices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlueToothFindingScreenTest {
    /**
     * Kept so the tests can ask whether discovery is running, as the screen's own calls leave it.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        // Both the Bluetooth and both location grants are in place before any screen opens, so
        // opening can start discovery at once.
        Host.grant(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = Host.adapter(true);
    }

    /** Opens the screen; Dexter reports the Bluetooth grants on the main thread. */
    private BlueToothFindingScreen open() {
        // The cast holds because the intent names BlueToothFindingScreen directly.
        return (BlueToothFindingScreen) Host.start(new Intent(Host.app(), BlueToothFindingScreen.class));
    }

    /**
     * Reads the history as the screen left it, so a bond's effect on the database can be checked.
     */
    private static List<Devices> saved() {
        List<Devices> saved = new ArrayList<>();
        // getAllDevices calls its listener before it returns, so the list is already full when
        // saved() returns it.
        Host.history(devices -> devices.getAllDevices(saved::addAll));
        return saved;
    }

    @Test
    public void discoveryListsEachFoundDeviceOnce() {
        BlueToothFindingScreen screen = open();
        // Right after opening, the latest dialog is the search dialog shown while discovery runs.
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(search.isShowing());
        assertTrue(adapter.isDiscovering());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodevicetext).getVisibility());

        BluetoothDevice laptop = Host.device("00:11:22:33:44:01", "Laptop",
                BluetoothClass.Device.COMPUTER_LAPTOP, BluetoothDevice.BOND_NONE);
        BluetoothDevice headset = Host.device("00:11:22:33:44:02", "Headset",
                BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES, BluetoothDevice.BOND_BONDED);
        Host.found(laptop);
        Host.found(headset);
        // Laptop is reported twice: three reports must give two rows, so a repeated address adds
        // none.
        Host.found(laptop);

        RecyclerView rows = screen.findViewById(R.id.deviceRecycle);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The empty-list text is VISIBLE before any device is found and INVISIBLE, not GONE, once
        // a row exists.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.nodevicetext).getVisibility());
        View first = Host.row(screen, R.id.deviceRecycle, 0);
        assertEquals("Laptop", ((TextView) first.findViewById(R.id.name_bt)).getText().toString());
        assertEquals("00:11:22:33:44:01",
                ((TextView) first.findViewById(R.id.address_bt)).getText().toString());
        // A BOND_NONE device is labelled Pair, while the bonded headset below is labelled Un Pair.
        assertEquals("Pair", ((TextView) first.findViewById(R.id.pair)).getText().toString());
        // The icon follows the Bluetooth class: COMPUTER_LAPTOP maps to ic_laptop_o, and
        // AUDIO_VIDEO_HEADPHONES to ic_headphone_symbol_o below.
        assertEquals(R.drawable.ic_laptop_o, shadowOf(((ImageView) first.findViewById(
                R.id.image_device)).getDrawable()).getCreatedFromResId());
        View second = Host.row(screen, R.id.deviceRecycle, 1);
        assertEquals("Un Pair", ((TextView) second.findViewById(R.id.pair)).getText().toString());
        assertEquals(R.drawable.ic_headphone_symbol_o, shadowOf(((ImageView) second.findViewById(
                R.id.image_device)).getDrawable()).getCreatedFromResId());

        // The discovery-finished broadcast is what closes the search dialog.
        Host.broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertFalse(search.isShowing());
    }

    @Test
    public void theScreenAsksForWhatDiscoveryAndItsResultsNeed() {
        // Denying these grants makes the screen request them, so its last request can be
        // inspected.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        BlueToothFindingScreen screen = open();
        // Android 10 and 11 report no found device without fine location.
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Host.allowDexter stands in for the user's answer, after which discovery results are
        // delivered.
        Host.allowDexter(screen);
        BluetoothDevice laptop = Host.device("00:11:22:33:44:01", "Laptop",
                BluetoothClass.Device.COMPUTER_LAPTOP, BluetoothDevice.BOND_NONE);
        // Android 12 lets only a holder of BLUETOOTH_CONNECT read the name and bond state.
        shadowOf(laptop).setShouldThrowSecurityExceptions(true);
        Host.found(laptop);
        // One row still appears although reading the name and bond state throws SecurityException,
        // so that exception must not stop the device being listed.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.deviceRecycle))
                .getAdapter().getItemCount());
    }

    @Test
    public void cancelStopsDiscovery() {
        open();
        Dialog search = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.cancel).performClick();
        assertFalse(adapter.isDiscovering());
        assertFalse(search.isShowing());
        assertEquals("Discovery Stop", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.cancel).performClick();
        assertEquals("Not Discovering", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompletedBondSavesTheDeviceAndABondOfASavedNameUpdatesItsDate() {
        BluetoothDevice laptop = Host.device("00:11:22:33:44:01", "Laptop",
                BluetoothClass.Device.COMPUTER_LAPTOP, BluetoothDevice.BOND_NONE);
        // The controller is kept so this first screen can be paused, stopped and destroyed before
        // a second one opens.
        ActivityController<BlueToothFindingScreen> first = Host.run(BlueToothFindingScreen.class,
                new Intent(Host.app(), BlueToothFindingScreen.class));
        BlueToothFindingScreen screen = first.get();
        Host.found(laptop);
        Host.row(screen, R.id.deviceRecycle, 0).findViewById(R.id.pair).performClick();
        // Tapping Pair first toasts "Paring..."; the progress dialog opened at BOND_BONDING is
        // titled "Pairing...".
        assertEquals("Paring...", ShadowToast.getTextOfLatestToast());
        // The bond goes NONE to BONDING, which opens the progress dialog, then BONDING to BONDED,
        // which toasts Paired and saves the row.
        Host.bond(laptop, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        assertEquals("Pairing...", shadowOf((android.app.ProgressDialog) ShadowProgressDialog
                .getLatestDialog()).getTitle().toString());
        Host.bond(laptop, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);
        assertEquals("Paired", ShadowToast.getTextOfLatestToast());

        List<Devices> saved = saved();
        assertEquals(1, saved.size());
        assertEquals("Laptop", saved.get(0).getBt_name());
        assertEquals("00:11:22:33:44:01", saved.get(0).getBt_address());
        // The saved type is derived from the Bluetooth class: COMPUTER_LAPTOP is stored as laptop.
        assertEquals("laptop", saved.get(0).getDevice_type());
        // Dates are saved as year/month/day, two spaces, then hours:minutes:seconds, e.g.
        // 2024/05/01  10:00:00.
        assertTrue(saved.get(0).getDate_connected().matches("\\d{4}/\\d\\d/\\d\\d  \\d\\d:\\d\\d:\\d\\d"));

        // A second device of the same name, saved long ago: its bond only refreshes the date.
        Host.history(devices -> devices.updateDeviceDate("2020/01/01  00:00:00", "Laptop"));
        screen.onBackPressed();
        // The first screen is backed out of and torn down, so the second bond is handled by a
        // freshly opened screen.
        first.pause().stop().destroy();
        // Same name as the saved row, but a different address and class, so any match can only be
        // by name.
        BluetoothDevice again = Host.device("00:11:22:33:44:09", "Laptop",
                BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES, BluetoothDevice.BOND_NONE);
        screen = open();
        Host.found(again);
        Host.row(screen, R.id.deviceRecycle, 0).findViewById(R.id.pair).performClick();
        Host.bond(again, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        Host.bond(again, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);
        saved = saved();
        assertEquals(1, saved.size());
        // Still one row with the first address: the second bond refreshed the saved row and
        // inserted nothing.
        assertEquals("00:11:22:33:44:01", saved.get(0).getBt_address());
        // The date starts with 20 but is no longer 2020/01/01, so it was rewritten to the current
        // time.
        assertTrue(saved.get(0).getDate_connected().startsWith("20")
                && !saved.get(0).getDate_connected().startsWith("2020/01/01"));
    }

    @Test
    public void anUnnamedDevicePairsAndAFailedPairingClosesItsDialog() {
        // The history holds a row before the screen opens.
        Host.history(devices -> devices.deviceInserted(new Devices("Speaker", "00:11:22:33:44:05",
                "2024/05/01  10:00:00", "headphone")));
        BlueToothFindingScreen screen = open();
        // A null name checks that an unnamed device can still be listed and paired.
        BluetoothDevice unnamed = Host.device("00:11:22:33:44:06", null,
                BluetoothClass.Device.COMPUTER_LAPTOP, BluetoothDevice.BOND_NONE);
        Host.found(unnamed);
        // Row 0 is the unnamed found device, so the saved Speaker row does not appear in the
        // found-device list.
        Host.row(screen, R.id.deviceRecycle, 0).findViewById(R.id.pair).performClick();
        assertEquals("Paring...", ShadowToast.getTextOfLatestToast());
        Host.bond(unnamed, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        Dialog pairing = ShadowProgressDialog.getLatestDialog();
        assertTrue(pairing.isShowing());
        // Falling back from BONDING to NONE is a failed pairing, and it must close the progress
        // dialog.
        Host.bond(unnamed, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        assertFalse(pairing.isShowing());
    }

    @Test
    public void eachDeviceClassIsSavedWithItsType() {
        int[] classes = {BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER,
                BluetoothClass.Device.WEARABLE_WRIST_WATCH, BluetoothClass.Device.PHONE_SMART};
        BlueToothFindingScreen screen = open();
        // Each pass finds, pairs and bonds one device, so found row i and saved row i are the same
        // device, in rowid order.
        for (int i = 0; i < classes.length; i++) {
            BluetoothDevice device = Host.device("00:11:22:33:44:1" + i, "Device " + i,
                    classes[i], BluetoothDevice.BOND_NONE);
            Host.found(device);
            Host.row(screen, R.id.deviceRecycle, i).findViewById(R.id.pair).performClick();
            Host.bond(device, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
            Host.bond(device, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);
        }
        List<Devices> saved = saved();
        // LOUDSPEAKER is saved as headphone and WRIST_WATCH as watch, while PHONE_SMART gets
        // unknown, as a class with no type of its own.
        assertEquals("headphone", saved.get(0).getDevice_type());
        assertEquals("watch", saved.get(1).getDevice_type());
        assertEquals("unknown", saved.get(2).getDevice_type());
    }
}
