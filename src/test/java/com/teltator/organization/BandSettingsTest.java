/*
 * Sends nineteen settings and commands, then checks every written packet in call order for its
 * 16-byte length, its trailing checksum and its leading command code. A few packets are checked
 * further, where the arguments can be read in the bytes.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.entity.Clock;
import com.rennotec.hardsdk.ProductNeed.entity.Drink;
import com.rennotec.hardsdk.ProductNeed.entity.Weather;
import com.rennotec.hardsdk.utils.DigitalTrans;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Band SDK: the settings sent to the band, each a packet with its command code and checksum. */
public class BandSettingsTest extends BandTest {

    @Test
    public void eachSettingGoesOutAsItsPacket() {
        connectBand();
        HardSdk sdk = HardSdk.getInstance();
        sdk.setTimeAndClock();
        Clock clock = new Clock();
        clock.setSerial(1);
        clock.setTime("07:30");
        clock.setRepeat(1);
        clock.setEnable(true);
        sdk.setAlarmList(Collections.singletonList(clock));
        sdk.setTarget(10000, 8, 30);
        sdk.setTimeUnitAndUserProfile(true, false, 0, 30, 175, 70, 75, 8, 1);
        sdk.setSedentaryRemindCommand(9, 12, 14, 18, 60);
        sdk.setDistrub(true, 22, 7);
        sdk.setDrinkWater(Collections.singletonList(new Drink(1, "10:00", true, 1)));
        Weather sunny = new Weather();
        sunny.type = 1;
        sunny.lowTemperature = 12;
        sunny.highTemperature = 20;
        sdk.setWeatherList(Collections.singletonList(sunny));
        sdk.setWeatherType(true, 3);
        sdk.setWristStatus(true, false);
        sdk.setScreenOnTime(5);
        sdk.setMetronome(120);
        sdk.setAutoTemperatureStatus(true);
        sdk.sendOffHookCommand();
        sdk.openTakePhotoFunc(true);
        sdk.keepTakePhotoState();
        sdk.sendQQWeChatTypeCommand(1, "Hi");
        sdk.reset();
        sdk.restoreFactoryMode();
        List<String> codes = new ArrayList<>();
        for (String packet : written(19)) {
            // 32 hex digits means each packet is 16 bytes.
            assertEquals(packet, 32, packet.length());
            int sum = 0;
            for (byte b : DigitalTrans.hexToBytes(packet.substring(0, 30))) {
                sum += b & 0xFF;
            }
            // The last byte must equal DigitalTrans.toHexByte of the sum of the first 15 bytes,
            // each taken unsigned.
            assertEquals(packet, DigitalTrans.toHexByte(sum), packet.substring(30));
            codes.add(packet.substring(0, 2));
        }
        // The nineteen codes line up with the nineteen calls above, so both photo calls give 02.
        assertEquals(Arrays.asList("01", "05", "06", "04", "26", "25", "16", "10", "12", "0b", "17", "0a", "5d", "11",
                "02", "02", "72", "ff", "fe"), codes.subList(0, 19));
        List<String> sent = written(19);
        // After code 05, the bytes 07 and 1e are the 7 and 30 of the alarm's 07:30.
        assertEquals("0501071e0101", sent.get(1).substring(0, 12));
        // 2710 is 10000, followed by 08 and 1e for the 8 and 30 given to setTarget.
        assertEquals("06002710081e", sent.get(2).substring(0, 12));
        // 16 and 07 are the 22 and 7 given to setDistrub.
        assertEquals("25160007000001", sent.get(5).substring(0, 14));
        assertEquals("72010101" + DigitalTrans.bytesToHex("Hi".getBytes()), sent.get(16).substring(0, 12));
        assertEquals("ff6666", sent.get(17).substring(0, 6));
    }
}
