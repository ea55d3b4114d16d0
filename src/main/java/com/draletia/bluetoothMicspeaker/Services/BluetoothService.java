/*
 * Lists the service bits a Bluetooth class can advertise. Each enum value carries the matching
 * BluetoothClass.Service constant, so code can test a device's class for every service by walking
 * values().
 */
package com.draletia.bluetoothMicspeaker.Services;

import android.bluetooth.BluetoothClass;

/**
 * The services a Bluetooth class can advertise, each with its BluetoothClass.Service constant.
 */
public enum BluetoothService {
    LIMITED_DISCOVERABILITY(BluetoothClass.Service.LIMITED_DISCOVERABILITY),
    POSITIONING(BluetoothClass.Service.POSITIONING),
    NETWORKING(BluetoothClass.Service.NETWORKING),
    RENDER(BluetoothClass.Service.RENDER),
    CAPTURE(BluetoothClass.Service.CAPTURE),
    OBJECT_TRANSFER(BluetoothClass.Service.OBJECT_TRANSFER),
    AUDIO(BluetoothClass.Service.AUDIO),
    TELEPHONY(BluetoothClass.Service.TELEPHONY),
    INFORMATION(BluetoothClass.Service.INFORMATION);

    /**
     * The constant is a single-bit mask, so BluetoothClass.hasService with it tests exactly one
     * service.
     */
    private final int androidConstant;

    BluetoothService(int androidConstant) {
        this.androidConstant = androidConstant;
    }

    public int getAndroidConstant() {
        return androidConstant;
    }
}
