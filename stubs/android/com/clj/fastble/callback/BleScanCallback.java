/*
 * Stand-in for FastBle (com.clj.fastble), which no registry here serves: the members that the app
 * calls, written from those calls, on Android's own BLE API.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** Each new device, once, as the scan finds it. */
    public abstract void onScanning(BleDevice bleDevice);

    /** Every device that the scan found, when it stops or times out. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
