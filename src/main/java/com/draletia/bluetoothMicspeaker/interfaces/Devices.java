package com.draletia.bluetoothMicspeaker.interfaces;

/**
 * A device saved to the history when it was paired. The available and pair flags are not saved:
 * MyHistoryScreen sets them from the current discovery.
 */
public class Devices {
    private String bt_name;
    private String bt_address;
    private String date_connected;
    private String device_type;
    private boolean available;
    private boolean pair;

    public Devices(String bt_name, String bt_address, String date_connected, String device_type) {
        this.bt_name = bt_name;
        this.bt_address = bt_address;
        this.date_connected = date_connected;
        this.device_type = device_type;
    }

    public String getBt_name() {
        return bt_name;
    }

    public String getBt_address() {
        return bt_address;
    }

    public String getDate_connected() {
        return date_connected;
    }

    public String getDevice_type() {
        return device_type;
    }

    public boolean isavailable() {
        return available;
    }

    public void setavailable(boolean available) {
        this.available = available;
    }

    public boolean ispair() {
        return pair;
    }

    public void setpair(boolean pair) {
        this.pair = pair;
    }
}
