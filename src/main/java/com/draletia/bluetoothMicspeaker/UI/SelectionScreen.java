/*
 * Runs the home screen. It shows a Bluetooth on/off icon and switches Bluetooth when that icon or
 * its animation is tapped. The search, history, paired-devices and settings cards each pass
 * through a runtime permission check before opening their screens. The icon is set once in
 * onCreate from the adapter's present state; after that, only a receiver listening for adapter
 * state broadcasts changes it, and that receiver is registered in onCreate and removed in
 * onDestroy. Search and paired-devices run a chain of checks on bluetoothManager that fixes one
 * missing prerequisite per tap, and a side drawer opened by the nav button holds extra links.
 */
package com.draletia.bluetoothMicspeaker.UI;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.draletia.bluetoothMicspeaker.Helper.BluetoothManager;
import com.draletia.bluetoothMicspeaker.R;
import com.draletia.bluetoothMicspeaker.databinding.SelectionScreenBinding;

import java.util.List;

public class SelectionScreen extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Shared by searchDevices and pairDevices for their permission, Bluetooth and location checks.
     * It is separate from bluetoothAdapter below, which drives the icon and the toggle.
     */
    BluetoothManager bluetoothManager = new BluetoothManager();

    /**
     * Null when the device has no Bluetooth adapter; updateBluetoothIcon and toggleBluetooth both
     * test for that.
     */
    private BluetoothAdapter bluetoothAdapter;
    private SelectionScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before anything else because the listeners, the drawer setup and the receiver
        // all reach their views through binding.
        binding = SelectionScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews must come before setupDrawer, because setupDrawer passes drawerLayout to the
        // toggle and would otherwise get null.
        initViews();
        setupDrawer();
        menu_item_clicks();

        // Register Bluetooth state change receiver
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        // The receiver only reports later changes, so the icon is first set here from the
        // adapter's present state.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        updateBluetoothIcon();

        binding.btstatus.setOnClickListener(v -> toggleBluetooth());
        binding.btAnimation.setOnClickListener(v -> toggleBluetooth());

        // Each card's action is passed as a Runnable and runs only if the permission check calls
        // back with a grant.
        binding.searchDevice.setOnClickListener(v -> handlePermissionAndAction(this::searchDevices));

        binding.history.setOnClickListener(v -> handlePermissionAndAction(this::openHistory));

        binding.pairFindDevice.setOnClickListener(v -> handlePermissionAndAction(this::pairDevices));

        binding.settings.setOnClickListener(v-> handlePermissionAndAction(this::openSetting));

        binding.navBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the drawer from the left edge
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        binding.SideNavigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                item.getItemId();

                return true;
            }
        });


    }

    private void openSetting() {
        Intent goSetting = new Intent(SelectionScreen.this, Settings_Screen.class);
        startActivity(goSetting);
    }

    private void initViews() {
        drawerLayout = findViewById(R.id.DrawerLayout);
    }

    private void setupDrawer() {
        // The same string resource serves as both the open and the close description; syncState
        // matches the toggle's indicator to whether the drawer is open.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Raises the navigation view above its siblings in the drawer layout, so its rows get
        // touches instead of the content beneath.
        binding.SideNavigation.bringToFront();
    }

    private void menu_item_clicks() {

        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                drawerLayout.closeDrawers();

            }
        });

        // This row calls pairDevices directly, without the permission check the card goes through;
        // pairDevices closes the drawer itself.
        binding.pairdevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                pairDevices();


            }
        });
        binding.privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                drawerLayout.closeDrawers();


                Intent myappLinkToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/privacy"));
                // resolveActivity returns null when no installed app can show the page, and the
                // start is then skipped, since startActivity would throw
                // ActivityNotFoundException.
                if (myappLinkToMarket.resolveActivity(getPackageManager()) != null) {
                    startActivity(myappLinkToMarket);
                }

            }
        });
        binding.moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawers();
                // The store page address is built from this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));


            }
        });
    }


    /**
     * Only STATE_OFF and STATE_ON change the icon. The turning-on and turning-off states, and the
     * ERROR default used when the extra is absent, leave it as it was.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    binding.btstatus.setImageResource(R.drawable.ic_bluetooth_close_o); // Set the "off" icon
                } else if (state == BluetoothAdapter.STATE_ON) {
                    binding.btstatus.setImageResource(R.drawable.bt_on); // Set the "on" icon
                }
            }
        }
    };

    /**
     * A null adapter is treated like a disabled one and shows the off icon.
     */
    private void updateBluetoothIcon() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            binding.btstatus.setImageResource(R.drawable.bt_on); // Icon for "Bluetooth On"
        } else {
            binding.btstatus.setImageResource(R.drawable.ic_bluetooth_close_o); // Icon for "Bluetooth Off"
        }
    }

    /**
     * enable() and disable() only start the change, so the icon is not updated here. It changes
     * later, when the receiver gets the broadcast. From Android 12 (S) they need BLUETOOTH_CONNECT;
     * without it the tap asks for it, and a tap after the grant switches.
     */
    private void toggleBluetooth() {
        // Without an adapter there is nothing to switch, so the tap does nothing.
        if (bluetoothAdapter == null) {

            return;
        }
        // Below Android 12 the version test fails first and no runtime check is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 12);
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            Toast.makeText(this, "Enabling Bluetooth...", Toast.LENGTH_SHORT).show();
        } else {
            bluetoothAdapter.disable();
            Toast.makeText(this, "Bluetooth Disabled", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Asks for the two location and two Bluetooth permissions and runs action from the grant
     * callback, so the action runs later, not before this method returns. On a denial only a toast
     * is shown and the action never runs.
     */
    private void handlePermissionAndAction(Runnable action) {
        TedPermission.create()
                .setPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN
                )
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Permissions granted, execute the action
                        action.run();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Permissions denied
                        Toast.makeText(SelectionScreen.this, "Permissions Denied", Toast.LENGTH_SHORT).show();
                    }
                })
                .check();
    }

    /**
     * Checks permissions, then Bluetooth, then location, and each tap fixes only the first missing
     * one before returning. With permissions granted but Bluetooth and location both off, the
     * first tap turns on Bluetooth, the second turns on location, and only the third opens
     * BlueToothFindingScreen.
     */
    private void searchDevices() {
        drawerLayout.closeDrawers();

        if (!bluetoothManager.areAllPermissionAllowed(SelectionScreen.this)) {
            bluetoothManager.askForMissingPermissions(
                    SelectionScreen.this);
        } else {
            if (!bluetoothManager.isBluetoothEnabled()) {
                bluetoothManager.turnOnBluetooth(SelectionScreen.this);
            } else {
                if (!bluetoothManager.isLocationEnabled(SelectionScreen.this)) {
                    bluetoothManager.turnOnLocation(SelectionScreen.this);
                } else {

                    startActivity(new Intent(SelectionScreen.this, BlueToothFindingScreen.class));

                }
            }
        }

    }

    /**
     * Unlike the two device actions, it leaves the drawer alone and needs no Bluetooth or location
     * check.
     */
    private void openHistory() {
        Intent historyIntent = new Intent(SelectionScreen.this, MyHistoryScreen.class);
        startActivity(historyIntent);

    }

    /**
     * Same check chain and one-fix-per-tap order as searchDevices, but it ends by opening
     * PreviuoslyPairedDevices.
     */
    private void pairDevices() {
        drawerLayout.closeDrawers();

        if (!bluetoothManager.areAllPermissionAllowed(SelectionScreen.this)) {
            bluetoothManager.askForMissingPermissions(
                    SelectionScreen.this);
        } else {
            if (!bluetoothManager.isBluetoothEnabled()) {

                bluetoothManager.turnOnBluetooth(SelectionScreen.this);

            } else {
                if (!bluetoothManager.isLocationEnabled(SelectionScreen.this)) {

                    bluetoothManager.turnOnLocation(SelectionScreen.this);

                } else {

                    startActivity(new Intent(SelectionScreen.this, PreviuoslyPairedDevices.class));

                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; a receiver left registered after
        // destroy would keep this activity referenced.
        unregisterReceiver(bluetoothReceiver); // Clean up receiver
    }


}
