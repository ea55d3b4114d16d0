/*
 * Shows the saved device rows from MyDevicesViewModel, runs a Bluetooth discovery, and marks each
 * saved row as available, and as paired or not, from the devices it finds. onCreate loads the
 * rows, clears their flags and binds them to Adapter_Previous. It then starts discovery and
 * registers two receivers, at once below API level S or after Dexter reports BLUETOOTH_SCAN
 * granted. blReceiver matches found devices to rows by address and keeps the found BluetoothDevice
 * objects, which onBtnClick needs to bond or unbond a row through reflection, while mPairReceiver
 * reports the outcome. devicesList is the state all of these read and write, and onDestroy
 * unregisters the receivers and cancels discovery.
 */
package com.draletia.bluetoothMicspeaker.UI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.draletia.bluetoothMicspeaker.Adapter.Adapter_Previous;
import com.draletia.bluetoothMicspeaker.R;
import com.draletia.bluetoothMicspeaker.interfaces.Btnpairunpair;
import com.draletia.bluetoothMicspeaker.interfaces.Devices;
import com.draletia.bluetoothMicspeaker.interfaces.MyDevicesViewModel;
import com.draletia.bluetoothMicspeaker.interfaces.OnDevicesLoadedListener;

import java.util.ArrayList;
import java.util.List;

public  class MyHistoryScreen extends AppCompatActivity implements Btnpairunpair {
    ImageView back;

    RecyclerView previouslist;
   MyDevicesViewModel devicesViewModel;
    ProgressDialog progressDialog;
    BluetoothDevice device;

