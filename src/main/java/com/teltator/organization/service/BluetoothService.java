/*
 * Android service that, once created, registers itself with the HardSdk singleton for scan and SDK
 * callbacks. Each advertisement from a device whose name contains Constants.ITP is decoded into a
 * new BluetoothDeviceInfoEvent and posted on the default EventBus. Each SDK result code is
 * republished through one shared BluetoothStateEvent, with a toast for timeout, disconnect and
 * connect. Binding hands back the service instance, and destruction calls the SDK's stopScan and
 * then onDestory.
 */
package com.teltator.organization.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.teltator.organization.R;
import com.teltator.organization.model.BluetoothDeviceInfoEvent;
import com.teltator.organization.model.BluetoothStateEvent;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.ToolUtils;
import com.teltator.organization.utils.XLog;
import com.rennotec.hardsdk.ProductList.sdk.GlobalValue;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IHardScanCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IHardSdkCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙设备 后台服务,
 */

public class BluetoothService extends Service implements IHardScanCallback, IHardSdkCallback {
    private String TAG = getClass().getSimpleName();

    /**
     * One instance is reused for every SDK callback: each call overwrites its state and reposts
     * the same object, so a subscriber that keeps it sees later states too.
     */
    private BluetoothStateEvent bluetoothStateEvent = new BluetoothStateEvent();

    @Override
    public void onCreate() {
        super.onCreate();
        // Both registrations target the HardSdk singleton, so scan and SDK results reach this
        // service only from onCreate onward.
        HardSdk.getInstance().setHardScanCallback(this);
        HardSdk.getInstance().setHardSdkCallback(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder whose getService returns this running instance; getService
        // is package-private, so only callers in this package can reach it.
        return new MyBinder();
    }

    class MyBinder extends Binder {
        BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    /**
     * 声明在蓝牙设备的扫描回调接口中
     */
    @Override
    public void onFindDevice(BluetoothDevice device, int rssi, String scanRecord, byte[] advData) {

        String deviceNameBOScan = device.getName();
        // TextUtils.isEmpty also guards against a null name; the prefix is matched with contains,
        // so it may appear anywhere in the name.
        if (!TextUtils.isEmpty(deviceNameBOScan) && deviceNameBOScan.contains(Constants.ITP)) { // 公司的 设备
            String templateData = ToolUtils.byteArrHexToString(advData);
            // 高低字节互换,获取体温
            short sx = ToolUtils.byteArrToShort(ToolUtils.hex2byte(ToolUtils.reverseHexHighTwoLow(templateData.substring(22, 26))));
            String connnected = templateData.substring(26, 28); // 是否连接

            // Hundredths to degrees: sx 3650 gives 36.5; because sx is a short, the value cannot
            // exceed 327.67.
            float tempValue = sx / 100f;
            Log.d(TAG, "onFindDevice: device:" + device.getName() + " " + device.getAddress() + " 体温: " + tempValue + "设备是否连接 " + connnected);
            BluetoothDeviceInfoEvent bluetoothDeviceInfoEvent = new BluetoothDeviceInfoEvent();
            bluetoothDeviceInfoEvent.setName(device.getName());
            bluetoothDeviceInfoEvent.setUUID(scanRecord);
            bluetoothDeviceInfoEvent.setDeviceAddr(device.getAddress());
            // Only the exact text "01" counts as connected; any other pair maps to
            // BLUETOOTH_CONNECT_FAIL.
            bluetoothDeviceInfoEvent.setConnectState("01".equals(connnected) ? Constants.BLUETOOTH_CONNECT_OK : Constants.BLUETOOTH_CONNECT_FAIL);
            bluetoothDeviceInfoEvent.setScanTime(System.currentTimeMillis());
            bluetoothDeviceInfoEvent.setDeviceNameByClass(getString(R.string.noThisSchool));
            // Keeps 20 <= value < 50: 36.5 is shown, while 0 or 50.0 becomes "--".
            if (tempValue < 50 && tempValue >= 20) {
                /**
                 * 设备 拔出之后不用 刷新体温值
                 */
                bluetoothDeviceInfoEvent.setTemperature(String.valueOf(tempValue));
            } else {
                bluetoothDeviceInfoEvent.setTemperature("--"); // 体温也不用显示
            }
            //发布事件给订阅者
            EventBus.getDefault().post(bluetoothDeviceInfoEvent);
        }
    }

    @Override
    public void onCallbackResult(int dataType, boolean status, Object data) {

        // The state event is posted for every dataType, before the toast below is chosen; codes
        // other than the three cases are posted without any toast.
        bluetoothStateEvent.setState(dataType);
        //发布事件给订阅者
        EventBus.getDefault().post(bluetoothStateEvent);

        switch (dataType) {
            case GlobalValue.CONNECT_TIME_OUT_MSG:
                ToastUtils.showShortToast(this, R.string.connectTimedOut);
                break;

            case GlobalValue.DISCONNECT_MSG:
                ToastUtils.showShortToast(this, R.string.disconnect);
                break;

            case GlobalValue.CONNECTED_MSG:
                ToastUtils.showShortToast(this, R.string.connectSucceeded);
                break;
        }

    }

    @Override
    public void onStepChanged(int steps, float distance, int calories, boolean isNew) {
    }

    @Override
    public void onHeartRateChanged(int heartValue, int testState) {
        // Logs only when testState is 1; other states and the heart value itself are ignored.
        if (testState == 1) {
            XLog.e("onHeartRateChanged", "测试心率结束:" + testState);
        }
    }

    @Override
    public void onSleepChanged(int totalMinutes, int deepMinutes, int lightMinutes, int[] sleepLineArray, int[] sleepQualitySampleArray, int[] sleepQualityLevelArray) {

    }

    @Override
    public void onBloodPressureChanged(int systolicPressure, int diastolicPressure, int status) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Scanning is stopped before the SDK's onDestory call, undoing what onCreate set up.
        HardSdk.getInstance().stopScan();// 关闭蓝牙扫描
        HardSdk.getInstance().onDestory();
    }
}
