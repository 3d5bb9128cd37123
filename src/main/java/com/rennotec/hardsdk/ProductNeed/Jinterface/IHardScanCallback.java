package com.rennotec.hardsdk.ProductNeed.Jinterface;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描所有的设备接口类
 */
public interface IHardScanCallback {

    /**
     * @param device
     * @param rssi
     * @param ScanName    用于连接的唯一标识， 连接成功或者失败全部出入该字段
     * @param scanRecord
     */
    void onFindDevice(BluetoothDevice device, int rssi, String ScanName, byte[] scanRecord);
}
