package com.teltator.organization;

import static org.junit.Assert.assertTrue;

import com.rennotec.hardsdk.ProductList.ModelConfig;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.Jinterface.SimpleDeviceCallback;
import com.rennotec.hardsdk.utils.DigitalTrans;
import com.teltator.stub.phone.Peripheral;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The band SDK as the app calls it, on the app's process, with a band played by the Bluetooth
 * shadows: its data service, its upgrade service and its device information.
 */
public abstract class BandTest extends AppTest {
    static final String ADDRESS = "C0:FF:EE:BA:0D:01";
    static final ModelConfig UUIDS = ModelConfig.getInstance();

    protected Peripheral band;
    /** The SDK's results as its listeners hear them: code, then data. */
    protected final List<Object[]> results = Collections.synchronizedList(new ArrayList<>());

    protected void connectBand() {
        phone.launch();
        band = new Peripheral("Band", ADDRESS)
                .service(UUIDS.dataServiceUuid, UUIDS.dataWriteUuid, UUIDS.dataNotifyUuid)
                .service(UUIDS.writeServiceUuid, UUIDS.writeCharacteristicUuid, UUIDS.dfuNotifyUuid,
                        UUIDS.modeCharacteristicUuid, UUIDS.statusCharacteristicUuid)
                .service(UUIDS.deviceInfoServiceUuid, UUIDS.firmwareRevisionUuid, UUIDS.hardwareRevisionUuid);
        HardSdk.getInstance().setHardSdkCallback(new SimpleDeviceCallback() {
            @Override
            public void onCallbackResult(int code, boolean status, Object data) {
                results.add(new Object[]{code, data});
            }
        });
        // bindBracelet starts the connection. Settling lets the SDK reach the band before it
        // accepts.
        HardSdk.getInstance().bindBracelet("ODM", ADDRESS, "Band");
        phone.settle();
        assertTrue(band.accept());
        waitUntil(() -> HardSdk.getInstance().isDevConnected());
    }

    protected void waitUntil(BooleanSupplier condition) {
        // A 20 s wall-clock limit. Each pass settles the phone so queued work can run, and a
        // timeout lists the codes heard.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain; results " + codes());
            }
            phone.settle();
        }
    }

    protected List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        // Iterating a synchronized list must hold its lock, or a concurrent add can break the
        // loop.
        synchronized (results) {
            for (Object[] r : results) {
                codes.add((Integer) r[0]);
            }
        }
        return codes;
    }

    /** The data of the last result with the code. */
    protected Object result(int code) {
        waitUntil(() -> codes().contains(code));
        synchronized (results) {
            // Newest first, so a repeated code returns its latest data.
            for (int i = results.size() - 1; i >= 0; i--) {
                if ((Integer) results.get(i)[0] == code) {
                    return results.get(i)[1];
                }
            }
        }
        return null;
    }

    /** What the phone has written to the band, as hex, waiting for at least count writes. */
    protected List<String> written(int count) {
        waitUntil(() -> band.written.size() >= count);
        List<String> hex = new ArrayList<>();
        // Copied while holding the list's monitor so a write arriving meanwhile cannot disturb the
        // loop.
        synchronized (band.written) {
            for (byte[] b : band.written) {
                hex.add(DigitalTrans.bytesToHex(b));
            }
        }
        return hex;
    }

    protected void reply(java.util.UUID characteristic, String hex) {
        band.notify(characteristic, hex(hex));
        // Settling lets the SDK handle the notification before the test checks results.
        phone.settle();
    }
}
