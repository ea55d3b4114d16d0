/*
 * Foreground service that builds a notification from a RemoteViews layout whose buttons each send
 * a broadcast to BroadcastNotificationReciver. Every onStartCommand wires the buttons to their
 * NOTIF_VALUE strings, makes sure the channel exists, and posts an ongoing, silent notification.
 * It then promotes itself to the foreground with a second notification built from the same layout.
 * Both notifications use CHANNEL_ID, so the channel has to be created before either is posted.
 */
package com.draletia.bluetoothMicspeaker.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.draletia.bluetoothMicspeaker.R;

public class MyNotificationService extends Service {

   /**
    * Rebuilt on every start. The builder declared inside onStartCommand for the foreground
    * notification is a separate local with the same name.
    */
   NotificationCompat.Builder notificationBuilder;
    NotificationManagerCompat notificationCompat;
    /**
     * Shared by createNotificationChannel and both builders. From Android 8 a notification whose
     * channel id does not exist is not shown.
     */
    private static final String CHANNEL_ID = "custom_notification_channel";
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service; it only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notificationlayout);
        // The five intents differ only in their extras, and extras are not part of intent
        // matching. Distinct request codes (100, 200, ...) therefore keep them as separate
        // PendingIntents. With equal codes, all buttons would share one PendingIntent carrying the
        // first extra.
        setPendingIntent(contentView, R.id.rock, "one", 100);
        setPendingIntent(contentView, R.id.cooler, "two", 200);
        setPendingIntent(contentView, R.id.torch, "three", 400);
        setPendingIntent(contentView, R.id.clean, "four", 500);
        setPendingIntent(contentView, R.id.cooler, "five", 800);


            createNotificationChannel();
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setAutoCancel(false)
                    .setCustomContentView(contentView)
                    .setSound(null)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setOngoing(true)
                    .setNotificationSilent();

            notificationCompat = NotificationManagerCompat.from(this);

            // Posted under id 343, separately from the foreground notification below, so the
            // layout appears as its own ongoing entry.
            notificationCompat.notify(343, notificationBuilder.build());

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyNotificationService.this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setCustomContentView(contentView)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            Notification notification = notificationBuilder.build();
            // Posts this notification under id 2 and marks the service as foreground, which lets
            // it keep running in the background.
            startForeground(2, notification);


        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent. The intent is never read here, so that case works the same.
        return Service.START_STICKY;
    }

    private void setPendingIntent(RemoteViews contentView, int viewId, String action, int requestCode) {
        Intent intent = new Intent(this, BroadcastNotificationReciver.class);
        intent.putExtra("NOTIF_VALUE", action);
        // From Android 12 a PendingIntent must declare whether it is mutable. This one is declared
        // mutable.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_MUTABLE);
        contentView.setOnClickPendingIntent(viewId, pendingIntent);
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26. Earlier versions skip this and ignore the channel id on
        // the builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Custom Notification Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
