/*
 * Screen that discovers nearby Bluetooth devices, lists them, and pairs or unpairs one when its
 * button is tapped. onCreate loads the saved devices through MyDevicesViewModel, shows a search
 * dialog, and registers pairReciver. It then starts discovery, either at once or, on Android 12
 * and later, after the runtime grants. scanReciver appends each newly found device to the parallel
 * lists. onBtnClick copies the tapped device's name, address and type into fields and starts
 * bonding or unbonding by reflection. When a bond completes, pairReciver reads those fields to
 * insert or update the stored record, so every bond event is attributed to the device tapped last.
 */
package com.draletia.bluetoothMicspeaker.UI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.draletia.bluetoothMicspeaker.Adapter.Adapter_BT;
import com.draletia.bluetoothMicspeaker.Model.DiscoverModel;
import com.draletia.bluetoothMicspeaker.R;
import com.draletia.bluetoothMicspeaker.databinding.BluetoothfindingScreenBinding;
import com.draletia.bluetoothMicspeaker.interfaces.Devices;
import com.draletia.bluetoothMicspeaker.interfaces.MyDevicesViewModel;
import com.draletia.bluetoothMicspeaker.interfaces.OnDevicesLoadedListener;
import com.draletia.bluetoothMicspeaker.interfaces.PairBtnClickListerner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class BlueToothFindingScreen  extends AppCompatActivity implements PairBtnClickListerner {
    public static final int READMSG = 2;
    /**
     * One DiscoverModel per found device, appended together with bluetoothDevices. onBtnClick uses
     * the same position in both lists, so they must stay in step.
     */
    private ArrayList<DiscoverModel> list;
    private BluetoothfindingScreenBinding binding;
    private BluetoothAdapter bluetoothAdapter;
    private ArrayAdapter<String> stringArrayAdapter;
    private Adapter_BT deviceAdapter;
    private DiscoverModel md;
    MyDevicesViewModel devicesViewModel;

    /**
     * Set only by the getAllDevices callback in onCreate. onBtnClick compares tapped devices
     * against it by name.
     */
    List<Devices> savedDevices;


        /**
         * Written by onBtnClick for the tapped device and read by pairReciver when the bond
         * completes.
         */
        String bt_name, bt_address,bt_device_type;
    private Dialog searchDialog;

     /**
      * Backs the RecyclerView. The contains check in scanReciver relies on BluetoothDevice
      * equality, which compares hardware addresses.
      */
     private ArrayList<BluetoothDevice> bluetoothDevices = new ArrayList<>();

    String name;
     BluetoothDevice device;
    /**
     * Whether a stored record with the tapped device's name already exists. It decides between
     * update and insert in pairReciver.
     */
    boolean alreadySaved = false;
    HashSet<DiscoverModel> hashSet = new HashSet<>();

    ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BluetoothfindingScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

         devicesViewModel = new ViewModelProvider(this).get(MyDevicesViewModel.class);

        // Stores whatever list the view model delivers, replacing any previous one.
        devicesViewModel.getAllDevices(new OnDevicesLoadedListener() {
            @Override
            public void onDevicesLoaded(List<Devices> allDevices) {
                 savedDevices = allDevices;

            }
        });



        binding.back.setOnClickListener(view -> finish());
         // Shown as soon as the screen opens. It closes only through its cancel button or when
         // discovery finishes, since outside touches are disabled below.
         searchDialog = new Dialog(this);
         searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.searchdialog2);

        Button button=searchDialog.findViewById(R.id.cancel);
        if (button!=null){
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs on a click after onCreate has returned, by which point bluetoothAdapter
                    // has been assigned further down.
                    if (bluetoothAdapter.isDiscovering()){
                        bluetoothAdapter.cancelDiscovery();

                        Toast.makeText(getApplicationContext(), "Discovery Stop", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getApplicationContext(), "Not Discovering", Toast.LENGTH_SHORT).show();
                    }
                    searchDialog.dismiss();
                }
            });
        }else {
            Log.e("DialogError", "Button 'cancel' not found in searchdialog2 layout.");
        }
         searchDialog.setCanceledOnTouchOutside(false);
         searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         searchDialog.show();


         list = new ArrayList<>();
        // list was just created empty, so passing it through hashSet leaves it empty.
        hashSet.addAll(list);
        list.clear();
        list.addAll(hashSet);
        // Receives this activity, which implements PairBtnClickListerner and so handles the
        // adapter's button taps in onBtnClick.
        deviceAdapter = new Adapter_BT(list,BlueToothFindingScreen.this, this);
        // Only the layout manager is set here. The adapter is attached in scanReciver when the
        // first device is found.
        binding.deviceRecycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        stringArrayAdapter = new ArrayAdapter<>(BlueToothFindingScreen.this, android.R.layout.simple_list_item_1);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        binding.listview.setAdapter(stringArrayAdapter);
        // Registered for the whole life of the screen and removed in onDestroy, so bond changes
        // are seen even after discovery ends.
        registerReceiver(pairReciver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        // Before Android 12, discovery delivers no ACTION_FOUND results without location
        // permission; Android 10 and 11 need fine location.
        if (ContextCompat.checkSelfPermission(BlueToothFindingScreen.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(BlueToothFindingScreen.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }


        // list is always empty at this point, so the "no devices" text shows until scanReciver
        // adds the first device.
        if (list.isEmpty()) {
            binding.nodevicetext.setVisibility(View.VISIBLE);
        }else {
            binding.nodevicetext.setVisibility(View.INVISIBLE);
        }

        if (stringArrayAdapter == null) {
            Toast.makeText(getApplicationContext(), "Bluetooth device not found!", Toast.LENGTH_SHORT).show();

        }
        // From Android 12 (S), discovery needs the runtime BLUETOOTH_SCAN grant, and reading a
        // found device's name and bond state needs BLUETOOTH_CONNECT, so scanning waits for both.
        // Older versions scan right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothPermissions();
        } else {
            discover();
        }

    }

    /**
     * Asks for both Bluetooth permissions in one request and calls discover only when both are
     * granted. A partial grant starts nothing, and a permanent denial shows a toast.
     * continuePermissionRequest shows the system dialog again without a custom rationale.
     * onSameThread delivers the callbacks on the calling thread.
     */
    private void requestBluetoothPermissions() {
        Dexter.withContext(BlueToothFindingScreen.this)
                .withPermissions(
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {

                           discover();
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(BlueToothFindingScreen.this, "Permission Required", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).withErrorListener(error ->
                        Toast.makeText(getApplicationContext(), "Error occurred! ",
                                Toast.LENGTH_SHORT).show()).onSameThread()
                .check();
    }



    /**
     * A second call while a scan runs stops it. Only the ListView entries are cleared; list and
     * bluetoothDevices keep devices from earlier scans. scanReciver is registered each time a scan
     * starts.
     */
    @SuppressLint("MissingPermission")
    public void discover() {
        // Toggles discovery; clears previous results when a new scan starts
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        } else {
            if (bluetoothAdapter.isEnabled()) {
                stringArrayAdapter.clear();
                bluetoothAdapter.startDiscovery();

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                registerReceiver(scanReciver, intentFilter);

            } else {
                Toast.makeText(getApplicationContext(), "Bluetooth not on", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Acts on ACTION_FOUND and ACTION_DISCOVERY_FINISHED only. The other two actions in its filter
     * pass through without effect.
     */
    final BroadcastReceiver scanReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A device reported more than once in a scan is added once, because equality is by
                // address.
                if (!bluetoothDevices.contains(device)) {
                    bluetoothDevices.add(device);
                    deviceAdapter.setData(bluetoothDevices);
                    deviceAdapter.notifyDataSetChanged();
                    // Add the device name and address to your ArrayAdapter (stringArrayAdapter)
                    stringArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                    stringArrayAdapter.notifyDataSetChanged();
                    // Appended in the same step as bluetoothDevices, which keeps positions aligned
                    // for onBtnClick.
                    md = new DiscoverModel(device.getName(), device.getAddress());
                    list.add(md);
                    // Attaches the adapter on the first found device and reattaches it on each one
                    // after.
                    binding.deviceRecycle.setAdapter(deviceAdapter);

                    // list has just grown, so this always takes the INVISIBLE branch.
                    if (list.isEmpty()) {
                        binding.nodevicetext.setVisibility(View.VISIBLE);
                    } else {
                        binding.nodevicetext.setVisibility(View.INVISIBLE);
                    }

                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Shows the empty-state text if a whole scan found nothing. Closing the dialog
                // tells the user the search is over.
                if (bluetoothDevices.isEmpty()) {
                    binding.nodevicetext.setVisibility(View.VISIBLE);
                }
                if (searchDialog != null && searchDialog.isShowing()) {
                    searchDialog.dismiss();
                }
            }
        }
    };


    /**
     * position is an index from Adapter_BT into bluetoothDevices and list. Any exception in here,
     * such as an out-of-range index, ends in the generic toast.
     */
    @Override
    public void onBtnClick(int position) {
        try {
            BluetoothDevice device = bluetoothDevices.get(position);
            alreadySaved = false;
            // With no stored devices the loop is skipped, and the device is treated as new.
            if (savedDevices.size()!=0) {
                for (int i = 0; i < savedDevices.size(); i++) {
                    // Stored devices are matched by name only, so two devices with the same name
                    // count as one. A device without a name matches none.
                    if (list.get(position).getName() != null
                            && list.get(position).getName().equals(savedDevices.get(i).getBt_name())) {
                        alreadySaved = true;
                        break; // Exit the loop once a match is found
                    }
                }
            }else {
                alreadySaved = false;
            }

        // Reduces the device class to a type string for the stored record. For example,
        // AUDIO_VIDEO_LOUDSPEAKER and AUDIO_VIDEO_MICROPHONE both become "headphone", and any
        // class not listed becomes "unknown".
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass.getDeviceClass() == BluetoothClass.Device.COMPUTER_LAPTOP) {
            bt_device_type ="laptop";
        } else if (bluetoothClass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE || bluetoothClass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES || bluetoothClass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER || bluetoothClass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE) {
            bt_device_type ="headphone";
        } else if (bluetoothClass.getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH) {
            bt_device_type ="watch";
        } else {
            bt_device_type ="unknown";
        }




        // Kept in fields because the bond result arrives later, in pairReciver, not here.
        bt_name = device.getName();
        bt_address = device.getAddress();


            // A tap on a bonded device removes the bond, and a tap on any other device starts one.
            // Either outcome is reported through pairReciver.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                unAttachDevice(device);
                deviceAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(BlueToothFindingScreen.this, "Paring...", Toast.LENGTH_SHORT).show();
                attachDevice(device);
                deviceAdapter.notifyDataSetChanged();
            }

        }catch (Exception e){
            Toast.makeText(BlueToothFindingScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        // Only the discovery cancel is guarded here. A missing grant raises SecurityException on
        // Android 12 and later.
        try {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            // BLUETOOTH_SCAN was denied, so this screen started no discovery.
        }
        try {
            // pairReciver is always registered and goes first. scanReciver was registered only if
            // discover started a scan; otherwise unregisterReceiver throws
            // IllegalArgumentException, which is caught here.
            unregisterReceiver(pairReciver);
            unregisterReceiver(scanReciver);
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }


    private final BroadcastReceiver pairReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // ERROR is the fallback when the extra is missing. It matches none of the branches
                // below, so such a broadcast only refreshes the list.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

                // A new dialog is created for each BONDING broadcast. It is dismissed when bonding
                // ends, in a bond or in none.
                if (state == BluetoothDevice.BOND_BONDING) {
                    // Replaces the field, so dismissal always targets the dialog from the most
                    // recent BONDING broadcast.
                    progressDialog = new ProgressDialog(BlueToothFindingScreen.this);
                    progressDialog.setTitle("Pairing...");
                    progressDialog.show();
                }
                // Only the BONDING-to-BONDED transition counts as a completed pairing. A device
                // reported BONDED from any other previous state is not recorded.
                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    Toast.makeText(getApplicationContext(), "Paired", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    // Pattern gives a four-digit year, month and day separated by slashes, then
                    // two spaces and a 24-hour time with seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss", Locale.getDefault());
                    String currentDateTime = sdf.format(new Date());
                    // Built from the fields captured at the last tap, not from the broadcast's
                    // device extra.
                    Devices devices = new Devices(bt_name, bt_address, currentDateTime,bt_device_type);
                    if (alreadySaved) {
                        // Device already exists in the list, update it
                        if (devicesViewModel != null) {
                            // Keyed by name, the same way alreadySaved was computed in onBtnClick.
                            devicesViewModel.updateDeviceDate(currentDateTime, bt_name);
                        }
                    } else {
                        // Device does not exist in the list, insert it
                        if (devicesViewModel != null) {
                            devicesViewModel.deviceInserted(devices);
                        }
                    }

                } else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDED) {
                    // Covers a removeBond started by onBtnClick, or an unpair done from system
                    // settings.
                    Toast.makeText(getApplicationContext(), "Unpaired", Toast.LENGTH_SHORT).show();
                } else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDING) {
                    // The pairing was refused or failed.
                    progressDialog.dismiss();
                }
                // Runs for every bond-state broadcast, so the list rows can show the new state.
                deviceAdapter.notifyDataSetChanged();
            }
        }
    };



    /**
     * Calls createBond by reflection. Any failure in the lookup or the call is only printed, so
     * the user sees no change and pairReciver receives nothing.
     */
    @SuppressLint("PrivateApi")
    private void attachDevice(BluetoothDevice device) {
        try {
            Method createBond = device.getClass().getMethod("createBond");
            createBond.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * removeBond is not public API, which is why it is reached by reflection. Failures are only
     * printed, as in attachDevice.
     */
    @SuppressLint("PrivateApi")
    private void unAttachDevice(BluetoothDevice device) {
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            removeBond.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onBackPressed() {
        // The super call finishes the activity first, and discovery is then stopped so it does not
        // keep running after the screen is gone.
        super.onBackPressed();
        try {
            bluetoothAdapter.cancelDiscovery();
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            // BLUETOOTH_SCAN was denied, so this screen started no discovery.
        }

    }
}