    /**
     * Saved rows shown by the adapter; the receivers and the attach and unattach methods change
     * their available and pair flags in place.
     */
    List<Devices> devicesList=new ArrayList<Devices>();
    /**
     * BluetoothDevice objects found during this session's discovery; onBtnClick looks a row's
     * address up here to get an object it can bond or unbond.
     */
    private ArrayList<BluetoothDevice> bluetoothDeviceArrayList = new ArrayList<>();
    private BluetoothAdapter mbtadapter;
    Adapter_Previous adapterPreviousDevicelist;
    SearchDialog searchDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previousconnectedactivity);
        // The search dialog goes up before anything loads and is closed only by blReceiver when
        // ACTION_DISCOVERY_FINISHED arrives.
        searchDialog = new SearchDialog(MyHistoryScreen.this);
        searchDialog.showDialog();
        progressDialog=new ProgressDialog(this);

        previouslist=findViewById(R.id.previouslist);
        devicesViewModel = new ViewModelProvider(this).get(MyDevicesViewModel.class);
        // The listener replaces devicesList only with a non-null list, so a null result keeps the
        // initial empty list.
        devicesViewModel.getAllDevices(new OnDevicesLoadedListener() {
            @Override
            public void onDevicesLoaded(List<Devices> devices) {
                if (devices!= null){
                    devicesList=devices;
                }
            }
        });

        // Runs on whatever devicesList holds once getAllDevices returns, so every row starts
        // unavailable and unpaired until discovery reports it.
        if(devicesList!=null&&devicesList.size()>0) {
            for (int i =0; i<devicesList.size(); i++) {
                devicesList.get(i).setavailable(false);
                devicesList.get(i).setpair(false);
            }
        }

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // The adapter gets the list object devicesList refers to at this point, and each row's
        // button forwards its position to onBtnClick.
        adapterPreviousDevicelist=new Adapter_Previous(devicesList, MyHistoryScreen.this, new Btnpairunpair() {
            @Override
            public void onBtnClick(int position) {
                MyHistoryScreen.this.onBtnClick(position);
            }
        });
        previouslist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        previouslist.setAdapter(adapterPreviousDevicelist);

        mbtadapter = BluetoothAdapter.getDefaultAdapter();
        // From API level S, discovery needs the BLUETOOTH_SCAN runtime grant, so the same
        // start-and-register steps wait for Dexter's result; below that they run at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothPermissions();
        } else {
            mbtadapter.startDiscovery();

            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // ACTION_STATE_CHANGED and ACTION_DISCOVERY_STARTED are in the filter, but blReceiver
            // acts only on ACTION_FOUND and ACTION_DISCOVERY_FINISHED.
            registerReceiver(blReceiver, filter);
            registerReceiver(mPairReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }

    }

    /**
     * Asks only for BLUETOOTH_SCAN; on a full grant it repeats the pre-S steps, and any other
     * result leaves discovery unstarted and the receivers unregistered.
     */
    private void requestBluetoothPermissions() {
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.BLUETOOTH_SCAN
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            mbtadapter.startDiscovery();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                            filter.addAction(BluetoothDevice.ACTION_FOUND);
                            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                            registerReceiver(blReceiver, filter);
                            registerReceiver(mPairReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

                        }

                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(MyHistoryScreen.this, "Permission Required", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues straight to the system prompt, with no rationale shown first.
                        permissionToken.continuePermissionRequest();
                    }
                }).withErrorListener(error -> Toast.makeText(MyHistoryScreen.this, "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();

    }

    /**
     * Turns discovery results into row flags and closes the search dialog when discovery ends.
     */
    final BroadcastReceiver blReceiver = new BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Each report is appended, so a device reported twice is listed twice; onBtnClick
                // stops at the first match.
                bluetoothDeviceArrayList.add(device);
               for(int i=0;i<devicesList.size();i++) {

                   // For example, a saved row whose address equals the found device's address
                   // becomes available=true, with pair=true only if the device reports
                   // BOND_BONDED, else pair=false.
                   if (device.getAddress().equals(devicesList.get(i).getBt_address())) {
                       if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                           devicesList.get(i).setavailable(true);
                           devicesList.get(i).setpair(true);
                       } else {
                           devicesList.get(i).setavailable(true);
                           devicesList.get(i).setpair(false);
                       }
                   }
                   // The refresh runs once for each saved row on every found device, and not at
                   // all when devicesList is empty.
                   adapterPreviousDevicelist.notifyDataSetChanged();
               }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                searchDialog.dismissDialog();

            }
        }
    };

    /**
     * Reacts to bond changes of any device; the dialog and toasts follow bonding progress, and
     * only a lost or failed bond touches the rows.
     */
    private final BroadcastReceiver mPairReceiver = new BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // Missing extras default to ERROR, so none of the branches below match.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

                // NONE to BONDING marks the start of a bond request, such as one started by
                // attachDevice, so the progress dialog opens here.
                if (state == BluetoothDevice.BOND_BONDING && prevState == BluetoothDevice.BOND_NONE) {

                    progressDialog.setTitle("Connecting");
                    progressDialog.show();
                }
                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    Toast.makeText(context, "Paired", Toast.LENGTH_SHORT).show();

                    progressDialog.dismiss();

                } else if (state == BluetoothDevice.BOND_NONE && (prevState == BluetoothDevice.BOND_BONDED
                        || prevState == BluetoothDevice.BOND_BONDING)) {
                    Toast.makeText(context, "Not Paired", Toast.LENGTH_SHORT).show();

                    progressDialog.dismiss();
                    // A bond that was removed, refused or failed leaves its saved row unpaired.
                    BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    for (Devices saved : devicesList) {
                        if (saved.getBt_address().equals(changed.getAddress())) saved.setpair(false);
                    }
                }
                // Runs after every bond change, including the move into BONDING.
                adapterPreviousDevicelist.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If this call throws, the second unregister and cancelDiscovery are skipped as well.
            unregisterReceiver(blReceiver);
            unregisterReceiver(mPairReceiver);
            mbtadapter.cancelDiscovery();
        } catch (IllegalArgumentException e) {
            // receivers were never registered and discovery never started (permission not granted)
        }
    }


    /**
     * createBond is called through reflection; the row is marked paired only when the request is
     * accepted, and mPairReceiver clears the mark if bonding then fails. If the lookup or the call
     * throws, the error is only logged and the row keeps its old pair flag. position indexes
     * devicesList.
     */
    private void attachDevice(BluetoothDevice device, int position) {
        try {
                devicesList.get(position).setpair((Boolean) device.getClass().getMethod("createBond").invoke(device));

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Runs even after an exception, redrawing the row with its unchanged flag.
        adapterPreviousDevicelist.notifyDataSetChanged();
    }

    /**
     * Same pattern as attachDevice with removeBond: the pair flag is cleared only when the call
     * returns without throwing.
     */
    private void unAttachDevice(BluetoothDevice device, int position) {
        try {
            device.getClass().getMethod("removeBond").invoke(device);
            devicesList.get(position).setpair(false);

        } catch (Exception e) {
            e.printStackTrace();

        }
        adapterPreviousDevicelist.notifyDataSetChanged();
    }


    /**
     * Toggles the bond based on the saved pair flag. The device object must have been found during
     * this session's discovery; with no address match nothing happens. Both paths stop at the
     * first match.
     */
    @Override
    public void onBtnClick(int position) {
        if(devicesList.get(position).ispair()) {
            for (int j = 0; j < bluetoothDeviceArrayList.size(); j++) {
                if (devicesList.get(position).getBt_address().equals(bluetoothDeviceArrayList.get(j).getAddress())) {
                    unAttachDevice(bluetoothDeviceArrayList.get(j), position);
                    break;
                }
            }
        }else{
            for (int j = 0; j <bluetoothDeviceArrayList.size(); j++) {
                if (devicesList.get(position).getBt_address().equals(bluetoothDeviceArrayList.get(j).getAddress())) {
                    attachDevice(bluetoothDeviceArrayList.get(j), position);
                    break;
                }
            }
        }
    }

    /**
     * Wraps one Dialog for the discovery phase; dismissDialog expects showDialog to have run
     * first, since dialogShowCustom is set only there.
     */
    public static class SearchDialog {
        private static final String TAG = "SearchDialog";
        Activity mActivity;
        private Dialog dialogShowCustom;

        public SearchDialog(Activity activity) {
            mActivity = activity;
        }

        public void showDialog() {
            dialogShowCustom = new Dialog(mActivity);
            dialogShowCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogShowCustom.setContentView(R.layout.searchdialog);
            // A transparent window background lets the searchdialog layout draw its own shape.
            dialogShowCustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogShowCustom.show();
            // Touches outside the dialog do not close it, so it stays up until dismissDialog or a
            // back press.
            dialogShowCustom.setCanceledOnTouchOutside(false);

        }

        public void dismissDialog() {
            dialogShowCustom.dismiss();
        }
    }
}
