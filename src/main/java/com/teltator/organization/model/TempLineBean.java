/*
 * Read-only holder of four float thresholds. Any limit missing from the source stays at the float
 * default 0.0f.
 */
package com.teltator.organization.model;

/**
 * The temperature limits of the organisation.
 */
public class TempLineBean {
    private float highest;
    private float high;
    private float normal;
    private float lowest;

    public float getHighest() {
        return highest;
    }

    public float getHigh() {
        return high;
    }

    public float getNormal() {
        return normal;
    }

    public float getLowest() {
        return lowest;
    }
}
