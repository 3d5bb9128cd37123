/*
 * Exercises the SDK's device queries and both upgrade flows over the band's two notify
 * characteristics. Battery is answered by a notification, and the versions by characteristic
 * values set before each query. The firmware upgrade steps through BC01 to BC05, with the test
 * acknowledging each command the SDK writes. The picture upgrade starts when the band names a
 * file, and the compressed bytes the SDK writes are inflated and compared with the picture
 * server's file. A missing picture and a name with no trailing zero byte close the test.
 */
package com.teltator.organization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennotec.hardsdk.ProductList.sdk.GlobalValue;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.utils.DigitalTrans;
import com.teltator.stub.server.PictureServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Inflater;

/**
 * Band SDK: battery, firmware and hardware versions, and the firmware and picture upgrades (the
 * pictures from the picture server's stand-in).
 */
public class BandDeviceInfoTest extends BandTest {

    @Test
    public void batteryVersionsAndUpgrades() throws Exception {
        connectBand();
        HardSdk.getInstance().findBattery();
        assertEquals("03", written(1).get(0).substring(0, 2));
        reply(UUIDS.dataNotifyUuid, "0355000000000000000000000000005B");
        // 0x55 in the reply is the 85 expected.
        assertEquals(85, result(GlobalValue.BATTERY));
        band.characteristic(UUIDS.firmwareRevisionUuid).setValue("V1.0.7".getBytes());
        band.characteristic(UUIDS.hardwareRevisionUuid).setValue("HW2".getBytes());
        HardSdk.getInstance().queryFirmVesion();
        assertEquals("V1.0.7", result(GlobalValue.Firmware_Version));
        HardSdk.getInstance().queryHardVesion();
        assertEquals("HW2", result(GlobalValue.Hardware_Version));

        File firmware = new File(phone.app().getCacheDir(), "band.bin");
        // A 30-byte image holding 0 to 29 keeps the init packet's size field predictable.
        byte[] image = new byte[30];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        try (OutputStream out = new FileOutputStream(firmware)) {
            out.write(image);
        }
        HardSdk.getInstance().checkNewFirmware(firmware.getPath());
        result(GlobalValue.Firmware_DownFile);
        HardSdk.getInstance().startUpdateBLE();
        List<String> sent = written(2);
        assertEquals("bc010000ffff", sent.get(1));
        reply(UUIDS.dfuNotifyUuid, "BC01010000000000");
        // The init body is 9 bytes, which matches the 0900 length in the frame: one byte, the size
        // 30 as four bytes low byte first, then four bytes from the CRC and the checksum together.
        String init = "01" + DigitalTrans.reverseHexBytes(DigitalTrans.intToPaddedHex(30, 8)) + DigitalTrans.crcHex(image) + DigitalTrans.checkSum(image);
        assertEquals("bc020900" + DigitalTrans.hexCheckSum(init) + init, written(3).get(2));
        reply(UUIDS.dfuNotifyUuid, "BC02010000000000");
        assertTrue(written(4).get(3).startsWith("bc03"));
        reply(UUIDS.dfuNotifyUuid, "BC03010000000000");
        assertEquals(100, result(GlobalValue.Firmware_Upgrade_Progress));
        reply(UUIDS.dfuNotifyUuid, "BC04010000000000");
        waitUntil(() -> band.written.size() > 0 && DigitalTrans.bytesToHex(band.written.get(band.written.size() - 1)).equals("bc050000ffff"));

        // The band names a picture that the picture server holds: the SDK fetches it and sends it.
        HardSdk.getInstance().startUpgradePicture();
        result(GlobalValue.PIC_TRANSF_START);
        namePicture("watchface_01.bin");
        waitUntil(() -> String.join("", written(0)).contains(DigitalTrans.bytesToHex("watchface_01.bin".getBytes())));
        // Writes from this index up to, but not including, the final bc33 command are the
        // picture's compressed data.
        int packet = band.written.size();
        reply(UUIDS.dfuNotifyUuid, "BC310100BF4000");
        reply(UUIDS.dfuNotifyUuid, "BC320100BF4000");
        waitUntil(() -> DigitalTrans.bytesToHex(band.written.get(band.written.size() - 1)).equals("bc330000ffff"));
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        for (int i = packet; i < band.written.size() - 1; i++) {
            compressed.write(band.written.get(i));
        }
        Inflater inflater = new Inflater();
        // The first 8 bytes of the written data are skipped as a header before inflating.
        inflater.setInput(compressed.toByteArray(), 8, compressed.size() - 8);
        byte[] picture = Files.readAllBytes(PictureServer.FOLDER.resolve("watchface_01.bin"));
        // One byte longer than the picture, so an inflate that produced extra bytes would return
        // more than picture.length and fail.
        byte[] inflated = new byte[picture.length + 1];
        assertEquals(picture.length, inflater.inflate(inflated));
        assertArrayEquals(picture, Arrays.copyOf(inflated, picture.length));
        reply(UUIDS.dfuNotifyUuid, "BC330100BF4000");
        reply(UUIDS.dfuNotifyUuid, "BC300100BF4000");
        result(GlobalValue.PIC_TRANSF_FINISH);

        // A picture that the server lacks ends the upgrade in the failure state.
        results.clear();
        HardSdk.getInstance().startUpgradePicture();
        namePicture("nosuchface_9.bin");
        result(GlobalValue.PIC_TRANSF_ERROR);

        // A name that fills the whole field, with no zero byte after it.
        HardSdk.getInstance().bindNotice();
        reply(UUIDS.dataNotifyUuid, "57" + DigitalTrans.bytesToHex("Band-Name-0123".getBytes()) + "00");
        assertEquals("Band-Name-0123", result(GlobalValue.DEV_TYPE));
    }

    /** The band names a picture as it sends it: a BC30 header with the payload's first 14 bytes, then the rest. */
    private void namePicture(String name) {
        String payload = "01" + DigitalTrans.intToHex(name.length()) + DigitalTrans.bytesToHex(name.getBytes());
        // The BC30 header, the two-byte length and 0000 take 6 bytes, so 14 payload bytes fill a
        // 20-byte notification and the rest follows in a second one.
        reply(UUIDS.dfuNotifyUuid, "BC30" + DigitalTrans.reverseHexBytes(DigitalTrans.intToPaddedHex(payload.length() / 2, 4)) + "0000" + payload.substring(0, 28));
        reply(UUIDS.dfuNotifyUuid, payload.substring(28));
    }
}
