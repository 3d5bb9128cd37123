/*
 * Binds to an address that no Peripheral serves, so the connection is never accepted. After 31
 * seconds the callback must have reported code 21, and the app must have toasted its timeout
 * message.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.Jinterface.SimpleDeviceCallback;

import org.junit.Test;

/** Band SDK: a band that never answers the connection ends in the timeout code. */
public class BandTimeoutTest extends BandTest {

    @Test
    public void connectionThatNeverAnswersTimesOut() {
        phone.launch();
        HardSdk.getInstance().setHardSdkCallback(new SimpleDeviceCallback() {
            @Override
            public void onCallbackResult(int code, boolean status, Object data) {
                results.add(new Object[]{code, data});
            }
        });
        HardSdk.getInstance().bindBracelet("ODM", ADDRESS, "Band");
        // 31 seconds let the connection attempt run out before the codes are read.
        phone.waitFor(31);
        assertTrue(codes().toString(), codes().contains(21));
        assertEquals(phone.app().getString(R.string.connectTimedOut), phone.toast());
    }
}
