/*
 * Checks the history screen that lists devices saved through MyDevicesViewModel. setUp grants
 * Bluetooth scan, turns the adapter on and saves two records. The tests then read the rows, send
 * discovery results to mark the saved devices that are in range, and drive the pair button through
 * bond-state broadcasts, which show toasts and a connecting dialog. Rows are read through
 * Host.row, which lays the list out so that a position has a view.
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

import com.draletia.bluetoothMicspeaker.UI.MyHistoryScreen;
import com.draletia.bluetoothMicspeaker.interfaces.Devices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyHistoryScreenTest {
    /**
     * The found devices in the tests reuse these addresses, which is how discovery matches a found
     * device to a saved row.
     */
    private static final String SPEAKER = "00:11:22:33:44:01";
    private static final String LAPTOP = "00:11:22:33:44:02";

    @Before
    public void setUp() {
        Host.grant(Manifest.permission.BLUETOOTH_SCAN);
        Host.adapter(true);
        // Saved through the ViewModel, and its store is cleared before any screen opens, so the
        // screen reads these as existing history. The tests expect the rows in this order: speaker
        // at position 0, laptop at 1.
        Host.history(saved -> {
            saved.deviceInserted(new Devices("Speaker", SPEAKER, "2024/05/01  10:00:00", "headphone"));
            saved.deviceInserted(new Devices("Laptop", LAPTOP, "2024/05/02  11:30:00", "laptop"));
        });
    }

    private static MyHistoryScreen open() {
        return (MyHistoryScreen) Host.start(new Intent(Host.app(), MyHistoryScreen.class));
    }

    private static View row(MyHistoryScreen screen, int position) {
        return Host.row(screen, R.id.previouslist, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSavedDevicesWithTheirDates() {
        MyHistoryScreen screen = open();
        View speaker = row(screen, 0);
        assertEquals("Speaker", text(speaker, R.id.name_bt_pr));
        assertEquals(SPEAKER, text(speaker, R.id.address_bt_pr));
        assertEquals("2024/05/01  10:00:00", text(speaker, R.id.date_time));
        // The record saved with type "headphone" shows the smart-watch drawable, while "laptop"
        // shows the laptop one. This pins which icon each stored type string gives.
        assertEquals(R.drawable.ic_smart_watch_o, shadowOf(((ImageView) speaker.findViewById(
                R.id.image_device_pr)).getDrawable()).getCreatedFromResId());
        // Before any discovery result, the speaker row hides both the pair button and the my_view
        // marker.
        assertEquals(View.GONE, speaker.findViewById(R.id.pair).getVisibility());
        assertEquals(View.GONE, speaker.findViewById(R.id.my_view).getVisibility());
        View laptop = row(screen, 1);
        assertEquals("2024/05/02  11:30:00", text(laptop, R.id.date_time));
        assertEquals(R.drawable.ic_laptop_o, shadowOf(((ImageView) laptop.findViewById(
                R.id.image_device_pr)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void discoveryMarksFoundSavedDevicesAvailableAndPaired() {
        MyHistoryScreen screen = open();
        // Opening the screen starts discovery on the adapter and shows a search dialog. The dialog
        // stays up until the discovery-finished broadcast below.
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(search.isShowing());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        Host.found(Host.device(SPEAKER, "Speaker", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES,
                BluetoothDevice.BOND_BONDED));
        Host.found(Host.device(LAPTOP, "Laptop", BluetoothClass.Device.COMPUTER_LAPTOP,
                BluetoothDevice.BOND_NONE));
        Host.found(Host.device("00:11:22:33:44:03", "Other", BluetoothClass.Device.PHONE_SMART,
                BluetoothDevice.BOND_NONE));
        // The third found device has no saved record, so it adds no row and the count stays at the
        // two saved devices.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.previouslist))
                .getAdapter().getItemCount());
        // A found bonded device gets a visible marker and the label "unpair". A found unbonded one
        // gets a visible marker and "pair".
        View speaker = row(screen, 0);
        assertEquals(View.VISIBLE, speaker.findViewById(R.id.my_view).getVisibility());
        assertEquals("unpair", text(speaker, R.id.pair));
        View laptop = row(screen, 1);
        assertEquals(View.VISIBLE, laptop.findViewById(R.id.my_view).getVisibility());
        assertEquals(View.VISIBLE, laptop.findViewById(R.id.pair).getVisibility());
        assertEquals("pair", text(laptop, R.id.pair));

        Host.broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertFalse(search.isShowing());
    }

    @Test
    public void theRowButtonUnbondsAPairedDeviceAndBondsAnUnpairedOne() {
        MyHistoryScreen screen = open();
        BluetoothDevice speaker = Host.device(SPEAKER, "Speaker",
                BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES, BluetoothDevice.BOND_BONDED);
        // setCreatedBond(true) makes the shadow's createBond return true. The later check reads a
        // false createBond as the sign that removeBond ran.
        shadowOf(speaker).setCreatedBond(true);
        Host.found(speaker);

        // The click flips the label to "pair" at once, before any broadcast. The later
        // bonded-to-none broadcast is what shows the "Not Paired" toast.
        row(screen, 0).findViewById(R.id.pair).performClick();
        assertFalse("removeBond was called", speaker.createBond());
        assertEquals("pair", text(row(screen, 0), R.id.pair));
        Host.bond(speaker, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_NONE);
        assertEquals("Not Paired", ShadowToast.getTextOfLatestToast());

        // A bond request that the radio refuses marks nothing.
        row(screen, 0).findViewById(R.id.pair).performClick();
        // After the unbond, createBond returns false, so this click's bond request is refused and
        // the label stays "pair".
        assertEquals("pair", text(row(screen, 0), R.id.pair));

        // With bonding allowed again, the click flips the label to "unpair" as soon as createBond
        // succeeds.
        shadowOf(speaker).setCreatedBond(true);
        row(screen, 0).findViewById(R.id.pair).performClick();
        assertEquals("unpair", text(row(screen, 0), R.id.pair));
        // The none-to-bonding broadcast opens a progress dialog titled "Connecting".
        Host.bond(speaker, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        Dialog connecting = ShadowProgressDialog.getLatestDialog();
        assertEquals("Connecting", shadowOf((android.app.ProgressDialog) connecting)
                .getTitle().toString());
        // The user cancels the pairing prompt.
        Host.bond(speaker, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        // Bonding back to none closes the dialog and resets the label, the same as a refused
        // request.
        assertFalse(connecting.isShowing());
        assertEquals("pair", text(row(screen, 0), R.id.pair));

        // The full none-to-bonding-to-bonded sequence shows the "Paired" toast and leaves the
        // progress dialog closed.
        row(screen, 0).findViewById(R.id.pair).performClick();
        Host.bond(speaker, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        Host.bond(speaker, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);
        assertEquals("Paired", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
