/*
 * Drives the signed-in app through its home tab and web page screen. It checks the figures shown,
 * that a pull to refresh asks the server once more, and what the page's JavaScript bridge does for
 * each call. The bridge is taken from the web view's shadow under the name android, so its methods
 * are called directly. Each reply is read back as the last URL the web view loaded.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.teltator.organization.activity.ScanDeviceActivity;
import com.teltator.organization.activity.web.AppWebActivity;
import com.teltator.organization.utils.Constants;
import com.teltator.stub.phone.Phone;

import org.junit.Test;

/** Home, thermometers and web pages, from the app's start against the API stand-in server. */
public class HomeJobsTest extends AppTest {
    @Test
    public void homeShowsTodaysFiguresRefreshesAndOpensItsPages() throws Exception {
        signedIn();
        assertEquals("(5 people)", text("tv_student_number"));
        assertEquals("2", text("tv_student_temperature_number"));
        assertEquals("1", text("tv_student_temperature_error_total"));
        // The request count is read before the pull, so the check holds whatever earlier screens
        // already asked for; exactly one more home_data request is expected.
        int before = Phone.server().requests("ewap/organ_api/home_data");
        pullToRefresh("swipeRefresh");
        assertEquals(before + 1, Phone.server().requests("ewap/organ_api/home_data"));
        phone.tap("rl_error_student_tem");
        // The tapped row opens the student list page with type=1 appended to its address.
        assertEquals(Constants.WEB_NORMAL_STUDENT_LIST_URI + "type=1", shadowOf((WebView) phone.find("webView")).getLastLoadedUrl());
        phone.back().tap("ll_temperature_inspection");
        phone.activity(ScanDeviceActivity.class);
    }

    @Test
    public void webPageCallsTheBridge() throws Exception {
        signedIn();
        phone.tap("rl_student_tem");
        AppWebActivity page = phone.activity(AppWebActivity.class);
        WebView web = (WebView) phone.find("webView");
        com.teltator.organization.js.JsBridge bridge = (com.teltator.organization.js.JsBridge) shadowOf(web).getJavascriptInterface("android");
        // getUserInfo replies by loading a javascript: URL whose text carries the signed-in token
        // as JSON, so the check looks for the token key and its token- prefix.
        bridge.getUserInfo();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"token\":\"token-1-"));
        bridge.setNaviTitle("Students");
        bridge.setNaviRightTitle("Done");
        assertEquals("Students", text("tv_title"));
        assertEquals("Done", text("tv_save"));
        bridge.needTemperature();
        assertEquals("javascript:linkStatus('0')", shadowOf(web).getLastLoadedUrl());
        bridge.needBlueList();
        phone.settle();
        assertEquals("javascript:openPopup()", shadowOf(web).getLastLoadedUrl());
        bridge.naviExit();
        phone.settle();
        assertTrue(page.isDestroyed());
    }

    @Test
    public void webPageUploadsAHeadPictureThenGoesBack() throws Exception {
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        // The picture is written to the gallery folder before sign-in, so the picker opened by
        // requestUploadHead can list it as head.png.
        try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(com.teltator.stub.phone.PhoneGallery.folder(), "head.png"))) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        signedIn();
        phone.tap("rl_student_tem");
        WebView web = (WebView) phone.find("webView");
        com.teltator.organization.js.JsBridge bridge = (com.teltator.organization.js.JsBridge) shadowOf(web).getJavascriptInterface("android");
        // The ip field names the server the upload goes to, and the callback's address is expected
        // to start with that same base.
        bridge.requestUploadHead("{\"ip\":\"" + Phone.server().baseUrl() + "\"}");
        phone.settle().tap("head.png");
        String callback = shadowOf(web).getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:callbackUploadHead('" + Phone.server().baseUrl() + "ewap/downloadFile?fileName=file"));
        bridge.naviBack();
        phone.settle();
        phone.activity(MainActivity.class);
    }
}
