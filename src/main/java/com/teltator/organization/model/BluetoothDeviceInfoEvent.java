/*
 * Mutable holder for one scanned device's readings: the Bluetooth service fills a fresh instance
 * for each matching advertisement and posts it on the default EventBus. Every field starts null
 * and is set only through the plain setters.
 */
package com.teltator.organization.model;

/**
 * EventBus,蓝牙设备的信息
 */
public class BluetoothDeviceInfoEvent {

    private String deviceNameByClass; // 设备在数据库中的 名字

    private Long scanTime; // 扫描时间

    private String deviceAddr; // 设备的地址

    /**
     * Holds Constants.BLUETOOTH_CONNECT_OK ("1") or BLUETOOTH_CONNECT_FAIL ("0"), chosen from the
     * advertised connection byte.
     */
    private String connectState; // 设备是否连接
    /**
     * Text such as "36.5", or "--" when the reading falls outside 20 to under 50.
     */
    private String temperature;// 设备上次测量的体温

    /**
     * Carries the scan record text handed to the scan callback as is, not a parsed UUID.
     */
    private String UUID;
    private String name;

    public String getDeviceNameByClass() {
        return deviceNameByClass;
    }
    public void setDeviceNameByClass(String deviceNameByClass) {
        this.deviceNameByClass = deviceNameByClass;
    }

    public Long getScanTime() {
        return scanTime;
    }
    public void setScanTime(Long scanTime) {
        this.scanTime = scanTime;
    }

    public String getConnectState() {
        return connectState;
    }
    public void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    public String getTemperature() {
        return temperature;
    }
    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }
    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
