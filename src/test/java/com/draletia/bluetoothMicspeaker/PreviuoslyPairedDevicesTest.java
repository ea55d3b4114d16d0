/*
 * Checks the screen that lists the adapter's bonded devices. setUp grants Bluetooth connect, turns
 * the adapter on and bonds a named speaker and a laptop with an empty name. Tests read the rows
 * keyed by address, then deny the grant, switch Bluetooth off, or unpair rows and watch the count
 * and the empty-list text.
 */
package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletia.bluetoothMicspeaker.UI.PreviuoslyPairedDevices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PreviuoslyPairedDevicesTest {
    private BluetoothAdapter adapter;
    private BluetoothDevice speaker;
    private BluetoothDevice unnamed;

    @Before
    public void setUp() {
        Host.grant(Manifest.permission.BLUETOOTH_CONNECT);
        adapter = Host.adapter(true);
        speaker = Host.device("00:11:22:33:44:01", "Speaker",
                BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER, BluetoothDevice.BOND_BONDED);
        unnamed = Host.device("00:11:22:33:44:02", "", BluetoothClass.Device.COMPUTER_LAPTOP,
                BluetoothDevice.BOND_BONDED);
        // Rows are looked up by address in the tests, so they hold whatever order the screen lists
        // the bonded set in.
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(speaker);
        bonded.add(unnamed);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    private static PreviuoslyPairedDevices open() {
        return (PreviuoslyPairedDevices) Host.start(
                new Intent(Host.app(), PreviuoslyPairedDevices.class));
    }

    private static int count(PreviuoslyPairedDevices screen) {
        RecyclerView.Adapter<?> rows =
                ((RecyclerView) screen.findViewById(R.id.paird_rv)).getAdapter();
        // A list with no adapter set counts as zero rows.
        return rows == null ? 0 : rows.getItemCount();
    }

    /** The listed rows by address. */
    private static Map<String, View> rows(PreviuoslyPairedDevices screen) {
        // Each row is laid out through Host.row and keyed by the address text it shows.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < count(screen); i++) {
            View row = Host.row(screen, R.id.paird_rv, i);
            rows.put(((TextView) row.findViewById(R.id.address_bt_p)).getText().toString(), row);
        }
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name_bt_p)).getText().toString();
    }

    @Test
    public void listsTheBondedDevices() {
        Map<String, View> rows = rows(open());
        assertEquals(2, rows.size());
        View first = rows.get("00:11:22:33:44:01");
        assertEquals("Speaker", name(first));
        assertEquals(R.drawable.ic_headphone_symbol_o, shadowOf(((ImageView) first.findViewById(
                R.id.image_device_p)).getDrawable()).getCreatedFromResId());
        View second = rows.get("00:11:22:33:44:02");
        // An empty device name is shown as "Unknown Device". The loudspeaker class maps to the
        // headphone symbol and the laptop class to the laptop icon.
        assertEquals("Unknown Device", name(second));
        assertEquals(R.drawable.ic_laptop_o, shadowOf(((ImageView) second.findViewById(
                R.id.image_device_p)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void devicesListedOnceTheUserAllowsHideTheEmptyText() {
        // With the grant denied the screen lists nothing at first. Host.allowDexter then grants
        // whatever Dexter asked for and replays the result, after which both rows appear and the
        // empty text is hidden.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PreviuoslyPairedDevices screen = open();
        assertEquals(0, count(screen));
        Host.allowDexter(screen);
        assertEquals(2, count(screen));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.no_pairdevice_text).getVisibility());
    }

    @Test
    public void withBluetoothOffItListsNothing() {
        shadowOf(adapter).setEnabled(false);
        PreviuoslyPairedDevices screen = open();
        // With Bluetooth off the screen toasts, builds no rows and shows the empty text.
        assertEquals("Bluetooth not on", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_pairdevice_text).getVisibility());
    }

    @Test
    public void unpairingRemovesTheRowAndTheBond() {
        // Both shadows start with createBond returning true. A false createBond after a click
        // therefore shows that removeBond ran on that device alone.
        shadowOf(speaker).setCreatedBond(true);
        shadowOf(unnamed).setCreatedBond(true);
        PreviuoslyPairedDevices screen = open();
        rows(screen).get("00:11:22:33:44:01").findViewById(R.id.paireddevices).performClick();
        assertFalse("removeBond was called", speaker.createBond());
        assertTrue(unnamed.createBond());
        // Removing one of two rows keeps the empty text hidden. Removing the last row shows it.
        assertEquals(1, count(screen));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.no_pairdevice_text).getVisibility());

        rows(screen).get("00:11:22:33:44:02").findViewById(R.id.paireddevices).performClick();
        assertFalse(unnamed.createBond());
        assertEquals(0, count(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_pairdevice_text).getVisibility());
    }
}
