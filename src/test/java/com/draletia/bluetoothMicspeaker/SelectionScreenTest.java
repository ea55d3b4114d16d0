/*
 * Exercises the home screen. Its Bluetooth icon follows state broadcasts, and tapping the icon or
 * the animation toggles the adapter. Its four buttons each pass through TedPermission's activity
 * before opening their screen, and a search stops when Bluetooth or location is off. The
 * navigation drawer rows are covered too. TedPermission's provider is registered before each test.
 * Activities that the home screen starts are read in order from its shadow's queue, so each step
 * consumes the starts it expects before the next step reads.
 */
package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.draletia.bluetoothMicspeaker.UI.BlueToothFindingScreen;
import com.draletia.bluetoothMicspeaker.UI.MyHistoryScreen;
import com.draletia.bluetoothMicspeaker.UI.PreviuoslyPairedDevices;
import com.draletia.bluetoothMicspeaker.UI.SelectionScreen;
import com.draletia.bluetoothMicspeaker.UI.Settings_Screen;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectionScreenTest {
    /**
     * The four permissions TedPermission checks for the home buttons. Granting all of them lets
     * its activity report success without a prompt.
     */
    private static final String[] ASKED = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN};

    @Before
    public void setUp() {
        Host.installTedPermission();
    }

    private SelectionScreen home() {
        return (SelectionScreen) Host.start(new Intent(Host.app(), SelectionScreen.class));
    }

    /**
     * Only GPS follows the argument, and the network provider is always off, so whether location
     * counts as on rests on GPS alone.
     */
    private static void location(boolean on) {
        LocationManager lm = Host.app().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /** Taps a button, lets TedPermission's activity check the four permissions. */
    private static void tapThroughTedPermission(Activity home, int button) {
        home.findViewById(button).performClick();
        // Host.follow checks that the next start is TedPermission's activity and runs it. With
        // ASKED granted, it returns at once and the home screen starts the button's target.
        Host.follow(home, TedPermissionActivity.class);
    }

    private static int icon(Activity home) {
        ImageView status = home.findViewById(R.id.btstatus);
        // The icon is identified by the drawable resource it was created from, not by the view.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bluetoothIconFollowsTheAdapterState() {
        Host.adapter(true);
        SelectionScreen home = home();
        assertEquals(R.drawable.bt_on, icon(home));

        // STATE_OFF and STATE_TURNING_ON both show the closed icon; only STATE_ON shows bt_on.
        Host.broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertEquals(R.drawable.ic_bluetooth_close_o, icon(home));
        Host.broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        assertEquals(R.drawable.ic_bluetooth_close_o, icon(home));
        Host.broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertEquals(R.drawable.bt_on, icon(home));

        // A freshly opened home screen reads the adapter state on start, with no broadcast needed.
        Host.adapter(false);
        assertEquals(R.drawable.ic_bluetooth_close_o, icon(home()));
    }

    @Test
    public void tappingTheIconOrAnimationTogglesBluetooth() {
        BluetoothAdapter adapter = Host.adapter(true);
        SelectionScreen home = home();
        // Without Bluetooth connect, the tap only requests that one permission and leaves the
        // adapter on.
        home.findViewById(R.id.btstatus).performClick();
        assertTrue("Android 12 switches only with BLUETOOTH_CONNECT", adapter.isEnabled());
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_CONNECT), Arrays.asList(
                shadowOf(home).getLastRequestedPermission().requestedPermissions));

        Host.grant(Manifest.permission.BLUETOOTH_CONNECT);
        // Once granted, the icon disables Bluetooth with a toast, and the animation enables it
        // with its own toast.
        home.findViewById(R.id.btstatus).performClick();
        assertFalse(adapter.isEnabled());
        assertEquals("Bluetooth Disabled", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.bt_animation).performClick();
        assertTrue(adapter.isEnabled());
        assertEquals("Enabling Bluetooth...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachButtonOpensItsScreenAfterTheGrant() {
        Host.grant(ASKED);
        Host.adapter(true);
        location(true);
        SelectionScreen home = home();
        int[] buttons = {R.id.searchDevice, R.id.pairFindDevice, R.id.history, R.id.settings};
        Class<?>[] screens = {BlueToothFindingScreen.class, PreviuoslyPairedDevices.class,
                MyHistoryScreen.class, Settings_Screen.class};
        // buttons[i] pairs with screens[i]. Each pass consumes TedPermission's start and then the
        // target's, so the next pass reads only its own starts.
        for (int i = 0; i < buttons.length; i++) {
            tapThroughTedPermission(home, buttons[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aDenialShowsAToastAndOpensNothing() {
        SelectionScreen home = home();
        home.findViewById(R.id.history).performClick();
        TedPermissionActivity ted = Host.follow(home, TedPermissionActivity.class);
        // The request is answered while nothing is granted in the shadow. The screen shows the
        // denial toast, and the only start it queued is the system permission request.
        ShadowActivity.PermissionsRequest request = shadowOf(ted).getLastRequestedPermission();
        ted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Host.idle();
        assertEquals("Permissions Denied", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void searchStopsAtBluetoothOffThenAtLocationOff() {
        Host.grant(ASKED);
        BluetoothAdapter adapter = Host.adapter(false);
        location(false);
        SelectionScreen home = home();
        tapThroughTedPermission(home, R.id.searchDevice);
        // With Bluetooth off, the search asks to enable it under request code 11. Robolectric also
        // queues that intent among the plain starts, so it is consumed, and nothing else follows.
        ShadowActivity.IntentForResult enable = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(11, enable.requestCode);
        assertEquals(enable.intent, shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once Bluetooth is on but location is still off, the search stops at an alert asking to
        // enable location and starts nothing.
        shadowOf(adapter).setEnabled(true);
        tapThroughTedPermission(home, R.id.searchDevice);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Your location seems to be disabled, do you want to enable it?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Lets the drawer's slide run to its end: Robolectric draws no frames, so the host does. */
    private static void settle(Activity home) {
        // A 1x1 bitmap is enough to draw into. Each pass idles a second and draws the decor view
        // once, and three passes carry the slide to its end.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 3; frame++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void drawerRows() {
        SelectionScreen home = home();
        DrawerLayout drawer = home.findViewById(R.id.DrawerLayout);
        // nav_btn opens the drawer on the left and the home row closes it, each checked after the
        // slide settles.
        home.findViewById(R.id.nav_btn).performClick();
        settle(home);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        home.findViewById(R.id.home).performClick();
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        // The paired-devices row runs the pair chain without TedPermission: its first check asks.
        home.findViewById(R.id.pairdevices).performClick();
        // Request code 10 marks the pair chain's own request. The queued request start is consumed
        // so that, after the grants, the next read sees only the paired-devices screen.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        shadowOf(home).getNextStartedActivity();
        Host.grant(ASKED);
        Host.adapter(true);
        location(true);
        home.findViewById(R.id.pairdevices).performClick();
        assertEquals(PreviuoslyPairedDevices.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With no activity resolving the policy URI, the row starts nothing. After a browser is
        // registered for that exact view intent, the same tap starts it with the policy URI.
        home.findViewById(R.id.privacypolicy).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        PackageManager pm = Host.app().getPackageManager();
        shadowOf(pm).addResolveInfoForIntent(policy, browser);
        home.findViewById(R.id.privacypolicy).performClick();
        assertEquals(policy.getData(), shadowOf(home).getNextStartedActivity().getData());

        // The more-apps row opens a view intent on the store page for this package.
        home.findViewById(R.id.moreapps).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.draletia.bluetoothMicspeaker",
                store.getDataString());
    }
}
