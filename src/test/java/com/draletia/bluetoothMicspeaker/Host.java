package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.draletia.bluetoothMicspeaker.interfaces.MyDevicesViewModel;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

/**
 * The host's part that Robolectric leaves to a test: providers, grants, the Bluetooth radio and
 * following the activity that a screen starts.
 */
final class Host {
    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void installTedPermission() {
        Robolectric.setupContentProvider(TedPermissionProvider.class,
                app().getPackageName() + ".tedpermissionprovider");
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Answers the prompt that a screen's Dexter check opens, as a user who allows it. */
    static void allowDexter(Activity screen) {
        Intent prompt = shadowOf(screen).getNextStartedActivity();
        while (!DexterActivity.class.getName().equals(prompt.getComponent() == null ? null
                : prompt.getComponent().getClassName())) {
            prompt = shadowOf(screen).getNextStartedActivity();
        }
        Activity dexter = start(prompt);
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        idle();
    }

    static BluetoothAdapter adapter(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(enabled);
        return adapter;
    }

    static BluetoothDevice device(String address, String name, int deviceClass, int bondState) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setBondState(bondState);
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    static void found(BluetoothDevice device) {
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    static void bond(BluetoothDevice device, int previous, int state) {
        broadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
    }

    /** The row at a position of a list, laid out as a screen would. */
    static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /** Works on the saved devices through the app's ViewModel, cleared after as by its screen. */
    static void history(Consumer<MyDevicesViewModel> work) {
        ViewModelStore store = new ViewModelStore();
        work.accept(new ViewModelProvider(store, new ViewModelProvider.AndroidViewModelFactory(
                app())).get(MyDevicesViewModel.class));
        store.clear();
    }

    static void broadcast(Intent intent) {
        app().sendBroadcast(intent);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the launcher starts. */
    static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the next activity that {@code from} asked for, checking which one it is. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return expected.cast(start(next));
    }

    static Activity start(Intent intent) {
        try {
            return run(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts an activity and keeps its controller, so that a test can end it. */
    static <T extends Activity> ActivityController<T> run(Class<T> type, Intent intent) {
        // The factory of AndroidViewModels is a static that keeps the first Application; each
        // test is a new process with a new Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class,
                "sInstance", null);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }
}
