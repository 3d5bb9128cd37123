/*
 * Feeds two thermometer adverts to the scan screen and checks, after six seconds, that only the
 * first is listed, with its temperature decoded from the advert bytes.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Thermometers nearby: their adverts reach the scan list through BluetoothService and the band SDK's scan. */
public class NearbyThermometerTest extends AppTest {

    @Test
    public void thermometerAdvertIsDecodedWithinItsRange() {
        signedIn();
        phone.tap("ll_temperature_inspection");
        // 4A0E read low byte first is 0x0E4A, or 3658 hundredths, shown as 36.58.
        phone.ble("ITP_0101", "C0:FF:EE:00:01:01", itpAdvert("4A0E", "01"));
        phone.ble("ITP_0202", "C0:FF:EE:00:02:02", itpAdvert("8813", "00"));
        phone.waitFor(6);
        assertEquals("36.58" + phone.app().getString(R.string.temperatureUnit), text("tv_temperature"));
        assertEquals("ITP_0101", text("tv_device_name"));
        assertTrue(phone.screen(), !phone.screen().contains("ITP_0202"));
    }
}
