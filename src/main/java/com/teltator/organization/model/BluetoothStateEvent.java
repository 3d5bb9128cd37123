package com.teltator.organization.model;

/**
 * A connection state code of the band SDK, posted on EventBus.
 */
public class BluetoothStateEvent {
    private int state;

    /**
     * 0 until setState is called; the value is the SDK's code, passed on unchanged.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
