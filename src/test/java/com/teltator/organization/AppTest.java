package com.teltator.organization;

import static org.junit.Assert.assertFalse;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennotec.hardsdk.utils.DigitalTrans;
import com.teltator.stub.phone.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/** The app on the phone stand-in, against the API stand-in server at its data file's state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Phone phone;

    @Before
    public void newPhone() throws IOException {
        // A new phone before each test, so each test starts again from the launcher.
        phone = new Phone();
    }

    /** From the launcher to the login screen. */
    protected Phone start() {
        // The wait lets the launch reach the login screen before signIn types into its fields.
        return phone.launch().waitFor(3);
    }

    protected Phone signIn(String account, String password) {
        return phone.type("et_user_account", account).type("et_password", password).tap("round_login");
    }

    /** From the launcher to the main screen, with the data file's organisation account. */
    protected Phone signedIn() {
        start();
        // These credentials must match the organisation account in the server's data file.
        return signIn("school", "school123");
    }

    protected String sms(String phoneNumber) throws IOException {
        return Phone.server().smsCode(phoneNumber);
    }

    /** The server's access log, the URLs that it records, holds none of these passwords. */
    protected void notLogged(String... passwords) throws IOException {
        // The log text is also the assertion message, so a failure shows every recorded URL.
        String log = Phone.server().accessLog().toString();
        for (String password : passwords) {
            assertFalse(log, log.contains(password));
        }
    }

    protected String text(String id) {
        return phone.text(id).getText().toString();
    }

    /**
     * The pull-down gesture's end: the swipe layout's refresh listener, which its spinner's end
     * would call; Robolectric ends view animations without that callback.
     */
    protected void pullToRefresh(String id) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(phone.find(id), "mListener")).onRefresh();
        // Settling lets the work that the refresh started finish before the test reads the screen.
        phone.settle();
    }

    static byte[] hex(String s) {
        return DigitalTrans.hexToBytes(s);
    }

    /** An ITP_ thermometer's advert: the temperature (low byte first) at bytes 11 and 12, then the connected flag. */
    static byte[] itpAdvert(String temperatureLowHigh, String connected) {
        // Two hex characters make one byte, and the prefix is 11 bytes. So temperatureLowHigh must
        // be exactly four hex digits and connected two, or every later byte shifts.
        return hex("0201060BFF010203040506" + temperatureLowHigh + connected + "00" + "1107D0002D121E4B0FA4994ECEB5F0FF0579");
    }
}
