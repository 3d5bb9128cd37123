/*
 * Stand-in for FastBle (com.clj.fastble), which no registry here serves: the members that the app
 * calls, written from those calls, on Android's own BLE API.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** The value that the device notified. */
    public abstract void onCharacteristicChanged(byte[] data);
}
