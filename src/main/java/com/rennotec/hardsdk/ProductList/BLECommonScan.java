/*
 * Runs Bluetooth LE scans filtered to the service UUID in ModelConfig and passes every
 * advertisement it sees to each registered DeviceScanInterfacer. The scan path is startScan2, then
 * beginScan. Before beginScan the code may wait on a 3-second RxJava timer, and it always does so
 * when a scan is already running or the last stop was under 3 seconds ago. stopScan2 cancels any
 * pending timer and records when the last real stop happened. Lollipop and later use
 * BluetoothLeScanner with LollipopScanCallback, and older releases use the legacy
 * startLeScan/stopLeScan pair. Both callbacks feed listeners the same device, RSSI and raw-record
 * shape.
 */
package com.rennotec.hardsdk.ProductList;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.Jinterface.DeviceScanInterfacer;
import com.rennotec.hardsdk.utils.DigitalTrans;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BLECommonScan {
    private static BLECommonScan instance;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;

    private List<DeviceScanInterfacer> interfacers = new ArrayList<>();

    private BLECommonScan(Context context) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * The first caller's context builds the single instance, and any context passed later is
     * ignored.
     */
    public static BLECommonScan getInstance(Context context) {
        if (instance == null) {
            instance = new BLECommonScan(context);
        }
        return instance;
    }

    private BluetoothAdapter.LeScanCallback leScanCallback = (device, rssi, scanRecord) -> {
        dispatchLeScan(device, rssi, scanRecord);
    };

    /**
     * Listeners are called in the order they were registered.
     */
    private void dispatchLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Log.d(logTag, "连接问题86 onLeScan: deviceScanInterfacer： "+ " size :" + interfacers.size());
        for (DeviceScanInterfacer deviceScanInterfacer : interfacers) {
            Log.d(logTag, "连接问题87 onLeScan: deviceScanInterfacer：" + (deviceScanInterfacer instanceof HardSdk) + "  size :" + interfacers.size());
            deviceScanInterfacer.LeScanCallback(device, rssi, scanRecord);
        }
    }

    private ScanCallback leScanCallback2 = new LollipopScanCallback();

    private class LollipopScanCallback extends ScanCallback {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.d(logTag, " 扫描失败 onScanFailed errorCode: " + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            int rssi = result.getRssi();
            BluetoothDevice device = result.getDevice();
            Log.d(logTag, "  ScanResult :  信号：" + rssi + "  " + device.getName() + " 是否可以连接");
            if (result.getScanRecord().getManufacturerSpecificData().indexOfKey(0x1234) >= 0) {
                // 结果未被使用
                DigitalTrans.bytesToHexString(result.getScanRecord().getManufacturerSpecificData().get(0x1234)).contains("F96631E6");
            }
            for (DeviceScanInterfacer deviceScanInterfacer : interfacers) {
                Log.d(logTag, "搜索 leScanCallback2: deviceScanInterfacer：" + (deviceScanInterfacer instanceof HardSdk) + "  size :" + interfacers.size());
                // The raw advertisement bytes are passed on, so listeners get the same arguments
                // as from the legacy callback.
                deviceScanInterfacer.LeScanCallback(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }
    }

    //扫描配置结构体
    private List<ScanFilter> scanFilters;
    private ScanFilter.Builder filterBuilder;

    /**
     * A new filter list is built on each scan start, so a change to dataServiceUuid takes effect
     * at the next beginScan.
     */
    private List<ScanFilter> buildScanFilters() {
        scanFilters = new ArrayList<>();
        filterBuilder = new ScanFilter.Builder();
        ParcelUuid parcelUuid = new ParcelUuid(ModelConfig.getInstance().dataServiceUuid);
        filterBuilder.setServiceUuid(parcelUuid);
        scanFilters.add(filterBuilder.build());
        return scanFilters;
    }

    ScanSettings.Builder settingsBuilder;

    /**
     * Low-power mode saves battery at the cost of slower discovery. On Marshmallow and later,
     * aggressive matching and all-matches reporting deliver every advertisement that matches.
     */
    private ScanSettings buildScanSettings() {
        settingsBuilder = new ScanSettings.Builder();
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }
        return settingsBuilder.build();
    }

    /**
     * 开始扫描
     */
    private void beginScan() {
        Log.d(logTag, " 真正开始扫描...");
        // If the LE scanner is null, nothing starts, yet isScaning still becomes true; the same
        // holds when startLeScan returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bluetoothAdapter.getBluetoothLeScanner() != null) {
                bluetoothAdapter.getBluetoothLeScanner().startScan(buildScanFilters(), buildScanSettings(), leScanCallback2);
            }
        } else {
            boolean run = bluetoothAdapter.startLeScan(new UUID[]{ModelConfig.getInstance().dataServiceUuid}, leScanCallback);
            Log.d(logTag, "startScan: run state: " + run);
        }
        isScaning = true;
    }

    private static final String logTag = "BLECommonScan";

    public void registerInterfacer(DeviceScanInterfacer interfacer) {
        // contains uses equals, so registering the same listener twice adds it only once.
        if (interfacers != null && !interfacers.contains(interfacer)) {
            Log.d("BleCommonScan 连接问题85", " set deviceScanInterfacer: " + interfacer.getClass().getSimpleName());
            interfacers.add(interfacer);
        }
    }

    /**
     * Holds epoch seconds of the last real stop. The initial 0 makes the first distance huge, so
     * the first start never waits.
     */
    long lastScanTime = 0;
    boolean isScaning = false;
    /** The scan that startScan2 put off for 3 seconds; stopScan2 cancels it. */
    private Disposable delayedScan;

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    public boolean isBleSupported() {
        boolean hasBleFeatures = !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (hasBleFeatures) {
            return false;
        }

        return bluetoothAdapter != null;
    }

    public void startScan2() {
        Log.d(logTag, "BleCommonScna 调用startScan： run:" + isScaning + " 连接：" + HardSdk.getInstance().isDevConnected());
        // With Bluetooth off, the call only cancels any pending delayed start and stops a running
        // scan.
        if (bluetoothAdapter.isEnabled()) {
            long curr = System.currentTimeMillis() / 1000;
            long dist = curr - lastScanTime;
            Log.d(logTag, "开始 扫描: run:" + isScaning + " 间隔扫描时长：" + dist);
            // A running scan is stopped, which updates lastScanTime, and started again 3 seconds
            // later on the main thread.
            if (isScaning) {
                stopScan2();
                delayedScan = Flowable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(restart -> restartScanAfterDelay(restart));
            } else {
                // Example: the last stop was at t=100 and the call comes at t=101, so dist is 1.
                // The call then schedules beginScan for about t=104.
                if (dist >= 3) {
                    beginScan();
                } else {
                    // This call does little more than dispose the previous timer, so rapid
                    // repeated calls leave only one pending start.
                    stopScan2();
                    delayedScan = Flowable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(restart -> startScanAfterDelay(restart));
                }
            }
        } else {
            stopScan2();
        }
    }

    /**
     * The Long is the timer's tick value and is not used; both delayed paths end in the same
     * beginScan.
     */
    private void restartScanAfterDelay(Long aLong) throws Exception {
        beginScan();
    }


    private void startScanAfterDelay(Long aLong) throws Exception {
        beginScan();
    }

    public void stopScan2() {
        // Disposing first stops a start scheduled earlier from firing after this stop.
        if (delayedScan != null) {
            delayedScan.dispose();
        }
        try {
            Log.d(logTag, " 真正停止扫描...是否正在扫描： isScaning:" + isScaning);
            if (isScaning) {
                Log.d(logTag, " 真正停止扫描 执行停止扫描方法..");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (bluetoothAdapter.getBluetoothLeScanner() != null) {
                        bluetoothAdapter.getBluetoothLeScanner().stopScan(leScanCallback2);
                    }
                    Log.d(logTag, "stopScan::leScanCallback2 ");
                } else {
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.stopLeScan(leScanCallback);
                    }
                    Log.d(logTag, "stopScan:: ");
                }
            } else {
                // 未在扫描时不更新扫描时间和状态
                return;
            }
        } catch (Exception e) {
            // If stopping throws, the exception is only printed, and the time and state below are
            // still reset.
            e.printStackTrace();
        }
        lastScanTime = System.currentTimeMillis() / 1000;
        isScaning = false;
    }
}
