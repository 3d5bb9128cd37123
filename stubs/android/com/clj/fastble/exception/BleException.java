/*
 * Stand-in for FastBle (com.clj.fastble), which no registry here serves: the members that the app
 * calls, written from those calls, on Android's own BLE API.
 */
package com.clj.fastble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
