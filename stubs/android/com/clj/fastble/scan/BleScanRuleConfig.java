/*
 * Stand-in for FastBle (com.clj.fastble), which no registry here serves: the members that the app
 * calls, written from those calls, on Android's own BLE API.
 */
package com.clj.fastble.scan;

import java.util.UUID;

/**
 * What a scan looks for (devices advertising these services), whether it connects with
 * autoConnect, and how long it runs.
 */
public class BleScanRuleConfig {
    private UUID[] serviceUuids;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setServiceUuids(UUID[] uuids) {
            config.serviceUuids = uuids;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
