/*
 * Walks the app from the member list to the add-temperature screen, where saving before any
 * reading only shows a toast. A shadow thermometer offering the app's service is found by the scan
 * and accepted, then sends one reading that the screen shows as 36.5. Saving it opens the member's
 * detail screen with the value and its unit.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.teltator.organization.activity.MemberDetailActivity;
import com.teltator.organization.activity.TempSupplementActivity;
import com.teltator.organization.utils.Constants;
import com.teltator.stub.phone.Peripheral;

import java.util.UUID;

/** A temperature added by hand: the forehead thermometer (FastBle) read, saved, and listed. */
public class ForeheadThermometerTest extends AppTest {

    @Test
    public void temperatureAddedByHandFromTheForeheadThermometer() {
        signedIn();
        phone.tap("ll_bottom_member").tap("Grade 1").tap("Class 1").tap("Bob Li").tap("iv_more").tap("tv_tempAdd");
        phone.activity(TempSupplementActivity.class);
        phone.tap("rr_supply_temp");
        // Saving with no reading yet must only toast, which leaves the screen open for the steps
        // below.
        assertEquals(phone.app().getString(R.string.temperatureNoHad), phone.toast());
        UUID service = UUID.fromString(Constants.SERVICE_UUID);
        UUID notify = UUID.fromString(Constants.NOTIFY_UUID);
        Peripheral gun = new Peripheral("Forehead", "C0:FF:EE:00:0F:0F").service(service, notify);
        // Tapped twice, cancelled from the scan's dialog, then tapped again: the scan starts again.
        phone.tap("ll_connect_device").tap("ll_connect_device").tap("round_cancel").tap("ll_connect_device");
        assertEquals(phone.app().getString(R.string.startScanLoading), text("tv_loadingText"));
        // The advert only has to be seen while the restarted scan runs; accept then completes the
        // connection the app opens.
        phone.ble("Forehead", "C0:FF:EE:00:0F:0F", hex("02010603030FFF" + "0303B0FF"));
        assertTrue(gun.accept());
        phone.settle();
        assertEquals(phone.app().getString(R.string.connected), text("tv_connectBluetooth"));
        gun.notify(notify, hex("AA55010203" + "0E47" + "0000000000000000"));
        phone.settle();
        assertEquals("36.5", text("tv_temperature"));
        phone.tap("rr_supply_temp");
        phone.activity(MemberDetailActivity.class);
        // The screen's one connection ended with it, so no reconnect prompt follows.
        assertNull(phone.dialog());
        // The saved value comes back on the detail screen with the unit string appended.
        assertEquals("36.5" + phone.app().getString(R.string.temperatureUnit), text("tv_temperature#2"));
    }
}
