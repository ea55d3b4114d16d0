/*
 * Sets up the settings screen from its view binding and wires each control. Back closes the
 * screen, and the notification switch starts or stops MyNotificationService. The privacy policy,
 * more apps, share and feedback entries each build an intent and hand the work to another app.
 */
package com.draletia.bluetoothMicspeaker.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.draletia.bluetoothMicspeaker.R;
import com.draletia.bluetoothMicspeaker.Services.MyNotificationService;
import com.draletia.bluetoothMicspeaker.databinding.SettingScreenBinding;

/**
 * Settings: the ongoing notification switch, and the share, feedback, privacy policy and more
 * apps links.
 */
public class Settings_Screen extends AppCompatActivity {
    private SettingScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> finish());

        // The service posts the ongoing notification whose buttons reach
        // BroadcastNotificationReciver.
        binding.switchnotificaton.setOnCheckedChangeListener((button, isChecked) -> {
            Intent service = new Intent(Settings_Screen.this, MyNotificationService.class);
            if (isChecked) {
                // From Android 8 a service started this way must call startForeground within a few
                // seconds, or the system stops it.
                ContextCompat.startForegroundService(Settings_Screen.this, service);
            } else {
                // stopService returns false and does nothing when the service is not running, so
                // unchecking before it ever started is harmless.
                stopService(service);
            }
        });

        binding.privacypolicy.setOnClickListener(v -> {
            Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
            // Without a matching app, startActivity would throw, so the tap does nothing instead.
            if (policy.resolveActivity(getPackageManager()) != null) {
                startActivity(policy);
            }
        });

        // The store URL is built from this app's package name, so it opens this app's own listing.
        binding.moreapps.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))));

        binding.shareapp.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id=" + getPackageName());
            // The chooser asks the user which app to share with each time, instead of using a
            // saved default.
            startActivity(Intent.createChooser(share, "Share App"));
        });

        binding.sendfeedback.setOnClickListener(v -> {
            // A bare mailto: URI limits the choice to mail apps and leaves the recipient blank for
            // the user to fill in.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + getString(R.string.app_name));
            startActivity(Intent.createChooser(mail, "Send Feedback"));
        });
    }
}
