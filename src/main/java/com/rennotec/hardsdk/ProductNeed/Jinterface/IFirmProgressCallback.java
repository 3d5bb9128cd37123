/*
 * Two-method callback: one takes a transfer state code, the other an integer progress value.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

public interface IFirmProgressCallback {

    void onPicTransState(int state);

    void onResult(int progress);
}
