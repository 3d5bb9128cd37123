/*
 * Has setters but no getters, so only reflection, such as a serialiser, reads its two values.
 */
package com.teltator.organization.model;

/**
 * The forehead thermometer that connected.
 */
public class WarmGunConnectBean {
    private String name;
    private String uuid;

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
