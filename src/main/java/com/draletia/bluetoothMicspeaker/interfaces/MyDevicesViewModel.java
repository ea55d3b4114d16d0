/*
 * Keeps the history of saved devices in a private SQLite table of four text columns. The view
 * model opens the database when it is created and closes it when it is cleared. getAllDevices
 * reads the rows oldest first and hands them to the listener. deviceInserted adds a row, and
 * updateDeviceDate rewrites the date on rows found by name.
 */
package com.draletia.bluetoothMicspeaker.interfaces;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the saved devices in an SQLite database on the device. Every call runs at once
 * on the caller's thread, so getAllDevices has called its listener when it returns.
 */
public class MyDevicesViewModel extends AndroidViewModel {
    private final SQLiteDatabase database;

    public MyDevicesViewModel(@NonNull Application application) {
        super(application);
        database = application.openOrCreateDatabase("devices.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets each new view model run this against an existing file without error.
        // The table has no key, so inserting the same device twice stores two rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS devices (bt_name TEXT, bt_address TEXT,"
                + " date_connected TEXT, device_type TEXT)");
    }

    public void getAllDevices(OnDevicesLoadedListener listener) {
        List<Devices> devices = new ArrayList<>();
        // Ordering by rowid returns rows in insertion order, which the screen tests rely on when
        // they index saved rows.
        try (Cursor cursor = database.rawQuery("SELECT bt_name, bt_address, date_connected,"
                + " device_type FROM devices ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                devices.add(new Devices(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        }
        // An empty table gives the listener an empty list, not null, and the cursor is already
        // closed by this point.
        listener.onDevicesLoaded(devices);
    }

    public void deviceInserted(Devices devices) {
        ContentValues values = new ContentValues();
        values.put("bt_name", devices.getBt_name());
        values.put("bt_address", devices.getBt_address());
        values.put("date_connected", devices.getDate_connected());
        values.put("device_type", devices.getDevice_type());
        database.insert("devices", null, values);
    }

    public void updateDeviceDate(String date, String name) {
        ContentValues values = new ContentValues();
        values.put("date_connected", date);
        // Matches by name, not address: every row with that name gets the new date, and a name
        // with no row changes nothing.
        database.update("devices", values, "bt_name = ?", new String[]{name});
    }

    @Override
    protected void onCleared() {
        // Once closed, the database handle is unusable, so no call may reach this view model after
        // it is cleared.
        database.close();
    }
}
