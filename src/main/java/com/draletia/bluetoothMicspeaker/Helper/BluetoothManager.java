/*
 * Keeps a merged list of nearby Bluetooth devices by running classic discovery, LE scans and
 * paired-device listing in repeating timed cycles on one Handler. Each start posts a stop runnable
 * after the scan cycle; each stop cancels what is pending and, while that mode's flag is still
 * set, posts the next start after the pause cycle. Found devices pass through addDevice, which
 * applies the MAC filter and merges repeats. processResults then ages stale signal values, and
 * refreshResults hands the list to the listener. onResume registers the receivers, the A2DP proxy
 * and the listeners that onPause later drops, and the A2DP readiness they track decides whether
 * playSound will start the siren asset.
 */
package com.draletia.bluetoothMicspeaker.Helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

public class BluetoothManager {

    /**
     * Static, so every instance shares one readiness flag; it is written by the proxy listener and
     * the connection receiver, and read only by playSound.
     */
    private static boolean mIsA2dpReady;
    /**
     * stores found BT devices
     */
    private ArrayList<BluetoothDeviceCustom> btDevices = new ArrayList<>();
    /**
     * If a BT device is discovered, the last discovery time has to be updated,
     * if this time is older than this deadline (in seconds), its rssi is reset
     */
    private int discoveryDeadline = 12;
    /**
     * An empty list accepts every device; otherwise only listed MACs get into btDevices.
     * setFiltersMac swaps the list reference and getFiltersMac returns the live list.
     */
    private ArrayList<String> filtersMac = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this manager, so every
     * scan start and stop runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set by onResume only when the context implements the interface, and cleared by onPause so no
     * results are pushed while paused.
     */
    private BluetoothScanListener mScanListener;
    private Context context;
    /**
     * manages devices for LE scan
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            // With no watched MAC every sighting is collected. With one, other devices are
            // ignored, and finding it ends the current cycles and pushes the list at once; the
            // scan flags stay set, so the stop methods still schedule the next cycle.
            if (watchMac.isEmpty()) {
                addDevice(new BluetoothDeviceCustom(device, rssi, true));
            } else if (watchMac.equals(device.getAddress())) {
                addDevice(new BluetoothDeviceCustom(device, rssi, true));
                stopVirtualScan();
                refreshResults();
            }
        }
    };
    private BluetoothProfile.ServiceListener mA2dpListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) {
                a2dpProxy = (BluetoothA2dp) proxy;
                // Readiness is taken from AudioManager at connect time; mAudioManager is set in
                // onResume before the proxy is requested.
                setIsA2dpReady(mAudioManager.isBluetoothA2dpOn());
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Any profile disconnection clears readiness and drops the proxy.
            setIsA2dpReady(false);
            a2dpProxy = null;
        }

    };
    private final BroadcastReceiver mBTStateReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);

                // Only the final on and off states reach the listener; turning states and the
                // ERROR default fall through.
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        if (mStateListener == null) return;
                        mStateListener.bluetoothOff();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        if (mStateListener != null)
                            mStateListener.bluetoothOn();
                        break;
                }
            }
        }
    };
    /**
     * controls BT via this class
     */
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
            .getDefaultAdapter();
    private final BroadcastReceiver mClassicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing RSSI extra becomes Short.MIN_VALUE, the same value processResults
                // gives stale devices.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                // Same watch rule as the LE callback, with the device marked as non-LE.
                if (watchMac.isEmpty()) {
                    addDevice(new BluetoothDeviceCustom(device, rssi, false));
                } else if (watchMac.equals(device.getAddress())) {
                    addDevice(new BluetoothDeviceCustom(device, rssi, false));
                    stopVirtualScan();
                    refreshResults();
                }
            }
        }
    };
    /**
     * One player is reused for every playSound call and reset before each use.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    private BroadcastReceiver mSoundReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing extra counts as disconnected. Connecting and disconnecting states
                // leave readiness unchanged.
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);

                if (state == BluetoothA2dp.STATE_CONNECTED) {
                    setIsA2dpReady(true);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    setIsA2dpReady(false);
                }
            }
        }
    };
    /**
     * pause between scan cycles (classic)
     */
    private long pauseClassicCycle = 1000;
    /**
     * The pause runnables restart a mode when its pause ends; each is posted only by the matching
     * stop method or by scanPairedDevices.
     */
    private Runnable pauseClassicRun = this::startClassicScan;
    /**
     * pause between scan cycles (LE)
     */
    private long pauseLECycle = 1000;
    private Runnable pauseLERun = this::startLEScan;
    /**
     * pause between scan cycles (paired)
     */
    private long pausePairedCycle = 1000;
    private Runnable pausePairedRun = this::scanPairedDevices;
    /**
     * stop after time millis
     */
    private long scanClassicCycle = 5000;
    /**
     * stop after time millis
     */
    private long scanLECycle = 1000;
    public BluetoothStateListener mStateListener;
    /**
     * Runs scanClassicCycle ms after a classic start: ends discovery (which may queue the next
     * cycle), ages stale entries, then pushes the list.
     */
    private Runnable stopClassicRun = () -> {
        stopClassicScan();
        processResults();
        refreshResults();
    };
    /**
     * stop LE scan after time
     */
    private Runnable stopLERun = () -> {
        stopLEScan();
        processResults();
        refreshResults();
    };

    private boolean isScanningClassic;
    private boolean isScanningLE;
    private boolean isScanningPaired;
    /**
     * Empty means collect everything; a MAC here makes the scan callbacks react only to that
     * device.
     */
    public String watchMac = "";
    public AudioManager mAudioManager;
    public BluetoothA2dp a2dpProxy;

    /**
     * starts the classic, LE and paired scans that are enabled
     */
    private void startVirtualScan() {
        // Only flagged modes start, so the setScanning setters must be called before startScan or
        // nothing happens.
        if (isScanningClassic) startClassicScan();
        if (isScanningLE) startLEScan();
        if (isScanningPaired) scanPairedDevices();
    }

    /**
     * stops all 3 types of BT device scans
     */
    public void stopVirtualScan() {
        // Flags are left as they are, so each mode that is still flagged reschedules itself;
        // stopScan clears the flags first to end scanning for good.
        stopClassicScan();
        stopLEScan();
        stopPairedScan();
    }

    private void stopPairedScan() {
        // Removing before posting keeps at most one pending paired run.
        handler.removeCallbacks(pausePairedRun);
        if (isScanningPaired)
            handler.postDelayed(pausePairedRun, pausePairedCycle);
    }

    /**
     * unpair device from BT list
     *
     * @param device
     */
    private void unpairDevice(BluetoothDeviceCustom device) {
        try {
            // Any failure in the lookup or the call is printed and swallowed.
            Method m = device.getClass().getMethod("removeBond");
            m.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updates found list with latest found device
     *
     * @param device
     * @param i
     */
    private void updateDevice(BluetoothDeviceCustom device, int i) {
        // Updates the existing entry in place so its list position and any held reference stay
        // valid. The name is copied only when non-empty, so a nameless later sighting keeps the
        // earlier name.
        BluetoothDeviceCustom dev = btDevices.get(i);
        dev.setLastDiscovered(device.getLastDiscovered());
        dev.setRssi(device.getRssi());
        dev.setBondState(device.getBondState());
        dev.setBluetoothDevice(device.getBluetoothDevice());
        if (device.getName() != null && !device.getName().isEmpty())
            dev.setName(device.getName());
    }

    /**
     * adds new device to found list
     *
     * @param device
     */
    public void addDevice(BluetoothDeviceCustom device) {
        // Repeat detection uses BluetoothDeviceCustom.equals through indexOf: a match updates,
        // otherwise the device is appended.
        if (filtersMac.isEmpty()
                || filtersMac.contains(device.getMac())) {
            int i = btDevices.indexOf(device);
            if (i > -1)
                updateDevice(device, i);
            else
                btDevices.add(device);
        }
    }

    public void addMacFilter(String mac) {
        filtersMac.add(mac);
    }

    /**
     * checks if all permissions are allowed
     *
     * @param ctx
     * @return
     */
    public boolean areAllPermissionAllowed(Context ctx) {
        // True only when all three permissions are granted; one denial gives false.
        return (ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * show dialog for permissions
     *
     * @param activity
     */
    public void askForMissingPermissions(Activity activity) {
        // The answer arrives in the activity's onRequestPermissionsResult under request code 10.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
    }

    /**
     * clear found devices
     */
    public void clearDevices() {
        // The listener is handed the now empty list so its display clears too.
        btDevices.clear();
        refreshResults();
    }

    /**
     * get mac filters
     *
     * @return
     */
    public ArrayList<String> getFiltersMac() {
        return filtersMac;
    }

    public String getWatchMac() {
        return watchMac;
    }

    /**
     * checks if Bluetooth is enabled
     *
     * @return
     */
    public boolean isBluetoothEnabled() {
        // A null adapter means the hardware has no Bluetooth, so it counts as disabled.
        if (mBluetoothAdapter == null)
            return false;
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * checks if BT is supported by the device
     *
     * @return
     */
    public boolean isBluetoothSupported() {
        return mBluetoothAdapter != null;
    }

    /**
     * checks if location is turned on (android needs location on to find BT
     * devices wiht LE)
     *
     * @param ctx
     * @return
     */
    public boolean isLocationEnabled(Context ctx) {
        // Each provider is checked in its own try, so an exception from one counts as off without
        // hiding the other; either one on gives true.
        LocationManager lm = (LocationManager) ctx
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            network_enabled = lm
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        return gps_enabled || network_enabled;
    }

    public void onPause(Context ctx) {
        // The listener is dropped first. The three unregister calls and the proxy close share one
        // try, so an exception from any of them skips the ones after it.
        mScanListener=null;
        context = ctx;
        try {
            ctx.unregisterReceiver(mClassicReceiver);
            ctx.unregisterReceiver(mSoundReceiver);
            ctx.unregisterReceiver(mBTStateReceiver);
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPlayer.isPlaying())
            mPlayer.stop();
    }

    public void onResume(Context ctx) {
        context = ctx;
        // Listeners are taken from the context only if it implements them; the state listener is
        // not cleared by onPause.
        if(ctx instanceof BluetoothScanListener)
        mScanListener = (BluetoothScanListener) ctx;
        if (ctx instanceof BluetoothStateListener)
            mStateListener = (BluetoothStateListener) ctx;
        mAudioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        try {
            // Register the BroadcastReceivers, unregistered in onPause
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            ctx.registerReceiver(mClassicReceiver, filter);
            // The sound receiver gets both connection and playing state broadcasts, but only
            // connection changes affect readiness.
            IntentFilter aFilter = new IntentFilter(
                    BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            ctx.registerReceiver(mSoundReceiver, aFilter);
            IntentFilter bFilter = new IntentFilter(
                    BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
            ctx.registerReceiver(mSoundReceiver, bFilter);
            IntentFilter cFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            ctx.registerReceiver(mBTStateReceiver, cFilter);
            // The proxy arrives asynchronously through mA2dpListener.
            mBluetoothAdapter.getProfileProxy(ctx, mA2dpListener,
                    BluetoothProfile.A2DP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * plays the siren sound if A2DP is ready and nothing is playing
     */
    public boolean playSound() {
        // Returns false without touching the player when A2DP is not ready or a sound is already
        // playing.
        if (!mIsA2dpReady || mPlayer.isPlaying())
            return false;
        AssetFileDescriptor afd;
        try {
            // openFd needs the asset stored uncompressed in the package; otherwise it throws and
            // the method returns false. context is whatever onResume or onPause last stored.
            afd = context.getAssets().openFd(SIREN_SOUND);
            // reset returns the player to its idle state, which setDataSource requires after an
            // earlier play.
            mPlayer.reset();
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            afd.close();
            mPlayer.prepare();
            mPlayer.setVolume(1F, 1F);
            mPlayer.start();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * resets the rssi of devices not discovered within the deadline
     */
    public void processResults() {
        // Cutoff is now minus discoveryDeadline seconds: with 12, a device last seen 15000 ms ago
        // gets Short.MIN_VALUE, one seen 5000 ms ago keeps its RSSI. Stale entries stay in the
        // list.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -discoveryDeadline);
        long to = calendar.getTimeInMillis();
        for (int i = 0; i < btDevices.size(); i++) {
            BluetoothDeviceCustom dev = btDevices.get(i);
            if (dev.getLastDiscovered() < to)
                dev.setRssi(Short.MIN_VALUE);
        }
    }

    /**
     * Passes the live list, not a copy, so the listener sees later changes.
     */
    public void refreshResults() {
        if (mScanListener != null)
            mScanListener.onScanFinished(btDevices);
    }

    public void removeMacFilter(String mac) {
        filtersMac.remove(mac);
    }

    /**
     * scans devices that are already paired
     */
    public void scanPairedDevices() {
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
                .getBondedDevices();
        // include paired devices
        if (pairedDevices.size() > 0) {
            // Loop through paired devices
            for (BluetoothDevice device : pairedDevices) {
                // Paired entries start with Short.MIN_VALUE RSSI and a " (paired)" name suffix. A
                // later scan sighting with a non-empty name replaces that name through
                // updateDevice.
                BluetoothDeviceCustom customDevice = new BluetoothDeviceCustom(
                        device, Short.MIN_VALUE, false);
                customDevice.setName(customDevice.getName() + " (paired)");
                customDevice.setBondState(device.getBondState());
                customDevice.setBluetoothDevice(device);
                addDevice(customDevice);
            }
        }
        // Stale ages are reset and the list is pushed on every paired pass, even when nothing is
        // bonded.
        processResults();
        refreshResults();
        // Reschedules itself, so paired listing repeats every pausePairedCycle ms until stopScan
        // clears the flag and stopPairedScan removes the pending run.
        handler.postDelayed(pausePairedRun, pausePairedCycle);
    }

    /**
     * Value is in seconds, read fresh by every processResults call.
     */
    public void setDiscoveryDeadline(int discoveryDeadline) {
        this.discoveryDeadline = discoveryDeadline;
    }

    public void setFiltersMac(ArrayList<String> filtersMac) {
        this.filtersMac = filtersMac;
    }

    public void setIsA2dpReady(boolean isA2dpReady) {
        mIsA2dpReady = isA2dpReady;
    }

    /**
     * The cycle setters take effect the next time a runnable is posted.
     */
    public void setPauseClassicCycle(long pauseClassicCycle) {
        this.pauseClassicCycle = pauseClassicCycle;
    }

    public void setPauseLECycle(long pauseLECycle) {
        this.pauseLECycle = pauseLECycle;
    }

    public void setPausePairedCycle(long pausePairedCycle) {
        this.pausePairedCycle = pausePairedCycle;
    }

    public void setScanClassicCycle(long scanClassicCycle) {
        this.scanClassicCycle = scanClassicCycle;
    }

    public void setScanLECycle(long scanLECycle) {
        this.scanLECycle = scanLECycle;
    }

    public void setScanningClassic(boolean isScanningClassic) {
        this.isScanningClassic = isScanningClassic;
    }

    public void setScanningLE(boolean isScanningLE) {
        this.isScanningLE = isScanningLE;
    }

    public void setScanningPaired(boolean isScanningPaired) {
        this.isScanningPaired = isScanningPaired;
    }

    public void setWatchMac(String watchMac) {
        this.watchMac = watchMac;
    }

    /**
     * start Classic BT scan
     */
    public void startClassicScan() {
        // No flag check here: a direct call runs one cycle, and a next cycle follows only if
        // isScanningClassic is set.
        mBluetoothAdapter.startDiscovery();
        handler.postDelayed(stopClassicRun, scanClassicCycle);
    }

    /**
     * start LE BT scan
     */
    public void startLEScan() {
        // The stop runnable fires after scanLECycle ms, which defaults to 1000.
        mBluetoothAdapter.startLeScan(leScanCallback);
        handler.postDelayed(stopLERun, scanLECycle);
    }

    /**
     * starts scanning for new BT devices
     */
    public boolean startScan() {
        // Always returns true, whether or not any mode was flagged.
        startVirtualScan();
        return true;
    }

    /**
     * stop classic BT discovery, schedules the next cycle if still scanning
     */
    public void stopClassicScan() {
        mBluetoothAdapter.cancelDiscovery();
        // Both pending stop and start runs are removed, so an early stop (e.g. from a watched MAC)
        // never leaves a duplicate cycle queued.
        handler.removeCallbacks(stopClassicRun);
        handler.removeCallbacks(pauseClassicRun);
        if (isScanningClassic)
            handler.postDelayed(pauseClassicRun, pauseClassicCycle);
    }

    /**
     * stop BT LE scan, schedules the next cycle if still scanning
     */
    public void stopLEScan() {
        mBluetoothAdapter.stopLeScan(leScanCallback);
        // Same cleanup as classic, so LE cycles never stack.
        handler.removeCallbacks(stopLERun);
        handler.removeCallbacks(pauseLERun);
        if (isScanningLE)
            handler.postDelayed(pauseLERun, pauseLECycle);
    }

    /**
     * stop all BT scanning
     */
    public boolean stopScan() {
        // Flags are cleared before the stops so none of them reschedules; always returns false.
        isScanningClassic = isScanningLE = isScanningPaired = false;
        stopVirtualScan();
        return false;
    }

    /**
     * start activity to enable BT
     *
     * @param activity
     */
    public void turnOnBluetooth(Activity activity) {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBluetoothIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            try {
                // The result comes back under request code 11; a missing handler activity is
                // ignored.
                activity.startActivityForResult(enableBluetoothIntent, 11);
            } catch (ActivityNotFoundException ignored) {
            }

        }
    }

    /**
     * start activity to enable location
     *
     * @param activity
     */
    public void turnOnLocation(final Activity activity) {
        // A null activity shows nothing.
        if (activity == null) return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        final String message = "Your location seems to be disabled, "
                + "do you want to enable it?";

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        (d, id) -> {
                            try {
                                // The location settings screen reports back under request code 12;
                                // if it cannot open, the error is printed.
                                activity.startActivityForResult(new Intent(
                                        action), 12);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        });
        // "No" only closes the dialog; setCancelable(false) means back or an outside tap does not.
        builder.setNegativeButton("No", (d, id) -> d.dismiss());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asset file name that playSound opens through the context's assets.
     */
    public static final String SIREN_SOUND = "siren_sound.mp3";


/**
 * Receives the manager's own btDevices list on every refresh.
 */
public interface BluetoothScanListener {
    void onScanFinished(ArrayList<BluetoothDeviceCustom> devices);
}

/**
 * Called for the final adapter on and off states only, never for turning states.
 */
public interface BluetoothStateListener {
    void bluetoothOn();

    void bluetoothOff();
}
}
