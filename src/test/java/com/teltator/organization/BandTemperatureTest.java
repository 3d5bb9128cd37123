/*
 * Checks the temperature commands, then body and wrist syncs whose replies arrive as BC frames on
 * the upgrade notify characteristic. record builds each reading from local seconds and the float's
 * bits. frame wraps a body with its command, length and checksum, then splits it into
 * notifications. After the syncs, today's stored readings are read back.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.entity.TempModel;
import com.rennotec.hardsdk.utils.DigitalTrans;

import org.junit.Test;

import java.util.List;

/** Band SDK: body and wrist temperatures, read, measured, synced, stored and read back. */
public class BandTemperatureTest extends BandTest {

    /** A record: the band's time (local seconds, low byte first) and the temperature as a float. */
    private static String record(long localSeconds, float temperature) {
        return DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(localSeconds))
                + DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(Float.floatToIntBits(temperature)));
    }

    /** An upgrade-service frame, sent in notifications of at most 20 bytes. */
    private void frame(String command, String body) {
        String length = DigitalTrans.reverseHexBytes(DigitalTrans.intToPaddedHex(body.length() / 2, 4));
        String frame = "BC" + command + length + DigitalTrans.hexCheckSum(body) + body;
        // 40 hex digits are 20 bytes, and the last piece may be shorter.
        for (int i = 0; i < frame.length(); i += 40) {
            reply(UUIDS.dfuNotifyUuid, frame.substring(i, Math.min(frame.length(), i + 40)));
        }
    }

    @Test
    public void temperaturesAreMeasuredSyncedStoredAndReadBack() {
        connectBand();
        HardSdk.getInstance().readTempValue();
        HardSdk.getInstance().enterTempMeasure();
        HardSdk.getInstance().measureArmpittem(1);
        List<String> sent = written(3);
        assertEquals("5e", sent.get(0).substring(0, 2));
        assertEquals("5a", sent.get(1).substring(0, 2));
        assertEquals("5f01", sent.get(2).substring(0, 4));
        reply(UUIDS.dataNotifyUuid, "5E0E47000000000000000000000000B2");
        // Code 321 carries the reply's four bytes after the command byte, as hex.
        assertEquals("0E470000", result(321));

        // Local seconds, which are UTC seconds plus the getUtc offset, the time base that record
        // expects.
        long now = System.currentTimeMillis() / 1000 + com.rennotec.hardsdk.ProductList.sdk.TimeUtil.getUtc();
        HardSdk.getInstance().syncLatestBodyTemperature(0);
        // The sync writes bc53 with a four-byte body of zeros, matching the 0 passed to
        // syncLatestBodyTemperature.
        assertEquals("bc530400" + DigitalTrans.hexCheckSum("00000000") + "00000000", written(4).get(3));
        frame("53", record(now - 120, 36.6f) + record(now - 60, 45.0f));
        // Code 201 carries one second past the last record's time, low byte first.
        assertEquals(DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(now - 59)), result(201));
        HardSdk.getInstance().syncLatestWristTemperature(0);
        frame("51", record(now - 60, 33.2f));
        result(203);

        String today = com.rennotec.hardsdk.ProductList.sdk.TimeUtil.getCurrentDate();
        List<TempModel> body = HardSdk.getInstance().getBodyTemperature(today, today + " 23:59:59");
        // Only the 36.6 reading is stored; the 45.0 record is not.
        assertEquals(1, body.size());
        assertEquals(36.6f, body.get(0).getTemps(), 0.001);
        List<TempModel> wrist = HardSdk.getInstance().getWristTemperature(today, today + " 23:59:59");
        assertEquals(33.2f, wrist.get(0).getTemps(), 0.001);
    }
}
