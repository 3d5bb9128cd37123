/*
 * Immutable pair: both UUIDs are final and set once by the constructor, and there are no setters.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.util.UUID;

/**
 * 手环需要打开通知的一个 characteristic 及其所在的服务
 */
public class BandModel {
    private final UUID serviceUUID;
    private final UUID notifyUUID;

    public BandModel(UUID serviceUUID, UUID notifyUUID) {
        this.serviceUUID = serviceUUID;
        this.notifyUUID = notifyUUID;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getNotifyUUID() {
        return notifyUUID;
    }
}
