/*
 * Lists the devices the Bluetooth adapter reports as bonded and lets the user remove a bond from
 * each row. Names and addresses go into list as DiscoverModel entries for Adapter_Pair, while
 * mDeviceList keeps the BluetoothDevice objects at the same indexes, so one row position addresses
 * both. On API level S and above, listPairedDevices runs only after Dexter reports
 * BLUETOOTH_CONNECT granted; below that it runs straight from onCreate. onClickButton removes the
 * bond through reflection and drops the row from both lists.
 */
package com.draletia.bluetoothMicspeaker.UI;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.draletia.bluetoothMicspeaker.Adapter.Adapter_Pair;
import com.draletia.bluetoothMicspeaker.Model.DiscoverModel;
import com.draletia.bluetoothMicspeaker.R;
import com.draletia.bluetoothMicspeaker.interfaces.PairBtnClickListerner;
import com.draletia.bluetoothMicspeaker.interfaces.PairButtonClick;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PreviuoslyPairedDevices extends AppCompatActivity implements  PairButtonClick{
    private RecyclerView recyclerView;
    /**
     * Kept index-aligned with list: both are appended together in listPairedDevices and removed
     * together in onClickButton.
     */
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();
    private  BluetoothAdapter mBTAdapter;
    private DiscoverModel md;
    private Adapter_Pair adapter;
    public List<DiscoverModel> list;
    private Set<BluetoothDevice> mPairedDevices;
    private ImageView back_btn;
    private TextView no_pairdevice_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previuosly_paireddevices);

        no_pairdevice_text =  findViewById(R.id.no_pairdevice_text);
        back_btn = findViewById(R.id.back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        recyclerView = findViewById(R.id.paird_rv);

        list = new ArrayList<>();
        // Each row's button forwards its position to onClickButton.
        adapter=new Adapter_Pair(list, PreviuoslyPairedDevices.this, new PairBtnClickListerner() {
            @Override
            public void onBtnClick(int position) {
                PreviuoslyPairedDevices.this.onClickButton(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            // From API level S, reading bonded devices needs the BLUETOOTH_CONNECT runtime grant,
            // so listing waits for Dexter's result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestBluetoothPermissions();
            } else {
                listPairedDevices();
            }

        // Set from the list as it is at this point; listPairedDevices updates it when the grant
        // arrives later, and onClickButton after each removal.
        if(list.size()==0){
            no_pairdevice_text.setVisibility(View.VISIBLE);
        }else {
            no_pairdevice_text.setVisibility(View.INVISIBLE);
        }

    }

    private void requestBluetoothPermissions() {
        // Only a full grant lists devices; a permanent denial shows a toast, and a Dexter error
        // shows the error's text.
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.BLUETOOTH_CONNECT

                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            listPairedDevices();
                        }

                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(PreviuoslyPairedDevices.this, "Permission Required", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError dexterError) {
                Toast.makeText(PreviuoslyPairedDevices.this, dexterError.toString(), Toast.LENGTH_SHORT).show();
            }
        }).onSameThread()
                .check();

    }
    public void listPairedDevices() {
        // The bonded set is read before the isEnabled check; when Bluetooth is off, nothing is
        // added and the toast shows.
        mPairedDevices = mBTAdapter.getBondedDevices();
        if (mBTAdapter.isEnabled()) {
            for (BluetoothDevice device : mPairedDevices) {
                // setData and setAdapter repeat for each device; with no bonded devices neither
                // runs, so the RecyclerView stays without an adapter.
                adapter.setData(mDeviceList);
                // Adding to mDeviceList and list in the same step keeps their indexes matched,
                // e.g. the third bonded device sits at index 2 in both.
                mDeviceList.add(device);
                md = new DiscoverModel(device.getName(), device.getAddress());
                list.add(md);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        } else {
            Toast.makeText(getApplicationContext(), "Bluetooth not on", Toast.LENGTH_SHORT).show();
        }
        // Sets the empty-state text again, for the case where this runs after onCreate has already
        // set it.
        no_pairdevice_text.setVisibility(list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Calls the BluetoothDevice removeBond method through reflection; any failure is only printed,
     * and the caller is not told.
     */
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond");
            m.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickButton(int position) {
        // position must be valid in both lists, and the device is read before the removals shift
        // the indexes.
        unpairDevice(mDeviceList.get(position));
        // The row is dropped whether or not removeBond succeeded, since unpairDevice swallows its
        // errors.
        mDeviceList.remove(position);
        list.remove(position);
        // Only the removed row is notified; the count check below reads the adapter's own item
        // count.
        adapter.notifyItemRemoved(position);
        if(adapter.getItemCount()==0){
            no_pairdevice_text.setVisibility(View.VISIBLE);
        }else {
            no_pairdevice_text.setVisibility(View.INVISIBLE);
        }
    }
}
