/*
 * Acts as a permission gate: a tap on the mypermission layout checks the coarse-location grant,
 * then either opens SelectionScreen and finishes, or asks for every permission in
 * PERMISSIONS_LOCATION.
 */
package com.draletia.bluetoothMicspeaker.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draletia.bluetoothMicspeaker.R;

public class MyPermissions extends AppCompatActivity {
    /**
     * All six permissions go to the system in one request, with request code 1.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_PRIVILEGED
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_permission_activtiy);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));

        RelativeLayout mypermission=findViewById(R.id.mypermission);
        mypermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();

            }
        });
    }
    public void checkPermissions() {


        // Only ACCESS_COARSE_LOCATION decides the path; the other permissions in the array are not
        // checked.
        int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);



        if (permissionLocation != PackageManager.PERMISSION_GRANTED )
            getLocationPermission();
        else {
            startActivity(new Intent(MyPermissions.this, SelectionScreen.class));
            // Finishing takes this screen off the back stack, so going back from SelectionScreen
            // does not return here.
            finish();
        }

    }


    private void getLocationPermission() {

            ActivityCompat.requestPermissions(MyPermissions.this, PERMISSIONS_LOCATION, 1);


    }

}
