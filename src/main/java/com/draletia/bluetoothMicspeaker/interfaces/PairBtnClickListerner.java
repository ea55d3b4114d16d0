package com.draletia.bluetoothMicspeaker.interfaces;

/**
 * Called with the row position when a device row's pair button is tapped.
 */
public interface PairBtnClickListerner {
    void onBtnClick(int position);
}
