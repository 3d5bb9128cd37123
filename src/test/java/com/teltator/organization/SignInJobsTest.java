/*
 * Runs the app from launch through the splash screen, sign-in by account or phone code, password
 * reset and change, phone binding and sign-out. Each step checks the screen that opens, the toast
 * shown and the preferences saved. Login state is read from the itPower preferences. Verification
 * codes come from sms, given the number the code was sent to.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.teltator.organization.activity.AreaCodeActivity;
import com.teltator.organization.activity.BindPhoneActivity;
import com.teltator.organization.activity.LoginActivity;
import com.teltator.organization.activity.SplashActivity;
import com.teltator.organization.activity.web.AppWebActivity;
import com.teltator.organization.utils.Constants;
import com.teltator.stub.phone.Phone;

import org.junit.Test;

/** Start, sign-in and passwords, from the app's start against the API stand-in server. */
public class SignInJobsTest extends AppTest {

    /**
     * The preferences file where the app keeps its login state and token.
     */
    private SharedPreferences prefs() {
        return phone.app().getSharedPreferences("itPower", Context.MODE_PRIVATE);
    }

    @Test
    public void startChecksTheVersionThenOpensLogin() {
        phone.launch();
        phone.activity(SplashActivity.class);
        // Two and a half seconds carry the splash screen past its wait to the login screen.
        phone.waitFor(2.5);
        phone.activity(LoginActivity.class);
    }

    @Test
    public void startOffersANewerVersion() throws Exception {
        // Offered a version code one above the build's, the splash shows the update dialog, and
        // cancelling it goes on to login.
        Phone.server().offerVersion(BuildConfig.VERSION_CODE + 1);
        phone.launch().waitFor(3);
        phone.activity(SplashActivity.class);
        assertEquals(phone.app().getString(R.string.appUpdate), ((android.widget.TextView) phone.find("tv_content")).getText().toString());
        phone.tap("round_cancel");
        phone.activity(LoginActivity.class);
    }

    @Test
    public void startGoesOnWithoutTheVersionCheckAndNotOnceLeft() throws Exception {
        // Leaving the splash at once and waiting past its delay leaves no activity, so no login
        // opens behind it.
        phone.launch().back().waitFor(2.5);
        assertNull(phone.activity());
        // With the version request taken down, launching still reaches login.
        Phone.server().takeDown("ewap/common/organ/version");
        phone.launch();
        phone.activity(LoginActivity.class);
    }

    @Test
    public void accountLoginRefusesEmptyAndWrongThenSavesTheLogin() throws Exception {
        start();
        // Tapping login with both fields empty is refused with a toast.
        phone.tap("round_login");
        assertEquals(phone.app().getString(R.string.accountNoEmptyOrPasswordNoEmpty), phone.toast());
        signIn("school", "wrong");
        assertEquals("Wrong account or password", phone.toast());
        signIn("school", "school123");
        phone.activity(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        // The token saved under Authorization is the one the server issued, with its token-
        // prefix.
        assertTrue(prefs().getString("Authorization", "").startsWith("token-"));
        assertEquals("Sunny Primary School", text("tv_school_name"));
        // notLogged is given each password typed in this test.
        notLogged("school123", "wrong");
    }

    @Test
    public void phoneLoginWithAreaCodeAndSmsCode() throws Exception {
        start();
        phone.tap("Code login").tap("tv_phone_icon");
        phone.activity(AreaCodeActivity.class);
        phone.tap("United Kingdom");
        assertEquals("+44", text("tv_phone_icon"));
        phone.type("et_phone_num", "13800000001").tap("tv_again_get_code");
        // Asking for a code starts the resend countdown at 60 s.
        assertEquals("60 s", text("tv_again_get_code"));
        phone.type("et_phone_code", "000000").tap("round_login");
        assertEquals("Wrong verification code", phone.toast());
        // The code is fetched for the number with +44 in front, as the login sent it.
        phone.type("et_phone_code", sms("+4413800000001")).tap("round_login");
        phone.activity(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsSetAnewThenLogsIn() throws Exception {
        start();
        phone.tap("tv_forget_pas").type("et_phone_num", "13800000001").tap("rr_phone_next");
        phone.type("et_verify_code", "111111").tap("rr_verify_next");
        assertEquals("Wrong verification code", phone.toast());
        phone.type("et_verify_code", sms("13800000001")).tap("rr_verify_next");
        // A five-letter password is refused; the ten-character one after it is accepted.
        phone.type("et_password", "short").tap("rr_login_next");
        assertEquals(phone.app().getString(R.string.noLessThan8), phone.toast());
        phone.type("et_password", "newpass123").tap("rr_login_next");
        phone.activity(LoginActivity.class);
        // After the reset, the old password no longer works.
        signIn("school", "school123");
        assertEquals("Wrong account or password", phone.toast());
        signIn("school", "newpass123");
        phone.activity(MainActivity.class);
        notLogged("newpass123");
    }

    @Test
    public void accountWithoutPhoneBindsOneThenOpensMain() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_subAccount").tap("rr_create_sub");
        phone.type("et_login_account", "teacher1").type("et_sub_password", "pass1234").type("et_sub_name", "Teacher One");
        // The new sub-account has no phone, so signing in with it leads to BindPhoneActivity
        // instead of the main screen.
        phone.tap("rr_next_step").back().back();
        phone.tap("ll_setting").tap("round_exit_login").tap("round_confirm");
        signIn("teacher1", "pass1234");
        phone.activity(BindPhoneActivity.class);
        phone.type("et_user_phone", "13700000009").tap("tv_again_get_code");
        // A three-digit code is refused before the real one is fetched.
        phone.type("et_phone_code", "123").tap("round_confirm");
        assertEquals("Wrong verification code", phone.toast());
        phone.type("et_phone_code", sms("13700000009")).tap("round_confirm");
        phone.activity(MainActivity.class);
        notLogged("pass1234");
    }

    @Test
    public void passwordChangeThenLogout() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_setting").tap("rl_account_manager").tap("rl_change_ps");
        phone.type("et_old_ps", "bad").type("et_input_new_pas", "newpass123").type("et_confirm_pas", "newpass123").tap("round_confirm");
        assertEquals("The old password is wrong", phone.toast());
        // Only the old password is retyped; the new-password fields keep what was typed before.
        phone.type("et_old_ps", "school123").tap("round_confirm");
        phone.activity(MainActivity.class);
        phone.tap("ll_bottom_mine").tap("ll_setting").tap("round_exit_login").tap("round_confirm");
        phone.activity(LoginActivity.class);
        // The default of true makes this pass only if sign-out stores false, not if it removes the
        // key.
        assertFalse(prefs().getBoolean("isLogin", true));
        signIn("school", "newpass123");
        phone.activity(MainActivity.class);
        notLogged("school123", "newpass123");
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        start();
        phone.tap("tv_user_protocol");
        WebView page = (WebView) phone.find("webView");
        // Each link opens its page in a web view, and back returns to login for the next link.
        assertEquals(Constants.USER_AGREEMENT_URI, shadowOf(page).getLastLoadedUrl());
        phone.back().tap("tv_privacy");
        assertEquals(Constants.PRIVACY_POLICY_URI, shadowOf((WebView) phone.find("webView")).getLastLoadedUrl());
        assertNotNull(phone.activity(AppWebActivity.class));
    }
}
