/*
 * Checks the SDK's scan, connect and disconnect paths against a shadow band. A scan callback
 * collects each advert, and a second scan started and stopped within three seconds must never run.
 * After connecting, the band drops the link so that the SDK's own reconnect can be accepted, and
 * an explicit disconnect must then add exactly one more code 19.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IHardScanCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Band SDK: scan, connect, the connection codes, disconnect and reconnect. */
public class BandConnectionTest extends BandTest {

    @Test
    public void scanConnectDropReconnectAndDisconnect() {
        phone.launch();
        List<String> found = new ArrayList<>();
        HardSdk.getInstance().setHardScanCallback(new IHardScanCallback() {
            @Override
            public void onFindDevice(BluetoothDevice device, int rssi, String scanName, byte[] scanRecord) {
                found.add(device.getName() + "/" + scanName);
            }
        });
        HardSdk.getInstance().startScan();
        phone.ble("Band", ADDRESS, hex("0201061107D0002D121E4B0FA4994ECEB5F0FF0579"));
        // Each entry joins the device name with the scan name the SDK reports, so Band/ODM is the
        // one advert heard.
        assertEquals("[Band/ODM]", found.toString());
        HardSdk.getInstance().stopScan();
        // Asked again within 3 s, the scan is put off; stopped before it starts, it never runs.
        HardSdk.getInstance().startScan();
        HardSdk.getInstance().stopScan();
        // Six seconds give any put-off scan time to start; the same advert then adding nothing
        // shows it never ran.
        phone.waitFor(6);
        phone.ble("Band", ADDRESS, hex("0201061107D0002D121E4B0FA4994ECEB5F0FF0579"));
        assertEquals("[Band/ODM]", found.toString());

        connectBand();
        assertTrue(codes().contains(20));
        assertEquals(phone.app().getString(R.string.connectSucceeded), phone.toast());

        band.disconnect();
        // A second GATT on the shadow device means the SDK opened a new connection after the drop,
        // and only then can band.accept answer it.
        waitUntil(() -> band.device != null && org.robolectric.Shadows.shadowOf(band.device).getBluetoothGatts().size() > 1);
        assertTrue(band.accept());
        waitUntil(() -> HardSdk.getInstance().isDevConnected());

        int drops = java.util.Collections.frequency(codes(), 19);
        HardSdk.getInstance().disconnect();
        phone.waitFor(1);
        assertFalse(HardSdk.getInstance().isDevConnected());
        assertEquals(drops + 1, java.util.Collections.frequency(codes(), 19));
    }
}
