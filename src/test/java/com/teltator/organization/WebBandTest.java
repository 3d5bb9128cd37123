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

/** A web page lists bands, links one, asks for its temperatures and closes the connection. */
public class WebBandTest extends BandTest {

    @Test
    public void pageLinksTheBandReadsTemperaturesAndClosesIt() {
        signedIn();
        phone.tap("rl_student_tem");
        WebView web = (WebView) phone.find("webView");
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        band = new Peripheral("Band", ADDRESS)
                .service(UUIDS.dataServiceUuid, UUIDS.dataWriteUuid, UUIDS.dataNotifyUuid)
                .service(UUIDS.writeServiceUuid, UUIDS.writeCharacteristicUuid, UUIDS.dfuNotifyUuid);
        bridge.needBlueList();
        phone.settle();
        bridge.StopLoadBlueList();
        bridge.linkBlue("{\"UUID\":\"ODM\",\"name\":\"Band\",\"deviceAddr\":\"" + ADDRESS + "\",\"connectState\":\"0\"}");
        phone.settle();
        assertTrue(band.accept());
        waitUntil(() -> HardSdk.getInstance().isDevConnected());
        assertEquals(phone.app().getString(R.string.connectSucceeded), phone.toast());
        bridge.needTemperature();
        phone.settle();
        assertEquals("javascript:loadTemperature([])", shadowOf(web).getLastLoadedUrl());
        bridge.closeBluetoothConnection();
        phone.waitFor(1);
        assertFalse(HardSdk.getInstance().isDevConnected());
    }
}
