/*
 * Describes a scanned device by name, address, manufacturer and signal strength; the two
 * constructors differ only in whether rssi is supplied.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 消息体：
 * 1 deviceName  设备名称
 * 2 deviceAddr  设备地址
 * 3 FactoryName 厂家名称
 */
public class Device implements Serializable {
    public String deviceName;
    public String deviceAddr;
    /**
     * Private unlike the other fields, so outside code reads and changes it only through
     * getFactoryName and setFactoryName.
     */
    private String factoryName;
    public int rssi;

    /**
     * Arguments come factory first, then name, then address, unlike the field order; this form
     * leaves rssi at 0.
     */
    public Device(String factoryName, String deviceName, String deviceAddr) {
        this.deviceName = deviceName;
        this.deviceAddr = deviceAddr;
        this.factoryName = factoryName;
    }

    public Device(String factoryName, String deviceName, String deviceAddr, int rssi) {
        this.deviceName = deviceName;
        this.deviceAddr = deviceAddr;
        this.factoryName = factoryName;
        this.rssi        = rssi;
    }

    public String getDeviceAddr() {

        return deviceAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }


    public String getFactoryName() {
        return factoryName;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }


    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }
}
