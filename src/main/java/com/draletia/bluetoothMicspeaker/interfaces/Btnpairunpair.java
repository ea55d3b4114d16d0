package com.draletia.bluetoothMicspeaker.interfaces;

/**
 * Called with the row position when a saved device row's pair or unpair button is tapped.
 */
public interface Btnpairunpair {
    void onBtnClick(int position);
}
