package com.rennotec.hardsdk.ProductNeed.Jinterface;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanInterfacer {
    /**
     * Same shape as a raw BLE scan callback: the device, its signal strength, and the scan record bytes.
     */
    void LeScanCallback(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord);
}
