/*
 * Handles taps on the custom notification's buttons, each of which arrives as a broadcast carrying
 * a NOTIF_VALUE string that picks the action. "one" and "four" open the discovery screen or the
 * paired-devices screen, but only while the adapter is on. "three" calls toggleBluetooth, and
 * "five" cancels the app's notifications. Any other value, or a missing extra, does nothing.
 * onReceive stores the adapter and context in fields before the switch, and toggleBluetooth reads
 * them, so it may only run from inside onReceive.
 */
package com.draletia.bluetoothMicspeaker.Services;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.draletia.bluetoothMicspeaker.UI.BlueToothFindingScreen;
import com.draletia.bluetoothMicspeaker.UI.PreviuoslyPairedDevices;

public class BroadcastNotificationReciver extends BroadcastReceiver {

    /**
     * Refreshed on every broadcast. It is null on a device without Bluetooth, which every branch
     * checks before using it.
     */
    private BluetoothAdapter b_Adapter;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        b_Adapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
        String notificationValue = intent.getStringExtra("NOTIF_VALUE");
        if (notificationValue == null) return;

        switch (notificationValue) {
            case "one":
                if (b_Adapter != null && b_Adapter.isEnabled()) {
                    Intent intentd = new Intent(context, BlueToothFindingScreen.class);
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                    intentd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passed to the opened screen so it can tell it was launched from the
                    // notification.
                    intentd.putExtra("where", "from");
                    context.startActivity(intentd);
                    // Collapses the notification shade so the screen that was just started is
                    // visible. From Android 12 (S) the system collapses it itself and refuses
                    // this broadcast from apps.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                } else {
                    Toast.makeText(context, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
                }
                break;
            case "three":
                toggleBluetooth();
                // Collapses the shade after the toggle, with the same version limit as in "one".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                break;

            case "four":
                if (b_Adapter != null && b_Adapter.isEnabled()) {
                    Intent intent2 = new Intent(context, PreviuoslyPairedDevices.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("where", "from");
                    context.startActivity(intent2);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                } else {
                    Toast.makeText(context, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
                }
                break;

            case "five":
                Toast.makeText(this.context, "Closing notifications", Toast.LENGTH_SHORT).show();
                // cancelAll removes every notification this app has posted, including the ongoing
                // one posted by MyNotificationService.
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancelAll();
                }
                break;
        }
    }
    private void toggleBluetooth() {
        // Without an adapter there is nothing to toggle, so the tap is ignored.
        if (b_Adapter == null) {
            return;
        }
        if (!b_Adapter.isEnabled()) {

            // An app cannot turn Bluetooth on silently, so this opens the system prompt that asks
            // the user. Only the off-to-on direction asks.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Needed for the same reason as the screen launches above, because the context comes
            // from a receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {

            b_Adapter.disable();
        }
    }

}
