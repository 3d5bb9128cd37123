/*
 * Listener whose single no-argument method reports that BLE service initialisation is done.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

public interface IBleServiceInit {
    void onBleServiceInitOK();
}
