/*
 * Application subclass holding process-wide static fields: an Intent and two integer counters
 * starting at zero.
 */
package com.draletia.bluetoothMicspeaker.Classe;

import android.app.Application;
import android.content.Intent;

public class MyApp extends Application {

    public static Intent intent;
    public static int advalue=0;
    public static int adcount=0;
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
