/*
 * Drives the band flow of the temperature web page through its JavaScript bridge: listing bands,
 * linking one, asking for temperatures and closing the link, against a simulated peripheral. The
 * bridge's webView field is swapped for a WebView that records each URL and then passes it to the
 * page's own WebView. getLastLoadedUrl keeps only the newest URL, so the recorded list is what
 * lets the test count how often the popup opened.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.teltator.organization.js.JsBridge;
import com.teltator.stub.phone.Peripheral;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A web page lists bands, links one, asks for its temperatures and closes the connection. */
public class WebBandTest extends BandTest {

    @Test
    public void pageLinksTheBandReadsTemperaturesAndClosesIt() {
        signedIn();
        phone.tap("rl_student_tem");
        WebView web = (WebView) phone.find("webView");
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        List<String> pageCalls = new ArrayList<>();
        ReflectionHelpers.setField(bridge, "webView", new WebView(phone.activity()) {
            @Override
            public void loadUrl(String url) {
                pageCalls.add(url);
                web.loadUrl(url);
            }
        });
        // The band offers both the data service and the write service, each with its write and
        // notify characteristics; it is kept in the inherited band field.
        band = new Peripheral("Band", ADDRESS)
                .service(UUIDS.dataServiceUuid, UUIDS.dataWriteUuid, UUIDS.dataNotifyUuid)
                .service(UUIDS.writeServiceUuid, UUIDS.writeCharacteristicUuid, UUIDS.dfuNotifyUuid);
        bridge.needBlueList();
        phone.settle();
        // One answer for all six permissions: the list pops up once.
        assertEquals(1, Collections.frequency(pageCalls, "javascript:openPopup()"));
        bridge.StopLoadBlueList();
        // The page's link request, as JSON naming the band and the address that the peripheral was
        // created with.
        bridge.linkBlue("{\"UUID\":\"ODM\",\"name\":\"Band\",\"deviceAddr\":\"" + ADDRESS + "\",\"connectState\":\"0\"}");
        phone.settle();
        // accept() is true once the app's connection has reached the peripheral; the SDK's
        // connected flag follows later, hence the wait.
        assertTrue(band.accept());
        waitUntil(() -> HardSdk.getInstance().isDevConnected());
        assertEquals(phone.app().getString(R.string.connectSucceeded), phone.toast());
        // This band has no device information service: asking its firmware version reads nothing.
        HardSdk.getInstance().queryFirmVesion();
        bridge.needTemperature();
        phone.settle();
        // An empty array: the band has sent no temperatures, so the page gets an empty list rather
        // than nothing.
        assertEquals("javascript:loadTemperature([])", shadowOf(web).getLastLoadedUrl());
        bridge.closeBluetoothConnection();
        // Gives the disconnect time to finish before the SDK is asked again.
        phone.waitFor(1);
        assertFalse(HardSdk.getInstance().isDevConnected());
    }
}
