/*
 * Drives the band SDK through step, sleep and exercise syncs, checking the packets it writes,
 * answering with notifications and reading back what it stored. Each block follows the same order:
 * call the SDK, wait for its writes, reply on a notify characteristic, wait for the listener's
 * result code, then query the SDK's store for today. Later blocks depend on records stored by
 * earlier ones, since they share one band and one store.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductList.sdk.TimeUtil;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseData;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseDetailData;
import com.rennotec.hardsdk.ProductNeed.entity.SleepModel;
import com.rennotec.hardsdk.ProductNeed.entity.StepInfos;
import com.rennotec.hardsdk.utils.DigitalTrans;

import org.junit.Test;

import java.util.List;

/** Band SDK: steps, sleep and exercise, synced, stored and queried, with the step listener. */
public class BandActivityTest extends BandTest {

    @Test
    public void stepsSleepAndExerciseAreSyncedAndQueried() {
        connectBand();
        String today = TimeUtil.getCurrentDate();
        HardSdk.getInstance().syncStepData(0);
        // syncStepData writes two packets, and written(2) waits for both before their first two
        // bytes are compared.
        assertEquals("0700", written(2).get(0).substring(0, 4));
        assertEquals("4300", written(2).get(1).substring(0, 4));
        // The 8000 steps asserted below arrive as 001F40, since 0x1F40 is 8000.
        reply(UUIDS.dataNotifyUuid, "0700" + "00" + "000001" + "001F40" + "000000" + "0493E0" + "00");
        reply(UUIDS.dataNotifyUuid, "070100" + "000000" + "0017D4" + "003C" + "01E0" + "0000" + "00");
        StepInfos live = (StepInfos) result(10);
        assertEquals(8000, live.getStep());
        StepInfos day = HardSdk.getInstance().queryOneDayStep(today);
        assertEquals(8000, day.getStep());
        assertEquals(300, day.getCalories());
        assertEquals(6.1f, day.getDistance(), 0.001);
        // The day's hours (2000 steps from 08:00): the listener hears the day's calories as stored.
        results.clear();
        String date = today.substring(2).replace("-", "");
        reply(UUIDS.dataNotifyUuid, "43F001000000000000000000000000" + "00");
        // D007 read low byte first is 0x07D0, the 2000 steps of the hour, yet the expected
        // calories stay 300, the day total already stored.
        reply(UUIDS.dataNotifyUuid, "43" + date + "2024000000" + "D007" + "00000000" + "00");
        assertEquals(300, ((StepInfos) result(10)).getCalories());

        HardSdk.getInstance().syncSleepData(0);
        reply(UUIDS.dataNotifyUuid, "44F002000000000000000000000000" + "00");
        reply(UUIDS.dataNotifyUuid, "44" + date + "04000001" + "3C90" + "0000000000" + "00");
        reply(UUIDS.dataNotifyUuid, "44" + date + "08000002" + "0010" + "0000000000" + "00");
        result(8);
        SleepModel sleep = HardSdk.getInstance().queryOneDaySleepInfo(today);
        assertEquals(105, sleep.getAllDurationTime());
        // Yesterday from 22:00, then today's records with no end: the start at 22:00 today
        // belongs to the coming night, so the stored night stays as it was.
        String yesterday = TimeUtil.getBeforeDay(today, 1).substring(2).replace("-", "");
        results.clear();
        reply(UUIDS.dataNotifyUuid, "44F001000000000000000000000000" + "00");
        reply(UUIDS.dataNotifyUuid, "44" + yesterday + "58000001" + "3C90" + "0000000000" + "00");
        result(8);
        results.clear();
        reply(UUIDS.dataNotifyUuid, "44F002000000000000000000000000" + "00");
        reply(UUIDS.dataNotifyUuid, "44" + date + "04000000" + "3C90" + "0000000000" + "00");
        reply(UUIDS.dataNotifyUuid, "44" + date + "58000001" + "1E10" + "0000000000" + "00");
        result(8);
        assertEquals(105, HardSdk.getInstance().queryOneDaySleepInfo(today).getAllDurationTime());

        long now = System.currentTimeMillis() / 1000;
        HardSdk.getInstance().syncExerciseData(now - 3600);
        // The record's time is now, low byte first, so it falls inside the sync window that starts
        // an hour earlier and inside today's query; 0708 and B80B read low byte first give the
        // 1800 duration and 3000 distance checked below.
        String record = "16" + "07" + "0601" + DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(now))
                + "0402" + "0807" + "0403" + "B80B" + "0604" + "F0490200";
        String body = "01" + record;
        // The frame is BC42, then the body's byte count as four hex digits low byte first, then
        // its checksum, then the body.
        String frame = "BC42" + DigitalTrans.reverseHexBytes(DigitalTrans.intToPaddedHex(body.length() / 2, 4))
                + DigitalTrans.hexCheckSum(body) + body;
        // Split at 40 hex digits, which is 20 bytes, so the SDK must join two notifications into
        // one frame.
        reply(UUIDS.dfuNotifyUuid, frame.substring(0, 40));
        reply(UUIDS.dfuNotifyUuid, frame.substring(40));
        result(502);
        List<ExerciseData> exercises = HardSdk.getInstance().getExercise(today + " 00:00:00", today + " 23:59:59");
        assertEquals(1, exercises.size());
        assertEquals(1800, exercises.get(0).getDuration());
        assertEquals(150, exercises.get(0).getCalories());
        assertEquals(1, exercises.get(0).getType());
        ExerciseDetailData detail = HardSdk.getInstance().getDetailExercise(exercises.get(0).getDate());
        assertEquals(3000f, detail.getDistance(), 0.001);
    }
}
