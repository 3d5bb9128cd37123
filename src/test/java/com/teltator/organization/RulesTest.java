/*
 * Checks the app's helpers without launching it: thermometer advert bytes into temperatures, the
 * language from saved preferences, the network client pointed at a set server, and band packets
 * with their checksums. Each test calls a helper directly and compares fixed inputs with known
 * outputs.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennotec.hardsdk.utils.DigitalTrans;
import com.teltator.organization.model.VersionBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.JavaUtils;
import com.teltator.organization.utils.ToolUtils;
import com.teltator.stub.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The rules that the jobs rest on: decoding, language, the client's address, band packets. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void thermometerBytesDecodeToTemperatures() {
        byte[] advert = AppTest.itpAdvert("4A0E", "01");
        String hex = ToolUtils.byteArrHexToString(advert);
        // The four hex digits at 22 to 26 are swapped byte by byte before parsing: 4A0E becomes
        // 0E4A, which is 3658.
        short hundredths = ToolUtils.byteArrToShort(ToolUtils.hex2byte(ToolUtils.reverseHexHighTwoLow(hex.substring(22, 26))));
        assertEquals(3658, hundredths);
        // 0E47 read as hexadecimal is 3655 in decimal.
        assertEquals("3655", ToolUtils.BigIntDecimalToHex("0E47"));
        assertEquals(0f, ToolUtils.convertFloat("--", 0f), 0);
        assertEquals(36.5f, ToolUtils.convertFloat("36.5", 0f), 0);
    }

    @Test
    public void languageIsChineseOnlyForAChineseCode() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("itPower", Context.MODE_PRIVATE);
        prefs.edit().putString("language", "zh-CN").commit();
        assertEquals("zh", JavaUtils.getLocalLanguage(prefs));
        prefs.edit().putString("language", "fr").commit();
        assertEquals("en", JavaUtils.getLocalLanguage(prefs));
        prefs.edit().remove("language").commit();
        // With no language saved, the default locale decides.
        Locale.setDefault(Locale.CHINA);
        assertEquals("zh", JavaUtils.getLocalLanguage(prefs));
    }

    @Test
    public void clientTalksToTheServerThatTheSettingNames() throws Exception {
        // Set before getInstance, so the client it builds talks to the local server.
        Constants.SERVER_URL_TEST = Phone.server().baseUrl();
        BaseBean<VersionBean> version = RetrofitClient.getInstance().getApi().getAppVersion().blockingFirst();
        assertEquals(Constants.ok, version.getCode());
        assertEquals(BuildConfig.VERSION_CODE, version.getData().getVersion());
    }

    @Test
    public void bandPacketsCarryTheirChecksums() {
        // The appended checksum is the low byte of the sum of the other bytes: ff + 66 + 66 = 1cb,
        // giving cb.
        assertEquals("ff6666000000000000000000000000cb", DigitalTrans.buildPacket("ff", "6666000000000000000000000000"));
        assertEquals("ffff", DigitalTrans.crcHex(new byte[0]));
        assertEquals("29b1", DigitalTrans.crcHex("123456789".getBytes()));
        assertEquals("0100", DigitalTrans.intToHex(256));
        assertEquals("04030201", DigitalTrans.reverseHexBytes("01020304"));
        // Turning the float's bits into hex and back must give the same value.
        assertEquals(36.6f, DigitalTrans.hexToFloat(DigitalTrans.longToHex(Float.floatToIntBits(36.6f))), 0);
    }
}
