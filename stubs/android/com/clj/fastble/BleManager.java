/*
 * Stand-in for FastBle (com.clj.fastble), which no registry here serves: the members that the app
 * calls, written from those calls, on Android's own BLE API (so that under Robolectric its
 * Bluetooth shadows answer).
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private ScanCallback scanCallback;
    private Runnable scanTimeout;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    /** Writes are not made by this app; the split size is kept as given. */
    public BleManager setSplitWriteNum(int num) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** Each operation here answers through its callback; the timeout is kept as given. */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    /**
     * Scans for devices that advertise the rule's services, reporting each new one, until the
     * rule's time runs out or cancelScan is called.
     */
    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || scanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        List<ScanFilter> filters = new ArrayList<>();
        if (scanRule.getServiceUuids() != null) {
            for (UUID uuid : scanRule.getServiceUuids()) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                handler.post(() -> {
                    for (BleDevice device : found) {
                        if (device.getMac().equals(result.getDevice().getAddress())) {
                            return;
                        }
                    }
                    BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                            result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                    found.add(device);
                    callback.onScanning(device);
                });
            }
        };
        scanTimeout = () -> {
            stopScan();
            callback.onScanFinished(found);
        };
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        callback.onScanStarted(true);
        handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout.run();
        }
    }

    private void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
        scanTimeout = null;
    }

    /**
     * Connects and discovers the services; a failure is retried as setReConnectCount says, then
     * reported, and so is a connection that takes longer than setConnectOverTime.
     */
    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        // This stub starts connecting without checking that Bluetooth is on. FastBle's connect
        // does check: when Bluetooth is off it reports onConnectFail and returns null.
        return new Connection(device, callback).open(reConnectCount);
    }

    /**
     * Turns on the notifications of the device's characteristic; each value it notifies goes to
     * the callback.
     */
    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Connection connection = connections.get(device.getMac());
        BluetoothGattService service = connection == null ? null : connection.gatt.getService(UUID.fromString(serviceUuid));
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(notifyUuid));
        if (characteristic == null || !connection.gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException("this characteristic not support notify!"));
            return;
        }
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            connection.gatt.writeDescriptor(descriptor);
        }
        // This stub reports success right after asking for the descriptor write, and also when the
        // characteristic has no client configuration descriptor. FastBle instead waits for the
        // descriptor write's result before calling onNotifySuccess, and reports a failure when
        // that descriptor is missing.
        callback.onNotifySuccess();
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.active = true;
            connection.gatt.disconnect();
        }
    }

    private void log(String message) {
        if (log) {
            Log.i(TAG, message);
        }
    }

    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        int retries;
        final Runnable overTime = () -> fail("Timeout Exception Occurred!");

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGatt open(int retriesLeft) {
            retries = retriesLeft;
            log("connect " + device.getMac());
            gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
            connections.put(device.getMac(), this);
            handler.postDelayed(overTime, connectOverTime);
            return gatt;
        }

        void fail(String description) {
            handler.removeCallbacks(overTime);
            connections.remove(device.getMac());
            gatt.close();
            if (retries > 0) {
                handler.postDelayed(() -> open(retries - 1), reConnectInterval);
            } else {
                callback.onConnectFail(device, new BleException(description));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        connected = false;
                        connections.remove(device.getMac());
                        gatt.close();
                        callback.onDisConnected(active, device, gatt, status);
                    } else {
                        fail("Gatt Exception Occurred! status " + status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                handler.removeCallbacks(overTime);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    callback.onConnectSuccess(device, gatt, status);
                } else {
                    fail("Discover Services Exception Occurred! status " + status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            final BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
            if (notifyCallback != null) {
                handler.post(() -> notifyCallback.onCharacteristicChanged(value));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    }
}
