/*
 * Drives the forehead thermometer through the page's JavaScript bridge and checks each call the
 * app makes back into the page. Those calls are: loading shown on connect, a connected message
 * with the device's name and address, a temperature from a notification, and the disconnect. The
 * peripheral offers the service and notify characteristic named in Constants, and phone.ble
 * advertises it so the app's scan can find it.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.teltator.organization.js.JsBridge;
import com.teltator.organization.utils.Constants;
import com.teltator.stub.phone.Peripheral;

import org.junit.Test;

import java.util.UUID;

/** A web page connects the forehead thermometer through the bridge, reads it and lets it go. */
public class WebThermometerTest extends AppTest {

    @Test
    public void pageConnectsReadsAndDisconnectsTheForeheadThermometer() {
        signedIn();
        phone.tap("rl_student_tem");
        WebView web = (WebView) phone.find("webView");
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        UUID notify = UUID.fromString(Constants.NOTIFY_UUID);
        Peripheral gun = new Peripheral("Forehead", "C0:FF:EE:00:0F:0F").service(UUID.fromString(Constants.SERVICE_UUID), notify);
        bridge.connectForeheadTher();
        phone.settle();
        assertEquals("javascript:showLoading()", shadowOf(web).getLastLoadedUrl());
        phone.ble("Forehead", "C0:FF:EE:00:0F:0F", hex("0201060303B0FF"));
        // The link is made only after the advertisement is seen; settle then runs the posted
        // callbacks so that the page call exists before it is read.
        assertTrue(gun.accept());
        phone.settle();
        assertEquals("javascript:didConnectAndroidForeheadTher({\"name\":\"Forehead\",\"uuid\":\"C0:FF:EE:00:0F:0F\"})", shadowOf(web).getLastLoadedUrl());
        gun.notify(notify, hex("AA55010203" + "0E4C" + "0000000000000000"));
        phone.settle();
        // The notified bytes must reach the page as one temperature with one decimal.
        assertEquals("javascript:didDetectTemprature(36.6)", shadowOf(web).getLastLoadedUrl());
        bridge.disconnectForeheadTher();
        phone.settle();
        assertEquals("javascript:didDisconnectForeheadTher()", shadowOf(web).getLastLoadedUrl());
    }
}
