/*
 * Single-method listener that delivers a heart rate together with an integer result code.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

public interface IHeartRateListener {
    public void onHeartRateChange(int rate, int result);
}
