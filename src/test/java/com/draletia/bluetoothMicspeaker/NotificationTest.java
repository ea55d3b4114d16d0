/*
 * Covers the settings screen and the notification service with its receiver. The settings switch
 * starts and stops MyNotificationService. The service runs in the foreground and also posts an
 * ongoing notification from a custom layout. The receiver acts on the string in its NOTIF_VALUE
 * extra together with the adapter's state, either starting an activity, toasting, changing
 * Bluetooth or clearing notifications. Activities the receiver starts are read from the
 * application's shadow, not an activity's.
 */
package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.draletia.bluetoothMicspeaker.Services.BroadcastNotificationReciver;
import com.draletia.bluetoothMicspeaker.Services.MyNotificationService;
import com.draletia.bluetoothMicspeaker.UI.BlueToothFindingScreen;
import com.draletia.bluetoothMicspeaker.UI.PreviuoslyPairedDevices;
import com.draletia.bluetoothMicspeaker.UI.Settings_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static Settings_Screen settings() {
        return (Settings_Screen) Host.start(new Intent(Host.app(), Settings_Screen.class));
    }

    /**
     * Sends an explicit broadcast to the receiver and idles so it runs. It returns the next
     * activity started on the application, or null when the receiver started none.
     */
    private static Intent tap(String value) {
        Host.broadcast(new Intent(Host.app(), BroadcastNotificationReciver.class)
                .putExtra("NOTIF_VALUE", value));
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void theSwitchStartsAndStopsTheNotificationService() {
        Settings_Screen settings = settings();
        // The first click starts the service and the second stops it. Each is read from the
        // application's queue of started or stopped services.
        settings.findViewById(R.id.switchnotificaton).performClick();
        ShadowApplication app = shadowOf(Host.app());
        assertEquals(MyNotificationService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
        settings.findViewById(R.id.switchnotificaton).performClick();
        assertEquals(MyNotificationService.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void settingsRowsShareMailAndGoBack() {
        Settings_Screen settings = settings();
        settings.findViewById(R.id.shareapp).performClick();
        // The share row wraps its real intent in the started one's EXTRA_INTENT, so the test
        // unwraps it before checking the action and text.
        Intent share = shadowOf(settings).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with an id equal to this app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + Host.app().getPackageName()));
        settings.findViewById(R.id.sendfeedback).performClick();
        // The feedback row wraps its intent the same way and sends a mailto URI.
        Intent mail = shadowOf(settings).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        settings.findViewById(R.id.moreapps).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.draletia.bluetoothMicspeaker",
                shadowOf(settings).getNextStartedActivity().getDataString());
        // The privacy row starts no activity on this screen, and back finishes the screen.
        settings.findViewById(R.id.privacypolicy).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theServiceRunsInTheForegroundWithTheOngoingNotification() {
        // create, then startCommand with flags 0 and start id 1, which is enough to reach the
        // foreground call.
        MyNotificationService service = Robolectric.buildService(MyNotificationService.class)
                .create().startCommand(0, 1).get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertNotNull(foreground);
        assertEquals(R.layout.notificationlayout, foreground.contentView.getLayoutId());

        NotificationManager manager = Host.app().getSystemService(NotificationManager.class);
        // Besides the foreground notification, the service posts one under id 343. It must carry
        // the ongoing flag and the same layout, and be posted on a channel the manager knows.
        Notification ongoing = shadowOf(manager).getNotification(343);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.notificationlayout, ongoing.contentView.getLayoutId());
        assertNotNull("posted on a channel that exists",
                manager.getNotificationChannel(ongoing.getChannelId()));
    }

    @Test
    public void eachNotificationButtonDoesItsJob() {
        // With the adapter off, "one" and "four" start nothing and toast "Enable Bluetooth", while
        // "three" asks the system to enable Bluetooth.
        BluetoothAdapter adapter = Host.adapter(false);
        assertNull(tap("one"));
        assertEquals("Enable Bluetooth", ShadowToast.getTextOfLatestToast());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, tap("three").getAction());
        // The toast is reset so that the "four" check cannot pass on the toast left by "one".
        ShadowToast.reset();
        assertNull(tap("four"));
        assertEquals("Enable Bluetooth", ShadowToast.getTextOfLatestToast());

        shadowOf(adapter).setEnabled(true);
        // With the adapter on, "one" opens the finding screen with NEW_TASK, since it starts from
        // a receiver rather than an activity. "four" opens the paired-devices screen.
        Intent scan = tap("one");
        assertEquals(BlueToothFindingScreen.class.getName(), scan.getComponent().getClassName());
        assertTrue((scan.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(PreviuoslyPairedDevices.class.getName(), tap("four").getComponent().getClassName());
        // "three" on an enabled adapter turns Bluetooth off itself and starts nothing.
        assertNull(tap("three"));
        assertFalse(adapter.isEnabled());

        // The service is started first so that there are notifications for "five" to remove. The
        // check is that none are left and that no close-system-dialogs broadcast was sent.
        Robolectric.buildService(MyNotificationService.class).create().startCommand(0, 1);
        NotificationManager manager = Host.app().getSystemService(NotificationManager.class);
        tap("five");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // Android 12 refuses this broadcast from apps and collapses the shade itself.
        assertTrue(shadowOf(Host.app()).getBroadcastIntents().stream()
                .noneMatch(sent -> Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(sent.getAction())));
    }
}
