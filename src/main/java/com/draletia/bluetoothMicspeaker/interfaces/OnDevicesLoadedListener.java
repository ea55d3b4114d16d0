package com.draletia.bluetoothMicspeaker.interfaces;

import java.util.List;

/**
 * Receives the saved devices read by MyDevicesViewModel.getAllDevices.
 */
public interface OnDevicesLoadedListener {
    void onDevicesLoaded(List<Devices> devices);
}
