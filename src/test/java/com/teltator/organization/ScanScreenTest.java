/*
 * Opens the scan screen and checks its countdown and that the start button stays off while it
 * runs. It then feeds a bound thermometer's advert and checks the owner's name, one save request
 * and the reading on the class list.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.teltator.stub.phone.Phone;

/** The scan screen: countdown, the names of bound thermometers, and their temperatures saved. */
public class ScanScreenTest extends AppTest {

    @Test
    public void scanCountsDownNamesBoundDevicesAndSavesTheirTemperatures() throws Exception {
        signedIn();
        phone.tap("ll_temperature_inspection");
        assertEquals("119s", text("tv_count_down_time"));
        assertFalse(phone.find("rr_start_scan").isEnabled());
        // 6C0E read low byte first is 0x0E6C, or 3692 hundredths, so 36.92.
        phone.ble("ITP_0101", "C0:FF:EE:00:01:01", itpAdvert("6C0E", "01"));
        phone.waitFor(6);
        assertEquals("Alice Wang/Class 1", text("tv_device_type"));
        assertEquals(1, Phone.server().requests("ewap/temperature/save"));
        phone.back().tap("ll_bottom_member").tap("Grade 1").tap("Class 1");
        assertEquals("36.92", text("tv_counts"));
    }
}
