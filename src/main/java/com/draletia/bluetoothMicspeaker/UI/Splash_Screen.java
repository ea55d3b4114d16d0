/*
 * Shows the splash layout and colours the status bar. It fades and scales in the logo over one
 * second and fades in the two text lines over three. After three seconds it opens the permissions
 * screen if coarse location is not yet granted, or the home screen if it is.
 */
package com.draletia.bluetoothMicspeaker.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draletia.bluetoothMicspeaker.R;

public final class Splash_Screen extends AppCompatActivity {
    private CountDownTimer countDownTimer;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(Splash_Screen.this, R.color.colorPrimary));



        ImageView imageView = findViewById(R.id.imgmain);

        // Animating alpha and scale up to 1 only shows a change if the layout starts the image
        // smaller or transparent.
        imageView.animate().alpha(1.0f)
                .scaleY(1.0f)
                .scaleX(1.0f)
                .setDuration(1000).start();


        TextView toptxt = findViewById(R.id.toptxt);

        TextView bottomtxt = findViewById(R.id.bttxt);


        toptxt.animate().alpha(1).setDuration(3000).start();

        bottomtxt.animate().alpha(1).setDuration(3000).start();


        // The 3000 ms delay matches the text fade, so routing happens as the fade ends.
        handler.postDelayed(this::checkPermissions, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay has passed routes nowhere.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkPermissions() {
        // Only coarse location decides the route; the other permissions are checked later on the
        // home screen.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Intent i = new Intent(this, MyPermissions.class);
            startActivity(i);
            // finish removes the splash from the back stack, so pressing back on the next screen
            // does not return here.
            finish();
        } else {
            Intent i = new Intent(this, SelectionScreen.class);
            startActivity(i);
            finish();
        }
    }

}
