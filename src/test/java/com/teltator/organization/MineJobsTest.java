/*
 * Walks the signed-in app through the mine tab: the account shown, each entry's screen or web
 * page, user details with a head picture upload, the organisation's QR code, settings, and the
 * language choice. Native graphics mode gives bitmaps real pixels, which the QR decode and the
 * saved pictures need. Web entries are checked by the address last loaded into their web view.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teltator.organization.activity.AccountManagerActivity;
import com.teltator.organization.activity.QRCodeActivity;
import com.teltator.organization.activity.SettingActivity;
import com.teltator.organization.activity.SplashActivity;
import com.teltator.organization.activity.SubAccountActivity;
import com.teltator.organization.activity.UserInfoActivity;
import com.teltator.organization.activity.web.AboutUsActivity;
import com.teltator.organization.activity.web.AppWebActivity;
import com.teltator.organization.activity.web.MessageActivity;
import com.teltator.organization.activity.web.SuggestActivity;
import com.teltator.organization.utils.Constants;
import com.teltator.stub.phone.Phone;
import com.teltator.stub.phone.PhoneGallery;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Mine, user information, QR code, settings and language, from the app's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends AppTest {

    /**
     * Address last loaded into the current screen's web view, used to tell which page an entry
     * opened.
     */
    private String page() {
        return shadowOf((WebView) phone.find("webView")).getLastLoadedUrl();
    }

    @Test
    public void mineShowsTheAccountAndOpensEachEntry() {
        signedIn();
        phone.tap("ll_bottom_mine");
        assertEquals("Sunny Primary School", text("tv_user"));
        phone.tap("ll_announcement");
        // Each entry is checked by the page it loads, then back returns to the mine tab for the
        // next one.
        assertEquals(Constants.WEB_ANNOUNCEMMENT_URI, page());
        phone.back().tap("ll_authentication");
        assertEquals(Constants.WEB_TEMPERATURE_LINE_URI, page());
        phone.back().tap("iv_message");
        phone.activity(MessageActivity.class);
        assertEquals(Constants.WEB_MESSAGE_LIST_URI, page());
        phone.back().tap("ll_helpBack");
        phone.activity(SuggestActivity.class);
        assertEquals(Constants.WEB_SUGGEST_URI, page());
        phone.back().tap("ll_subAccount");
        phone.activity(SubAccountActivity.class);
        phone.back().tap("ll_qr_code");
        phone.activity(QRCodeActivity.class);
        phone.back().tap("ll_setting");
        phone.activity(SettingActivity.class);
        phone.back().tap("rl_userInfo");
        phone.activity(UserInfoActivity.class);
    }

    @Test
    public void userInformationHeadPictureAddressAndPhone() throws Exception {
        // A 64 by 64 picture in one solid colour is saved as me.png in the gallery folder before
        // sign-in, so the picker can list it.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF1E88E5);
        try (OutputStream out = new FileOutputStream(new File(PhoneGallery.folder(), "me.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signedIn();
        phone.tap("ll_bottom_mine").tap("rl_userInfo");
        assertEquals("school", text("tv_account"));
        assertEquals("1 Garden Road", text("tv_address"));
        phone.tap("rl_header_logo").tap("me.png");
        assertEquals(phone.app().getString(R.string.uploadSuccess), phone.toast());
        // Exactly one head-picture update is expected from the upload.
        assertEquals(1, Phone.server().requests("ewap/organ_api/update_user_head_pic"));
        // Saving with the field left empty is refused with the inputNewAddress toast before a new
        // address is typed.
        phone.tap("rl_address").tap("rr_modify_address");
        assertEquals(phone.app().getString(R.string.inputNewAddress), phone.toast());
        phone.type("et_modify_address", "2 River Street").tap("rr_modify_address");
        assertEquals("2 River Street", text("tv_address"));
        phone.tap("rl_contact").type("et_modify_phone", "88886666").tap("rr_modify_phone");
        // The number shown gets +86 put in front of the digits typed.
        assertEquals("+8688886666", text("tv_contract"));
    }

    @Test
    public void qrCodeCarriesTheOrganisationAndDownloads() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_qr_code");
        assertEquals("Sunny Primary School", text("tv_organizationName"));
        // The QR image is read back pixel by pixel and decoded with ZXing. This checks what the
        // code holds, not only that an image is there.
        Bitmap code = ((BitmapDrawable) ((ImageView) phone.find("iv_qr_code")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("ORG:1:school", content);
        phone.tap("tv_download");
        assertEquals(phone.app().getString(R.string.qrSuccess), phone.toast());
        // The download is expected to leave exactly one non-empty .jpeg in the gallery folder,
        // named with the organisation's name and a dash.
        File[] saved = PhoneGallery.folder().listFiles((dir, name) -> name.startsWith("Sunny Primary School-") && name.endsWith(".jpeg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void settingsVersionCacheAndPages() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_setting");
        assertEquals("v " + BuildConfig.VERSION_NAME, text("tv_version"));
        phone.tap("rl_check_version");
        assertEquals(phone.app().getString(R.string.alreadyTheLatestVersion), phone.toast());
        // Once the server offers a version code one above the build's, the same row opens the
        // update dialog instead of the up-to-date toast.
        Phone.server().offerVersion(BuildConfig.VERSION_CODE + 1);
        phone.tap("rl_check_version");
        assertEquals(phone.app().getString(R.string.appUpdate), text("tv_content"));
        phone.tap("round_cancel").tap("rl_noCache");
        assertEquals(phone.app().getString(R.string.noCache), phone.toast());
        phone.tap("rl_aboutUs");
        phone.activity(AboutUsActivity.class);
        assertEquals(Constants.WEB_ABOUT_URI, page());
        phone.back().tap("rl_user_service");
        assertEquals(Constants.USER_AGREEMENT_URI, page());
        phone.back().tap("rl_privacy_policy");
        assertEquals(Constants.PRIVACY_POLICY_URI, page());
        // The privacy page opens in AppWebActivity, unlike the About page, which has its own
        // activity.
        phone.activity(AppWebActivity.class);
        phone.back().tap("rl_account_manager");
        phone.activity(AccountManagerActivity.class);
        assertEquals("school", text("tv_log_username"));
    }

    @Test
    public void chosenLanguageSwitchesTheTextsAndHoldsAtTheNextStart() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_setting").tap("rl_switch_language").tap("rl_switch_zh").tap("tv_save");
        phone.activity(MainActivity.class);
        assertEquals("首页", text("tv_tab_index"));
        // A second Phone launched after the choice must start in Chinese, showing the language is
        // stored and not only applied to the running screens.
        Phone next = new Phone().launch();
        next.activity(SplashActivity.class);
        assertTrue(next.find("iv_splash_zh").isShown());
        // Three seconds carry the new start past the splash screen to the main screen.
        next.waitFor(3);
        assertNotNull(next.activity(MainActivity.class));
        assertEquals("我的", next.text("tv_tab_mine").getText().toString());
    }
}
