package com.teltator.organization;

import com.teltator.stub.phone.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The app on the phone stand-in, against the API stand-in server at its data file's state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Phone phone;

    @Before
    public void newPhone() throws IOException {
        phone = new Phone();
    }

    /** From the launcher to the login screen. */
    protected Phone start() {
        return phone.launch().waitFor(3);
    }

    protected Phone signIn(String account, String password) {
        return phone.type("et_user_account", account).type("et_password", password).tap("round_login");
    }

    /** From the launcher to the main screen, with the data file's organisation account. */
    protected Phone signedIn() {
        start();
        return signIn("school", "school123");
    }

    protected String sms(String phoneNumber) throws IOException {
        return Phone.server().smsCode(phoneNumber);
    }

    protected String text(String id) {
        return phone.text(id).getText().toString();
    }
}
