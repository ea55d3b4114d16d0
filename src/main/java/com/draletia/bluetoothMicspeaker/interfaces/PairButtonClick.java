package com.draletia.bluetoothMicspeaker.interfaces;

/**
 * Called with the row position when a bonded device row's unpair button is tapped.
 */
public interface PairButtonClick {
    void onClickButton(int position);
}
