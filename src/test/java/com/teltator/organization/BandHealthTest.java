/*
 * Checks the heart-rate, blood-pressure and oxygen commands and a heart-rate sync. A live
 * measurement is answered with one notification and read from result code 11. Six more commands
 * are then checked in write order by their leading bytes. The sync is answered with a header and
 * one record stamped at yesterday's local midnight, and the queries for yesterday read back what
 * the SDK stored.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductList.sdk.TimeUtil;
import com.rennotec.hardsdk.ProductNeed.entity.BloodPressure;
import com.rennotec.hardsdk.ProductNeed.entity.HeartRateModel;
import com.rennotec.hardsdk.utils.DigitalTrans;

import org.junit.Test;

import java.util.List;

/** Band SDK: heart rate, blood pressure and oxygen, measured, synced and queried. */
public class BandHealthTest extends BandTest {

    @Test
    public void heartRateIsMeasuredSyncedAndQueried() throws Exception {
        connectBand();
        HardSdk.getInstance().startRateTest();
        assertEquals("6901", written(1).get(0).substring(0, 4));
        reply(UUIDS.dataNotifyUuid, "690100480000000000000000000000B2");
        HeartRateModel live = (HeartRateModel) result(11);
        // 0x48 in the reply is the 72 expected.
        assertEquals(72, live.getCurrentRate());
        HardSdk.getInstance().stopRateTest();
        HardSdk.getInstance().setAutoHealthTest(true);
        BloodPressure pressure = new BloodPressure();
        pressure.systolicPressure = 120;
        pressure.diastolicPressure = 80;
        pressure.heartRate = 70;
        HardSdk.getInstance().startBpMeasure();
        HardSdk.getInstance().stopBpMeasure(pressure);
        HardSdk.getInstance().startOxygenMeasure();
        HardSdk.getInstance().stopOxygenMeasure(2);
        List<String> sent = written(7);
        assertEquals("6900", sent.get(1).substring(0, 4));
        assertEquals("0901", sent.get(2).substring(0, 4));
        assertEquals("0c", sent.get(3).substring(0, 2));
        // 78, 50 and 46 are 120, 80 and 70, the systolic, diastolic and heart-rate values set
        // above.
        assertEquals("0d785046", sent.get(4).substring(0, 8));
        assertEquals("0e", sent.get(5).substring(0, 2));
        assertEquals("0f02", sent.get(6).substring(0, 4));

        String yesterday = TimeUtil.getBeforeDay(TimeUtil.getCurrentDate(), 1);
        // Seconds for yesterday's local midnight: the epoch stamp in seconds plus the offset from
        // getUtc.
        long midnight = TimeUtil.detaiTimeToStamp(yesterday + " 00:00:00") / 1000 + TimeUtil.getUtc();
        HardSdk.getInstance().syncHeartRateData(0);
        assertEquals("1500", written(8).get(7).substring(0, 4));
        reply(UUIDS.dataNotifyUuid, "150002000000000000000000000000A7");
        // The record's time is written low byte first; 48 and 4B are 72 and 75, and the second
        // reading is expected five minutes after midnight.
        reply(UUIDS.dataNotifyUuid, "1501" + DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(midnight)) + "484B1E" + "000000000000" + "00");
        result(14);
        List<HeartRateModel> day = HardSdk.getInstance().queryOneDayHeartRate(yesterday);
        assertEquals(2, day.size());
        assertEquals(yesterday + " 00:05:00", day.get(1).getTestMomentTime());
        assertEquals(75, day.get(1).getCurrentRate());
        assertEquals(2, HardSdk.getInstance().queryOneDayBP(yesterday).size());
        assertEquals(2, HardSdk.getInstance().queryOneDayOxygen(yesterday).size());
    }
}
